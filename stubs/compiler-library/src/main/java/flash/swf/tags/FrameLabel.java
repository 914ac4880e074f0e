// Stand-in for flash.swf.tags.FrameLabel of the external SWF library: a frame's label (and named-anchor flag).
package flash.swf.tags;

import flash.swf.Tag;
import flash.swf.TagEncoder;
import flash.swf.TagValues;

import java.nio.charset.StandardCharsets;

public class FrameLabel extends Tag
{
    public String label;
    public boolean anchor;

    public FrameLabel()
    {
        super(TagValues.stagFrameLabel);
    }

    protected byte[] encodeBody(TagEncoder encoder)
    {
        byte[] s = label.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[s.length + (anchor ? 2 : 1)];
        System.arraycopy(s, 0, out, 0, s.length);
        if (anchor)
            out[s.length + 1] = 1;
        return out;
    }
}
