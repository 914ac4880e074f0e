package com.adobe.air;

/**
 * The certificate of -certificate could not be made (exit code 11).
 */
public class CertificateCreationException extends ADTException
{
    public CertificateCreationException(String message, Throwable cause)
    {
	// Exit code 11 tells a failed certificate creation apart from other failures.
	super(message, 11, cause);
    }
}
