/*
 * Stand-in for the consent SDK's request error, handed to a form error listener.
 */
package models;

public final class RequestError {
}
