// Stand-in for macromedia.asc.semantics.FlowAnalyzer of the external ActionScript compiler library: the flow analysis: frames, builders and the names a program leaves unresolved.
package macromedia.asc.semantics;

import macromedia.asc.util.Context;

public class FlowAnalyzer extends flash.swf.tools.as3.EvaluatorAdapter
{
	private final FlowGraphEmitter emitter;

	public FlowAnalyzer(FlowGraphEmitter emitter)
	{
		this.emitter = emitter;
	}

	public static void inheritContextSlots(ObjectValue from, ObjectValue to, Builder builder, Context cx)
	{
	}
}
