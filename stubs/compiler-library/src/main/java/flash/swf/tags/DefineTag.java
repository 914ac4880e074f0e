// Stand-in for flash.swf.tags.DefineTag of the external SWF library: a tag that defines a character
// (shape, bitmap, font, sprite, sound, ...), with the tags attached to it (font info, align zones, button sounds, ...).
package flash.swf.tags;

import flash.swf.Tag;
import flash.swf.TagEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DefineTag extends Tag
{
    /** Class or export name bound to the character, if any. */
    public String name;
    /** Character id in the SWF it was read from. */
    public int id;
    /** Tags that refer to this character and travel with it, written right after it. */
    public List<Tag> attached = new ArrayList<Tag>();

    public DefineTag(int code)
    {
        super(code);
    }

    protected void collectReferences(Set<Tag> refs)
    {
        super.collectReferences(refs);
        for (Tag t : attached)
        {
            for (java.util.Iterator<Tag> it = t.getReferences(); it.hasNext(); )
                refs.add(it.next());
        }
    }

    protected byte[] encodeBody(TagEncoder encoder)
    {
        byte[] body = super.encodeBody(encoder);
        byte[] out = new byte[body.length + 2];
        int newId = encoder.idFor(this);
        out[0] = (byte)newId;
        out[1] = (byte)(newId >> 8);
        System.arraycopy(body, 0, out, 2, body.length);
        return out;
    }

    protected void encode(TagEncoder encoder)
    {
        super.encode(encoder);
        for (Tag t : attached)
            encoder.writeTag(t);
    }
}
