// Stand-in for macromedia.asc.parser.ConfigNamespaceDefinitionNode of the external ActionScript compiler library: a config namespace definition (conditional compilation).
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class ConfigNamespaceDefinitionNode extends NamespaceDefinitionNode
{
	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}
}
