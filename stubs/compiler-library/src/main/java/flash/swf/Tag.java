// Stand-in for flash.swf.Tag of the external SWF library: one SWF tag. A tag keeps its body bytes;
// the character ids inside them are kept as references (offset and tag) so the encoder can renumber them.
package flash.swf;

import flash.swf.tags.DefineTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Tag
{
    public int code;

    /** Body bytes (for a DefineTag: the bytes after its own character id). */
    public byte[] data = new byte[0];

    /** Offsets in data of 16-bit character ids, and the tags they name (null: kept as read). */
    protected final List<Integer> refOffsets = new ArrayList<Integer>();
    protected final List<DefineTag> refTags = new ArrayList<DefineTag>();

    public Tag(int code)
    {
        this.code = code;
    }

    public Tag(int code, byte[] data)
    {
        this.code = code;
        this.data = data;
    }

    public void addReference(int offset, DefineTag tag)
    {
        refOffsets.add(offset);
        refTags.add(tag);
    }

    /** The tags this one uses, each once. */
    public Iterator<Tag> getReferences()
    {
        Set<Tag> refs = new LinkedHashSet<Tag>();
        collectReferences(refs);
        refs.remove(this);
        return refs.iterator();
    }

    protected void collectReferences(Set<Tag> refs)
    {
        for (DefineTag t : refTags)
        {
            if (t != null)
                refs.add(t);
        }
    }

    /** The body with every known reference rewritten to the encoder's id for it. */
    protected byte[] encodeBody(TagEncoder encoder)
    {
        byte[] body = data.clone();
        for (int i = 0; i < refOffsets.size(); i++)
        {
            DefineTag t = refTags.get(i);
            if (t != null)
            {
                int id = encoder.idFor(t);
                int off = refOffsets.get(i);
                body[off] = (byte)id;
                body[off + 1] = (byte)(id >> 8);
            }
        }
        return body;
    }

    protected void encode(TagEncoder encoder)
    {
        encoder.writeTag(code, encodeBody(encoder));
    }
}
