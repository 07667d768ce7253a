/*
 * Singleton dispatcher that owns five worker SubThreads and gives each queued Behavior to the
 * worker with the fewest pending calls. It also builds the interface proxies whose calls end up
 * queued this way, via BehaviorProxy.
 */
package com.pelvovan;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BehaviorDisposeManage  {

	private static volatile BehaviorDisposeManage _inst  ;
	private static Object _lock =  new Object();

	
	List<SubThread>list = new ArrayList<SubThread>(); //调配线程池
	private BehaviorDisposeManage(){
		
		// Each SubThread starts its thread in its constructor, so creating the singleton starts
		// five threads named s1 to s5.
		for(int i=1;i<=5;i++){
			SubThread s = new SubThread("s"+i);
			list.add(s);
		}
	}
	
	//单例
	public static BehaviorDisposeManage inst(){
		if (_inst == null) {
			synchronized (_lock) {
				if (_inst == null) {
					_inst = new BehaviorDisposeManage();
		        }
	         }
	     }
	     return _inst;
	}
    
	
	public  Behavior  getBehavior(Method method,Object... parameter){
		return new Behavior(method,parameter);
	}
	/**
	 * 把一个被动调用的方法放进调用的线程池
	 * @param be
	 */
	public  void addTarget(Behavior be){
		
		SubThread t = null;
		synchronized (this) {
			// Sorting by pending count puts the least-loaded worker at index 0; the lock stops
			// callers from sorting the shared list at once. The add runs outside the lock, so two
			// callers can pick the same worker and balancing is only approximate.
			Collections.sort(list, new Comparator<SubThread>(){//对线程按任务的多少进行排序
				@Override
				public int compare(SubThread o1, SubThread o2) {
					return o1.compareTo(o2);
				}
			});
			 t = list.get(0);//取出最小的,把方法放置在他那里
		}
		 
		t.add(be);
	}
	
	 //主要方法：动态代理
	  public static final <T> T getProxy(Class<T> t, InvocationHandler invocation) {
	        ClassLoader classLoader = t.getClassLoader();
	        // Proxy.newProxyInstance accepts only interfaces, so t must be an interface type;
	        // every call on the result goes to the handler.
	        Class<?>[] interfaces = new Class<?>[] { t };
	        return (T) Proxy.newProxyInstance(classLoader, interfaces, invocation);
	    }
		
	

}
