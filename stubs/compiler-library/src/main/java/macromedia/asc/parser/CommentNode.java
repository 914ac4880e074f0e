// Stand-in for macromedia.asc.parser.CommentNode of the external ActionScript compiler library: a comment kept from the source.
package macromedia.asc.parser;

public class CommentNode extends Node
{
	private final String text;
	private final int type;

	public CommentNode(String text, int type, int pos)
	{
		this.text = text;
		this.type = type;
		this.position = pos;
	}

	public int getPosition()
	{
		return position;
	}

	/** Tokens.SLASHSLASHCOMMENT_TOKEN or Tokens.BLOCKCOMMENT_TOKEN. */
	public int getType()
	{
		return type;
	}

	/** The comment text including its delimiters. */
	public String toString()
	{
		return text;
	}
}
