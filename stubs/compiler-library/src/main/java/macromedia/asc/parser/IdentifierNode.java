// Stand-in for macromedia.asc.parser.IdentifierNode of the external ActionScript compiler library: a name.
package macromedia.asc.parser;

import macromedia.asc.semantics.ReferenceValue;

public class IdentifierNode extends Node
{
	public String name;
	public ReferenceValue ref;

	public IdentifierNode(String name, int pos)
	{
		this.name = name;
		this.position = pos;
	}

	/** An identifier used as an attribute (public, static, ...) is that attribute. */
	public boolean hasAttribute(String attr)
	{
		return attr.equals(name);
	}
}
