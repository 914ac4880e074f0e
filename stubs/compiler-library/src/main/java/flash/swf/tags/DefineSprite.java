// Stand-in for flash.swf.tags.DefineSprite of the external SWF library: a movie clip with its own timeline.
package flash.swf.tags;

import flash.swf.Tag;
import flash.swf.TagEncoder;
import flash.swf.TagValues;
import flash.swf.types.TagList;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Set;

public class DefineSprite extends DefineTag
{
    public int framecount;
    public TagList tagList = new TagList();

    public DefineSprite()
    {
        super(TagValues.stagDefineSprite);
    }

    protected void collectReferences(Set<Tag> refs)
    {
        super.collectReferences(refs);
        for (Tag t : tagList.tags)
        {
            for (Iterator<Tag> it = t.getReferences(); it.hasNext(); )
                refs.add(it.next());
        }
    }

    protected byte[] encodeBody(TagEncoder encoder)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int newId = encoder.idFor(this);
        out.write(newId);
        out.write(newId >> 8);
        out.write(framecount);
        out.write(framecount >> 8);
        for (Tag t : tagList.tags)
            encoder.writeTag(t, out);
        out.write(0);
        out.write(0);
        return out.toByteArray();
    }
}
