package yz.model;

/**
 * Whether the game socket has connected (set on 888, cleared on close).
 */
public class SocketisSuccess {
    private static final SocketisSuccess INSTANCE = new SocketisSuccess();
    private volatile boolean success;

    public static SocketisSuccess date() {
        return INSTANCE;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
