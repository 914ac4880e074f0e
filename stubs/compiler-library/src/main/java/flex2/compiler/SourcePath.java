// Stand-in for flex2.compiler.SourcePath of the external compiler library: the list of source folders and the MIME types searched in them.
package flex2.compiler;

public class SourcePath
{
	public SourcePath(String[] mimeTypes, boolean allowSourcePathOverlap)
	{
	}
}
