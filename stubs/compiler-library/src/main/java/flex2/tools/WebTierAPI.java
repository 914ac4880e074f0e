// Stand-in for flex2.tools.WebTierAPI of the external compiler library: the compiler services used by web tier tools.
package flex2.tools;

import flex2.compiler.Transcoder;

public class WebTierAPI
{
	/** The transcoders for embedded assets; none are available here. */
	public static Transcoder[] getTranscoders(CommandLineConfiguration configuration)
	{
		return new Transcoder[0];
	}
}
