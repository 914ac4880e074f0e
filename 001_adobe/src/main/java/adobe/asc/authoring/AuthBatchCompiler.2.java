package adobe.asc.authoring;

import adobe.abc.authoring.ABCEvaluator;
import adobe.abc.authoring.ClassInfo;
import adobe.abc.authoring.MetadataAttributeInfo;
import adobe.abc.authoring.MetadataInfo;
import adobe.asc.authoring.rsl.RSLClassInfo;
import adobe.asc.authoring.rsl.RSLInfo;
import adobe.asc.authoring.rsl.RSLURLInfo;
import adobe.swf.authoring.AuthMovieEncoder;
import adobe.swf.authoring.AuthTagEncoder;
import flash.swf.tags.DoABC;
import flex2.compiler.CompilerAPI;
import flex2.compiler.SourcePath;
import flex2.compiler.SymbolTable;
import flex2.compiler.as3.Extension;
import flex2.compiler.as3.reflect.TypeTable;
import flex2.compiler.swc.AuthSwc;
import flex2.compiler.swc.AuthSwcCache;
import flex2.compiler.swc.AuthSwcComponent;
import flex2.compiler.swc.SwcComponent;
import flex2.compiler.swc.SwcGroup;
import flex2.compiler.swc.SwcScript;
import flex2.compiler.util.QName;
import flex2.compiler.util.ThreadLocalToolkit;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import macromedia.abc.AbcParser;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
import macromedia.asc.util.ObjectList;

public class AuthBatchCompiler 
{	
    
    
    /* ------------- Static Fields -----------------*/
	private static int plugProcessingStart; 
	private static int plugProcessingEnd; 
	private static ContextStatics contextStatics;    
	// Compiler State
	private static MainCompilerPlug mainplug;                        // Main compilerplug.
	private static ObjectList<AuthCompilerPlug> plugs; // all plugs.
	// Dependencies
	// Dependencies between external declarations can come from inheritance, expressions,
	// signatures and namespaces, so each kind has its own caches
	// Dependency Tracking and Processing 
	private static GlobalDependencies processedDependencies; // global data about the processed dependencies
	private static GlobalDependencies unprocessedDependencies; // global data about the unprocessed dependencies 
 	private static Set<GlobalDependencies.Pair> INHERITANCE_processedDependCache, INHERITANCE_unprocessedDependCache;
 	private static Set<GlobalDependencies.Pair> EXPRESSION_processedDependCache, EXPRESSION_unprocessedDependCache;
 	private static Set<GlobalDependencies.Pair> SIGNATURE_processedDependCache, SIGNATURE_unprocessedDependCache;
 	private static Set<GlobalDependencies.Pair> NAMESPACE_processedDependCache, NAMESPACE_unprocessedDependCache;
	private static PlugDependencyGraph inheritanceGraph; // inheritance graph
	private static PlugDependencyGraph dependencyGraph; // sequencing dependencies graph
	// SWC Output
	private static AuthSwc swcForExport; // Authoring-based Swc object used for exporting SWCs
	private static long swcLastModified; // track the time of the latest SWC dependency
	// SWC Definitions (AUTH)
	private static AuthSwcCache swcCache;
	private static SwcGroup hashSwcGroup, libPathSwcGroup, extLibPathSwcGroup, playerGlobalSwcGroup;
	private static Set<String> swcPackageNames;
	private static boolean showedSwcDefNotFoundError = false;
	// ABC parsing
	private static ArrayList<ABCToParse> abcToParse;                    // ABC data that needs to be parsed at some point.
	private static ArrayList<flash.swf.tags.DoABC> doABCsToOptimize;
	private static ArrayList<flash.swf.tags.DoABC> doABCsToOptimizeLoaderFrame;
	private static ArrayList<flash.swf.tags.DoABC> doABCsToOptimizeRSLLoader;
	private static ArrayList<Extension> compilerExtensions;
	// Path Resolving
	private static SourcePath sourcePath;	
	private static SymbolTable symbolTable;
	private static TypeTable   typeTable;
    // Encoders
    private static AuthMovieEncoder authMovieEncoder;
    private static AuthTagEncoder   authTagEncoder;
    private static Map<String, SwfTagBlockInfo> swfTagMap;
    private static List<SwfTagBlockInfo> swfTagList;
	// Misc Caches
	private static Map<String, AuthCompilerPlug> findDefinitionCache, hasPackageCache;
	private static Set<String> mxPackageClassesNotFound; // set of flex mx package classes that were not found
	private static Set<String> flaLibraryLinkageClasses; // classnames of FLA library symbol linkages
	// RSL Preloading
	private static boolean rslPreloadingRequired;
	private static boolean generatingRSLPreloaderPlugs;		
	private static Map<String, RSLInfo> extLibPathSwcsUsed;
	private static Map<String, List<RSLClassInfo>> rslClassMap;
 	private static AuthCompilerPlug contentSWFPlug;
	private static Set<String> missingLibrariesClasses;
	// Globals
    private static Boolean sEnableSWCCaching = true;
    
	/**
	 * Builds the ActionScript statements that register each used RSL with __rslPreloader, and
	 * fills sbSwz with entries joined by ";;", each being the SWC path followed by ";name" for
	 * every bare file name URL. Null map values are skipped.
	 */
	private static String formatRSLAddEntries(StringBuffer sbSwz)
	{
		Formatter sbAddEntries = new Formatter(new StringBuffer());
		Formatter sbUrls = null;
		for (RSLInfo rslInfo : extLibPathSwcsUsed.values())
		{
			if (rslInfo == null) continue;
			if (sbSwz.length() > 0) sbSwz.append(";;");
			sbSwz.append(rslInfo.origSWCFilePath);
			sbUrls = new Formatter(new StringBuffer());
			for (int i = 0; i < rslInfo.urls.length; i++)
			{
				RSLURLInfo rslUrl = rslInfo.urls[i];
				String sURL = rslUrl.rslURL;
				String sPolicyFileURL = rslUrl.policyFileURL;
				// Both URL strings are spliced between double quotes in generated ActionScript, so
				// embedded quotes are escaped and CR/LF removed to keep each addEntry call on one
				// valid line.
				sURL = sURL.replace("\"", "\\\"");
				sURL = sURL.replaceAll("[\n\r]", "");
				sPolicyFileURL = sPolicyFileURL.replace("\"", "\\\"");
				sPolicyFileURL = sPolicyFileURL.replaceAll("[\n\r]", "");
				sbUrls.format("\t\t\tsi.addEntry(\"%s\", \"%s\");\n", sURL, sPolicyFileURL);
				while ((sURL.indexOf("./") == 0) || (sURL.indexOf(".\\") == 0)) sURL = sURL.substring(2);
				if (!(sURL.contains("/") || sURL.contains("\\")))
				{
					sbSwz.append(';');
					sbSwz.append(sURL);
				}
			}
			// A non-empty digest produces an SWZInfo built from that digest; otherwise a plain
			// RSLInfo is used. Both forms add the same URL entries before registering.
			if (rslInfo.digest.length() > 0)
			{
				String sDigest = rslInfo.digest;
				sDigest = sDigest.replace("\"", "\\\"");
				sDigest = sDigest.replaceAll("[\n\r]", "");
				sbAddEntries.format("\t\t\tsi = new SWZInfo(\"%s\");\n%s\t\t\t__rslPreloader.addRSLInfo(si);\n",
						sDigest, sbUrls.toString());
			}
			else
			{
				sbAddEntries.format("\t\t\tsi = new RSLInfo();\n%s\t\t\t__rslPreloader.addRSLInfo(si);\n",
						sbUrls.toString());
			}
		}
		return sbAddEntries.toString();
	}
	

	
	/**
	 * Generates the preloader support code for the document class. Flag 0x2000 selects the
	 * separate preloader form (loading-animation, content and preloader classes); otherwise an
	 * initialization script is included into the document class itself. Either way the document
	 * class ends up queued for compilation at the end of plugs.
	 */
	private static void generateRSLPreloaderPlugs() throws Throwable
	{
		generatingRSLPreloaderPlugs = true;
		int docClassIndex = plugs.indexOf(mainplug.docClassPlug);
		boolean bAddedPlug = docClassIndex >= 0;

		String sPackage = "";
		String sClass = "";
		int nDot = mainplug.docClassPlug.classname.lastIndexOf('.');
		boolean bPackage = false;
		if (nDot == -1)
		{
			sClass = mainplug.docClassPlug.classname;
		}
		else
		{
			bPackage = true;
			sPackage = mainplug.docClassPlug.classname.substring(0, nDot);
			sClass = mainplug.docClassPlug.classname.substring(nDot + 1);
			// A package or class name part starting with a digit gets a leading underscore so the
			// generated source declares a valid identifier, e.g. "3d.Main" gives package "_3d".
			if (Character.isDigit(sPackage.charAt(0))) sPackage = "_" + sPackage;
			if (Character.isDigit(sClass.charAt(0))) sClass = "_" + sClass;
		}
		String sQualifiedClass;

		if ((mainplug.flags & 0x2000) != 0)
		{
			String sLoadingAnimationClass = sClass + "__LoadingAnimation__";
			String sLoadingAnimation = sLoadingAnimationClass;
			if (bPackage) sLoadingAnimation = sPackage + "." + sLoadingAnimationClass;
			Formatter sbLoadingAnimation = new Formatter(new StringBuffer());
			sbLoadingAnimation.format(
					"package %s {\n" +
					"\timport flash.utils.ByteArray;\n" +
					"\tpublic class %s extends ByteArray {\n" +
					"\t}\n" +
					"}\n",
					sPackage, sLoadingAnimationClass
			);
			addRSLPreloaderPlug(sbLoadingAnimation.toString(), sLoadingAnimationClass, sLoadingAnimation);

			String sContentClass = sClass + "__Content__";
			String sContent = sContentClass;
			if (bPackage) sContent = sPackage + "." + sContentClass;
			Formatter sbContent = new Formatter(new StringBuffer());
			sbContent.format(
					"package %s {\n" +
					"\timport flash.utils.ByteArray;\n" +
					"\tpublic class %s extends ByteArray {\n" +
					"\t}\n" +
					"}\n",
					sPackage, sContentClass
			);
			// The content plug is kept so later steps can find the class that carries the content
			// SWF bytes.
			contentSWFPlug = addRSLPreloaderPlug(sbContent.toString(), sContentClass, sContent);

			StringBuffer sbSwz = new StringBuffer();
			String sAddEntries = formatRSLAddEntries(sbSwz);

			String sPreloaderClass = sClass + "__Preloader__";
			sQualifiedClass = sPreloaderClass;
			if (bPackage) sQualifiedClass = sPackage + "." + sPreloaderClass;
			Formatter sbPreloader = new Formatter(new StringBuffer());
			sbPreloader.format(
					"package %s {\n" +
					"\timport flash.display.MovieClip;\n" +
					"\timport fl.rsl.RSLPreloader;\n" +
					"\timport fl.rsl.RSLInfo;\n" +
					"\timport fl.rsl.SWZInfo;\n" +
					"\tpublic class %s extends MovieClip {\n" +
					"\t\tpublic var __rslPreloader:RSLPreloader;\n" +
					"\t\tpublic function %s():void\n" +
					"\t\t{\n" +
					"\t\t    super()\n" +
					"\t\t\taddFrameScript(0, frame1, 1, frame2);\n" +
					"\t\t}\n" +
					"\t\tpublic function frame1():void\n" +
					"\t\t{\n" +
					"\t\t\tstop();\n" +
					"\t\t\t__rslPreloader = new RSLPreloader(this);\n" +
					"\t\t\tvar si:RSLInfo;\n" +
					"%s" +
					"\t\t\t__rslPreloader.start(%s, \"%s\");\n" +
					"\t\t}\n" +
					"\t\tpublic function frame2():void\n" +
					"\t\t{\n" +
					"\t\t\tstop();\n" +
					"\t\t\t__rslPreloader.loadContent();\n" +
					"\t\t}\n" +
					"\t}\n" +
					"}\n",
					sPackage, sPreloaderClass, sPreloaderClass, sAddEntries, sLoadingAnimationClass, sContent
			);
			addRSLPreloaderPlug(sbPreloader.toString(), sPreloaderClass, sQualifiedClass);

			mainplug.handler.setRSLPreloaderClassNames(sLoadingAnimation, sContent, sQualifiedClass, sbSwz.toString());

			// add the __rslLoaders instance name to the document class
			if (bAddedPlug)
			{
				// The two lists are parallel, one name per type, so they are created together and
				// appended together.
				if (mainplug.docClassPlug.instanceNameNames == null)
				{
					mainplug.docClassPlug.instanceNameNames = new ObjectList<String>();
					mainplug.docClassPlug.instanceNameTypes = new ObjectList<String>();
				}
				mainplug.docClassPlug.instanceNameNames.add("__rslLoaders");
				mainplug.docClassPlug.instanceNameTypes.add("Object");
			}
		}
		else
		{
			StringBuffer sbSwz = new StringBuffer();
			String sAddEntries = formatRSLAddEntries(sbSwz);

			mainplug.handler.setRSLPreloaderClassNames("", "", "", sbSwz.toString());

			Formatter sbRSLInitialization = new Formatter(new StringBuffer());
			sbRSLInitialization.format(
					"import fl.rsl.RSLPreloader;\n" +
					"import flash.events.Event;\n" +
					"var __rslPreloader:RSLPreloader;\n" +
					"__rslPreloader = new RSLPreloader();\n" +
					"__initRSLPreloader();\n" +
					"function __initRSLPreloader() {\n" +
					"\timport fl.rsl.RSLInfo;\n" +
					"\timport fl.rsl.SWZInfo;\n" +
					"\timport fl.events.RSLEvent;\n" +
					"\timport fl.events.RSLErrorEvent;\n" +
					"\tvar si:RSLInfo;\n" +
					"%s" +
					"\ttry {\n" +
					"\t\tif (this.hasOwnProperty(\"setRSLPreloader\")) {\n" +
					"\t\t\tvar fn:Function = this[\"setRSLPreloader\"] as Function;\n" +
					"\t\t\tif (fn != null) {\n" +
					"\t\t\t\tfn(__rslPreloader);\n" +
					"\t\t\t}\n" +
					"\t\t}\n" +
					"\t} catch (e:Error) {\n" +
					"\t}\n" +
					"\t__rslPreloader.addEventListener(RSLEvent.RSL_LOAD_COMPLETE, __handleRSLEvent);\n" +
					"\t__rslPreloader.addEventListener(RSLEvent.RSL_PROGRESS, __handleRSLEvent);\n" +
					"\t__rslPreloader.addEventListener(RSLErrorEvent.RSL_LOAD_FAILED, __handleRSLEvent);\n" +
					"\t__rslPreloader.start();\n" +
					"}\n" +
					"function __handleRSLEvent(e:Event) {\n" +
					"\tdispatchEvent(e);\n" +
					"}\n",
					sAddEntries
			);
			
			// Looks for an include already named after the document class, so the generated script
			// is merged into it rather than added as a second include.
			AuthIncludeInfo incInfo = null;
			if (mainplug.docClassPlug.includes != null)
				for (Object element: mainplug.docClassPlug.includes)
	            {
	                AuthIncludeInfo info = (AuthIncludeInfo) element;
					if (info.name.equals(sClass))
					{
						incInfo = info;
						break;
					}
	            }
			
			if (incInfo == null)
	        {
	            incInfo = new AuthIncludeInfo();
	            incInfo.name = sClass;
	            incInfo.scriptBytes = sbRSLInitialization.toString().getBytes("UTF-8");
	            if (mainplug.docClassPlug.includes == null)
	                mainplug.docClassPlug.includes = new ObjectList<AuthIncludeInfo>(1);
	            mainplug.docClassPlug.includes.add( incInfo );
	        }
			else
			{
				// the document class already has an include: set its script or append to it
				if (incInfo.scriptBytes == null)
					incInfo.scriptBytes = sbRSLInitialization.toString().getBytes("UTF-8");
				else
				{
					// The generated script is appended after the existing bytes, so any existing
					// include code runs before the RSL setup.
					byte[] bytes = sbRSLInitialization.toString().getBytes("UTF-8");
					byte[] scriptBytes = new byte[incInfo.scriptBytes.length + bytes.length];
					System.arraycopy(incInfo.scriptBytes, 0, scriptBytes, 0, incInfo.scriptBytes.length);
					System.arraycopy(bytes, 0, scriptBytes, incInfo.scriptBytes.length, bytes.length);
					incInfo.scriptBytes = scriptBytes;
				}

			}
			// The include changed the document class source, so it must be compiled even if it was
			// not listed before.
			bAddedPlug = true;
		}
		
		// in either case the doc class needs to be compiled
		if (bAddedPlug)
		{
			if (docClassIndex < 0)
			{
				// doc class not listed, so add it as a Content symbol plug to be compiled into the SWF
				if (mainplug.docClassPlug.linkedToLibrarySymbol && !mainplug.docClassPlug.compiledClipSymbol)
					flaLibraryLinkageClasses.add(mainplug.docClassPlug.classname);
				mainplug.docClassPlug.contentPlug = true;
				initPlug(mainplug.docClassPlug);
				plugs.add(mainplug.docClassPlug);
			}
			else
			{
				// doc class listed, so need to remove it, clear it and add it again to the end
				if (plugProcessingEnd > docClassIndex)
				{
					mainplug.docClassPlug.node = null;
					mainplug.docClassPlug.source = null;
					mainplug.docClassPlug.unit = null;
					mainplug.docClassPlug.constEval = null;
					removeDependencies( "s", mainplug.docClassPlug );
					removeDependencies( "n", mainplug.docClassPlug );
					removeDependencies( "e", mainplug.docClassPlug );
					removeDependencies( "i", mainplug.docClassPlug );
					initPlug(mainplug.docClassPlug);
					plugs.remove(docClassIndex);
					// Removing an entry before the start index shifts every later plug down by
					// one, so the start index moves with them.
					plugProcessingStart -= 1; // since we removed it, the start moves back by one
					plugs.add(mainplug.docClassPlug);
				}
			}
		}
	}
	
	/**
	 * Marks every class named by a non-internal plug's unit as an accessibility class for export
	 * in the first frame. Each name must resolve through findDefinition, since the result is used
	 * without a null check.
	 */
	private static void postGenerateExtraSwcCode() throws Throwable
	{
		Set<String> uiComponentClasses = new HashSet<String>();
		int count = plugs.size();
		for (int i = 0; i < count; i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			if (plug.isInternal) continue;
			Set<String> uiClasses = plug.unit.getAccessibilityClasses();
			if (uiClasses != null) uiComponentClasses.addAll(uiClasses);
		}
		count = uiComponentClasses.size();
		if (count > 0)
		{
			Iterator<String> componentNames = uiComponentClasses.iterator();
			while (componentNames.hasNext())
			{
				String componentClass = componentNames.next();
				String colonClassName = Util.dotClassnameToColonClassname(componentClass);
				AuthCompilerPlug plug = findDefinition(colonClassName, false, null);
				plug.exportInFirstFrame = true;
			}
		}
	}
	
	/**
	 * An empty componentName is stored as null. The class name may be given in dot or colon form;
	 * both forms are derived because components are keyed by the colon form and class info by the
	 * dot form.
	 */
	public static void addComponentForExport(String classname, String category, String componentName, String tooltip, String icon, String preview,
			String customUI, int customUIDisplay)
			throws Exception
	{
		SwcComponent component = null;
		
		if (componentName.length() < 1)
			componentName = null;
		
		String dotName = null;
		String colonName = null;
		boolean colonInput = classname.indexOf(':') >= 0;
		if (!colonInput)
		{
			dotName = classname;
			colonName = Util.dotClassnameToColonClassname(classname);
		}
		else
		{
			colonName = classname;
			dotName = Util.colonClassnameToDotClassname(classname);
		}
        component = new AuthSwcComponent( colonName, category, componentName );
        
        if ((tooltip != null) && (tooltip.length() > 0)) ((AuthSwcComponent)component).setToolTip(tooltip);
        if ((icon != null) && (icon.length() > 0)) ((AuthSwcComponent)component).setIcon(icon);
        if ((preview != null) && (preview.length() > 0)) ((AuthSwcComponent)component).setPreview(preview);
        if ((customUI != null) && (customUI.length() > 0))
        	{
        		((AuthSwcComponent)component).setCustomUI(customUI);
        		((AuthSwcComponent)component).setCustomUIDisplay(new Long(customUIDisplay));
        	}
        if (ABCEvaluator.globalClassInfoMap != null)
        {
        	ClassInfo ci = ABCEvaluator.globalClassInfoMap.get(dotName);
        	
        	if (ci != null)
        	{
        		MetadataInfo md = null;
        		
        		// Only a minimumPlayerVersion metadata entry with exactly one unnamed attribute
        		// sets the version; the first match wins.
        		for (int i = 0, n = (ci.metadata != null) ? ci.metadata.size() : 0; i < n; i++)
        		{
        			md = ci.metadata.get(i);
        			
        			if (md.name != null && md.name.equals("minimumPlayerVersion") &&
        				md.attrs != null && md.attrs.size() == 1)
        			{
        				MetadataAttributeInfo ai = md.attrs.get(0);
        				
        				if (ai.name == null)
        				{
        					((AuthSwcComponent)component).setMinimumPlayerVersion(ai.value);
        					
        					break;
        				}
        			}
        		}
        	}
        }
        
        ((AuthSwc) swcForExport).addComponent(component);
    }
	
	/**
	 * Resolves a relative icon path first against the plug's own pathspec, then falls back to the
	 * main plug's pathspec when that file does not exist. The pathspec is joined by plain
	 * concatenation, so it must end with a separator.
	 */
	public static void exportSwc(String swcFile) throws Exception
    {
		int count = plugs.size();
		for (int i = 0; i < count; i++)
		{
	    	AuthCompilerPlug plug = plugs.get(i);
			String iconFile = plug.unit.iconFile == null ? null : (String) plug.unit.iconFile.getValue(0);
			if (iconFile == null) continue;
			String transformedClassName = Util.dotClassnameToColonClassname(plug.classname);
			SwcComponent component = ((AuthSwc) swcForExport).getComponent(transformedClassName);
			if (component == null) continue;
			String iconPath = iconFile;
			File iconFileRef = new File(iconFile);
			if (!iconFileRef.isAbsolute())
			{
				String pathspec = plug.pathspec;
				iconPath = pathspec + iconFile;
				File file = new File(iconPath);
				if (!file.exists())
				{
					pathspec = mainplug.pathspec;
					iconPath = pathspec + iconFile;
				}
			}
			component.setIcon(iconPath);
		}
		
		swcForExport.buildLibrary(swcFile, "library", plugs);
		swcForExport.save();
    }

    // Accessor Methods for the Version Number Object Data
    public static String getFlashVersion() { return (null == mainplug) ? "" : mainplug.flashVersion; }
    public static String getFlashBuild()   {return (null == mainplug) ? "" : mainplug.flashBuild;}
    public static String getFlashPlatform(){return (null == mainplug) ? "" : mainplug.flashPlatform;}

    /*
     * Parses the ABC of every script in the hash SWC group into the global class data.
     */
    private static void parseABCBlocks()
    {
        String name;
        // The QNames are read through a raw Set cast; the loop stops entirely, not just skips, at
        // the first name with no script in the map.
        Iterator<QName> it = ((Set<QName>) (Set) hashSwcGroup.getQNames()).iterator();
        while (it.hasNext())
        {
            name = it.next().toString();
            SwcScript script = (SwcScript) hashSwcGroup.getScriptMap().get( name );
            if( script == null )
                return;

            // Keeps the newest script modification time so the build can tell whether any SWC
            // dependency is newer than its output.
            if( script.getLastModified() > swcLastModified )
            	swcLastModified = script.getLastModified();
            
            DoABC abcNode = script.getDoABC();
            if( abcNode != null )
            {
                Context cx = new Context( contextStatics );
                AbcParser parser = new AbcParser( cx, abcNode.abc );
                parser.parseAbc().evaluate( cx, new ABCEvaluator( true ) );
            }
        }
    }

    /**
     * A missing or null path yields a one-byte stream holding 0 rather than an error, so callers
     * always get a readable stream.
     */
    private static InputStream getInputStream( String filePath ) throws Throwable
    {
		File   theFile;
		InputStream inStream = null;

		theFile = (filePath == null) ? null : new File(filePath.trim());

		if (theFile != null && theFile.exists())
		{
		    inStream = new BufferedInputStream( new FileInputStream(theFile) );
		}
		else
		{
	    	byte[] emptyByteArray = new byte[1];
	    	emptyByteArray[0] = 0;
 		    inStream = new ByteArrayInputStream( emptyByteArray );
		}

		return inStream;
    }
    
	/**
	 * The plug is added to the list before initPlug runs.
	 */
	public static void addCompilerPlug(AuthCompilerPlug plug) throws Throwable
	{
		plugs.add( plug );
		initPlug( plug );
	}

    /** Should be called to clean up after compile is complete. */
    public static void cleanup() throws Throwable
    {
    	clear();
    	
    	// Kill ThreadLocals:
    	ThreadLocalToolkit.setLogger( null );
    	
    	// Kill Caches:
    	findDefinitionCache = null;
    	AuthBatchCompiler.hasPackageCache = null;

        if (mainplug != null)
        {
            abcToParse = null;
            ABCEvaluator.resetGlobals();
        }
        
    	mxPackageClassesNotFound = null;
    	
    	doABCsToOptimize = null;
    	doABCsToOptimizeLoaderFrame = null;
    	doABCsToOptimizeRSLLoader = null;
    	
    	showedSwcDefNotFoundError = false;
    	
    	clearPlugsFromAuthSwcScripts(hashSwcGroup);
    	hashSwcGroup = null;
    	clearPlugsFromAuthSwcScripts(libPathSwcGroup);
    	libPathSwcGroup = null;
    	clearPlugsFromAuthSwcScripts(extLibPathSwcGroup);
    	extLibPathSwcGroup = null;
    	clearPlugsFromAuthSwcScripts(playerGlobalSwcGroup);
    	playerGlobalSwcGroup = null;
    	
    	swcPackageNames = null;
    	
    	swcForExport = null;
    	
    	// With SWC caching enabled, the SWC cache and context statics survive cleanup so the next
    	// compile can reuse them.
    	if (!sEnableSWCCaching)
    		swcCache = null;
    	
    	// RSL
    	rslPreloadingRequired = false;
    	generatingRSLPreloaderPlugs = false;
    	extLibPathSwcsUsed = null;
    	rslClassMap = null;
    	contentSWFPlug = null;
    	missingLibrariesClasses = null;
    	
    	sourcePath = null;
    	symbolTable = null;
    	typeTable = null;
    	
    	CompilerAPI.removePathResolver();
    	
    	authMovieEncoder = null;
    	authTagEncoder = null;
    	
    	swfTagMap = null;
    	swfTagList = null;
    	
    	flaLibraryLinkageClasses = null;
    	
    	// Clear out all plugs.
    	if (plugs != null)
    		for (AuthCompilerPlug p : plugs)
    		{
    			if (p != null)
    			{
                    p.handler.plug = null;
    				p.handler = null;
    				if (p.in != null)
	    			{
    					p.in.close();
	    			}
    			}
    		}

        mainplug = null;
    	plugs = null;
    	processedDependencies = null;
    	unprocessedDependencies = null;
     	INHERITANCE_processedDependCache = null;
     	INHERITANCE_unprocessedDependCache = null;
     	EXPRESSION_processedDependCache = null;
     	EXPRESSION_unprocessedDependCache = null;
     	SIGNATURE_processedDependCache = null;
     	SIGNATURE_unprocessedDependCache = null;
     	NAMESPACE_processedDependCache = null;
     	NAMESPACE_unprocessedDependCache = null;
    	inheritanceGraph = null;
    	dependencyGraph = null;

    	compilerExtensions = null;

    	if (!sEnableSWCCaching)
            contextStatics = null;
    }
}
