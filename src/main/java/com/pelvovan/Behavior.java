/*
 * Holds a reflected method, its arguments and the object to call it on, so the call can be queued
 * and run later on a worker thread through invoke.
 */
package com.pelvovan;

import java.lang.reflect.Method;

public class Behavior {
	
	private   Method   method;
	private   Object[] parameter ;
	private   Object callBy ;

  

	public  Behavior(){ }
	
	public  Behavior(Method method,Object... parameter){
		this.method = method;
		this.parameter = parameter;
		
	}
	/**
	 * 设置方法是由哪个类来调用的，以便底层可以正确定位调用的是哪一个对象
	 * @param callBy 类实例
	 */
	public void setCallBy(Object callBy){
		this.callBy = callBy;
	}
	/**
	 * 
	 * 调用这个方法，会实际的方法的类实例的响应方法
	 */
	public void invoke(){
		if(method!=null){
			try {
				// A null callBy only works for static methods; any failure, including an exception
				// thrown by the called method, is printed and swallowed, so the queueing side
				// never sees it.
				method.invoke(callBy,parameter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	

	
	

}
