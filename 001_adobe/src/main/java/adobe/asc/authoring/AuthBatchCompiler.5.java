package adobe.asc.authoring;
import flash.swf.Tag;
import flash.swf.tags.DefineTag;

import flex2.compiler.AssetInfo;
import flex2.compiler.CompilationUnit;
import flex2.compiler.CompilerAPI;
import flex2.compiler.Source;
import flex2.compiler.SymbolTable;
import flex2.compiler.abc.AbcClass;
import flex2.compiler.as3.Extension;
import flex2.compiler.as3.reflect.TypeTable;
import flex2.compiler.swc.SwcGroup;
import flex2.compiler.swc.SwcScript;
import flex2.compiler.util.MultiName;
import flex2.compiler.util.Name;
import flex2.compiler.util.QName;
import flex2.compiler.util.ThreadLocalToolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import macromedia.asc.embedding.LintEvaluator;
import macromedia.asc.embedding.avmplus.ActionBlockEmitter;
import macromedia.asc.embedding.avmplus.GlobalBuilder;
import macromedia.asc.parser.MetaDataEvaluator;
import macromedia.asc.semantics.ConstantEvaluator;
import macromedia.asc.semantics.FlowAnalyzer;
import macromedia.asc.semantics.FlowGraphEmitter;
import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
import macromedia.asc.util.ObjectList;
import macromedia.asc.util.StringPrintWriter;
import macromedia.asc.util.graph.Algorithms;
import macromedia.asc.util.graph.Vertex;
import macromedia.asc.util.graph.Visitor;

public class AuthBatchCompiler
{

	static class CircularInheritanceException extends Exception
	{
		public CircularInheritanceException()
		{
			super();
		}
	}

	private static ContextStatics contextStatics;
	private static MainCompilerPlug mainplug;
	private static ObjectList<AuthCompilerPlug> plugs;
	private static Set<GlobalDependencies.Pair> INHERITANCE_processedDependCache;
	private static Set<GlobalDependencies.Pair> INHERITANCE_unprocessedDependCache;
	private static Set<GlobalDependencies.Pair> EXPRESSION_processedDependCache;
	private static Set<GlobalDependencies.Pair> EXPRESSION_unprocessedDependCache;
	private static Set<GlobalDependencies.Pair> SIGNATURE_processedDependCache;
	private static Set<GlobalDependencies.Pair> SIGNATURE_unprocessedDependCache;
	private static Set<GlobalDependencies.Pair> NAMESPACE_processedDependCache;
	private static Set<GlobalDependencies.Pair> NAMESPACE_unprocessedDependCache;
	private static PlugDependencyGraph inheritanceGraph;
	private static File flashConfigDir = null;
	private static SwcGroup hashSwcGroup; 
	private static ArrayList<Extension> compilerExtensions;
	private static SymbolTable symbolTable;
	private static TypeTable typeTable;
	private static Set<String> flaLibraryLinkageClasses;
	private static boolean generatingRSLPreloaderPlugs;

	//
	//  Holds a resolved multiname dependency until all names of a plug
	//  have been looked up, so the dependencies can be added afterwards.
	//
	static class TempDependencyHolder
	{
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
				// Namespaces are tried in order and the first namespace that yields a plug wins;
				// an empty namespace gives the bare local part, e.g. "" and "Foo" give "Foo",
				// while "a.b" and "Foo" give "a.b:Foo".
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
					// Dependency types are compared by reference, so callers must pass the
					// literals "i", "s", "n" or "e"; any other string, or an equal string built at
					// runtime, leaves defPlug null and the name is dropped as unresolved.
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
				// The multiname is removed from the plug's set whether or not it resolved, so a
				// later pass over the same type never retries it.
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
		// Dependencies are added only after the loop over the plug's name set finishes, so adding
		// a dependency cannot change that set while it is being iterated.
		for (Iterator<TempDependencyHolder> i = tmp_collection.iterator(); i.hasNext();)
		{
			dh = i.next();
			addDependency(dh, processedDependCache, unprocessedDependCache);
		}
	}



	private static void fa_part1(int begin, int end)
	{
		int apl_size;
		for (int i = begin; i < end; i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			if (plug.noParse)
			{
				continue;
			}
			if (plug.context.errorCount() > 0 ||
					plug.node.state != 1) continue;
			plug.context.pushScope(new ObjectValue(plug.context,
					new GlobalBuilder(), null));
			plug.flowAnalyzer = new FlowAnalyzer(new FlowGraphEmitter(plug.
					context, plug.pathspec, false));
			plug.node.evaluate(plug.context, plug.flowAnalyzer);
			plug.context.popScope();
			plug.unit.typeInfo = plug.node.frame;

			//  Run any extensions as part of this state evaluation, though not in a swc
			if (!plug.isSwcPlug)
			{
				// While the extensions run, the main handler forwards to this plug's handler; it
				// is reset to null afterwards so later work is not routed to this plug.
				mainplug.handler.proxyHandler = plug.handler;
				apl_size = compilerExtensions.size();
				for (int apl_pos = 0; apl_pos < apl_size; apl_pos++)
				{
					// The error count is checked before each extension, so an error logged by one
					// extension skips the rest for this plug.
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
		int oldlen = plugs.size();
		//  Setup sorted list
		ObjectList<AuthCompilerPlug> newPlugs = new ObjectList<AuthCompilerPlug>(oldlen);

		// Later passes index plugs by position, so they rely on this order putting base
		// definitions before the plugs that depend on them.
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
			for (int i = 0; i < oldlen; i++)
			{
				AuthCompilerPlug plug = plugs.get(i);
				// Identity search through the sorted list; with n plugs this costs O(n squared),
				// and it only runs when a cycle was found.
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
			// plugs is replaced only on success, so on a cycle the caller keeps the unsorted list.
			plugs = newPlugs;
		}
	}

	private static void addGeneratedSources(int begin, int end) throws Throwable
	{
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
						compilerPlug.rslPreloaderPlug = generatingRSLPreloaderPlugs && ((mainplug.flags & 0x2000) != 0);
						compilerPlug.contentPlug = !compilerPlug.rslPreloaderPlug;
						// Generated plugs are appended to the list, so a caller loop that reads
						// plugs.size() each time reaches them, while one with a fixed end index
						// does not.
						plugs.add(compilerPlug);
						compilerPlug.context = new Context(contextStatics);
						compilerPlug.context.setScriptName(compilerPlug.filename);
						compilerPlug.context.setPath(null);
						compilerPlug.context.config_vars = mainplug.configs;
						compilerPlug.emitter = new ActionBlockEmitter(compilerPlug.context, compilerPlug.filename, new StringPrintWriter(), new StringPrintWriter(), false, false, false, ((mainplug.flags & 1) != 0));
						// The new plug must be a graph vertex before the dependency edge below
						// refers to it.
						inheritanceGraph.addVertexForPlug(compilerPlug);
						// Now add a dependency on the generated class so it gets included.
						addDependency(plug, compilerPlug, "e", q.toString(), EXPRESSION_processedDependCache, EXPRESSION_unprocessedDependCache);
					}
					// Cleared after processing so a repeated call on the same unit does not add
					// the generated sources a second time.
					unit.clearGeneratedSources();
				}
				// A non-null swfTagDependencies marks a plug whose asset was already added, so
				// each plug contributes its define tag only once.
				if (((plug.isSwcPlug && !plug.isInternal) || plug.compiledClipSymbol) && plug.swfTagDependencies == null && !flaLibraryLinkageClasses.contains(plug.classname))
				{
					// If from a swc library, add in asset for the defineTag that generated this plug.
					// However, don't add the asset again if this plug came from a fla library and was already added as an asset.
					SwcScript swcScript = plug.swcScript;
					// A plug from a compiled clip symbol may carry no swc script of its own, so
					// the script is looked up by colon-form class name in the shared swc group.
					if (swcScript == null && !plug.isSwcPlug)
					{
						String outerColonClassname = Util.dotClassnameToColonClassname(plug.classname);
						swcScript = (SwcScript) hashSwcGroup.getScriptMap().get(outerColonClassname);
					}
					if (swcScript != null)
					{

						// Created before the recursive walk, because includePlugsForReferencedTags
						// adds into this set.
						plug.swfTagDependencies = new HashSet<>();
						DefineTag defineTag = swcScript.getLibrary().getSymbol(plug.classname);

						if (defineTag != null)
						{
							includePlugsForReferencedTags(defineTag, plug);
							Map extraAttributes = new HashMap(1);
							extraAttributes.put("swfTagDependencies", plug.swfTagDependencies);
							unit.getAssets().add(plug.classname, new AssetInfo(defineTag, plug.source.getBackingFile(), swcScript.getLastModified(),extraAttributes));
						}
					}
				}
			}
		}
	}

	private static void includePlugsForReferencedTags(Tag defineTag, AuthCompilerPlug plug) throws Throwable
	{
		// Walks referenced tags depth first and records only named define tags whose class
		// resolves to a plug; unnamed or unresolved tags are still descended into.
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
		// Inheritance slots are copied before the second flow pass, so base classes must already
		// come earlier in the sorted order.
		inheritSlots("i");
		inheritSlots("n");

		int len = plugs.size();
		int apl_size;
		for (int i = 0; i < len; i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			// Extensions below still run for non-swc plugs that skipped this pass, but only when
			// they have no errors.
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
				// Stops at the first plug without a node; every loop in this method relies on such
				// plugs only appearing after all parsed ones.
				break;
			}
		}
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
				if (((mainplug.flags & 0x400) != 0 || (!plug.isSwcPlug)) && !plug.isInternal)

				{
					mde = new MetaDataEvaluator(true);
					plug.node.evaluate(plug.context, mde);
				}
				// A non-null constEval marks this plug as done, so a second call skips it;
				// ce_part2 also skips plugs where it is still null.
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
		int len = plugs.size();
		for (int i = 0; i < len; i++)
		{
			AuthCompilerPlug plug = plugs.get(i);
			if (plug.node != null)
			{
				if (plug.context.errorCount() == 0 && plug.emitter != null)
				{
					if (plug.constEval == null)
						continue;
					plug.context.pushScope(plug.node.frame);
					// Namespaces left unresolved in included files are processed before the
					// constant pass so that pass can see them.
					processUnresolvedNamespacesForFrames(plug);
					plug.node.evaluate(plug.context, plug.constEval);
					plug.context.popScope();
				}
				// Classes are registered even for plugs that skipped the constant pass because
				// emitter was null, as long as no error was logged.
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
		int len = plugs.size();
		for (int i = 0; i < len; i++)
		{

			AuthCompilerPlug plug = plugs.get(i);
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
				le.setOutputToFile(false);
				le.logWarnings(plug.context);
				// Cleared after logging so the evaluator holds no warnings once this plug is done.
				le.clear();

				plug.context.popScope();
			}
		}
	}

}
