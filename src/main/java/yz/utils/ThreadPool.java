/*
 * Holds one lazily created StandardThreadExecutor shared by callers such as SoundpoolUtil.Load,
 * which submit work through execute.
 */
package yz.utils;

import com.pelvovan.DefaultThreadFactory;
import com.pelvovan.StandardThreadExecutor;

public class ThreadPool {
	private static ThreadPool instance;
	StandardThreadExecutor standardThreadExecutor;

	private ThreadPool() {
		standardThreadExecutor = standardThreadExecutor == null
				|| standardThreadExecutor.isShutdown() ? new StandardThreadExecutor(
				5, 50, 50, new DefaultThreadFactory("SDK_Thread_Pool", true))
				: standardThreadExecutor;
	}

	public static ThreadPool getInstance() {
		if (instance == null) {
			instance = new ThreadPool();
		}

		return instance;
	}

	/**
	 * The argument is passed to the executor as is; it is not started here.
	 */
	public void execute(Thread t) {
		standardThreadExecutor.execute(t);

	}
}
