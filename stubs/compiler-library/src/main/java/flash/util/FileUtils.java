// Stand-in for flash.util.FileUtils of the external compiler library: file helpers.
package flash.util;

import java.io.File;
import java.io.IOException;

public class FileUtils
{
	/** The canonical form of a path, or null when it cannot be formed. */
	public static String canonicalPath(String path)
	{
		try
		{
			return new File(path).getCanonicalPath();
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
