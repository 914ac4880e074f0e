// Stand-in for macromedia.asc.util.ContextStatics of the external ActionScript compiler library: the state shared by the contexts of one compile (handler, error count, options).
package macromedia.asc.util;

import macromedia.asc.embedding.CompilerHandler;

public class ContextStatics
{
	public static boolean useVerboseErrors;
	public static boolean useSimpleLogWarnings;
	public static boolean omitTrace;

	public CompilerHandler handler;
	/** Errors reported through any context of this compile. */
	public int errCount;
	public int languageID;
	public int dialect = 9;
	public boolean use_static_semantics;
	public ObjectList<String> use_namespaces = new ObjectList<String>();
	public int abcVersion = 1;

	public ContextStatics()
	{
	}

	public void setAbcVersion(int version)
	{
		abcVersion = version;
	}

	/** Ready for another compile: the error count starts again. */
	public void reuse()
	{
		errCount = 0;
	}

	public void clearUserDefined()
	{
		use_namespaces.clear();
	}

	public void clear()
	{
		errCount = 0;
		handler = null;
		use_namespaces.clear();
	}
}
