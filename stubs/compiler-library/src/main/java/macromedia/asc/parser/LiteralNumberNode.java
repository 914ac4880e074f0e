// Stand-in for macromedia.asc.parser.LiteralNumberNode of the external ActionScript compiler library: a number literal.
package macromedia.asc.parser;

public class LiteralNumberNode extends Node
{
	public String value;

	public LiteralNumberNode(String value, int pos)
	{
		this.value = value;
		this.position = pos;
	}
}
