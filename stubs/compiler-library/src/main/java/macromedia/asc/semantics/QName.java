// Stand-in for macromedia.asc.semantics.QName of the external ActionScript compiler library: a name in a namespace.
package macromedia.asc.semantics;

public class QName
{
	public ObjectValue ns;
	public String name;

	public QName(ObjectValue ns, String name)
	{
		this.ns = ns;
		this.name = name;
	}

	/** "a.b:C", or just "C" when the namespace is absent or has an empty name. */
	public String toString()
	{
		if (ns == null || ns.name == null || ns.name.length() == 0)
			return name;
		return ns.name + ":" + name;
	}

	public boolean equals(Object o)
	{
		return o instanceof QName && o.toString().equals(toString());
	}

	public int hashCode()
	{
		return toString().hashCode();
	}
}
