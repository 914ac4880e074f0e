package adobe.asc.authoring;
import adobe.asc.authoring.actions.UIAction;
import adobe.asc.authoring.actions.UIActionComment;
import adobe.asc.authoring.actions.UIActionList;
import adobe.asc.authoring.rsl.RSLClassInfo;
import adobe.asc.authoring.rsl.RSLInfo;
import adobe.swf.authoring.AuthMovieEncoder;
import adobe.swf.authoring.AuthTagEncoder;
import flash.swf.tags.DefineTag;
import flash.swf.tags.DoABC;

import flex2.compiler.AssetInfo;
import flex2.compiler.abc.MetaData;
import flex2.compiler.as3.Extension;
import flex2.compiler.as3.reflect.TypeTable;
import flex2.compiler.swc.AuthSwc;
import flex2.compiler.util.ThreadLocalToolkit;
import flex2.tools.PreLink;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import macromedia.asc.embedding.avmplus.ClassBuilder;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.CommentNode;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.semantics.CodeGenerator;
import macromedia.asc.util.ByteList;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
import macromedia.asc.util.ObjectList;
import macromedia.asc.util.graph.Vertex;

public class AuthBatchCompiler
{
	private static ContextStatics contextStatics;
	private static MainCompilerPlug mainplug;
	private static ObjectList<AuthCompilerPlug> plugs;
	private static PlugDependencyGraph dependencyGraph;
	private static AuthSwc swcForExport;
	private static ArrayList<ABCToParse> abcToParse;
	private static ArrayList<DoABC> doABCsToOptimize;
	private static ArrayList<DoABC> doABCsToOptimizeLoaderFrame;
	private static ArrayList<DoABC> doABCsToOptimizeRSLLoader; // the DoABCs of the RSL preloader plugs
	private static ArrayList<Extension> compilerExtensions;
	private static TypeTable typeTable;
	private static AuthMovieEncoder authMovieEncoder;
	private static AuthTagEncoder authTagEncoder;
	private static Map<String, SwfTagBlockInfo> swfTagMap;
	private static List<SwfTagBlockInfo> swfTagList;
	private static Map<String, AuthCompilerPlug> findDefinitionCache;
	private static Set<String> flaLibraryLinkageClasses;
	private static boolean rslPreloadingRequired;
	private static Map<String, RSLInfo> extLibPathSwcsUsed;
	private static Map<String, List<RSLClassInfo>> rslClassMap;
	private static AuthCompilerPlug contentSWFPlug;
	private static File flashConfigDir = null;

	/**
	 * Per-class record of one DefineTag to export; at most one exists per class name, and its
	 * frame flags only ever widen as more plugs reference the class.
	 */
	static class SwfTagBlockInfo
	{
		public String className;
		public DefineTag tag;
		public boolean inLoaderFrame;
		public boolean exportInFirstFrame;
		public boolean tagExported;
		public Set<DefineTag> swfTagDependencies;

		public SwfTagBlockInfo(String className, DefineTag tag, AuthCompilerPlug plug, Set<DefineTag> swfTagDependencies)
		{
			this.className = className;
			this.tag = tag;
			this.inLoaderFrame = plug.inLoaderFrame;
			this.exportInFirstFrame = plug.exportInFirstFrame;
			// Set once the tag bytes have been written; later requests for the same class then
			// only repeat the id and name, not the bytes.
			this.tagExported = false;
			this.swfTagDependencies = swfTagDependencies;
		}
	}

	// abc to be parsed later: either raw bytes or an already parsed program node from a SWC
	static class ABCToParse
	{
		public Context context;
		public ByteList bytes;
		public ProgramNode pnode;
		public boolean isSwc;

		/**
		 * Raw bytes from code generation; pnode stays null until the bytes are parsed.
		 */
		public ABCToParse(Context context, ByteList bytes)
		{
			this.context = context;
			this.bytes = bytes;
			this.isSwc = false;
		}

		/**
		 * SWC input arrives already parsed, so bytes stays null.
		 */
		public ABCToParse(Context context, ProgramNode pnode)
		{
			this.context = context;
			this.pnode = pnode;
			this.isSwc = true;
		}
	}

	/**
	 * uiactionEvaluate - there is no try/catch block in this method,
	 * so exceptions pass on to the caller.
	 */
	private static String uiactionEvaluate(Context cx, ProgramNode pn) throws Throwable
	{
		UIActionsEvaluator evaluator = new UIActionsEvaluator(cx);

		evaluator.evaluate(cx, pn);
		ObjectList<CommentNode> list = cx.getComments();
		UIActionList actionList = evaluator.getActionList();

		// now insert the comments into the action list at the correct location.
		for (ListIterator<CommentNode> p = (ListIterator<CommentNode>)list.listIterator(); p.hasNext();)
		{
			CommentNode cn = p.next();
			int pos = cn.getPosition();
			int posEnd = pos; // end position of the comment text

			UIActionComment uiComment = new UIActionComment();

			String commentText = cn.toString();

			// An empty comment falls back to its bare token and keeps pos unchanged; no source
			// text is read.
			if (commentText.length() == 0)
			{ // empty comment text - use the bare comment token
				switch(cn.getType())
				{
					case -131: // line comment
						commentText = "//";
						break;
					case -130: // block comment
						commentText = "/**/";
						break;
				}
			}
			else
			{
				// A negative position means no source location, so the text from toString() is
				// kept as it is.
				if (pos > -1)
				{			
					// now adjust for the correct start and end position
					String srcCode = cx.input.source();					
					switch(cn.getType())
					{
						case -131: // line comment
							// look for the comment start-token at the position or just before it
							if (pos > -1 && pos < srcCode.length() - 2)
							{
								if (!(srcCode.charAt(pos) == '/' && srcCode.charAt(pos+1) == '/'))
								{
									int prevPos = pos - 1;
									if (prevPos > -1 && prevPos < srcCode.length() - 2 &&
										srcCode.charAt(prevPos) == '/' && srcCode.charAt(prevPos+1) == '/')
									{
										pos = prevPos;
									}
								}
							}
							// the line comment ends at the carriage return
							posEnd = srcCode.indexOf('\r', pos);
							break;
						case -130: // block comment
							{
								int prevPos = pos - 1;
								if (prevPos > -1 && prevPos < srcCode.length() - 2 &&
									srcCode.charAt(prevPos) == '/' && srcCode.charAt(prevPos+1) == '*')
								{
									pos = prevPos;
								}
							}
							posEnd = srcCode.indexOf("*/", pos) + 2;
							break;
						default:
							break;
					}
					
					// make sure we're still in range
					if (posEnd > -1)
					{
						String multiLine = srcCode.substring(pos, posEnd);
						String correctString = "";
						// Each backslash followed by "00" adds "/x00" and skips the two zeros. For
						// the source text a\00b the result is a/x00\b, because the backslash
						// itself is still appended after the insert.
						for (int index = 0; index < multiLine.length(); ++index)
						{
							switch (multiLine.charAt(index))
							{
								case '\\':
									{
										int j = index + 1;										
										if (j < multiLine.length())
										{
											if (multiLine.charAt(j) == '0')
											{
												j = j + 1;
												if (j < multiLine.length())
												{
													if (multiLine.charAt(j) == '0')
													{
														index = j;
														correctString = correctString + "/x00";
													}
												}
											}
										}
									}
									break;
								default:
									break;
							}
							correctString = correctString + multiLine.charAt(index);
						}
						commentText = correctString;
					}
				}
			}

			uiComment.SetComment(commentText);

			int curPos = -1;
			if (actionList != null)
			{
				int size = actionList.size();
				if (size > 0)
				{
					curPos = actionList.lastElement().GetNodeStartPosition();
				}

				// If pos is past the last action's start, the comment is appended at once. With an
				// empty list curPos stays -1, the loop below runs zero times, and the comment is
				// dropped.
				if (curPos != -1 && pos > curPos)
				{ // we're past the end of the list - just tack this on...
					actionList.add(uiComment);
				}
				else
				{ // somewhere in the middle of the list... go through and find out where this comment belongs
					for (int i = 0; i < actionList.size(); i++)
					{
						UIAction action = (UIAction)actionList.elementAt(i);
						curPos = action.GetNodeStartPosition();
						if (pos < curPos)
						{ // current comment goes before the action we're pointing at.
							actionList.insertElementAt(uiComment, i);
							break;
						}
						else if (action.GetActionType() == UIAction.kCallFunction && 
									action.GetNodeEndPosition() > pos)
						{//if the comment is in the call function branch, don't add it into call on function node.
							break;
						}
					}
				}

			} // end if actionlist is not null

		}

		// Each action writes its own XML, so the order of actionList, comments included, is the
		// order of the output.
		String xml = "<?xml version=\"1.0\"?> <UIActionList> ";

		if (actionList != null)
			for (int i = 0; i < actionList.size(); i++)
				xml += ((UIAction)actionList.elementAt(i)).toXML();

		xml += " </UIActionList>";

		return xml;
	}

	/**
	 * Compares dot-form names, so a colon-qualified name and a dotted name for the same class
	 * match. The walk stops at the first base that is not a ClassBuilder and returns false there.
	 */
	private static boolean isSubclass(macromedia.asc.semantics.QName classname, 
										ClassBuilder cb)
	{
		String dot_classname = Util.colonClassnameToDotClassname(cb.classname.toString());

		// first strip the ns (':') off of the Qname, then strip off all other ':'s
		// to turn it into a DOT classname.
		String dot_basename = Util.colonClassnameToDotClassname(classname.toString());

		// same class
		if (dot_classname.compareTo(dot_basename) == 0)
			return true;

		// go up the class chain, and check each one.
		if (cb.basebui != null)
			if (cb.basebui instanceof ClassBuilder)
				return isSubclass(classname, (ClassBuilder)(cb.basebui));
		return false; // no more classes up the chain
	}

	/**
	 * Only plugs that either provide their own class while making a movie clip, or name a base
	 * class other than the expected one, are checked. Each failure raises error 5000 and adds one
	 * to errCount.
	 */
	private static void checkBaseClasses()
	{
		int size = plugs.size();
		AuthCompilerHandler handler = null;

		for(int i=0;i<size;i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			String expected_class = plug.expectedBaseClass;
			boolean check_fail = false;
			if((plug.class_provided && plug.make_movieclip) ||
				(plug.base_classname!=null && !plug.base_classname.equals(plug.expectedBaseClass)))
			{
				handler = plug.handler;
				check_fail = true;
			}
			
			if(!check_fail)
				continue;

			// skip plugs without an expected base class
			if(expected_class==null || expected_class.length()==0)
				continue;

			// skip classes that dont have a program node
			if(plug.node==null || plug.node.clsdefs==null || plug.node.clsdefs.size()<=0)
				continue;

        	// Only the first class definition of the program node is checked.
        	ClassDefinitionNode node = (ClassDefinitionNode)plug.node.clsdefs.get(0);
        	if(node.cframe==null)
        		continue;
			if(node.cframe.builder==null)
				continue;

			macromedia.asc.semantics.QName qname = new macromedia.asc.semantics.QName (null,expected_class);
			boolean subclass = isSubclass(qname,(ClassBuilder)node.cframe.builder);
			
			// Less strict check: a Sprite subclass is accepted where MovieClip is expected
			if(subclass==false)
			{
				if(expected_class.equals("flash.display.MovieClip"))
				{
					qname = new macromedia.asc.semantics.QName (null,"flash.display.Sprite");
					subclass = isSubclass(qname,(ClassBuilder)node.cframe.builder);
				}
			}
			if(subclass==false)
			{
				// Only report an error if this is not the dummy_for_GenerateClassXML pass
				if(handler!=null && 
					(mainplug==null || mainplug.swcFileName==null ||
					!mainplug.swcFileName.equals("dummy_for_GenerateClassXML"))	)
				{
					// The error names the class the user supplied: the plug's own class if it
					// provides one, otherwise its base class name.
					String errorClassName = plug.class_provided ? plug.classname : plug.base_classname;
					handler.authError(5000, errorClassName, expected_class);
					contextStatics.errCount++;
				}
			}
		}
	}

	/**
	 * Decides which plugs go in the loader frame. This step is skipped once errors exist, so it
	 * runs only on an error-free graph.
	 */
	private static void markLoaderFramePlugs() throws Throwable
	{
		if (contextStatics.errCount > 0)
			return;

		// With none of the 0x6080 flag bits set, nothing is marked. Each RSL SWC is then checked
		// for a flag-less class the program resolved to a real plug, and error 5010 is reported at
		// most once per SWC.
		if ((mainplug.flags & 0x6080) == 0)
		{
			// Report a dependency on an RSL SWC class that has no preloading flags.
			for (RSLInfo rslInfo : extLibPathSwcsUsed.values())
			{
				if (rslInfo == null || rslInfo.classes == null)
					continue;

				for (int i = 0; i < rslInfo.classes.length; ++i)
				{
					RSLClassInfo rslClass = rslInfo.classes[i];
					
					if (rslClass.flags != 0)
						continue;

					AuthCompilerPlug plug = findDefinitionCache.get(Util.dotClassnameToColonClassname(rslClass.className));
					// DEF_FOUND_PLUG and NO_DEF_FOUND_PLUG are cache markers, not plugs with a
					// handler, so they are skipped.
					if (plug == null || plug == AuthCompilerPlug.DEF_FOUND_PLUG || plug == AuthCompilerPlug.NO_DEF_FOUND_PLUG)
					{
						continue; // no problematic dependencies via this RSL SWC
					}

					plug.handler.authError(5010, rslInfo.urls[0].rslURL, "");
					break;
				}
			}
			
			return;
		}

		// Mark all the classes that go in the LoaderFrame

		if (mainplug.docClassPlug != null && (mainplug.flags & 0x80) != 0)
		{
			// The document class plug is cleared first so the walk from it is not stopped by the
			// inLoaderFrame check.
			mainplug.docClassPlug.inLoaderFrame = false;
			Vertex<AuthCompilerPlug> docClassVertex = dependencyGraph.addVertexForPlug(mainplug.docClassPlug);
			markLoaderFrameDeps(docClassVertex, null);

			// Mark all the classes that get placed on stage before the export frame
			int size = plugs.size();
			for(int i=0;i<size;i++)
			{
				AuthCompilerPlug plug = plugs.get(i);
				// A plug already marked by the document class walk is not walked again.
				if (!plug.inLoaderFrame && plug.onStageBeforeExportFrame)
				{
					Vertex<AuthCompilerPlug> clientVertex = dependencyGraph.addVertexForPlug(plug);
					markLoaderFrameDeps(clientVertex, null);
				}
			}
		}
	}

	// Recursively mark the dependencies of the passed-in client, until an RSL or Frame1 dependency break is found.
	// Also report which client needs the dependency to help the user.
	private static void markLoaderFrameDeps(Vertex<AuthCompilerPlug> vertex, AuthCompilerPlug client)
	{
		AuthCompilerPlug plug = (AuthCompilerPlug) vertex.getWeight();

		// Internal plugs are not marked; a dependency on one from an RSL SWC may be reported.
		if (plug.isInternal && (mainplug.flags & 0x6000) == 0)
		{
			RSLInfo rslInfo = (RSLInfo) extLibPathSwcsUsed.get(plug.swcFilePath);
			if (rslInfo != null)
			{
				// Report an error, unless the client is one of the classes of the same RSL SWC
				boolean reportError = true;

				if (client == null)
				{
					reportError = false; // no client - do not report it
				}
				else if (rslClassMap != null)
				{
					List rslClasses = rslClassMap.get(client.classname);
					if (rslClasses != null)
					{
						for (int j = 0; j < rslClasses.size(); ++j)
						{
							RSLClassInfo client_rslClass = (RSLClassInfo) rslClasses.get(j);
							
							if (client_rslClass.rslInfo == rslInfo)
							{
								// Dependency within an RSL SWC
								reportError = false; // do not report it
								break;
							}
						}
					}
				}
				
				if (reportError)
					plug.handler.authError(5011, rslInfo.urls[0].rslURL, client.classname);
			}
			return;
		}

		if (plug.inLoaderFrame)
			return; // don't go further

		// Check for dependency breaks
		if ((mainplug.flags & 0x2000) == 0 && rslClassMap != null)
		{
			// A containing RSL SWC class with no flags is a dependency break.
			List rslClasses = rslClassMap.get(plug.classname);
			if (rslClasses != null)
			{
				for (int i = 0; i < rslClasses.size(); ++i)
				{
					RSLClassInfo rslClass = (RSLClassInfo) rslClasses.get(i);

					if (rslClass.flags == 0)
						return; // do not mark, do not traverse deeper
				}
			}
		}

		// The plug is marked before recursing, so a cycle back to it ends at the inLoaderFrame
		// check.
		plug.inLoaderFrame = true;

		Set predecessors = vertex.getPredecessors();
		if (predecessors != null)
		{
			Iterator predecessorIterator = predecessors.iterator();
			while (predecessorIterator.hasNext())
			{
				Vertex<AuthCompilerPlug> predecessor = (Vertex<AuthCompilerPlug>)predecessorIterator.next();
				markLoaderFrameDeps(predecessor, plug);
			}
		}
	}

	/**
	 * Runs only when there are no errors. With flag 0x100, ABC is collected into three lists for
	 * later optimizing; otherwise it is written per plug at once.
	 */
	private static void codeGenerate() throws Throwable
	{
		// return if there were errors
		if (contextStatics.errCount > 0)
			return;

		if ((mainplug.flags & 0x100) != 0)
		{
			doABCsToOptimize = new ArrayList<DoABC>(plugs.size());
			doABCsToOptimizeLoaderFrame = new ArrayList<DoABC>(plugs.size());
			// The RSL loader list exists only under these flags. A non-content RSL preloader plug
			// under 0x100 but outside these flags would add to a null list.
			if (rslPreloadingRequired && (mainplug.flags & 0x2000) != 0 && (mainplug.flags & 0x4000) == 0)
				doABCsToOptimizeRSLLoader = new ArrayList<DoABC>();
		}

		int size = plugs.size();
		for(int i=0;i<size;i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			AuthCompilerHandler handler = plug.handler;

			// Skip internal plugs and plugs without a handler
			if(plug.isInternal || handler==null)
				continue;

			// precompiled abc
			if(plug.abc!=null)
			{
				if ((mainplug.flags & 0x100) != 0)
				{
					DoABC doabc = new DoABC(null,1);
					doabc.abc = plug.abc;
					
					// A plug can be both an RSL preloader and a content plug, and its ABC then
					// goes to both destinations.
					if (plug.rslPreloaderPlug)
					{
						if (plug == contentSWFPlug)
						{
							// write the preloader code of the content SWF directly
							handler.writeBytes("", plug.abc, false, true);
						}
						else
						{
							doABCsToOptimizeRSLLoader.add(doabc);
						}
					}
					
					if (plug.contentPlug)
					{
						if (plug.inLoaderFrame)
							doABCsToOptimizeLoaderFrame.add(doabc);
						else
							doABCsToOptimize.add(doabc);
					}
				}
				else
				{
					String slashClassname = "";
					// Class names go with the bytes only when exporting a SWC; otherwise an empty
					// name is passed.
					if (swcForExport != null)
						slashClassname = Util.dotClassnameToSlashClassname(plug.classname);

					if (plug.rslPreloaderPlug)
						handler.writeBytes(slashClassname, plug.abc, plug != contentSWFPlug, true);

					if (plug.contentPlug)
						handler.writeBytes(slashClassname, plug.abc, plug.inLoaderFrame, false);
				}
				
				createSwfTagsForPlug(plug);
			}
			// generate code only if there were no errors
			else if(plug.context.errorCount()==0 && plug.emitter!=null)
			{
				// Setup contexts
				plug.context.setEmitter(plug.emitter);
				// Pushed scope for codegen
				plug.context.pushScope(plug.node.frame);
				try
				{
					CodeGenerator cg = 
						new CodeGenerator(plug.context.getEmitter());

					// debug build: the error origin names the class while generating
					if ((mainplug.flags & 1) != 0)
					{ 
						String savedOrigin = plug.context.getErrorOrigin();				
						String classOrigin = getErrorOrigin(plug.classname, savedOrigin);
						plug.context.setOrigin(classOrigin);
						plug.node.evaluate(plug.context, cg);
						plug.context.setOrigin(savedOrigin);
					}
					else
					{
						plug.node.evaluate(plug.context, cg);
					}

					ByteList abcBytes = new ByteList();
					plug.context.getEmitter().emit(abcBytes);

					// run the compiler extensions with the plug's handler as proxy
					mainplug.handler.proxyHandler = plug.handler;
					int extensionCount = compilerExtensions.size();
					for (int j = 0; j < extensionCount; j++)
					{
						// Error count is checked again for each extension, so once one extension
						// reports an error the rest are skipped.
						if (plug.context.errorCount() == 0)
						{
							try
							{
								compilerExtensions.get(j).generate(plug.unit, typeTable);
							}
							catch (Throwable e)
							{
								// only reported when a Flash config directory is set
								if (flashConfigDir != null)
								{
									System.err.println("Exception running generate() on plug " + plug.handlerKey
											+ "with Extension " + compilerExtensions.get(j).toString());
									e.printStackTrace();
								}
							}
						}
					}
					mainplug.handler.proxyHandler = null;
					// code generated - release the emitter
					plug.emitter = null;

					if ((mainplug.flags & 0x100) != 0)
					{
						DoABC doabc = new DoABC(null,1);
						// abcBytes is written out or queued for parsing below as well, so it must
						// not be changed after this point.
						doabc.abc = abcBytes.toByteArray(false);
						
						if (plug.rslPreloaderPlug)
						{
							if (plug == contentSWFPlug)
							{
								// write the preloader code of the content SWF directly
								handler.writeBytes("", abcBytes, false, true);
							}
							else
							{
								doABCsToOptimizeRSLLoader.add(doabc);
							}
						}

						if (plug.contentPlug)
						{
							if (plug.inLoaderFrame)
								doABCsToOptimizeLoaderFrame.add(doabc);
							else
								doABCsToOptimize.add(doabc);
						}
					}
					else
					{
						String slashClassname = "";
						if (swcForExport != null)
							slashClassname = Util.dotClassnameToSlashClassname(plug.classname);

						if (plug.rslPreloaderPlug)
							handler.writeBytes(slashClassname, abcBytes, plug != contentSWFPlug, true);

						if (plug.contentPlug)
							handler.writeBytes(slashClassname, abcBytes, plug.inLoaderFrame, false);
					}

					if (abcToParse != null)
					{
						// Feed abcToParse, which will get ingested later
						abcToParse.add(new ABCToParse(plug.context, abcBytes));
					}

					createSwfTagsForPlug(plug);
				}
				catch(Throwable e)
				{
					plug.handler.authError(5003, "", "");
					e.printStackTrace();
				}
				// The pop matches the push above and runs even after a failure caught by the catch
				// block.
				plug.context.popScope();
			}
	
			// Process the swf metadata of the document class if it is present
			if (plug == mainplug.docClassPlug &&
					plug.unit != null && plug.unit.swfMetaData != null &&
					plug.context.errorCount() == 0)
			{
				handleSwfMetadata(plug.unit.swfMetaData);
			}
		}
	}
	
	private static void handleSwfMetadata( MetaData doc_metadata)
	{
		if (mainplug == null)
			return;

		AuthCompilerHandler handler = mainplug.handler;
		if (handler == null)
			return;

		// Get attributes
		int width = parseSwfMetadataInt ( doc_metadata, "width");
		int height = parseSwfMetadataInt ( doc_metadata, "height");
		int framerate = parseSwfMetadataInt ( doc_metadata, "frameRate");
		int scriptRecursionLimit = parseSwfMetadataInt ( doc_metadata, "scriptRecursionLimit");
		int scriptTimeLimit = parseSwfMetadataInt ( doc_metadata, "scriptTimeLimit");
		String backgroundColor_string = doc_metadata.getValue("backgroundColor");
		// -1 means the attribute is missing or invalid; the same holds for the int attributes
		// below.
		int backgroundColor = -1;
		if (backgroundColor_string != null)
		{
			try
			{
				// Integer.decode accepts "0x", "#" and leading-zero octal forms, so "0xFF0000" and
				// "#FF0000" both give 16711680.
				backgroundColor = Integer.decode(backgroundColor_string).intValue();
			}
			catch (NumberFormatException nfe)
			{
				ThreadLocalToolkit.log(new PreLink.InvalidBackgroundColor(backgroundColor_string));
			}
		}

        String widthPercent = doc_metadata.getValue("widthPercent");
        if (widthPercent == null)
        	widthPercent = "";
        String heightPercent = doc_metadata.getValue("heightPercent");
        if (heightPercent == null)
        	heightPercent = "";
        String title = doc_metadata.getValue("pageTitle");
        if (title == null)
        	title = "";       	

		handler.handleSwfMetadata(width, height, framerate, backgroundColor, scriptRecursionLimit, scriptTimeLimit, widthPercent, heightPercent, title);
	}

	private static int parseSwfMetadataInt(MetaData doc_metadata, String attribute_name)
	{
		String number_string = doc_metadata.getValue(attribute_name);
		if (number_string != null)
		{
			try
			{
				return Integer.parseInt(number_string);
			}
			catch (NumberFormatException nfe)
			{
				ThreadLocalToolkit.log(new PreLink.CouldNotParseNumber(number_string, attribute_name));
			}
		}
		return -1;
	}
	
	/**
	 * Returns the next free tag id. With no tags collected, the caller's id comes back unchanged.
	 */
	public static int exportTagsForFrame(int nextTagId, boolean exportFirstFrame) throws IOException
	{
		if (!initExportSwfTags(mainplug.swfVersion, nextTagId))
			return nextTagId;

		for (SwfTagBlockInfo swfTagBlockInfo : swfTagList)
		{
			// Only first-frame tags whose loader-frame flag matches the frame being exported are
			// written. Tags already written are skipped inside exportSwfTag.
			if (swfTagBlockInfo.exportInFirstFrame && swfTagBlockInfo.inLoaderFrame == exportFirstFrame)
				exportSwfTag(swfTagBlockInfo, false);
		}
		
		return authTagEncoder.getNextTagId();
	}
	
	public static int exportTagsForClass(int nextTagId, String className) throws IOException
	{
		if (!initExportSwfTags(mainplug.swfVersion, nextTagId))
			return nextTagId;
		 
		SwfTagBlockInfo swfTagBlockInfo = swfTagMap.get(className);
		
		if (swfTagBlockInfo != null)
		{
			// forcePrint makes a class exported earlier still emit its id and name for this class.
			exportSwfTag(swfTagBlockInfo, true);

			if (swfTagBlockInfo.swfTagDependencies != null)
			{
				// Dependencies are written by id and name only and carry no bytes, so their
				// definitions must already have been encoded.
				for (DefineTag tag : (Set<DefineTag>)swfTagBlockInfo.swfTagDependencies)
				{
					((AuthCompilerHandler) mainplug.handler).writeTags(authTagEncoder.getId(tag), tag.name, null);
				}
			}
		}

		return authTagEncoder.getNextTagId();
	}
	
	private static boolean initExportSwfTags(int swfVersion, int nextTagId)
	{
		if (swfTagList == null || swfTagList.isEmpty())
			return false;

		if (authTagEncoder == null)
		{
			// The encoders are created once and reused. Only the next id is reset on each call, so
			// ids keep counting across frames.
			authTagEncoder = new AuthTagEncoder(swfVersion);
			authMovieEncoder = new AuthMovieEncoder(authTagEncoder, mainplug.handler);
		}
		
		authTagEncoder.setNextTagId(nextTagId);
		
		return true;
	}
	
	private static void exportSwfTag(SwfTagBlockInfo swfTagBlockInfo, boolean forcePrint) throws IOException
	{
		if (!swfTagBlockInfo.tagExported)
		{
			DefineTag tag = swfTagBlockInfo.tag;
			authMovieEncoder.startSizeReportForTag(swfTagBlockInfo.className);
			authMovieEncoder.define(tag);

			byte tagBytes[] = null;
			// Only the bytes from this define are written, and reset() afterwards keeps each tag's
			// output apart.
			if (authTagEncoder.getPos() > 0)
			{
				ByteArrayOutputStream braos = new ByteArrayOutputStream(authTagEncoder.getPos());
				authTagEncoder.writeTo(braos);
				tagBytes = braos.toByteArray();
			}

			tag.name = swfTagBlockInfo.className;
			((AuthCompilerHandler) mainplug.handler).writeTags(authTagEncoder.getId(tag), swfTagBlockInfo.className, tagBytes);
			authTagEncoder.reset();
			swfTagBlockInfo.tagExported = true;
		}
		else if (forcePrint)
		{
			((AuthCompilerHandler) mainplug.handler).writeTags(authTagEncoder.getId(swfTagBlockInfo.tag), swfTagBlockInfo.className, null);
		}
	}
	
	/**
	 * One record is kept per asset class name. When later plugs use the same class, its
	 * loader-frame and first-frame flags are set true but never cleared.
	 */
	private static void createSwfTagsForPlug(AuthCompilerPlug plug) throws IOException
	{
		if (swfTagList == null)
			return;

		Iterator it = plug.unit.getAssets().iterator();
		while (it.hasNext())
		{
			Map.Entry assetEntry = (Map.Entry) it.next();
			String className = (String) assetEntry.getKey();
			AssetInfo assetInfo = (AssetInfo) assetEntry.getValue();

			// FLA library linkage classes are not exported as swf tags here
			if (flaLibraryLinkageClasses.contains(className))
				continue;

			DefineTag tag = assetInfo.getDefineTag();

			if (tag == null)
				continue;

			SwfTagBlockInfo swfTagBlockInfo = (SwfTagBlockInfo)swfTagMap.get(className);
			if (swfTagBlockInfo != null)
			{
				// Already seen - merge the frame flags of this plug
				if (plug.inLoaderFrame)
					swfTagBlockInfo.inLoaderFrame = true;
				if (plug.exportInFirstFrame)
					swfTagBlockInfo.exportInFirstFrame = true;
				continue;
			} 

			Map tagArgs = assetInfo.getArgs();
			Set<DefineTag> tagDependencies = (tagArgs == null) ? null : (Set<DefineTag>)tagArgs.get("swfTagDependencies");
			swfTagBlockInfo = new SwfTagBlockInfo(className, tag, plug, tagDependencies);
			swfTagMap.put(className, swfTagBlockInfo);
			swfTagList.add(swfTagBlockInfo);
		}
	}
}
