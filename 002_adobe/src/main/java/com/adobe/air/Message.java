package com.adobe.air;

import java.text.MessageFormat;

/**
 * One message from descriptor validation: its id, severity, where in the descriptor it was
 * found, and the arguments filled into the text for the id.
 */
public class Message
{
    public Message(int id, String severity, String descriptorName, int line, int column, String[] args)
    {
        m_id = id;
        m_severity = severity;
        m_descriptorName = descriptorName;
        m_line = line;
        m_column = column;
        m_args = args;
    }

    /**
     * Prints as descriptor(line, column): severity id: text.
     */
    public String toString()
    {
        // Prints, for example, "app.xml(12, 5): error 104: name is required". The cast fills each
        // arg into its own placeholder.
        return m_descriptorName + "(" + m_line + ", " + m_column + "): " + m_severity + " " + m_id + ": " + MessageFormat.format(getPattern(m_id), (Object[])m_args); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }

    private static String getPattern(int id)
    {
        switch (id)
        {
        case 103: return "{0} is an unexpected element or attribute"; //$NON-NLS-1$
        case 104: return "{0} is required"; //$NON-NLS-1$
        case 105: return "{0} contains an invalid value"; //$NON-NLS-1$
        case 200: return "Icon {0} cannot be read"; //$NON-NLS-1$
        case 201: return "Icon {0} does not have the declared size"; //$NON-NLS-1$
        case 202: return "Icon {0} is not a valid PNG file"; //$NON-NLS-1$
        case 300: return "Initial content {0} cannot be read"; //$NON-NLS-1$
        case 302: return "Initial content {0} is missing from the package"; //$NON-NLS-1$
        case 303: return "Icon {0} is missing from the package"; //$NON-NLS-1$
        case 304: return "Initial content is not a valid SWF or HTML file"; //$NON-NLS-1$
        // {0} is the SWF version found, {1} the descriptor namespace.
        case 305: return "Initial content SWF version {0} exceeds the maximum for namespace {1}"; //$NON-NLS-1$
        // An unknown id still prints with its location, severity and id; its args are not shown.
        default:  return "unknown error"; //$NON-NLS-1$
        }
    }

    private final int m_id;
    private final String m_severity;
    private final String m_descriptorName;
    private final int m_line;
    private final int m_column;
    private final String[] m_args;
}
