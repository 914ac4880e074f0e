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

	/** True when a line ends at offset i (\n, \r\n counted once at its \n, or a lone \r). */
	private boolean lineEnd(int i)
	{
		char c = text.charAt(i);
		return c == '\n' || c == '\r' && (i + 1 >= text.length() || text.charAt(i + 1) != '\n');
	}

	/** 1-based line of an offset. */
	public int getLnNum(int pos)
	{
		int line = 1;
		for (int i = 0; i < pos && i < text.length(); i++)
			if (lineEnd(i))
				line++;
		return line;
	}

	private int lineStart(int pos)
	{
		int i = Math.min(pos, text.length());
		while (i > 0 && !lineEnd(i - 1))
			i--;
		return i;
	}

	/** 1-based column of an offset. */
	public int getColPos(int pos)
	{
		return Math.min(pos, text.length()) - lineStart(pos) + 1;
	}

	/** The text of the line holding an offset. */
	public String getLineText(int pos)
	{
		int s = lineStart(pos);
		int e = s;
		while (e < text.length() && text.charAt(e) != '\n' && text.charAt(e) != '\r')
			e++;
		return text.substring(s, e);
	}
}
