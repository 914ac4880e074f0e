// Stand-in for macromedia.abc.AbcParser of the external ActionScript compiler library: reads ABC bytes back into declaration nodes.
package macromedia.abc;

import macromedia.asc.parser.BinaryProgramNode;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.util.Context;

public class AbcParser
{
	public AbcParser(Context cx, String filename)
	{
	}

	public AbcParser(Context cx, byte[] bytes)
	{
	}

	public ProgramNode parseAbc()
	{
		return new BinaryProgramNode();
	}
}
