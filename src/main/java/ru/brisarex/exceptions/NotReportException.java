package ru.brisarex.exceptions;

/**
 * An error meant for the user only: it is shown, not sent in a crash report.
 */
public class NotReportException extends Exception {
    public NotReportException(String message) {
        super(message);
    }
}
