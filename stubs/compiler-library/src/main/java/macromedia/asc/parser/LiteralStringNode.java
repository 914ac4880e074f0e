// Stand-in for macromedia.asc.parser.LiteralStringNode of the external ActionScript compiler library: a string literal.
package macromedia.asc.parser;

public class LiteralStringNode extends Node
{
	public String value;

	public LiteralStringNode(String value, int pos)
	{
		this.value = value;
		this.position = pos;
	}
}
