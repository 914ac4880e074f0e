// Stand-in for flex2.compiler.Transcoder of the external compiler library: a transcoder that turns an embedded asset into SWF tags.
package flex2.compiler;

public interface Transcoder
{
}
