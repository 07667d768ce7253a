package com.ixnetor.common.rx;

/**
 * A failure raised inside the app's own observables.
 */
public class RxException extends RuntimeException {
    public RxException(String message) {
        super(message);
    }
}
