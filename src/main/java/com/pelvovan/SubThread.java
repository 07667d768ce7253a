/*
 * Worker that owns a FIFO list of Behaviors and a thread that takes and invokes them one at a
 * time, waiting up to 200 ms whenever the list is empty.
 */
package com.pelvovan;

import java.util.ArrayList;
import java.util.List;

public class SubThread implements Comparable<SubThread>,Runnable   {
    
	private Thread thread;
	private String name ;
	boolean runing;
	
	public List<Behavior> behaviors = new ArrayList<Behavior>();
	public SubThread(String name){
		this.name = name;
		 runing = true;
	    this.thread = new Thread(this);   
	    this.thread.setName(name);
	    this.thread.start();
	    
		
	}
	
	/**
	 * 线程内的方法的个数
	 * @return
	 */
	public int size(){
		// Read without the lock; the dispatcher calls it through compareTo while sorting workers
		// by load.
		return behaviors.size();
	}
	/**
	 * 添加方法到线程
	 * @param behavior
	 */
	public synchronized void add(Behavior behavior){ 
		behaviors.add(behavior);
		 //广播,让这个线程运行起来
		synchronized(this){
			
			// notify wakes the worker only if it is already in wait; a call added between its get
			// and its wait is still picked up once the 200 ms timeout ends.
			this.notify();
		}
		
	}
	
	/**
	 * 取出一个方法
	 * @return  方法类
	 */
	 public synchronized Behavior get(){
		 Behavior behavior =null;
		 if(behaviors.size()>0){
			   behavior = behaviors.get(0);
			   // Taking from index zero keeps calls in the order they were added.
			   behaviors.remove(0);
		 }
		return  behavior;
		 
	 }
	@Override
	public int compareTo(SubThread o) {
		// Orders workers by pending count, so the worker with the shortest queue sorts first.
		if(behaviors.size() < o.size()){
			return -1;
		}else if(behaviors.size() > o.size()){
			return 1;
		}else{
			return 0;
		}
	}
	@Override
	public String toString() {
		return "SubThread [name=" + name + "]";
	}
	@Override
	public void run() {

		while(runing){
		    try { 
			    Behavior behavior = get(); 
			    if(behavior!=null){
			    	behavior.invoke();//调用方法
			    } else{
			    	
				    try{
	                    synchronized(this){
	                    	// The timed wait bounds how long a missed notify can delay a queued
	                    	// call.
	                    	this.wait(200);//超时等待
	                    }
				      }catch (Exception e) {//异常也继续执行
	                  }
			    }
			
			 } catch (Exception e) {
				// Any exception from get or invoke is dropped, so the loop keeps serving later
				// calls.
				continue;//异常也继续执行
		     }
			
		}
		
	}
}
