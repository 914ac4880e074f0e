package com.adobe.air;

/**
 * A failure of the packager tool that ends it with its own exit code.
 */
public class ADTException extends RuntimeException
{
    public ADTException(String message, int exitCode)
    {
	super(message);
	m_exitCode = exitCode;
    }

    public ADTException(String message, int exitCode, Throwable cause)
    {
	super(message, cause);
	m_exitCode = exitCode;
    }

    public int getExitCode()
    {
	return m_exitCode;
    }

    /**
     * The code the process ends with when this exception stops the tool.
     */
    private final int m_exitCode;
}
