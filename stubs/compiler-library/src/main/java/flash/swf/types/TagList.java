// Stand-in for flash.swf.types.TagList of the external SWF library: the timeline tags of a DefineSprite.
package flash.swf.types;

import flash.swf.Tag;
import flash.swf.tags.FrameLabel;
import flash.swf.tags.ShowFrame;

import java.util.ArrayList;
import java.util.List;

public class TagList
{
    public List<Tag> tags = new ArrayList<Tag>();

    public void frameLabel(FrameLabel tag)
    {
        tags.add(tag);
    }

    public void showFrame(ShowFrame tag)
    {
        tags.add(tag);
    }
}
