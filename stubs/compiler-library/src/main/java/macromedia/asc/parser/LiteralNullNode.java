// Stand-in for macromedia.asc.parser.LiteralNullNode of the external ActionScript compiler library: the null literal.
package macromedia.asc.parser;

public class LiteralNullNode extends Node
{
	public LiteralNullNode(int pos)
	{
		this.position = pos;
	}
}
