/*
 * Invocation handler that turns each call on a proxied interface into a Behavior aimed at the
 * BehaviorServiceImpl singleton and queues it on a worker, so the caller returns at once.
 */
package com.pelvovan;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class BehaviorProxy implements    InvocationHandler{

	private static  BehaviorProxy _inst  ;
	private static Object _lock =  new Object();
	
	public static BehaviorProxy inst(){
		if (_inst == null) {
			synchronized (_lock) {
				if (_inst == null) {
					_inst = new BehaviorProxy();
		        }
	         }
	     }
	     return _inst;
	}
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
			
			//得到被代理的方法，并设置由谁来调用，然后加入调用队列
			 
			Behavior be = BehaviorDisposeManage.inst().getBehavior(method,args);
			be.setCallBy(BehaviorServiceImpl.inst()); //动态代理的类，把实际的调用，代理到实际的类，也就是被控制的对象
			BehaviorDisposeManage.inst().addTarget(be);
			// The real call has not run yet, so there is no result to return; this suits void
			// methods such as sendMsg.
			return null;
	}

}
