// Stand-in for flash.swf.tags.PlaceObject of the external SWF library: PlaceObject, PlaceObject2 and PlaceObject3,
// with the character it places.
package flash.swf.tags;

import flash.swf.Tag;
import flash.swf.TagEncoder;

import java.util.Set;

public class PlaceObject extends Tag
{
    /** The placed character, or null when the tag only moves one. */
    public DefineTag ref;
    /** Offset of the character id in data, or -1. */
    public int refOffset = -1;

    public PlaceObject(int code)
    {
        super(code);
    }

    protected void collectReferences(Set<Tag> refs)
    {
        if (ref != null)
            refs.add(ref);
    }

    protected byte[] encodeBody(TagEncoder encoder)
    {
        byte[] body = data.clone();
        if (ref != null && refOffset >= 0)
        {
            int id = encoder.idFor(ref);
            body[refOffset] = (byte)id;
            body[refOffset + 1] = (byte)(id >> 8);
        }
        return body;
    }
}
