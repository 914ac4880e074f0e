// Stand-in for flash.swf.MovieEncoder of the external SWF library: writes a Movie, or single characters with
// the characters they use, through a TagEncoder.
package flash.swf;

import flash.swf.tags.DefineTag;
import flash.swf.tags.ExportAssets;
import flash.swf.tags.ShowFrame;
import flash.swf.tags.SymbolClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MovieEncoder
{
    protected TagEncoder encoder;

    public MovieEncoder(TagEncoder encoder)
    {
        this.encoder = encoder;
    }

    /** Writes a character once, after the characters it uses. */
    public void define(Tag tag)
    {
        if (tag instanceof DefineTag && !encoder.markDefined((DefineTag)tag))
            return;
        List<Tag> refs = new ArrayList<Tag>();
        for (Iterator<Tag> it = tag.getReferences(); it.hasNext(); )
            refs.add(it.next());
        for (Tag ref : refs)
            define(ref);
        encoder.writeTag(tag);
    }

    private void defineReferences(Tag tag)
    {
        for (Iterator<Tag> it = tag.getReferences(); it.hasNext(); )
            define(it.next());
    }

    public void export(Movie movie)
    {
        Header header = new Header();
        header.compressed = movie.compressed;
        header.version = movie.version;
        header.size = movie.size;
        header.rate = movie.framerate;
        header.framecount = movie.frames.size();
        encoder.header(header);

        if (movie.fileAttributes != null && movie.version >= 8)
            encoder.writeTag(movie.fileAttributes);
        for (Tag t : movie.headerTags)
            encoder.writeTag(t);

        boolean topLevelWritten = false;
        for (Frame frame : movie.frames)
        {
            if (frame.label != null)
                encoder.writeTag(frame.label);
            for (Tag t : frame.imports)
                encoder.writeTag(t);
            for (Tag t : frame.defineTags)
                define(t);
            for (Tag t : frame.fonts)
                define(t);
            if (frame.hasExports())
            {
                ExportAssets ea = new ExportAssets();
                ea.exports.putAll(frame.exports);
                defineReferences(ea);
                encoder.writeTag(ea);
            }
            for (Tag t : frame.doABCs)
                encoder.writeTag(t);

            SymbolClass sc = new SymbolClass();
            sc.class2tag.putAll(frame.symbolClass.class2tag);
            if (movie.topLevelClass != null && !topLevelWritten
                && (frame.symbolClass.topLevelClass != null || frame == movie.frames.get(movie.frames.size() - 1)))
            {
                sc.topLevelClass = movie.topLevelClass;
                topLevelWritten = true;
            }
            if (!sc.class2tag.isEmpty() || sc.topLevelClass != null)
            {
                defineReferences(sc);
                encoder.writeTag(sc);
            }

            for (Tag t : frame.controlTags)
            {
                defineReferences(t);
                encoder.writeTag(t);
            }
            for (Tag t : frame.doActions)
            {
                defineReferences(t);
                encoder.writeTag(t);
            }
            encoder.writeTag(new ShowFrame());
        }
        encoder.writeTag(TagValues.stagEnd, new byte[0]);
    }
}
