// Stand-in for flex2.compiler.CompilerMessage of the external compiler library: the base of the compiler's messages; the message text is its class's simple name unless set.
package flex2.compiler;

public class CompilerMessage implements ILocalizableMessage
{
	public String level = "error";
	public String path;
	public int line = -1;
	public int column = -1;

	public String getLevel()
	{
		return level;
	}

	public String getPath()
	{
		return path;
	}

	public int getLine()
	{
		return line;
	}

	public int getColumn()
	{
		return column;
	}
}
