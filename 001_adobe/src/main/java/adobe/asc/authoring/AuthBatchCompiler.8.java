package adobe.asc.authoring;

import adobe.asc.authoring.rsl.RSLClassInfo;
import adobe.asc.authoring.rsl.RSLInfo;
import flash.swf.tags.DefineTag;
import flash.swf.tags.DoABC;
import flex2.compiler.CompilationUnit;
import flex2.compiler.CompilerContext;
import flex2.compiler.Source;
import flex2.compiler.SourcePath;
import flex2.compiler.io.InMemoryFile;
import flex2.compiler.io.LocalFile;
import flex2.compiler.swc.AuthSwc;
import flex2.compiler.swc.AuthSwcDynamicArchive;
import flex2.compiler.swc.AuthSwcLibrary;
import flex2.compiler.swc.AuthSwcScript;
import flex2.compiler.swc.SwcArchive;
import flex2.compiler.swc.SwcDependencySet;
import flex2.compiler.swc.SwcGroup;
import flex2.compiler.swc.SwcScript;
import flex2.compiler.util.QName;
import flex2.compiler.util.QNameList;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import macromedia.asc.embedding.avmplus.ActionBlockEmitter;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.util.ByteList;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
import macromedia.asc.util.ObjectList;
import macromedia.asc.util.StringPrintWriter;

public class AuthBatchCompiler
{
    private static ContextStatics contextStatics;
    private static MainCompilerPlug mainplug;
    private static ObjectList<AuthCompilerPlug> plugs;
    private static Set<GlobalDependencies.Pair> EXPRESSION_processedDependCache;
    private static Set<GlobalDependencies.Pair> EXPRESSION_unprocessedDependCache;
    private static PlugDependencyGraph inheritanceGraph;
    private static SwcGroup hashSwcGroup;
    private static SwcGroup libPathSwcGroup;
    private static SwcGroup extLibPathSwcGroup;
    private static SwcGroup playerGlobalSwcGroup;
    private static SourcePath sourcePath;
    private static Map<String, AuthCompilerPlug> findDefinitionCache;
    private static boolean rslPreloadingRequired;
    private static boolean generatingRSLPreloaderPlugs;
    private static Map<String, RSLInfo> extLibPathSwcsUsed;
    private static Map<String, List<RSLClassInfo>> rslClassMap;
    private static Set<String> missingLibrariesClasses;
    private static File flashConfigDir = null;

    static class ParseConfigVarHandler extends AuthCompilerHandler
    {
        public boolean isOK = true;

        public ParseConfigVarHandler(String filename, AuthCompilerPlug plug)
        {
            super(filename, plug);
        }

        public ParseConfigVarHandler()
        {
            super(null, null);
        }

        public void warning(String filename, int line, int column, String message, String source, int code)
        {
        }

        public void warning(String filename, int line, int column, String message, String source)
        {
        }

        public void error(String filename, int line, int column, String message, String source, int code)
        {
            // Any error marks the parse as failed; warnings are ignored.
            isOK = false;
        }

        public void error(String filename, int line, int column, String message, String source)
        {
            isOK = false;
        }

        public void authError(int errID, String message, String detail)
        {
            isOK = false;
        }

        public boolean writeBytes(String name, ByteList bytes, boolean log, boolean isAS3)
        {
            // Returns false and writes nothing.
            return false;
        }

        public boolean writeBytes(String name, byte[] bytes, boolean log, boolean isAS3)
        {
            return false;
        }
    }

    static class TempDependencyHolder
    {
        AuthCompilerPlug depPlug;
        AuthCompilerPlug defPlug;
        String depType;
        String fullname;

        public TempDependencyHolder(AuthCompilerPlug dplug, AuthCompilerPlug tlplug, String dtype, String name)
        {
            depPlug = dplug;
            defPlug = tlplug;
            depType = dtype;
            fullname = name;
        }
    }

    static class SwfTagBlockInfo
    {
        public String className;
        public DefineTag tag;
        public boolean inLoaderFrame;
        public boolean exportInFirstFrame;
        public boolean tagExported;
        // this tag depends on these other defineTags..
        public Set<DefineTag> swfTagDependencies;

        public SwfTagBlockInfo(String name, DefineTag tag, AuthCompilerPlug plug, Set<DefineTag> deps)
        {
            className = name;
            this.tag = tag;
            inLoaderFrame = plug.inLoaderFrame;
            exportInFirstFrame = plug.exportInFirstFrame;
            tagExported = false;
            this.swfTagDependencies = deps;
        }
    }

    static class ABCToParse
    {
        public Context context;
        public ByteList bytes;
        public ProgramNode pnode;
        public boolean isSwc;

        public ABCToParse(Context context, ByteList bytes)
        {
            this.context = context;
            this.bytes = bytes;
            isSwc = false;
        }
        public ABCToParse(Context context, ProgramNode pnode)
        {
            this.context = context;
            this.pnode = pnode;
            isSwc = true;
        }
    }

    static class CircularInheritanceException extends Exception
    {
        public CircularInheritanceException()
        {
        }
    }

    // linearly search the plugs and look for the definition
    private static AuthCompilerPlug findClass(String classname, AuthCompilerPlug depNodePlug) throws Throwable
    {
        //
        // check the findDefinitionCache to see if we have already looked for this classname.
        // a cached playerglobal definition may be replaced by a swc override when the
        // dependent plug comes from a non-playerglobal swc
        AuthCompilerPlug plug = findDefinitionCache.get(classname);
        // The cache holds three kinds of value: NO_DEF_FOUND_PLUG for a name known to be absent,
        // DEF_FOUND_PLUG for a name only known to exist, and a real plug; only the first and last
        // can be returned straight away.
        if (plug != null)
        {
            if (plug == AuthCompilerPlug.NO_DEF_FOUND_PLUG)
                return null;

            // A DEF_FOUND_PLUG entry came from an existence check, so the search below is rerun to
            // build a real plug for the same name.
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

        AuthCompilerPlug swcOverride = null;

        // now look in already executed ABCs
        int plugs_size = plugs.size();
        // The scan stops at the first plug that defines the class, so earlier plugs win over later
        // ones for the same name.
        for(int i = 0; i<plugs_size && plug == null; i++)
        {
            AuthCompilerPlug cplug = (AuthCompilerPlug)plugs.get(i);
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
                    // Only one unlinked swc match is kept; once swcOverride is set, later swc
                    // plugs are scanned through their parsed clsdefs instead of their
                    // topLevelDefinitions.
                    break;
                }
            }
            else
            {
                clsdefs_size = cplug.node.clsdefs != null ? cplug.node.clsdefs.size() : 0;
            }
            for (int j = 0; j<clsdefs_size; j++)
            {
                ClassDefinitionNode cls = (ClassDefinitionNode)cplug.node.clsdefs.get(j);
                try
                {
                    // Class definitions whose frame or builder is still null throw here and are
                    // passed over rather than failing the whole lookup.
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

        // Search order is executed plugs, then the classpath, then an unlinked swc plug from the
        // scan, then the swc groups, so a classpath source outranks an unlinked swc copy.
        if (plug == null)
            plug = searchClasspath(classname, false);
        if (plug == null && swcOverride != null)
            plug = swcOverride;
        if (plug == null)
            plug = searchSwcGroup(classname, false, null, depNodePlug);

        // Misses are cached as well, so a name that cannot be found is searched for only once.
        if (plug == null)
            findDefinitionCache.put(classname, AuthCompilerPlug.NO_DEF_FOUND_PLUG);
        else
        {
            findDefinitionCache.put(classname, plug);

            // Flags spread from the dependent to the definition and are only ever switched on
            // here, never off.
            if (plug != AuthCompilerPlug.DEF_FOUND_PLUG && depNodePlug != null)
            {
                if (plug.exportInFirstFrame == false && depNodePlug.exportInFirstFrame == true)
                {
                    // A dependent that is exported in the first frame pulls its definition into
                    // the first frame too, unless that definition is a library symbol whose only
                    // pull comes from the document class or from a non-library dependent.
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

    /**
     * Makes every non-swc plug depend on every playerglobal plug with an "e" edge, then runs slot
     * inheritance for that kind; with N sources and M playerglobal plugs this adds N*M edges.
     */
    private static void resolvePlayerglobal()
    {
        ArrayList<AuthCompilerPlug> playerglobalplugs = new ArrayList<AuthCompilerPlug>();
        ArrayList<AuthCompilerPlug> nonswcplugs = new ArrayList<AuthCompilerPlug>();

        int plugs_size = plugs.size();
        for (int i = 0; i<plugs_size; i++)
        {
            AuthCompilerPlug plug = (AuthCompilerPlug)plugs.get(i);
            if (plug.isPlayerglobalPlug)
                playerglobalplugs.add(plug);
            else if (!plug.isSwcPlug)
                nonswcplugs.add(plug);
        }

        int playerglobalplugs_size = playerglobalplugs.size();
        int nonswcplugs_size = nonswcplugs.size();

        for (int j = 0; j<nonswcplugs_size; j++)
        {
            AuthCompilerPlug defplug = (AuthCompilerPlug)nonswcplugs.get(j);
            for (int i = 0; i<playerglobalplugs_size; i++)
            {
                AuthCompilerPlug depplug = (AuthCompilerPlug)playerglobalplugs.get(i);

                addDependency(defplug, depplug, "e", "", EXPRESSION_processedDependCache, EXPRESSION_unprocessedDependCache);
            }
        }

        inheritSlots("e");
    }

    /**
     * Returns a plug for classname taken from the dependent's own swc library, or null when that
     * library lacks the definition or no swc group maps the name.
     */
    private static AuthCompilerPlug checkForSwcOverride(String classname, AuthCompilerPlug depNodePlug)
    {
        if (depNodePlug.swcScript == null)
            return null;

        AuthSwcLibrary swcLib = (AuthSwcLibrary)depNodePlug.swcScript.getLibrary();
        if (!swcLib.hasDefinition(Util.colonClassnameToSlashClassname(classname)))
            return null;

        // definitions from the external library path are internal
        boolean includeInternal = false;

        AuthSwcScript swcScript = null;
        // Group order is hash, library path, then external library path; only a hit in the
        // external group marks the plug internal.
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

    /**
     * With returnForCheckExists true no plug is built or changed: a mapped script yields its
     * existing plug or DEF_FOUND_PLUG.
     */
    private static AuthCompilerPlug searchSwcGroup(String classname, boolean returnForCheckExists, AuthCompilerPlug owner, AuthCompilerPlug depNodePlug)
    {
        AuthSwcScript swcScript = null;
        boolean includeInternal = false;
        boolean isPlayerglobalPlug = false;

        // Playerglobal is consulted first, and its definitions are treated as internal.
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

        AuthCompilerPlug plug = swcScript.getPlug();
        if (plug != null)
        {
            if (!returnForCheckExists)
            {
                // just update the unit
                createSource(plug);
                createCompilationUnit(plug);
                plug.unit.topLevelDefinitions.add(new QName(classname));
                // An owner that has no swc script yet takes this script and its ABC bytes, but
                // only when a plug already exists for the script.
                if (null != owner && null == owner.swcScript)
                {
                    owner.swcScript = swcScript;
                    DoABC doABC = swcScript.getDoABC();
                    if (doABC != null)
                        owner.abc = doABC.abc;
                }
            }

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

    /**
     * When plug is given it is filled in and reused; otherwise a new plug is created, given a
     * graph vertex, added to plugs and given its own Context and emitter.
     */
    private static AuthCompilerPlug initSwcPlug(AuthCompilerPlug plug, AuthSwcScript swcScript, String classname,
                                                boolean includeInternal, boolean isPlayerglobalPlug)
    {
        DoABC doABC = swcScript.getDoABC();
        // scripts without DoABC tags get no plug
        if (doABC == null)
            return null;

        AuthCompilerPlug swcPlug = (plug == null) ? new AuthCompilerPlug() : plug;
        swcPlug.abc = doABC.abc;
        swcPlug.classname = Util.colonClassnameToDotClassname(classname);
        swcPlug.filename = new StringBuffer().append(swcScript.getSwcLocation()).append("(").append(swcScript.getName()).append(")").toString();
        
        // The real swc path is recorded only for internal plugs, or when flag 0x4000 is set, and
        // only for dynamic archives; the RSL matching below depends on it.
        if (includeInternal || (mainplug.flags&0x4000)!= 0)
        {
            SwcArchive arc = ((AuthSwc)swcScript.getLibrary().getSwc()).getArchive();
            if (arc instanceof AuthSwcDynamicArchive)
                swcPlug.swcFilePath = ((AuthSwcDynamicArchive)arc).getRealPath().toLowerCase();
        }

        swcPlug.scriptname = swcPlug.filename;
        swcPlug.lastModified = swcScript.getLastModified();
        swcPlug.isInternal = includeInternal;
        swcPlug.isPlayerglobalPlug = isPlayerglobalPlug;
        swcPlug.isSwcPlug = true;
        swcPlug.swcScript = swcScript;

        // Non-internal swc plugs are marked as either RSL preloader or content, and never both.
        if (swcPlug.isInternal == false)
        {
            // playerglobal is not considered for any of this..
            boolean justRSL = generatingRSLPreloaderPlugs && (mainplug.flags&0x2000) != 0;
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
        // Dependencies are added for the kinds "i", "s", "e" and "n", always in this order.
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

        // Each swc path is matched against the RSL list once; a match marks RSL preloading as
        // required, and a miss is stored as null so the lookup is not repeated.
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
                    // Error 5012 is reported with the first URL of the matching RSL only when flag
                    // 0x2000 is set and 0x4000 is not.
                    if ((mainplug.flags&0x2000) != 0 && (mainplug.flags&0x4000)== 0)
                        mainplug.handler.authError(5012, info.urls[0].rslURL, "");
                    break;
                }
            }

            if (i >= mainplug.rslPaths.length)
                extLibPathSwcsUsed.put(swcPlug.swcFilePath, null);
        }

        if (plug == null)
        {
            plugs.add(swcPlug);

            swcPlug.context = new Context(contextStatics);
            swcPlug.context.setScriptName(swcPlug.filename);
            swcPlug.context.setPath(null);
            swcPlug.unit.getContext().setAttribute("cx", swcPlug.context);

            swcPlug.emitter = new ActionBlockEmitter(swcPlug.context, swcScript.getName(), 
                                                     new StringPrintWriter(), new StringPrintWriter(), 
                                                     false, false, false, (mainplug.flags & 1) != 0);
        }
        return swcPlug;
    }

    private static AuthCompilerPlug searchClasspath(String classname, boolean returnForCheckExists) throws Throwable
    {
        AuthCompilerPlug plug = null;
        String pathname = Util.colonClassnameToDotClassname(classname);
        if (returnForCheckExists)
            return (mainplug.handler.hasDefinition(pathname)) ? AuthCompilerPlug.DEF_FOUND_PLUG : null;

        int plugs_size = plugs.size();

        mainplug.handler.findDefinition(pathname);

        // findDefinition is expected to append any plug it creates to plugs, so a larger size
        // afterwards means the last entry is the definition just found; an unchanged size yields
        // null.
        int plugs_size_after = plugs.size();
        if (plugs_size_after > plugs_size)
            plug = (AuthCompilerPlug)plugs.get(plugs_size_after-1);

        return plug;
    }

    // the unit is created lazily, once the plug has a source
    private static CompilationUnit createCompilationUnit(AuthCompilerPlug plug)
    {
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
        if (plug.source != null)
            return plug.source;

        // Swc plugs get an in-memory source over their ABC bytes; a one-byte placeholder is used
        // when there is no DoABC.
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

        LocalFile file = new LocalFile(new File(plug.filename));
        String name;
        String sourceFolder;
        int i2 = plug.classname.lastIndexOf('.');
        name = (i2 == -1) ? plug.classname : plug.classname.substring(i2+1);
        sourceFolder = (i2 == -1) ? "" : plug.classname.substring(0, i2).replace('.', '/');
        String sourceLocation = plug.filename;
        // For a provided class the file path must end in ".as" and then in the class name, then
        // each package segment; these are stripped from right to left to find the source root. For
        // example, a.b.C in /src/a/b/C.as gives /src. Any mismatch returns null and leaves the
        // plug without a source.
        if (plug.class_provided)
        {
            // make sure the package portion lines up
            String sourceID = sourceLocation;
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
            // This handles the first package segment, which has no '/' before it; end is 0 for a
            // class in the top-level package.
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
        File dir = new File(sourceLocation);
        LocalFile dirFile = new LocalFile(dir);

        plug.source = new Source(file, dirFile, sourceFolder, name, sourcePath, false, false);

        return plug.source;
    }

    /**
     * Builds a message of the form "Class;swc1;swc2;;" for each missing class that has an RSL
     * entry with flag 2 set; classes with no such entry add nothing, and an empty result is never
     * passed on.
     */
    private static void generateMissingLibrariesWarningMessages()
    {
        StringBuffer sbuf = new StringBuffer();
        for(String className : missingLibrariesClasses)
        {
            boolean wroteClassName = false;
            List<RSLClassInfo> list = rslClassMap.get(className);
            if (list == null)
                continue;
            for(RSLClassInfo info : list)
            {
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

    /**
     * Detaches every script in the group from its plug, so the next search builds fresh plugs; a
     * null group is ignored.
     */
    private static void clearPlugsFromAuthSwcScripts(SwcGroup swcGroup)
    {
        if (null == swcGroup)
            return;
        
        Map map = swcGroup.getScriptMap();
        for (Object obj: map.values())
        {
            AuthSwcScript script = (AuthSwcScript)obj;
            script.setPlug(null);
        }
    }
    
    /**
     * Redirects stderr and stdout to files in the given directory, and does so once per process; a
     * directory that is missing or is not a directory throws IOException.
     */
    public static void setupDebugging(String debugDirectory) throws IOException
    {
        if (flashConfigDir != null) // only do setup once..
            return;
        File debugDir = new File(debugDirectory);
        if (!debugDir.exists() || !debugDir.isDirectory())
        {
            throw new IOException();
        }
        System.setErr(new PrintStream(new FileOutputStream(new File(debugDir, "JavaStdErr.txt"))));
        System.setOut(new PrintStream(new FileOutputStream(new File(debugDir, "JavaStdOut.txt"))));
        flashConfigDir = debugDir;
    }
}
