// Stand-in for macromedia.asc.parser.Scanner of the external ActionScript compiler library: splits
// ActionScript 3 source into tokens, keeping comments for Context.getComments().
package macromedia.asc.parser;

import java.util.ArrayList;
import java.util.List;

import macromedia.asc.util.Context;

public class Scanner
{
	public static final int IDENT = 1;
	public static final int NUMBER = 2;
	public static final int STRING = 3;
	public static final int PUNCT = 4;
	public static final int REGEXP = 5;
	public static final int EOF = 6;

	/** One token: kind, text (a string's value without quotes), offsets, and whether a line break precedes it. */
	public static class Token
	{
		public int kind;
		public String text;
		public int pos;
		public int end;
		public boolean nlBefore;

		public boolean is(String s)
		{
			return (kind == PUNCT || kind == IDENT) && text.equals(s);
		}
	}

	private static final String[] PUNCTS = {
		">>>=", "...", "===", "!==", "<<=", ">>=", ">>>", "&&=", "||=", "::", "++", "--", "==", "!=", "<=", ">=", "&&", "||",
		"+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "<<", ">>", ".<", "{", "}", "(", ")", "[", "]", ";", ",", "<", ">",
		"+", "-", "*", "/", "%", "&", "|", "^", "!", "~", "?", ":", "=", ".", "@"};

	private final Context cx;
	private final String src;
	private final boolean saveComments;
	private final int base;
	private int p;

	/** base is added to every offset (-1 gives tokens with no source position). */
	public Scanner(Context cx, String src, boolean saveComments, boolean noPositions)
	{
		this.cx = cx;
		this.src = src;
		this.saveComments = saveComments;
		this.base = noPositions ? Integer.MIN_VALUE : 0;
	}

	private int at(int offset)
	{
		return base == Integer.MIN_VALUE ? -1 : offset;
	}

	/** All tokens, ending with an EOF token. */
	public List<Token> tokenize()
	{
		List<Token> out = new ArrayList<Token>();
		boolean nl = true;
		Token prev = null;
		while (true)
		{
			// white space and comments
			while (p < src.length())
			{
				char c = src.charAt(p);
				if (c == '\n' || c == '\r' || c == '\u2028' || c == '\u2029')
				{
					nl = true;
					p++;
				}
				else if (Character.isWhitespace(c) || c == '\uFEFF')
					p++;
				else if (c == '/' && p + 1 < src.length() && src.charAt(p + 1) == '/')
				{
					int s = p;
					while (p < src.length() && src.charAt(p) != '\n' && src.charAt(p) != '\r')
						p++;
					comment(src.substring(s, p), Tokens.SLASHSLASHCOMMENT_TOKEN, s);
				}
				else if (c == '/' && p + 1 < src.length() && src.charAt(p + 1) == '*')
				{
					int s = p;
					int e = src.indexOf("*/", p + 2);
					if (e < 0)
					{
						error(s, "Syntax error: a block comment is not closed.");
						p = src.length();
					}
					else
						p = e + 2;
					String text = src.substring(s, p);
					if (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0)
						nl = true;
					comment(text, Tokens.BLOCKCOMMENT_TOKEN, s);
				}
				else
					break;
			}
			Token t = new Token();
			t.pos = at(p);
			t.nlBefore = nl;
			nl = false;
			if (p >= src.length())
			{
				t.kind = EOF;
				t.text = "";
				t.end = at(p);
				out.add(t);
				return out;
			}
			char c = src.charAt(p);
			int s = p;
			if (Character.isJavaIdentifierStart(c) && c != '\u00A0')
			{
				while (p < src.length() && Character.isJavaIdentifierPart(src.charAt(p)) && !Character.isIdentifierIgnorable(src.charAt(p)))
					p++;
				t.kind = IDENT;
				t.text = src.substring(s, p);
			}
			else if (Character.isDigit(c) || (c == '.' && p + 1 < src.length() && Character.isDigit(src.charAt(p + 1))))
			{
				if (c == '0' && p + 1 < src.length() && (src.charAt(p + 1) == 'x' || src.charAt(p + 1) == 'X'))
				{
					p += 2;
					while (p < src.length() && Character.digit(src.charAt(p), 16) >= 0)
						p++;
				}
				else
				{
					while (p < src.length() && (Character.isDigit(src.charAt(p)) || src.charAt(p) == '.'))
						p++;
					if (p < src.length() && (src.charAt(p) == 'e' || src.charAt(p) == 'E'))
					{
						p++;
						if (p < src.length() && (src.charAt(p) == '+' || src.charAt(p) == '-'))
							p++;
						while (p < src.length() && Character.isDigit(src.charAt(p)))
							p++;
					}
				}
				t.kind = NUMBER;
				t.text = src.substring(s, p);
			}
			else if (c == '"' || c == '\'')
			{
				t.kind = STRING;
				t.text = string(c);
			}
			else if (c == '/' && regexAllowed(prev))
			{
				p++;
				boolean inClass = false;
				while (p < src.length())
				{
					char d = src.charAt(p);
					if (d == '\n' || d == '\r')
						break;
					if (d == '\\')
						p++;
					else if (d == '[')
						inClass = true;
					else if (d == ']')
						inClass = false;
					else if (d == '/' && !inClass)
						break;
					p++;
				}
				if (p >= src.length() || src.charAt(p) != '/')
					error(s, "Syntax error: a regular expression is not closed.");
				else
					p++;
				while (p < src.length() && Character.isJavaIdentifierPart(src.charAt(p)))
					p++;
				t.kind = REGEXP;
				t.text = src.substring(s, p);
			}
			else
			{
				t.kind = PUNCT;
				for (String punct : PUNCTS)
					if (src.startsWith(punct, p))
					{
						t.text = punct;
						break;
					}
				if (t.text == null)
				{
					error(s, "Syntax error: unexpected character '" + c + "'.");
					p++;
					continue;
				}
				p += t.text.length();
			}
			t.end = at(p);
			out.add(t);
			prev = t;
		}
	}

	private static boolean regexAllowed(Token prev)
	{
		if (prev == null)
			return true;
		if (prev.kind == NUMBER || prev.kind == STRING || prev.kind == REGEXP)
			return false;
		if (prev.kind == IDENT)
			return prev.text.equals("return") || prev.text.equals("typeof") || prev.text.equals("case") || prev.text.equals("in")
				|| prev.text.equals("new") || prev.text.equals("delete") || prev.text.equals("void") || prev.text.equals("throw");
		return !(prev.text.equals(")") || prev.text.equals("]") || prev.text.equals("}") || prev.text.equals("++") || prev.text.equals("--"));
	}

	private String string(char quote)
	{
		int s = p;
		p++;
		StringBuilder b = new StringBuilder();
		while (true)
		{
			if (p >= src.length() || src.charAt(p) == '\n' || src.charAt(p) == '\r')
			{
				error(s, "Syntax error: a string literal is not closed.");
				return b.toString();
			}
			char c = src.charAt(p++);
			if (c == quote)
				return b.toString();
			if (c != '\\' || p >= src.length())
			{
				b.append(c);
				continue;
			}
			char e = src.charAt(p++);
			switch (e)
			{
				case 'n': b.append('\n'); break;
				case 'r': b.append('\r'); break;
				case 't': b.append('\t'); break;
				case 'b': b.append('\b'); break;
				case 'f': b.append('\f'); break;
				case 'v': b.append('\u000B'); break;
				case '0': b.append('\0'); break;
				case 'x':
				case 'u':
				{
					int n = e == 'x' ? 2 : 4;
					if (p + n <= src.length())
					{
						try
						{
							b.append((char)Integer.parseInt(src.substring(p, p + n), 16));
							p += n;
							break;
						}
						catch (NumberFormatException ex)
						{
						}
					}
					b.append(e);
					break;
				}
				case '\r':
					if (p < src.length() && src.charAt(p) == '\n')
						p++;
					break;
				case '\n':
					break;
				default: b.append(e);
			}
		}
	}

	private void comment(String text, int type, int pos)
	{
		if (saveComments)
			cx.getComments().add(new CommentNode(text, type, at(pos)));
	}

	private void error(int pos, String msg)
	{
		cx.error(at(pos), msg, 1084);
	}
}
