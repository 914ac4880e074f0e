// Stand-in for macromedia.asc.parser.ExpressionStatementNode of the external ActionScript compiler library: a statement the parser keeps unparsed, with its source span.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class ExpressionStatementNode extends Node
{
	/** Offset after the statement. */
	public int end;
	/** The source text of the statement. */
	public String text;
	/** The names the statement uses (identifiers not after a dot), in order. */
	public java.util.List<String> names = new java.util.ArrayList<String>();
	/** The types the statement names (in declarations, new, as, is), in order. */
	public java.util.List<String> types = new java.util.ArrayList<String>();

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}
}
