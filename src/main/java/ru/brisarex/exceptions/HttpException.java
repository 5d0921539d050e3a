package ru.brisarex.exceptions;

/**
 * A server answered with an unsuccessful HTTP status. The message is shown to the user.
 */
public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
