package adobe.asc.authoring;

import adobe.abc.authoring.ABCEvaluator;
import adobe.asc.authoring.rsl.RSLClassInfo;
import flex2.compiler.Source;
import flex2.compiler.as3.Extension;
import flex2.compiler.as3.SyntaxTreeEvaluator;
import flex2.compiler.as3.reflect.TypeTable;
import flex2.compiler.swc.AuthSwc;
import flex2.compiler.swc.SwcDependencySet;
import flex2.compiler.util.MultiName;
import flex2.compiler.util.Name;
import flex2.compiler.util.QName;
import flex2.compiler.util.QNameList;
import flex2.compiler.util.ThreadLocalToolkit;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import macromedia.abc.AbcParser;
import macromedia.asc.embedding.avmplus.ActionBlockEmitter;
import macromedia.asc.parser.AttributeListNode;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.ConfigNamespaceDefinitionNode;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.IdentifierNode;
import macromedia.asc.parser.NamespaceDefinitionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.PackageDefinitionNode;
import macromedia.asc.parser.Parser;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.semantics.ConfigurationEvaluator;
import macromedia.asc.semantics.NamespaceValue;
import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.ReferenceValue;
import macromedia.asc.util.ByteList;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
import macromedia.asc.util.Namespaces;
import macromedia.asc.util.ObjectList;
import macromedia.asc.util.StringPrintWriter;

public class AuthBatchCompiler
{
	private static ContextStatics contextStatics;
	private static ObjectList<AuthCompilerPlug> plugs;
	private static PlugDependencyGraph inheritanceGraph;
	private static PlugDependencyGraph dependencyGraph;
	private static AuthSwc swcForExport;

	private static ArrayList<ABCToParse> abcToParse;
	private static ArrayList<Extension> compilerExtensions;
	private static TypeTable typeTable;
	private static MainCompilerPlug mainplug;
	private static Map<String,List<RSLClassInfo>> rslClassMap;
	private static Set<String> missingLibrariesClasses;

	// mxml direct references to "mx.*" classes
	// which are not defined in our RSLs.
	private static Set<String> mxPackageClassesNotFound;
	
	private static File flashConfigDir = null;


	static class ABCToParse
	{
		public Context context;
		public ProgramNode pnode;
		public ByteList bytes;
		public boolean isSwc;

		public ABCToParse( Context c, ProgramNode n )
		{
			context = c;
			pnode = n;
			bytes = null;
			isSwc = true;
		}

		public ABCToParse( Context c, ByteList b )
		{
			context = c;
			pnode = null;
			bytes = b;
			isSwc = false;
		}
	}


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
			plugs.add(0, importplug);

			importplug.context = new Context(contextStatics);

			// The last emitter flag is taken from bit 0 of mainplug.flags, so mainplug must be set
			// before imports are created.
			importplug.emitter = new ActionBlockEmitter(importplug.context, importplug.scriptname, new StringPrintWriter(), new StringPrintWriter(), false,
				false, false, (mainplug.flags & 1) != 0);

			inheritanceGraph.addVertexForPlug(importplug);
		}
	}

	/**
	 * Runs in two passes over plugs[start, end). Every plug in the range is parsed and gets parse1
	 * from all extensions before any plug gets parse2.
	 */
	private static void parse( int start, int end ) throws Throwable, IOException 
	{
		for (int i = start; i < end; ++i)
		{
			AuthCompilerPlug plug = (AuthCompilerPlug)plugs.get(i);
			if (plug.noParse)
				continue;
			Source source = createSource(plug);
			plug.context.setEmitter(plug.emitter);
			plug.context.setPath(plug.class_provided ? source.getParent() : plug.filename);

			// A source counts as ABC or ActionScript only by its file name suffix. Any other
			// source, including a movie clip plug, falls through to the raw parse of plug.in
			// below.
			boolean parseAbc = source.getName().endsWith(".abc");
			boolean parseActionScript = source.getName().endsWith(".as") && !plug.make_movieclip;
			boolean injectAbcOnly = parseAbc || plug.abc != null;

			if(parseAbc || parseActionScript)
			{
				// When plug.abc is set, the script name and path are left untouched, because the
				// bytes do not come from this source.
				if(plug.abc == null)
				{
					plug.scriptname = source.getName();
					plug.pathspec = plug.class_provided ? source.getParent() : plug.filename;
					plug.context.setScriptName(plug.scriptname);
					plug.context.setPath(plug.pathspec);
				}
			}

			ProgramNode programNode = null;

			// In-memory ABC bytes take precedence over the source name, so a plug holding abc
			// bytes is never parsed as ActionScript text.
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
				// The flag is static, so error 5009 is reported at most once per run, however many
				// SWC plugs reach this branch.
				if (plug.isSwcPlug && !showedSwcDefNotFoundError)
				{
					showedSwcDefNotFoundError = true;
					plug.handler.authError(5009, "", ""); // definition not found
				}
				
				if(plug.in == null)
					plug.in = getInputStream(null);
					
				ByteArrayInputStream in = null;
				// Only the first include entry is used as the implicit import script. When it is
				// absent, or has no script bytes, the movie clip maker gets null.
				if(mainplug.includes != null && mainplug.includes.size() > 0)
				{
					AuthIncludeInfo headerInfo = (AuthIncludeInfo)mainplug.includes.get(0);
	
					if(headerInfo != null && headerInfo.scriptBytes != null)
					{
						in = new ByteArrayInputStream(headerInfo.scriptBytes);
					}
				}

				programNode = (new Parser(plug.context, plug.in, plug.filename, plug.file_encoding, false, false)).parseProgram();
				programNode.evaluate(plug.context, new ConfigurationEvaluator());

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

			createCompilationUnit(plug);

			plug.unit.setSyntaxTree(programNode);

			SyntaxTreeEvaluator syntaxEvaluator = new SyntaxTreeEvaluator(plug.unit);

			syntaxEvaluator.setLocalizationManager(ThreadLocalToolkit.getLocalizationManager());
			programNode.evaluate(plug.context, syntaxEvaluator);

			// ABC-only input skips ABCEvaluator and is queued in abcToParse, but only when that
			// list exists. With no list, such input is not queued.
			if (!plug.isInternal || swcForExport != null) // internal plugs are only processed when a swc is exported
			{
				if (!injectAbcOnly)
				{
					// Splits the class name at its last dot: "a.b.C" gives package "a.b", and a
					// name with no dot gives "".
					int p = plug.classname.lastIndexOf('.');
					String pkgname = (p == -1) ? "" : plug.classname.substring(0, p);
					programNode.evaluate(plug.context, new ABCEvaluator(pkgname,false));
				}
				else if(abcToParse != null)
				{
					abcToParse.add(new ABCToParse(plug.context, programNode));
				}
			}

			if (plug.isSwcPlug)
			{
				// SWC plugs copy their raw ABC bytes into the unit and do not collect top-level
				// definitions.
				plug.unit.bytes.set(plug.abc, plug.abc.length);
			}
			else if (!plug.isInternal) // don't bother getting parents for autoimports
			{
				// the statements are null for a blank file
				int size = programNode.statements != null ? programNode.statements.items.size() : 0;
				// collect the definitions that appear inside a package block
				List topLevelDefs = new ArrayList(plug.isSwcPlug ? size : 1);
				boolean inPkg = false;
				for(int x = 0; x < size; ++x)
				{
					Node statement = (Node)programNode.statements.items.get(x);

					if(statement instanceof PackageDefinitionNode)
					{
						// Each PackageDefinitionNode toggles inPkg, so only definitions between an
						// opening and a closing package node are collected. This assumes the
						// parser emits package nodes in pairs.
						inPkg = (!inPkg);
					}
					else if(statement.isDefinition() && inPkg)
					{
						topLevelDefs.add(statement);
					}
				}
				transferDefinitions(plug.unit.topLevelDefinitions, topLevelDefs);
				checkForFileNameErrors(plug);
			}
			plug.node = programNode;
			// clear the node factory state left over from this parse
			plug.context.getNodeFactory().pkg_defs.clear();
			plug.context.getNodeFactory().compound_names.clear();
			
			if(plug.isSwcPlug == false)
			{
				// While extensions run, errors are routed to this plug's handler through the main
				// handler's proxy. The proxy is reset to null afterward.
				mainplug.handler.proxyHandler = plug.handler;
				for(int i1 = 0, length = compilerExtensions.size(); i1 < length; i1++)
				{
					// The error count is checked before each extension, so once one extension adds
					// errors, the later ones are skipped for this plug.
					if(plug.context.errorCount() == 0)
					{
						try
						{
							compilerExtensions.get(i1).parse1(plug.unit, typeTable);
						}
						catch(Throwable th)
						{
							// Exceptions thrown by extensions are swallowed. They are printed only
							// when flashConfigDir is set.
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
		// The second pass starts only after every plug in the range has gone through parse1, so
		// parse2 can see what parse1 produced for all of them.
		for (int i = start; i < end; ++i)
		{
			AuthCompilerPlug plug = (AuthCompilerPlug)plugs.get(i);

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

	/**
	 * A missing attribute list counts as not private.
	 */
	private static boolean isNotPrivate(AttributeListNode attrs)
	{
		int length = attrs == null ? 0 : attrs.items.size();
		for (int i = 0; i < length; ++i)
		{
			Node attr = (Node)attrs.items.get(i);
			if (attr != null && attr.hasAttribute("private"))
				return false;
		}
		return true;
	}

	/**
	 * Joins the package identifiers with dots. A null package gives "", which is the unnamed
	 * package.
	 */
	private static String getPackageDefinition(PackageDefinitionNode pkgdef)
	{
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

	/**
	 * Converts collected definition nodes to QNames, skipping private ones. Config namespaces are
	 * also left out. Node types not handled here are ignored.
	 */
	private static void transferDefinitions(Collection output, List input)
	{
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
	 * Only runs for a user-supplied class file that has no errors and no ABC bytes. The file must
	 * define exactly one public top-level definition, whose package and name match plug.classname.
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
		// With two or more definitions, only the first two, in the list's iteration order, are
		// named in error 5006.
		if (length > 1)
		{
			Iterator iterator = definitions.iterator();
			String[] strings = new String[2];
			for (int i = 0; i < strings.length; ++i)
			{
				strings[i] = Util.colonClassnameToDotClassname(((QName)iterator.next()).toString());
			}
			packagePlug.handler.authError(5006, strings[0], strings[1]);
		}
		else if (length < 1)
		{
			// Avoid double-pitching this error if we had a compiler error
			if (contextStatics.errCount == 0)
				packagePlug.handler.authError(5007, "", ""); // couldn't find a class in this filename
		}
		else
		{
			QName qname = (QName)definitions.iterator().next();
			// For classname "a.b.C", the expected package is "a.b" and the expected class is "C".
			// Each mismatch is reported separately.
			int index = packagePlug.classname.lastIndexOf('.');
			String packageName = index >= 0 ? packagePlug.classname.substring(0, index) : "";
			String className = index >= 0 ? packagePlug.classname.substring(index + 1) : packagePlug.classname;
			if (!packageName.equals(qname.getNamespace()))
				packagePlug.handler.authError(5001, qname.getNamespace(), packagePlug.filename);
			if (!className.equals(qname.getLocalPart()))
				packagePlug.handler.authError(5008, qname.getLocalPart(), packagePlug.filename);
		}
	}

	/**
	 * The type keys are compared with ==, so callers must pass the literals "i", "n", "s" or "e".
	 * Any other value returns null.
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
		addDependency(holder.depPlug, holder.defPlug, holder.depType, holder.fullname, depExists, dependencies);
	}

	/**
	 * Self-dependencies are dropped. A pair already in depExists is not added to dependencies
	 * again, but it is still recorded in dependencyGraph.
	 */
	private static void addDependency(AuthCompilerPlug depPlug, AuthCompilerPlug defPlug, String type, String fullname, Set<GlobalDependencies.Pair> depExists, Set<GlobalDependencies.Pair> dependencies)
	{
			if(depPlug == defPlug)
				return;

			GlobalDependencies.Pair key = new GlobalDependencies.Pair(depPlug, defPlug);
			if (!depExists.contains(key))
				dependencies.add(key);

			dependencyGraph.addDependency(key.depPlug, key.defPlug, fullname);

		// Only inheritance dependencies ("i") also become edges in the inheritance graph.
		if (type == "i")
		{
			inheritanceGraph.addDependency(key.depPlug, key.defPlug, fullname);
		}

				// register the dependency with the swc being exported
				if (swcForExport != null && fullname.length() > 0)
		{
					// Records the name in the dependent plug's set for this type, but only while a
					// SWC is being exported and the name is not empty.
					getPlugSetForType(depPlug, type).add(new QName(fullname));
		}
	}

	private static boolean showedSwcDefNotFoundError = false;

	static class TempDependencyHolder
	{
		AuthCompilerPlug depPlug, defPlug;
		String depType, fullname;

		public TempDependencyHolder(AuthCompilerPlug dep, AuthCompilerPlug def, String type, String full)
		{
			depPlug = dep;
			defPlug = def;
			depType = type;
			fullname = full;
		}
	}

	/**
	 * Copies the SWC's recorded dependency names of one type into the plug's matching set. It does
	 * nothing when the SWC has no iterator for that type.
	 */
	private static void addDeps(AuthCompilerPlug packagePlug, SwcDependencySet swcDeps, String depType)
	{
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
		if (packagePlug.context.errorCount() > 0)
			return;

		try
		{
			String tracer = depType;
			// abcDependenciesResolved starts out null. The NullPointerException is what creates
			// the map on the first call.
			if(packagePlug.abcDependenciesResolved.get(tracer) != null)
				return; // A class might be resolved to by several package plugs, so we only need to do this once
		}
		catch(NullPointerException npex)
		{
			packagePlug.abcDependenciesResolved = new HashMap<String, String>(4);
		}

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

			// Every namespace candidate is tried in order, and the first plug found wins.
			// MultiName entries are removed from the set once handled, whether or not they
			// resolved.
			if(nextName instanceof MultiName)
			{
				MultiName mname = (MultiName)nextName;
				String[] candidateNamespaces = mname.getNamespace();
				String localName = mname.getLocalPart();
				int i, length = candidateNamespaces.length;

				for (i = 0; i < length; ++i)
				{
					// The lookup key joins with ":", for example "a.b:C". The RSL and mx checks
					// below join with "." instead, for example "a.b.C".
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

		// Dependencies are added only after the loop, because addDependency can add to the plug's
		// name set that nameIter is still walking.
		for(TempDependencyHolder nextDep : tempDependencies)
		{
			addDependency(nextDep, depExists, dependencies);
		}

	}

	private static void resolveDependenciesForNode(AuthCompilerPlug packagePlug, Set<ReferenceValue> nameRefs, String depType, Set<GlobalDependencies.Pair> depExists, Set<GlobalDependencies.Pair> dependencies) throws Throwable
	{
		// A name can be referenced many times but produces only one dependency per full name for
		// each call.
		Set<String> resolvedFullNames = new HashSet<String>(nameRefs.size());

		for (ReferenceValue nextNameRef : nameRefs)
		{
			Namespaces namespaces = nextNameRef.getImmutableNamespaces();
			AuthCompilerPlug defPlug = null;
			macromedia.asc.semantics.QName val = null;
			int i, length = namespaces != null ? namespaces.size() : 0;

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
					// Only NamespaceValue candidates can be mapped to a dotted RSL name. Other
					// namespace objects are skipped.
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
		// The references are consumed here, so a later call with the same set has nothing left to
		// resolve.
		nameRefs.clear();
		return;
	}
}
