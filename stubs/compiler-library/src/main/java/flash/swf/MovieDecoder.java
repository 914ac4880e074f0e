// Stand-in for flash.swf.MovieDecoder of the external SWF library: sorts decoded tags into a Movie and its frames.
package flash.swf;

import flash.swf.tags.DefineTag;
import flash.swf.tags.DoABC;
import flash.swf.tags.ExportAssets;
import flash.swf.tags.FileAttributes;
import flash.swf.tags.FrameLabel;
import flash.swf.tags.ShowFrame;
import flash.swf.tags.SymbolClass;

public class MovieDecoder implements TagHandler
{
    private final Movie movie;
    private Frame frame = new Frame();
    private boolean frameUsed;

    public MovieDecoder(Movie movie)
    {
        this.movie = movie;
    }

    public void header(Header header)
    {
        movie.version = header.version;
        movie.compressed = header.compressed;
        movie.size = header.size;
        movie.framerate = header.rate;
        movie.fileAttributes = new FileAttributes();
    }

    /**
     * Here every tag arrives through this one method and is sorted by its code, whereas the
     * library's MovieDecoder receives a separate typed callback for each tag kind.
     */
    public void tag(Tag tag)
    {
        frameUsed = true;
        switch (tag.code)
        {
            case TagValues.stagShowFrame:
                movie.frames.add(frame);
                frame = new Frame();
                frameUsed = false;
                return;
            case TagValues.stagFileAttributes:
                movie.fileAttributes = (FileAttributes)tag;
                return;
            case TagValues.stagSetBackgroundColor:
            case TagValues.stagJPEGTables:
            case TagValues.stagProtect:
            case TagValues.stagProductInfo:
            case TagValues.stagEnableDebugger:
            case TagValues.stagEnableDebugger2:
            case TagValues.stagDebugID:
            case TagValues.stagScriptLimits:
            case TagValues.stagMetadata:
            case TagValues.stagDefineSceneAndFrameLabelData:
                movie.headerTags.add(tag);
                return;
            case TagValues.stagFrameLabel:
                frame.label = (FrameLabel)tag;
                return;
            case TagValues.stagDoABC:
            case TagValues.stagDoABC2:
                frame.doABCs.add((DoABC)tag);
                return;
            case TagValues.stagSymbolClass:
                SymbolClass sc = (SymbolClass)tag;
                frame.symbolClass.class2tag.putAll(sc.class2tag);
                if (sc.topLevelClass != null)
                {
                    frame.symbolClass.topLevelClass = sc.topLevelClass;
                    movie.topLevelClass = sc.topLevelClass;
                }
                return;
            case TagValues.stagExportAssets:
                frame.exports.putAll(((ExportAssets)tag).exports);
                return;
            case TagValues.stagImportAssets:
            case TagValues.stagImportAssets2:
                frame.imports.add(tag);
                return;
            case TagValues.stagDoAction:
            case TagValues.stagDoInitAction:
                frame.doActions.add(tag);
                return;
            case TagValues.stagDefineFont:
            case TagValues.stagDefineFont2:
            case TagValues.stagDefineFont3:
            case TagValues.stagDefineFont4:
                frame.fonts.add(tag);
                return;
        }
        if (tag instanceof DefineTag)
            frame.defineTags.add(tag);
        else
            frame.controlTags.add(tag);
    }

    public void finish()
    {
        if (frameUsed)
            movie.frames.add(frame);
        frame = new Frame();
        frameUsed = false;
    }
}
