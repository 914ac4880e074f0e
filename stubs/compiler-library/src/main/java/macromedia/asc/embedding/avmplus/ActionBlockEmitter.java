// Stand-in for macromedia.asc.embedding.avmplus.ActionBlockEmitter of the external ActionScript compiler library: writes a program's definitions as ABC bytes.
package macromedia.asc.embedding.avmplus;

import macromedia.asc.util.ByteList;
import macromedia.asc.util.Context;
import macromedia.asc.util.StringPrintWriter;

public class ActionBlockEmitter
{
	private final Context cx;
	private final String name;

	public ActionBlockEmitter(Context cx, String name)
	{
		this.cx = cx;
		this.name = name;
	}

	public ActionBlockEmitter(Context cx, String name, StringPrintWriter header, StringPrintWriter code, boolean showLineNumbers, boolean showBytes, boolean showFlow, boolean emitDebugInfo)
	{
		this(cx, name);
	}

	public void emit(ByteList bytes)
	{
	}
}
