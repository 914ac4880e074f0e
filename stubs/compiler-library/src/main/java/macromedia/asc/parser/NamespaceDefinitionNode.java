// Stand-in for macromedia.asc.parser.NamespaceDefinitionNode of the external ActionScript compiler library: a namespace definition.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class NamespaceDefinitionNode extends Node
{
	public AttributeListNode attrs;
	public PackageDefinitionNode pkgdef;
	public IdentifierNode name;
	/** The URI given with "=", or null. */
	public Node value;

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}

	public boolean isDefinition()
	{
		return true;
	}
}
