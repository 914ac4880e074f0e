// Stand-in for macromedia.abc.AbcParser of the external ActionScript compiler library: reads an ABC
// block in the public AVM2 format (constant pool, methods, metadata, instance and class info,
// scripts, method bodies) back into a BinaryProgramNode of declaration nodes: classes and
// interfaces with attributes, base class, interfaces, metadata and members; functions with their
// kind, parameters (type, name, default) and result type; variables and constants with their type.
package macromedia.abc;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import macromedia.asc.parser.AttributeListNode;
import macromedia.asc.parser.BinaryProgramNode;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.FunctionNameNode;
import macromedia.asc.parser.IdentifierNode;
import macromedia.asc.parser.ListNode;
import macromedia.asc.parser.LiteralBooleanNode;
import macromedia.asc.parser.LiteralNullNode;
import macromedia.asc.parser.LiteralNumberNode;
import macromedia.asc.parser.LiteralStringNode;
import macromedia.asc.parser.MemberExpressionNode;
import macromedia.asc.parser.MetaDataEvaluator;
import macromedia.asc.parser.MetaDataNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.ParameterListNode;
import macromedia.asc.parser.ParameterNode;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.StatementListNode;
import macromedia.asc.parser.Tokens;
import macromedia.asc.parser.TypedIdentifierNode;
import macromedia.asc.parser.UnaryExpressionNode;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.semantics.NamespaceValue;
import macromedia.asc.semantics.QName;
import macromedia.asc.semantics.ReferenceValue;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;
import macromedia.asc.util.Namespaces;

public class AbcParser
{
	private static final int SLOT = 0, METHOD = 1, GETTER = 2, SETTER = 3, CLASS = 4, FUNCTION = 5, CONST = 6;

	private final Context cx;
	private byte[] bytes;
	private int p;

	private int[] ints;
	private long[] uints;
	private double[] doubles;
	private String[] strings;
	private int[][] namespaces;
	private int[][] nssets;
	private int[][] multinames;
	private Method[] methods;
	private int[][] metadata;
	private Instance[] instances;
	private int[] cinits;
	private List<List<Trait>> classTraits;

	static class Method
	{
		int[] paramTypes;
		int returnType;
		int flags;
		int[][] options = new int[0][];
		int[] paramNames;
	}

	static class Trait
	{
		int name;
		int kind;
		int attrs;
		int index;
		int type;
		int vindex;
		int vkind;
		int[] metadata = new int[0];
	}

	static class Instance
	{
		int name;
		int superName;
		int flags;
		int[] interfaces;
		int iinit;
		List<Trait> traits;
	}

	public AbcParser(Context cx, String filename)
	{
		this.cx = cx;
		try
		{
			bytes = Files.readAllBytes(Paths.get(filename));
		}
		catch (IOException e)
		{
			cx.error(-1, "Unable to read " + filename + ".");
		}
	}

	public AbcParser(Context cx, byte[] bytes)
	{
		this.cx = cx;
		this.bytes = bytes;
	}

	public ProgramNode parseAbc()
	{
		BinaryProgramNode program = new BinaryProgramNode();
		program.statements = new StatementListNode();
		if (bytes == null)
			return program;
		try
		{
			read();
			build(program);
		}
		catch (RuntimeException e)
		{
			cx.error(-1, "Invalid ABC data at offset " + p + ".");
		}
		return program;
	}

	// ---- reading

	private int u8()
	{
		return bytes[p++] & 0xff;
	}

	private int u16()
	{
		return u8() | u8() << 8;
	}

	private long u32()
	{
		long v = 0;
		for (int shift = 0; shift < 35; shift += 7)
		{
			int b = u8();
			v |= (long)(b & 0x7f) << shift;
			if ((b & 0x80) == 0)
				break;
		}
		return v & 0xffffffffL;
	}

	private int u30()
	{
		return (int)u32();
	}

	private double d64()
	{
		long l = 0;
		for (int i = 0; i < 8; i++)
			l |= (long)u8() << (8 * i);
		return Double.longBitsToDouble(l);
	}

	private void read()
	{
		p = 0;
		u16(); // minor version
		u16(); // major version
		int n = u30();
		ints = new int[Math.max(n, 1)];
		for (int i = 1; i < n; i++)
			ints[i] = (int)u32();
		n = u30();
		uints = new long[Math.max(n, 1)];
		for (int i = 1; i < n; i++)
			uints[i] = u32();
		n = u30();
		doubles = new double[Math.max(n, 1)];
		for (int i = 1; i < n; i++)
			doubles[i] = d64();
		n = u30();
		strings = new String[Math.max(n, 1)];
		strings[0] = "*";
		for (int i = 1; i < n; i++)
		{
			int len = u30();
			strings[i] = new String(bytes, p, len, StandardCharsets.UTF_8);
			p += len;
		}
		n = u30();
		namespaces = new int[Math.max(n, 1)][];
		namespaces[0] = new int[] {0, 0};
		for (int i = 1; i < n; i++)
			namespaces[i] = new int[] {u8(), u30()};
		n = u30();
		nssets = new int[Math.max(n, 1)][];
		nssets[0] = new int[0];
		for (int i = 1; i < n; i++)
		{
			int[] set = new int[u30()];
			for (int k = 0; k < set.length; k++)
				set[k] = u30();
			nssets[i] = set;
		}
		n = u30();
		multinames = new int[Math.max(n, 1)][];
		multinames[0] = new int[] {0};
		for (int i = 1; i < n; i++)
		{
			int kind = u8();
			switch (kind)
			{
				case 0x07: case 0x0D: // QName(ns, name)
					multinames[i] = new int[] {kind, u30(), u30()};
					break;
				case 0x0F: case 0x10: // RTQName(name)
					multinames[i] = new int[] {kind, 0, u30()};
					break;
				case 0x11: case 0x12: // RTQNameL
					multinames[i] = new int[] {kind, 0, 0};
					break;
				case 0x09: case 0x0E: // Multiname(name, nsset)
				{
					int name = u30();
					multinames[i] = new int[] {kind, 0, name, u30()};
					break;
				}
				case 0x1B: case 0x1C: // MultinameL(nsset)
					multinames[i] = new int[] {kind, 0, 0, u30()};
					break;
				case 0x1D: // TypeName(qname, params)
				{
					int base = u30();
					int[] params = new int[u30()];
					for (int k = 0; k < params.length; k++)
						params[k] = u30();
					int[] mn = new int[4 + params.length];
					mn[0] = kind;
					mn[3] = base;
					System.arraycopy(params, 0, mn, 4, params.length);
					multinames[i] = mn;
					break;
				}
				default:
					throw new IllegalStateException("multiname kind " + kind);
			}
		}
		methods = new Method[u30()];
		for (int i = 0; i < methods.length; i++)
		{
			Method m = new Method();
			m.paramTypes = new int[u30()];
			m.returnType = u30();
			for (int k = 0; k < m.paramTypes.length; k++)
				m.paramTypes[k] = u30();
			u30(); // name
			m.flags = u8();
			if ((m.flags & 0x08) != 0)
			{
				m.options = new int[u30()][];
				for (int k = 0; k < m.options.length; k++)
					m.options[k] = new int[] {u30(), u8()};
			}
			if ((m.flags & 0x80) != 0)
			{
				m.paramNames = new int[m.paramTypes.length];
				for (int k = 0; k < m.paramNames.length; k++)
					m.paramNames[k] = u30();
			}
			methods[i] = m;
		}
		metadata = new int[u30()][];
		for (int i = 0; i < metadata.length; i++)
		{
			int name = u30();
			int count = u30();
			int[] md = new int[2 + 2 * count];
			md[0] = name;
			md[1] = count;
			for (int k = 0; k < 2 * count; k++)
				md[2 + k] = u30();
			metadata[i] = md;
		}
		int classCount = u30();
		instances = new Instance[classCount];
		for (int i = 0; i < classCount; i++)
		{
			Instance in = new Instance();
			in.name = u30();
			in.superName = u30();
			in.flags = u8();
			if ((in.flags & 0x08) != 0)
				u30(); // protected namespace
			in.interfaces = new int[u30()];
			for (int k = 0; k < in.interfaces.length; k++)
				in.interfaces[k] = u30();
			in.iinit = u30();
			in.traits = traits();
			instances[i] = in;
		}
		cinits = new int[classCount];
		classTraits = new ArrayList<List<Trait>>();
		for (int i = 0; i < classCount; i++)
		{
			cinits[i] = u30();
			classTraits.add(traits());
		}
		scripts = new ArrayList<List<Trait>>();
		int scriptCount = u30();
		for (int i = 0; i < scriptCount; i++)
		{
			u30(); // init
			scripts.add(traits());
		}
		// method bodies are checked for their structure only
		int bodyCount = u30();
		for (int i = 0; i < bodyCount; i++)
		{
			for (int k = 0; k < 5; k++)
				u30();
			int len = u30();
			p += len;
			int exceptions = u30();
			for (int k = 0; k < exceptions * 5; k++)
				u30();
			traits();
		}
	}

	private List<List<Trait>> scripts;

	private List<Trait> traits()
	{
		int n = u30();
		List<Trait> list = new ArrayList<Trait>(n);
		for (int i = 0; i < n; i++)
		{
			Trait t = new Trait();
			t.name = u30();
			int kind = u8();
			t.kind = kind & 0x0f;
			t.attrs = kind >> 4;
			switch (t.kind)
			{
				case SLOT:
				case CONST:
					u30(); // slot id
					t.type = u30();
					t.vindex = u30();
					if (t.vindex != 0)
						t.vkind = u8();
					break;
				case METHOD:
				case GETTER:
				case SETTER:
				case CLASS:
				case FUNCTION:
					u30(); // slot or disp id
					t.index = u30();
					break;
				default:
					throw new IllegalStateException("trait kind " + t.kind);
			}
			if ((t.attrs & 0x04) != 0)
			{
				t.metadata = new int[u30()];
				for (int k = 0; k < t.metadata.length; k++)
					t.metadata[k] = u30();
			}
			list.add(t);
		}
		return list;
	}

	// ---- names

	private String string(int i)
	{
		return i > 0 && i < strings.length ? strings[i] : "";
	}

	private String nsName(int ns)
	{
		return ns > 0 && ns < namespaces.length ? string(namespaces[ns][1]) : "";
	}

	private byte nsKind(int ns)
	{
		switch (ns > 0 && ns < namespaces.length ? namespaces[ns][0] : 0x16)
		{
			case 0x16: return NamespaceValue.NS_PUBLIC;
			case 0x17: return NamespaceValue.NS_INTERNAL;
			case 0x18: case 0x1A: return NamespaceValue.NS_PROTECTED;
			case 0x05: return NamespaceValue.NS_PRIVATE;
			default: return NamespaceValue.NS_USER;
		}
	}

	/** The namespace index of a multiname: its own, or the first package namespace of its set. */
	private int nsOf(int mn)
	{
		int[] m = multinames[mn];
		if (m[0] == 0x07 || m[0] == 0x0D)
			return m[1];
		if (m[0] == 0x1D)
			return nsOf(m[3]);
		if (m.length > 3 && m[3] < nssets.length)
		{
			int[] set = nssets[m[3]];
			for (int ns : set)
				if (ns < namespaces.length && namespaces[ns][0] == 0x16)
					return ns;
			return set.length > 0 ? set[0] : 0;
		}
		return 0;
	}

	private String localName(int mn)
	{
		if (mn == 0)
			return "*";
		int[] m = multinames[mn];
		if (m[0] == 0x1D)
		{
			StringBuilder b = new StringBuilder(localName(m[3])).append(".<");
			for (int k = 4; k < m.length; k++)
				b.append(k > 4 ? "," : "").append(localName(m[k]));
			return b.append('>').toString();
		}
		return string(m[2]);
	}

	private NamespaceValue namespace(int ns)
	{
		return new NamespaceValue(nsName(ns), nsKind(ns));
	}

	private ReferenceValue reference(int mn)
	{
		Namespaces list = new Namespaces();
		if (mn != 0)
			list.add(namespace(nsOf(mn)));
		return new ReferenceValue(localName(mn), list);
	}

	private MemberExpressionNode type(int mn)
	{
		ReferenceValue ref = reference(mn);
		String ns = ref.namespaces.isEmpty() ? null : ref.namespaces.get(0).name;
		MemberExpressionNode m = new MemberExpressionNode(ns == null || ns.length() == 0 ? null : ns, new IdentifierNode(ref.name, -1), -1);
		m.ref = ref;
		m.selector.getIdentifier().ref = ref;
		return m;
	}

	private AttributeListNode attributes(int ns, boolean isStatic, int traitAttrs)
	{
		AttributeListNode attrs = new AttributeListNode();
		switch (nsKind(ns))
		{
			case NamespaceValue.NS_PUBLIC: attrs.items.add(new IdentifierNode("public", -1)); break;
			case NamespaceValue.NS_INTERNAL: attrs.items.add(new IdentifierNode("internal", -1)); break;
			case NamespaceValue.NS_PROTECTED: attrs.items.add(new IdentifierNode("protected", -1)); break;
			case NamespaceValue.NS_PRIVATE: attrs.items.add(new IdentifierNode("private", -1)); break;
			default:
				if (nsName(ns).length() > 0)
					attrs.items.add(new IdentifierNode(nsName(ns), -1));
		}
		if (isStatic)
			attrs.items.add(new IdentifierNode("static", -1));
		if ((traitAttrs & 0x01) != 0)
			attrs.items.add(new IdentifierNode("final", -1));
		if ((traitAttrs & 0x02) != 0)
			attrs.items.add(new IdentifierNode("override", -1));
		return attrs;
	}

	private StatementListNode metadata(int[] indexes, Node def)
	{
		if (indexes.length == 0)
			return null;
		StatementListNode list = new StatementListNode();
		for (int i : indexes)
		{
			int[] md = metadata[i];
			MetaDataNode m = new MetaDataNode();
			m.id = string(md[0]);
			int count = md[1];
			Value[] values = new Value[count];
			StringBuilder text = new StringBuilder(m.id);
			for (int k = 0; k < count; k++)
			{
				int key = md[2 + k];
				String value = string(md[2 + count + k]);
				values[k] = key == 0 ? new MetaDataEvaluator.KeylessValue(value) : new MetaDataEvaluator.KeyValuePair(string(key), value);
				text.append(k == 0 ? "(" : ", ");
				if (key != 0)
					text.append(string(key)).append('=');
				text.append('"').append(value.replace("\"", "\\\"")).append('"');
			}
			if (count > 0)
				text.append(')');
			m.values = values;
			m.text = text.toString();
			list.items.add(m);
		}
		return list;
	}

	/** A default value of a parameter or slot as a literal node. */
	private Node value(int index, int kind)
	{
		switch (kind)
		{
			case 0x03: return number(ints[index]);
			case 0x04: return number(uints[index]);
			case 0x06: return number(doubles[index]);
			case 0x01: return new LiteralStringNode(string(index), -1);
			case 0x0B: return new LiteralBooleanNode(true, -1);
			case 0x0A: return new LiteralBooleanNode(false, -1);
			case 0x0C: return new LiteralNullNode(-1);
			case 0x00:
			{
				MemberExpressionNode m = new MemberExpressionNode(null, new IdentifierNode("undefined", -1), -1);
				m.ref = new ReferenceValue("undefined", null);
				return m;
			}
			default: return new LiteralStringNode(nsName(index), -1);
		}
	}

	private Node number(double d)
	{
		boolean negative = d < 0 || d == 0 && 1 / d < 0;
		double a = Math.abs(d);
		String s = a == Math.rint(a) && a < 1e21 ? String.valueOf((long)a) : String.valueOf(a);
		Node n = new LiteralNumberNode(s, -1);
		return negative ? new UnaryExpressionNode("-", n, -1) : n;
	}

	// ---- nodes

	private void build(BinaryProgramNode program)
	{
		for (List<Trait> script : scripts)
		{
			for (Trait t : script)
			{
				int ns = nsOf(t.name);
				program.toplevelDefinitions.add(new QName(namespace(ns), localName(t.name)));
				Node n;
				if (t.kind == CLASS)
				{
					ClassDefinitionNode c = classDefinition(t);
					program.clsdefs.add(c);
					n = c;
				}
				else
					n = member(t, false);
				program.statements.items.add(n);
			}
		}
	}

	private ClassDefinitionNode classDefinition(Trait t)
	{
		Instance in = instances[t.index];
		ClassDefinitionNode c = new ClassDefinitionNode();
		int ns = nsOf(in.name);
		c.name = new IdentifierNode(localName(in.name), -1);
		Namespaces list = new Namespaces();
		list.add(namespace(ns));
		c.ref = new ReferenceValue(c.name.name, list);
		c.isInterface = (in.flags & 0x04) != 0;
		c.attrs = attributes(ns, false, 0);
		if ((in.flags & 0x02) != 0)
			c.attrs.items.add(new IdentifierNode("final", -1));
		if ((in.flags & 0x01) == 0 && !c.isInterface)
			c.attrs.items.add(new IdentifierNode("dynamic", -1));
		c.metaData = metadata(t.metadata, c);
		if (in.superName != 0)
		{
			String superNs = nsName(nsOf(in.superName));
			String superLocal = localName(in.superName);
			c.baseclass = new LiteralStringNode(superNs.length() == 0 ? superLocal : superNs + ":" + superLocal, -1);
		}
		if (in.interfaces.length > 0)
		{
			c.interfaces = new ListNode();
			for (int i : in.interfaces)
			{
				MemberExpressionNode m = type(i);
				c.interfaces.items.add(m);
				c.interfaces.values.add(m.ref);
			}
		}
		FunctionDefinitionNode ctor = function("$construct", methods[in.iinit], Tokens.EMPTY_TOKEN);
		ctor.attrs = attributes(nsOf(in.name), false, 0);
		c.instanceinits.add(ctor);
		for (Trait m : in.traits)
			c.instanceinits.add(member(m, false));
		for (Trait m : classTraits.get(t.index))
			c.statements.items.add(member(m, true));
		return c;
	}

	private Node member(Trait t, boolean isStatic)
	{
		int ns = nsOf(t.name);
		String local = localName(t.name);
		if (t.kind == SLOT || t.kind == CONST)
		{
			VariableDefinitionNode v = new VariableDefinitionNode();
			v.kind = t.kind == CONST ? "const" : "var";
			v.attrs = attributes(ns, isStatic, t.attrs);
			v.metaData = metadata(t.metadata, v);
			Node init = t.vindex == 0 ? null : value(t.vindex, t.vkind);
			v.list.items.add(new VariableBindingNode(new TypedIdentifierNode(new IdentifierNode(local, -1), type(t.type), -1), init, -1));
			return v;
		}
		if (t.kind == CLASS)
			return classDefinition(t);
		int kind = t.kind == GETTER ? Tokens.GET_TOKEN : t.kind == SETTER ? Tokens.SET_TOKEN : Tokens.EMPTY_TOKEN;
		FunctionDefinitionNode f = function(local, methods[t.index], kind);
		f.attrs = attributes(ns, isStatic, t.attrs);
		f.metaData = metadata(t.metadata, f);
		return f;
	}

	private FunctionDefinitionNode function(String name, Method m, int kind)
	{
		FunctionDefinitionNode f = new FunctionDefinitionNode();
		f.name = new FunctionNameNode(kind, new IdentifierNode(name, -1), -1);
		f.fexpr.signature.parameter = new ParameterListNode();
		int firstOptional = m.paramTypes.length - m.options.length;
		for (int k = 0; k < m.paramTypes.length; k++)
		{
			ParameterNode param = new ParameterNode();
			param.identifier = new IdentifierNode(m.paramNames != null ? string(m.paramNames[k]) : "", -1);
			if (m.paramTypes[k] != 0)
			{
				MemberExpressionNode type = type(m.paramTypes[k]);
				param.type = type;
				param.typeref = type.ref;
			}
			if (k >= firstOptional)
			{
				int[] option = m.options[k - firstOptional];
				param.init = value(option[0], option[1]);
			}
			f.fexpr.signature.parameter.items.add(param);
		}
		if ((m.flags & 0x04) != 0)
		{
			ParameterNode rest = new ParameterNode();
			rest.identifier = new IdentifierNode("rest", -1);
			rest.rest = true;
			f.fexpr.signature.parameter.items.add(rest);
		}
		if (m.returnType != 0)
			f.fexpr.signature.result = type(m.returnType);
		return f;
	}
}
