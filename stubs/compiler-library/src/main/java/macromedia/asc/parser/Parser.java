// Stand-in for macromedia.asc.parser.Parser of the external ActionScript compiler library: reads ActionScript 3 source into the declaration nodes.
package macromedia.asc.parser;

import java.io.InputStream;

import macromedia.asc.util.Context;

public class Parser
{
	public Parser(Context cx, String text, String origin)
	{
	}

	public Parser(Context cx, InputStream in, String origin)
	{
	}

	public Parser(Context cx, InputStream in, String origin, String encoding, boolean emitDocInfo, boolean saveComment)
	{
	}

	public ProgramNode parseProgram()
	{
		return new ProgramNode();
	}
}
