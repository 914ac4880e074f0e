// Stand-in for macromedia.asc.semantics.CodeGenerator of the external ActionScript compiler library: the pass that hands a program to the emitter, which writes its definitions as ABC.
package macromedia.asc.semantics;

import macromedia.asc.embedding.avmplus.ActionBlockEmitter;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.util.Context;

public class CodeGenerator extends flash.swf.tools.as3.EvaluatorAdapter
{
	private final ActionBlockEmitter emitter;

	public CodeGenerator(ActionBlockEmitter emitter)
	{
		this.emitter = emitter;
	}

	public Value evaluate(Context cx, ProgramNode node)
	{
		if (emitter != null)
			emitter.addProgram(node);
		return null;
	}
}
