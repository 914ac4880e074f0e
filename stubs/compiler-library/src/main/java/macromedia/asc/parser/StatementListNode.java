// Stand-in for macromedia.asc.parser.StatementListNode of the external ActionScript compiler library: a list of statements.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;
import macromedia.asc.util.ObjectList;

public class StatementListNode extends Node
{
	public ObjectList<Node> items = new ObjectList<Node>();

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}
}
