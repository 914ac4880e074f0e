package adobe.asc.authoring;

import adobe.abc.authoring.ABCEvaluator;
import adobe.asc.authoring.flexInfo.FlexInfo;
import adobe.asc.authoring.rsl.RSLClassInfo;
import adobe.asc.authoring.rsl.RSLInfo;
import adobe.asc.authoring.rsl.RSLURLInfo;
import adobe.swf.authoring.AuthMovieEncoder;
import adobe.swf.authoring.AuthTagEncoder;

import flash.localization.LocalizationManager;
import flash.localization.ResourceBundleLocalizer;
import flash.localization.XLRLocalizer;
import flash.util.FileUtils;
import flex2.compiler.CompilerAPI;
import flex2.compiler.SourcePath;
import flex2.compiler.SymbolTable;
import flex2.compiler.as3.Extension;
import flex2.compiler.as3.reflect.TypeTable;
import flex2.compiler.common.Configuration;
import flex2.compiler.common.ConfigurationPathResolver;
import flex2.compiler.config.ConfigurationBuffer;
import flex2.compiler.config.FileConfigurator;
import flex2.compiler.swc.AuthSwc;
import flex2.compiler.swc.AuthSwcCache;
import flex2.compiler.swc.AuthSwcComponent;
import flex2.compiler.swc.AuthSwcDynamicArchive;
import flex2.compiler.swc.SwcGroup;
import flex2.compiler.swc.SwcScript;
import flex2.compiler.util.ConsoleLogger;
import flex2.compiler.util.QName;
import flex2.compiler.util.ThreadLocalToolkit;
import flex2.tools.CommandLineConfiguration;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import macromedia.asc.embedding.CompilerHandler;
import macromedia.asc.embedding.ConfigVar;
import macromedia.asc.embedding.avmplus.ActionBlockEmitter;
import macromedia.asc.parser.Parser;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.semantics.ConfigurationEvaluator;
import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.TypeValue;
import macromedia.asc.util.ByteList;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
import macromedia.asc.util.ObjectList;
import macromedia.asc.util.StringPrintWriter;

/**
 * Batch compiler API
 */

public class AuthBatchCompiler
{


    private static CommandLineConfiguration flexConfiguration = null;

    private static ObjectList<AuthCompilerPlug> plugs = null;
    private static MainCompilerPlug mainplug = null;

    private static GlobalDependencies processedDependencies = null;
    private static GlobalDependencies unprocessedDependencies = null;

    // shortcut to dependencies cache
    private static Set<GlobalDependencies.Pair> INHERITANCE_processedDependCache = null;
    private static Set<GlobalDependencies.Pair> INHERITANCE_unprocessedDependCache = null;
    private static Set<GlobalDependencies.Pair> EXPRESSION_processedDependCache = null;
    private static Set<GlobalDependencies.Pair> EXPRESSION_unprocessedDependCache = null;
    private static Set<GlobalDependencies.Pair> SIGNATURE_processedDependCache = null;
    private static Set<GlobalDependencies.Pair> SIGNATURE_unprocessedDependCache = null;
    private static Set<GlobalDependencies.Pair> NAMESPACE_processedDependCache = null;
    private static Set<GlobalDependencies.Pair> NAMESPACE_unprocessedDependCache = null;

    private static PlugDependencyGraph inheritanceGraph = null;

    private static PlugDependencyGraph dependencyGraph = null;

    private static AuthSwc swcForExport = null;

    private static AuthSwcCache swcCache = null;
    private static SwcGroup hashSwcGroup = null;
    private static SwcGroup libPathSwcGroup = null;
    private static SwcGroup extLibPathSwcGroup = null;
    private static SwcGroup playerGlobalSwcGroup = null;

    private static Set<String> swcPackageNames = null;

    private static ContextStatics contextStatics;
    private static ArrayList<ABCToParse> abcToParse;
    private static ArrayList<Extension> compilerExtensions;

    private static SourcePath sourcePath = null;                                   // source path
    private static SymbolTable symbolTable = null;            // symbol table
    private static TypeTable typeTable = null;

	private static AuthMovieEncoder authMovieEncoder;
    private static AuthTagEncoder authTagEncoder;

    private static Map<String, SwfTagBlockInfo> swfTagMap;  // map of swf tag blocks
    private static List<SwfTagBlockInfo> swfTagList;    // order of swf tag blocks
    private static Map<String, AuthCompilerPlug> findDefinitionCache;   // cache for findDefinition calls
    private static Map<String, AuthCompilerPlug> hasPackageCache;       // cache for hasPackage calls
    private static Set<String> mxPackageClassesNotFound;

    private static Set<String> flaLibraryLinkageClasses;

    private static boolean rslPreloadingRequired;
    private static boolean generatingRSLPreloaderPlugs;

    private static Map<String, RSLInfo> extLibPathSwcsUsed;
    private static Map<String, List<RSLClassInfo>> rslClassMap;

    private static AuthCompilerPlug contentSWFPlug = null;

    private static Set<String> missingLibrariesClasses = null;

    private static File flashConfigDir = null;

    static class ParseConfigVarHandler extends AuthCompilerHandler
    {
        public ParseConfigVarHandler()
        {
            super( null, null );
        }

        public ParseConfigVarHandler( String id, AuthCompilerPlug plug )
        {
            super( id, plug );
        }

        public boolean isOK = true;
        public void warning( String file, int line, int column, String msg, String msgtype ) { }
        public void warning( String file, int line, int column, String msg, String msgtype, int id ) { }
        public void error( String file, int line, int column, String msg, String msgtype ) { isOK = false; }
        public void error( String file, int line, int column, String msg, String msgtype, int id ) { isOK = false; }
        public void authError( int infoid, String p0, String p1 ) { isOK = false; }
        public boolean writeBytes( String fileName, ByteList bytes, boolean useCompression, boolean isPublic ) { return false; }
        public boolean writeBytes( String fileName, byte[] bytes, boolean useCompression, boolean isPublic ) { return false; }
    }

    private static void initPlug( AuthCompilerPlug plug ) throws java.lang.Throwable
    {
        // SWC plugs must not carry includes. They are reported with error 5002, but initialization
        // still continues.
        if ( plug.isSwcPlug )
        {
            if ( null != plug.includes && plug.includes.size() > 0 )
                plug.handler.authError( 5002, plug.swcPlugSymbolName, plug.classname );

            searchSwcGroup( Util.dotClassnameToColonClassname( plug.classname ), false, plug, null );
        }
        else
        {
            if ( plug.class_provided )
                plug.in = getInputStream( plug.filename );
            else
            {
                // A missing script compiles as empty source rather than failing.
                if ( null == plug.script )
                    plug.script = "";

                plug.in = new ByteArrayInputStream( plug.script.getBytes( "UTF-8" ) );
            }
        }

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

        plug.context = new Context( contextStatics );

        plug.context.setHandler( plug.handler );
        plug.context.setPath( plug.pathspec );

        // All plugs share the config constants parsed for mainplug.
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
                ( ( mainplug.flags & 1 ) != 0 ) );

        // Every initialized plug becomes a vertex in the inheritance graph, so the graph must
        // exist before this is called.
        inheritanceGraph.addVertexForPlug( plug );
    }

    private static void init() throws java.lang.Throwable
    {
        if ( ThreadLocalToolkit.getLocalizationManager() == null )
        {
            LocalizationManager lManager = new LocalizationManager();
            lManager.addLocalizer( new XLRLocalizer() );
            lManager.addLocalizer( new ResourceBundleLocalizer() );
            ThreadLocalToolkit.setLocalizationManager( lManager );
        }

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

        // The lookup caches are recreated on each init, so results from a previous compile are
        // never reused.
        findDefinitionCache = new HashMap<String, AuthCompilerPlug>();
        hasPackageCache = new HashMap<String, AuthCompilerPlug>();

        if ( ( mainplug != null ) && ( mainplug.swcFileName != null ) && ( mainplug.swcFileName.length() > 0 ) )
        {
            swcForExport = new AuthSwc( new AuthSwcDynamicArchive( mainplug.swcFileName ) );
            // Exporting a SWC clears flag 0x100, whatever it was set to by the caller.
            mainplug.flags &= ~0x100;
        }
        else
        {
            swcForExport = null;
        }

        if ( null == swcCache )
            swcCache = new AuthSwcCache();

        if ( ( mainplug != null ) && ( mainplug.swcHashKeys != null ) )
        {
            // Each hash key takes 23 characters, 22 for the key and one separator, and a trailing
            // partial block is dropped. For example, 46 characters give 2 keys, at offsets 0 and
            // 23, and 45 characters give only 1.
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
                    // This reads exactly 22 characters from the block start. The separator is
                    // skipped by stepping 23, so it never has to be present after the last key.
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
            if ( mainplug.libPathStr != null )
                mainplug.libPath = mainplug.libPathStr.split( ";" );

            if ( mainplug.extLibPathStr != null )
                mainplug.extLibPath = mainplug.extLibPathStr.split( ";" );

            // RSL groups are separated by "||||", their fields by "|":
            // path|policy file url|classes separated by ';'|url|policy file url|...
            if ( mainplug.rslPathsStr != null )
            {
                rslClassMap = new HashMap<String, List<RSLClassInfo>>();

                String[] groups = mainplug.rslPathsStr.split( "\\|\\|\\|\\|" );
                mainplug.rslPaths = new RSLInfo[groups.length];

                for ( int i = 0; i < groups.length; i++ )
                {
                    String[] values = groups[i].split( "\\|" );

                    // Groups with fewer than 4 fields are skipped and leave a null slot in
                    // mainplug.rslPaths, so readers of that array must allow for nulls.
                    if ( values.length >= 4 )
                    {
                        String[] symbols = values[2].split( ";" );
                        int numberOfClasses = symbols.length;
                        // Splitting an empty string on ';' yields one empty element, so that case
                        // counts as zero classes rather than one unnamed class.
                        numberOfClasses = ( ( numberOfClasses == 1 && symbols[0].length() == 0 ) ? 0 : numberOfClasses );
                        int numberOfUrls = ( values.length - 3 );
                        // The fields after index 2 alternate url, policy url, so the url count is
                        // that number halved and rounded up. For example, 5 trailing fields give 2
                        // + 1 = 3 urls, the last without a policy url.
                        numberOfUrls = ( numberOfUrls / 2 ) + ( numberOfUrls % 2 );

                        String path = values[0];
                        // The path is canonicalized and lowercased, so different spellings of the
                        // same file compare equal.
                        String cpath = FileUtils.canonicalPath( path ).toLowerCase();
                        RSLInfo rslInfo = new RSLInfo( cpath, path, values[1], numberOfUrls, numberOfClasses );

                        for ( int j = 0; j < numberOfClasses; j++ )
                        {
                            String sym = symbols[j];
                            // A symbol needs the one-digit flag plus at least one name character.
                            // Anything shorter leaves a null entry in rslInfo.classes.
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
                                    // Only the first character is parsed. A non-digit there falls
                                    // back to flags 0 instead of rejecting the class.
                                    loadFlags = Integer.parseInt( sym.substring( 0, 1 ) );
                                }
                                catch ( NumberFormatException e )
                                {
                                    loadFlags = 0;
                                }

                                String classqname = sym.substring( 1 );
                                RSLClassInfo rslClassInfo = new RSLClassInfo( classqname, loadFlags, rslInfo );
                                rslInfo.classes[j] = rslClassInfo;

                                // A class name can occur in several RSLs, so each name maps to a
                                // list holding one entry per RSL that declares it.
                                List<RSLClassInfo> rslClassInfoList = rslClassMap.get( classqname );
                                if ( rslClassInfoList == null )
                                {
                                    rslClassInfoList = new ArrayList<RSLClassInfo>( 1 );
                                    rslClassMap.put( classqname, rslClassInfoList );
                                }
                                rslClassInfoList.add( rslClassInfo );
                            }
                        }

                        int v = 3;

                        for ( int k = 0; k < numberOfUrls; k++ )
                        {
                            // each url is followed by its policy file url, which may be missing at the end
                            String firstUrl = values[v++];
                            // An odd field count leaves the last url without a policy url, and it
                            // gets "" rather than an index out of bounds.
                            String legis = ( v >= values.length ) ? "" : values[v++];
                            rslInfo.urls[k] = new RSLURLInfo( firstUrl, legis, rslInfo );
                        }

                        mainplug.rslPaths[i] = rslInfo;
                    }
                }
            }
        }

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

        // ContextStatics is kept across runs. Clearing user-defined state keeps the definitions of
        // one compile from leaking into the next.
        if ( null == contextStatics )
            contextStatics = new ContextStatics();
        else
        {
            contextStatics.reuse();
            contextStatics.clearUserDefined();
        }

        // The Flex configuration is built only once per process from the FlexInfo XML and is
        // reused by later runs, even if flexInfoXMLPath changes.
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

        sourcePath = new SourcePath( new String[]{"text/as"}, false );
        //Set up symbol table and initialize it.
        if ( flexConfiguration != null )
        {
            symbolTable = new SymbolTable( flexConfiguration, contextStatics );
            typeTable = new TypeTable( symbolTable );
        }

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

        contextStatics.use_namespaces.clear();
        ContextStatics.useVerboseErrors = false;
        ContextStatics.useSimpleLogWarnings = true;

        if ( mainplug != null )
        {
            ContextStatics.omitTrace = ( mainplug.flags & 0x200 ) != 0;
            contextStatics.use_static_semantics = ( mainplug.flags & 2 ) != 0;
            // Flag 0x40 selects dialect 10, otherwise dialect 9.
            contextStatics.dialect = ( ( mainplug.flags & 0x40 ) != 0 ) ? 10 : 9;
            contextStatics.languageID = Context.getLanguageID( mainplug.language );

            int abcVersion = 1;
            // Only SWF version 9 selects ABC version 0. Every other version, older ones included,
            // selects 1.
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

        // Config constants must be parsed before initPlug runs below, because every plug context
        // shares mainplug.configs.
        if ( mainplug != null )
            mainplug.configs = parseConfigConstStr( mainplug.configConstStr );

        if ( null != plugs )
        {
            flaLibraryLinkageClasses = new HashSet<String>( plugs.size() );

            // The dependency sets and graphs are created fresh before any plug is initialized,
            // because initPlug adds a vertex to inheritanceGraph.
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
            dependencyGraph = new PlugDependencyGraph();

            for ( AuthCompilerPlug plug : plugs )
            {
                if ( plug.linkedToLibrarySymbol && !plug.compiledClipSymbol )
                    flaLibraryLinkageClasses.add( plug.classname );

                plug.contentPlug = true;      // plugs passed in are content plugs
                initPlug( plug );
            }
        }

        // TypeValue and ObjectValue are re-initialized on every init, after plug contexts exist.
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
            if ( mainplug.import_filespecs != null )
                initImports( mainplug.import_filespecs );

            // init playerglobal.swc
            initPlayerGlobalSwcGroup();
        }

        // Package names are gathered from every available SWC group into one set, which is rebuilt
        // on each init.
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

        compilerExtensions = new ArrayList<Extension>();
        mxPackageClassesNotFound = new HashSet<String>();
    }

    private static ObjectList<ConfigVar> parseConfigConstStr( String configConstStr )
    {
        // An empty or null string yields null rather than an empty list, so callers must handle
        // null configs.
        if ( configConstStr == null || configConstStr.length() <= 0 )
            return null;

        ObjectList<ConfigVar> list = new ObjectList<ConfigVar>();

        int index = 0;
        // Each call returns the index at which the next entry starts, or -1 once no further entry
        // can be parsed. Entries parsed before a malformed one are kept.
        while ( index >= 0 )
        {
            index = parseConfigVar( list, configConstStr, index );
        }

        return list;
    }

    private static int parseConfigVar( ObjectList<ConfigVar> list, String configConstStr, int index )
    {
        // A '=' at index 0 also yields -1, because a name is required. Note that on later entries
        // the test is against 0 rather than against index.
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
        int colonColon = pos + 2;
        // The name must have the form namespace::name, with both parts non-empty. For example,
        // "CONFIG::debug" gives space "CONFIG" and name "debug".
        if ( pos <= 0 || colonColon >= configName.length() )
        {
            return -1;
        }

        String space = configName.substring( 0, pos );
        String name = configName.substring( colonColon );
        String value = null;

        // The value starts one character after the opening quote.
        int start = configNameEnd + 2;

        // closing quote of the value
        int valueEnd = configConstStr.indexOf( '"', start );

        if ( valueEnd < 0 )
            return -1;

        if ( valueEnd > start )
        {
            StringBuffer buf = new StringBuffer();
            ABCEvaluator.appendUnescapedForXML( buf, configConstStr.substring( start, valueEnd ) );
            value = buf.toString();

            // The literals true and false are stored unquoted as they are.
            if ( value.equals( "true" ) == false &&
                    value.equals( "false" ) == false )
            {
                // values with newlines or quotes are escaped and always quoted as strings
                boolean containsNewlines = false;
                boolean startsWithQuote = false;
                boolean endsWithQuote = false;
                // Newlines are written as \n and \r escapes, and the value is then treated as a
                // string.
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

                if ( value.contains( "\"" ) )
                {
                    // A value that contains quotes is always treated as a string.
                    containsNewlines = true;
                    startsWithQuote = buf.charAt( 0 ) == '"';

                    pos = buf.indexOf( "\"", 1 );
                    while ( pos >= 0 )
                    {
                        // A quote at the very end, when the value also starts with one, counts as
                        // closing quotes already present. That closing quote is left unescaped.
                        if ( startsWithQuote && pos == buf.length() - 1 )
                        {
                            // the value is already enclosed in quotes
                            endsWithQuote = true;
                            break;
                        }

                        buf.replace( pos, pos + 1, "\\\"" );
                        pos = buf.indexOf( "\"", pos + 2 );
                    }
                    // The loop starts at index 1, so an unmatched leading quote is escaped here.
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
                    ctx.setHandler( new ParseConfigVarHandler() );
                    ctx.setEmitter( new ActionBlockEmitter( ctx, "dummy" ) );
                    ctx.config_vars.add( new ConfigVar( space, name, value ) );

                    Parser p = new Parser( ctx, "", "" );
                    ProgramNode prog = p.parseProgram();
                    // The parser here sees only the config var. A valid expression is expected to
                    // give exactly 3 statements, and any other shape means the value gets quoted
                    // as a string.
                    if ( null == prog || null == prog.statements || null == prog.statements.items ||
                            prog.statements.items.size() != 3 )
                        containsNewlines = true;
                    else
                    {
                        prog.evaluate( ctx, new ConfigurationEvaluator() );
                        if ( !( (ParseConfigVarHandler) ctx.handler ).isOK )
                            containsNewlines = true;
                    }

                    // Errors from this trial parse are discarded so they do not count against the
                    // real compile.
                    contextStatics.errCount = 0;
                }

                // Values that were already enclosed in quotes are not quoted a second time.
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

        // This steps past the closing quote. A ';' is skipped only when more text follows it, so a
        // trailing ';' is not consumed.
        ++valueEnd;
        if ( configConstStr.length() > valueEnd + 1 && configConstStr.charAt( valueEnd ) == ';' )
        {
            // skip ; separator
            ++valueEnd;
        }

        // next time parse from here
        return valueEnd;
    }

    private static void initPlayerGlobalSwcGroup()
    {
        if ( mainplug.playerGlobalSwcPath != null )
        {
            playerGlobalSwcGroup = swcCache.getSwcGroup( new String[]{mainplug.playerGlobalSwcPath} );
            if ( playerGlobalSwcGroup != null )
            {
                // The presence of "String" is used to check that the SWC is a usable playerglobal.
                // Then every component of that SWC is resolved.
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

        // This point is reached when no usable playerglobal SWC is found, and error 5004 is
        // reported with the path, or "" if there is none.
        String path = ( mainplug != null && mainplug.playerGlobalSwcPath != null ) ? mainplug.playerGlobalSwcPath : "";
        mainplug.handler.authError( 5004, path, "" );
    }

    private static void addPackageNames( SwcGroup swcGroup )
    {
        Set<QName> qnames = (Set<QName>) (Set) swcGroup.getQNames();

        for ( QName qname : qnames )
        {
            // The namespace is compared with "" by reference, so only the interned empty string is
            // excluded.
            if ( qname.getNamespace() != null && qname.getNamespace() != "" )
                swcPackageNames.add( qname.getNamespace() );
        }
    }
}
