// Stand-in for macromedia.asc.parser.InputBuffer of the external ActionScript compiler library: the source text being parsed.
package macromedia.asc.parser;

public class InputBuffer
{
	private final String text;

	public InputBuffer(String text)
	{
		this.text = text;
	}

	public String source()
	{
		return text;
	}

	/** 1-based line of an offset. */
	public int getLnNum(int pos)
	{
		int line = 1;
		for (int i = 0; i < pos && i < text.length(); i++)
			if (text.charAt(i) == '\n')
				line++;
		return line;
	}

	/** 1-based column of an offset. */
	public int getColPos(int pos)
	{
		int col = 1;
		for (int i = Math.min(pos, text.length()) - 1; i >= 0 && text.charAt(i) != '\n'; i--)
			col++;
		return col;
	}

	/** The text of the line holding an offset. */
	public String getLineText(int pos)
	{
		int s = text.lastIndexOf('\n', Math.max(0, Math.min(pos, text.length()) - 1)) + 1;
		int e = text.indexOf('\n', s);
		return text.substring(s, e < 0 ? text.length() : e).replace("\r", "");
	}
}
