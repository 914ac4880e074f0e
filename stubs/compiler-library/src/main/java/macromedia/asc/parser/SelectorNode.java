// Stand-in for macromedia.asc.parser.SelectorNode of the external ActionScript compiler library: the selector of a member expression.
package macromedia.asc.parser;

public class SelectorNode extends Node
{
	private final IdentifierNode identifier;

	public SelectorNode(IdentifierNode identifier)
	{
		this.identifier = identifier;
	}

	public IdentifierNode getIdentifier()
	{
		return identifier;
	}
}
