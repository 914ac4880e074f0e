// Stand-in for macromedia.asc.embedding.avmplus.ActionBlockEmitter of the external ActionScript
// compiler library: writes the definitions of a program as an ABC block in the public AVM2 format
// (version 46.16): the constant pool, one method_info per function with its signature (parameter
// types, defaults and names, result type), the metadata, instance and class info with their traits,
// one script whose init creates the classes, and minimal method bodies.
package macromedia.asc.embedding.avmplus;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import macromedia.asc.parser.AttributeListNode;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.IdentifierNode;
import macromedia.asc.parser.LiteralBooleanNode;
import macromedia.asc.parser.LiteralNullNode;
import macromedia.asc.parser.LiteralNumberNode;
import macromedia.asc.parser.LiteralStringNode;
import macromedia.asc.parser.MemberExpressionNode;
import macromedia.asc.parser.MetaDataEvaluator;
import macromedia.asc.parser.MetaDataNode;
import macromedia.asc.parser.NamespaceDefinitionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.PackageDefinitionNode;
import macromedia.asc.parser.ParameterNode;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.StatementListNode;
import macromedia.asc.parser.Tokens;
import macromedia.asc.parser.UnaryExpressionNode;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.semantics.Builder;
import macromedia.asc.semantics.FlowAnalyzer;
import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.QName;
import macromedia.asc.semantics.ReferenceValue;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.ByteList;
import macromedia.asc.util.Context;
import macromedia.asc.util.StringPrintWriter;

public class ActionBlockEmitter
{
	// namespace kinds
	static final int NS = 0x08, PACKAGE_NS = 0x16, PACKAGE_INTERNAL_NS = 0x17, PROTECTED_NS = 0x18, PRIVATE_NS = 0x05;
	// trait kinds and attributes
	static final int SLOT = 0, METHOD = 1, GETTER = 2, SETTER = 3, CLASS = 4, CONST = 6;
	static final int ATTR_FINAL = 0x10, ATTR_OVERRIDE = 0x20, ATTR_METADATA = 0x40;
	// value kinds of defaults
	static final int V_UTF8 = 0x01, V_INT = 0x03, V_DOUBLE = 0x06, V_FALSE = 0x0A, V_TRUE = 0x0B, V_NULL = 0x0C;

	private final Context cx;
	private final String name;
	private final boolean debug;
	private final List<ProgramNode> programs = new ArrayList<ProgramNode>();

	public ActionBlockEmitter(Context cx, String name)
	{
		this(cx, name, null, null, false, false, false, false);
	}

	/**
	 * This stub ignores the header and code writers and the line-number, byte and flow flags, so
	 * no listing is produced, unlike the library, which can print what it emits into those
	 * writers.
	 */
	public ActionBlockEmitter(Context cx, String name, StringPrintWriter header, StringPrintWriter code, boolean showLineNumbers, boolean showBytes, boolean showFlow, boolean emitDebugInfo)
	{
		this.cx = cx;
		this.name = name;
		this.debug = emitDebugInfo;
	}

	/** A program whose definitions the next emit writes (called by the code generator). */
	public void addProgram(ProgramNode program)
	{
		programs.add(program);
	}

	/** Appends the ABC block of the programs given since the last emit. */
	public void emit(ByteList bytes)
	{
		Writer w = new Writer();
		for (ProgramNode p : programs)
			w.program(p);
		programs.clear();
		bytes.addAll(w.toBytes());
	}

	// ---- byte output

	static class Out
	{
		final ByteArrayOutputStream b = new ByteArrayOutputStream();

		void u8(int v)
		{
			b.write(v);
		}

		void u16(int v)
		{
			b.write(v & 0xff);
			b.write((v >> 8) & 0xff);
		}

		void u30(long v)
		{
			v &= 0xffffffffL;
			do
			{
				int bits = (int)(v & 0x7f);
				v >>>= 7;
				b.write(v != 0 ? bits | 0x80 : bits);
			}
			while (v != 0);
		}

		void d64(double d)
		{
			long l = Double.doubleToLongBits(d);
			for (int i = 0; i < 8; i++)
				b.write((int)(l >>> (8 * i)) & 0xff);
		}

		void bytes(byte[] a)
		{
			b.write(a, 0, a.length);
		}
	}

	static class MethodInfo
	{
		int[] paramTypes = new int[0];
		int returnType;
		int name;
		int flags;
		int[][] options = new int[0][];
		int[] paramNames = new int[0];
		boolean hasBody = true;
		int scopeDepth;
		byte[] code;
		int maxStack = 1;
	}

	static class Trait
	{
		int name;
		int kind;
		int attrs;
		int slotOrDisp;
		int index;
		int type;
		int vindex;
		int vkind;
		List<Integer> metadata = new ArrayList<Integer>();
	}

	static class Instance
	{
		int name;
		int superName;
		int flags;
		int protectedNs;
		List<Integer> interfaces = new ArrayList<Integer>();
		int iinit;
		int cinit;
		List<Trait> itraits = new ArrayList<Trait>();
		List<Trait> ctraits = new ArrayList<Trait>();
		List<Integer> bases = new ArrayList<Integer>();
	}

	/** Builds the pools and tables of one ABC block. */
	class Writer
	{
		final Map<Integer, Integer> ints = new LinkedHashMap<Integer, Integer>();
		final Map<Double, Integer> doubles = new LinkedHashMap<Double, Integer>();
		final Map<String, Integer> strings = new LinkedHashMap<String, Integer>();
		final Map<String, Integer> namespaces = new LinkedHashMap<String, Integer>();
		final List<int[]> nsList = new ArrayList<int[]>();
		final Map<String, Integer> multinames = new LinkedHashMap<String, Integer>();
		final List<int[]> mnList = new ArrayList<int[]>();
		final List<MethodInfo> methods = new ArrayList<MethodInfo>();
		final List<int[]> metadata = new ArrayList<int[]>();
		final Map<String, Integer> metadataIndex = new HashMap<String, Integer>();
		final List<Instance> classes = new ArrayList<Instance>();
		final List<Trait> scriptTraits = new ArrayList<Trait>();
		String pkg = "";
		String file = "";

		int string(String s)
		{
			Integer i = strings.get(s);
			if (i == null)
				strings.put(s, i = strings.size() + 1);
			return i;
		}

		int integer(int v)
		{
			Integer i = ints.get(v);
			if (i == null)
				ints.put(v, i = ints.size() + 1);
			return i;
		}

		int dbl(double v)
		{
			Integer i = doubles.get(v);
			if (i == null)
				doubles.put(v, i = doubles.size() + 1);
			return i;
		}

		int namespace(int kind, String uri)
		{
			String key = kind + ":" + uri;
			Integer i = namespaces.get(key);
			if (i == null)
			{
				nsList.add(new int[] {kind, string(uri)});
				namespaces.put(key, i = nsList.size());
			}
			return i;
		}

		int qname(int ns, String local)
		{
			String key = ns + ":" + local;
			Integer i = multinames.get(key);
			if (i == null)
			{
				mnList.add(new int[] {0x07, ns, string(local)});
				multinames.put(key, i = mnList.size());
			}
			return i;
		}

		/** The QName of a type as written ("*" and an absent type give 0, the any type). */
		int type(Node typeNode, ObjectValue frame)
		{
			if (!(typeNode instanceof MemberExpressionNode) || ((MemberExpressionNode)typeNode).ref == null)
				return 0;
			return type(((MemberExpressionNode)typeNode).ref, frame);
		}

		int type(ReferenceValue ref, ObjectValue frame)
		{
			if (ref.name.equals("*"))
				return 0;
			if (ref.name.equals("void"))
				return qname(namespace(PACKAGE_NS, ""), "void");
			return qname(namespace(PACKAGE_NS, typeNamespace(ref, frame)), ref.name);
		}

		/** The package a type reference resolves to: where a visible program defines it, else the first candidate. */
		String typeNamespace(ReferenceValue ref, ObjectValue frame)
		{
			for (ObjectValue ns : ref.namespaces)
				if (frame != null && FlowAnalyzer.lookup(frame, singleton(ref.name, ns)) != null)
					return ns.name;
			if (ref.namespaces.isEmpty())
				return "";
			return ref.namespaces.get(0).name;
		}

		ReferenceValue singleton(String name, ObjectValue ns)
		{
			macromedia.asc.util.Namespaces list = new macromedia.asc.util.Namespaces();
			list.add(ns);
			return new ReferenceValue(name, list);
		}

		/** The namespace of a definition from its attributes. */
		int definitionNamespace(AttributeListNode attrs, String className, boolean member)
		{
			if (attrs != null)
			{
				if (attrs.hasAttribute("public"))
					return namespace(PACKAGE_NS, member ? "" : pkg);
				if (attrs.hasAttribute("private"))
					return namespace(PRIVATE_NS, className == null ? file : pkg.length() == 0 ? className : pkg + ":" + className);
				if (attrs.hasAttribute("protected"))
					return namespace(PROTECTED_NS, pkg.length() == 0 ? className : pkg + ":" + className);
				for (Node a : attrs.items)
				{
					String n = ((IdentifierNode)a).name;
					if (!n.equals("internal") && !n.equals("static") && !n.equals("final") && !n.equals("override")
						&& !n.equals("dynamic") && !n.equals("native") && !n.equals("prototype"))
						return namespace(NS, n);
				}
			}
			return namespace(PACKAGE_INTERNAL_NS, pkg);
		}

		int metadata(MetaDataNode m)
		{
			if (m.id == null)
				MetaDataEvaluator.parse(m);
			List<Integer> keys = new ArrayList<Integer>();
			List<Integer> values = new ArrayList<Integer>();
			for (Value v : m.values)
			{
				if (v instanceof MetaDataEvaluator.KeyValuePair)
				{
					keys.add(string(((MetaDataEvaluator.KeyValuePair)v).key));
					values.add(string(((MetaDataEvaluator.KeyValuePair)v).obj));
				}
				else if (v instanceof MetaDataEvaluator.KeylessValue)
				{
					keys.add(0);
					values.add(string(((MetaDataEvaluator.KeylessValue)v).obj));
				}
			}
			return metadata(string(m.id), keys, values);
		}

		int metadata(int name, List<Integer> keys, List<Integer> values)
		{
			int[] entry = new int[2 + 2 * keys.size()];
			entry[0] = name;
			entry[1] = keys.size();
			for (int i = 0; i < keys.size(); i++)
			{
				entry[2 + i] = keys.get(i);
				entry[2 + keys.size() + i] = values.get(i);
			}
			String key = java.util.Arrays.toString(entry);
			Integer i = metadataIndex.get(key);
			if (i == null)
			{
				metadata.add(entry);
				metadataIndex.put(key, i = metadata.size() - 1);
			}
			return i;
		}

		void addMetadata(Trait t, StatementListNode meta, Node def)
		{
			if (meta != null)
				for (Node m : meta.items)
					t.metadata.add(metadata((MetaDataNode)m));
			if (debug && def.pos() >= 0)
			{
				// where the definition is, for going to it from the compiled form
				List<Integer> keys = new ArrayList<Integer>();
				List<Integer> values = new ArrayList<Integer>();
				keys.add(string("file"));
				values.add(string(file));
				keys.add(string("pos"));
				values.add(string(String.valueOf(def.pos())));
				t.metadata.add(metadata(string("__go_to_definition_help"), keys, values));
			}
			if (!t.metadata.isEmpty())
				t.attrs |= ATTR_METADATA;
		}

		int method(FunctionDefinitionNode f, String methodName, ObjectValue frame, boolean hasBody, byte[] code, int scopeDepth)
		{
			MethodInfo m = new MethodInfo();
			m.name = string(methodName);
			List<ParameterNode> params = f == null || f.fexpr.signature.parameter == null ? new ArrayList<ParameterNode>() : f.fexpr.signature.parameter.items;
			List<Integer> types = new ArrayList<Integer>();
			List<Integer> names = new ArrayList<Integer>();
			List<int[]> options = new ArrayList<int[]>();
			for (ParameterNode p : params)
			{
				if (p.rest)
				{
					m.flags |= 0x04;
					continue;
				}
				types.add(type(p.type, frame));
				names.add(string(p.identifier.name));
				if (p.init != null)
					options.add(value(p.init));
				else if (!options.isEmpty())
					options.add(new int[] {0, 0});
			}
			m.paramTypes = types.stream().mapToInt(Integer::intValue).toArray();
			m.paramNames = names.stream().mapToInt(Integer::intValue).toArray();
			m.options = options.toArray(new int[options.size()][]);
			if (!options.isEmpty())
				m.flags |= 0x08;
			if (!names.isEmpty())
				m.flags |= 0x80;
			m.returnType = f == null ? 0 : type(f.fexpr.signature.result, frame);
			m.hasBody = hasBody;
			m.code = code;
			m.scopeDepth = scopeDepth;
			methods.add(m);
			return methods.size() - 1;
		}

		/** A default value as (index, kind). */
		int[] value(Node n)
		{
			boolean negative = false;
			if (n instanceof UnaryExpressionNode && ((UnaryExpressionNode)n).op.equals("-"))
			{
				negative = true;
				n = ((UnaryExpressionNode)n).expr;
			}
			if (n instanceof LiteralNumberNode)
			{
				String s = ((LiteralNumberNode)n).value;
				double d;
				try
				{
					d = s.startsWith("0x") || s.startsWith("0X") ? Long.parseLong(s.substring(2), 16) : Double.parseDouble(s);
				}
				catch (NumberFormatException e)
				{
					d = Double.NaN;
				}
				if (negative)
					d = -d;
				if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE && !(d == 0 && negative))
					return new int[] {integer((int)d), V_INT};
				return new int[] {dbl(d), V_DOUBLE};
			}
			if (n instanceof LiteralStringNode)
				return new int[] {string(((LiteralStringNode)n).value), V_UTF8};
			if (n instanceof LiteralBooleanNode)
				return new int[] {((LiteralBooleanNode)n).value ? V_TRUE : V_FALSE, ((LiteralBooleanNode)n).value ? V_TRUE : V_FALSE};
			if (n instanceof LiteralNullNode)
				return new int[] {V_NULL, V_NULL};
			return new int[] {0, 0};
		}

		/** getlocal0; pushscope; [getlocal0; constructsuper 0;] returnvoid */
		byte[] body(boolean constructor)
		{
			// Every method with a body gets one of these fixed instruction sequences whatever the
			// function's statements are, unlike the library, which writes each function's compiled
			// code.
			return constructor ? new byte[] {(byte)0xD0, 0x30, (byte)0xD0, 0x49, 0, 0x47} : new byte[] {(byte)0xD0, 0x30, 0x47};
		}

		Trait memberTrait(Node n, String className, ObjectValue frame, boolean member, boolean interfaceMember, List<Trait> into, int[] slotCounter)
		{
			if (n instanceof FunctionDefinitionNode)
			{
				FunctionDefinitionNode f = (FunctionDefinitionNode)n;
				String local = f.name.identifier.name;
				Trait t = new Trait();
				t.name = qname(interfaceMember ? namespace(NS, pkg.length() == 0 ? className : pkg + ":" + className) : definitionNamespace(f.attrs, className, member), local);
				t.kind = f.name.kind == Tokens.GET_TOKEN ? GETTER : f.name.kind == Tokens.SET_TOKEN ? SETTER : METHOD;
				if (f.attrs != null && f.attrs.hasAttribute("override"))
					t.attrs |= ATTR_OVERRIDE;
				if (f.attrs != null && f.attrs.hasAttribute("final"))
					t.attrs |= ATTR_FINAL;
				boolean hasBody = !interfaceMember && !(f.attrs != null && f.attrs.hasAttribute("native"));
				t.index = method(f, className == null ? local : className + "/" + local, frame, hasBody, body(false), 0);
				addMetadata(t, f.metaData, f);
				into.add(t);
				return t;
			}
			if (n instanceof VariableDefinitionNode)
			{
				VariableDefinitionNode v = (VariableDefinitionNode)n;
				for (Node b : v.list.items)
				{
					VariableBindingNode binding = (VariableBindingNode)b;
					Trait t = new Trait();
					t.name = qname(definitionNamespace(v.attrs, className, member), binding.variable.identifier.name);
					t.kind = v.kind.equals("const") ? CONST : SLOT;
					t.slotOrDisp = ++slotCounter[0];
					t.type = type(binding.variable.type, frame);
					if (binding.initializer != null)
					{
						int[] value = value(binding.initializer);
						t.vindex = value[0];
						t.vkind = value[1];
					}
					addMetadata(t, v.metaData, v);
					into.add(t);
				}
				return null;
			}
			if (n instanceof NamespaceDefinitionNode)
			{
				NamespaceDefinitionNode d = (NamespaceDefinitionNode)n;
				Trait t = new Trait();
				t.name = qname(definitionNamespace(d.attrs, className, member), d.name.name);
				t.kind = CONST;
				t.slotOrDisp = ++slotCounter[0];
				t.type = qname(namespace(PACKAGE_NS, ""), "Namespace");
				String uri = d.value instanceof LiteralStringNode ? ((LiteralStringNode)d.value).value
					: (pkg.length() == 0 ? "" : pkg + ":") + d.name.name;
				t.vindex = namespace(NS, uri);
				t.vkind = NS;
				into.add(t);
			}
			return null;
		}

		void program(ProgramNode p)
		{
			if (p.statements == null)
				return;
			String origin = cx.getErrorOrigin();
			file = origin == null ? "" : origin;
			ObjectValue frame = p.frame;
			boolean inPkg = false;
			int[] slots = {0};
			java.util.Set<String> configNamespaces = new java.util.HashSet<String>();
			for (Node n : p.statements.items)
				if (n instanceof macromedia.asc.parser.ConfigNamespaceDefinitionNode)
					configNamespaces.add(((macromedia.asc.parser.ConfigNamespaceDefinitionNode)n).name.name);
			for (Node n : p.statements.items)
			{
				if (n instanceof PackageDefinitionNode)
				{
					inPkg = !inPkg;
					pkg = inPkg ? ((PackageDefinitionNode)n).name.id.toIdentifierString() : "";
					continue;
				}
				if (n instanceof ClassDefinitionNode)
					classDefinition((ClassDefinitionNode)n, frame, slots);
				else if (n.isDefinition() && !(n instanceof macromedia.asc.parser.ConfigNamespaceDefinitionNode) && !isConfig(n, configNamespaces))
					memberTrait(n, null, frame, false, false, scriptTraits, slots);
			}
			pkg = "";
		}

		/** A config constant ("NS const NAME", NS a config namespace) is compile-time only. */
		boolean isConfig(Node n, java.util.Set<String> configNamespaces)
		{
			if (!(n instanceof VariableDefinitionNode) || ((VariableDefinitionNode)n).attrs == null)
				return false;
			for (Node a : ((VariableDefinitionNode)n).attrs.items)
				if (a instanceof IdentifierNode && configNamespaces.contains(((IdentifierNode)a).name))
					return true;
			return false;
		}

		void classDefinition(ClassDefinitionNode c, ObjectValue frame, int[] slots)
		{
			Instance in = new Instance();
			String local = c.name.name;
			String qualified = pkg.length() == 0 ? local : pkg + ":" + local;
			in.name = qname(c.attrs != null && c.attrs.hasAttribute("public") ? namespace(PACKAGE_NS, pkg) : namespace(PACKAGE_INTERNAL_NS, pkg), local);
			if (c.isInterface())
				in.flags = 0x04 | 0x01;
			else
			{
				if (c.attrs == null || !c.attrs.hasAttribute("dynamic"))
					in.flags |= 0x01;
				if (c.attrs != null && c.attrs.hasAttribute("final"))
					in.flags |= 0x02;
				in.flags |= 0x08;
				in.protectedNs = namespace(PROTECTED_NS, qualified);
				// the base class and its bases, nearest first
				Builder b = c.cframe != null ? c.cframe.builder : null;
				ReferenceValue baseRef = c.baseclass instanceof MemberExpressionNode ? ((MemberExpressionNode)c.baseclass).ref : null;
				Builder base = b instanceof ClassBuilder ? ((ClassBuilder)b).basebui : null;
				if (base != null && base.classname != null)
				{
					for (Builder a = base; a != null && a.classname != null; a = a instanceof ClassBuilder ? ((ClassBuilder)a).basebui : null)
						in.bases.add(classQName(a.classname));
				}
				else if (baseRef != null)
					in.bases.add(type(baseRef, frame));
				else if (c.baseclass instanceof LiteralStringNode)
				{
					String s = ((LiteralStringNode)c.baseclass).value;
					int colon = s.lastIndexOf(':');
					in.bases.add(qname(namespace(PACKAGE_NS, colon < 0 ? "" : s.substring(0, colon)), s.substring(colon + 1)));
				}
				if (in.bases.isEmpty() || !isObject(in.bases.get(in.bases.size() - 1)))
					in.bases.add(qname(namespace(PACKAGE_NS, ""), "Object"));
				in.superName = in.bases.get(0);
			}
			if (c.interfaces != null)
				for (Node i : c.interfaces.items)
					if (i instanceof MemberExpressionNode && ((MemberExpressionNode)i).ref != null)
						in.interfaces.add(type(((MemberExpressionNode)i).ref, frame));
			FunctionDefinitionNode ctor = null;
			for (Node n : c.instanceinits)
				if (n instanceof FunctionDefinitionNode && ((FunctionDefinitionNode)n).name.identifier.name.equals("$construct"))
					ctor = (FunctionDefinitionNode)n;
			in.iinit = method(ctor, qualified, frame, true, body(!c.isInterface()), 0);
			int[] islots = {0};
			for (Node n : c.instanceinits)
				if (n != ctor)
					memberTrait(n, local, frame, true, c.isInterface(), in.itraits, islots);
			in.cinit = method(null, qualified + "$cinit", frame, true, body(false), 0);
			int[] cslots = {0};
			for (Node n : c.statements.items)
				memberTrait(n, local, frame, true, false, in.ctraits, cslots);
			classes.add(in);
			Trait t = new Trait();
			t.name = in.name;
			t.kind = CLASS;
			t.slotOrDisp = ++slots[0];
			t.index = classes.size() - 1;
			addMetadata(t, c.metaData, c);
			scriptTraits.add(t);
		}

		int classQName(QName q)
		{
			return qname(namespace(PACKAGE_NS, q.ns == null ? "" : q.ns.name), q.name);
		}

		boolean isObject(int multiname)
		{
			int[] mn = mnList.get(multiname - 1);
			int[] ns = nsList.get(mn[1] - 1);
			return string("Object") == mn[2] && string("") == ns[1];
		}

		/**
		 * The script init: for each class, its bases are pushed as scopes, the class is made with
		 * newclass over its base and stored in the global object.
		 */
		byte[] scriptInit(int[] maxStack, int[] maxScope)
		{
			// This script init only creates and stores the classes, unlike the library, where the
			// script init also runs the program's top-level statements.
			Out o = new Out();
			o.u8(0xD0); // getlocal0
			o.u8(0x30); // pushscope
			maxStack[0] = 1;
			maxScope[0] = 1;
			for (int i = 0; i < classes.size(); i++)
			{
				Instance in = classes.get(i);
				o.u8(0x65); // getscopeobject 0
				o.u30(0);
				for (int k = in.bases.size() - 1; k >= 0; k--)
				{
					o.u8(0x60); // getlex
					o.u30(in.bases.get(k));
					o.u8(0x30); // pushscope
				}
				if (in.bases.isEmpty())
					o.u8(0x20); // pushnull
				else
				{
					o.u8(0x60); // getlex
					o.u30(in.bases.get(0));
				}
				o.u8(0x58); // newclass
				o.u30(i);
				for (int k = 0; k < in.bases.size(); k++)
					o.u8(0x1D); // popscope
				o.u8(0x68); // initproperty
				o.u30(in.name);
				maxStack[0] = Math.max(maxStack[0], 2);
				maxScope[0] = Math.max(maxScope[0], 1 + in.bases.size());
			}
			o.u8(0x47); // returnvoid
			return o.b.toByteArray();
		}

		void traits(Out o, List<Trait> traits)
		{
			o.u30(traits.size());
			for (Trait t : traits)
			{
				o.u30(t.name);
				o.u8(t.kind | t.attrs);
				switch (t.kind)
				{
					case SLOT:
					case CONST:
						o.u30(t.slotOrDisp);
						o.u30(t.type);
						o.u30(t.vindex);
						if (t.vindex != 0)
							o.u8(t.vkind);
						break;
					default:
						o.u30(t.slotOrDisp);
						o.u30(t.index);
				}
				if ((t.attrs & ATTR_METADATA) != 0)
				{
					o.u30(t.metadata.size());
					for (int m : t.metadata)
						o.u30(m);
				}
			}
		}

		byte[] toBytes()
		{
			int[] maxStack = new int[1];
			int[] maxScope = new int[1];
			byte[] init = scriptInit(maxStack, maxScope);
			int scriptInit = method(null, "", null, true, init, 0);
			methods.get(scriptInit).maxStack = maxStack[0];
			methods.get(scriptInit).scopeDepth = -maxScope[0];
			string("Object");
			string("");

			Out o = new Out();
			o.u16(16);
			o.u16(46);
			// constant pool
			o.u30(ints.isEmpty() ? 0 : ints.size() + 1);
			for (int v : ints.keySet())
				o.u30(v);
			o.u30(0); // uints
			o.u30(doubles.isEmpty() ? 0 : doubles.size() + 1);
			for (double d : doubles.keySet())
				o.d64(d);
			o.u30(strings.size() + 1);
			for (String s : strings.keySet())
			{
				byte[] b = s.getBytes(StandardCharsets.UTF_8);
				o.u30(b.length);
				o.bytes(b);
			}
			o.u30(nsList.size() + 1);
			for (int[] ns : nsList)
			{
				o.u8(ns[0]);
				o.u30(ns[1]);
			}
			o.u30(0); // namespace sets
			o.u30(mnList.size() + 1);
			for (int[] mn : mnList)
			{
				o.u8(mn[0]);
				o.u30(mn[1]);
				o.u30(mn[2]);
			}
			// methods
			o.u30(methods.size());
			for (MethodInfo m : methods)
			{
				o.u30(m.paramTypes.length);
				o.u30(m.returnType);
				for (int t : m.paramTypes)
					o.u30(t);
				o.u30(m.name);
				o.u8(m.flags);
				if ((m.flags & 0x08) != 0)
				{
					o.u30(m.options.length);
					for (int[] opt : m.options)
					{
						o.u30(opt[0]);
						o.u8(opt[1]);
					}
				}
				if ((m.flags & 0x80) != 0)
					for (int n : m.paramNames)
						o.u30(n);
			}
			// metadata
			o.u30(metadata.size());
			for (int[] md : metadata)
			{
				o.u30(md[0]);
				o.u30(md[1]);
				for (int i = 2; i < md.length; i++)
					o.u30(md[i]);
			}
			// classes
			o.u30(classes.size());
			for (Instance in : classes)
			{
				o.u30(in.name);
				o.u30(in.superName);
				o.u8(in.flags);
				if ((in.flags & 0x08) != 0)
					o.u30(in.protectedNs);
				o.u30(in.interfaces.size());
				for (int i : in.interfaces)
					o.u30(i);
				o.u30(in.iinit);
				traits(o, in.itraits);
			}
			for (Instance in : classes)
			{
				o.u30(in.cinit);
				traits(o, in.ctraits);
			}
			// one script
			o.u30(1);
			o.u30(scriptInit);
			traits(o, scriptTraits);
			// method bodies
			int bodies = 0;
			for (MethodInfo m : methods)
				if (m.hasBody)
					bodies++;
			o.u30(bodies);
			for (int i = 0; i < methods.size(); i++)
			{
				MethodInfo m = methods.get(i);
				if (!m.hasBody)
					continue;
				o.u30(i);
				o.u30(m.maxStack);
				o.u30(1 + m.paramTypes.length + ((m.flags & 0x04) != 0 ? 1 : 0));
				int initScope = m.scopeDepth < 0 ? 0 : m.scopeDepth;
				o.u30(initScope);
				o.u30(m.scopeDepth < 0 ? -m.scopeDepth : initScope + 1);
				o.u30(m.code.length);
				o.bytes(m.code);
				o.u30(0); // exceptions
				o.u30(0); // traits
			}
			return o.b.toByteArray();
		}
	}
}
