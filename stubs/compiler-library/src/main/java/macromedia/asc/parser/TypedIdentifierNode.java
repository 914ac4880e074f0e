// Stand-in for macromedia.asc.parser.TypedIdentifierNode of the external ActionScript compiler library: a name with an optional type.
package macromedia.asc.parser;

public class TypedIdentifierNode extends Node
{
	public IdentifierNode identifier;
	public Node type;

	public TypedIdentifierNode(IdentifierNode identifier, Node type, int pos)
	{
		this.identifier = identifier;
		this.type = type;
		this.position = pos;
	}
}
