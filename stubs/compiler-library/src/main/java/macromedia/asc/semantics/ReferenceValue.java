// Stand-in for macromedia.asc.semantics.ReferenceValue of the external ActionScript compiler library: a reference to a name, with the namespaces it may be found in.
package macromedia.asc.semantics;

import macromedia.asc.util.Namespaces;

public class ReferenceValue extends Value
{
	public String name;
	public Namespaces namespaces = new Namespaces();

	public ReferenceValue(String name, Namespaces namespaces)
	{
		this.name = name;
		if (namespaces != null)
			this.namespaces = namespaces;
	}

	public Namespaces getImmutableNamespaces()
	{
		return namespaces;
	}

	/** "{ns1,ns2}::name", for messages. */
	public Object toMultiName()
	{
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < namespaces.size(); i++)
			b.append(i > 0 ? "," : "").append(namespaces.get(i).name);
		return b.append("}::").append(name).toString();
	}

	public String toString()
	{
		return (String)toMultiName();
	}
}
