// Stand-in for macromedia.asc.semantics.CodeGenerator of the external ActionScript compiler library: the pass that hands a program's definitions to the emitter.
package macromedia.asc.semantics;

import macromedia.asc.embedding.avmplus.ActionBlockEmitter;

public class CodeGenerator extends flash.swf.tools.as3.EvaluatorAdapter
{
	private final ActionBlockEmitter emitter;

	public CodeGenerator(ActionBlockEmitter emitter)
	{
		this.emitter = emitter;
	}
}
