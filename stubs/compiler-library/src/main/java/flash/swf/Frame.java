// Stand-in for flash.swf.Frame of the external SWF library: the tags of one SWF frame, sorted by kind.
package flash.swf;

import flash.swf.tags.DefineTag;
import flash.swf.tags.FrameLabel;
import flash.swf.tags.SymbolClass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Frame
{
    /** Define tags first read in this frame (each is also reached through the tags that use it). */
    public List<Tag> defineTags = new ArrayList<Tag>();
    /** PlaceObject, RemoveObject, sound and other timeline tags, in order. */
    public List<Tag> controlTags = new ArrayList<Tag>();
    public List<Tag> doActions = new ArrayList<Tag>();
    public List<Tag> doABCs = new ArrayList<Tag>();
    public List<Tag> imports = new ArrayList<Tag>();
    public List<Tag> fonts = new ArrayList<Tag>();
    /** Export name to tag (ExportAssets). */
    public Map<String, DefineTag> exports = new LinkedHashMap<String, DefineTag>();
    public FrameLabel label;
    public SymbolClass symbolClass = new SymbolClass();

    public boolean hasExports()
    {
        return !exports.isEmpty();
    }
}
