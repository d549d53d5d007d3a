package com.mivilia.e_tech.core.api;

/**
 * An error answer of the home cloud API: {"error":{"code":"...","message":"..."}}. Screens read it from
 * an HttpException body, and ETApi posts it (sticky) on EventBus for BaseActivity.
 */
public class ETError {

    private Error error;

    public ETError(String code, String message) {
        this.error = new Error(code, message);
    }

    public Error getError() {
        return error;
    }

    public static class Error {
        private String code;
        private String message;

        public Error(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
