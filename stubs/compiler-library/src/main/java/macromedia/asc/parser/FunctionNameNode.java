// Stand-in for macromedia.asc.parser.FunctionNameNode of the external ActionScript compiler library: the name and kind (plain, getter, setter) of a function.
package macromedia.asc.parser;

public class FunctionNameNode extends Node
{
	public IdentifierNode identifier;
	/** Tokens.EMPTY_TOKEN, Tokens.GET_TOKEN or Tokens.SET_TOKEN. */
	public int kind;

	public FunctionNameNode(int kind, IdentifierNode identifier, int pos)
	{
		this.kind = kind;
		this.identifier = identifier;
		this.position = pos;
	}
}
