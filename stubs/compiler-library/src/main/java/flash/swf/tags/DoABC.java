// Stand-in for flash.swf.tags.DoABC of the external SWF library: an ABC (ActionScript 3 bytecode) block.
package flash.swf.tags;

import flash.swf.Tag;
import flash.swf.TagEncoder;
import flash.swf.TagValues;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class DoABC extends Tag
{
    public String name;
    /** DoABC2 flags (1: lazy initialize). */
    public int flag;
    public byte[] abc;

    /** A DoABC2 tag. */
    public DoABC(String name, int flag)
    {
        super(TagValues.stagDoABC2);
        this.name = name;
        this.flag = flag;
    }

    protected byte[] encodeBody(TagEncoder encoder)
    {
        if (code == TagValues.stagDoABC)
            return abc;
        ByteArrayOutputStream out = new ByteArrayOutputStream(abc.length + 16);
        out.write(flag);
        out.write(flag >> 8);
        out.write(flag >> 16);
        out.write(flag >> 24);
        byte[] s = (name == null ? "" : name).getBytes(StandardCharsets.UTF_8);
        out.write(s, 0, s.length);
        out.write(0);
        out.write(abc, 0, abc.length);
        return out.toByteArray();
    }
}
