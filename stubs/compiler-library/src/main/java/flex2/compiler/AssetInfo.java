// Stand-in for flex2.compiler.AssetInfo of the external compiler library: an embedded asset: its define tag, its file and the embed arguments.
package flex2.compiler;

import java.util.Map;

import flash.swf.tags.DefineTag;
import flex2.compiler.io.VirtualFile;

public class AssetInfo
{
	private final DefineTag defineTag;
	private final VirtualFile path;
	private final long lastModified;
	private final Map args;

	public AssetInfo(DefineTag defineTag, VirtualFile path, long lastModified, Map args)
	{
		this.defineTag = defineTag;
		this.path = path;
		this.lastModified = lastModified;
		this.args = args;
	}

	public DefineTag getDefineTag()
	{
		return defineTag;
	}

	public Map getArgs()
	{
		return args;
	}
}
