// Stand-in for flex2.compiler.util.MultiName of the external compiler library: a name with the namespaces it may be found in.
package flex2.compiler.util;

public class MultiName extends Name
{
	private final String[] namespaces;
	private final String local;

	public MultiName(String[] namespaces, String local)
	{
		this.namespaces = namespaces;
		this.local = local;
	}

	public String[] getNamespace()
	{
		return namespaces;
	}

	public String getLocalPart()
	{
		return local;
	}

	public String toString()
	{
		return java.util.Arrays.toString(namespaces) + "::" + local;
	}
}
