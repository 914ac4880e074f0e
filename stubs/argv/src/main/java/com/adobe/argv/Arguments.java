// Stand-in for the maker's command-line argument library (com.adobe.argv), written from its callers.
package com.adobe.argv;

/**
 * A cursor over the command-line arguments.
 */
public class Arguments
{
    public Arguments(String[] args)
    {
	m_args = args;
    }

    /**
     * @return true if arguments are left
     */
    public boolean peek()
    {
	return m_next < m_args.length;
    }

    /**
     * @return true if the next argument is exactly <code>arg</code>
     */
    public boolean peek(String arg)
    {
	return peek() && m_args[m_next].equals(arg);
    }

    /**
     * Consumes and returns the next argument.
     */
    public String accept() throws UsageError
    {
	if (!peek())
	{
	    throw new UsageError("missing argument"); //$NON-NLS-1$
	}
	return m_args[m_next++];
    }

    /**
     * Consumes the next argument, which must be <code>arg</code>.
     */
    public void accept(String arg) throws UsageError
    {
	if (!peek(arg))
	{
	    throw new UsageError("expected " + arg + (peek() ? " but found " + m_args[m_next] : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
	m_next++;
    }

    /**
     * Moves forward to the next occurrence of <code>arg</code>, leaving it next.
     * @return false, without moving, if <code>arg</code> does not occur
     */
    public boolean seek(String arg)
    {
	for (int i = m_next; i < m_args.length; i++)
	{
	    if (m_args[i].equals(arg))
	    {
		m_next = i;
		return true;
	    }
	}
	return false;
    }

    /**
     * Goes back to the first argument.
     */
    public void reset()
    {
	m_next = 0;
    }

    private final String[] m_args;
    private int m_next = 0;
}
