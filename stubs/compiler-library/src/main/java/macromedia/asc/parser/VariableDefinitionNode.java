// Stand-in for macromedia.asc.parser.VariableDefinitionNode of the external ActionScript compiler library: a var or const definition.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class VariableDefinitionNode extends Node
{
	public AttributeListNode attrs;
	public StatementListNode metaData;
	public PackageDefinitionNode pkgdef;
	/** "var" or "const". */
	public String kind = "var";
	public ListNode list = new ListNode();

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}

	public boolean isDefinition()
	{
		return true;
	}
}
