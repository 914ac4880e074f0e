// Stand-in for macromedia.asc.parser.FunctionDefinitionNode of the external ActionScript compiler library: a function, method, getter or setter definition.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class FunctionDefinitionNode extends Node
{
	public AttributeListNode attrs;
	public StatementListNode metaData;
	public PackageDefinitionNode pkgdef;
	public FunctionNameNode name;
	public FunctionCommonNode fexpr = new FunctionCommonNode();

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}

	public boolean isDefinition()
	{
		return true;
	}
}
