// Stand-in for flex2.compiler.util.QName of the external compiler library: a qualified name "ns:local".
package flex2.compiler.util;

public class QName extends Name
{
	private final String ns;
	private final String local;

	/** Splits "a.b:C" at the last colon; a name without a colon is in the empty namespace. */
	public QName(String qname)
	{
		int colon = qname.lastIndexOf(':');
		ns = colon < 0 ? "" : qname.substring(0, colon);
		local = colon < 0 ? qname : qname.substring(colon + 1);
	}

	public QName(String ns, String local)
	{
		this.ns = ns == null ? "" : ns;
		this.local = local;
	}

	public String getNamespace()
	{
		return ns;
	}

	public String getLocalPart()
	{
		return local;
	}

	/** "ns:local", or just "local" in the empty namespace. */
	public String toString()
	{
		return ns.length() == 0 ? local : ns + ":" + local;
	}

	public boolean equals(Object o)
	{
		return o instanceof QName && ((QName)o).ns.equals(ns) && ((QName)o).local.equals(local);
	}

	public int hashCode()
	{
		return ns.hashCode() * 31 + local.hashCode();
	}
}
