/*
 * Singleton whose sendMsg passes the command and data straight to the listener on the calling
 * thread. inst also builds, once, a BehaviorService proxy whose calls reach this same instance
 * through the worker threads.
 */
package com.pelvovan;

import java.util.Map;

public class BehaviorServiceImpl  implements BehaviorService{

	
	private static volatile BehaviorService _behaviorService ;
	private static volatile BehaviorServiceImpl _inst  ;
	private static Object _lock =  new Object();
	
	//单例
	public static   BehaviorServiceImpl inst(){
		if (_inst == null) {
			synchronized (_lock) {
				 if (_inst == null) {
					_inst = new BehaviorServiceImpl();
			    }
		      }
	       }
		
		//加入的了动态代理
		if(_behaviorService==null){
			synchronized (_lock) {
				if (_behaviorService == null) {
					BehaviorService beService =
							BehaviorDisposeManage.getProxy( BehaviorService.class, BehaviorProxy.inst());//创建动态代理
					_behaviorService = beService;
		        }
	         }
		}
	    return _inst;
	}
	//取得行为Service的代理
	public BehaviorService  getBehaviorService(){
		if( _behaviorService==null)
		   inst();
		return _behaviorService;
	}
	@Override
	public void sendMsg(final int commandId,final Map<String,Object> data,MethodListener method) {
		// A null listener throws here; when run from a worker, that exception is printed by
		// Behavior.invoke.
		method.Method(commandId,data);
	}

	
	
	
	
}
