// Stand-in for flash.swf.tags.ShowFrame of the external SWF library: the end of a frame.
package flash.swf.tags;

import flash.swf.Tag;
import flash.swf.TagValues;

public class ShowFrame extends Tag
{
    public ShowFrame()
    {
        super(TagValues.stagShowFrame);
    }
}
