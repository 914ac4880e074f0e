// Stand-in for macromedia.asc.parser.MetaDataEvaluator of the external ActionScript compiler library: reads each metadata tag's text into its name and key/value entries.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class MetaDataEvaluator extends flash.swf.tools.as3.EvaluatorAdapter
{
	/** An entry without a key, as in [Bindable("change")]. */
	public static class KeylessValue extends Value
	{
		public String obj;

		public KeylessValue(String obj)
		{
			this.obj = obj;
		}
	}

	/** A key=value entry. */
	public static class KeyValuePair extends Value
	{
		public String key;
		public String obj;

		public KeyValuePair(String key, String obj)
		{
			this.key = key;
			this.obj = obj;
		}
	}

	private final boolean debug;

	public MetaDataEvaluator(boolean debug)
	{
		this.debug = debug;
	}

	public Value evaluate(Context cx, MetaDataNode node)
	{
		// the parser reported malformed tags already
		parse(node);
		return null;
	}

	/**
	 * Reads a tag's text, Name or Name(entry, ...) where an entry is key="value", key=value,
	 * "value" or value, into node.id and node.values; false when the text is malformed.
	 */
	public static boolean parse(MetaDataNode node)
	{
		String t = node.text == null ? "" : node.text.trim();
		int p = 0;
		while (p < t.length() && (Character.isJavaIdentifierPart(t.charAt(p)) || t.charAt(p) == '.'))
			p++;
		node.id = t.substring(0, p);
		java.util.List<Value> values = new java.util.ArrayList<Value>();
		node.values = new Value[0];
		while (p < t.length() && Character.isWhitespace(t.charAt(p)))
			p++;
		if (p == t.length())
			return node.id.length() > 0;
		if (t.charAt(p) != '(' || t.charAt(t.length() - 1) != ')')
			return false;
		String body = t.substring(p + 1, t.length() - 1);
		int q = 0;
		int[] len = new int[1];
		while (true)
		{
			q = skip(body, q);
			if (q >= body.length())
				break;
			String first = token(body, q, len);
			if (first == null)
				return false;
			q = skip(body, q + len[0]);
			if (q < body.length() && body.charAt(q) == '=')
			{
				q = skip(body, q + 1);
				String value = token(body, q, len);
				if (value == null)
					return false;
				q = skip(body, q + len[0]);
				values.add(new KeyValuePair(first, value));
			}
			else
				values.add(new KeylessValue(first));
			if (q < body.length())
			{
				if (body.charAt(q) != ',')
					return false;
				q++;
			}
		}
		node.values = values.toArray(new Value[values.size()]);
		return node.id.length() > 0;
	}

	private static int skip(String s, int q)
	{
		while (q < s.length() && Character.isWhitespace(s.charAt(q)))
			q++;
		return q;
	}

	/** A quoted string (its value) or a bare word up to , = or the end; sets len[0] to its length in the text. */
	private static String token(String s, int q, int[] len)
	{
		if (q >= s.length())
			return null;
		char c = s.charAt(q);
		if (c == '"' || c == '\'')
		{
			StringBuilder b = new StringBuilder();
			int r = q + 1;
			while (r < s.length() && s.charAt(r) != c)
			{
				if (s.charAt(r) == '\\' && r + 1 < s.length())
					r++;
				b.append(s.charAt(r++));
			}
			if (r >= s.length())
				return null;
			len[0] = r + 1 - q;
			return b.toString();
		}
		int r = q;
		while (r < s.length() && s.charAt(r) != ',' && s.charAt(r) != '=')
			r++;
		String word = s.substring(q, r).trim();
		len[0] = r - q;
		return word.length() == 0 ? null : word;
	}
}
