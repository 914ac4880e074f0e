// Stand-in for flash.swf.tags.FileAttributes of the external SWF library: the SWF's FileAttributes flags.
package flash.swf.tags;

import flash.swf.Tag;
import flash.swf.TagEncoder;
import flash.swf.TagValues;

public class FileAttributes extends Tag
{
    public boolean useDirectBlit;
    public boolean useGPU;
    public boolean hasMetadata;
    public boolean actionScript3;
    public boolean suppressCrossDomainCaching;
    public boolean swfRelativeUrls;
    public boolean useNetwork;

    public FileAttributes()
    {
        super(TagValues.stagFileAttributes);
    }

    public void setFlags(int b)
    {
        useDirectBlit = (b & 0x40) != 0;
        useGPU = (b & 0x20) != 0;
        hasMetadata = (b & 0x10) != 0;
        actionScript3 = (b & 0x08) != 0;
        suppressCrossDomainCaching = (b & 0x04) != 0;
        swfRelativeUrls = (b & 0x02) != 0;
        useNetwork = (b & 0x01) != 0;
    }

    protected byte[] encodeBody(TagEncoder encoder)
    {
        int b = (useDirectBlit ? 0x40 : 0) | (useGPU ? 0x20 : 0) | (hasMetadata ? 0x10 : 0) | (actionScript3 ? 0x08 : 0)
            | (suppressCrossDomainCaching ? 0x04 : 0) | (swfRelativeUrls ? 0x02 : 0) | (useNetwork ? 0x01 : 0);
        return new byte[] {(byte)b, 0, 0, 0};
    }
}
