// Stand-in for flex2.compiler.as3.StyleExtension of the external compiler library: the extension for [Style] metadata.
// The stand-in checks no styles, so it adds nothing to any phase.
package flex2.compiler.as3;

public class StyleExtension implements Extension
{
}
