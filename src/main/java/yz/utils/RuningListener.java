package yz.utils;

/**
 * The work a TaskUtil runs after its delay.
 */
public interface RuningListener {
    void Runing();
}
