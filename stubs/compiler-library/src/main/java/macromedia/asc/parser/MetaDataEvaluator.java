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
}
