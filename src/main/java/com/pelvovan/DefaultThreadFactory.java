/*
 * Thread factory that names threads prefix-poolNumber-thread-N and gives each the factory's daemon
 * flag and priority.
 */
package com.pelvovan;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultThreadFactory implements ThreadFactory {
	/**
	 * Shared by all factories, so each gets a distinct pool number. The no-argument constructor
	 * takes two numbers: the first factory gets prefix pool-1 and then names threads
	 * pool-1-2-thread-1, pool-1-2-thread-2 and so on.
	 */
	private static final AtomicInteger poolNumber = new AtomicInteger(1);
	private final ThreadGroup threadGroup;
	private final AtomicInteger currentThreadNumber = new AtomicInteger(1);
	private final String namePrefix;
	private int priority = Thread.NORM_PRIORITY;
	private boolean isDaemon = false;

	public DefaultThreadFactory() {
		this("pool-" + poolNumber.getAndIncrement(), false);
	}

	public DefaultThreadFactory(String prefix, boolean isDaemon) {
		this(prefix, isDaemon, Thread.NORM_PRIORITY);
	}

	public DefaultThreadFactory(String prefix, boolean isDaemon, int priority) {
		SecurityManager s = System.getSecurityManager();
		// New threads join the security manager's group when one is installed, otherwise the group
		// of the thread that built the factory.
		threadGroup = (s != null) ? s.getThreadGroup() : Thread
				.currentThread().getThreadGroup();
		namePrefix = prefix + "-" + poolNumber.getAndIncrement() + "-thread-";
		this.isDaemon = isDaemon;
		this.priority = priority;
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread thread = new Thread(threadGroup, r, namePrefix
				+ currentThreadNumber.getAndIncrement(), 0);
		thread.setDaemon(isDaemon);
		thread.setPriority(priority);
		return thread;
	}
};
