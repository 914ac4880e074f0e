// Stand-in for macromedia.asc.parser.UseDirectiveNode of the external ActionScript compiler library:
// a "use namespace" directive.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class UseDirectiveNode extends Node
{
	/** The namespace opened, as written (e.g. "mx_internal" or "a.b.ns"). */
	public MemberExpressionNode namespace;

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}
}
