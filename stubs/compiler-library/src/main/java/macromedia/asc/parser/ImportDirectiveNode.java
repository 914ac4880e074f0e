// Stand-in for macromedia.asc.parser.ImportDirectiveNode of the external ActionScript compiler library: an import directive.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class ImportDirectiveNode extends Node
{
	/** The package part, e.g. "a.b". */
	public String packageName;
	/** The definition name, or "*" for a whole package. */
	public String definition;

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}
}
