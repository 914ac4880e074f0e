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

/*
 * Batch driver that parses, resolves and generates code for a set of compiler plugs.
 */
public class AuthBatchCompiler
{  
    /**
     * Plugs at or after plugProcessingEnd were appended during the current pass and are handled by
     * the next one.
     */
    private static int plugProcessingStart, plugProcessingEnd; // boundaries of the plugs still to be processed; new plugs get appended
    private static ContextStatics contextStatics;
    private static MainCompilerPlug mainplug;
    private static ObjectList<AuthCompilerPlug> plugs;
    private static GlobalDependencies processedDependencies;
    private static GlobalDependencies unprocessedDependencies;
    
    private static Set<GlobalDependencies.Pair> INHERITANCE_processedDependCache, INHERITANCE_unprocessedDependCache;
    private static Set<GlobalDependencies.Pair> EXPRESSION_processedDependCache, EXPRESSION_unprocessedDependCache;
    private static Set<GlobalDependencies.Pair> SIGNATURE_processedDependCache, SIGNATURE_unprocessedDependCache;
    private static Set<GlobalDependencies.Pair> NAMESPACE_processedDependCache, NAMESPACE_unprocessedDependCache;
    
    private static PlugDependencyGraph inheritanceGraph, dependencyGraph;  

    private static AuthSwc swcForExport;
    private static long swcLastModified;
    private static AuthSwcCache swcCache;
    private static SwcGroup hashSwcGroup;
    private static SwcGroup libPathSwcGroup;
    private static SwcGroup extLibPathSwcGroup;
    private static SwcGroup playerGlobalSwcGroup;
    private static Set<String> swcPackageNames;
    private static boolean showedSwcDefNotFoundError = false;

    private static ArrayList<ABCToParse> abcToParse;  
    private static ArrayList<DoABC> doABCsToOptimize;
    private static ArrayList<DoABC> doABCsToOptimizeLoaderFrame;
    private static ArrayList<DoABC> doABCsToOptimizeRSLLoader;
    private static ArrayList<Extension> compilerExtensions;
    private static SourcePath sourcePath;
    private static SymbolTable symbolTable;
    private static TypeTable typeTable;
    private static AuthMovieEncoder authMovieEncoder;
    private static AuthTagEncoder authTagEncoder;

    private static Map<String, SwfTagBlockInfo> swfTagMap;
    private static List<SwfTagBlockInfo> swfTagList;
    
    private static Map<String, AuthCompilerPlug> findDefinitionCache, hasPackageCache;   // Cache for findDefinition requests

    private static Set<String> mxPackageClassesNotFound;
    
    private static CommandLineConfiguration flexConfiguration = null;

    
    private static Set<String> flaLibraryLinkageClasses;

    private static boolean rslPreloadingRequired = false;
    private static boolean generatingRSLPreloaderPlugs = false;
    
    private static Map<String, RSLInfo> extLibPathSwcsUsed;
    private static Map<String, List<RSLClassInfo>> rslClassMap;
    
    private static AuthCompilerPlug contentSWFPlug;

    private static Set<String> missingLibrariesClasses;
    private static Boolean sCheckedForSWCCaching = false;
    private static Boolean sEnableSWCCaching = true;

    /**
     * The two %s placeholders are the package name and then the class name.
     */
    private static final String byteArraySubclassFormat = "package %s {\n\timport flash.utils.ByteArray;\n\tpublic class %s extends ByteArray {\n\t}\n}\n";
    private static final String addRSLInfoEntryFormat = "\t\t\tsi.addEntry(\"%s\", \"%s\");\n";
    private static final String addSWZInfoFormat = "\t\t\tsi = new SWZInfo(\"%s\");\n%s\t\t\t__rslPreloader.addRSLInfo(si);\n";
    private static final String addRSLInfoFormat = "\t\t\tsi = new RSLInfo();\n%s\t\t\t__rslPreloader.addRSLInfo(si);\n";
    /**
     * The six placeholders are filled in order with the package, the class name, the constructor
     * name, the RSL info entries, the first start argument and the quoted second start argument.
     */
    private static final String wrappingSWFPreloaderFormat = "package %s {\n\timport flash.display.MovieClip;\n\timport fl.rsl.RSLPreloader;\n\timport fl.rsl.RSLInfo;\n\timport fl.rsl.SWZInfo;\n\tpublic class %s extends MovieClip {\n\t\tpublic var __rslPreloader:RSLPreloader;\n\t\tpublic function %s():void\n\t\t{\n\t\t    super()\n\t\t\taddFrameScript(0, frame1, 1, frame2);\n\t\t}\n\t\tpublic function frame1():void\n\t\t{\n\t\t\tstop();\n\t\t\t__rslPreloader = new RSLPreloader(this);\n\t\t\tvar si:RSLInfo;\n%s\t\t\t__rslPreloader.start(%s, \"%s\");\n\t\t}\n\t\tpublic function frame2():void\n\t\t{\n\t\t\tstop();\n\t\t\t__rslPreloader.loadContent();\n\t\t}\n\t}\n}\n";
    /**
     * The single placeholder receives the RSL info entries, built from addRSLInfoFormat or
     * addSWZInfoFormat.
     */
    private static final String inClassSWFPreloaderFormat = "import fl.rsl.RSLPreloader;\nimport flash.events.Event;\nvar __rslPreloader:RSLPreloader;\n__rslPreloader = new RSLPreloader();\n__initRSLPreloader();\nfunction __initRSLPreloader() {\n\timport fl.rsl.RSLInfo;\n\timport fl.rsl.SWZInfo;\n\timport fl.events.RSLEvent;\n\timport fl.events.RSLErrorEvent;\n\tvar si:RSLInfo;\n%s\ttry {\n\t\tif (this.hasOwnProperty(\"setRSLPreloader\")) {\n\t\t\tvar fn:Function = this[\"setRSLPreloader\"] as Function;\n\t\t\tif (fn != null) {\n\t\t\t\tfn(__rslPreloader);\n\t\t\t}\n\t\t}\n\t} catch (e:Error) {\n\t}\n\t__rslPreloader.addEventListener(RSLEvent.RSL_LOAD_COMPLETE, __handleRSLEvent);\n\t__rslPreloader.addEventListener(RSLEvent.RSL_PROGRESS, __handleRSLEvent);\n\t__rslPreloader.addEventListener(RSLErrorEvent.RSL_LOAD_FAILED, __handleRSLEvent);\n\t__rslPreloader.start();\n}\nfunction __handleRSLEvent(e:Event) {\n\tdispatchEvent(e);\n}\n";

    private static File flashConfigDir = null;

    protected static ContextStatics getStatics()
    {
        return contextStatics;
    }

	private static boolean parseSimple( int plugProcessingStart, int plugProcessingEnd ) throws  Throwable
	{
		 for (int i = plugProcessingStart; i < plugProcessingEnd; ++i)
         {
	         AuthCompilerPlug plug = plugs.get(i);
	         if( plug.isSwcPlug )
	             continue;
	
	         // Parsing happens only when bit 0x10 or bit 0x08 of the main plug's flags is set.
	         // With neither bit set, every plug is skipped and the method returns true.
	         if( (mainplug.flags & 0x18) != 0  )
	         {
	             // parse phase...
	             plug.context.setEmitter( plug.emitter );
	             plug.context.setHandler( plug.handler );
	             plug.context.setPath( plug.pathspec );

	             if ((mainplug.flags & 0x10) != 0)
	                 plug.context.scriptAssistParsing = true;
	             
	             if ((mainplug.flags & 0x800) != 0)
	            	 plug.context.spaceOperators = true;

	             Parser parser = new Parser(plug.context, plug.in, plug.filename, plug.file_encoding,
	                     false,
	                     true);

	             ProgramNode pnode = parser.parseProgram();

	             // The error count is read from the plug's context, so errors from earlier plugs
	             // that share that context would also stop here.
	             if( plug.context.errorCount() != 0)
	                 return false;

	             // With bit 0x10 set, the evaluated text is handed to the plug's handler as UTF-8
	             // bytes under an empty file name.
	             if ((mainplug.flags & 0x10) != 0)
	             {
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
    
    public static void doParse( MainCompilerPlug mainPlug, ObjectList<AuthCompilerPlug> _plugs ) throws Throwable
    {
    	long start = System.currentTimeMillis();
    	
        boolean ok = true;
        mainplug = mainPlug;
        plugs = _plugs;
        
        init();
        
        plugProcessingStart = 0;
        plugProcessingEnd = plugs.size();
        
        while (plugProcessingStart < plugProcessingEnd)
        {
        	// Parsing stops at the first plug that reports errors, and the remaining plugs and any
        	// appended ones are left unparsed.
        	if( !parseSimple( plugProcessingStart, plugProcessingEnd ) )
        	{
        		ok = false;
        		break;
        	}
        	
         	// Plugs appended while parsing are picked up by the next iteration. The loop ends only
         	// when a pass adds nothing.
         	plugProcessingStart = plugProcessingEnd;
            plugProcessingEnd = plugs.size();
         
        	if( plugProcessingStart < plugProcessingEnd )
        		continue;
 	    }
        
        clear();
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
    	long start = System.currentTimeMillis();
    	
        try
        {
        	// The system property is read once per process. Boolean.getBoolean is true only when
        	// the property ASC_enableSwcCache equals "true", ignoring case.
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
            
            addCompilerExtensions();

            plugProcessingStart = 0;
            plugProcessingEnd = plugs.size();
            
            boolean codeGenFinished = false;
            
            // Each pass runs the stages only over plugs in [plugProcessingStart,
            // plugProcessingEnd). When a stage appends plugs, the pass restarts at parsing for
            // just the new range, so later stages run only once no stage has added anything.
            while (plugProcessingStart < plugProcessingEnd)
            {
            	// Parse
            	
            	parse( plugProcessingStart, plugProcessingEnd );
    	        
    	        // find all the declared classes...            
            	fa_part1(plugProcessingStart, plugProcessingEnd);
            
            	// find all superClass's and interfaces, and detect cycles
            	resolveInheritance( plugProcessingStart, plugProcessingEnd );
            
            	addGeneratedSources( plugProcessingStart, plugProcessingEnd );
            
            	plugProcessingStart = plugProcessingEnd;
            	plugProcessingEnd = plugs.size();
            	// New plugs from inheritance resolution or generated sources must be parsed and
            	// resolved before sorting the inheritance graph, which needs every class present.
            	if (plugProcessingStart < plugProcessingEnd)
            		continue;

            
            	sortInheritance();
            
            	//Continue FA
            	fa_part2();

            	resolveType();

            	if( (mainplug.flags & 2) != 0 )
            	{
            		resolveImportStatements();
            	}
            
            	resolveExpression();
            
            	addGeneratedSources( plugProcessingStart, plugProcessingEnd );

            	plugProcessingStart = plugProcessingEnd;
            	plugProcessingEnd = plugs.size();
            	// Plugs added during type or expression resolution go back through the earlier
            	// stages before any slot inheritance or code emission.
            	if (plugProcessingStart < plugProcessingEnd)
            		continue;

            
            	//inheritance
            	inheritSlots("s");
            	inheritSlots("n");
                
                if ( (mainplug.flags & 6) != 0)
                    inheritSlots("e");
                
                // code-generate parts 1 & 2
                ce_part1();
                ce_part2();
                
                addGeneratedSources( plugProcessingStart, plugProcessingEnd );
                plugProcessingStart = plugProcessingEnd;
                plugProcessingEnd = plugs.size();
                // Code emission can still add sources, so the loop goes around again until no
                // stage has added plugs.
                if (plugProcessingStart < plugProcessingEnd)
                	continue;
                // generate the RSL preloader plugs once everything else compiled cleanly
            	if (contextStatics.errCount == 0
            			&& rslPreloadingRequired
            			&& !generatingRSLPreloaderPlugs
            			&& (mainplug.flags & 0x4000) == 0)
            	{
            		 generateRSLPreloaderPlugs();
            		 
            		 // Moving only the end bound makes the while condition true again, so the new
            		 // preloader plugs go through every stage.
            		 plugProcessingEnd = plugs.size();
            	}
            	// codeGenFinished lets the extra SWC code be generated only once, and only after a
            	// pass that added no plugs. The plugs it adds are then compiled by a further pass.
            	if( ( plugProcessingStart >= plugProcessingEnd ) && !codeGenFinished && (swcForExport != null) )
            	{
            		codeGenFinished = true;
            		postGenerateExtraSwcCode();
            		plugProcessingEnd = plugs.size();
            	}
        	}
        	
            
            if( (mainplug.flags & 4 )!= 0 )
            {      
                resolvePlayerglobal();
                lintEvaluate();
            }
                        
            markLoaderFramePlugs();

            // Generate code for all plugs
            codeGenerate(); 
            
            // Report base classes that could not be found
            checkBaseClasses();
            
            if (!missingLibrariesClasses.isEmpty())
            {
            	generateMissingLibrariesWarningMessages();
            }
                    
            if (!mxPackageClassesNotFound.isEmpty())
            {
            	ABCEvaluator.generateFlexSDKWarningMessages(mainplug, mxPackageClassesNotFound);
            }
            	
        	ABCToParse toParse;
        	// ABC that was queued earlier is evaluated only after code generation. Queued bytes
        	// are parsed fresh, while queued SWC entries reuse their existing program node.
        	if( abcToParse != null )
        	{
        		// Globals are reset once before the batch, not between entries, so state carries
        		// across entries in the same call.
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

        	if( (mainplug.flags & 0x100) != 0 )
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
	        clear();
	        if( flashConfigDir != null )
	        	System.err.println( "Plugs: " + plugs.size() + " Time: " + ((System.currentTimeMillis() - start)) + "ms" );      
        }
        
        // Returns true only with no errors and either of two cases. The first is that preloader
        // plugs are being generated while flag bit 0x2000 is set. The second is that preloading is
        // required while bit 0x4000 is set, which is the case where generation was skipped above.
        return (contextStatics.errCount == 0) && ((generatingRSLPreloaderPlugs && (mainplug.flags & 0x2000) != 0) || (rslPreloadingRequired && (mainplug.flags & 0x4000) != 0));
    }
    
    
    // Returns a class-info XML element naming the file that defines the class, the type it
    // resolves to ("flex", one of the player base classes, or "object") and whether it comes
    // from a SWC. Inheritance in AS3 can end in things that aren't in playerglobal.
    // Returns an empty string if the class can't be found.
    public static String getInfoForClass(MainCompilerPlug mainPlug, String classname) throws Throwable
    {
        String retValue;
    	try
        {
            String filename = "";
            boolean isSwcPlug = false;
            String term = null;
            
            FlexInfo info = FlexInfo.getSingleton(mainPlug.flexInfoXMLPath);
            term = getFlexOrSymbolMatchForName(classname, info);
            
            // A non-null term other than "flex" is one of the player base classes, so the class is
            // reported as coming from the playerglobal SWC without searching any plugs.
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

                contextStatics.handler = new ParseConfigVarHandler(mainplug.handlerKey, null);
                	
                // Lookup takes the colon form of the name. For example, "a.b.C" is converted
                // before the search.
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
                // If the library is not an AuthSwcLibrary, or any link in the chain is null, the
                // exception is swallowed and filename stays the plug's own filename.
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
                
                // Only a class that is neither a flex base class nor a player base class needs its
                // inheritance chain walked. Its ancestors are loaded pass by pass, and the loop
                // ends once a pass finds no new base classes.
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
	                           	// Base classes are only needed for the inheritance graph, so these
	                           	// plugs are marked to skip parsing.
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
	                    
	           
	                    parse(plugProcessingStart, plugProcessingEnd);
	                    fa_part1(plugProcessingStart, plugProcessingEnd);
            	 		resolveInheritance(plugProcessingStart, plugProcessingEnd);
	
	                    plugProcessingStart = plugProcessingEnd;
	                    plugProcessingEnd = plugs.size();
                    }
                    	
                    sortInheritance();
                    
                    Vertex<AuthCompilerPlug> vert = inheritanceGraph.addVertexForPlug(classPlug);
                    term = checkInheritanceForFlexOrSymbolBaseMatch (vert, info);
                    // A chain that reaches neither a flex base class nor a player base class is
                    // reported as "object".
                    if (term == null)
                    {
                    	term = "object";
                    }
                }
      
            }
            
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
        	// Cleanup runs on every exit path, including the early return when the class isn't
        	// found.
        	cleanup();
        }

    	// This point is reached only after a CircularInheritanceException, and the result is then
    	// the same empty string used for a missing class.
    	retValue = "";
    	return retValue;
    }
    
    /**
     * Depth-first search through the predecessors of "vert", returning the first
     * flex component or player base class match, or null if there is none.
     */
    private static String checkInheritanceForFlexOrSymbolBaseMatch (Vertex<AuthCompilerPlug> vert, FlexInfo info)
    {    
    	Set<Vertex<AuthCompilerPlug>> predsSet;
    	Vertex<AuthCompilerPlug> pred;
    	
        predsSet = vert.getPredecessors();
        
        if( predsSet != null )
        {
	        for( Iterator<Vertex<AuthCompilerPlug>> it = predsSet.iterator(); it.hasNext(); )
	        {
	        	String result;
	        	
	        	pred = (Vertex<AuthCompilerPlug>) it.next();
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
     * The embed extension is added before the style extension.
     */
    private static void addCompilerExtensions()
    {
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
        AuthCompilerPlug rslPreloaderPlug = new AuthCompilerPlug();

        rslPreloaderPlug.script = scriptName;
        rslPreloaderPlug.classname = className;
        rslPreloaderPlug.scriptname = className;
        rslPreloaderPlug.pathspec = rslPreloaderPlug.filename = mainplug.pathspec;
        // Exactly one of rslPreloaderPlug and contentPlug is true, chosen by bit 0x2000 of the
        // main plug's flags.
        rslPreloaderPlug.rslPreloaderPlug = (mainplug.flags & 0x2000) != 0;
        rslPreloaderPlug.contentPlug = !rslPreloaderPlug.rslPreloaderPlug;
        rslPreloaderPlug.setHandlerKey( className );
        // The plug is appended before initPlug runs, so it lies beyond the current processing end,
        // and the caller must extend plugProcessingEnd to compile it.
        plugs.add(rslPreloaderPlug);
        
        initPlug( rslPreloaderPlug );
        
        return rslPreloaderPlug;
    }   
    
    /**
     * This handler discards warnings, turns any error into isOK = false, and reports every write
     * as failed, so nothing is written to disk.
     */
    static class ParseConfigVarHandler extends AuthCompilerHandler
    {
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
    
        public boolean writeBytes( String filename, ByteList bytelist, boolean isSwf, boolean sign )
        {
            return false;
        }
   
        public boolean writeBytes( String filename, byte[] bytes, boolean isSwf, boolean sign )
        {
            return false;
        }
    }
    
    static class SwfTagBlockInfo
    {
    	public String className;
    	public DefineTag tag;
    	public boolean inLoaderFrame, exportInFirstFrame, tagExported;
    	public Set<DefineTag> swfTagDependencies;
    	
    	/**
    	 * The loader-frame and export-in-first-frame flags are copied from the plug at
    	 * construction, so later changes to the plug are not reflected here.
    	 */
    	public SwfTagBlockInfo(String className, DefineTag tag, AuthCompilerPlug plug, Set<DefineTag> swfDependencies)
    	{
    		this.className = className;
    		this.tag = tag;
    		this.inLoaderFrame = plug.inLoaderFrame;
    		this.exportInFirstFrame = plug.exportInFirstFrame;
    		// A new entry always starts as not yet exported.
    		this.tagExported = false;
    		this.swfTagDependencies = swfDependencies;
    	}
    }
    
    static class ABCToParse
    {
    	public ProgramNode pnode;
    	public ByteList bytes;
    	public Context context;
    	public boolean isSwc;
    	/**
    	 * Raw bytes are treated as non-SWC input that still has to be parsed.
    	 */
    	public ABCToParse(Context context_, ByteList bytes_)
    	{
    		context = context_;
    		bytes = bytes_;
    		isSwc = false;
    	}
    	/**
    	 * A ready program node is treated as SWC input.
    	 */
    	public ABCToParse(Context context_, ProgramNode pnode_)
    	{
    		context = context_;
    		pnode = pnode_;
    		isSwc = true;
    	}
    }

	static class CircularInheritanceException extends Exception 
	{
		public CircularInheritanceException() {}
	}
}
