// Stand-in for macromedia.asc.parser.LiteralBooleanNode of the external ActionScript compiler library: a boolean literal.
package macromedia.asc.parser;

public class LiteralBooleanNode extends Node
{
	public boolean value;

	public LiteralBooleanNode(boolean value, int pos)
	{
		this.value = value;
		this.position = pos;
	}
}
