/*
 * Stand-in for the consent SDK's form error: a code and a message.
 */
package models;

public final class RequestError {
    public final int code;
    public final String message;

    public RequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
