package com.videogo.exception;

/** Stand-in for the camera cloud SDK (com.videogo), which no registry serves: an SDK error with its code. */
public class BaseException extends Exception {
    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
