/*
 * Compiles a batch of ActionScript plugs and keeps all of its state in static fields. doCompile
 * parses each plug, runs flow analysis in stages, and resolves inheritance, signature, namespace
 * and expression references into dependency pairs and two plug graphs. It then sorts plugs by
 * inheritance, runs constant evaluation and generates ABC bytes, which the plug handlers receive.
 * Plugs found while resolving names (SWC definitions, classpath hits, generated sources, RSL
 * preloader classes) are appended to the shared list, so the stages work on a moving window and
 * repeat until no plugs are added. init must run before any stage and clear or cleanup after,
 * because every call shares these statics. Other entry points parse only, answer class-info
 * queries, export SWCs and write SWF define tags.
 */
package adobe.asc.authoring;

import adobe.abc.authoring.ABCEvaluator;
import adobe.asc.authoring.flexInfo.FlexInfo;
import adobe.asc.authoring.rsl.RSLClassInfo;
import adobe.asc.authoring.rsl.RSLInfo;
import adobe.swf.authoring.AuthMovieEncoder;
import adobe.swf.authoring.AuthTagEncoder;
import flash.swf.tags.DefineTag;
import flash.swf.tags.DoABC;
import flex2.compiler.SourcePath;
import flex2.compiler.SymbolTable;
import flex2.compiler.as3.EmbedExtension;
import flex2.compiler.as3.Extension;
import flex2.compiler.as3.StyleExtension;
import flex2.compiler.as3.reflect.TypeTable;
import flex2.compiler.swc.AuthSwc;
import flex2.compiler.swc.AuthSwcCache;
import flex2.compiler.swc.AuthSwcLibrary;
import flex2.compiler.swc.SwcGroup;
import flex2.tools.CommandLineConfiguration;
import flex2.tools.WebTierAPI;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import macromedia.abc.AbcParser;
import macromedia.asc.parser.Parser;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.util.ByteList;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
import macromedia.asc.util.ObjectList;
import macromedia.asc.util.graph.Vertex;
import adobe.abc.authoring.ClassInfo;
import adobe.abc.authoring.MetadataAttributeInfo;
import adobe.abc.authoring.MetadataInfo;
import adobe.asc.authoring.rsl.RSLURLInfo;
import flex2.compiler.CompilerAPI;
import flex2.compiler.swc.AuthSwcComponent;
import flex2.compiler.swc.SwcComponent;
import flex2.compiler.swc.SwcScript;
import flex2.compiler.util.QName;
import flex2.compiler.util.ThreadLocalToolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Formatter;
import java.util.HashSet;
import flash.localization.LocalizationManager;
import flash.localization.ResourceBundleLocalizer;
import flash.localization.XLRLocalizer;
import flash.util.FileUtils;
import flex2.compiler.common.Configuration;
import flex2.compiler.common.ConfigurationPathResolver;
import flex2.compiler.config.ConfigurationBuffer;
import flex2.compiler.config.FileConfigurator;
import flex2.compiler.swc.AuthSwcDynamicArchive;
import flex2.compiler.util.ConsoleLogger;
import java.util.GregorianCalendar;
import java.util.HashMap;
import macromedia.asc.embedding.CompilerHandler;
import macromedia.asc.embedding.ConfigVar;
import macromedia.asc.embedding.avmplus.ActionBlockEmitter;
import macromedia.asc.semantics.ConfigurationEvaluator;
import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.TypeValue;
import macromedia.asc.util.StringPrintWriter;
import flex2.compiler.Source;
import flex2.compiler.as3.SyntaxTreeEvaluator;
import flex2.compiler.swc.SwcDependencySet;
import flex2.compiler.util.MultiName;
import flex2.compiler.util.Name;
import flex2.compiler.util.QNameList;
import java.io.IOException;
import java.util.Collection;
import macromedia.asc.parser.AttributeListNode;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.ConfigNamespaceDefinitionNode;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.IdentifierNode;
import macromedia.asc.parser.NamespaceDefinitionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.PackageDefinitionNode;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.semantics.NamespaceValue;
import macromedia.asc.semantics.ReferenceValue;
import macromedia.asc.util.Namespaces;
import flash.swf.Tag;
import flex2.compiler.AssetInfo;
import flex2.compiler.CompilationUnit;
import flex2.compiler.abc.AbcClass;
import macromedia.asc.embedding.LintEvaluator;
import macromedia.asc.embedding.avmplus.GlobalBuilder;
import macromedia.asc.parser.MetaDataEvaluator;
import macromedia.asc.semantics.ConstantEvaluator;
import macromedia.asc.semantics.FlowAnalyzer;
import macromedia.asc.semantics.FlowGraphEmitter;
import macromedia.asc.util.graph.Algorithms;
import macromedia.asc.util.graph.Visitor;
import adobe.asc.authoring.actions.UIAction;
import adobe.asc.authoring.actions.UIActionComment;
import adobe.asc.authoring.actions.UIActionList;
import flex2.compiler.abc.MetaData;
import flex2.tools.PreLink;
import java.io.ByteArrayOutputStream;
import java.util.ListIterator;
import macromedia.asc.embedding.avmplus.ClassBuilder;
import macromedia.asc.parser.CommentNode;
import macromedia.asc.semantics.CodeGenerator;
import adobe.abc.authoring.Optimizer;
import macromedia.asc.util.Names;
import flex2.compiler.CompilerContext;
import flex2.compiler.io.InMemoryFile;
import flex2.compiler.io.LocalFile;
import flex2.compiler.swc.AuthSwcScript;
import flex2.compiler.swc.SwcArchive;
import java.io.FileOutputStream;
import java.io.PrintStream;

/*
 * Batch driver that parses, resolves and generates code for a set of compiler plugs.
 */
public class AuthBatchCompiler
{  
    /**
     * Each driver starts with 0 and plugs.size(). A stage handles indexes from start up to, but
     * not including, end; then start moves to end and end to the new list size, so only plugs
     * appended during the stage are handled on the next pass.
     */
    private static int plugProcessingStart, plugProcessingEnd; // boundaries of the plugs still to be processed; new plugs get appended
    /**
     * Shared by every plug Context built here. init creates it once and later only reuses and
     * clears it; cleanup drops it only when SWC caching is off.
     */
    private static ContextStatics contextStatics;
    private static MainCompilerPlug mainplug;
    /**
     * The working plug list. sortInheritance replaces it with a sorted copy, and lookups, imports,
     * generated sources and preloader generation insert into it during a compile.
     */
    private static ObjectList<AuthCompilerPlug> plugs;
    /**
     * Pairs wait in unprocessedDependencies until inheritSlots copies slots along them;
     * inheritSlots then moves each type's set into processedDependencies.
     */
    private static GlobalDependencies processedDependencies;
    private static GlobalDependencies unprocessedDependencies;
    
    /**
     * Shortcut references to the per-type sets of the two GlobalDependencies objects, keyed "i",
     * "e", "s" and "n" and taken once in init. addDependency adds a pair to an unprocessed set
     * only when the matching processed set does not already hold it.
     */
    private static Set<GlobalDependencies.Pair> INHERITANCE_processedDependCache, INHERITANCE_unprocessedDependCache;
    private static Set<GlobalDependencies.Pair> EXPRESSION_processedDependCache, EXPRESSION_unprocessedDependCache;
    private static Set<GlobalDependencies.Pair> SIGNATURE_processedDependCache, SIGNATURE_unprocessedDependCache;
    private static Set<GlobalDependencies.Pair> NAMESPACE_processedDependCache, NAMESPACE_unprocessedDependCache;
    
    /**
     * inheritanceGraph only receives "i" edges and fixes the plug order in sortInheritance.
     * dependencyGraph receives every edge and is walked by markLoaderFramePlugs.
     */
    private static PlugDependencyGraph inheritanceGraph, dependencyGraph;  

    /**
     * Non-null only when the main plug names a SWC file to write. It turns on lastModified
     * stamping in initPlug, ABC evaluation of internal plugs in parse, and recording of dependency
     * names in addDependency.
     */
    private static AuthSwc swcForExport;
    private static long swcLastModified;
    /**
     * Kept across compiles when SWC caching is on, because cleanup clears it only when
     * sEnableSWCCaching is false.
     */
    private static AuthSwcCache swcCache;
    /**
     * searchSwcGroup looks in playerGlobalSwcGroup, then hashSwcGroup, then libPathSwcGroup, then
     * extLibPathSwcGroup. Definitions found in the first or the last become internal plugs.
     */
    private static SwcGroup hashSwcGroup;
    private static SwcGroup libPathSwcGroup;
    private static SwcGroup extLibPathSwcGroup;
    private static SwcGroup playerGlobalSwcGroup;
    /**
     * Namespaces of every QName in the loaded SWC groups; hasPackage checks this set before asking
     * the host handler.
     */
    private static Set<String> swcPackageNames;
    /**
     * Limits the kError_SwcDefNotFound report in parse to one per compile; cleanup resets it.
     */
    private static boolean showedSwcDefNotFoundError = false;

    /**
     * Created only when swcFileName equals dummy_for_GenerateClassXML. It collects emitted ABC
     * bytes and ABC parse trees, which doCompile feeds to ABCEvaluator after code generation.
     */
    private static ArrayList<ABCToParse> abcToParse;  
    /**
     * Per-destination lists of DoABC tags that codeGenerate fills when optimizing.
     * writeOptimizedABC merges each list and gives the first tag's bytes to one handler.
     */
    private static ArrayList<DoABC> doABCsToOptimize;
    private static ArrayList<DoABC> doABCsToOptimizeLoaderFrame;
    private static ArrayList<DoABC> doABCsToOptimizeRSLLoader;
    /**
     * Extensions called at each stage (parse1, parse2, analyze1 to analyze4, generate) for non-SWC
     * plugs. Only doCompile fills the list, through addCompilerExtensions.
     */
    private static ArrayList<Extension> compilerExtensions;
    private static SourcePath sourcePath;
    private static SymbolTable symbolTable;
    private static TypeTable typeTable;
    private static AuthMovieEncoder authMovieEncoder;
    private static AuthTagEncoder authTagEncoder;

    /**
     * Define tags queued for export, by class name in the map and in first-seen order in the list.
     * Both exist only while a main plug is set.
     */
    private static Map<String, SwfTagBlockInfo> swfTagMap;
    private static List<SwfTagBlockInfo> swfTagList;
    
    /**
     * Both caches map a name to a real plug or to the DEF_FOUND_PLUG or NO_DEF_FOUND_PLUG marker,
     * so a failed lookup is remembered as well. init builds fresh maps for each compile.
     */
    private static Map<String, AuthCompilerPlug> findDefinitionCache, hasPackageCache;   // Cache for findDefinition requests

    /**
     * Unresolved names that start with "mx.", reported through
     * ABCEvaluator.generateFlexSDKWarningMessages after code generation.
     */
    private static Set<String> mxPackageClassesNotFound;
    
    /**
     * Built once, from the FlexInfo configuration string, the first time init runs with a main
     * plug. cleanup does not reset it, so later compiles reuse it.
     */
    private static CommandLineConfiguration flexConfiguration = null;

    
    /**
     * Class names of plugs linked to library symbols that are not compiled clips.
     * addGeneratedSources attaches no asset for them, and createSwfTagsForPlug queues no tag for
     * them.
     */
    private static Set<String> flaLibraryLinkageClasses;

    /**
     * rslPreloadingRequired turns true when a SWC plug's file matches an RSL path.
     * generatingRSLPreloaderPlugs turns true when generateRSLPreloaderPlugs starts, and doCompile
     * tests it so that the generation runs at most once per compile.
     */
    private static boolean rslPreloadingRequired = false;
    private static boolean generatingRSLPreloaderPlugs = false;
    
    /**
     * Maps the lowercased SWC file path of each SWC plug that has one to its RSLInfo, or to null
     * when no RSL path matches. Null values are skipped when RSL entries are formatted.
     */
    private static Map<String, RSLInfo> extLibPathSwcsUsed;
    /**
     * Built from rslPathsStr in init. It maps a class name to every RSLClassInfo that lists it,
     * because one class can appear in several RSLs.
     */
    private static Map<String, List<RSLClassInfo>> rslClassMap;
    
    /**
     * The __Content__ plug made in wrap mode. codeGenerate writes its preloader bytes straight to
     * its handler instead of adding them to the RSL loader ABC.
     */
    private static AuthCompilerPlug contentSWFPlug;

    /**
     * Unresolved class names that some RSL lists; generateMissingLibrariesWarningMessages reports
     * them.
     */
    private static Set<String> missingLibrariesClasses;
    /**
     * sCheckedForSWCCaching makes doCompile read the ASC_enableSwcCache system property once per
     * JVM. sEnableSWCCaching then decides whether cleanup keeps swcCache and contextStatics.
     */
    private static Boolean sCheckedForSWCCaching = false;
    private static Boolean sEnableSWCCaching = true;

    private static final String byteArraySubclassFormat = "package %s {\n\timport flash.utils.ByteArray;\n\tpublic class %s extends ByteArray {\n\t}\n}\n";
    private static final String addRSLInfoEntryFormat = "\t\t\tsi.addEntry(\"%s\", \"%s\");\n";
    private static final String addSWZInfoFormat = "\t\t\tsi = new SWZInfo(\"%s\");\n%s\t\t\t__rslPreloader.addRSLInfo(si);\n";
    private static final String addRSLInfoFormat = "\t\t\tsi = new RSLInfo();\n%s\t\t\t__rslPreloader.addRSLInfo(si);\n";
    private static final String wrappingSWFPreloaderFormat = "package %s {\n\timport flash.display.MovieClip;\n\timport fl.rsl.RSLPreloader;\n\timport fl.rsl.RSLInfo;\n\timport fl.rsl.SWZInfo;\n\tpublic class %s extends MovieClip {\n\t\tpublic var __rslPreloader:RSLPreloader;\n\t\tpublic function %s():void\n\t\t{\n\t\t    super()\n\t\t\taddFrameScript(0, frame1, 1, frame2);\n\t\t}\n\t\tpublic function frame1():void\n\t\t{\n\t\t\tstop();\n\t\t\t__rslPreloader = new RSLPreloader(this);\n\t\t\tvar si:RSLInfo;\n%s\t\t\t__rslPreloader.start(%s, \"%s\");\n\t\t}\n\t\tpublic function frame2():void\n\t\t{\n\t\t\tstop();\n\t\t\t__rslPreloader.loadContent();\n\t\t}\n\t}\n}\n";
    private static final String inClassSWFPreloaderFormat = "import fl.rsl.RSLPreloader;\nimport flash.events.Event;\nvar __rslPreloader:RSLPreloader;\n__rslPreloader = new RSLPreloader();\n__initRSLPreloader();\nfunction __initRSLPreloader() {\n\timport fl.rsl.RSLInfo;\n\timport fl.rsl.SWZInfo;\n\timport fl.events.RSLEvent;\n\timport fl.events.RSLErrorEvent;\n\tvar si:RSLInfo;\n%s\ttry {\n\t\tif (this.hasOwnProperty(\"setRSLPreloader\")) {\n\t\t\tvar fn:Function = this[\"setRSLPreloader\"] as Function;\n\t\t\tif (fn != null) {\n\t\t\t\tfn(__rslPreloader);\n\t\t\t}\n\t\t}\n\t} catch (e:Error) {\n\t}\n\t__rslPreloader.addEventListener(RSLEvent.RSL_LOAD_COMPLETE, __handleRSLEvent);\n\t__rslPreloader.addEventListener(RSLEvent.RSL_PROGRESS, __handleRSLEvent);\n\t__rslPreloader.addEventListener(RSLErrorEvent.RSL_LOAD_FAILED, __handleRSLEvent);\n\t__rslPreloader.start();\n}\nfunction __handleRSLEvent(e:Event) {\n\tdispatchEvent(e);\n}\n";

    /**
     * Set by setupDebugging. When non-null, timing lines, extension stack traces and unresolved
     * names go to the redirected streams, and the loggers run in verbose mode.
     */
    private static File flashConfigDir = null;

    /**
     * Gives other classes in the package the ContextStatics of the current compile. It is null
     * before the first init, and after cleanup when caching is off.
     */
    protected static ContextStatics getStatics()
    {
        return contextStatics;
    }

	/**
	 * Parses plugs start to end-1 for the parse-only and UI-action modes and skips SWC plugs. A
	 * plug is left untouched unless one of those two flags is set. It returns false at the first
	 * plug whose context has errors after parsing, leaving the plugs after it unparsed.
	 */
	private static boolean parseSimple( int plugProcessingStart, int plugProcessingEnd ) throws  Throwable
	{
		 for (int i = plugProcessingStart; i < plugProcessingEnd; ++i)
         {
	         AuthCompilerPlug plug = plugs.get(i);
	         if( plug.isSwcPlug )
	             continue;
	
	         // Both mode bits are tested in one mask, so either mode turns parsing on; UI-action
	         // mode also puts the context in script-assist parsing.
	         if( (mainplug.flags & (MainCompilerPlug.ASCFLAG_PARSE_ONLY | MainCompilerPlug.ASCFLAG_BUILD_UIACTIONS)) != 0  )
	         {
	             // parse phase...
	             plug.context.setEmitter( plug.emitter );
	             plug.context.setHandler( plug.handler );
	             plug.context.setPath( plug.pathspec );

	             if ((mainplug.flags & MainCompilerPlug.ASCFLAG_BUILD_UIACTIONS) != 0)
	                 plug.context.scriptAssistParsing = true;
	             
	             if ((mainplug.flags & MainCompilerPlug.ASCFLAG_SPACE_OPERATORS) != 0)
	            	 plug.context.spaceOperators = true;

	             Parser parser = new Parser(plug.context, plug.in, plug.filename, plug.file_encoding,
	                     false,
	                     true);

	             ProgramNode pnode = parser.parseProgram();

	             if( plug.context.errorCount() != 0)
	                 return false;

	             if ((mainplug.flags & MainCompilerPlug.ASCFLAG_BUILD_UIACTIONS) != 0)
	             {
	            	 // In UI-action mode the tree becomes an XML action list. Its UTF-8 bytes go
	            	 // to the plug's handler with an empty file name and both flags false, so each
	            	 // plug produces one XML document.
	            	 String uiactionfile = uiactionEvaluate(plug.context, pnode);
	            	 ByteList bl = new ByteList( );
	            	 byte[] bytes = uiactionfile.getBytes("UTF-8");
	     			 bl.addAll(bytes);
	     			 plug.handler.writeBytes( "", bl, false, false );
	             }
	         }
         }
		 return true;
	}
    
    /**
     * Runs only the parse step. Plugs appended while parsing are taken up by moving the window
     * forward until the list stops growing, and the first failing plug ends the loop. clear() then
     * resets the parser statics; unlike cleanup, it leaves plugs, caches and SWC groups in place.
     */
    public static void doParse( MainCompilerPlug mainPlug, ObjectList<AuthCompilerPlug> _plugs ) throws Throwable
    {
    	long start = System.currentTimeMillis();
    	
        boolean ok = true;
        mainplug = mainPlug;
        plugs = _plugs;
        
        init();
        
        // init has already initialised every incoming plug, so the first window covers them all.
        plugProcessingStart = 0;
        plugProcessingEnd = plugs.size();
        
        while (plugProcessingStart < plugProcessingEnd)
        {
        	if( !parseSimple( plugProcessingStart, plugProcessingEnd ) )
        	{
        		ok = false;
        		break;
        	}
        	
         	plugProcessingStart = plugProcessingEnd;
            plugProcessingEnd = plugs.size();
         
        	if( plugProcessingStart < plugProcessingEnd )
        		continue;
 	    }
        
        clear();
        // Timing is printed only when debug output was set up.
        if( flashConfigDir != null )
        	System.err.println( "Plugs: " + plugs.size() + " Time: " + ((System.currentTimeMillis() - start)) + "ms" );      
    }
    
    
    /**
     * 
     * @return true if there were no errors and RSL preloader plugs are being generated or are still required. False otherwise.
     * @throws Throwable
     */
    public static boolean doCompile( MainCompilerPlug mainPlug, ObjectList<AuthCompilerPlug> _plugs ) throws Throwable
    {        
    	// The stages below run over the current window. Each continue restarts the whole pipeline
    	// for plugs appended by an earlier stage, so a plug added late still gets parse, first
    	// flow analysis and inheritance resolution before the global sort, which needs every
    	// plug's inheritance edges. After the sort, stages run over the full list, so work done
    	// for earlier plugs is guarded by per-plug state such as constEval and the emitter.
    	long start = System.currentTimeMillis();
    	
        try
        {
        	// The property is read once per JVM; later compiles reuse the first answer even if the
        	// property changes.
        	if( !sCheckedForSWCCaching )
        	{
        		sEnableSWCCaching = Boolean.getBoolean("ASC_enableSwcCache");
        		if( sEnableSWCCaching )
        			System.out.println( "SWC caching enabled");
        		sCheckedForSWCCaching = true;
        	}

            mainplug = mainPlug;
            plugs = _plugs;
            init();
            
            // Extensions are added only here, so doParse and getInfoForClass run without embed and
            // style processing.
            addCompilerExtensions();

            plugProcessingStart = 0;
            plugProcessingEnd = plugs.size();
            
            boolean codeGenFinished = false;
            
            while (plugProcessingStart < plugProcessingEnd)
            {
            	// Parse
            	
            	parse( plugProcessingStart, plugProcessingEnd );
    	        
    	        // find all the declared classes...            
            	fa_part1(plugProcessingStart, plugProcessingEnd);
            
            	// find all superClass's and interfaces, and detect cycles
            	resolveInheritance( plugProcessingStart, plugProcessingEnd );
            
            	// Helper sources produced by units become new plugs, each joined by an "e"
            	// dependency from the plug that produced it; SWC plugs and compiled clips also get
            	// their define tag attached as an asset here.
            	addGeneratedSources( plugProcessingStart, plugProcessingEnd );
            
            	// When anything was appended, the loop goes back so the new plugs are parsed and
            	// analysed before sorting.
            	plugProcessingStart = plugProcessingEnd;
            	plugProcessingEnd = plugs.size();
            	if (plugProcessingStart < plugProcessingEnd)
            		continue;

            
            	// From here on the stages walk the whole list. A cycle makes sortInheritance log
            	// each plug involved and throw CircularInheritanceException, which is caught below
            	// and skips code generation entirely.
            	sortInheritance();
            
            	//Continue FA
            	fa_part2();

            	resolveType();

            	// Import statements are checked only in strict mode.
            	if( (mainplug.flags & MainCompilerPlug.ASCFLAG_STRICT) != 0 )
            	{
            		resolveImportStatements();
            	}
            
            	resolveExpression();
            
            	addGeneratedSources( plugProcessingStart, plugProcessingEnd );

            	plugProcessingStart = plugProcessingEnd;
            	plugProcessingEnd = plugs.size();
            	if (plugProcessingStart < plugProcessingEnd)
            		continue;

            
            	//inheritance
            	inheritSlots("s");
            	inheritSlots("n");
                
                if ( (mainplug.flags & (MainCompilerPlug.ASCFLAG_STRICT | MainCompilerPlug.ASCFLAG_COACH)) != 0)
                    inheritSlots("e");
                
                // code-generate parts 1 & 2
                ce_part1();
                ce_part2();
                
                addGeneratedSources( plugProcessingStart, plugProcessingEnd );
                plugProcessingStart = plugProcessingEnd;
                plugProcessingEnd = plugs.size();
                if (plugProcessingStart < plugProcessingEnd)
                	continue;
                // generate the RSL preloader plugs once everything else compiled cleanly
            	if (contextStatics.errCount == 0
            			&& rslPreloadingRequired
            			&& !generatingRSLPreloaderPlugs
            			&& (mainplug.flags & MainCompilerPlug.ASCFLAG_RSL_LINKAGE_SUPPRESSED) == 0)
            	{
            		 // Preloader plugs are generated once, only when nothing failed, some SWC
            		 // matched an RSL path and RSL linkage is not suppressed. The new end makes
            		 // the loop compile the added plugs and, when it was moved, the document
            		 // class.
            		 generateRSLPreloaderPlugs();
            		 
            		 plugProcessingEnd = plugs.size();
            	}
            	// When a SWC is being exported, once every plug has compiled, accessibility
            	// classes are marked for the first frame; codeGenFinished keeps this to one run. A
            	// lookup that appends a plug widens the window, so the loop compiles it.
            	if( ( plugProcessingStart >= plugProcessingEnd ) && !codeGenFinished && (swcForExport != null) )
            	{
            		codeGenFinished = true;
            		postGenerateExtraSwcCode();
            		plugProcessingEnd = plugs.size();
            	}
        	}
        	
            
            // Coach mode adds expression edges from every non-SWC plug to every playerglobal plug
            // before running the lint evaluator.
            if( (mainplug.flags & MainCompilerPlug.ASCFLAG_COACH )!= 0 )
            {      
                resolvePlayerglobal();
                lintEvaluate();
            }
                        
            // Loader-frame marks must be in place before codeGenerate, which sends each plug's
            // bytes to a destination chosen by inLoaderFrame.
            markLoaderFramePlugs();

            // Generate code for all plugs
            codeGenerate(); 
            
            // Report base classes that could not be found
            checkBaseClasses();
            
            // Missing-library warnings are sent only when some unresolved name is listed by an
            // RSL.
            if (!missingLibrariesClasses.isEmpty())
            {
            	generateMissingLibrariesWarningMessages();
            }
                    
            if (!mxPackageClassesNotFound.isEmpty())
            {
            	ABCEvaluator.generateFlexSDKWarningMessages(mainplug, mxPackageClassesNotFound);
            }
            	
        	// In the GenerateClassXML pass each collected item is evaluated by ABCEvaluator after
        	// its globals are reset: bytes from generated code are parsed again with AbcParser,
        	// while trees of ABC plugs are reused and evaluated with the SWC flag set.
        	ABCToParse toParse;
        	if( abcToParse != null )
        	{
        		ABCEvaluator.resetGlobals();
        		
	            for(Iterator<ABCToParse> it = abcToParse.iterator(); it.hasNext(); )
		        {
		        	toParse = it.next();
		        	ProgramNode pn;
		        	Context ctx = toParse.context;
		        	if( toParse.bytes != null )
		        	{	
		        		byte[] bytes = toParse.bytes.toByteArray( false );
		        		pn = new AbcParser( ctx, bytes ).parseAbc();
		        	}
		        	else
		        		pn = toParse.pnode;
		        	
		        	pn.evaluate( ctx, new ABCEvaluator( toParse.isSwc ) );
		        }
        	}

        	// Merged output replaces the per-plug writes that codeGenerate skipped in optimize
        	// mode.
        	if( (mainplug.flags & MainCompilerPlug.ASCFLAG_OPTIMIZE) != 0 )
        	{
                writeOptimizedABC();
        	}
        }
        catch(CircularInheritanceException e)
        {
        	// Do nothing... this is expected behavior due to an error.
		}
        finally
        {
	        // The finally block clears the parser statics even after an exception; the caller must
	        // still call cleanup to release plugs and caches.
	        clear();
	        if( flashConfigDir != null )
	        	System.err.println( "Plugs: " + plugs.size() + " Time: " + ((System.currentTimeMillis() - start)) + "ms" );      
        }
        
        // True only with no errors and either the wrap-mode preloader plugs were generated or RSLs
        // were needed while linkage is suppressed. For example, errCount 0, rslPreloadingRequired
        // true and the suppress flag set give true, although no preloader plug was built.
        return (contextStatics.errCount == 0) && ((generatingRSLPreloaderPlugs && (mainplug.flags & MainCompilerPlug.ASCFLAG_RSL_PRELOAD_WRAP) != 0) || (rslPreloadingRequired && (mainplug.flags & MainCompilerPlug.ASCFLAG_RSL_LINKAGE_SUPPRESSED) != 0));
    }
    
    
    // Returns a class-info XML element naming the file that defines the class, the type it
    // resolves to ("flex", one of the player base classes, or "object") and whether it comes
    // from a SWC. Inheritance in AS3 can end in things that aren't in playerglobal.
    // Returns an empty string if the class can't be found.
    public static String getInfoForClass(MainCompilerPlug mainPlug, String classname) throws Throwable
    {
        // Player base classes matched by name are answered at once with the playerglobal SWC path.
        // Otherwise a fresh plug list is built around the class found through the SWC groups or
        // the classpath. If the class itself matched nothing, its base classes are followed
        // through the inheritance graph, and "object" is the answer when no ancestor matches.
        String retValue;
    	try
        {
            String filename = "";
            boolean isSwcPlug = false;
            String term = null;
            
            FlexInfo info = FlexInfo.getSingleton(mainPlug.flexInfoXMLPath);
            // A "flex" match still needs the class's own file, so only the six player base names
            // take the short path.
            term = getFlexOrSymbolMatchForName(classname, info);
            
            if (term != null && !term.equals("flex"))
            {
            	// Return playerglobal swc file name for components like Sprite, Button, etc...
                filename = mainPlug.playerGlobalSwcPath;
                isSwcPlug = true;
                
            }
            else
            {
                mainplug = mainPlug;
                plugs = new ObjectList<AuthCompilerPlug>();
                init();

                // This handler only records errors, so lookups made for the query report nothing
                // to the host.
                contextStatics.handler = new ParseConfigVarHandler(mainplug.handlerKey, null);
                	
                // With a null dependent, no first-frame, preloader or content flag is copied onto
                // the found plug.
                AuthCompilerPlug classPlug = findClass(Util.dotClassnameToColonClassname( classname ), null);
                if (classPlug == null)
                {
                	retValue = "";
                	return retValue;
                }
                
                classPlug.handler = new ParseConfigVarHandler(classPlug.handlerKey, classPlug);
                
                classPlug.context.handler = classPlug.handler;
                
                filename = classPlug.filename;
                isSwcPlug = classPlug.isSwcPlug;
                // For a SWC definition the archive path replaces the "location(script)" file name;
                // if the library is not an AuthSwcLibrary or is missing, the plug's own file name
                // stays.
                if (isSwcPlug)
                {
                	try 
                	{
	                    // use the archive path of the SWC library, if there is one
	                    filename =  ((AuthSwcLibrary) classPlug.swcScript.getLibrary()).getArchivePath();
                	} 
                	catch( ClassCastException ccex)
                	{
                		
                	}
                	catch( NullPointerException npex)
                	{
                		
                	}
                }
                
                // Each pass gives the plugs in the window quiet handlers. Plugs with a
                // base_classname are marked noParse and get their "i" edge straight from that
                // name, while the other plugs are parsed and resolved normally. Base plugs found
                // this way are appended, and the next pass handles them, until the list stops
                // growing.
                if (term == null)
                {
                    // still need to resolve the inheritance chain...
                    for( plugProcessingStart = 0, plugProcessingEnd = plugs.size(); plugProcessingStart < plugProcessingEnd; )
                    {
	                    for( int j = plugProcessingStart; j < plugProcessingEnd; j++)
	                    {
	                        AuthCompilerPlug plug = plugs.get(j);
	                        plug.handler = new ParseConfigVarHandler(plug.handlerKey, plug);
	
	                        if (plug.base_classname != null  && plug.base_classname.length() > 0)
	                        {
	                           	plug.noParse = true;
	                            
	                          	String baseClassname = Util.dotClassnameToColonClassname( plug.base_classname );
	                          	AuthCompilerPlug baseClassPlug = findClass(baseClassname, null);
	                            try
	                            {
		                            if (baseClassPlug != null)
		                            {
		                                addDependency(plug, baseClassPlug, "i", baseClassname,
		                                        INHERITANCE_processedDependCache, INHERITANCE_unprocessedDependCache);
		                            }
	                            } 
	                            catch( NullPointerException npex)
	                            {
	                            	// Ignore...
	                            } 
	                        }
	                    }
	                    
	           
	                    // parse, fa_part1 and resolveInheritance all skip noParse plugs, so only
	                    // plugs without a known base class go through them.
	                    parse(plugProcessingStart, plugProcessingEnd);
	                    fa_part1(plugProcessingStart, plugProcessingEnd);
            	 		resolveInheritance(plugProcessingStart, plugProcessingEnd);
	
	                    plugProcessingStart = plugProcessingEnd;
	                    plugProcessingEnd = plugs.size();
                    }
                    	
                    // A cycle throws CircularInheritanceException; it is caught below and the
                    // query returns an empty string.
                    sortInheritance();
                    
                    // addVertexForPlug is used to reach the class's vertex. In these graphs a
                    // vertex's predecessors are the plugs it depends on, which is what the walk
                    // follows.
                    Vertex<AuthCompilerPlug> vert = inheritanceGraph.addVertexForPlug(classPlug);
                    term = checkInheritanceForFlexOrSymbolBaseMatch (vert, info);
                    if (term == null)
                    {
                    	// An inheritance chain that reaches neither a flex base nor a player base
                    	// class is reported as a plain object.
                    	term = "object";
                    }
                }
      
            }
            
            // For example, class a.B extending flash.display.Sprite from a source file gives type
            // "flash.display.Sprite", that file name and swcDefinition "false".
            retValue = "<class-info-list>" +
                    "<class-info classname=\"" + classname +
                    "\" filename=\"" + filename +
                    "\" type=\"" + term +
                    "\" swcDefinition=\"" + isSwcPlug +
                    "\"/></class-info-list>";
            return retValue;
        }
        catch(CircularInheritanceException e)
        {
        	// Do nothing... this is expected behavior due to an error.
		} finally {
        	// cleanup always runs, so a query leaves no plugs, caches or SWC groups behind, apart
        	// from what SWC caching keeps.
        	cleanup();
        }

    	retValue = "";
    	return retValue;
    }
    
    /**
     * Depth-first search through the predecessors of "vert", returning the first
     * flex component or player base class match, or null if there is none.
     */
    private static String checkInheritanceForFlexOrSymbolBaseMatch (Vertex<AuthCompilerPlug> vert, FlexInfo info)
    {    
    	// Predecessors are visited in set iteration order and each branch is followed to its end
    	// before the next, so when a class has several bases or interfaces, the first match found
    	// wins. A vertex with no predecessors gives null.
    	Set<Vertex<AuthCompilerPlug>> predsSet;
    	Vertex<AuthCompilerPlug> pred;
    	
        predsSet = vert.getPredecessors();
        
        if( predsSet != null )
        {
	        for( Iterator<Vertex<AuthCompilerPlug>> it = predsSet.iterator(); it.hasNext(); )
	        {
	        	String result;
	        	
	        	pred = it.next();
	        	result = getFlexOrSymbolMatchForName( pred.getWeight().classname, info);
	        	if (result == null)
	        	{
	        		result = checkInheritanceForFlexOrSymbolBaseMatch(pred, info );	        		
	        	}
	        	if( result != null )
	        	{
	        		return result;
	        	}
	        }
        }
        return null;
    }
    
    /*
     * Return "flex" if the classname is a flex component base class.
     * MovieClip, Sprite, Font, SimpleButton, BitmapData and Sound will return themselves.
     * Return null if not a match.
     * 
     * @param - classname: fully qualified classname
     * @return - matching name: "flex", "flash.display.MovieClip", "flash.display.Sprite", etc...
     * null if no match found
     */
    private static String getFlexOrSymbolMatchForName (String classname, FlexInfo info)
    {    	
        // The flex test runs first, so a name that FlexInfo lists as a component base class
        // returns "flex" even if it is one of the six player names.
        boolean isFLEXClass = info.isFlexComponentBaseClass( classname );
        if(isFLEXClass)
        	return "flex";
        
        if (classname.equals("flash.display.MovieClip")
        		|| classname.equals("flash.display.Sprite")
        		|| classname.equals("flash.text.Font")
        		|| classname.equals("flash.display.SimpleButton")
        		|| classname.equals("flash.display.BitmapData")
        		|| classname.equals("flash.media.Sound")
        		)
        	return classname;
        
        return null;
    }
    
    /**
     * Adds the embed and style extensions in that order; every stage runs extensions in list
     * order, so embed handling comes before style handling for each plug.
     */
    private static void addCompilerExtensions()
    {
    	// Generated embed sources are kept on disk only when the configuration asks for it. They
    	// go to a "generated" folder under the main plug's path, which is created if missing; if
    	// it cannot be created, the location stays null.
    	String generatedSourceLocation = null;
		
		// keep generated ActionScript in a "generated" folder under the main plug's path
		if( flexConfiguration !=null && flexConfiguration.getCompilerConfiguration().keepGeneratedActionScript())
		{
			File file = new File( mainplug.pathspec, "generated" );
						
			if( file.exists() )
			{				
				generatedSourceLocation = file.getPath();
			}
			else 
			{
				if(file.mkdir() )
				{
				
				generatedSourceLocation = file.getPath();
				}
			}			
		}
    	compilerExtensions.add( new EmbedExtension( WebTierAPI.getTranscoders(flexConfiguration), generatedSourceLocation, true ) );
    	compilerExtensions.add( new StyleExtension());
    }
    
    /**
     *     
     * @param scriptName - source of the script to compile
     * @param rslPreloaderInfoScriptName - not used here
     * @param className - class name of preloader to generate
     * 
     * @return the plug that generates the rsl preloader; it has already been added to the global plugs and initialised
     * 
     */
    private static AuthCompilerPlug addRSLPreloaderPlug( String scriptName, String rslPreloaderInfoScriptName, String className) throws Throwable
    {
        // In wrap mode the plug is an RSL preloader plug, otherwise a content plug. Its handler
        // key is the qualified class name, and initPlug reads its script text as UTF-8 unless
        // class_provided is set.
        AuthCompilerPlug rslPreloaderPlug = new AuthCompilerPlug();

        rslPreloaderPlug.script = scriptName;
        rslPreloaderPlug.classname = className;
        rslPreloaderPlug.scriptname = className;
        rslPreloaderPlug.pathspec = rslPreloaderPlug.filename = mainplug.pathspec;
        // The plug is a preloader plug or a content plug, never both, so codeGenerate writes it to
        // exactly one destination.
        rslPreloaderPlug.rslPreloaderPlug = (mainplug.flags & MainCompilerPlug.ASCFLAG_RSL_PRELOAD_WRAP) != 0;
        rslPreloaderPlug.contentPlug = !rslPreloaderPlug.rslPreloaderPlug;
        rslPreloaderPlug.setHandlerKey( className );
        plugs.add(rslPreloaderPlug);
        
        initPlug( rslPreloaderPlug );
        
        return rslPreloaderPlug;
    }   
    
    /**
     * Handler that drops warnings and written bytes and only remembers whether any error was
     * reported. parseConfigVar reads isOK after a trial parse, and getInfoForClass uses it to keep
     * lookups quiet.
     */
    static class ParseConfigVarHandler extends AuthCompilerHandler
    {
    	/**
    	 * Starts true and only ever turns false; one error of any kind is enough.
    	 */
    	public boolean isOK = true;
    	
        public ParseConfigVarHandler()
        {
        	super(null, null);
        }

        public ParseConfigVarHandler(String name, AuthCompilerPlug pluginplug)
        {
        	super(name, pluginplug);
        }
        
        public void warning( String first, int second, int third, String forth, String fifth, int sixth )
        {}
        
        public void warning( String first, int second, int third, String forth, String fifth )
        {}
        
        public void error( String first, int second, int third, String forth, String fifth, int sixth )
        {
        	isOK = false;
        }
        
        public void error( String first, int second, int third, String forth, String fifth )
        {
        	isOK = false;
        }
        
        public void authError( int first, String second, String third )
        {
            isOK = false;
        }
    
        /**
         * Written output is discarded.
         */
        public boolean writeBytes( String filename, ByteList bytelist, boolean isSwf, boolean sign )
        {
            return false;
        }
   
        public boolean writeBytes( String filename, byte[] bytes, boolean isSwf, boolean sign )
        {
            return false;
        }
    }
    
    /**
     * One define tag waiting for export, with the frame flags of the plug that first queued it.
     * createSwfTagsForPlug ORs in the flags of later plugs, and exportSwfTag sets tagExported so
     * that the full bytes are written only once.
     */
    static class SwfTagBlockInfo
    {
    	public String className;
    	public DefineTag tag;
    	public boolean inLoaderFrame, exportInFirstFrame, tagExported;
    	public Set<DefineTag> swfTagDependencies;
    	
    	public SwfTagBlockInfo(String className, DefineTag tag, AuthCompilerPlug plug, Set<DefineTag> swfDependencies)
    	{
    		this.className = className;
    		this.tag = tag;
    		this.inLoaderFrame = plug.inLoaderFrame;
    		this.exportInFirstFrame = plug.exportInFirstFrame;
    		this.tagExported = false;
    		this.swfTagDependencies = swfDependencies;
    	}
    }
    
    /**
     * One item for the ABCEvaluator pass after code generation. It holds either the emitted ABC
     * bytes of a compiled plug or the parse tree of an ABC plug, and the tree constructor marks
     * the item as coming from a SWC.
     */
    static class ABCToParse
    {
    	public ProgramNode pnode;
    	public ByteList bytes;
    	public Context context;
    	public boolean isSwc;
    	public ABCToParse(Context context_, ByteList bytes_)
    	{
    		context = context_;
    		bytes = bytes_;
    		isSwc = false;
    	}
    	public ABCToParse(Context context_, ProgramNode pnode_)
    	{
    		context = context_;
    		pnode = pnode_;
    		isSwc = true;
    	}
    }

	/**
	 * Thrown by sortInheritance after it has logged each plug in the cycle; the drivers catch it
	 * and end, relying on that log to report the problem.
	 */
	static class CircularInheritanceException extends Exception 
	{
		public CircularInheritanceException() {}
	}

	/**
	 * Builds the ActionScript statements that register each used RSL with the preloader. It also
	 * appends to sbSwz the SWC paths and bare URL file names: RSLs are separated by ";;" and each
	 * bare URL is prefixed with ";". For example, a.swc with URL x.swz and b.swc with URL
	 * dir/y.swf give "a.swc;x.swz;;b.swc".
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
				// Quotes are escaped and line breaks removed so that each value fits inside a
				// generated string literal.
				sURL = sURL.replace("\"", "\\\"");
				sURL = sURL.replaceAll("[\n\r]", "");
				sPolicyFileURL = sPolicyFileURL.replace("\"", "\\\"");
				sPolicyFileURL = sPolicyFileURL.replaceAll("[\n\r]", "");
				// The entry is formatted before the stripping below, which only changes the value
				// tested for sbSwz. For example, "././x.swz" loses both "./" prefixes, becomes
				// "x.swz" and counts as a bare name, while "lib/x.swz" contains a slash and is not
				// listed.
				sbUrls.format("\t\t\tsi.addEntry(\"%s\", \"%s\");\n", sURL, sPolicyFileURL);
				while ((sURL.indexOf("./") == 0) || (sURL.indexOf(".\\") == 0)) sURL = sURL.substring(2);
				if (!(sURL.contains("/") || sURL.contains("\\")))
				{
					sbSwz.append(';');
					sbSwz.append(sURL);
				}
			}
			// A non-empty digest produces an SWZInfo built with the digest; otherwise a plain
			// RSLInfo receives the same URL entries.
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

	private static void generateRSLPreloaderPlugs() throws Throwable
	{
		// Builds the RSL loading code once the content has compiled. Wrap mode adds three class
		// plugs: a loading animation placeholder, a content placeholder, and a MovieClip preloader
		// that registers each RSL and starts loading. Other modes append an RSL-loading script to
		// an include of the document class. Either way the document class must be compiled again,
		// so it is reset and moved to the end of the list, or added if it was not listed.
		generatingRSLPreloaderPlugs = true;
		// The index is -1 when the document class is not among the plugs.
		int docClassIndex = plugs.indexOf(mainplug.docClassPlug);
		boolean bAddedPlug = docClassIndex >= 0;

		String sPackage = "";
		String sClass = "";
		// For "a.b.Main", sPackage is "a.b" and sClass is "Main". A leading digit gets an
		// underscore, so "1pkg.2Cls" gives "_1pkg" and "_2Cls"; a name without a dot is used as it
		// is.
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
			if (Character.isDigit(sPackage.charAt(0))) sPackage = "_" + sPackage;
			if (Character.isDigit(sClass.charAt(0))) sClass = "_" + sClass;
		}
		String sQualifiedClass;

		if ((mainplug.flags & MainCompilerPlug.ASCFLAG_RSL_PRELOAD_WRAP) != 0)
		{
			// The placeholder classes extend ByteArray. The preloader passes the bare animation
			// class name as an expression and the qualified content name as a string to
			// RSLPreloader.start.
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
			// The second argument of addRSLPreloaderPlug is ignored there; the qualified name in
			// the third becomes the plug's class name and handler key.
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
			// Kept so that codeGenerate and writeOptimizedABC can tell the content placeholder
			// apart from the other preloader plugs.
			contentSWFPlug = addRSLPreloaderPlug(sbContent.toString(), sContentClass, sContent);

			// sbSwz is filled as a side effect of formatting the entries and is then passed to the
			// handler with the class names.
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

			// The handler receives the qualified animation, content and preloader names together
			// with the SWZ list.
			mainplug.handler.setRSLPreloaderClassNames(sLoadingAnimation, sContent, sQualifiedClass, sbSwz.toString());

			// add the __rslLoaders instance name to the document class
			if (bAddedPlug)
			{
				// The name and type lists are created together, so they stay the same length and a
				// name lines up with its type.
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
			// Outside wrap mode no classes are made; the handler gets empty class names and only
			// the SWZ list.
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
			
			// An include whose name equals the short class name receives the script. If none
			// exists, a new include with that name is created, along with the include list if the
			// document class has none.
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
					// Existing script bytes come first and the RSL code follows, in a single new
					// array.
					byte[] bytes = sbRSLInitialization.toString().getBytes("UTF-8");
					byte[] scriptBytes = new byte[incInfo.scriptBytes.length + bytes.length];
					System.arraycopy(incInfo.scriptBytes, 0, scriptBytes, 0, incInfo.scriptBytes.length);
					System.arraycopy(bytes, 0, scriptBytes, incInfo.scriptBytes.length, bytes.length);
					incInfo.scriptBytes = scriptBytes;
				}

			}
			// The include changed, so the document class must be compiled again even when it was
			// not listed before.
			bAddedPlug = true;
		}
		
		// in either case the doc class needs to be compiled
		if (bAddedPlug)
		{
			// When the document class was never listed, it becomes a content plug, is initialised
			// and appended. A library-linked class that is not a compiled clip joins the linkage
			// classes, whose tags are not queued here.
			if (docClassIndex < 0)
			{
				// doc class not listed, so add it as a Content symbol plug to be compiled into the SWF
				if (mainplug.docClassPlug.linkedToLibrarySymbol && !mainplug.docClassPlug.compiledClipSymbol)
					flaLibraryLinkageClasses.add(mainplug.docClassPlug.classname);
				// Content plugs write their bytes to the main output in codeGenerate.
				mainplug.docClassPlug.contentPlug = true;
				initPlug(mainplug.docClassPlug);
				plugs.add(mainplug.docClassPlug);
			}
			else
			{
				// doc class listed, so need to remove it, clear it and add it again to the end
				if (plugProcessingEnd > docClassIndex)
				{
					// Only when the document class lies before the processed end is it reset: its
					// tree, source, unit and constant evaluator are cleared and its processed
					// pairs are dropped, so the next pass rebuilds them all.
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
					// Removing it shifts the later plugs down by one. Decrementing the start keeps
					// the next window beginning at the first plug that has not been processed,
					// which now includes the appended preloader plugs and the document class.
					plugProcessingStart -= 1; // since we removed it, the start moves back by one
					plugs.add(mainplug.docClassPlug);
				}
			}
		}
	}

	private static void postGenerateExtraSwcCode() throws Throwable
	{
		// Runs when a SWC is being exported. It collects the accessibility classes named by every
		// non-internal plug's unit, and marks the plug that defines each of them for export in the
		// first frame.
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
				// findDefinition may append a plug for a class found on the classpath or in a SWC;
				// doCompile's loop then compiles it.
				AuthCompilerPlug plug = findDefinition(colonClassName, false, null);
				plug.exportInFirstFrame = true;
			}
		}
	}

	/**
	 * Registers a component with the SWC being written, so a SWC export must be open. An empty
	 * component name becomes null, and empty optional strings are not set. When the ABC class info
	 * has a minimumPlayerVersion metadata entry with exactly one unnamed attribute, the first such
	 * entry sets the component's minimum player version.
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
		// A name containing ':' is taken as the colon form and the dotted form is derived from it,
		// otherwise the reverse. The colon form names the component, and the dotted form keys the
		// ABC class info map.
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
        		
        		for (int i = 0, n = (ci.metadata != null) ? ci.metadata.size() : 0; i < n; i++)
        		{
        			md = ci.metadata.get(i);
        			
        			// Entries that do not match, including ones with a named attribute or several
        			// attributes, are passed over, and the search continues.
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
        
        swcForExport.addComponent(component);
    }

	public static void exportSwc(String swcFile) throws Exception
    {
		// Sets each component's icon from the icon metadata of its plug's unit, then builds and
		// saves the library with every plug.
		int count = plugs.size();
		for (int i = 0; i < count; i++)
		{
	    	AuthCompilerPlug plug = plugs.get(i);
			// Only the first value of the icon metadata is used; plugs without icon metadata or
			// without a component are skipped.
			String iconFile = plug.unit.iconFile == null ? null : (String) plug.unit.iconFile.getValue(0);
			if (iconFile == null) continue;
			String transformedClassName = Util.dotClassnameToColonClassname(plug.classname);
			SwcComponent component = swcForExport.getComponent(transformedClassName);
			if (component == null) continue;
			String iconPath = iconFile;
			File iconFileRef = new File(iconFile);
			// A relative icon path is tried against the plug's pathspec and, when no file exists
			// there, against the main plug's pathspec. The parts are joined by plain
			// concatenation, with no separator added.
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
        Iterator<QName> it = ((Set<QName>) (Set) hashSwcGroup.getQNames()).iterator();
        while (it.hasNext())
        {
            name = it.next().toString();
            SwcScript script = (SwcScript) hashSwcGroup.getScriptMap().get( name );
            if( script == null )
                return;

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
     * Opens the file, buffered, when the trimmed path names an existing file. For a null or
     * missing path it returns a stream holding a single zero byte, so the caller always gets a
     * stream; cleanup closes it through plug.in.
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
	 * Lets the host add a plug during a compile. searchClasspath takes a plug appended while
	 * handler.findDefinition runs, as this method does, as the result of the lookup.
	 */
	public static void addCompilerPlug(AuthCompilerPlug plug) throws Throwable
	{
		plugs.add( plug );
		initPlug( plug );
	}

    /** Should be called to clean up after compile is complete. */
    public static void cleanup() throws Throwable
    {
    	// clear resets the ContextStatics, ObjectValue and TypeValue state first; everything else
    	// is then dropped field by field.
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
    	
    	// Scripts in cached SWC groups keep a reference to their plug. Clearing those references
    	// stops searchSwcGroup from handing a plug from this compile to the next one.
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
    	
    	// With caching on, swcCache and contextStatics survive so the next compile can reuse the
    	// loaded SWCs.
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
    	
    	// Undoes the path resolver that init installs.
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
    			// Each plug's handler link is cut both ways, and its input stream is closed.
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

    	// With caching on, the statics are kept, and init only reuses and clears them.
    	if (!sEnableSWCCaching)
            contextStatics = null;
    }

    /**
     * Prepares one plug: a SWC plug is bound to its SWC script, and a source plug gets an input
     * stream from its file or its script text. Every plug then gets a fresh Context on
     * contextStatics, the main plug's config vars, an ActionBlockEmitter and an inheritance
     * vertex. Calling it again on a plug replaces its context and emitter, which the recompile
     * paths in generateRSLPreloaderPlugs and addBaseClassInstanceNames rely on.
     */
    private static void initPlug( AuthCompilerPlug plug ) throws java.lang.Throwable
    {
        if ( plug.isSwcPlug )
        {
            // Frame scripts cannot be attached to a SWC definition; the error is reported and
            // setup continues.
            if ( null != plug.includes && plug.includes.size() > 0 )
                plug.handler.authError( AuthErrorConstants.kError_SwcDefUsingFrameScripts, plug.swcPlugSymbolName, plug.classname );

            // Passing the plug as owner makes searchSwcGroup fill this plug in as the SWC plug
            // (script, ABC bytes, source and unit) instead of creating another.
            searchSwcGroup( Util.dotClassnameToColonClassname( plug.classname ), false, plug, null );
        }
        else
        {
            if ( plug.class_provided )
                plug.in = getInputStream( plug.filename );
            else
            {
                // A missing script is read as an empty program.
                if ( null == plug.script )
                    plug.script = "";

                plug.in = new ByteArrayInputStream( plug.script.getBytes( "UTF-8" ) );
            }
        }

        // Timestamps matter only for a SWC export. Library-linked non-clip symbols and plugs
        // without a class file get the current time; other non-SWC plugs take their file's time,
        // and SWC plugs keep the script time set in initSwcPlug.
        if ( null != swcForExport )
        {
            // library-linked plugs and plugs without a class file get the current time,
            // other non-SWC plugs take the time of their source file
            if ( ( plug.linkedToLibrarySymbol && !plug.compiledClipSymbol ) || !plug.class_provided )
            {
                plug.lastModified = ( new GregorianCalendar() ).getTimeInMillis();
            }
            else if ( !plug.isSwcPlug )
                plug.lastModified = ( new java.io.File( plug.filename ) ).lastModified();
        }

        // A new Context on every call means errors counted in an earlier context are not carried
        // over to a plug that is initialised again.
        plug.context = new Context( contextStatics );

        plug.context.setHandler( plug.handler );
        plug.context.setPath( plug.pathspec );

        // The config list is shared by reference with the main plug, not copied. In the emitter
        // below, only the debug option comes from the main plug's flags.
        plug.context.config_vars = mainplug.configs;

        // Emitter
        plug.emitter = new ActionBlockEmitter
                (
                plug.context,
                plug.pathspec,
                new StringPrintWriter(),
                new StringPrintWriter(),
                false,
                false,
                false,
                ( ( mainplug.flags & MainCompilerPlug.ASCFLAG_DEBUG ) != 0 ) );

        // Every plug needs a vertex before sortInheritance, which treats a plug left out of the
        // sort as part of a cycle.
        inheritanceGraph.addVertexForPlug( plug );
    }

    private static void init() throws java.lang.Throwable
    {
        // The localization manager is installed once per thread and kept, because cleanup does not
        // remove it.
        if ( ThreadLocalToolkit.getLocalizationManager() == null )
        {
            LocalizationManager lManager = new LocalizationManager();
            lManager.addLocalizer( new XLRLocalizer() );
            lManager.addLocalizer( new ResourceBundleLocalizer() );
            ThreadLocalToolkit.setLocalizationManager( lManager );
        }

        // Without a main plug, console logging is used, with every verbose option following debug
        // mode; otherwise logs go through the main plug's handler.
        if ( mainplug == null )
        {
            ThreadLocalToolkit.setLogger( new ConsoleLogger( flashConfigDir != null, (flashConfigDir != null),
                                                             (flashConfigDir != null), (flashConfigDir != null) ) );
        }
        else
        {
            ThreadLocalToolkit.setLogger( new AuthLogger( mainplug.handler,
                                                          (flashConfigDir != null), (flashConfigDir != null) ) );
        }

        // New caches on every init, so name lookups never carry over between compiles.
        findDefinitionCache = new HashMap<String, AuthCompilerPlug>();
        hasPackageCache = new HashMap<String, AuthCompilerPlug>();

        if ( ( mainplug != null ) && ( mainplug.swcFileName != null ) && ( mainplug.swcFileName.length() > 0 ) )
        {
            swcForExport = new AuthSwc( new AuthSwcDynamicArchive( mainplug.swcFileName ) );
            mainplug.flags &= ~0x100;
        }
        else
        {
            swcForExport = null;
        }

        // The SWC cache is created lazily and, with caching on, lives across compiles.
        if ( null == swcCache )
            swcCache = new AuthSwcCache();

        if ( ( mainplug != null ) && ( mainplug.swcHashKeys != null ) )
        {
            // For example, a 46-character string gives 2 blocks and keys at characters 0-21 and
            // 23-44. A 45-character string also gives 1 block, because characters beyond whole
            // 23-character blocks are ignored.
            int blocks = mainplug.swcHashKeys.length() / 23;    // 22-character key plus one separator

            if ( blocks < 1 )
            {
                hashSwcGroup = null;
            }
            else
            {
                String[] filters = new String[blocks];
                int start = 0;

                for ( int i = 0; i < blocks; i++ )
                {
                    filters[i] = mainplug.swcHashKeys.substring( start, start + 22 );
                    start += 23;
                }

                // convert the array of SWC hashes into a SwcGroup
                hashSwcGroup = swcCache.getSwcGroupFromHashes( filters, false );
            }
        }
        else
        {
            hashSwcGroup = null;
        }

        if ( mainplug != null )
        {
            // Library paths arrive as one string separated by ';'.
            if ( mainplug.libPathStr != null )
                mainplug.libPath = mainplug.libPathStr.split( ";" );

            if ( mainplug.extLibPathStr != null )
                mainplug.extLibPath = mainplug.extLibPathStr.split( ";" );

            // RSL groups are separated by "||||", their fields by "|":
            // path|policy file url|classes separated by ';'|url|policy file url|...
            if ( mainplug.rslPathsStr != null )
            {
                rslClassMap = new HashMap<String, List<RSLClassInfo>>();

                // For example, the group "lib.swc|pol|1a.B;2c.D|u1|p1|u2" has 6 fields, 2 classes
                // and (6-3)/2 + (6-3)%2 = 2 URLs: u1 with policy p1, and u2 with an empty policy.
                String[] groups = mainplug.rslPathsStr.split( "\\|\\|\\|\\|" );
                mainplug.rslPaths = new RSLInfo[groups.length];

                for ( int i = 0; i < groups.length; i++ )
                {
                    String[] values = groups[i].split( "\\|" );

                    // Groups with fewer than four fields are skipped and leave a null slot in
                    // rslPaths; the loops over rslPaths check for it.
                    if ( values.length >= 4 )
                    {
                        String[] symbols = values[2].split( ";" );
                        int numberOfClasses = symbols.length;
                        // Splitting an empty class list gives one empty string, which counts as no
                        // classes.
                        numberOfClasses = ( ( numberOfClasses == 1 && symbols[0].length() == 0 ) ? 0 : numberOfClasses );
                        int numberOfUrls = ( values.length - 3 );
                        numberOfUrls = ( numberOfUrls / 2 ) + ( numberOfUrls % 2 );

                        String path = values[0];
                        // The canonical path is lowercased so that it matches swcFilePath, which
                        // initSwcPlug also lowercases.
                        String cpath = FileUtils.canonicalPath( path ).toLowerCase();
                        RSLInfo rslInfo = new RSLInfo( cpath, path, values[1], numberOfUrls, numberOfClasses );

                        for ( int j = 0; j < numberOfClasses; j++ )
                        {
                            String sym = symbols[j];
                            // An entry shorter than two characters has no class name after its
                            // flag, and its slot stays null.
                            if ( sym.length() < 2 )
                            {
                                rslInfo.classes[j] = null;
                            }
                            else
                            {
                                // first character is a numeric flag, the rest is the class name
                                int loadFlags = 0;
                                try
                                {
                                    // A non-digit flag character counts as 0, which is the value
                                    // markLoaderFramePlugs and markLoaderFrameDeps look for.
                                    loadFlags = Integer.parseInt( sym.substring( 0, 1 ) );
                                }
                                catch ( NumberFormatException e )
                                {
                                    loadFlags = 0;
                                }

                                String classqname = sym.substring( 1 );
                                RSLClassInfo rslClassInfo = new RSLClassInfo( classqname, loadFlags, rslInfo );
                                rslInfo.classes[j] = rslClassInfo;

                                List<RSLClassInfo> rslClassInfoList = rslClassMap.get( classqname );
                                if ( rslClassInfoList == null )
                                {
                                    rslClassInfoList = new ArrayList<RSLClassInfo>( 1 );
                                    rslClassMap.put( classqname, rslClassInfoList );
                                }
                                rslClassInfoList.add( rslClassInfo );
                            }
                        }

                        // URL fields start after path, policy and class list, at index 3.
                        int v = 3;

                        for ( int k = 0; k < numberOfUrls; k++ )
                        {
                            // each url is followed by its policy file url, which may be missing at the end
                            String firstUrl = values[v++];
                            // A trailing URL without a policy field gets an empty policy instead
                            // of reading past the array.
                            String legis = ( v >= values.length ) ? "" : values[v++];
                            rslInfo.urls[k] = new RSLURLInfo( firstUrl, legis, rslInfo );
                        }

                        mainplug.rslPaths[i] = rslInfo;
                    }
                }
            }
        }

        // RSL bookkeeping is reset on every init, so each compile decides afresh whether
        // preloading is needed.
        rslPreloadingRequired = false;
        generatingRSLPreloaderPlugs = false;
        extLibPathSwcsUsed = new HashMap<String, RSLInfo>();
        contentSWFPlug = null;
        missingLibrariesClasses = new HashSet<String>();

        // Setup SWC's based on any passed in paths
        if ( ( mainplug != null ) && ( mainplug.libPathStr != null ) )
            libPathSwcGroup = swcCache.getSwcGroup( mainplug.libPath );
        else
            libPathSwcGroup = null;

        if ( ( mainplug != null ) && ( mainplug.extLibPathStr != null ) )
            extLibPathSwcGroup = swcCache.getSwcGroup( mainplug.extLibPath );
        else
            extLibPathSwcGroup = null;

        // A kept ContextStatics (caching on) is reused with its user-defined entries cleared
        // rather than built again.
        if ( null == contextStatics )
            contextStatics = new ContextStatics();
        else
        {
            contextStatics.reuse();
            contextStatics.clearUserDefined();
        }

        // The configuration is built only the first time a main plug is seen; later inits reuse it
        // even if the FlexInfo path changes.
        if ( mainplug != null && flexConfiguration == null )
        {
            FlexInfo flexInfo = FlexInfo.getSingleton( mainplug.flexInfoXMLPath );
            File configFile = new File( mainplug.flexInfoXMLPath );
            flexConfiguration = new CommandLineConfiguration();
            flexConfiguration.getCompilerConfiguration().setKeepGeneratedActionScript( false );

            ConfigurationBuffer cbuf = new ConfigurationBuffer( flexConfiguration.getClass(), Configuration.getAliases() );
            FileConfigurator.load( cbuf, new ByteArrayInputStream( flexInfo.getFlexConfigStr().getBytes( "UTF-8" ) ), configFile.getName(), configFile.getParent(), "flex-config", true );
            flexConfiguration.setConfigPathResolver( new ConfigurationPathResolver() );
            cbuf.commit( flexConfiguration );
        }

        // Sources on this path are of MIME type text/as only.
        sourcePath = new SourcePath( new String[]{"text/as"}, false );
        //Set up symbol table and initialize it.
        if ( flexConfiguration != null )
        {
            symbolTable = new SymbolTable( flexConfiguration, contextStatics );
            typeTable = new TypeTable( symbolTable );
        }

        // Paired with removePathResolver in cleanup.
        CompilerAPI.usePathResolver();

        if ( mainplug != null )
        {
            if ( ( mainplug.handlerKey != null ) && ( mainplug.handlerKey.length() > 0 ) )
                contextStatics.handler = new AuthCompilerHandler( mainplug.handlerKey, null );
            else
                contextStatics.handler = new CompilerHandler();
        }
        else
            contextStatics.handler = new CompilerHandler();

        // Namespace uses are cleared so none leak from a previous compile into the shared statics.
        contextStatics.use_namespaces.clear();
        ContextStatics.useVerboseErrors = false;
        ContextStatics.useSimpleLogWarnings = true;

        if ( mainplug != null )
        {
            ContextStatics.omitTrace = ( mainplug.flags & MainCompilerPlug.ASCFLAG_OMIT_TRACE ) != 0;
            contextStatics.use_static_semantics = ( mainplug.flags & MainCompilerPlug.ASCFLAG_STRICT ) != 0;
            contextStatics.dialect = ( ( mainplug.flags & MainCompilerPlug.ASCFLAG_AS3_DIALECT ) != 0 ) ? 10 : 9;
            contextStatics.languageID = Context.getLanguageID( mainplug.language );

            int abcVersion = 1;
            switch ( mainplug.swfVersion )
            {
                case 9:
                    abcVersion = 0;
                    break;
                default:
                    abcVersion = 1;
                    break;
            }

            contextStatics.setAbcVersion( abcVersion );
        }

        // Config constants are parsed again on every init, and initPlug hands the resulting list
        // to each plug's Context.
        if ( mainplug != null )
            mainplug.configs = parseConfigConstStr( mainplug.configConstStr );

        if ( null != plugs )
        {
            // The linkage class set is sized to the plug count because at most one class is added
            // per plug.
            flaLibraryLinkageClasses = new HashSet<String>( plugs.size() );

            // Dependency sets and graphs exist only when a plug list is given; getInfoForClass
            // passes an empty list to get them.
            processedDependencies = new GlobalDependencies();
            unprocessedDependencies = new GlobalDependencies();

            // shortcuts
            INHERITANCE_processedDependCache = processedDependencies.getSetForType( "i" );
            INHERITANCE_unprocessedDependCache = unprocessedDependencies.getSetForType( "i" );

            EXPRESSION_processedDependCache = processedDependencies.getSetForType( "e" );
            EXPRESSION_unprocessedDependCache = unprocessedDependencies.getSetForType( "e" );

            SIGNATURE_processedDependCache = processedDependencies.getSetForType( "s" );
            SIGNATURE_unprocessedDependCache = unprocessedDependencies.getSetForType( "s" );

            NAMESPACE_processedDependCache = processedDependencies.getSetForType( "n" );
            NAMESPACE_unprocessedDependCache = unprocessedDependencies.getSetForType( "n" );

            // init the graph
            inheritanceGraph = new PlugDependencyGraph();
            // Both graphs are rebuilt for each compile, so edges from an earlier compile never
            // remain.
            dependencyGraph = new PlugDependencyGraph();

            for ( AuthCompilerPlug plug : plugs )
            {
                // Recorded before initPlug so that addGeneratedSources and createSwfTagsForPlug
                // skip these classes' tags.
                if ( plug.linkedToLibrarySymbol && !plug.compiledClipSymbol )
                    flaLibraryLinkageClasses.add( plug.classname );

                plug.contentPlug = true;      // plugs passed in are content plugs
                initPlug( plug );
            }
        }

        // Type and object state is set up again after the clear of the previous compile.
        TypeValue.init();
        ObjectValue.init();

        authTagEncoder = null;
        authMovieEncoder = null;

        if ( mainplug != null )
        {
            swfTagMap = new HashMap<String, SwfTagBlockInfo>();
            swfTagList = new ArrayList<SwfTagBlockInfo>();
        }
        else
        {
            swfTagMap = null;
            swfTagList = null;
        }

        if ( ( mainplug != null ) && ( plugs != null ) )
        {
            // Import plugs are inserted at the front of the list before playerglobal is loaded.
            if ( mainplug.import_filespecs != null )
                initImports( mainplug.import_filespecs );

            // init playerglobal.swc
            initPlayerGlobalSwcGroup();
        }

        // Package names are rebuilt from every loaded group, for hasPackage.
        swcPackageNames = new HashSet<String>();

        if ( hashSwcGroup != null )
            addPackageNames( hashSwcGroup );

        if ( libPathSwcGroup != null )
            addPackageNames( libPathSwcGroup );

        if ( extLibPathSwcGroup != null )
            addPackageNames( extLibPathSwcGroup );

        if ( playerGlobalSwcGroup != null )
            addPackageNames( playerGlobalSwcGroup );

        // ABC and emitter setup
        if ( mainplug != null )
        {
            // ABCEvaluator globals are reset for every compile that has a main plug.
            ABCEvaluator.resetGlobals();

            if ( ( mainplug.swcFileName != null ) && mainplug.swcFileName.equals( "dummy_for_GenerateClassXML" ) )
            {
                // used when generating SWC class XMLs
                abcToParse = new ArrayList<ABCToParse>();
            }
        }
        else
        {
            abcToParse = null;
        }

        // A fresh, empty extension list; only doCompile fills it.
        compilerExtensions = new ArrayList<Extension>();
        mxPackageClassesNotFound = new HashSet<String>();
    }

    /**
     * Parses config constants of the form ns::name="value", separated by ';', into ConfigVar
     * entries. Parsing stops at the first malformed entry, and entries parsed before it are kept.
     * Null or empty input gives null rather than an empty list. For example,
     * CONFIG::debug="true";CONFIG::ver="3" gives two entries.
     */
    private static ObjectList<ConfigVar> parseConfigConstStr( String configConstStr )
    {
        if ( configConstStr == null || configConstStr.length() <= 0 )
            return null;

        ObjectList<ConfigVar> list = new ObjectList<ConfigVar>();

        int index = 0;
        while ( index >= 0 )
        {
            index = parseConfigVar( list, configConstStr, index );
        }

        return list;
    }

    /**
     * Parses one entry starting at index and returns where the next begins, or -1 to stop. The
     * value between the quotes is unescaped for XML and kept as it is when it is true or false. It
     * is quoted as a string when it has line breaks or quotes or fails a trial parse as a config
     * expression; otherwise it is left unquoted. An empty value becomes a pair of quotes.
     */
    private static int parseConfigVar( ObjectList<ConfigVar> list, String configConstStr, int index )
    {
        int configNameEnd = configConstStr.indexOf( '=', index );
        // a name is required before '='
        if ( configNameEnd <= 0 )
            return -1;

        // '=' must be followed by at least a quote and one more character
        if ( configConstStr.length() < configNameEnd + 3 )
            return -1;

        // the value must start with a quote
        if ( configConstStr.charAt( configNameEnd + 1 ) != '"' )
            return -1;

        // end of parsing of configname is here
        String configName = configConstStr.substring( index, configNameEnd );

        // "a::b" allowed but not "::b"
        int pos = configName.indexOf( "::" );
        // For example, "CONFIG::debug" gives pos 6, space "CONFIG" and name "debug". "::x" (pos 0)
        // and "a::" (nothing after the colons) are both rejected.
        int colonColon = pos + 2;
        if ( pos <= 0 || colonColon >= configName.length() )
        {
            return -1;
        }

        String space = configName.substring( 0, pos );
        String name = configName.substring( colonColon );
        String value = null;

        // The value starts just after the opening quote that follows '='.
        int start = configNameEnd + 2;

        // closing quote of the value
        int valueEnd = configConstStr.indexOf( '"', start );

        if ( valueEnd < 0 )
            return -1;

        // Equal positions mean the two quotes are adjacent, an empty value.
        if ( valueEnd > start )
        {
            StringBuffer buf = new StringBuffer();
            ABCEvaluator.appendUnescapedForXML( buf, configConstStr.substring( start, valueEnd ) );
            value = buf.toString();

            if ( value.equals( "true" ) == false &&
                    value.equals( "false" ) == false )
            {
                // values with newlines or quotes are escaped and always quoted as strings
                boolean containsNewlines = false;
                boolean startsWithQuote = false;
                boolean endsWithQuote = false;
                // Each raw line break becomes a backslash followed by n or r. The search resumes
                // two characters on, past the inserted pair; containsNewlines then forces the
                // value to be quoted as a string.
                if ( value.contains( "\n" ) || value.contains( "\r" ) )
                {
                    containsNewlines = true;
                    pos = buf.indexOf( "\n" );
                    while ( pos >= 0 )
                    {
                        buf.replace( pos, pos + 1, "\\n" );
                        pos = buf.indexOf( "\n", pos + 2 );
                    }
                    pos = buf.indexOf( "\r" );
                    while ( pos >= 0 )
                    {
                        buf.replace( pos, pos + 1, "\\r" );
                        pos = buf.indexOf( "\r", pos + 2 );
                    }
                }

                // Inner quotes are escaped, and a quote in both the first and the last position
                // marks an already quoted value, whose closing quote is left alone. For example,
                // a"b becomes "a\"b" after the quoting below, and "ab" with its quotes stays
                // unchanged.
                if ( value.contains( "\"" ) )
                {
                    containsNewlines = true;
                    startsWithQuote = buf.charAt( 0 ) == '"';

                    pos = buf.indexOf( "\"", 1 );
                    while ( pos >= 0 )
                    {
                        if ( startsWithQuote && pos == buf.length() - 1 )
                        {
                            // the value is already enclosed in quotes
                            endsWithQuote = true;
                            break;
                        }

                        buf.replace( pos, pos + 1, "\\\"" );
                        pos = buf.indexOf( "\"", pos + 2 );
                    }
                    // An opening quote without a matching closing quote is escaped too, so "ab
                    // becomes \"ab before the value is quoted.
                    if ( startsWithQuote && !endsWithQuote )
                    {
                        // clean up after the loop above.
                        buf.replace( 0, 1, "\\\"" );
                    }
                }

                if ( !containsNewlines )
                {
                    // check in a temporary Context whether the value parses as a config expression;
                    // otherwise it is quoted as a string below
                    Context ctx = new Context( contextStatics );
                    // The trial parse uses its own context with an error-recording handler, a
                    // throwaway emitter and only this one config var.
                    ctx.setHandler( new ParseConfigVarHandler() );
                    ctx.setEmitter( new ActionBlockEmitter( ctx, "dummy" ) );
                    ctx.config_vars.add( new ConfigVar( space, name, value ) );

                    Parser p = new Parser( ctx, "", "" );
                    ProgramNode prog = p.parseProgram();
                    // The trial must produce exactly three statements and report no error; any
                    // other outcome makes the value a quoted string.
                    if ( null == prog || null == prog.statements || null == prog.statements.items ||
                            prog.statements.items.size() != 3 )
                        containsNewlines = true;
                    else
                    {
                        prog.evaluate( ctx, new ConfigurationEvaluator() );
                        if ( !( (ParseConfigVarHandler) ctx.handler ).isOK )
                            containsNewlines = true;
                    }

                    // The trial may have added errors to the shared statics; they are reset so
                    // they do not count against the compile.
                    contextStatics.errCount = 0;
                }

                // A value already enclosed in quotes is not quoted a second time.
                if ( containsNewlines && ( !startsWithQuote || !endsWithQuote ) )
                {
                    // quote the value as a string
                    buf.insert( 0, '"' );
                    buf.append( '"' );
                    value = buf.toString();
                }
            }
        }
        else
        {
            // empty string value
            value = "\"\"";
        }

        // stash const
        list.add( new ConfigVar( space, name, value ) );

        // Moves past the closing quote, and past a following ';' only when at least one character
        // comes after it; a trailing ';' ends the list on the next call.
        ++valueEnd;
        if ( configConstStr.length() > valueEnd + 1 && configConstStr.charAt( valueEnd ) == ';' )
        {
            // skip ; separator
            ++valueEnd;
        }

        // next time parse from here
        return valueEnd;
    }

    /**
     * Loads the playerglobal group from the main plug's path. If the group defines String, a plug
     * is created for every component listed in that SWC, by searching the group with no owner and
     * no dependent. Any other outcome (no path, no group, or no String script) reports
     * kError_NoPlayerGlobal with the path, or an empty string when none is set.
     */
    private static void initPlayerGlobalSwcGroup()
    {
        if ( mainplug.playerGlobalSwcPath != null )
        {
            playerGlobalSwcGroup = swcCache.getSwcGroup( new String[]{mainplug.playerGlobalSwcPath} );
            if ( playerGlobalSwcGroup != null )
            {
                // String serves as the probe that the group really holds playerglobal, and its
                // script leads to the SWC whose components are listed.
                SwcScript script = (SwcScript) playerGlobalSwcGroup.getScriptMap().get( "String" );
                if ( script != null )
                {
                    AuthSwc swc = (AuthSwc) script.getLibrary().getSwc();
                    for ( Iterator i = swc.getComponentIterator(); i.hasNext(); )
                    {
                        AuthSwcComponent component = (AuthSwcComponent) i.next();
                        searchSwcGroup( component.getClassName(), false, null, null );
                    }
                    return;
                }
            }
        }

        String path = ( mainplug != null && mainplug.playerGlobalSwcPath != null ) ? mainplug.playerGlobalSwcPath : "";
        mainplug.handler.authError( AuthErrorConstants.kError_NoPlayerGlobal, path, "" );
    }

    /**
     * Collects the non-empty namespaces of the group's QNames as package names for hasPackage.
     */
    private static void addPackageNames( SwcGroup swcGroup )
    {
        Set<QName> qnames = (Set<QName>) (Set) swcGroup.getQNames();

        for ( QName qname : qnames )
        {
            if ( qname.getNamespace() != null && qname.getNamespace() != "" )
                swcPackageNames.add( qname.getNamespace() );
        }
    }

	/**
	 * Import plugs are internal and only get a context, an emitter and an inheritance vertex here.
	 * Code generation skips them, and parse runs ABCEvaluator on them only when a SWC is exported.
	 */
	private static void initImports( ObjectList<String> files ) throws Throwable 
	{
		// Create an internal plug for each import, in reverse order so that they end up at the front of plugs
		// in their original order.
		for (int j = files.size() - 1; j >= 0; --j)
		{
			String importname = files.get(j);

			AuthCompilerPlug importplug = new AuthCompilerPlug();
			importplug.filename = importname;
			importplug.isInternal = true;
			importplug.setHandlerKey(importplug.filename);
			// Inserting each at index 0 while walking backwards keeps the imports in their given
			// order at the front.
			plugs.add(0, importplug);

			importplug.context = new Context(contextStatics);

			importplug.emitter = new ActionBlockEmitter(importplug.context, importplug.scriptname, new StringPrintWriter(), new StringPrintWriter(), false,
				false, false, (mainplug.flags & MainCompilerPlug.ASCFLAG_DEBUG) != 0);

			inheritanceGraph.addVertexForPlug(importplug);
		}
	}

	/**
	 * Turns each plug from start to end-1 into a parse tree and a compilation unit. ABC bytes or a
	 * .abc source go through AbcParser, .as sources through Parser and the configuration
	 * evaluator, and everything else through Parser on plug.in, optionally followed by
	 * MovieClipMaker. The syntax tree evaluator and ABCEvaluator then run, and package-level
	 * definitions are recorded and checked against the file name. Extension parse1 runs per plug,
	 * and parse2 starts only after every plug in the range has finished parse1.
	 */
	private static void parse( int start, int end ) throws Throwable, IOException 
	{
		for (int i = start; i < end; ++i)
		{
			AuthCompilerPlug plug = plugs.get(i);
			// noParse plugs already have their inheritance edge, from getInfoForClass.
			if (plug.noParse)
				continue;
			Source source = createSource(plug);
			plug.context.setEmitter(plug.emitter);
			// Class files use the directory of their source, and other plugs use their file name
			// as the path.
			plug.context.setPath(plug.class_provided ? source.getParent() : plug.filename);

			boolean parseAbc = source.getName().endsWith(".abc");
			boolean parseActionScript = source.getName().endsWith(".as") && !plug.make_movieclip;
			// ABC input is evaluated by ABCEvaluator only through abcToParse, never directly as
			// source is.
			boolean injectAbcOnly = parseAbc || plug.abc != null;

			if(parseAbc || parseActionScript)
			{
				// Plugs that already hold ABC bytes keep their script name and path; the others
				// take them from the source.
				if(plug.abc == null)
				{
					plug.scriptname = source.getName();
					plug.pathspec = plug.class_provided ? source.getParent() : plug.filename;
					plug.context.setScriptName(plug.scriptname);
					plug.context.setPath(plug.pathspec);
				}
			}

			ProgramNode programNode = null;

			// Bytes already on the plug take priority over a .abc file name.
			if(plug.abc != null)
			{
				programNode = (new AbcParser(plug.context, plug.abc)).parseAbc();
			}
			else if(parseAbc)
			{
				programNode = (new AbcParser(plug.context, source.getName())).parseAbc();
			}
			else if(parseActionScript)
			{
				if (source.isTextBased())
				{
					programNode = (new Parser(plug.context, source.getInputText(), source.getName())).parseProgram();
				}
				else
				{
					programNode = (new Parser(plug.context, new BufferedInputStream(source.getInputStream()), source
						.getName())).parseProgram();
				}
				programNode.evaluate(plug.context, new ConfigurationEvaluator());
			}
			else
			{
				// Reaching this branch with a SWC plug means its definition had no ABC; the error
				// is shown once per compile.
				if (plug.isSwcPlug && !showedSwcDefNotFoundError)
				{
					showedSwcDefNotFoundError = true;
					plug.handler.authError(AuthErrorConstants.kError_SwcDefNotFound, "", ""); // definition not found
				}
				
				if(plug.in == null)
					plug.in = getInputStream(null);
					
				ByteArrayInputStream in = null;
				// The first include of the main plug supplies the implicit import script for a
				// synthesized movie clip.
				if(mainplug.includes != null && mainplug.includes.size() > 0)
				{
					AuthIncludeInfo headerInfo = mainplug.includes.get(0);
	
					if(headerInfo != null && headerInfo.scriptBytes != null)
					{
						in = new ByteArrayInputStream(headerInfo.scriptBytes);
					}
				}

				// Unlike parseSimple, this parse passes false, false for the two trailing Parser
				// options.
				programNode = (new Parser(plug.context, plug.in, plug.filename, plug.file_encoding, false, false)).parseProgram();
				programNode.evaluate(plug.context, new ConfigurationEvaluator());

				// MovieClipMaker receives the class, base class and whether a class file exists,
				// and turns the parsed tree into a movie clip class.
				if (plug.make_movieclip)
				{
					MovieClipMaker mcMaker = new MovieClipMaker(mainplug);
					mcMaker.setClassname(plug.classname);
					mcMaker.setBaseClassname(plug.base_classname);
					mcMaker.setClassProvided(plug.class_provided);
					mcMaker.setImplicitImportScript(in);
					mcMaker.setCompilerPlug(plug);
					programNode.evaluate(plug.context, mcMaker);
				}
			}

			// The unit must exist before the syntax tree evaluator, which works on it, and before
			// the extensions.
			createCompilationUnit(plug);

			plug.unit.setSyntaxTree(programNode);

			SyntaxTreeEvaluator syntaxEvaluator = new SyntaxTreeEvaluator(plug.unit);

			syntaxEvaluator.setLocalizationManager(ThreadLocalToolkit.getLocalizationManager());
			programNode.evaluate(plug.context, syntaxEvaluator);

			if (!plug.isInternal || swcForExport != null) // internal plugs are only processed when a swc is exported
			{
				// Source plugs are evaluated with their package name, taken from the class name:
				// "a.b.C" gives "a.b" and "C" gives "".
				if (!injectAbcOnly)
				{
					int p = plug.classname.lastIndexOf('.');
					String pkgname = (p == -1) ? "" : plug.classname.substring(0, p);
					programNode.evaluate(plug.context, new ABCEvaluator(pkgname,false));
				}
				else if(abcToParse != null)
				{
					abcToParse.add(new ABCToParse(plug.context, programNode));
				}
			}

			// SWC plugs get their raw ABC as the unit's bytes; their definitions were already
			// registered by initSwcPlug.
			if (plug.isSwcPlug)
			{
				plug.unit.bytes.set(plug.abc, plug.abc.length);
			}
			else if (!plug.isInternal) // don't bother getting parents for autoimports
			{
				// the statements are null for a blank file
				int size = programNode.statements != null ? programNode.statements.items.size() : 0;
				// collect the definitions that appear inside a package block
				List topLevelDefs = new ArrayList(plug.isSwcPlug ? size : 1);
				// Package nodes are treated as alternating open and close markers, so only
				// definitions after an odd-numbered one count as package level.
				boolean inPkg = false;
				for(int x = 0; x < size; ++x)
				{
					Node statement = (Node)programNode.statements.items.get(x);

					if(statement instanceof PackageDefinitionNode)
					{
						inPkg = (!inPkg);
					}
					else if(statement.isDefinition() && inPkg)
					{
						topLevelDefs.add(statement);
					}
				}
				// The collected names feed findDefinition and findClass, which match compiled
				// plugs by top-level definitions.
				transferDefinitions(plug.unit.topLevelDefinitions, topLevelDefs);
				checkForFileNameErrors(plug);
			}
			plug.node = programNode;
			// clear the node factory state left over from this parse
			plug.context.getNodeFactory().pkg_defs.clear();
			plug.context.getNodeFactory().compound_names.clear();
			
			if(plug.isSwcPlug == false)
			{
				// While extensions run, the main handler's proxyHandler points at this plug's
				// handler; it is cleared afterwards. Every extension stage in this class follows
				// the same pattern.
				mainplug.handler.proxyHandler = plug.handler;
				for(int i1 = 0, length = compilerExtensions.size(); i1 < length; i1++)
				{
					// An extension is skipped once the plug has errors, including errors raised by
					// an earlier extension in the same loop. Its exceptions are swallowed and
					// printed only in debug mode.
					if(plug.context.errorCount() == 0)
					{
						try
						{
							compilerExtensions.get(i1).parse1(plug.unit, typeTable);
						}
						catch(Throwable th)
						{
							if (flashConfigDir != null)
							{
								System.err.println("Exception running parse1() on plug " + plug.handlerKey + "with Extension " + compilerExtensions.get(i1).toString());
								th.printStackTrace();
							}
						}
					}
				}
				mainplug.handler.proxyHandler = null;
			}
		}
		// parse2 gets its own loop so that all plugs in the range finish parse1 first.
		for (int i = start; i < end; ++i)
		{
			AuthCompilerPlug plug = plugs.get(i);

			if(plug.isSwcPlug == false)
			{
				mainplug.handler.proxyHandler = plug.handler;
				for(int i2 = 0, length = compilerExtensions.size(); i2 < length; i2++)
				{
					if(plug.context.errorCount() == 0)
					{
						try
						{
							compilerExtensions.get(i2).parse2(plug.unit, typeTable);
						}
						catch(Throwable th)
						{
							if (flashConfigDir != null)
							{
								System.err.println("Exception running parse2() on plug " + plug.handlerKey + "with Extension " + compilerExtensions.get(i2).toString());
								th.printStackTrace();
							}
						}
					}
				}
				mainplug.handler.proxyHandler = null;
			}
		}
	}

	private static boolean isNotPrivate(AttributeListNode attrs)
	{
		// A null attribute list counts as not private; any attribute carrying "private" makes the
		// definition private.
		int length = attrs == null ? 0 : attrs.items.size();
		for (int i = 0; i < length; ++i)
		{
			Node attr = (Node)attrs.items.get(i);
			if (attr != null && attr.hasAttribute("private"))
				return false;
		}
		return true;
	}

	private static String getPackageDefinition(PackageDefinitionNode pkgdef)
	{
		// Identifiers ids a, b and c give "a.b.c"; a null package node or an empty id list gives
		// "".
		StringBuffer buf = new StringBuffer();
		if (pkgdef != null)
		{
			List pkgIds = pkgdef.name.id.list;
			int nids = pkgIds == null ? 0 : pkgIds.size();
			for (int i = 0; i < nids; ++i)
			{
				IdentifierNode id = (IdentifierNode)pkgIds.get(i);
				buf.append(id.name);
				if (i < nids - 1)
					buf.append(".");
			}
		}
		return buf.toString();
	}

	private static QName getClassDefinition(ClassDefinitionNode classdef)
	{
		// The four helpers below build QNames from the package (possibly "") and the local name
		// being defined.
		return new QName(getPackageDefinition(classdef.pkgdef), classdef.name.name);
	}

	private static QName getNamespaceDefinition(NamespaceDefinitionNode nsdef)
	{
		return new QName(getPackageDefinition(nsdef.pkgdef), nsdef.name.name);
	}

	private static QName getFunctionDefinition(FunctionDefinitionNode fdef)
	{
		return new QName(getPackageDefinition(fdef.pkgdef), fdef.name.identifier.name);
	}

	private static QName getVariableBinding(PackageDefinitionNode pkgdef, VariableBindingNode binding)
	{
		return new QName(getPackageDefinition(pkgdef), binding.variable.identifier.name);
	}

	private static void transferDefinitions(Collection output, List input)
	{
		// Adds a QName for every non-private class, namespace, function and variable binding.
		// Config namespaces are left out, one variable statement yields one QName per binding, and
		// other node kinds are ignored.
		for (int i = 0, length = input.size(); i < length; ++i)
		{
			Node node = (Node)input.get(i);

			if (node instanceof ClassDefinitionNode)
			{
				ClassDefinitionNode classdef = (ClassDefinitionNode)node;
				if (isNotPrivate(classdef.attrs))
					output.add(getClassDefinition(classdef));
				continue;
			}

			if (node instanceof NamespaceDefinitionNode)
			{
				NamespaceDefinitionNode nsdef = (NamespaceDefinitionNode)node;
				if (isNotPrivate(nsdef.attrs))
					if(!(node instanceof ConfigNamespaceDefinitionNode))
						output.add(getNamespaceDefinition(nsdef));
				continue;
			}

			if (node instanceof FunctionDefinitionNode)
			{
				FunctionDefinitionNode fdef = (FunctionDefinitionNode)node;
				if (isNotPrivate(fdef.attrs))
					output.add(getFunctionDefinition(fdef));
				continue;
			}

			if (node instanceof VariableDefinitionNode)
			{
				VariableDefinitionNode vdef = (VariableDefinitionNode)node;
				if (isNotPrivate(vdef.attrs))
				{
					int length2 = vdef.list == null ? 0 : vdef.list.size();
					for (int j = 0; j < length2; ++j)
					{
						VariableBindingNode binding = (VariableBindingNode)vdef.list.items.get(j);
						output.add(getVariableBinding(vdef.pkgdef, binding));
					}
				}
				continue;
			}
		}
	}

	/**
	 * Requires one public definition per class file, matching the plug's class name. Only
	 * non-internal, non-ABC plugs with a class file and no earlier errors are checked. For
	 * example, class name a.b.C with a single definition a.b:D reports a wrong name but no
	 * location error.
	 */
	private static void checkForFileNameErrors(AuthCompilerPlug packagePlug)
	{
		if (packagePlug == null || packagePlug.isInternal
				|| packagePlug.abc != null // don't check RSL classes
				|| packagePlug.numErrors > 0 // bad class, already error'd
				|| packagePlug.class_provided == false)
			 return;
		QNameList definitions = packagePlug.unit.topLevelDefinitions;
		int length = definitions.size();
		// Two or more definitions report the first two in the list's iteration order.
		if (length > 1)
		{
			Iterator iterator = definitions.iterator();
			String[] strings = new String[2];
			for (int i = 0; i < strings.length; ++i)
			{
				strings[i] = Util.colonClassnameToDotClassname(((QName)iterator.next()).toString());
			}
			packagePlug.handler.authError(AuthErrorConstants.kError_MoreThanOneDefinition, strings[0], strings[1]);
		}
		else if (length < 1)
		{
			// Avoid double-pitching this error if we had a compiler error
			if (contextStatics.errCount == 0)
				packagePlug.handler.authError(AuthErrorConstants.kError_MustHaveOneDefinition, "", ""); // couldn't find a class in this filename
		}
		else
		{
			// The package part is compared with the QName's namespace and the short name with its
			// local part, each reported separately.
			QName qname = (QName)definitions.iterator().next();
			int index = packagePlug.classname.lastIndexOf('.');
			String packageName = index >= 0 ? packagePlug.classname.substring(0, index) : "";
			String className = index >= 0 ? packagePlug.classname.substring(index + 1) : packagePlug.classname;
			if (!packageName.equals(qname.getNamespace()))
				packagePlug.handler.authError(AuthErrorConstants.kError_PackagedDefLocation, qname.getNamespace(), packagePlug.filename);
			if (!className.equals(qname.getLocalPart()))
				packagePlug.handler.authError(AuthErrorConstants.kError_WrongDefinitionName, qname.getLocalPart(), packagePlug.filename);
		}
	}

	/**
	 * Maps a one-letter dependency type to the unit's matching name set; any other string gives
	 * null. The comparison uses ==, so callers must pass the string literals, which Java interns.
	 */
	private static Set<Name> getPlugSetForType(AuthCompilerPlug plug, String typeName)
	{
		if (typeName == "i")
			return plug.unit.inheritance;
		else if (typeName == "n")
			return plug.unit.namespaces;
		else if (typeName == "s")
			return plug.unit.types;
		else if (typeName == "e")
			return plug.unit.expressions;
		return null;
	}

	private static void addDependency(TempDependencyHolder holder, Set<GlobalDependencies.Pair> depExists, Set<GlobalDependencies.Pair> dependencies)
	{
		// Unpacks a holder made by a resolve loop.
		addDependency(holder.depPlug, holder.defPlug, holder.depType, holder.fullname, depExists, dependencies);
	}

	/**
	 * Records that depPlug needs defPlug, and drops self-dependencies. The pair goes into the
	 * unprocessed set only if the processed set does not already hold it, so inheritSlots copies
	 * slots once per pair, while the graph edge is always added. With a SWC export open, a
	 * non-empty name is also added to the dependent unit's set for this type.
	 */
	private static void addDependency(AuthCompilerPlug depPlug, AuthCompilerPlug defPlug, String type, String fullname, Set<GlobalDependencies.Pair> depExists, Set<GlobalDependencies.Pair> dependencies)
	{
			if(depPlug == defPlug)
				return;

			GlobalDependencies.Pair key = new GlobalDependencies.Pair(depPlug, defPlug);
			if (!depExists.contains(key))
				dependencies.add(key);

			dependencyGraph.addDependency(key.depPlug, key.defPlug, fullname);

		// Only inheritance pairs order the plugs; the other types only reach dependencyGraph.
		if (type == "i")
		{
			inheritanceGraph.addDependency(key.depPlug, key.defPlug, fullname);
		}

				// register the dependency with the swc being exported
				if (swcForExport != null && fullname.length() > 0)
		{
					getPlugSetForType(depPlug, type).add(new QName(fullname));
		}
	}

	private static void addDeps(AuthCompilerPlug packagePlug, SwcDependencySet swcDeps, String depType)
	{
		// Copies the SWC script's dependency names of one type into the plug's unit as QNames, for
		// resolveDependenciesForSwcPlug to resolve. A type with no iterator leaves the set
		// untouched.
		Set<Name> plugSetForType = getPlugSetForType(packagePlug, depType);
			Iterator depIter = swcDeps.getDependencyIterator(depType);
			if (depIter == null)
				return;

			while (depIter.hasNext())
		{
				String nextDep = (String)depIter.next();
				QName nextDepName = new QName(nextDep);
				plugSetForType.add(nextDepName);
		}
	}

	/**
	 * <p>This routine is different than the other resolveDependencies routine because
	 * it's working on serialized bytes and not parse trees.</p>
	 *
	 * <p>Here we are trying to lookup the name/types of the references in the current
	 * plug and searching all the plugs (in our batch of files being compiled) to
	 * find an assoc plug for the reference (if any). Then we register the two
	 * plugs as having an important runtime dependency.</p>
	 */
	private static void resolveDependenciesForSwcPlug(AuthCompilerPlug packagePlug, String depType, Set<GlobalDependencies.Pair> depExists, Set<GlobalDependencies.Pair> dependencies) throws Throwable
	{
		// Resolution is skipped for a plug that already has errors.
		if (packagePlug.context.errorCount() > 0)
			return;

		// abcDependenciesResolved starts out null; the NullPointerException from the first lookup
		// is what creates the map.
		try
		{
			String tracer = depType;
			if(packagePlug.abcDependenciesResolved.get(tracer) != null)
				return; // A class might be resolved to by several package plugs, so we only need to do this once
		}
		catch(NullPointerException npex)
		{
			packagePlug.abcDependenciesResolved = new HashMap<String, String>(4);
		}

		// The type is marked done before resolving, so a second call with the same type returns at
		// once, even after a partial failure.
		String tracer = depType;
		packagePlug.abcDependenciesResolved.put(tracer,tracer);

		Set<Name> plugSetForType = getPlugSetForType(packagePlug, depType);
		ArrayList<TempDependencyHolder> tempDependencies = new ArrayList<TempDependencyHolder>();
		String fullname = null;
		Iterator nameIter = plugSetForType.iterator();
		while (nameIter.hasNext())
		{
			AuthCompilerPlug defPlug = null;
			Object nextName = nameIter.next();

			// A multiname tries its namespaces in order: "i" and "s" look for a class and "n" and
			// "e" for any definition. Multinames are removed from the set afterwards, while plain
			// QNames stay.
			if(nextName instanceof MultiName)
			{
				MultiName mname = (MultiName)nextName;
				String[] candidateNamespaces = mname.getNamespace();
				String localName = mname.getLocalPart();
				int i, length = candidateNamespaces.length;

				for (i = 0; i < length; ++i)
				{
					fullname = candidateNamespaces[i].length() > 0 ?
						(candidateNamespaces[i] + ":" + localName) : localName;
					if(depType == "i" || depType == "s")
					{
						defPlug = findClass(fullname, packagePlug);
					}
					else if(depType == "n" || depType == "e")
					{
						defPlug = findDefinition(fullname, false, packagePlug);
					}

					if (defPlug != null)
						break;
				}
				// When no namespace resolves, each candidate dotted name is checked. Names listed
				// by an RSL go to missingLibrariesClasses, and other names starting with "mx." go
				// to mxPackageClassesNotFound; for example, "" and "mx.core" with UIComponent give
				// "UIComponent" and "mx.core.UIComponent".
				if (defPlug == null) // couldn't find the name we're looking for
				{
					// does it make sense to check the RSLs?
					for (i = 0, length = candidateNamespaces.length; i < length; i++)
					{
						String nsName = candidateNamespaces[i];
						String qName = nsName.length() > 0 ?
							(nsName + "." + localName) : localName;
						if (rslClassMap != null && rslClassMap.containsKey(qName))
						{
							missingLibrariesClasses.add(qName);
						}
						else if(qName.startsWith("mx."))
						{
							mxPackageClassesNotFound.add(qName);
						}
					}
				}
				// Removal happens through the iterator, the only safe way to change the set during
				// this loop.
				nameIter.remove();
			}
			else
			{
				QName nextDepName = (QName)nextName;
				fullname = nextDepName.toString();
				if(depType == "i" || depType == "s")
				{
					defPlug = findClass(fullname,
						packagePlug);
				}
				else if(depType == "n" || depType == "e")
				{
					defPlug = findDefinition(fullname, false /*unqualifiedOnly*/, packagePlug);
				}
				// dep has no plug, but could it have an RSL whom has that class?  How about mx.*?
				if (defPlug == null)
				{
					String qName = Util.colonClassnameToDotClassname(nextDepName.toString());
					if (rslClassMap != null && rslClassMap.containsKey(qName))
					{
						missingLibrariesClasses.add(qName);
					}
					else if(qName.startsWith("mx."))
					{
						mxPackageClassesNotFound.add(qName);
					}
				}
			}

			// Found pairs are held and added after the loop, because addDependency may add to this
			// same unit set while nameIter walks it when a SWC is exported.
			if (defPlug != null)
			{
				tempDependencies.add(new TempDependencyHolder(packagePlug, defPlug, depType, fullname));
			}
			else
			{
				if (flashConfigDir != null)
					System.err.println(fullname+" in "+packagePlug.scriptname+" not resolved");
			}
		}

		for(TempDependencyHolder nextDep : tempDependencies)
		{
			addDependency(nextDep, depExists, dependencies);
		}

	}

	private static void resolveDependenciesForNode(AuthCompilerPlug packagePlug, Set<ReferenceValue> nameRefs, String depType, Set<GlobalDependencies.Pair> depExists, Set<GlobalDependencies.Pair> dependencies) throws Throwable
	{
		// Resolves the flow analyzer's unresolved references of one type for a parsed plug. Each
		// reference is tried in each of its namespaces until a plug defines it. resolvedFullNames
		// skips repeats of a qualified name within this call, and the reference set is cleared at
		// the end, so a later call sees only references added since.
		Set<String> resolvedFullNames = new HashSet<String>(nameRefs.size());

		for (ReferenceValue nextNameRef : nameRefs)
		{
			Namespaces namespaces = nextNameRef.getImmutableNamespaces();
			AuthCompilerPlug defPlug = null;
			macromedia.asc.semantics.QName val = null;
			int i, length = namespaces != null ? namespaces.size() : 0;

			// val keeps the last namespace tried, which is the matching one when the loop breaks.
			for (i = 0; i < length; ++i)
			{
				val = new macromedia.asc.semantics.QName((ObjectValue)namespaces.get(i), nextNameRef.name);
						
				if(depType == "i" || depType == "s")
				{
					defPlug = findClass(val, packagePlug);
				}
				else if(depType == "n" || depType == "e")
				{
					defPlug = findDefinition(val, false /*unqualifiedOnly*/, packagePlug);
				}

				if (defPlug != null)
					break;
			}

			// The dependency is recorded under the qualified name that matched.
			if (defPlug != null) // found a plug for this mname, so now we can clean
			{
				String fullname = val.toString();

				// Avoid adding the same dependency multiple times.
				if (!resolvedFullNames.contains(fullname))
				{
					addDependency(packagePlug, defPlug, depType, fullname, depExists, dependencies);
					resolvedFullNames.add(fullname);
				}
			}
			else // couldn't find the name we're looking for
			{
				// does it make sense to check the RSLs?
				for (i = 0; i < length; i++)
				{
					ObjectValue objValue = (ObjectValue)namespaces.get(i);
					if (objValue instanceof NamespaceValue)
					{
						String nsName = ((NamespaceValue)objValue).name;
						String qName = nsName.length() > 0 ?
							(nsName + "." + nextNameRef.name) : nextNameRef.name;
						if (rslClassMap != null && rslClassMap.containsKey(qName))
						{
							missingLibrariesClasses.add(qName);
						}
						else if (qName.startsWith("mx."))
						{
							mxPackageClassesNotFound.add(qName);
						}
					}
				}

				if (flashConfigDir != null)
				{
					System.err.println(nextNameRef.toMultiName()+" in "+packagePlug.scriptname+" not resolved");
				}
			}
		}
		// Clearing the set means each reference is resolved only once, even if a later lookup
		// could have succeeded.
		nameRefs.clear();
		return;
	}

	//
	//  Holds a resolved multiname dependency until all names of a plug
	//  have been looked up, so the dependencies can be added afterwards.
	//
	static class TempDependencyHolder
	{
		/**
		 * Plain record of the arguments for one deferred addDependency call.
		 */
		public TempDependencyHolder(AuthCompilerPlug depPlug,
				AuthCompilerPlug defPlug,
				String depType,
				String fullname)

		{
			this.depPlug = depPlug;
			this.defPlug = defPlug;
			this.depType = depType;
			this.fullname = fullname;
		}
		AuthCompilerPlug defPlug;
		AuthCompilerPlug depPlug;
		String depType;
		String fullname;
	}

	//
	//  Looks up each unresolved multiname of the given dependency type by trying
	//  every namespace in turn, removes it from the plug's set, and adds a
	//  dependency for each name that could be resolved.
	//
	private static void resolveMultiNameDependencies(AuthCompilerPlug plug,
			String t,
			Set<GlobalDependencies.Pair> processedDependCache,
			Set<GlobalDependencies.Pair> unprocessedDependCache) throws Throwable
	{
		//  Our caller may have generated an error
		if (plug.context.errorCount() > 0)
		{
			return;
		}
		
		// Unlike the SWC variant, plain QNames are left alone here, and each multiname is removed
		// whether or not it resolved. An unresolved multiname is therefore not tried again on a
		// later pass.
		ArrayList<TempDependencyHolder> tmp_collection = new ArrayList<TempDependencyHolder>();

		AuthCompilerPlug defPlug = null;
		String fullname = null;


		Set<Name> set = getPlugSetForType(plug, t);
		for (Iterator<Name> i = set.iterator(); i.hasNext();)
		{
			Name dep = i.next();
			defPlug = null;
			if (dep instanceof MultiName)
			{
				MultiName mname = (MultiName)dep;
				String [] nsStrings = mname.getNamespace();
				String lpart = mname.getLocalPart();
				for (int n = 0, m = nsStrings.length; n < m; n++)
				{
					if (nsStrings[n].length() > 0)
					{
						fullname = nsStrings[n] + ":" + lpart;
					}
					else
					{
						fullname = lpart;
					}
					if (t == "i" || t == "s")
					{
						defPlug = findClass(fullname, plug);
					}
					else if (t == "n" || t == "e")
					{
						defPlug = findDefinition(fullname, false, plug);
					}
					if (defPlug != null)
					{
						break;
					}
				}
				// Removal must go through the iterator; added pairs are deferred for the same
				// reason as in resolveDependenciesForSwcPlug.
				i.remove();
				if (defPlug != null)
				{
					tmp_collection.add(new TempDependencyHolder(plug, defPlug, t, fullname));
				}
				else
				{
					//  Report multiNames that could not be resolved
					if (flashConfigDir != null)
					{
						System.err.println(mname.toString()+" not resolved");
					}
				}
			}
		}

		//  Add all of the resolved multiNames to the dependencies
		TempDependencyHolder dh;
		for (Iterator<TempDependencyHolder> i = tmp_collection.iterator(); i.hasNext();)
		{
			dh = i.next();
			addDependency(dh, processedDependCache, unprocessedDependCache);
		}
	}

	private static void fa_part1(int begin, int end)
	{
		// First flow-analysis pass. Each parsed, error-free plug in the range whose node is in
		// state 1 is evaluated by a new FlowAnalyzer inside a fresh global scope. The resulting
		// frame becomes the unit's type info, and the analyzer is kept on the plug so fa_part2 can
		// continue it; analyze1 then runs for non-SWC plugs.
		int apl_size;
		for (int i = begin; i < end; i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			if (plug.noParse)
			{
				continue;
			}
			// Plugs with errors or in any other node state are passed over, including their
			// extensions.
			if (plug.context.errorCount() > 0 ||
					plug.node.state != 1) continue;
			plug.context.pushScope(new ObjectValue(plug.context,
					new GlobalBuilder(), null));
			plug.flowAnalyzer = new FlowAnalyzer(new FlowGraphEmitter(plug.
					context, plug.pathspec, false));
			plug.node.evaluate(plug.context, plug.flowAnalyzer);
			plug.context.popScope();
			// resolveInheritance then reads the unresolved reference sets held on the node.
			plug.unit.typeInfo = plug.node.frame;

			//  Run any extensions as part of this state evaluation, though not in a swc
			if (!plug.isSwcPlug)
			{
				mainplug.handler.proxyHandler = plug.handler;
				apl_size = compilerExtensions.size();
				for (int apl_pos = 0; apl_pos < apl_size; apl_pos++)
				{
					if (plug.context.errorCount() == 0)
					{
						//  Catch any extension errors
						try 
						{
							compilerExtensions.get(apl_pos).analyze1(plug.unit, typeTable);
						}
						catch (Throwable t)
						{
							if(flashConfigDir != null)
							{
								System.err.println(new StringBuffer().append("Exception running analyze1() on plug ").append(plug.handlerKey).append("with Extension ").append(compilerExtensions.get(apl_pos).toString()).toString());
								t.printStackTrace();
							}
						}
					}
				}
				mainplug.handler.proxyHandler = null;
			}
		}
	}

	private static void resolveInheritance(int begin, int end) throws Throwable
	{
		// Resolves inheritance and namespace references for each parsed plug in the range. Source
		// plugs use the node's reference sets and then their multinames, and ABC plugs use the
		// names copied from their SWC dependency set. Plugs appended by lookups land beyond end
		// and are handled on the next pass.
		for (int i = begin; i < end; i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			if (plug.noParse)
			{
				continue;
			}

			if (plug.abc == null)
			{
				//Add the dependency edge and pair.
				resolveDependenciesForNode(plug, plug.
						node.fa_unresolved, "i", INHERITANCE_processedDependCache, INHERITANCE_unprocessedDependCache);
				resolveDependenciesForNode(plug, plug.
						node.ns_unresolved, "n", NAMESPACE_processedDependCache, NAMESPACE_unprocessedDependCache);
				//Add unresolved multiName values
				resolveMultiNameDependencies(plug, "i", INHERITANCE_processedDependCache, INHERITANCE_unprocessedDependCache);
				resolveMultiNameDependencies(plug, "n", NAMESPACE_processedDependCache, NAMESPACE_unprocessedDependCache);
			}
			else
			{
				resolveDependenciesForSwcPlug(plug, "i", INHERITANCE_processedDependCache, INHERITANCE_unprocessedDependCache);
				resolveDependenciesForSwcPlug(plug, "n", NAMESPACE_processedDependCache, NAMESPACE_unprocessedDependCache);
			}

		}
	}

	private static void sortInheritance() throws Throwable
	{
		// Replaces plugs with the visit order of a topological sort of the inheritance graph. A
		// plug left out of the sort is part of a cycle (or has no vertex); each such plug is
		// logged as a circular inheritance, and CircularInheritanceException is thrown with plugs
		// unchanged.
		int oldlen = plugs.size();
		//  Setup sorted list
		ObjectList<AuthCompilerPlug> newPlugs = new ObjectList<AuthCompilerPlug>(oldlen);

		Algorithms.topologicalSort(inheritanceGraph, new Visitor<AuthCompilerPlug>()
		{
			public void visit(final Vertex<AuthCompilerPlug> vertex)
			{
				newPlugs.add(vertex.getWeight());
			}
		});
		//  Plugs missing from the sorted list are part of a circular inheritance; log them
		if (oldlen > newPlugs.size())
		{
			// The missing plugs are found by scanning the sorted list for each original plug by
			// identity.
			for (int i = 0; i < oldlen; i++)
			{
				AuthCompilerPlug plug = plugs.get(i);
				int j = 0;
				while (j < newPlugs.size())
				{
					if (newPlugs.get(j) == plug)
						break;
					j++;
				}
				if (j == newPlugs.size())
				{
					ThreadLocalToolkit.log(new CompilerAPI.CircularInheritance(), plug.source);
				}
			}
			throw new CircularInheritanceException();
		}
		else
		{
			plugs = newPlugs;
		}
	}

	private static void addGeneratedSources(int begin, int end) throws Throwable
	{
		// For each unit in the range, turns every generated helper source into a new plug with a
		// context, an emitter and an inheritance vertex, then clears the unit's list so each
		// source is added once. SWC plugs and compiled clips also get their SWC define tag
		// attached as an asset, together with the tags it references.
		for (int i = begin; i  < end; i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			CompilationUnit unit = plug.unit;

			if (unit != null)
			{
				// CompilationUnit keeps a set of Source objects corresponding to helper sources 
				// it has internally generated. These Source need to be added to the set of
				// sources to be compiled.
				Map generatedSources = unit.getGeneratedSources();

				if (generatedSources != null)
				{
					// Each generated source's QName becomes the new plug's dotted class name, and
					// the source's name becomes its file name.
					for (QName q : ((Set<QName>)generatedSources.keySet()))
					{
						Source generatedSource = (Source) generatedSources.get(q);
						String name = generatedSource.getName();
						AuthCompilerPlug compilerPlug = new AuthCompilerPlug();
						compilerPlug.classname = Util.colonClassnameToDotClassname(q.toString());
						compilerPlug.filename  = name;
						compilerPlug.scriptname = compilerPlug.filename;
						compilerPlug.lastModified = generatedSource.getLastModified();
						compilerPlug.setHandlerKey(compilerPlug.filename);
						compilerPlug.source = generatedSource;
						// Sources generated while preloader plugs are built in wrap mode belong to
						// the preloader; all others are content.
						compilerPlug.rslPreloaderPlug = generatingRSLPreloaderPlugs && ((mainplug.flags & MainCompilerPlug.ASCFLAG_RSL_PRELOAD_WRAP) != 0);
						compilerPlug.contentPlug = !compilerPlug.rslPreloaderPlug;
						plugs.add(compilerPlug);
						compilerPlug.context = new Context(contextStatics);
						compilerPlug.context.setScriptName(compilerPlug.filename);
						// Generated sources have no directory path of their own.
						compilerPlug.context.setPath(null);
						compilerPlug.context.config_vars = mainplug.configs;
						compilerPlug.emitter = new ActionBlockEmitter(compilerPlug.context, compilerPlug.filename, new StringPrintWriter(), new StringPrintWriter(), false, false, false, ((mainplug.flags & MainCompilerPlug.ASCFLAG_DEBUG) != 0));
						inheritanceGraph.addVertexForPlug(compilerPlug);
						// Now add a dependency on the generated class so it gets included.
						addDependency(plug, compilerPlug, "e", q.toString(), EXPRESSION_processedDependCache, EXPRESSION_unprocessedDependCache);
					}
					// Clearing stops the same sources from becoming plugs again when a later pass
					// covers this plug.
					unit.clearGeneratedSources();
				}
				// Library linkage classes are skipped because their tag was already added as an
				// asset elsewhere.
				if (((plug.isSwcPlug && !plug.isInternal) || plug.compiledClipSymbol) && plug.swfTagDependencies == null && !flaLibraryLinkageClasses.contains(plug.classname))
				{
					// If from a swc library, add in asset for the defineTag that generated this plug.
					// However, don't add the asset again if this plug came from a fla library and was already added as an asset.
					SwcScript swcScript = plug.swcScript;
					// A compiled clip that is not a SWC plug looks up its script in the hash group
					// by colon name.
					if (swcScript == null && !plug.isSwcPlug)
					{
						String outerColonClassname = Util.dotClassnameToColonClassname(plug.classname);
						swcScript = (SwcScript) hashSwcGroup.getScriptMap().get(outerColonClassname);
					}
					if (swcScript != null)
					{

						// Setting the set before the symbol lookup marks the plug as done, so a
						// plug whose library has no symbol is not looked up again.
						plug.swfTagDependencies = new HashSet<>();
						DefineTag defineTag = swcScript.getLibrary().getSymbol(plug.classname);

						if (defineTag != null)
						{
							includePlugsForReferencedTags(defineTag, plug);
							Map extraAttributes = new HashMap(1);
							extraAttributes.put("swfTagDependencies", plug.swfTagDependencies);
							// The dependency set travels as an asset argument;
							// createSwfTagsForPlug reads it back into SwfTagBlockInfo.
							unit.getAssets().add(plug.classname, new AssetInfo(defineTag, plug.source.getBackingFile(), swcScript.getLastModified(),extraAttributes));
						}
					}
				}
			}
		}
	}

	private static void includePlugsForReferencedTags(Tag defineTag, AuthCompilerPlug plug) throws Throwable
	{
		// Walks the tag's references depth-first and adds every named define tag whose class
		// resolves to a plug. findClass may append that plug so it gets compiled. Unnamed tags are
		// only walked through, and named tags without a plug are not recorded.
		Iterator references = defineTag.getReferences();

		while(references.hasNext())
		{
			Tag referencedTag = (Tag) references.next();
			includePlugsForReferencedTags(referencedTag, plug);

			if (referencedTag instanceof DefineTag)
			{
				DefineTag dTag = (DefineTag) referencedTag;
				if (dTag.name != null)
				{
					String colonName = Util.dotClassnameToColonClassname(dTag.name);
					AuthCompilerPlug refPlug = findClass(colonName, plug);
					if (refPlug != null)
						plug.swfTagDependencies.add(dTag);
				}
			}
		}
	}

	private static void fa_part2() throws Throwable
	{
		// Second flow-analysis pass over all plugs. Slots along the pending inheritance and
		// namespace pairs are inherited first, so each frame sees its bases' definitions, then
		// each plug's saved flow analyzer continues in its frame. Only error-free plugs with node
		// state 2 and an analyzer are evaluated, but analyze2 runs for every non-SWC plug.
		inheritSlots("i");
		inheritSlots("n");

		int len = plugs.size();
		int apl_size;
		for (int i = 0; i < len; i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			if (plug.context.errorCount() == 0 && plug.node.state == 2 && plug.flowAnalyzer != null)
			{
				plug.context.pushScope(plug.node.frame);
				plug.node.evaluate(plug.context, plug.flowAnalyzer);
				plug.context.popScope();

			}
			//  Run any extensions as part of this state evaluation, though not in a swc
			if (!plug.isSwcPlug)
			{
				mainplug.handler.proxyHandler = plug.handler;
				apl_size = compilerExtensions.size();
				for (int apl_pos = 0; apl_pos < apl_size; apl_pos++)
				{
					if (plug.context.errorCount() == 0)
					{
						//  Catch any extension errors
						try 
						{
							compilerExtensions.get(apl_pos).analyze2(plug.unit, typeTable);
						}
						catch (Throwable t)
						{
							if(flashConfigDir != null)
							{
								System.err.println(new StringBuffer().append("Exception running analyze2() on plug ").append(plug.handlerKey).append("with Extension ").append(compilerExtensions.get(apl_pos).toString()).toString());
								t.printStackTrace();
							}
						}
					}
				}
				mainplug.handler.proxyHandler = null;
			}
		}
	}

	private static void resolveType() throws Throwable
	{
		// Resolves signature references in three sweeps over all plugs: ce_unresolved of source
		// plugs plus the SWC names of ABC plugs; then body_unresolved and signature multinames;
		// then namespace references again. Each sweep stops at the first plug without a tree.
		// Plugs appended during a sweep are left for the next pass of doCompile.
		int len = plugs.size();
		int i;
		AuthCompilerPlug plug;
		//  Only the signature references
		for (i = 0; i < len; i++)
		{
			plug = plugs.get(i);

			if (plug.node != null)
			{
				if (plug.abc == null)
				{
					resolveDependenciesForNode(plug, plug.
							node.ce_unresolved, "s", SIGNATURE_processedDependCache, SIGNATURE_unprocessedDependCache);
				}
				else
				{
					resolveDependenciesForSwcPlug(plug, "s", SIGNATURE_processedDependCache, SIGNATURE_unprocessedDependCache);
				}
			}
			else
			{
				break;
			}
		}
		// The second sweep starts only when every plug has finished the first, and it rereads the
		// list size.
		for (i = 0, len = plugs.size(); i < len; i++)
		{
			plug = plugs.get(i);
			if (plug.node != null)
			{
				if (plug.abc == null)
				{
					resolveDependenciesForNode(plug, plug.
							node.body_unresolved, "s", SIGNATURE_processedDependCache, SIGNATURE_unprocessedDependCache);
					//Add unresolved multiName values
					resolveMultiNameDependencies(plug, "s", SIGNATURE_processedDependCache, SIGNATURE_unprocessedDependCache);
				}
			}
			else
			{
				break;
			}
		}
		// Namespace references are resolved again because flow analysis since fa_part1 may have
		// added new ones to ns_unresolved.
		for (i = 0, len = plugs.size(); i < len; i++)
		{
			plug = plugs.get(i);
			if (plug.node != null)
			{
				if (plug.abc == null)
				{
					resolveDependenciesForNode(plug, plug.
							node.ns_unresolved, "n", NAMESPACE_processedDependCache, NAMESPACE_unprocessedDependCache);
					resolveMultiNameDependencies(plug, "n", NAMESPACE_processedDependCache, NAMESPACE_unprocessedDependCache);
				}
			}
			else
			{
				break;
			}
		}
	}

	private static void ce_part1()
	{
		// First constant-evaluation step for every error-free plug that has an emitter and no
		// ConstantEvaluator yet. Because constEval is set here, a plug is handled once unless it
		// is reset, as generateRSLPreloaderPlugs and addBaseClassInstanceNames do.
		int len = plugs.size();
		MetaDataEvaluator mde;
		int apl_size;
		for (int i = 0; i < len; i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			if (plug.constEval == null && plug.context.errorCount() == 0 && plug.emitter != null)
			{
				plug.context.pushScope(plug.node.frame);
				// If swc-plug, then do metadata analysis only if explicitly specified.
				if (((mainplug.flags & MainCompilerPlug.ASCFLAG_EMIT_METADATA) != 0 || (!plug.isSwcPlug)) && !plug.isInternal)

				{
					// Metadata is evaluated for source plugs, and for SWC plugs only when metadata
					// emission is requested; internal plugs never get it.
					mde = new MetaDataEvaluator(true);
					plug.node.evaluate(plug.context, mde);
				}
				// Definition type info is preprocessed in the plug's frame before ce_part2 runs
				// the evaluator over the tree.
				plug.constEval = new ConstantEvaluator(plug.context);
				plug.constEval.PreprocessDefinitionTypeInfo(plug.context, plug.node);
				plug.context.popScope();

				//  Run any extensions as part of this state evaluation, though not in a swc
				if (!plug.isSwcPlug)
				{
					mainplug.handler.proxyHandler = plug.handler;
					apl_size = compilerExtensions.size();
					for (int apl_pos = 0; apl_pos < apl_size; apl_pos++)
					{
						if (plug.context.errorCount() == 0)
						{
							//  Catch any extension errors
							try 
							{
								compilerExtensions.get(apl_pos).analyze3(plug.unit, typeTable);
							}
							catch (Throwable t)
							{
								if(flashConfigDir != null)
								{
									System.err.println(new StringBuffer().append("Exception running analyze3() on plug ").append(plug.handlerKey).append("with Extension ").append(compilerExtensions.get(apl_pos).toString()).toString());
									t.printStackTrace();
								}
							}
						}
					}
					mainplug.handler.proxyHandler = null;
				}
			}
		}
	}

	private static void ce_part2()
	{
		// Runs each plug's ConstantEvaluator over its tree, registers the plug's classes in the
		// symbol table and the unit's class table, and runs analyze4. It stops at the first plug
		// without a tree.
		int len = plugs.size();
		for (int i = 0; i < len; i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			if (plug.node != null)
			{
				if (plug.context.errorCount() == 0 && plug.emitter != null)
				{
					// A plug without a ConstantEvaluator is skipped entirely, including class
					// registration and extensions.
					if (plug.constEval == null)
						continue;
					plug.context.pushScope(plug.node.frame);
					// Namespaces left unresolved in frame-script includes are processed just
					// before the evaluator runs.
					processUnresolvedNamespacesForFrames(plug);
					plug.node.evaluate(plug.context, plug.constEval);
					plug.context.popScope();
				}
				// Classes are registered only when a symbol table exists, which needs the
				// configuration built in init.
				if (plug.context.errorCount() == 0 && symbolTable != null)
				{
					//  join the symbol table
					java.util.Map classes = typeTable.createClasses(plug.node.clsdefs, plug.unit.topLevelDefinitions);
					java.util.Iterator iter = classes.keySet().iterator();
					while (iter.hasNext())
					{
						String name = (String)iter.next();
						AbcClass newClass = (AbcClass)classes.get(name);
						symbolTable.registerClass(name, newClass);
						plug.unit.classTable.put(name, newClass);
					}
				}

				//  Run any extensions as part of this state evaluation, though not in a swc
				if (!plug.isSwcPlug)
				{
					mainplug.handler.proxyHandler = plug.handler;
					int apl_size = compilerExtensions.size();
					for (int apl_pos = 0; apl_pos < apl_size; apl_pos++)
					{
						if (plug.context.errorCount() == 0)
						{
							//  Catch any extension errors
							try 
							{
								compilerExtensions.get(apl_pos).analyze4(plug.unit, typeTable);
							}
							catch (Throwable t)
							{
								if(flashConfigDir != null)
								{
									System.err.println(new StringBuffer().append("Exception running analyze4() on plug ").append(plug.handlerKey).append("with Extension ").append(compilerExtensions.get(apl_pos).toString()).toString());
									t.printStackTrace();
								}
							}
						}
					}
					mainplug.handler.proxyHandler = null;
				}
			}
			else
			{
				break;
			}
		}

	}

	private static void processUnresolvedNamespacesForFrames(AuthCompilerPlug plug)
	{
		// Each include with its own Context processes its unresolved namespaces; plugs without
		// includes are left alone.
		if (plug == null || plug.includes == null || plug.includes.size() == 0)
			return;


		for (AuthIncludeInfo includeInfo : plug.includes)
		{
			if (includeInfo != null && includeInfo.cx != null)
			{
				includeInfo.cx.processUnresolvedNamespaces();
			}
		}
	}

	private static void lintEvaluate() throws Throwable
	{
		// Runs the lint evaluator over each error-free source plug that still has its emitter, in
		// the plug's frame.
		int len = plugs.size();
		for (int i = 0; i < len; i++)
		{

			AuthCompilerPlug plug = plugs.get(i);
			// This runs before codeGenerate releases the emitters, so every compiled source plug
			// is linted.
			if (plug.abc == null && !plug.isSwcPlug && plug.context.errorCount() == 0 && plug.emitter != null)
			{
				plug.context.pushScope(plug.node.frame);

				LintEvaluator le = new LintEvaluator(plug.context, 
						plug.handlerKey, mainplug.enabled_file);
				try
				{
					plug.node.evaluate(plug.context, le);
				}
				//  Suppress errors.
				catch (Throwable e)
				{
				}
				// Evaluator exceptions are swallowed; whatever warnings were gathered are still
				// logged through the context, not written to a file.
				le.setOutputToFile(false);
				le.logWarnings(plug.context);
				le.clear();

				plug.context.popScope();
			}
		}
	}

	/**
	 * uiactionEvaluate - there is no try/catch block in this method,
	 * so exceptions pass on to the caller.
	 */
	private static String uiactionEvaluate(Context cx, ProgramNode pn) throws Throwable
	{
		// Builds the UI action list from the tree, then places every comment token into it by
		// source position and writes the list out as XML. Comment text is taken again from the
		// source between corrected start and end positions, so the original spelling is kept.
		UIActionsEvaluator evaluator = new UIActionsEvaluator(cx);

		evaluator.evaluate(cx, pn);
		ObjectList<CommentNode> list = cx.getComments();
		UIActionList actionList = evaluator.getActionList();

		// now insert the comments into the action list at the correct location.
		for (ListIterator<CommentNode> p = list.listIterator(); p.hasNext();)
		{
			CommentNode cn = p.next();
			int pos = cn.getPosition();
			// posEnd starts equal to pos; a failed end search leaves the raw token text in place.
			int posEnd = pos; // end position of the comment text

			UIActionComment uiComment = new UIActionComment();

			String commentText = cn.toString();

			// An empty comment is shown as the bare token of its type.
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
								// A line comment's position may point one character past its "//",
								// so one step back is tried; it ends at the next carriage return,
								// and without one the raw text is kept.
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
						// The source slice from the corrected start to the end position is used as
						// the comment text.
						String multiLine = srcCode.substring(pos, posEnd);
						String correctString = "";
						// A backslash followed by two '0' characters is rewritten while copying;
						// for example, the source a\00b becomes a/x000b.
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

			// A comment past the start of the last action is appended. Otherwise it goes before
			// the first action that starts after it, and it is dropped when it falls inside a
			// call-function action's span or no later action exists. With an empty action list the
			// comment is dropped.
			int curPos = -1;
			if (actionList != null)
			{
				int size = actionList.size();
				if (size > 0)
				{
					curPos = actionList.lastElement().GetNodeStartPosition();
				}

				if (curPos != -1 && pos > curPos)
				{ // we're past the end of the list - just tack this on...
					actionList.add(uiComment);
				}
				else
				{ // somewhere in the middle of the list... go through and find out where this comment belongs
					for (int i = 0; i < actionList.size(); i++)
					{
						UIAction action = actionList.elementAt(i);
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

		// Actions are serialised in list order between the opening and closing UIActionList tags.
		String xml = "<?xml version=\"1.0\"?> <UIActionList> ";

		if (actionList != null)
			for (int i = 0; i < actionList.size(); i++)
				xml += actionList.elementAt(i).toXML();

		xml += " </UIActionList>";

		return xml;
	}

	/**
	 * Walks the builder chain through basebui and compares dotted forms, so colon and dot
	 * spellings of a name match. The class itself counts, and the walk stops at a base that is not
	 * a ClassBuilder.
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

	private static void checkBaseClasses()
	{
		// After code generation, reports symbol classes whose compiled class does not extend the
		// base the symbol expects. Each failure reports kError_SymbolClassBaseClass and raises the
		// error count, except in the GenerateClassXML pass.
		int size = plugs.size();
		AuthCompilerHandler handler = null;

		for(int i=0;i<size;i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			String expected_class = plug.expectedBaseClass;
			boolean check_fail = false;
			// A plug is checked when it has its own class while a movie clip is also made for it,
			// or when its base class differs from the expected one.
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

        	// Only the first class definition of the plug is checked.
        	ClassDefinitionNode node = (ClassDefinitionNode)plug.node.clsdefs.get(0);
        	if(node.cframe==null)
        		continue;
			if(node.cframe.builder==null)
				continue;

			// The QName has no namespace object; isSubclass compares names only.
			macromedia.asc.semantics.QName qname = new macromedia.asc.semantics.QName (null,expected_class);
			boolean subclass = isSubclass(qname,(ClassBuilder)node.cframe.builder);
			
			// Less strict check: a Sprite subclass is accepted where MovieClip is expected
			if(subclass==false)
			{
				// A class expected to be a MovieClip also passes when it extends Sprite.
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
					// A class file reports its own class name; a synthesized clip reports its base
					// class.
					String errorClassName = plug.class_provided ? plug.classname : plug.base_classname;
					handler.authError(AuthErrorConstants.kError_SymbolClassBaseClass, errorClassName, expected_class);
					contextStatics.errCount++;
				}
			}
		}
	}

	private static void markLoaderFramePlugs() throws Throwable
	{
		// Nothing is marked after errors, since codeGenerate writes nothing then either.
		if (contextStatics.errCount > 0)
			return;

		// With none of these three flags set, nothing is marked. Each RSL SWC is then checked
		// for a flag-less class the program resolved to a real plug, and error 5010 is reported at
		// most once per SWC.
		if ((mainplug.flags & (MainCompilerPlug.ASCFLAG_CALC_LOADER_FRAME | MainCompilerPlug.ASCFLAG_RSL_PRELOAD_WRAP | MainCompilerPlug.ASCFLAG_RSL_LINKAGE_SUPPRESSED)) == 0)
		{
			// Report a dependency on an RSL SWC class that has no preloading flags.
			for (RSLInfo rslInfo : extLibPathSwcsUsed.values())
			{
				if (rslInfo == null || rslInfo.classes == null)
					continue;

				for (int i = 0; i < rslInfo.classes.length; ++i)
				{
					RSLClassInfo rslClass = rslInfo.classes[i];
					
					if (rslClass == null || rslClass.flags != 0)
						continue;

					// The cache shows whether the compile resolved this class to a real plug; the
					// DEF_FOUND marker only means an existence check succeeded.
					AuthCompilerPlug plug = findDefinitionCache.get(Util.dotClassnameToColonClassname(rslClass.className));
					if (plug == null || plug == AuthCompilerPlug.DEF_FOUND_PLUG || plug == AuthCompilerPlug.NO_DEF_FOUND_PLUG)
					{
						continue; // no problematic dependencies via this RSL SWC
					}

					// The error names the RSL's first URL, and the break limits it to one report
					// per RSL SWC.
					plug.handler.authError(AuthErrorConstants.kError_RSLRequiresExportClassFrame, rslInfo.urls[0].rslURL, "");
					break;
				}
			}
			
			return;
		}

		// Mark all the classes that go in the LoaderFrame

		if (mainplug.docClassPlug != null && (mainplug.flags & MainCompilerPlug.ASCFLAG_CALC_LOADER_FRAME) != 0)
		{
			// The document class starts unmarked so the walk from it is not cut short by an
			// earlier mark. Plugs placed on stage before the export frame are then walked too,
			// unless already marked.
			mainplug.docClassPlug.inLoaderFrame = false;
			Vertex<AuthCompilerPlug> docClassVertex = dependencyGraph.addVertexForPlug(mainplug.docClassPlug);
			markLoaderFrameDeps(docClassVertex, null);

			// Mark all the classes that get placed on stage before the export frame
			int size = plugs.size();
			for(int i=0;i<size;i++)
			{
				AuthCompilerPlug plug = plugs.get(i);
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
		// Internal plugs are never marked. When no RSL wrapping or suppression applies, reaching
		// one that came from an RSL SWC reports kError_RSLClassDependencyInLoaderFrame, unless
		// there is no client or the client is a class of that same RSL.
		AuthCompilerPlug plug = vertex.getWeight();

		// Internal plugs are not marked; a dependency on one from an RSL SWC may be reported.
		if (plug.isInternal && (mainplug.flags & (MainCompilerPlug.ASCFLAG_RSL_PRELOAD_WRAP | MainCompilerPlug.ASCFLAG_RSL_LINKAGE_SUPPRESSED)) == 0)
		{
			RSLInfo rslInfo = extLibPathSwcsUsed.get(plug.swcFilePath);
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
					plug.handler.authError(AuthErrorConstants.kError_RSLClassDependencyInLoaderFrame, rslInfo.urls[0].rslURL, client.classname);
			}
			return;
		}

		if (plug.inLoaderFrame)
			return; // don't go further

		// Check for dependency breaks
		if ((mainplug.flags & MainCompilerPlug.ASCFLAG_RSL_PRELOAD_WRAP) == 0 && rslClassMap != null)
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

		// Marking before recursing also ends cycles in the dependency graph, since a marked plug
		// returns at once.
		plug.inLoaderFrame = true;

		// Predecessors are the plugs this one depends on, so the walk spreads from clients to
		// their dependencies.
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

	private static void codeGenerate() throws Throwable
	{
		// return if there were errors
		if (contextStatics.errCount > 0)
			return;

		// Emits ABC for every non-internal plug with a handler, and does nothing at all when
		// errors exist. In optimize mode the bytes are collected in lists for writeOptimizedABC;
		// otherwise they go straight to each plug's handler.
		if ((mainplug.flags & MainCompilerPlug.ASCFLAG_OPTIMIZE) != 0)
		{
			doABCsToOptimize = new ArrayList<DoABC>(plugs.size());
			doABCsToOptimizeLoaderFrame = new ArrayList<DoABC>(plugs.size());
			// The RSL loader list exists only in wrap mode with RSLs needed and linkage not
			// suppressed, the only case in which preloader plugs other than the content plug are
			// built.
			if (rslPreloadingRequired && (mainplug.flags & MainCompilerPlug.ASCFLAG_RSL_PRELOAD_WRAP) != 0 && (mainplug.flags & MainCompilerPlug.ASCFLAG_RSL_LINKAGE_SUPPRESSED) == 0)
				doABCsToOptimizeRSLLoader = new ArrayList<DoABC>();
		}

		int size = plugs.size();
		for(int i=0;i<size;i++)
		{
			// Internal plugs and plugs without a handler produce no output.
			AuthCompilerPlug plug = plugs.get(i);
			AuthCompilerHandler handler = plug.handler;

			// Skip internal plugs and plugs without a handler
			if(plug.isInternal || handler==null)
				continue;

			// precompiled abc
			if(plug.abc!=null)
			{
				// Precompiled ABC plugs reuse their bytes as they are, without code generation.
				if ((mainplug.flags & MainCompilerPlug.ASCFLAG_OPTIMIZE) != 0)
				{
					DoABC doabc = new DoABC(null,1);
					doabc.abc = plug.abc;
					
					// The preloader and content flags are independent, so one plug's bytes can go
					// to both destinations.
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
					// A slash class name is passed only when exporting a SWC; otherwise it is
					// empty.
					String slashClassname = "";
					if (swcForExport != null)
						slashClassname = Util.dotClassnameToSlashClassname(plug.classname);

					// writeOptimizedABC's comments name the third writeBytes argument as writing
					// to the loader frame and the fourth as writing to the RSL loader.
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
					// Code is generated in the plug's frame with the plug's own emitter, set as
					// the context's emitter just above.
					CodeGenerator cg = 
						new CodeGenerator(plug.context.getEmitter());

					// debug build: the error origin names the class while generating
					if ((mainplug.flags & MainCompilerPlug.ASCFLAG_DEBUG) != 0)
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

					// The emitted bytes are collected once and reused for the optimizer, the
					// handler and abcToParse.
					ByteList abcBytes = new ByteList();
					plug.context.getEmitter().emit(abcBytes);

					// run the compiler extensions with the plug's handler as proxy
					mainplug.handler.proxyHandler = plug.handler;
					// Extensions generate after the plug's own ABC has been emitted.
					int extensionCount = compilerExtensions.size();
					for (int j = 0; j < extensionCount; j++)
					{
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

					// The optimizer lists take each plug's bytes by destination, as in the
					// precompiled branch above.
					if ((mainplug.flags & MainCompilerPlug.ASCFLAG_OPTIMIZE) != 0)
					{
						DoABC doabc = new DoABC(null,1);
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

					// In the GenerateClassXML pass the generated bytes are parsed again after all
					// plugs are done.
					if (abcToParse != null)
					{
						// Feed abcToParse, which will get ingested later
						abcToParse.add(new ABCToParse(plug.context, abcBytes));
					}

					createSwfTagsForPlug(plug);
				}
				catch(Throwable e)
				{
					// A failure reports kError_CodeGenerateFailed on this plug and moves on to the
					// next; the scope is popped either way.
					plug.handler.authError(AuthErrorConstants.kError_CodeGenerateFailed, "", "");
					e.printStackTrace();
				}
				// Also releases the scope pushed for code generation; with the emitter already
				// null, later emitter checks pass over this plug.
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

		// Reads the document class's SWF metadata and passes it to the main handler. Missing or
		// unparsable integers become -1, and missing percent or title strings become empty.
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
		// Integer.decode accepts "0xFF0000" and "#FF0000" alike, both giving 16711680; a bad value
		// is logged, and the color stays -1.
		int backgroundColor = -1;
		if (backgroundColor_string != null)
		{
			try
			{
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
		// A bad number is logged and returns -1, just like a missing attribute, so callers cannot
		// tell the two apart.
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

	public static int exportTagsForFrame(int nextTagId, boolean exportFirstFrame) throws IOException
	{
		// Writes the first-frame tags whose loader-frame flag equals exportFirstFrame, numbering
		// from nextTagId. It returns the next free id, or nextTagId unchanged when no tags are
		// queued.
		if (!initExportSwfTags(mainplug.swfVersion, nextTagId))
			return nextTagId;

		// Tags already written are skipped inside exportSwfTag.
		for (SwfTagBlockInfo swfTagBlockInfo : swfTagList)
		{
			if (swfTagBlockInfo.exportInFirstFrame && swfTagBlockInfo.inLoaderFrame == exportFirstFrame)
				exportSwfTag(swfTagBlockInfo, false);
		}
		
		return authTagEncoder.getNextTagId();
	}

	public static int exportTagsForClass(int nextTagId, String className) throws IOException
	{
		// Writes one class's tag, or only its id when it was written before, and then the id and
		// name of each tag it depends on, with no bytes.
		if (!initExportSwfTags(mainplug.swfVersion, nextTagId))
			return nextTagId;
		 
		SwfTagBlockInfo swfTagBlockInfo = swfTagMap.get(className);
		
		if (swfTagBlockInfo != null)
		{
			exportSwfTag(swfTagBlockInfo, true);

			if (swfTagBlockInfo.swfTagDependencies != null)
			{
				for (DefineTag tag : swfTagBlockInfo.swfTagDependencies)
				{
					mainplug.handler.writeTags(authTagEncoder.getId(tag), tag.name, null);
				}
			}
		}

		return authTagEncoder.getNextTagId();
	}

	private static boolean initExportSwfTags(int swfVersion, int nextTagId)
	{
		// Returns false when no tags are queued, so the caller's id is returned unchanged.
		if (swfTagList == null || swfTagList.isEmpty())
			return false;

		if (authTagEncoder == null)
		{
			authTagEncoder = new AuthTagEncoder(swfVersion);
			authMovieEncoder = new AuthMovieEncoder(authTagEncoder, mainplug.handler);
		}
		
		// The encoders are created once per compile, while the next id is set on every call.
		authTagEncoder.setNextTagId(nextTagId);
		
		return true;
	}

	private static void exportSwfTag(SwfTagBlockInfo swfTagBlockInfo, boolean forcePrint) throws IOException
	{
		// Encodes the tag through the movie encoder and collects the buffered bytes. The tag is
		// renamed to the class, and the id, name and bytes go to the main handler. The buffer is
		// then reset so the next tag starts empty, and the tag is marked as exported.
		if (!swfTagBlockInfo.tagExported)
		{
			DefineTag tag = swfTagBlockInfo.tag;
			authMovieEncoder.startSizeReportForTag(swfTagBlockInfo.className);
			authMovieEncoder.define(tag);

			byte tagBytes[] = null;
			// An empty buffer sends null bytes.
			if (authTagEncoder.getPos() > 0)
			{
				ByteArrayOutputStream braos = new ByteArrayOutputStream(authTagEncoder.getPos());
				authTagEncoder.writeTo(braos);
				tagBytes = braos.toByteArray();
			}

			tag.name = swfTagBlockInfo.className;
			mainplug.handler.writeTags(authTagEncoder.getId(tag), swfTagBlockInfo.className, tagBytes);
			// Without the reset, the next tag's bytes would include this one's.
			authTagEncoder.reset();
			swfTagBlockInfo.tagExported = true;
		}
		else if (forcePrint)
		{
			mainplug.handler.writeTags(authTagEncoder.getId(swfTagBlockInfo.tag), swfTagBlockInfo.className, null);
		}
	}

	private static void createSwfTagsForPlug(AuthCompilerPlug plug) throws IOException
	{
		// Queues each define tag among the unit's assets for export under its class name. Library
		// linkage classes and assets without a tag are skipped.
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

			// Assets without a define tag produce no export.
			DefineTag tag = assetInfo.getDefineTag();

			if (tag == null)
				continue;

			// A class seen before only gains this plug's loader-frame and first-frame flags, which
			// are ORed in, so a tag needed in either place stays there.
			SwfTagBlockInfo swfTagBlockInfo = swfTagMap.get(className);
			if (swfTagBlockInfo != null)
			{
				// Already seen - merge the frame flags of this plug
				if (plug.inLoaderFrame)
					swfTagBlockInfo.inLoaderFrame = true;
				if (plug.exportInFirstFrame)
					swfTagBlockInfo.exportInFirstFrame = true;
				continue;
			} 

			// New entries take their dependency set from the asset argument stored by
			// addGeneratedSources.
			Map tagArgs = assetInfo.getArgs();
			Set<DefineTag> tagDependencies = (tagArgs == null) ? null : (Set<DefineTag>)tagArgs.get("swfTagDependencies");
			swfTagBlockInfo = new SwfTagBlockInfo(className, tag, plug, tagDependencies);
			swfTagMap.put(className, swfTagBlockInfo);
			swfTagList.add(swfTagBlockInfo);
		}
	}

    // Builds "root;package path;file" from a qualified name and its source path; falls back to the source path.
    private static String getErrorOrigin(String name, String srcFile)
    {
        // An empty name falls back to the source path.
        if (name.length() == 0)
            return srcFile;

        try
        {
            String str = "";
            String pkg = name;

            // For name "a.b.C" and source "/src/a/b/C.as" (separator '/'), the package root is
            // found at "/a/", pkg becomes "a/b", and the result is "/src;a/b;C.as".
            int index = name.indexOf('.');
            if (index > -1)
            {
                pkg = name.substring(0, index);
                int idx_pkg = srcFile.lastIndexOf(File.separatorChar + pkg + File.separatorChar);
                if (idx_pkg > -1)
                {
                    pkg = name.lastIndexOf('.') > index + 1 ? name.substring(0, name.lastIndexOf('.')).replace('.', File.separatorChar) : pkg;
                    name = name.lastIndexOf('.') > -1 ? name.substring(name.lastIndexOf('.') + 1) : name;
                    str = srcFile.substring(0, idx_pkg) + ";" + pkg + ";";
                }
            }

            // A top-level class "C" in "/src/C.as" gives "/src;;C.as". When no match is found, or
            // on any exception, the plain source path is returned.
            int idx_class = srcFile.lastIndexOf(File.separatorChar + name + ".");
            if (idx_class > -1)
            {
                if (index == -1)
                    str = srcFile.substring(0, idx_class) + ";;";
                return str + srcFile.substring(idx_class + 1);
            }
        }
        catch (Throwable t)
        {
        }

        return srcFile;
    }

    /**
     * Merges the optimized ABC and hands the merged bytes to the handlers of the plugs
     * that receive them; each merged list is written only once.
     */
    private static void writeOptimizedABC() throws Throwable
    {
        // Nothing is written after errors.
        if (contextStatics.errCount > 0)
            return;

        try
        {
            // Merge each list of DoABC tags
            if (doABCsToOptimize != null && !doABCsToOptimize.isEmpty())
                Optimizer.merge(doABCsToOptimize, (mainplug.flags & MainCompilerPlug.ASCFLAG_DEBUG)!=0, true, "");
            if (doABCsToOptimizeLoaderFrame != null && !doABCsToOptimizeLoaderFrame.isEmpty())
                Optimizer.merge(doABCsToOptimizeLoaderFrame, (mainplug.flags & MainCompilerPlug.ASCFLAG_DEBUG)!=0, true, "");
            if (doABCsToOptimizeRSLLoader != null && !doABCsToOptimizeRSLLoader.isEmpty())
                Optimizer.merge(doABCsToOptimizeRSLLoader, (mainplug.flags & MainCompilerPlug.ASCFLAG_DEBUG)!=0, true, "");

            // Only the first DoABC of each merged list is written. Each list is taken and set to
            // null by the first plug that writes it, so a later plug of the same kind still calls
            // writeBytes but gets no bytes from that list.
            int size = plugs.size();
            for (int i = 0; i < size; i++)
            {
                AuthCompilerPlug compiler = plugs.get(i);
                AuthCompilerHandler handler = compiler.handler;

                if (compiler.isInternal || handler == null)
                    continue;

                byte[] bytes = null;

                // Write the RSL loader bytes for the preloader plug
                if (compiler.rslPreloaderPlug && compiler != contentSWFPlug && doABCsToOptimizeRSLLoader != null)
                {
                    // Preloader plugs other than the content plug share the single RSL loader
                    // list.
                    List<DoABC> abcs = doABCsToOptimizeRSLLoader;
                    doABCsToOptimizeRSLLoader = null;
                    if (abcs != null && abcs.size() > 0)
                        bytes = abcs.get(0).abc;
                    
                    handler.writeBytes("", bytes, true, true);
                }

                if (compiler.contentPlug)
                {    
                    // Content plugs take the loader-frame or main list according to their mark.
                    List<DoABC> abcs;
                    if (compiler.inLoaderFrame)
                    {
                        abcs = doABCsToOptimizeLoaderFrame;
                        doABCsToOptimizeLoaderFrame = null;
                    }
                    else
                    {
                        abcs = doABCsToOptimize;
                        doABCsToOptimize = null;
                    }

                    if (abcs != null && abcs.size() > 0)
                        bytes = abcs.get(0).abc;
                        
                    handler.writeBytes("", bytes, compiler.inLoaderFrame /*write to loaderFrame*/, false /*don't write to RSLLoader*/);
                }
            }

        }
        catch (Throwable th)
        {
            // Any failure while merging or writing reports kError_OptimizeFailed once through the
            // main handler.
            mainplug.handler.authError(AuthErrorConstants.kError_OptimizeFailed, "", "");
        }
    }

    /**
     * Adds instance names to the plug of the given base class and processes that plug
     * again if it has already been processed.
     */
    public static void addBaseClassInstanceNames(String linkage, ObjectList<String> names, ObjectList<String> types) throws Throwable
    {
        AuthCompilerPlug plug;
        // Only the first plug whose class name equals linkage is changed. Plugs with errors are
        // skipped for the next match, and a SWC plug ends the search with nothing changed.
        for (int i = 0, size = plugs.size(); i < size; i++)
        {
            plug = plugs.get(i);

            // make sure we are dealing with the base class
            if (!plug.classname.equals(linkage))
                continue;

            // Skip plugs with errors.
            if (plug.numErrors >= 1)
                continue;

            // SWC definitions cannot take instance names, so the search stops there.
            if (plug.isSwcPlug)
                break;

            // dirtyPlug records whether anything was added; only then must an already processed
            // plug be compiled again.
            boolean dirtyPlug = false;
            if (plug.instanceNameNames == null)
            {
                // The lists passed in become the plug's own lists without being copied, so later
                // merges add to the caller's objects.
                plug.instanceNameNames = names;
                plug.instanceNameTypes = types;

                dirtyPlug = true;
            }
            else
            {
                ObjectList<String> currNames = plug.instanceNameNames;
                ObjectList<String> currTypes = plug.instanceNameTypes;

                // Add the items in names to the currNames, if they aren't already present.
                int currSize = currNames.size();
                // Names already present are skipped and types are appended alongside the new
                // names. For example, existing [a] plus names [a, b] with types [X, Y] adds b with
                // type Y.
                for (int j = 0, size2 = names.size(); j < size2; j++)
                {
                    String possible = names.get(j);

                    boolean contains = false;
                    for (int k = 0; k < currSize; k++)
                    {
                        if (possible.equals(currNames.get(k)))
                        {
                            contains = true;
                            break;
                        }
                    }

                    if (!contains)
                    {
                        currNames.add(possible);
                        currTypes.add(types.get(j));

                        dirtyPlug = true;
                    }
                }
            }

            // The linkage plug is already passed, clear its flow nodes
            if (plugProcessingEnd > i && dirtyPlug)
            {
                // clear the compiled state so the plug is processed again
                plug.node = null;
                plug.source = null;
                plug.unit = null;
                plug.constEval = null;

                // Processed pairs are dropped so that they count as new when the plug is resolved
                // again and slots are inherited again.
                removeDependencies("s", plug);
                removeDependencies("n", plug);
                removeDependencies("e", plug);
                removeDependencies("i", plug);

                // Force a movie clip to be created.
                plug.make_movieclip = true;

                // reinitialize and move the plug to the end of the list
                initPlug(plug);
                // The plug is forced to become a movie clip, set up again and moved to the end, as
                // generateRSLPreloaderPlugs does for the document class.
                plugs.remove(i);
                // Decrementing the end keeps it on the same boundary after the removal; doCompile
                // widens it again to take in the moved plug.
                plugProcessingEnd--;
                plugs.add(plug);
            }

            break;
        }
    }

    private static void removeDependencies(String type, AuthCompilerPlug plug)
    {
        // Drops every processed pair of this type in which the plug is the dependent. Unprocessed
        // pairs and graph edges stay.
        Set<GlobalDependencies.Pair> gDepends = processedDependencies.getSetForType(type);
        Iterator<GlobalDependencies.Pair> it = gDepends.iterator();
        while (it.hasNext()) 
        {
            GlobalDependencies.Pair entry = it.next();
            if (entry.depPlug == plug)
            {
                it.remove();
            }
        }
    }

    // resolve expression dependencies for every plug that has a node
    private static void resolveExpression() throws Throwable
    {
        AuthCompilerPlug plug;
        // Stops at the first plug without a tree, like the other full-list resolve passes.
        for (int i = 0, size = plugs.size(); i < size; i++)
        {
            plug = plugs.get(i);

            if (plug.node == null)
                break;

            // Source plugs resolve rt_unresolved and expression multinames; ABC plugs resolve the
            // expression names from their SWC dependency set.
            if (plug.abc == null)
            {
                // process un-resolved identifers
                resolveDependenciesForNode(plug, plug.node.rt_unresolved, "e", EXPRESSION_processedDependCache, EXPRESSION_unprocessedDependCache);
                // process multinames
                resolveMultiNameDependencies(plug, "e", EXPRESSION_processedDependCache, EXPRESSION_unprocessedDependCache);
            }
            else
            {
                // need to load e dependencies from .abcs.  Don't do multinames
                resolveDependenciesForSwcPlug(plug, "e", EXPRESSION_processedDependCache, EXPRESSION_unprocessedDependCache);
            }
        }
    }

    private static void inheritSlots(String type)
    {
        // For each pending pair, slots are copied from the defining frame into the dependent frame
        // when the dependent has a flow analyzer and both frames, plus the dependent's builder,
        // exist. All pairs then move to the processed set, so each is handled once.
        Set<GlobalDependencies.Pair> set = unprocessedDependencies.getSetForType(type);
        for (GlobalDependencies.Pair pair : set)
        {
            if (pair.depPlug.flowAnalyzer != null &&
                    pair.defPlug.node.frame != null)
            {
                if (pair.depPlug.node.frame != null &&
                        pair.depPlug.node.frame.builder != null)
                {
                    FlowAnalyzer.inheritContextSlots(pair.defPlug.node.frame, pair.depPlug.node.frame, pair.depPlug.node.frame.builder, pair.depPlug.context);
                }
            }
        }
        // Pairs whose frames were missing are still moved, so they are not tried again.
        processedDependencies.getSetForType(type).addAll(set);
        set.clear(); // has been processed
    }

    /**
     * Marks resolved packages and records the valid imports of every plug.
     */
    private static void resolveImportStatements() throws Throwable
    {
        AuthCompilerPlug plug;

        // Stops at the first plug without a tree. Package references known to a SWC or to the host
        // are flagged as packages in the plug's context.
        for (int i = 0, size = plugs.size(); i < size; i++)
        {
            plug = plugs.get(i);

            if (plug.node == null)
                break;

            // Only references whose package exists get flagged; unknown packages keep their
            // namespace as it is.
            for (ReferenceValue ref : (Set<ReferenceValue>) plug.node.package_unresolved)
            {
                if (hasPackage(ref.name))
                {
                    ObjectValue value = plug.context.getNamespace(ref.name);
                    if (value != null)
                        value.setPackage(true);
                }
            }

            for (ReferenceValue ref : (Set<ReferenceValue>) plug.node.import_def_unresolved)
            {
                // only the first namespace is checked
                if (ref.namespaces.size() > 0)
                {
                    // Only the first namespace of each import is checked, and only namespace kinds
                    // 0 or 1 count.
                    NamespaceValue namespace = (NamespaceValue) ref.namespaces.get(0);
                    byte kind = namespace.getNamespaceKind();
                    if (!(kind == 0 || kind == 1))
                        continue;

                    macromedia.asc.semantics.QName qname = new macromedia.asc.semantics.QName(namespace, ref.name);
                    // An existence check is enough, so a DEF_FOUND marker from the classpath or a
                    // SWC also validates the import.
                    if (hasDefinition(qname))
                    {
                        plug.context.addValidImport(qname.toString());
                    }
                }
            }
        }
    }

    private static void clear()
    {
        // Releases the parser and type-system statics and the statics' handler. It keeps plugs,
        // caches and SWC groups, which cleanup releases.
        if (contextStatics != null)
            contextStatics.clear();
        ObjectValue.clear();

        if (contextStatics != null)
            contextStatics.handler = null;
        TypeValue.clear();
    }

    private static boolean hasPackage(String pkg)
    {
        // Answers from the cache first, then from the SWC package names, then by asking the main
        // handler; both outcomes are cached with the marker plugs.
        AuthCompilerPlug plug = hasPackageCache.get(pkg);
        if (plug == AuthCompilerPlug.DEF_FOUND_PLUG) return true;
        if (plug == AuthCompilerPlug.NO_DEF_FOUND_PLUG) return false;

        boolean result = false;
        if (swcPackageNames.contains(pkg)) 
        {
            result = true;
        } 
        else 
        {
            result = mainplug.handler.hasPackage(pkg);
        }

        if (result) 
            hasPackageCache.put(pkg, AuthCompilerPlug.DEF_FOUND_PLUG);
        else 
            hasPackageCache.put(pkg, AuthCompilerPlug.NO_DEF_FOUND_PLUG);

        return result;
    }

    private static boolean hasDefinition(macromedia.asc.semantics.QName qname) throws Throwable
    {
        // An existence check may return DEF_FOUND_PLUG, a marker rather than a real plug, so only
        // non-null is tested.
        return findDefinition(qname, true, null) != null;
    }

    private static boolean hasDefinition(String name) throws Throwable
    {
        return findDefinition(name, true, null) != null;
    }

    private static AuthCompilerPlug findDefinition(macromedia.asc.semantics.QName qname, boolean existenceCheck, AuthCompilerPlug dependent) throws Throwable
    {
        AuthCompilerPlug plug = null;
        // Finds the plug that defines a name of any kind. The search checks the cache, then
        // compiled plugs in list order, then the host classpath, then a SWC plug not linked to a
        // library symbol, then the SWC groups. Hits and misses are cached, and a real hit copies
        // flags from the dependent.
        String name = qname.toString();

        // check cache
        AuthCompilerPlug cachedPlug = findDefinitionCache.get(name);
        if (cachedPlug != null)
        {
            if (cachedPlug == AuthCompilerPlug.NO_DEF_FOUND_PLUG)
                return null;

            // early out if we just care if it exists
            if (existenceCheck)
                return cachedPlug;

            // DEF_FOUND plugs need to be ignored so that the logic below can find a plug
            // that DEF_FOUND resolves to
            if (cachedPlug != AuthCompilerPlug.DEF_FOUND_PLUG)
            {
                // If this plug is from the playerglobals and dependent is a swc plug
                // not from playerglobals, support overrides of classes
                // that appear in playerglobals from other swcs
                if (!(cachedPlug.isPlayerglobalPlug && dependent != null && dependent.isSwcPlug && !dependent.isPlayerglobalPlug))
                    return cachedPlug;

                plug = checkForSwcOverride(name, dependent);
                if (plug == null) return cachedPlug;
            }
        }

        // do a search
        AuthCompilerPlug alternate = null;
        // The search stops at the first plug without a tree, because plugs appended later are not
        // parsed yet. A NullPointerException from a missing frame or builder just skips that plug.
        int size = plugs.size();

        for (int i = 0; i < size && plug == null; i++)
        {
            AuthCompilerPlug currPlug = plugs.get(i);
            if (currPlug.node == null)
                break;

            try
            {
                // swc plugs are matched by their qualified top level definitions,
                // the other plugs by the names of their builder
                if (currPlug.isSwcPlug && alternate == null)
                {
                    // The loop breaks on the first matching SWC plug. A match not linked to a
                    // library symbol is held back as alternate, so a classpath definition can
                    // still win over it.
                    if (currPlug.unit.topLevelDefinitions.contains(new QName(name)))
                    {
                        if (currPlug.linkedToLibrarySymbol)
                        {
                            plug = currPlug;
                            break;
                        }
                        else
                        {
                            alternate = currPlug;
                            break;
                        }
                    }
                }
                else
                {
                    // Non-SWC plugs match when their frame builder holds the name in the QName's
                    // namespace.
                    Names names = currPlug.node.frame.builder.getNames();

                    for (int dns = 0; dns < 4; dns++)
                    {
                        if (names.containsKey(qname.name, qname.ns, dns))
                        {
                            plug = currPlug;
                            break;
                        }
                    }
                }
            }
            catch (NullPointerException npe)
            {
            }
        }

        // find for classpath
        if (plug == null)
            plug = searchClasspath(name, existenceCheck);

        // Use the alternate found in a swc plug
        if (plug == null && alternate != null)
            plug = alternate;

        // Search in swcs if it is applicable
        if (plug == null)
            plug = searchSwcGroup(name, existenceCheck, null, dependent);

        // update the cache
        if (plug == null)
        {
            // Misses are cached too, so a name that failed once is not searched again during this
            // compile.
            findDefinitionCache.put(name, AuthCompilerPlug.NO_DEF_FOUND_PLUG);
        }
        else
        {
            // Attempt to update the plug flags with the origin's flags.
            findDefinitionCache.put(name, plug);

            // A real hit copies the dependent's flags. First-frame export is copied when the found
            // plug is not library-linked, or when the dependent is a library-linked class other
            // than the document class (&& binds tighter than ||); preloader and content flags are
            // copied outright. Later cache hits return early, so flags are copied only by the
            // lookup that fills the cache.
            if (plug != AuthCompilerPlug.DEF_FOUND_PLUG && dependent != null)
            {
                if (!plug.exportInFirstFrame && dependent.exportInFirstFrame && (!plug.linkedToLibrarySymbol || dependent.linkedToLibrarySymbol && dependent != mainplug.docClassPlug))
                    plug.exportInFirstFrame = true;
                if (!plug.rslPreloaderPlug && dependent.rslPreloaderPlug)
                    plug.rslPreloaderPlug = true;
                if (!plug.contentPlug && dependent.contentPlug)
                    plug.contentPlug = true;
            }
        }

        return plug;
    }

    private static AuthCompilerPlug findDefinition(String name, boolean existenceCheck, AuthCompilerPlug dependent) throws Throwable
    {
        // Same search as the QName variant, starting from a colon-form string.
        AuthCompilerPlug plug = null;

        // check cache
        AuthCompilerPlug cachedPlug = findDefinitionCache.get(name);
        if (cachedPlug != null)
        {
            if (cachedPlug == AuthCompilerPlug.NO_DEF_FOUND_PLUG)
                return null;

            // early out if we just care if it exists
            if (existenceCheck)
                return cachedPlug;

            // DEF_FOUND plugs need to be ignored so that the logic below can find a plug
            // that DEF_FOUND resolves to
            if (cachedPlug != AuthCompilerPlug.DEF_FOUND_PLUG)
            {
                // If this plug is from the playerglobals and dependent is a swc plug
                // not from playerglobals, support overrides of classes
                // that appear in playerglobals from other swcs
                if (!(cachedPlug.isPlayerglobalPlug && dependent != null && dependent.isSwcPlug && !dependent.isPlayerglobalPlug))
                    return cachedPlug;

                plug = checkForSwcOverride(name, dependent);
                if (plug == null) return cachedPlug;
            }
        }

        // do a search
        AuthCompilerPlug alternate = null;
        QName qname = new QName(name);
        String lname = qname.getLocalPart();
        // The namespace object comes from the first plug's context, so the plug list must not be
        // empty.
        ObjectValue ns = plugs.get(0).context.getNamespace(qname.getNamespace());

        for (int i = 0, size = plugs.size(); i < size && plug == null; i++)
        {
            AuthCompilerPlug currPlug = plugs.get(i);
            if (currPlug.node == null)
                break;

            try
            {
                // swc plugs are matched by their qualified top level definitions,
                // the other plugs by the names of their builder
                if (currPlug.isSwcPlug && alternate == null)
                {
                    if (currPlug.unit.topLevelDefinitions.contains(qname))
                    {
                        if (currPlug.linkedToLibrarySymbol)
                        {
                            plug = currPlug;
                            break;
                        }
                        else
                        {
                            alternate = currPlug;
                            break;
                        }
                    }
                }
                else
                {
                    Names names = currPlug.node.frame.builder.getNames();

                    for (int dns = 0; dns < 4; dns++)
                    {
                        if (names.containsKey(lname, ns, dns))
                        {
                            plug = currPlug;
                            break;
                        }
                    }
                }
            }
            catch (NullPointerException npe)
            {
            }
        }

        // find for classpath
        if (plug == null)
            plug = searchClasspath(name, existenceCheck);

        // Use the alternate found in a swc plug
        if (plug == null && alternate != null)
            plug = alternate;

        // Search in swcs if it is applicable
        if (plug == null)
            plug = searchSwcGroup(name, existenceCheck, null, dependent);

        // update the cache
        if (plug == null)
        {
            findDefinitionCache.put(name, AuthCompilerPlug.NO_DEF_FOUND_PLUG);
        }
        else
        {
            findDefinitionCache.put(name, plug);

            if (plug != AuthCompilerPlug.DEF_FOUND_PLUG && dependent != null)
            {
                if (!plug.exportInFirstFrame && dependent.exportInFirstFrame && (!plug.linkedToLibrarySymbol || dependent.linkedToLibrarySymbol && dependent != mainplug.docClassPlug))
                    plug.exportInFirstFrame = true;
                if (!plug.rslPreloaderPlug && dependent.rslPreloaderPlug)
                    plug.rslPreloaderPlug = true;
                if (!plug.contentPlug && dependent.contentPlug)
                    plug.contentPlug = true;
            }
        }

        return plug;
    }

    private static AuthCompilerPlug findClass(macromedia.asc.semantics.QName qname, AuthCompilerPlug dependent) throws Throwable
    {
        // Class-only variant: non-SWC plugs match when one of their class definitions has a
        // builder whose class name equals qname. It has no existence-check mode, so a cached
        // DEF_FOUND marker falls through to a full search that can create the real SWC plug.
        AuthCompilerPlug plug = null;
        String name = qname.toString();

        // check cache
        AuthCompilerPlug cachedPlug = findDefinitionCache.get(name);
        if (cachedPlug != null)
        {
            if (cachedPlug == AuthCompilerPlug.NO_DEF_FOUND_PLUG)
                return null;

            // DEF_FOUND plugs need to be ignored so that the logic below can find a plug
            // that DEF_FOUND resolves to
            if (cachedPlug != AuthCompilerPlug.DEF_FOUND_PLUG)
            {
                // If this plug is from the playerglobals and dependent is a swc plug
                // not from playerglobals, support overrides of classes
                // that appear in playerglobals from other swcs
                if (!(cachedPlug.isPlayerglobalPlug && dependent != null && dependent.isSwcPlug && !dependent.isPlayerglobalPlug))
                    return cachedPlug;

                plug = checkForSwcOverride(name, dependent);
                if (plug == null) return cachedPlug;
            }
        }

        // do a search
        AuthCompilerPlug alternate = null;

        for (int i = 0, size = plugs.size(); i < size && plug == null; i++)
        {
            AuthCompilerPlug currPlug = plugs.get(i);
            if (currPlug.node == null)
                break;

            // SWC plugs are matched by top-level definitions, because their class definitions are
            // not parsed as source.
            if (currPlug.isSwcPlug && alternate == null)
            {
                if (currPlug.unit.topLevelDefinitions.contains(new QName(name)))
                {
                    if (currPlug.linkedToLibrarySymbol)
                    {
                        plug = currPlug;
                        break;
                    }
                    else
                    {
                        alternate = currPlug;
                        break;
                    }
                }
            }
            else
            {
                // A NullPointerException from a class definition without a frame or builder only
                // skips that definition.
                for (int j = 0, jSize = currPlug.node.clsdefs != null ? currPlug.node.clsdefs.size() : 0; j < jSize; j++)
                {
                    ClassDefinitionNode cnode = currPlug.node.clsdefs.get(j);
                    try
                    {
                        if (cnode.cframe.builder.classname.equals(qname))
                        {
                            plug = currPlug;
                            break;
                        }
                    }
                    catch (NullPointerException npe)
                    {
                    }
                }
            }
        }

        // find for classpath
        if (plug == null)
            plug = searchClasspath(name, false);

        // Use the alternate found in a swc plug
        if (plug == null && alternate != null)
            plug = alternate;

        // Search in swcs if it is applicable
        if (plug == null)
            plug = searchSwcGroup(name, false, null, dependent);

        // update the cache
        if (plug == null)
        {
            findDefinitionCache.put(name, AuthCompilerPlug.NO_DEF_FOUND_PLUG);
        }
        else
        {
            // Attempt to update the plug flags with the origin's flags.
            findDefinitionCache.put(name, plug);

            if (plug != AuthCompilerPlug.DEF_FOUND_PLUG && dependent != null)
            {
                if (!plug.exportInFirstFrame && dependent.exportInFirstFrame && (!plug.linkedToLibrarySymbol || dependent.linkedToLibrarySymbol && dependent != mainplug.docClassPlug))
                    plug.exportInFirstFrame = true;
                if (!plug.rslPreloaderPlug && dependent.rslPreloaderPlug)
                    plug.rslPreloaderPlug = true;
                if (!plug.contentPlug && dependent.contentPlug)
                    plug.contentPlug = true;
            }
        }

        return plug;
    }

    // linearly search the plugs and look for the definition
    private static AuthCompilerPlug findClass(String classname, AuthCompilerPlug depNodePlug) throws Throwable
    {
        //
        // check the findDefinitionCache to see if we have already looked for this classname.
        // a cached playerglobal definition may be replaced by a swc override when the
        // dependent plug comes from a non-playerglobal swc
        AuthCompilerPlug plug = findDefinitionCache.get(classname);
        // A cached DEF_FOUND marker is searched again to get a real plug. A cached playerglobal
        // plug is replaced when the dependent SWC's own library overrides the class, and that
        // override skips the search but is still cached and flagged below.
        if (plug != null)
        {
            if (plug == AuthCompilerPlug.NO_DEF_FOUND_PLUG)
                return null;

            if (plug == AuthCompilerPlug.DEF_FOUND_PLUG)
                plug = null;
            else if (plug.isPlayerglobalPlug && depNodePlug != null && depNodePlug.isSwcPlug && !depNodePlug.isPlayerglobalPlug)
            {
                AuthCompilerPlug newPlug = checkForSwcOverride(classname, depNodePlug);
                if (newPlug == null)
                    return plug; // old plug still valid
                plug = newPlug; // the new plug is now current
            }
            else
                return plug;
        }

        // A SWC match not linked to a library symbol is kept aside until the classpath has been
        // asked.
        AuthCompilerPlug swcOverride = null;

        // now look in already executed ABCs
        int plugs_size = plugs.size();
        for(int i = 0; i<plugs_size && plug == null; i++)
        {
            AuthCompilerPlug cplug = plugs.get(i);
            // check if we have parsing errors, and assume any classes not already read in can't be loaded if so
            if (cplug.node == null)
                break;
            int clsdefs_size = 0;
            if (cplug.isSwcPlug && swcOverride == null)
            {
                // use unit.topLevelDefinitions, because the swc is not necessarily parsed yet
                if(cplug.unit.topLevelDefinitions.contains(new QName(classname)))
                {
                    if (cplug.linkedToLibrarySymbol)
                        plug = cplug;
                    else
                    {
                        // a swc plug not linked to a library symbol is only used
                        // if the classpath has no definition
                        swcOverride = cplug;
                    }
                    break;
                }
            }
            else
            {
                // For SWC plugs clsdefs_size stays 0, so the class loop below is skipped.
                clsdefs_size = cplug.node.clsdefs != null ? cplug.node.clsdefs.size() : 0;
            }
            for (int j = 0; j<clsdefs_size; j++)
            {
                ClassDefinitionNode cls = (ClassDefinitionNode)cplug.node.clsdefs.get(j);
                try
                {
                    if(cls.cframe.builder.classname.toString().equals(classname))
                    {
                        plug = cplug;
                        break;
                    }
                }
                catch (NullPointerException npe)
                {
                    // ignore it
                }
            }
        }

        // Search order after compiled plugs: classpath, then the held-back SWC plug, then the SWC
        // groups.
        if (plug == null)
            plug = searchClasspath(classname, false);
        if (plug == null && swcOverride != null)
            plug = swcOverride;
        if (plug == null)
            plug = searchSwcGroup(classname, false, null, depNodePlug);

        if (plug == null)
            findDefinitionCache.put(classname, AuthCompilerPlug.NO_DEF_FOUND_PLUG);
        else
        {
            findDefinitionCache.put(classname, plug);

            if (plug != AuthCompilerPlug.DEF_FOUND_PLUG && depNodePlug != null)
            {
                if (plug.exportInFirstFrame == false && depNodePlug.exportInFirstFrame == true)
                {
                    if (plug.linkedToLibrarySymbol == false ||
                        // a library symbol dependent may export it, unless it is the document class
                        (depNodePlug.linkedToLibrarySymbol == true && depNodePlug != mainplug.docClassPlug))
                        plug.exportInFirstFrame = true;
                }
                if (plug.rslPreloaderPlug == false && depNodePlug.rslPreloaderPlug == true)
                    plug.rslPreloaderPlug = true;
                if (plug.contentPlug == false && depNodePlug.contentPlug == true)
                    plug.contentPlug = true;
            }
        }

        return plug;
    }

    private static void resolvePlayerglobal()
    {
        // Coach-mode helper: adds an expression pair from every non-SWC plug to every playerglobal
        // plug, then inherits slots along all pending expression pairs.
        ArrayList<AuthCompilerPlug> playerglobalplugs = new ArrayList<AuthCompilerPlug>();
        ArrayList<AuthCompilerPlug> nonswcplugs = new ArrayList<AuthCompilerPlug>();

        int plugs_size = plugs.size();
        for (int i = 0; i<plugs_size; i++)
        {
            AuthCompilerPlug plug = plugs.get(i);
            if (plug.isPlayerglobalPlug)
                playerglobalplugs.add(plug);
            else if (!plug.isSwcPlug)
                nonswcplugs.add(plug);
        }

        int playerglobalplugs_size = playerglobalplugs.size();
        int nonswcplugs_size = nonswcplugs.size();

        for (int j = 0; j<nonswcplugs_size; j++)
        {
            AuthCompilerPlug defplug = nonswcplugs.get(j);
            for (int i = 0; i<playerglobalplugs_size; i++)
            {
                AuthCompilerPlug depplug = playerglobalplugs.get(i);

                // The empty name adds no entry to the unit name sets, even during a SWC export.
                addDependency(defplug, depplug, "e", "", EXPRESSION_processedDependCache, EXPRESSION_unprocessedDependCache);
            }
        }

        inheritSlots("e");
    }

    private static AuthCompilerPlug checkForSwcOverride(String classname, AuthCompilerPlug depNodePlug)
    {
        // Looks for the class in the dependent SWC plug's own library. When that library defines
        // it, the plug for the script found in the hash, library path or external library path
        // group (in that order) is returned, reused or newly created. Null means no override.
        if (depNodePlug.swcScript == null)
            return null;

        AuthSwcLibrary swcLib = (AuthSwcLibrary)depNodePlug.swcScript.getLibrary();
        if (!swcLib.hasDefinition(Util.colonClassnameToSlashClassname(classname)))
            return null;

        // definitions from the external library path are internal
        boolean includeInternal = false;

        // The playerglobal group is not searched, because an override must come from a library
        // other than playerglobal.
        AuthSwcScript swcScript = null;
        if (hashSwcGroup != null)
            swcScript = (AuthSwcScript)hashSwcGroup.getScriptMap().get(classname);
        if (swcScript == null && libPathSwcGroup != null)
            swcScript = (AuthSwcScript)libPathSwcGroup.getScriptMap().get(classname);
        if (swcScript == null && extLibPathSwcGroup != null)
        {
            includeInternal = true;
            swcScript = (AuthSwcScript)extLibPathSwcGroup.getScriptMap().get(classname);
        }

        if (swcScript == null)
            return null;

        // An existing plug gets a source and unit if it lacks them, and its unit is told that it
        // provides this name.
        AuthCompilerPlug plug = swcScript.getPlug();
        if (plug != null)
        {
            // make sure the existing plug has a source and unit
            createSource(plug);
            createCompilationUnit(plug);
            // need to make sure that it knows that it's provided the name I'm searching for:

            plug.unit.topLevelDefinitions.add(new QName(classname));
            return plug;
        }
        else
            return AuthBatchCompiler.initSwcPlug(null, swcScript, classname, includeInternal, false);
    }

    private static AuthCompilerPlug searchSwcGroup(String classname, boolean returnForCheckExists, AuthCompilerPlug owner, AuthCompilerPlug depNodePlug)
    {
        // Finds the SWC script for a colon class name in the playerglobal, hash, library path and
        // external library path groups, in that order. An existence check returns the existing
        // plug or DEF_FOUND_PLUG; otherwise the existing plug is updated, or a new plug comes from
        // initSwcPlug, filling owner when one is given.
        AuthSwcScript swcScript = null;
        boolean includeInternal = false;
        boolean isPlayerglobalPlug = false;

        // For a non-playerglobal SWC dependent, a definition in its own library wins over
        // playerglobal.
        if (playerGlobalSwcGroup != null)
        {
            swcScript = (AuthSwcScript)playerGlobalSwcGroup.getScriptMap().get(classname);
            if (swcScript != null)
            {
                // a non-playerglobal swc dependent may override the playerglobal definition
                if (returnForCheckExists == false && depNodePlug != null && depNodePlug.isSwcPlug && !depNodePlug.isPlayerglobalPlug)
                {
                    AuthCompilerPlug plug = checkForSwcOverride(classname, depNodePlug);
                    if (plug != null)
                        return plug;
                }
                isPlayerglobalPlug = true;
                includeInternal = true;
            }
        }

        // Playerglobal and external definitions become internal plugs; the hash and library path
        // groups give normal plugs.
        if (swcScript == null && hashSwcGroup != null)
            swcScript = (AuthSwcScript) hashSwcGroup.getScriptMap().get(classname);

        if (swcScript == null && libPathSwcGroup != null)
            swcScript = (AuthSwcScript)libPathSwcGroup.getScriptMap().get(classname);

        // definitions from the external library path are internal
        if (swcScript == null && extLibPathSwcGroup != null)
        {
            includeInternal = true;
            swcScript = (AuthSwcScript)extLibPathSwcGroup.getScriptMap().get(classname);
        }
        if (swcScript == null)
            return null;

        // One plug per script: the script remembers its plug, so several class names from the same
        // script share it.
        AuthCompilerPlug plug = swcScript.getPlug();
        if (plug != null)
        {
            if (!returnForCheckExists)
            {
                // just update the unit
                createSource(plug);
                createCompilationUnit(plug);
                plug.unit.topLevelDefinitions.add(new QName(classname));
                if (null != owner && null == owner.swcScript)
                {
                    owner.swcScript = swcScript;
                    DoABC doABC = swcScript.getDoABC();
                    if (doABC != null)
                        owner.abc = doABC.abc;
                }
            }

            // An owner without a script adopts this script and its ABC bytes, so the owner also
            // carries the code.
            return plug;
        }
        else
        {
            if (returnForCheckExists)
                return AuthCompilerPlug.DEF_FOUND_PLUG;
            else
                return AuthBatchCompiler.initSwcPlug(owner, swcScript, classname, includeInternal, isPlayerglobalPlug);
        }
    }

    private static AuthCompilerPlug initSwcPlug(AuthCompilerPlug plug, AuthSwcScript swcScript, String classname,
                                                boolean includeInternal, boolean isPlayerglobalPlug)
    {
        // Builds the plug for one SWC script, or fills owner as that plug. A script without ABC
        // gives null.
        DoABC doABC = swcScript.getDoABC();
        // scripts without DoABC tags get no plug
        if (doABC == null)
            return null;

        // A filled owner keeps its existing handler key, vertex, context and list position.
        AuthCompilerPlug swcPlug = (plug == null) ? new AuthCompilerPlug() : plug;
        swcPlug.abc = doABC.abc;
        swcPlug.classname = Util.colonClassnameToDotClassname(classname);
        // The file name has the form location(script), for example "lib/a.swc(a/B)".
        swcPlug.filename = new StringBuffer().append(swcScript.getSwcLocation()).append("(").append(swcScript.getName()).append(")").toString();
        
        if (includeInternal || (mainplug.flags&MainCompilerPlug.ASCFLAG_RSL_LINKAGE_SUPPRESSED)!= 0)
        {
            SwcArchive arc = ((AuthSwc)swcScript.getLibrary().getSwc()).getArchive();
            if (arc instanceof AuthSwcDynamicArchive)
                swcPlug.swcFilePath = ((AuthSwcDynamicArchive)arc).getRealPath().toLowerCase();
        }

        // SWC file paths are kept, lowercased, only for internal definitions or when RSL linkage
        // is suppressed; they are matched against the RSL paths below.
        swcPlug.scriptname = swcPlug.filename;
        swcPlug.lastModified = swcScript.getLastModified();
        swcPlug.isInternal = includeInternal;
        swcPlug.isPlayerglobalPlug = isPlayerglobalPlug;
        swcPlug.isSwcPlug = true;
        swcPlug.swcScript = swcScript;

        // Non-internal SWC plugs are preloader-only while wrap-mode preloader plugs are built, and
        // content otherwise.
        if (swcPlug.isInternal == false)
        {
            // playerglobal is not considered for any of this..
            boolean justRSL = generatingRSLPreloaderPlugs && (mainplug.flags&MainCompilerPlug.ASCFLAG_RSL_PRELOAD_WRAP) != 0;
            swcPlug.rslPreloaderPlug = justRSL;
            swcPlug.contentPlug = !justRSL;
        }

        if (plug == null)
        {
            swcPlug.setHandlerKey(swcPlug.filename);
            inheritanceGraph.addVertexForPlug(swcPlug);
        }

        swcScript.setPlug(swcPlug);

        createSource(swcPlug);
        createCompilationUnit(swcPlug);

        SwcDependencySet depset = swcScript.getDependencySet();
        addDeps(swcPlug, depset, "i");
        addDeps(swcPlug, depset, "s");
        addDeps(swcPlug, depset, "e");
        addDeps(swcPlug, depset, "n");

        QNameList referencedDefinitions = swcPlug.unit.topLevelDefinitions;
        referencedDefinitions.add(new QName(classname));

        Iterator definitionNames = swcScript.getDefinitionIterator();
        while (definitionNames.hasNext())
        {
            String definitionName = (String) definitionNames.next();
            referencedDefinitions.add(new QName(definitionName));
        }

        // Each SWC path is checked once. A match makes RSL preloading required and stands for the
        // SWC, and an unmatched path is recorded with a null RSL.
        if (mainplug.rslPaths != null && swcPlug.swcFilePath != null && !extLibPathSwcsUsed.containsKey(swcPlug.swcFilePath))
        {
            int i = 0;
            for ( ; i < mainplug.rslPaths.length; i++)
            {
                RSLInfo info = mainplug.rslPaths[i];
                if (info == null)
                    continue;

                if (swcPlug.swcFilePath.equals(info.swcFilePath))
                {
                    rslPreloadingRequired = true;
                    extLibPathSwcsUsed.put(swcPlug.swcFilePath, info); // use RSL in place of swc
                    if ((mainplug.flags&MainCompilerPlug.ASCFLAG_RSL_PRELOAD_WRAP) != 0 && (mainplug.flags&MainCompilerPlug.ASCFLAG_RSL_LINKAGE_SUPPRESSED)== 0)
                        mainplug.handler.authError(AuthErrorConstants.kError_RSLWrapNoStream, info.urls[0].rslURL, "");
                    break;
                }
            }

            // The loop ran to the end without a match.
            if (i >= mainplug.rslPaths.length)
                extLibPathSwcsUsed.put(swcPlug.swcFilePath, null);
        }

        // A new plug is appended with its own context and emitter; the unit's "cx" attribute is
        // pointed at that context.
        if (plug == null)
        {
            plugs.add(swcPlug);

            swcPlug.context = new Context(contextStatics);
            swcPlug.context.setScriptName(swcPlug.filename);
            swcPlug.context.setPath(null);
            swcPlug.unit.getContext().setAttribute("cx", swcPlug.context);

            swcPlug.emitter = new ActionBlockEmitter(swcPlug.context, swcScript.getName(), 
                                                     new StringPrintWriter(), new StringPrintWriter(), 
                                                     false, false, false, (mainplug.flags & MainCompilerPlug.ASCFLAG_DEBUG) != 0);
        }
        return swcPlug;
    }

    private static AuthCompilerPlug searchClasspath(String classname, boolean returnForCheckExists) throws Throwable
    {
        // Asks the host for a definition by dotted name; an existence check only yields
        // DEF_FOUND_PLUG or null.
        AuthCompilerPlug plug = null;
        String pathname = Util.colonClassnameToDotClassname(classname);
        if (returnForCheckExists)
            return (mainplug.handler.hasDefinition(pathname)) ? AuthCompilerPlug.DEF_FOUND_PLUG : null;

        int plugs_size = plugs.size();

        // The host is expected to add the plug through addCompilerPlug; whatever was appended last
        // during this call is taken as the result.
        mainplug.handler.findDefinition(pathname);

        int plugs_size_after = plugs.size();
        if (plugs_size_after > plugs_size)
            plug = plugs.get(plugs_size_after-1);

        return plug;
    }

    // the unit is created lazily, once the plug has a source
    private static CompilationUnit createCompilationUnit(AuthCompilerPlug plug)
    {
        // Returns null while the plug has no source. Otherwise the unit is made once, from the
        // tree at that moment, and its "cx" attribute is pointed at the current context on every
        // call.
        if (plug.source == null)
            return null;
        if (plug.unit == null)
            plug.unit = plug.source.newCompilationUnit(plug.node, new CompilerContext());
        if (plug.context != null)
            plug.unit.getContext().setAttribute("cx", plug.context); // may have changed

        return plug.unit;
    }

    private static Source createSource(AuthCompilerPlug plug)
    {
        // Builds and caches the plug's Source; the first call fixes it until a recompile path
        // clears plug.source.
        if (plug.source != null)
            return plug.source;

        // SWC plugs get an in-memory bytecode file named location(script), holding the script's
        // ABC or one byte when it has none.
        if (plug.isSwcPlug)
        {
            SwcScript swcScript = plug.swcScript;
            String swcpath = swcScript.getSwcLocation();
            DoABC doABC = swcScript.getDoABC();
            byte[] bytes = (doABC == null) ? new byte[1] : doABC.abc;
            InMemoryFile inmemoryfile = new InMemoryFile(bytes,
                new StringBuffer().append(swcpath).append("(").append(swcScript.getName()).append(")").toString(),
                "application/x-actionscript-bytecode", swcScript.getLastModified());
            plug.source = new Source(inmemoryfile, "", "", swcScript, plug.isInternal, false, false);

            return plug.source;
        }

        // Other plugs get a local file whose short name and package folder come from the class
        // name: "a.b.C" gives "C" and "a/b".
        LocalFile file = new LocalFile(new File(plug.filename));
        String name;
        String sourceFolder;
        int i2 = plug.classname.lastIndexOf('.');
        name = (i2 == -1) ? plug.classname : plug.classname.substring(i2+1);
        sourceFolder = (i2 == -1) ? "" : plug.classname.substring(0, i2).replace('.', '/');
        String sourceLocation = plug.filename;
        if (plug.class_provided)
        {
            // make sure the package portion lines up
            String sourceID = sourceLocation;
            // For a class file, the path must end in ClassName.as inside folders matching the
            // package, and the folder above the package becomes the source root. For example,
            // a.b.C in /src/a/b/C.as gives root /src, while /src/x/C.as returns null.
            if (! sourceID.substring(sourceID.length()-3).equals(".as"))
            {
                return null;
            }

            sourceID = sourceID.substring(0, sourceID.length()-3);
            int index = sourceID.lastIndexOf(name);

            if (index < 0 || index + name.length() != sourceID.length())
            {
                return null;
            }

            // strip off the basename for the file
            sourceID = sourceID.substring(0, index-1);

            // Package folders are matched from the innermost outwards, each time trimming the
            // matched part and its separator.
            int end = sourceFolder.length();
            int start = sourceFolder.lastIndexOf('/');

            while(start >= 0)
            {
                String fullName = sourceFolder.substring(start+1, end);
                index = sourceID.lastIndexOf(fullName);
                if (index < 0 || index + fullName.length() != sourceID.length())
                {
                    return null;
                }
                sourceID = sourceID.substring(0, index-1);

                end = start;
                start = sourceFolder.lastIndexOf('/', end-1);
            }
            // The outermost package folder is left over after the loop and is matched here.
            if (end > 0) // for toplevel package
            {
                String fullName = sourceFolder.substring(0, end);
                index = sourceID.lastIndexOf(fullName);
                if (index < 0 || index + fullName.length() != sourceID.length())
                {
                    return null;
                }
                sourceID = sourceID.substring(0, index-1);
            }

            sourceLocation = sourceID;
        }
        // Plugs without a class file keep their own file name as the source location.
        File dir = new File(sourceLocation);
        LocalFile dirFile = new LocalFile(dir);

        plug.source = new Source(file, dirFile, sourceFolder, name, sourcePath, false, false);

        return plug.source;
    }

    private static void generateMissingLibrariesWarningMessages()
    {
        // For each missing class listed by an RSL whose flags have the bit of value 2 set, appends
        // "class;", then each such SWC path followed by ';', and closes the class with one more
        // ';'. For example, a.B in flagged x.swc and y.swc gives "a.B;x.swc;y.swc;;".
        StringBuffer sbuf = new StringBuffer();
        for(String className : missingLibrariesClasses)
        {
            boolean wroteClassName = false;
            List<RSLClassInfo> list = rslClassMap.get(className);
            if (list == null)
                continue;
            for(RSLClassInfo info : list)
            {
                // RSLs without that bit add nothing, and a class with no qualifying RSL is left
                // out.
                if ((info.flags&2) != 0)
                {
                    if (!wroteClassName)
                    {
                        sbuf.append(className);
                        sbuf.append(';');
                        wroteClassName = true;
                    }
                    sbuf.append(info.rslInfo.origSWCFilePath);
                    sbuf.append(';');
                }
            }
            if (wroteClassName)
            {
                sbuf.append(';');
            }
        }

        if (sbuf.length() > 0)
        {
            mainplug.handler.setMissingLibraries(sbuf.toString());
        }
    }

    private static void clearPlugsFromAuthSwcScripts(SwcGroup swcGroup)
    {
        // Null groups are ignored; every script in the group drops its plug reference.
        if (null == swcGroup)
            return;
        
        Map map = swcGroup.getScriptMap();
        for (Object obj: map.values())
        {
            AuthSwcScript script = (AuthSwcScript)obj;
            script.setPlug(null);
        }
    }

    public static void setupDebugging(String debugDirectory) throws IOException
    {
        // Redirects stderr and stdout to JavaStdErr.txt and JavaStdOut.txt in the given directory
        // and turns on debug output. Only the first call has any effect, and a missing or
        // non-directory path throws IOException before anything changes.
        if (flashConfigDir != null) // only do setup once..
            return;
        File debugDir = new File(debugDirectory);
        if (!debugDir.exists() || !debugDir.isDirectory())
        {
            throw new IOException();
        }
        // The streams stay redirected for the rest of the JVM's life; the files are replaced when
        // opened.
        System.setErr(new PrintStream(new FileOutputStream(new File(debugDir, "JavaStdErr.txt"))));
        System.setOut(new PrintStream(new FileOutputStream(new File(debugDir, "JavaStdOut.txt"))));
        flashConfigDir = debugDir;
    }
}
