// Stand-in for macromedia.asc.semantics.FlowGraphEmitter of the external ActionScript compiler library: the emitter the flow analyzer records into.
package macromedia.asc.semantics;

import macromedia.asc.util.Context;

public class FlowGraphEmitter
{
	public final Context cx;
	public final String filename;

	public FlowGraphEmitter(Context cx, String filename, boolean debug)
	{
		this.cx = cx;
		this.filename = filename;
	}
}
