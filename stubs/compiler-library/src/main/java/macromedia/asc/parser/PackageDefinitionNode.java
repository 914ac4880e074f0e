// Stand-in for macromedia.asc.parser.PackageDefinitionNode of the external ActionScript compiler library: a package block; the program holds one at its start and one at its end.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class PackageDefinitionNode extends Node
{
	public PackageNameNode name = new PackageNameNode();

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}
}
