// Stand-in for flex2.compiler.as3.EmbedExtension of the external compiler library: the extension for [Embed] metadata.
// The stand-in transcodes no assets, so it adds nothing to any phase.
package flex2.compiler.as3;

import flex2.compiler.Transcoder;

public class EmbedExtension implements Extension
{
	public EmbedExtension(Transcoder[] transcoders, String generatedOutputDir, boolean checkDeprecation)
	{
	}
}
