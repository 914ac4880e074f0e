package com.adobe.air;

/**
 * A file the tool ships with is missing (exit code 5).
 */
public class SDKDamagedException extends ADTException
{
    public SDKDamagedException(String missingFilePath)
    {
	// Exit code 5 marks a missing file shipped with the tool.
	super("SDK is missing file " + missingFilePath, 5); //$NON-NLS-1$
	// Kept apart from the message so callers can report the path alone.
	m_missingFilePath = missingFilePath;
    }

    public String getMissingFilePath()
    {
	return m_missingFilePath;
    }

    private final String m_missingFilePath;
}
