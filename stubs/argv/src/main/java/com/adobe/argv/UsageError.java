// Stand-in for the maker's command-line argument library (com.adobe.argv), written from its callers.
package com.adobe.argv;

/**
 * A wrong command line, with the exit code the program ends with.
 */
public class UsageError extends Exception
{
    public UsageError(String message)
    {
	this(message, 2);
    }

    public UsageError(String message, int exitCode)
    {
	super(message);
	m_exitCode = exitCode;
    }

    public int getExitCode()
    {
	return m_exitCode;
    }

    private final int m_exitCode;
}
