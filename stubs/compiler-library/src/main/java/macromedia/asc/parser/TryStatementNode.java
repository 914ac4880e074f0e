// Stand-in for macromedia.asc.parser.TryStatementNode of the external ActionScript compiler library: a try statement, kept unparsed.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

/**
 * Unlike the library class, this stub holds no try, catch or finally blocks.
 */
public class TryStatementNode extends ExpressionStatementNode
{
	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}
}
