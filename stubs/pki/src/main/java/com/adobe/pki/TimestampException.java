// Stand-in for the maker's PKI library (com.adobe.pki), written from its callers.
package com.adobe.pki;

import java.io.IOException;

/**
 * A timestamp could not be had from the time stamping authority.
 */
public class TimestampException extends IOException
{
    public TimestampException(String message)
    {
	super(message);
    }
}
