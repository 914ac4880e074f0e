// Stand-in for macromedia.asc.embedding.CompilerHandler of the external ActionScript compiler library: where a context sends errors and warnings; this base prints them to standard error.
package macromedia.asc.embedding;

public class CompilerHandler
{
	public CompilerHandler()
	{
	}

	public void error(String filename, int ln, int col, String msg, String source)
	{
		System.err.println(filename + "(" + ln + ":" + col + "): Error: " + msg);
	}

	public void error(String filename, int ln, int col, String msg, String source, int errorCode)
	{
		error(filename, ln, col, msg, source);
	}

	public void warning(String filename, int ln, int col, String msg, String source)
	{
		System.err.println(filename + "(" + ln + ":" + col + "): Warning: " + msg);
	}

	public void warning(String filename, int ln, int col, String msg, String source, int errorCode)
	{
		warning(filename, ln, col, msg, source);
	}
}
