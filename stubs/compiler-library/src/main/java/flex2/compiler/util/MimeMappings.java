// Stand-in for flex2.compiler.util.MimeMappings of the external compiler library: the MIME type of a file name by its extension.
package flex2.compiler.util;

import java.util.HashMap;
import java.util.Map;

public class MimeMappings
{
	private static final Map<String, String> types = new HashMap<String, String>();

	static
	{
		types.put("as", "text/as");
		types.put("mxml", "text/xml");
		types.put("xml", "text/xml");
		types.put("css", "text/css");
		types.put("abc", "application/x-actionscript-bytecode");
		types.put("swf", "application/x-shockwave-flash");
		types.put("swc", "application/x-shockwave-flash");
		types.put("png", "image/png");
		types.put("gif", "image/gif");
		types.put("jpg", "image/jpg");
		types.put("jpeg", "image/jpg");
		types.put("svg", "image/svg");
		types.put("mp3", "audio/mpeg");
		types.put("ttf", "application/x-font-truetype");
		types.put("otf", "application/x-font-opentype");
		types.put("properties", "text/properties");
	}

	public static String getMimeType(String name)
	{
		int dot = name == null ? -1 : name.lastIndexOf('.');
		return dot < 0 ? null : types.get(name.substring(dot + 1).toLowerCase());
	}
}
