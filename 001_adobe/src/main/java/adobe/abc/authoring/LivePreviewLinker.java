package adobe.abc.authoring;

import adobe.abc.authoring.livePreviewClasses.LivePreviewParent;
import adobe.abc.authoring.livePreviewClasses.StopIndeterminateBar;
import adobe.asc.authoring.Util;

import flash.swf.Frame;
import flash.swf.Movie;
import flash.swf.MovieDecoder;
import flash.swf.MovieEncoder;
import flash.swf.Tag;
import flash.swf.TagDecoder;
import flash.swf.TagEncoder;
import flash.swf.tags.DefineSprite;
import flash.swf.tags.DoABC;
import flash.swf.tags.PlaceObject;
import flash.swf.tags.ShowFrame;
import flash.swf.types.Rect;

import flex2.compiler.swc.AuthSwc;
import flex2.compiler.swc.AuthSwcCache;
import flex2.compiler.swc.AuthSwcComponent;
import flex2.compiler.swc.AuthSwcLibrary;
import flex2.compiler.swc.SwcGroup;
import flex2.compiler.swc.SwcScript;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import macromedia.abc.AbcParser;
import macromedia.asc.embedding.CompilerHandler;
import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.TypeValue;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;

/**
 * Used to produce a SWF with a frame structure appropriate for live preview.
 */
public abstract class LivePreviewLinker
{
	/**
	 * All state is static, so calls are not reentrant and concurrent use from two threads would
	 * corrupt each other's results.
	 */
	private static String livePreviewXml;
	private static long swcLastModified;
	private static String linkFromSwfAbcXml;
	/**
	 * True only while linkForClassFromSwc is inside its nested linkFromSwf call; it tells
	 * linkFromSwf to leave livePreviewXml and the shared evaluator state for the caller.
	 */
	private static boolean linkFromSwfCalledFromLinkForClassFromSwc;
	private static String onStageClassname;
	private static boolean hasIndeterminateBar;
	private static boolean hasParsedAllAbcs;
	private static ContextStatics contextStatics;
	private static final String INDETERMINATE_BAR_CLASS_NAME = "fl.controls.progressBarClasses.IndeterminateBar";
	private static final String LIVE_PREVIEW_PARENT_CLASS_NAME = "fl.livepreview.LivePreviewParent";
	private static final String LIVE_PREVIEW_PARENT_CLASS_NAME2 = "flash.components.livepreview.LivePreviewParent";

	public LivePreviewLinker()
	{
	}
	
	/**
	 * Returns the XML from the last link call and clears it, so a second call returns an empty
	 * string.
	 */
	public static String getLivePreviewXml()
	{
		String temp = livePreviewXml;
		livePreviewXml = "";
		return temp;
	}
	
	/**
	 * Use this when you already know which class you want to preview.
	 * 
	 * @param swcHashStr the SWC archive which contains the indicated class
	 * @param className the class you want to preview
	 * @throws Throwable
	 */
	public static byte[] linkForClassFromSwc(String swcHashStr, String className) throws Throwable
	{
		byte[] retval = null;
		
		try
		{
			// Reset every static first, because a previous call may have thrown partway and left
			// stale values.
			livePreviewXml = "";
			linkFromSwfAbcXml = null;
			swcLastModified = 0;
			hasParsedAllAbcs = false;
			hasIndeterminateBar = false;
			onStageClassname = null;
			ABCEvaluator.resetGlobals();
			
			AuthSwcCache swcCache = new AuthSwcCache();
	        SwcGroup swcGroup = swcCache.getSwcGroupFromHashes(new String[]{swcHashStr}, true);
			String classNameAsQName = Util.dotClassnameToColonClassname(className);
	        SwcScript swcScript = (SwcScript)swcGroup.getScriptMap().get(classNameAsQName);
			AuthSwcLibrary swcLibrary = (AuthSwcLibrary)swcScript.getLibrary();
			parseAbcBlocksFromSwc(swcGroup);
			String classXML = ABCEvaluator.generateClassXML(className);
			AuthSwc swc = (AuthSwc)swcGroup.getSwc(swcHashStr);
			AuthSwcComponent swcComp = (AuthSwcComponent)swc.getComponent(classNameAsQName);
			String previewPath = swcComp.getPreview();
			
			// A component with its own preview SWF is relinked from that file; otherwise the
			// library movie is rewritten directly.
			if (previewPath != null)
			{
				linkFromSwfCalledFromLinkForClassFromSwc = true;
				byte[] bytes = swc.getArchive().getFile(previewPath).toByteArray();
				retval = linkFromSwf(bytes);
				// Cleared by hand on success and in the catch, so a later standalone linkFromSwf
				// builds its own XML again.
				linkFromSwfCalledFromLinkForClassFromSwc = false;
			}
			else
			{
				Movie movie = swcLibrary.getMovie();
				removeFinalEmptyFrame(movie);
				fixMovieForLivePreview(movie);
				TagEncoder encoder = new TagEncoder();
				MovieEncoder movieEnc = new MovieEncoder(encoder);
				movieEnc.export(movie);
				ByteArrayOutputStream retvalStream = new ByteArrayOutputStream();
				encoder.writeTo(retvalStream);
				retval = retvalStream.toByteArray();
			}
			
			// Build up the result XML.
			StringBuffer buf = new StringBuffer(1024);
			buf.append("<component id=\"");
			buf.append(swcScript.getName());
			buf.append("\" class=\"");
			buf.append(className);
			
			// The livePreviewClass attribute is only written when the preview SWF placed exactly
			// one named symbol on its first frame.
			if ((linkFromSwfAbcXml != null) && (onStageClassname != null))
			{
				buf.append("\" livePreviewClass=\"");
				buf.append(onStageClassname);
			}
			
			buf.append("\" modified=\"");
			buf.append(swcLastModified);
			buf.append("\">\n");
			
			Rect sizeRect = swcLibrary.getMovieSize();
			buf.append("<movieBounds xmin=\"");
			buf.append(sizeRect.xMin);
			buf.append("\" xmax=\"");
			buf.append(sizeRect.xMax);
			buf.append("\" ymin=\"");
			buf.append(sizeRect.yMin);
			buf.append("\" ymax=\"");
			buf.append(sizeRect.yMax);
			buf.append("\" />\n");
			
			buf.append(classXML);
			
			if (linkFromSwfAbcXml != null)
				buf.append(linkFromSwfAbcXml);
			
			buf.append("</component>\n");
			livePreviewXml = buf.toString();
		}
		catch (Throwable th)
		{
			th.printStackTrace();
			linkFromSwfCalledFromLinkForClassFromSwc = false;
    		livePreviewXml = "";
    		throw th;
    	}
		finally
		{
			// Drop parsed class data and the compiler context so the next call starts from fresh
			// type tables.
			ABCEvaluator.resetGlobals();
			linkFromSwfAbcXml = null;
			contextStatics = null;
			onStageClassname = null;
		}
		
		return retval;
	}
	
	/**
	 * This makes the live preview SWF from a SWF file. It will strip away any
	 * timeline frames and make them into one frame which imports a LivePreviewParent
	 * class. This also makes sure all frame labels are kept.
	 * 
	 * @param swfBytes a byte array containing a SWF file format
	 * @return a modified byte array which is ready for live preview viewing
	 * @throws Throwable
	 */
	public static byte[] linkFromSwf(byte[] swfBytes) throws Throwable
	{
		byte[] retval = null;
		
		try
		{
			// When nested, the outer call owns livePreviewXml and must not lose it.
			if (!linkFromSwfCalledFromLinkForClassFromSwc)
				livePreviewXml = "";
			
			linkFromSwfAbcXml = null;
			hasIndeterminateBar = false;
			hasParsedAllAbcs = false;
			onStageClassname = null;
			Movie movie = new Movie();
			MovieDecoder movieDec = new MovieDecoder(movie);
			TagDecoder tagDec = new TagDecoder(new ByteArrayInputStream(swfBytes));
			tagDec.parse(movieDec);
			removeFinalEmptyFrame(movie);
			fixMovieForLivePreview(movie);
			
			// This is so we can skip parsing all ABC tags twice.
			if (!hasParsedAllAbcs)
			{
				ABCEvaluator.resetGlobals();
				boolean parseOnStageClassname = true;
				
				// If we didn't add the live preview parent class (which we normally do), then parse
				// all ABC blocks so we can get the class data and its on-stage class.
				for (Object frameObj : movie.frames)
				{
					Frame frame = (Frame)frameObj;
					
					if (parseOnStageClassname)
					{
						// Only the first frame decides the on-stage class.
						getOnStageClassname(frame);
						parseOnStageClassname = false;
					}
					
					if (frame.doABCs.size() > 0)
						parseAbcBlocks(frame.doABCs);
				}
			}
			
			if (onStageClassname != null)
			{
				// Build up our additional XML about the SWF.
				StringBuffer buf = new StringBuffer(1024);
				buf.append("<livePreview class=\"");
				buf.append(onStageClassname);
				buf.append("\">\n");
				
				Rect sizeRect = movie.size;
				buf.append("<movieBounds xmin=\"");
				buf.append(sizeRect.xMin);
				buf.append("\" xmax=\"");
				buf.append(sizeRect.xMax);
				buf.append("\" ymin=\"");
				buf.append(sizeRect.yMin);
				buf.append("\" ymax=\"");
				buf.append(sizeRect.yMax);
				buf.append("\" />\n");
				
				String classXML = ABCEvaluator.generateClassXML(onStageClassname);
				buf.append(classXML);
				buf.append("</livePreview>\n");
				linkFromSwfAbcXml = buf.toString();
				
				if (!linkFromSwfCalledFromLinkForClassFromSwc)
					livePreviewXml = linkFromSwfAbcXml;
			}
			
			TagEncoder tagEnc = new TagEncoder();
			MovieEncoder movieEnc = new MovieEncoder(tagEnc);
			movieEnc.export(movie);
			ByteArrayOutputStream retvalStream = new ByteArrayOutputStream();
			tagEnc.writeTo(retvalStream);
			retval = retvalStream.toByteArray();
		}
		catch (Throwable th)
		{
			th.printStackTrace();
			
			if (!linkFromSwfCalledFromLinkForClassFromSwc)
				livePreviewXml = "";
			
			linkFromSwfAbcXml = null;
    		throw th;
    	}
		finally
		{
			// Nested calls keep the parsed classes and onStageClassname, since the outer call
			// still reads them after this returns.
			if (!linkFromSwfCalledFromLinkForClassFromSwc)
			{
				ABCEvaluator.resetGlobals();
				linkFromSwfAbcXml = null;
				contextStatics = null;
				onStageClassname = null;
			}
		}
		
		return retval;
	}
	
	/**
	 * The compiler context is created once per link and reused across all ABC blocks so types
	 * defined in one block resolve in later ones.
	 */
	private static void initAsc()
	{
		if (contextStatics == null)
		{
			TypeValue.init();
			ObjectValue.init();
			contextStatics = new ContextStatics();
			contextStatics.handler = new CompilerHandler();
		}
	}
	
	private static void parseAbcBlocksFromSwc(SwcGroup swcGroup)
	{
		initAsc();

		for (Object key : swcGroup.getQNames())
		{
			String classNameAsQName = key.toString();
			SwcScript script = (SwcScript)swcGroup.getScriptMap().get(classNameAsQName);
			
			// Stops the whole scan, not just this name, so later scripts are not parsed and
			// swcLastModified may be low.
			if (script == null)
				return;
			
			// The component's modified stamp is the newest of all its scripts.
			if (script.getLastModified() > swcLastModified)
				swcLastModified = script.getLastModified();
			
			DoABC abcTag = script.getDoABC();
			
			if (abcTag != null)
			{
				Context cx = new Context(contextStatics);
				AbcParser parser = new AbcParser(cx, abcTag.abc);
				parser.parseAbc().evaluate(cx, new ABCEvaluator(true));
			}
		}
		
		hasIndeterminateBar = (ABCEvaluator.globalClassInfoMap.get(INDETERMINATE_BAR_CLASS_NAME) != null);
		hasParsedAllAbcs = true;
	}
	
	private static void parseAbcBlocks(List doABCs)
	{
		initAsc();
		
		for (Object abcTagObj : doABCs)
		{
			DoABC abcTag = (DoABC)abcTagObj;
			
			if (abcTag != null)
			{
				Context cx = new Context(contextStatics);
				AbcParser parser = new AbcParser(cx, abcTag.abc);
				parser.parseAbc().evaluate(cx, new ABCEvaluator(true));
			}
		}
	}
	
	/**
	 * Drops the last frame only when it carries nothing at all; returns whether a frame was
	 * removed. An empty movie is left as is.
	 */
	private static boolean removeFinalEmptyFrame(Movie movie)
	{
		int numFrames = movie.frames.size();
		mainBlock:
		{
			if (numFrames - 1 < 0)
				break mainBlock;
			
			Frame frame = (Frame)movie.frames.get(numFrames - 1);
			
			if (!frame.doActions.isEmpty() ||
				!frame.controlTags.isEmpty() ||
				(frame.label != null) ||
				!frame.imports.isEmpty() ||
				frame.hasExports() ||
				!frame.doABCs.isEmpty() ||
				(frame.symbolClass.topLevelClass != null) ||
				!frame.symbolClass.class2tag.isEmpty() ||
				!frame.fonts.isEmpty())
			{
				break mainBlock;
			}
			
			movie.frames.remove(numFrames - 1);
			return true;
		}

		return false;
	}
	
	/**
	 * Fix the supplied movie so that it is ready for live preview. This will either make a
	 * LivePreviewParent class for you if it didn't already add a preview parent to the SWF
	 * by itself.
	 * 
	 * @param movie
	 */
	private static void fixMovieForLivePreview(Movie movie)
	{
		// AS1/AS2 movies are returned unchanged.
		if (!movie.fileAttributes.actionScript3)
			return;
		
		// A movie whose document class is already the preview parent gets it detached from the
		// root and then rebuilt as a symbol below; a movie exporting that class from any frame is
		// left untouched.
		if ((movie.topLevelClass != null) &&
			(movie.topLevelClass.equals(LIVE_PREVIEW_PARENT_CLASS_NAME) ||
			 movie.topLevelClass.equals(LIVE_PREVIEW_PARENT_CLASS_NAME2)))
		{
			movie.topLevelClass = null;
		}
		else
		{
			for (Object frameObj : movie.frames)
			{
				Frame frame = (Frame)frameObj;
				
				if (frame.symbolClass.class2tag.containsKey(LIVE_PREVIEW_PARENT_CLASS_NAME) ||
					frame.symbolClass.class2tag.containsKey(LIVE_PREVIEW_PARENT_CLASS_NAME2))
				{
					return;
				}
			}
		}
		
		// Clears class data so the frames parsed below are the only ones seen.
		ABCEvaluator.resetGlobals();
		DefineSprite frameGotoHelper = new DefineSprite();
		frameGotoHelper.name = LIVE_PREVIEW_PARENT_CLASS_NAME;
		// The helper sprite replays the original timeline, one frame per original frame, so labels
		// and control tags stay reachable by gotos.
		frameGotoHelper.framecount = movie.frames.size();
		Frame replacementFrame = null;
		Frame hasIndeterminateBarFrame = null;
		
		// Keep the other important bits of every frame (frame labels, imports, ABCs, fonts and symbol classes).
		for (Object frameObj : movie.frames)
		{
			Frame frame = (Frame)frameObj;
			
			if (frame.label != null)
				frameGotoHelper.tagList.frameLabel(frame.label);
			
			// Each frame's ABC is searched for the indeterminate bar until it is found.
			if ((!hasParsedAllAbcs) && (frame.doABCs.size() > 0))
			{
				parseAbcBlocks(frame.doABCs);
				
				if (!hasIndeterminateBar)
				{
					hasIndeterminateBar = (ABCEvaluator.globalClassInfoMap.get(INDETERMINATE_BAR_CLASS_NAME) != null);
					
					if (hasIndeterminateBar)
						hasIndeterminateBarFrame = frame;
				}
			}
			
			frameGotoHelper.tagList.tags.addAll(frame.controlTags);
			frameGotoHelper.tagList.showFrame(new ShowFrame());
			
			if (replacementFrame != null)
			{
				replacementFrame.imports.addAll(frame.imports);
				replacementFrame.doABCs.addAll(frame.doABCs);
				replacementFrame.fonts.addAll(frame.fonts);
				replacementFrame.symbolClass.class2tag.putAll(frame.symbolClass.class2tag);
			}
			else
			{
				// The first frame becomes the single output frame; its placements decide the
				// on-stage class before its control tags are cleared.
				getOnStageClassname(frame);
				replacementFrame = frame;
				replacementFrame.label = null;
				replacementFrame.controlTags.clear();
				DoABC doABC = new DoABC("", 1);
				doABC.abc = LivePreviewParent.ABC_BYTES;
				// Inserted first so the preview parent class is defined before the frame's own
				// ABC.
				replacementFrame.doABCs.add(0, doABC);
			}
		}
		
		hasParsedAllAbcs = true;
		movie.frames.clear();
		
		// The replacement frame becomes the only frame and gets our goto helper class.
		movie.frames.add(replacementFrame);
		// Binding the helper sprite to the preview parent class name makes it that class's
		// instance.
		replacementFrame.symbolClass.class2tag.put(frameGotoHelper.name, frameGotoHelper);
		
		if (hasIndeterminateBar)
		{
			// Every frame's ABCs now sit in the merged frame, so the stopper goes there, after them.
			DoABC stopIndeterminateBarABC = new DoABC("", 1);
			stopIndeterminateBarABC.abc = StopIndeterminateBar.ABC_BYTES;
			replacementFrame.doABCs.add(stopIndeterminateBarABC);
		}
	}
	
	/**
	 * Sets onStageClassname to the symbol placed by the frame's only PlaceObject; zero or several
	 * placements, or an unnamed one, leave it null.
	 */
	private static void getOnStageClassname(Frame frame)
	{
		onStageClassname = null;
		int numPlacements = 0;
		
		for (Object tagObj : frame.controlTags)
		{
			Tag tag = (Tag)tagObj;
			
			if (tag instanceof PlaceObject)
			{
				if (++numPlacements > 1)
				{
					onStageClassname = null;
					break;
				}
				
				PlaceObject po = (PlaceObject)tag;
				
				if (po.ref != null)
					onStageClassname = po.ref.name;
			}
		}
	}
}
