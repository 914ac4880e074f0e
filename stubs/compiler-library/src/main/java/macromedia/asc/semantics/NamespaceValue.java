// Stand-in for macromedia.asc.semantics.NamespaceValue of the external ActionScript compiler library: a namespace: its name (the package for package namespaces) and kind.
package macromedia.asc.semantics;

public class NamespaceValue extends ObjectValue
{
	public static final byte NS_PUBLIC = 0;
	public static final byte NS_INTERNAL = 1;
	public static final byte NS_PROTECTED = 2;
	public static final byte NS_PRIVATE = 3;
	public static final byte NS_USER = 4;

	private final byte kind;

	public NamespaceValue(String name, byte kind)
	{
		super(name);
		this.kind = kind;
	}

	public byte getNamespaceKind()
	{
		return kind;
	}

	public boolean equals(Object o)
	{
		return o instanceof NamespaceValue && ((NamespaceValue)o).kind == kind && ((NamespaceValue)o).name.equals(name);
	}

	public int hashCode()
	{
		return name.hashCode() * 7 + kind;
	}
}
