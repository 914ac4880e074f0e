// Stand-in for macromedia.asc.parser.MetaDataNode of the external ActionScript compiler library: a metadata tag such as [Event(name="change")].
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class MetaDataNode extends Node
{
	/** The tag text between the brackets, as written. */
	public String text;
	/** The tag name; set by MetaDataEvaluator (or the ABC reader). */
	public String id;
	/** KeylessValue and KeyValuePair entries; set with id. */
	public Value[] values;

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}
}
