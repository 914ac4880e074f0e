package adobe.asc.authoring;
import adobe.abc.authoring.Optimizer;
import flash.swf.tags.DoABC;
import flex2.compiler.util.QName;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.semantics.FlowAnalyzer;
import macromedia.asc.semantics.NamespaceValue;
import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.ReferenceValue;
import macromedia.asc.semantics.TypeValue;
import macromedia.asc.util.ContextStatics;
import macromedia.asc.util.Names;
import macromedia.asc.util.ObjectList;

public class AuthBatchCompiler
{
    private static int plugProcessingEnd;
    private static ContextStatics contextStatics;

    private static MainCompilerPlug mainplug;
    private static ObjectList<AuthCompilerPlug> plugs;

    // Global holder for dependencies across all plugs
    private static GlobalDependencies processedDependencies;
    private static GlobalDependencies unprocessedDependencies;

    // Expression dependency caches
    private static Set<GlobalDependencies.Pair> EXPRESSION_processedDependCache;
    private static Set<GlobalDependencies.Pair> EXPRESSION_unprocessedDependCache;

    // Package names known from swcs
    private static Set<String> swcPackageNames;

    // optional array with doABC tags to optimize
    private static ArrayList<DoABC> doABCsToOptimize;
    private static ArrayList<DoABC> doABCsToOptimizeLoaderFrame;
    private static ArrayList<DoABC> doABCsToOptimizeRSLLoader;

    // cache
    private static Map<String, AuthCompilerPlug> findDefinitionCache;

    // cache
    private static Map<String, AuthCompilerPlug> hasPackageCache;

    private static AuthCompilerPlug contentSWFPlug;

    // Builds "root;package path;file" from a qualified name and its source path; falls back to the source path.
    private static String getErrorOrigin(String name, String srcFile)
    {
        // An empty qualified name cannot be split, so the source path itself is the origin.
        if (name.length() == 0)
            return srcFile;

        try
        {
            String str = "";
            String pkg = name;

            int index = name.indexOf('.');
            if (index > -1)
            {
                pkg = name.substring(0, index);
                int idx_pkg = srcFile.lastIndexOf(File.separatorChar + pkg + File.separatorChar);
                if (idx_pkg > -1)
                {
                    // For "a.b.C" with source ".../a/b/C.as" the package becomes "a/b" and the
                    // root is the path before "/a/"; for "a.C" only the first segment "a" is kept.
                    pkg = name.lastIndexOf('.') > index + 1 ? name.substring(0, name.lastIndexOf('.')).replace('.', File.separatorChar) : pkg;
                    name = name.lastIndexOf('.') > -1 ? name.substring(name.lastIndexOf('.') + 1) : name;
                    str = srcFile.substring(0, idx_pkg) + ";" + pkg + ";";
                }
            }

            // The class name is searched as "/Name." so that a directory with the same name as the
            // class does not match.
            int idx_class = srcFile.lastIndexOf(File.separatorChar + name + ".");
            if (idx_class > -1)
            {
                // A name without a dot has no package, so the package field is left empty as ";;".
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
        // Nothing is merged or written once any compile error has been counted.
        if (contextStatics.errCount > 0)
            return;

        // Optimizer.merge is expected to leave the merged result as the first DoABC of each list,
        // which is what the loop below reads.
        try
        {
            // Merge each list of DoABC tags
            if (doABCsToOptimize != null && !doABCsToOptimize.isEmpty())
                Optimizer.merge(doABCsToOptimize, (mainplug.flags & 1)!=0, true, "");
            if (doABCsToOptimizeLoaderFrame != null && !doABCsToOptimizeLoaderFrame.isEmpty())
                Optimizer.merge(doABCsToOptimizeLoaderFrame, (mainplug.flags & 1)!=0, true, "");
            if (doABCsToOptimizeRSLLoader != null && !doABCsToOptimizeRSLLoader.isEmpty())
                Optimizer.merge(doABCsToOptimizeRSLLoader, (mainplug.flags & 1)!=0, true, "");

            // Each list is set to null when handed out, so only the first plug that takes a list
            // writes its bytes and later plugs get null bytes.
            int size = plugs.size();
            for (int i = 0; i < size; i++)
            {
                AuthCompilerPlug compiler = plugs.get(i);
                AuthCompilerHandler handler = compiler.handler;

                // Internal plugs and plugs without a handler never receive output.
                if (compiler.isInternal || handler == null)
                    continue;

                byte[] bytes = null;

                // Write the RSL loader bytes for the preloader plug
                if (compiler.rslPreloaderPlug && compiler != contentSWFPlug && doABCsToOptimizeRSLLoader != null)
                {
                    List<DoABC> abcs = doABCsToOptimizeRSLLoader;
                    doABCsToOptimizeRSLLoader = null;
                    if (abcs != null && abcs.size() > 0)
                        bytes = abcs.get(0).abc;
                    
                    // Writes to both the loader frame and the RSL loader target; bytes stay null
                    // when the list was empty.
                    handler.writeBytes("", bytes, true, true);
                }

                if (compiler.contentPlug)
                {    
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
                        
                    // bytes may still hold the RSL loader bytes set above when this plug's list is
                    // null or empty.
                    handler.writeBytes("", bytes, compiler.inLoaderFrame /*write to loaderFrame*/, false /*don't write to RSLLoader*/);
                }
            }

        }
        catch (Throwable th)
        {
            // Any failure during merging or writing is reported as error 5005 and is not rethrown.
            mainplug.handler.authError(5005, "", "");
        }
    }

    /**
     * Adds instance names to the plug of the given base class and processes that plug
     * again if it has already been processed.
     */
    public static void addBaseClassInstanceNames(String linkage, ObjectList<String> names, ObjectList<String> types) throws Throwable
    {
        AuthCompilerPlug plug;
        for (int i = 0, size = plugs.size(); i < size; i++)
        {
            plug = plugs.get(i);

            // make sure we are dealing with the base class
            if (!plug.classname.equals(linkage))
                continue;

            // Skip plugs with errors.
            if (plug.numErrors >= 1)
                continue;

            // A swc plug with this class name stops the search without change, since its instance
            // names come from compiled code.
            if (plug.isSwcPlug)
                break;

            boolean dirtyPlug = false;
            if (plug.instanceNameNames == null)
            {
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
                // Only names new to the plug are appended, keeping names and types at matching
                // indexes; currSize is fixed first, so duplicates within names itself are all
                // added.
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

                // Removes the processed dependencies of all four kinds where this plug is the
                // dependent, so they are resolved again.
                removeDependencies("s", plug);
                removeDependencies("n", plug);
                removeDependencies("e", plug);
                removeDependencies("i", plug);

                // Force a movie clip to be created.
                plug.make_movieclip = true;

                // reinitialize and move the plug to the end of the list
                initPlug(plug);
                // Moving the plug after the processed range keeps plugProcessingEnd as a count of
                // processed plugs at the front of the list.
                plugs.remove(i);
                plugProcessingEnd--;
                plugs.add(plug);
            }

            break;
        }
    }

    /**
     * Uses an iterator so matching entries can be removed while walking the set.
     */
    private static void removeDependencies(String type, AuthCompilerPlug plug)
    {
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
        for (int i = 0, size = plugs.size(); i < size; i++)
        {
            plug = plugs.get(i);

            // Plugs are ordered with the compiled ones first, so the first plug without a node
            // ends the walk.
            if (plug.node == null)
                break;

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

    /**
     * Copies context slots from each defining plug's frame into the dependent plug's frame, then
     * moves every pair to the processed set even if its slots were not copied.
     */
    private static void inheritSlots(String type)
    {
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
        processedDependencies.getSetForType(type).addAll(set);
        set.clear(); // has been processed
    }

    /**
     * Marks resolved packages and records the valid imports of every plug.
     */
    private static void resolveImportStatements() throws Throwable
    {
        AuthCompilerPlug plug;

        for (int i = 0, size = plugs.size(); i < size; i++)
        {
            plug = plugs.get(i);

            if (plug.node == null)
                break;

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
                    NamespaceValue namespace = (NamespaceValue) ref.namespaces.get(0);
                    byte kind = namespace.getNamespaceKind();
                    // Only namespaces of kind 0 or 1 are looked up as imports; other kinds are
                    // skipped.
                    if (!(kind == 0 || kind == 1))
                        continue;

                    macromedia.asc.semantics.QName qname = new macromedia.asc.semantics.QName(namespace, ref.name);
                    if (hasDefinition(qname))
                    {
                        plug.context.addValidImport(qname.toString());
                    }
                }
            }
        }
    }

    /**
     * Clears the shared compiler statics so a later compile does not see values from this one.
     */
    private static void clear()
    {
        if (contextStatics != null)
            contextStatics.clear();
        ObjectValue.clear();

        if (contextStatics != null)
            contextStatics.handler = null;
        TypeValue.clear();
    }

    /**
     * Both hits and misses are cached with marker plugs, so each package is asked of the handler
     * at most once.
     */
    private static boolean hasPackage(String pkg)
    {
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
        return findDefinition(qname, true, null) != null;
    }

    private static boolean hasDefinition(String name) throws Throwable
    {
        return findDefinition(name, true, null) != null;
    }

    /**
     * Finds the plug that defines qname, trying in order: cache, compiled plugs, classpath, a swc
     * plug not linked to a library symbol, then the swc group. A miss is cached as
     * NO_DEF_FOUND_PLUG.
     */
    private static AuthCompilerPlug findDefinition(macromedia.asc.semantics.QName qname, boolean existenceCheck, AuthCompilerPlug dependent) throws Throwable
    {
        AuthCompilerPlug plug = null;
        String name = qname.toString();

        // check cache
        AuthCompilerPlug cachedPlug = findDefinitionCache.get(name);
        // A cached DEF_FOUND_PLUG answers existence checks, but otherwise falls through to a full
        // search for the real plug.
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
        int size = plugs.size();

        // The loop ends once plug is set; after a swc alternate is found, swc plugs are checked by
        // builder names instead.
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
                    Names names = currPlug.node.frame.builder.getNames();

                    // Each of the four definition kinds 0 to 3 known to Names is tried for the
                    // name and namespace.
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
            findDefinitionCache.put(name, AuthCompilerPlug.NO_DEF_FOUND_PLUG);
        }
        else
        {
            // Attempt to update the plug flags with the origin's flags.
            findDefinitionCache.put(name, plug);

            // The found plug inherits the first-frame, RSL preloader and content flags of its
            // dependent, so that code is emitted where the dependent needs it; flags are only ever
            // turned on.
            if (plug != AuthCompilerPlug.DEF_FOUND_PLUG && dependent != null)
            {
                // The first-frame flag is not passed from the document class to a plug linked to a
                // library symbol.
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

    /**
     * Same search as the QName overload, but takes a dotted name string; the namespace is looked
     * up in the context of the first plug, so plugs must not be empty.
     */
    private static AuthCompilerPlug findDefinition(String name, boolean existenceCheck, AuthCompilerPlug dependent) throws Throwable
    {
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

    /**
     * Like findDefinition, but compiled plugs match only by their class definitions, and the cache
     * is never used as a bare existence check.
     */
    private static AuthCompilerPlug findClass(macromedia.asc.semantics.QName qname, AuthCompilerPlug dependent) throws Throwable
    {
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
                // A plug with no class definitions is passed over; a node whose class frame or
                // builder is missing throws and is skipped.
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

}
