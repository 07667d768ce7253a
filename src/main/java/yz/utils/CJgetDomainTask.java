/*
 * Fetches a server-description JSON synchronously while the object is being constructed, so
 * Instance blocks until HttpUtil.get returns. If the system property community.backend is set, it
 * replaces the URL's host prefix. On state 1 the listener gets ip and port; a null reply or any
 * other state calls onFail.
 */
package yz.utils;

import com.alibaba.fastjson.JSONObject;

public class CJgetDomainTask {
	
	private  static final String getDomainUrl = "https://download.example/game/server.json";
	private ipaddressListener callback;
	
	public static CJgetDomainTask Instance(ipaddressListener c){
		return new CJgetDomainTask(c);
	}
	
	private CJgetDomainTask(ipaddressListener c){
		callback = c;
		Task();
	}
	
	private void Task(){
		String backend = System.getProperty("community.backend");
		String result = HttpUtil.get(backend == null ? getDomainUrl : getDomainUrl.replace("https://download.example", backend));
		GameLog.log("result="+result);
		if(result != null){
			JSONObject jsonObject = JSONObject
					.parseObject(result);
			int state = jsonObject.getIntValue("state");
			if(state == 1){
				String ip = jsonObject.getString("ipaddress");
				String port = jsonObject.getString("port");
				callback.onCallBack(ip, port);
			}else{
				callback.onFail();
			}
		}else{
			callback.onFail();
		}
	}
}
