/*
 * Extends the SWF movie encoder so that each defined tag of a reportable kind also yields a
 * size-report entry for the authoring handler. Callers first set the current class name and reset
 * the ID counter with startSizeReportForTag, then tags are defined. define classifies each tag by
 * its code and measures the encoder's byte position before and after the normal encoding. It then
 * passes the type, class name, ID label and size to addSizeReportEntry. sizeReportID is state
 * shared between define calls and is restored at the end of each call.
 */
package adobe.swf.authoring;

import adobe.asc.authoring.AuthCompilerHandler;

import flash.swf.MovieEncoder;
import flash.swf.Tag;
import flash.swf.TagValues;

public class AuthMovieEncoder extends MovieEncoder
{
	/**
	 * This is the same object passed to the superclass, kept here so define can read its byte
	 * position.
	 */
	private AuthTagEncoder tagEncoder;
	private AuthCompilerHandler authHandler;

	public AuthMovieEncoder(AuthTagEncoder tagEncoder, AuthCompilerHandler authHandler)
    {
        super(tagEncoder);
        
        this.tagEncoder = tagEncoder;
        this.authHandler = authHandler;
    }
    
    /**
     * Set by startSizeReportForTag and put into every entry until the next call; it is null until
     * that first call.
     */
    private String sizeReportClassName;
    /**
     * ID used to label the entry of the tag being defined; define saves and restores it around
     * each call.
     */
    private int sizeReportID;
    /**
     * Next ID to hand out, reset to 0 for each class.
     */
    private int sizeReportNextID;
    
    /**
     * Must be called before a class's tags are defined; otherwise entries carry the previous class
     * name and IDs keep counting from where they stopped.
     */
    public void startSizeReportForTag(String className)
    {
        sizeReportClassName = className;
        sizeReportNextID = 0;
    }
    
    private static final int SIZE_REPORT_TYPE_NONE = -1;
    private static final int SIZE_REPORT_TYPE_FRAME = 0;
    private static final int SIZE_REPORT_TYPE_ACTIONSCRIPT = 1;
    private static final int SIZE_REPORT_TYPE_SHAPE = 2;
    private static final int SIZE_REPORT_TYPE_MORPH_SHAPE = 3;
    private static final int SIZE_REPORT_TYPE_TEXT = 4;
    private static final int SIZE_REPORT_TYPE_FONT = 5;
    private static final int SIZE_REPORT_TYPE_VIDEO = 6;
    private static final int SIZE_REPORT_TYPE_IMAGE = 7;
    private static final int SIZE_REPORT_TYPE_SOUND = 8;
    private static final int SIZE_REPORT_TYPE_METADATA = 9;
    private static final int SIZE_REPORT_TYPE_BINARY_DATA = 10;
    private static final int SIZE_REPORT_TYPE_SYMBOL = 11;
    
	// Override of define(Tag tag) from MovieEncoder
	@Override
	public void define(Tag tag)
	{
		int sizeReportType = SIZE_REPORT_TYPE_NONE;
        // Restored at the end so the ID assigned below lasts only for this tag's entry; shape,
        // morph-shape and text tags assign none and are reported under whatever ID is current when
        // define is entered.
        int saveSizeReportID = sizeReportID;
        
		switch (tag.code)
		{
            case TagValues.stagDefineBits:                        
            case TagValues.stagDefineBitsLossless:
            case TagValues.stagDefineBitsJPEG2:
            case TagValues.stagDefineBitsJPEG3:
            case TagValues.stagDefineBitsLossless2:
                sizeReportType = SIZE_REPORT_TYPE_IMAGE;            
                // Image, sound, symbol, font and binary-data tags take a fresh ID, so after
                // startSizeReportForTag they get 0, 1, 2 in the order they are defined.
                sizeReportID = sizeReportNextID++;
                break;
            case TagValues.stagDefineShape:
            case TagValues.stagDefineShape2:
            case TagValues.stagDefineShape3:
            case TagValues.stagDefineShape4:                         
                sizeReportType = SIZE_REPORT_TYPE_SHAPE;            
                break;     
            case TagValues.stagDefineSound:
                sizeReportType = SIZE_REPORT_TYPE_SOUND;
                sizeReportID = sizeReportNextID++;                
                break;                       
            case TagValues.stagDefineButton:
            case TagValues.stagDefineButton2:
            case TagValues.stagDefineSprite:
                sizeReportType = SIZE_REPORT_TYPE_SYMBOL;
                sizeReportID = sizeReportNextID++;
                break;

            case TagValues.stagDefineMorphShape:
            case TagValues.stagDefineMorphShape2:
                sizeReportType = SIZE_REPORT_TYPE_MORPH_SHAPE;
                break;

            case TagValues.stagDefineFont:
            case TagValues.stagDefineFont2:
            case TagValues.stagDefineFont3:
            case TagValues.stagDefineFont4:
                sizeReportType = SIZE_REPORT_TYPE_FONT;            
                sizeReportID = sizeReportNextID++;
                break;        
            case TagValues.stagDefineText:
            case TagValues.stagDefineText2:
            case TagValues.stagDefineEditText:
                sizeReportType = SIZE_REPORT_TYPE_TEXT;
                break;              
                
            case TagValues.stagDefineBinaryData:
                sizeReportType = SIZE_REPORT_TYPE_BINARY_DATA;            
                sizeReportID = sizeReportNextID++;
                break;                
		}

		final int POSITION_UNKNOWN = -1;
		int tagRecordPosition = POSITION_UNKNOWN;
        
		// Only reported non-symbol tags are measured, so symbol entries end up with size 1 below.
		if ((sizeReportType == SIZE_REPORT_TYPE_SYMBOL) || (sizeReportType == SIZE_REPORT_TYPE_NONE))
        {
            // we don't care about a tag's start position
        }
        else
        {
		    tagRecordPosition = tagEncoder.getPos();
        }

		// call the normal define method...
		super.define(tag);

		if (sizeReportType != SIZE_REPORT_TYPE_NONE)
		{
     		// Example: a shape tag that starts at position 200 and whose encoding ends at 1,400 is
     		// reported with size 1,200.
     		int size = 1;
            
			if (tagRecordPosition > POSITION_UNKNOWN)
            {
			    size = tagEncoder.getPos() - tagRecordPosition;
            }

            // ID 0 gives an empty label and ID 3 gives "3", so the first numbered tag of a class
            // carries no number.
            String name =  (sizeReportID == 0) ? "" : Integer.toString(sizeReportID);

            authHandler.addSizeReportEntry(sizeReportType, sizeReportClassName, name, size);
		}

		sizeReportID = saveSizeReportID;
	}
}
