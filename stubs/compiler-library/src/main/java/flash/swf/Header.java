// Stand-in for flash.swf.Header of the external SWF library: the SWF file header.
package flash.swf;

import flash.swf.types.Rect;

public class Header
{
    public boolean compressed;
    public int version;
    public long length;
    public Rect size;
    public int rate;
    public int framecount;
}
