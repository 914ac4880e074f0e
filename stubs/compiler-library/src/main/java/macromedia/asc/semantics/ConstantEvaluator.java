// Stand-in for macromedia.asc.semantics.ConstantEvaluator of the external ActionScript compiler library: the constant evaluation pass.
package macromedia.asc.semantics;

import macromedia.asc.parser.ProgramNode;
import macromedia.asc.util.Context;

public class ConstantEvaluator extends flash.swf.tools.as3.EvaluatorAdapter
{
	public ConstantEvaluator(Context cx)
	{
	}

	public void PreprocessDefinitionTypeInfo(Context cx, ProgramNode node)
	{
	}
}
