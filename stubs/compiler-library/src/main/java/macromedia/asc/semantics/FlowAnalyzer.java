// Stand-in for macromedia.asc.semantics.FlowAnalyzer of the external ActionScript compiler library:
// the flow analysis of a program. The first pass (state 1 to 2) gives the program its frame, a
// class frame and builder to each class, records the names the program defines, and collects the
// names it uses but does not define into the ProgramNode's unresolved sets. The second pass (state
// 2 to 3), run once the frames of the programs it depends on were inherited, links each class
// builder to the builder of its base class.
package macromedia.asc.semantics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import macromedia.asc.embedding.avmplus.ClassBuilder;
import macromedia.asc.embedding.avmplus.GlobalBuilder;
import macromedia.asc.parser.AttributeListNode;
import macromedia.asc.parser.BinaryProgramNode;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.ExpressionStatementNode;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.IdentifierNode;
import macromedia.asc.parser.ImportDirectiveNode;
import macromedia.asc.parser.LiteralStringNode;
import macromedia.asc.parser.MemberExpressionNode;
import macromedia.asc.parser.NamespaceDefinitionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.PackageDefinitionNode;
import macromedia.asc.parser.ParameterNode;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.Tokens;
import macromedia.asc.parser.UseDirectiveNode;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.util.Context;
import macromedia.asc.util.Names;
import macromedia.asc.util.Namespaces;

/**
 * Reads the names and types a statement uses from the lists each ExpressionStatementNode already
 * carries, instead of walking expression trees. The FlowGraphEmitter kept in emitter is only
 * stored and never called, so no control-flow graph is built, whereas the library's FlowAnalyzer
 * uses that emitter to build the flow graph of the code it analyzes.
 */
public class FlowAnalyzer extends flash.swf.tools.as3.EvaluatorAdapter
{
	private final FlowGraphEmitter emitter;

	public FlowAnalyzer(FlowGraphEmitter emitter)
	{
		this.emitter = emitter;
	}

	public Value evaluate(Context cx, ProgramNode node)
	{
		if (node.state == 1)
		{
			node.frame = cx.scope() != null ? cx.scope() : new ObjectValue(cx, new GlobalBuilder(), null);
			if (node instanceof BinaryProgramNode)
				defineBinary(cx, (BinaryProgramNode)node);
			else
				define(cx, node);
			node.state = 2;
		}
		else if (node.state == 2)
		{
			linkBases(cx, node);
			node.state = 3;
		}
		return null;
	}

	/** Copies the definitions visible in one program's frame into another's. */
	public static void inheritContextSlots(ObjectValue from, ObjectValue to, Builder builder, Context cx)
	{
		if (from == to)
			return;
		for (Map.Entry<String, ObjectValue> e : from.slots.entrySet())
			if (!to.slots.containsKey(e.getKey()))
				to.slots.put(e.getKey(), e.getValue());
	}

	/** The key of a definition in a frame: the namespace (name and kind) and the name. */
	public static String slotKey(ObjectValue ns, String name)
	{
		int kind = ns instanceof NamespaceValue ? ((NamespaceValue)ns).getNamespaceKind() : 0;
		return kind + "|" + (ns == null ? "" : ns.name) + "|" + name;
	}

	/**
	 * The namespaces an unqualified name used in a package may be found in: a single-name import of
	 * it, the package (public, then internal), the wildcard imports, the unnamed package.
	 */
	public static Namespaces namespacesFor(Context cx, String name, String pkg, List<ImportDirectiveNode> imports)
	{
		Namespaces ns = new Namespaces();
		for (ImportDirectiveNode imp : imports)
			if (imp.definition.equals(name))
				ns.add(cx.getNamespace(imp.packageName));
		ns.add(cx.getNamespace(pkg));
		if (pkg.length() > 0)
			ns.add(cx.getNamespace(pkg, NamespaceValue.NS_INTERNAL));
		for (ImportDirectiveNode imp : imports)
			if (imp.definition.equals("*") && !ns.contains(cx.getNamespace(imp.packageName)))
				ns.add(cx.getNamespace(imp.packageName));
		if (!ns.contains(cx.getNamespace("")))
			ns.add(cx.getNamespace(""));
		return ns;
	}

	/** The object a reference names in a frame, or null. */
	public static ObjectValue lookup(ObjectValue frame, ReferenceValue ref)
	{
		if (frame == null || ref == null)
			return null;
		for (ObjectValue ns : ref.namespaces)
		{
			ObjectValue v = frame.slots.get(slotKey(ns, ref.name));
			if (v != null)
				return v;
		}
		return null;
	}

	private static ObjectValue namespaceOf(Context cx, AttributeListNode attrs, String pkg, String className)
	{
		if (attrs != null && attrs.hasAttribute("public"))
			return cx.getNamespace(pkg);
		if (attrs != null && attrs.hasAttribute("private"))
			return cx.getNamespace(className == null ? pkg + "$private" : pkg + ":" + className, NamespaceValue.NS_PRIVATE);
		if (attrs != null && attrs.hasAttribute("protected"))
			return cx.getNamespace(pkg + ":" + className, NamespaceValue.NS_PROTECTED);
		return cx.getNamespace(pkg, NamespaceValue.NS_INTERNAL);
	}

	private static void put(ObjectValue frame, ObjectValue ns, String name, ObjectValue value, int kind)
	{
		frame.slots.put(slotKey(ns, name), value);
		frame.builder.getNames().put(name, ns, kind);
	}

	// ---- first pass over source

	private void define(Context cx, ProgramNode node)
	{
		ObjectValue frame = node.frame;
		List<Node> items = node.statements == null ? new ArrayList<Node>() : node.statements.items;
		String pkg = "";
		boolean inPkg = false;
		List<ImportDirectiveNode> imports = new ArrayList<ImportDirectiveNode>();
		List<ImportDirectiveNode> outerImports = imports;
		Set<String> defined = new HashSet<String>();

		// definitions first, so uses of later definitions count as resolved
		for (Node n : items)
		{
			if (n instanceof PackageDefinitionNode)
			{
				inPkg = !inPkg;
				pkg = inPkg ? ((PackageDefinitionNode)n).name.id.toIdentifierString() : "";
				continue;
			}
			if (n instanceof ClassDefinitionNode)
			{
				ClassDefinitionNode c = (ClassDefinitionNode)n;
				ObjectValue ns = namespaceOf(cx, c.attrs, pkg, null);
				ObjectValue publicNs = cx.getNamespace(pkg);
				c.cframe = new ObjectValue(cx, new ClassBuilder(new QName(publicNs, c.name.name)), null);
				c.cframe.name = c.name.name;
				put(frame, ns, c.name.name, c.cframe, Names.METHOD_NAMES);
				defined.add(c.name.name);
			}
			else if (n instanceof FunctionDefinitionNode)
			{
				FunctionDefinitionNode f = (FunctionDefinitionNode)n;
				ObjectValue v = new ObjectValue(f.name.identifier.name);
				int kind = f.name.kind == Tokens.GET_TOKEN ? Names.GET_NAMES : f.name.kind == Tokens.SET_TOKEN ? Names.SET_NAMES : Names.METHOD_NAMES;
				put(frame, namespaceOf(cx, f.attrs, pkg, null), f.name.identifier.name, v, kind);
				defined.add(f.name.identifier.name);
			}
			else if (n instanceof VariableDefinitionNode)
			{
				VariableDefinitionNode v = (VariableDefinitionNode)n;
				for (Node b : v.list.items)
				{
					String name = ((VariableBindingNode)b).variable.identifier.name;
					put(frame, namespaceOf(cx, v.attrs, pkg, null), name, new ObjectValue(name), Names.GET_NAMES);
					defined.add(name);
				}
			}
			else if (n instanceof NamespaceDefinitionNode)
			{
				NamespaceDefinitionNode d = (NamespaceDefinitionNode)n;
				put(frame, namespaceOf(cx, d.attrs, pkg, null), d.name.name, new NamespaceValue(d.name.name, NamespaceValue.NS_USER), Names.GET_NAMES);
				defined.add(d.name.name);
			}
		}

		// then the names used
		inPkg = false;
		pkg = "";
		for (Node n : items)
		{
			if (n instanceof PackageDefinitionNode)
			{
				inPkg = !inPkg;
				pkg = inPkg ? ((PackageDefinitionNode)n).name.id.toIdentifierString() : "";
				imports = inPkg ? new ArrayList<ImportDirectiveNode>() : outerImports;
				continue;
			}
			if (n instanceof ImportDirectiveNode)
			{
				ImportDirectiveNode imp = (ImportDirectiveNode)n;
				imports.add(imp);
				if (imp.definition.equals("*"))
					node.package_unresolved.add(new ReferenceValue(imp.packageName, null));
				else
				{
					Namespaces ns = new Namespaces();
					ns.add(cx.getNamespace(imp.packageName));
					node.import_def_unresolved.add(new ReferenceValue(imp.definition, ns));
				}
				continue;
			}
			if (n instanceof ClassDefinitionNode)
			{
				ClassDefinitionNode c = (ClassDefinitionNode)n;
				Set<String> members = new HashSet<String>(defined);
				for (Node m : c.instanceinits)
					memberName(m, members);
				for (Node m : c.statements.items)
					memberName(m, members);
				if (c.baseclass instanceof MemberExpressionNode)
					unresolved(node.fa_unresolved, ((MemberExpressionNode)c.baseclass).ref, frame);
				if (c.interfaces != null)
					for (Node i : c.interfaces.items)
						if (i instanceof MemberExpressionNode)
							unresolved(node.fa_unresolved, ((MemberExpressionNode)i).ref, frame);
				namespaceAttributes(cx, node, c.attrs, pkg, imports, members);
				for (Node m : c.instanceinits)
					uses(cx, node, m, pkg, imports, members);
				for (Node m : c.statements.items)
					uses(cx, node, m, pkg, imports, members);
			}
			else
				uses(cx, node, n, pkg, imports, defined);
		}
	}

	private static void memberName(Node m, Set<String> names)
	{
		if (m instanceof FunctionDefinitionNode)
			names.add(((FunctionDefinitionNode)m).name.identifier.name);
		else if (m instanceof VariableDefinitionNode)
			for (Node b : ((VariableDefinitionNode)m).list.items)
				names.add(((VariableBindingNode)b).variable.identifier.name);
		else if (m instanceof NamespaceDefinitionNode)
			names.add(((NamespaceDefinitionNode)m).name.name);
	}

	private static void unresolved(Set<ReferenceValue> set, ReferenceValue ref, ObjectValue frame)
	{
		if (ref != null && !ref.namespaces.isEmpty() && lookup(frame, ref) == null)
			set.add(ref);
	}

	private void namespaceAttributes(Context cx, ProgramNode node, AttributeListNode attrs, String pkg, List<ImportDirectiveNode> imports, Set<String> defined)
	{
		if (attrs == null)
			return;
		for (Node a : attrs.items)
		{
			String name = ((IdentifierNode)a).name;
			if (!isReserved(name) && !defined.contains(name))
				node.ns_unresolved.add(new ReferenceValue(name, namespacesFor(cx, name, pkg, imports)));
		}
	}

	private static boolean isReserved(String attr)
	{
		return attr.equals("public") || attr.equals("private") || attr.equals("protected") || attr.equals("internal")
			|| attr.equals("static") || attr.equals("final") || attr.equals("override") || attr.equals("dynamic")
			|| attr.equals("native") || attr.equals("prototype");
	}

	/** Records the names a definition or statement uses that the program does not define. */
	private void uses(Context cx, ProgramNode node, Node n, String pkg, List<ImportDirectiveNode> imports, Set<String> defined)
	{
		ObjectValue frame = node.frame;
		if (n instanceof FunctionDefinitionNode)
		{
			FunctionDefinitionNode f = (FunctionDefinitionNode)n;
			namespaceAttributes(cx, node, f.attrs, pkg, imports, defined);
			if (f.fexpr.signature.parameter != null)
				for (ParameterNode p : f.fexpr.signature.parameter.items)
					if (p.type instanceof MemberExpressionNode)
						type(node.ce_unresolved, (MemberExpressionNode)p.type, frame);
			if (f.fexpr.signature.result instanceof MemberExpressionNode)
				type(node.ce_unresolved, (MemberExpressionNode)f.fexpr.signature.result, frame);
			if (f.fexpr.body != null)
				for (Node s : f.fexpr.body.items)
					statementUses(cx, node, (ExpressionStatementNode)s, pkg, imports, defined);
		}
		else if (n instanceof VariableDefinitionNode)
		{
			VariableDefinitionNode v = (VariableDefinitionNode)n;
			namespaceAttributes(cx, node, v.attrs, pkg, imports, defined);
			for (Node b : v.list.items)
			{
				VariableBindingNode binding = (VariableBindingNode)b;
				if (binding.variable.type instanceof MemberExpressionNode)
					type(node.ce_unresolved, (MemberExpressionNode)binding.variable.type, frame);
				if (binding.initializer instanceof ExpressionStatementNode)
					statementUses(cx, node, (ExpressionStatementNode)binding.initializer, pkg, imports, defined);
				else if (binding.initializer instanceof MemberExpressionNode)
					expression(cx, node, (MemberExpressionNode)binding.initializer, pkg, imports, defined);
			}
		}
		else if (n instanceof NamespaceDefinitionNode)
			namespaceAttributes(cx, node, ((NamespaceDefinitionNode)n).attrs, pkg, imports, defined);
		else if (n instanceof UseDirectiveNode)
		{
			MemberExpressionNode m = ((UseDirectiveNode)n).namespace;
			if (m.ref.namespaces.isEmpty() && !defined.contains(m.ref.name))
				node.ns_unresolved.add(new ReferenceValue(m.ref.name, namespacesFor(cx, m.ref.name, pkg, imports)));
			else if (!m.ref.namespaces.isEmpty())
				node.ns_unresolved.add(m.ref);
		}
		else if (n instanceof ExpressionStatementNode)
			statementUses(cx, node, (ExpressionStatementNode)n, pkg, imports, defined);
	}

	private static void type(Set<ReferenceValue> set, MemberExpressionNode type, ObjectValue frame)
	{
		if (type.ref != null && !type.ref.name.equals("*") && !type.ref.name.equals("void"))
			unresolved(set, type.ref, frame);
	}

	private void expression(Context cx, ProgramNode node, MemberExpressionNode m, String pkg, List<ImportDirectiveNode> imports, Set<String> defined)
	{
		if (m.ref == null || m.ref.namespaces.isEmpty())
			return;
		if (m.base == null && defined.contains(m.ref.name))
			return;
		unresolved(node.rt_unresolved, m.ref, node.frame);
	}

	private void statementUses(Context cx, ProgramNode node, ExpressionStatementNode s, String pkg, List<ImportDirectiveNode> imports, Set<String> defined)
	{
		for (String name : s.names)
			if (!defined.contains(name) && !name.equals("this") && !name.equals("super"))
				unresolved(node.rt_unresolved, new ReferenceValue(name, namespacesFor(cx, name, pkg, imports)), node.frame);
		for (String type : s.types)
		{
			int dot = type.lastIndexOf('.');
			String local = type.substring(dot + 1);
			if (dot < 0 && defined.contains(local))
				continue;
			Namespaces ns;
			if (dot < 0)
				ns = namespacesFor(cx, local, pkg, imports);
			else
			{
				ns = new Namespaces();
				ns.add(cx.getNamespace(type.substring(0, dot)));
			}
			unresolved(node.body_unresolved, new ReferenceValue(local, ns), node.frame);
		}
	}

	// ---- first pass over ABC

	private void defineBinary(Context cx, BinaryProgramNode node)
	{
		ObjectValue frame = node.frame;
		for (ClassDefinitionNode c : node.clsdefs)
		{
			ObjectValue ns = c.ref != null && c.ref.namespaces.size() > 0 ? c.ref.namespaces.get(0) : cx.getNamespace("");
			ObjectValue publicNs = cx.getNamespace(ns.name);
			c.cframe = new ObjectValue(cx, new ClassBuilder(new QName(publicNs, c.name.name)), null);
			c.cframe.name = c.name.name;
			put(frame, publicNs, c.name.name, c.cframe, Names.METHOD_NAMES);
		}
		for (QName q : node.toplevelDefinitions)
			if (!frame.slots.containsKey(slotKey(cx.getNamespace(q.ns.name), q.name)))
				put(frame, cx.getNamespace(q.ns.name), q.name, new ObjectValue(q.name), Names.GET_NAMES);
	}

	// ---- second pass

	private void linkBases(Context cx, ProgramNode node)
	{
		for (ClassDefinitionNode c : node.clsdefs)
		{
			if (c.cframe == null || !(c.cframe.builder instanceof ClassBuilder))
				continue;
			ClassBuilder cb = (ClassBuilder)c.cframe.builder;
			ReferenceValue base = null;
			if (c.baseclass instanceof MemberExpressionNode)
				base = ((MemberExpressionNode)c.baseclass).ref;
			else if (c.baseclass instanceof LiteralStringNode)
			{
				String name = ((LiteralStringNode)c.baseclass).value;
				int colon = name.lastIndexOf(':');
				Namespaces ns = new Namespaces();
				ns.add(cx.getNamespace(colon < 0 ? "" : name.substring(0, colon)));
				base = new ReferenceValue(name.substring(colon + 1), ns);
			}
			if (base == null)
				continue;
			ObjectValue baseFrame = lookup(node.frame, base);
			if (baseFrame != null && baseFrame.builder instanceof ClassBuilder)
				cb.basebui = baseFrame.builder;
			else if (!(node instanceof BinaryProgramNode))
				cx.error(c.baseclass.pos(), "The definition of base class " + base.name + " was not found.", 1017);
			if (!(node instanceof BinaryProgramNode) && c.interfaces != null)
				for (Node i : c.interfaces.items)
					if (i instanceof MemberExpressionNode)
					{
						ReferenceValue ref = ((MemberExpressionNode)i).ref;
						if (lookup(node.frame, ref) == null)
							cx.error(i.pos(), "Interface " + ref.name + " was not found.", 1045);
					}
		}
	}
}
