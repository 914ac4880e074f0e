package com.adobe.air.validator;

/**
 * Thrown when the application descriptor fails validation; the message holds every error
 * found, one per line.
 */
public class ApplicationDescriptorValidationException extends RuntimeException {
    /**
     * The message may span several lines, one error per line.
     */
    public ApplicationDescriptorValidationException(String message) {
        super(message);
    }
}
