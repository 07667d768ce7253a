/*
 * Pairs a billing response code with a message. Success means code 0 exactly, so every other code,
 * including the negative verification code, is a failure; toString shows both the code and the
 * message.
 */
package com.ixnetor.community.pay.googlepay.util;

/**
 * Outcome of a billing operation: response 0 is success.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
