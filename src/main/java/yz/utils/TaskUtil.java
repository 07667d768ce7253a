package yz.utils;

/**
 * Waits delay milliseconds on the running thread, then calls the listener.
 */
public class TaskUtil implements Runnable {
    private final long delay;
    private final RuningListener listener;

    public TaskUtil(long delay, RuningListener listener) {
        this.delay = delay;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                return;
            }
        }
        listener.Runing();
    }
}
