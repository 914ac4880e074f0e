// Stand-in for flash.swf.Movie of the external SWF library: a decoded SWF (header values, movie-wide tags, frames).
package flash.swf;

import flash.swf.tags.FileAttributes;
import flash.swf.types.Rect;

import java.util.ArrayList;
import java.util.List;

public class Movie
{
    public int version;
    public boolean compressed;
    public Rect size;
    /** Frame rate as 8.8 fixed point. */
    public int framerate;
    public FileAttributes fileAttributes;
    /** Class of the root timeline (SymbolClass id 0). */
    public String topLevelClass;
    /** Movie-wide tags (background colour, metadata, script limits, debugger, ...), kept as read. */
    public List<Tag> headerTags = new ArrayList<Tag>();
    public List<Frame> frames = new ArrayList<Frame>();

    public Movie()
    {
    }
}
