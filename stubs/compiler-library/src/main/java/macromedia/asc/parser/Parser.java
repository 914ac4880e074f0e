// Stand-in for macromedia.asc.parser.Parser of the external ActionScript compiler library: reads
// ActionScript 3 source into declaration nodes (package, imports, classes and interfaces with their
// attributes, metadata, bases and members, variables, functions with their signatures). Function
// bodies and other statements become statement nodes with their positions and the names they use;
// they are checked for balanced brackets and missing operands but not parsed further.
package macromedia.asc.parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import macromedia.asc.embedding.ConfigVar;
import macromedia.asc.parser.Scanner.Token;
import macromedia.asc.semantics.FlowAnalyzer;
import macromedia.asc.semantics.ReferenceValue;
import macromedia.asc.util.Context;
import macromedia.asc.util.Namespaces;

/**
 * The parser walks the token list from Scanner with a cursor i and turns directives into
 * definition nodes. It keeps each statement, each function body, and any initializer more complex
 * than a literal, a name or a unary form as text, together with the names and types that text
 * uses; the library's parser builds full statement and expression trees instead. In the library,
 * references get their namespaces in the flow pass. Here each unqualified type reference is queued
 * in pendingRefs and given candidate namespaces by FlowAnalyzer.namespacesFor when its package
 * block closes, using that block's imports, while a qualified reference gets its qualifier's
 * namespace at once.
 */
public class Parser
{
	private static final Set<String> ATTRIBUTES = new HashSet<String>(Arrays.asList(
		"public", "private", "protected", "internal", "static", "final", "override", "dynamic", "native", "prototype"));
	private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList(
		"as", "break", "case", "catch", "class", "const", "continue", "default", "delete", "do", "else", "extends", "false",
		"finally", "for", "function", "if", "implements", "import", "in", "instanceof", "interface", "internal", "is", "native",
		"new", "null", "package", "private", "protected", "public", "return", "super", "switch", "this", "throw", "true", "try",
		"typeof", "use", "var", "void", "while", "with", "each", "get", "set", "namespace", "include", "dynamic", "final",
		"native", "override", "static", "undefined", "NaN", "Infinity", "arguments"));
	/** Operators after which an operand must follow. */
	private static final Set<String> BINARY = new HashSet<String>(Arrays.asList(
		"=", "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "<<=", ">>=", ">>>=", "&&=", "||=", "==", "!=", "===", "!==",
		"<", ">", "<=", ">=", "+", "-", "*", "/", "%", "&", "|", "^", "&&", "||", "<<", ">>", ">>>", "?", "!", "~", ".", "::"));

	private static final int PROGRAM = 0;
	private static final int PACKAGE = 1;
	private static final int CLASS = 2;

	private final Context cx;
	private final String text;
	private final String origin;
	private final boolean saveComments;

	private List<Token> toks;
	private int i;
	private PackageDefinitionNode currentPkg;
	/** Imports of the current package block (or of the program outside packages). */
	private List<ImportDirectiveNode> imports = new ArrayList<ImportDirectiveNode>();
	/** Type references made in the current package block, given their namespaces at its end. */
	private final List<ReferenceValue> pendingRefs = new ArrayList<ReferenceValue>();

	public Parser(Context cx, String text, String origin)
	{
		this(cx, text, origin, false);
	}

	public Parser(Context cx, InputStream in, String origin)
	{
		this(cx, read(in, null), origin, false);
	}

	/**
	 * The emitDocInfo argument is ignored, so no doc comment nodes are ever built, whereas the
	 * library's parser keeps doc comments as nodes of their own when it is true.
	 */
	public Parser(Context cx, InputStream in, String origin, String encoding, boolean emitDocInfo, boolean saveComment)
	{
		this(cx, read(in, encoding), origin, saveComment);
	}

	private Parser(Context cx, String text, String origin, boolean saveComments)
	{
		this.cx = cx;
		this.text = text.startsWith("\uFEFF") ? text.substring(1) : text;
		this.origin = origin;
		this.saveComments = saveComments;
	}

	private static String read(InputStream in, String encoding)
	{
		if (in == null)
			return "";
		try
		{
			byte[] b = in.readAllBytes();
			Charset cs = StandardCharsets.UTF_8;
			if (b.length >= 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xFE)
				cs = StandardCharsets.UTF_16LE;
			else if (b.length >= 2 && (b[0] & 0xff) == 0xFE && (b[1] & 0xff) == 0xFF)
				cs = StandardCharsets.UTF_16BE;
			else if (encoding != null && encoding.length() > 0 && Charset.isSupported(encoding))
				cs = Charset.forName(encoding);
			String s = new String(b, cs);
			return s.startsWith("\uFEFF") ? s.substring(1) : s;
		}
		catch (IOException e)
		{
			return "";
		}
	}

	public ProgramNode parseProgram()
	{
		cx.input = new InputBuffer(text);
		if (origin != null && origin.length() > 0)
			cx.setOrigin(origin);
		ProgramNode program = new ProgramNode();
		program.position = 0;
		program.statements = new StatementListNode();
		program.statements.position = 0;

		// Each config constant is declared ahead of the program, as if the source began with
		// "config namespace NS; NS const NAME = VALUE;;" (the empty statement closes the pair).
		// Script-assist parsing (the host's view of the user's script) leaves them out.
		for (ConfigVar var : cx.config_vars == null || cx.scriptAssistParsing ? new ArrayList<ConfigVar>() : cx.config_vars)
		{
			String prelude = "config namespace " + var.ns + ";" + var.ns + " const " + var.name + " = " + var.value + ";;";
			toks = new Scanner(cx, prelude, false, true).tokenize();
			i = 0;
			directives(program.statements.items, PROGRAM);
		}
		toks = new Scanner(cx, text, saveComments, false).tokenize();
		i = 0;
		directives(program.statements.items, PROGRAM);
		resolvePending("");
		for (Node n : program.statements.items)
			if (n instanceof ClassDefinitionNode)
				program.clsdefs.add((ClassDefinitionNode)n);
		return program;
	}

	// ---- tokens

	private Token peek()
	{
		return toks.get(i);
	}

	private Token peek(int k)
	{
		return toks.get(Math.min(i + k, toks.size() - 1));
	}

	private Token next()
	{
		Token t = toks.get(i);
		if (t.kind != Scanner.EOF)
			i++;
		return t;
	}

	private boolean at(String s)
	{
		return peek().is(s);
	}

	private boolean eof()
	{
		return peek().kind == Scanner.EOF;
	}

	private void error(Token t, String msg)
	{
		// Every syntax error here is reported with the one code 1084, whereas the library's parser
		// reports a different code for each kind of error.
		cx.error(t.pos, msg, 1084);
	}

	private static String describe(Token t)
	{
		if (t.kind == Scanner.EOF)
			return "end of program";
		switch (t.text)
		{
			case ";": return "semicolon";
			case ")": return "rightparen";
			case "]": return "rightbracket";
			case "}": return "rightbrace";
			case ",": return "comma";
			case "{": return "leftbrace";
			case "(": return "leftparen";
			default: return t.kind == Scanner.STRING ? "string" : t.text;
		}
	}

	private Token expect(String s)
	{
		if (at(s))
			return next();
		error(peek(), "Syntax error: expecting " + describe(tok(s)) + " before " + describe(peek()) + ".");
		return null;
	}

	private static Token tok(String s)
	{
		Token t = new Token();
		t.kind = Scanner.PUNCT;
		t.text = s;
		return t;
	}

	private IdentifierNode identifier()
	{
		Token t = peek();
		if (t.kind == Scanner.IDENT)
		{
			next();
			return new IdentifierNode(t.text, t.pos);
		}
		error(t, "Syntax error: expecting identifier before " + describe(t) + ".");
		return new IdentifierNode("", t.pos);
	}

	/** Ends a statement: a semicolon, or a line break, a closing brace or the end of input before the next token. */
	private void semicolon()
	{
		if (at(";"))
			next();
		else if (!peek().nlBefore && !at("}") && !eof())
			error(peek(), "Syntax error: expecting semicolon before " + describe(peek()) + ".");
	}

	// ---- directives

	private void directives(List<Node> out, int level)
	{
		while (!eof() && !(level != PROGRAM && at("}")))
		{
			int start = i;
			int count = out.size();
			directive(out, level);
			if (i == start)
			{
				error(peek(), "Syntax error: " + describe(peek()) + " is not allowed here.");
				next();
			}
			for (Node n : out.subList(count, out.size()))
			{
				if (n.directiveStart < 0)
				{
					n.directiveStart = toks.get(start).pos;
					n.directiveEnd = toks.get(i - 1).end;
				}
			}
		}
	}

	private void directive(List<Node> out, int level)
	{
		Token t = peek();
		if (t.is(";"))
		{
			next();
			if (level != CLASS)
			{
				ExpressionStatementNode empty = new ExpressionStatementNode();
				empty.position = t.pos;
				empty.end = t.end;
				empty.text = "";
				out.add(empty);
			}
			return;
		}
		if (t.is("}"))
		{
			error(t, "Syntax error: " + describe(t) + " is not allowed here.");
			next();
			return;
		}
		if (level == PROGRAM && t.is("package") && (peek(1).kind == Scanner.IDENT || peek(1).is("{")))
		{
			packageDefinition(out);
			return;
		}
		if (t.is("import") && peek(1).kind == Scanner.IDENT)
		{
			out.add(importDirective());
			return;
		}
		if (t.is("use") && peek(1).is("namespace"))
		{
			UseDirectiveNode use = new UseDirectiveNode();
			use.position = next().pos;
			next();
			use.namespace = typeName(true);
			semicolon();
			out.add(use);
			return;
		}

		int startIndex = i;
		StatementListNode meta = null;
		while (at("[") && peek(1).kind == Scanner.IDENT && (peek(2).is("]") || peek(2).is("(")) && (level != PROGRAM || isMetadataAhead()))
		{
			if (meta == null)
			{
				meta = new StatementListNode();
				meta.position = peek().pos;
			}
			meta.items.add(metadata());
		}

		AttributeListNode attrs = null;
		String condition = null;
		while (true)
		{
			Token a = peek();
			if (a.kind != Scanner.IDENT)
				break;
			if (a.text.equals("config") && peek(1).is("namespace") && !peek(1).nlBefore)
				break;
			boolean isAttr = ATTRIBUTES.contains(a.text) && isAttributeFollow(peek(1));
			boolean isCondition = !isAttr && peek(1).is("::") && peek(2).kind == Scanner.IDENT && !peek(1).nlBefore
				&& (isDefinitionStart(peek(3)) || peek(3).is("{") || ATTRIBUTES.contains(peek(3).text) || peek(3).is("["));
			boolean isNamespace = !isAttr && !isCondition && !KEYWORDS.contains(a.text) && !peek(1).nlBefore
				&& peek(1).kind == Scanner.IDENT && (isDefinitionStart(peek(1)) || ATTRIBUTES.contains(peek(1).text));
			if (isCondition)
			{
				next();
				next();
				condition = a.text + "::" + next().text;
				continue;
			}
			if (!isAttr && !isNamespace)
				break;
			next();
			if (attrs == null)
			{
				attrs = new AttributeListNode();
				attrs.position = a.pos;
			}
			attrs.items.add(new IdentifierNode(a.text, a.pos));
		}

		if (condition != null && at("{") && attrs == null && meta == null)
		{
			// CONFIG::name { ... }: everything in the block is compiled under the constant
			next();
			List<Node> block = new ArrayList<Node>();
			directives(block, level == PROGRAM ? PACKAGE : level);
			expect("}");
			for (Node n : block)
				if (n.configCondition == null)
					n.configCondition = condition;
			out.addAll(block);
			return;
		}

		Token k = peek();
		Node def = null;
		if (k.is("class"))
			def = classDefinition(attrs, meta, false);
		else if (k.is("interface"))
			def = classDefinition(attrs, meta, true);
		else if (k.is("function"))
			def = functionDefinition(attrs, meta);
		else if (k.is("var") || k.is("const"))
			def = variableDefinition(attrs, meta);
		else if (k.is("namespace"))
			def = namespaceDefinition(attrs, false);
		else if (k.is("config") && peek(1).is("namespace"))
		{
			next();
			def = namespaceDefinition(attrs, true);
		}
		if (def != null)
		{
			def.configCondition = condition;
			out.add(def);
			return;
		}
		if (meta != null || attrs != null || condition != null)
		{
			if (attrs != null && attrs.items.size() == 1 && meta == null && condition == null)
			{
				// not an attribute after all: an expression statement starting with a name
				i = startIndex;
			}
			else
			{
				error(peek(), "Syntax error: expecting a definition before " + describe(peek()) + ".");
				return;
			}
		}
		out.add(statement(null));
	}

	private boolean isMetadataAhead()
	{
		// [Name] or [Name(...)] on a line of its own, followed by a definition or more metadata
		int depth = 0;
		for (int k = i; k < toks.size(); k++)
		{
			Token t = toks.get(k);
			if (t.kind == Scanner.EOF)
				return false;
			if (t.is("[") || t.is("("))
				depth++;
			else if (t.is("]") || t.is(")"))
			{
				depth--;
				if (depth == 0)
				{
					Token after = toks.get(Math.min(k + 1, toks.size() - 1));
					return after.is("[") || after.kind == Scanner.IDENT && (isDefinitionStart(after) || ATTRIBUTES.contains(after.text) || after.nlBefore);
				}
			}
		}
		return false;
	}

	private static boolean isDefinitionStart(Token t)
	{
		return t.is("class") || t.is("interface") || t.is("function") || t.is("var") || t.is("const") || t.is("namespace") || t.is("config");
	}

	private static boolean isAttributeFollow(Token t)
	{
		return t.kind == Scanner.IDENT && !t.nlBefore;
	}

	private void packageDefinition(List<Node> out)
	{
		PackageDefinitionNode pkg = new PackageDefinitionNode();
		pkg.position = next().pos;
		pkg.name.position = peek().pos;
		pkg.name.id.position = peek().pos;
		if (peek().kind == Scanner.IDENT)
		{
			pkg.name.id.list.add(identifier());
			while (at("."))
			{
				next();
				pkg.name.id.list.add(identifier());
			}
		}
		String outer = currentPkgName();
		resolvePending(outer);
		List<ImportDirectiveNode> outerImports = imports;
		imports = new ArrayList<ImportDirectiveNode>();
		currentPkg = pkg;
		cx.getNodeFactory().pkg_defs.add(pkg);
		out.add(pkg);
		if (expect("{") != null)
		{
			directives(out, PACKAGE);
			expect("}");
		}
		resolvePending(pkg.name.id.toIdentifierString());
		out.add(pkg);
		currentPkg = null;
		imports = outerImports;
	}

	private String currentPkgName()
	{
		return currentPkg == null ? "" : currentPkg.name.id.toIdentifierString();
	}

	private ImportDirectiveNode importDirective()
	{
		ImportDirectiveNode imp = new ImportDirectiveNode();
		imp.position = next().pos;
		List<String> parts = new ArrayList<String>();
		parts.add(identifier().name);
		while (at("."))
		{
			next();
			if (at("*"))
			{
				next();
				parts.add("*");
				break;
			}
			parts.add(identifier().name);
		}
		imp.definition = parts.remove(parts.size() - 1);
		imp.packageName = String.join(".", parts);
		cx.getNodeFactory().compound_names.add(imp.packageName);
		semicolon();
		imports.add(imp);
		return imp;
	}

	private MetaDataNode metadata()
	{
		Token open = next();
		int depth = 1;
		Token last = open;
		while (!eof() && depth > 0)
		{
			last = next();
			if (last.is("[") || last.is("(") || last.is("{"))
				depth++;
			else if (last.is("]") || last.is(")") || last.is("}"))
				depth--;
		}
		MetaDataNode m = new MetaDataNode();
		m.position = open.pos;
		if (depth > 0)
		{
			error(open, "Syntax error: metadata is not closed.");
			m.text = "";
		}
		else
			m.text = open.pos < 0 ? "" : text.substring(open.end, last.pos).trim();
		// The tag's name and entries are read as soon as the tag is parsed, and a malformed tag is
		// reported here. In the library, id and values stay unset until a separate
		// MetaDataEvaluator pass runs over the tree.
		if (!MetaDataEvaluator.parse(m))
			error(open, "Syntax error: malformed metadata [" + m.text + "].");
		return m;
	}

	private ClassDefinitionNode classDefinition(AttributeListNode attrs, StatementListNode meta, boolean isInterface)
	{
		ClassDefinitionNode c = new ClassDefinitionNode();
		c.position = next().pos;
		c.attrs = attrs;
		c.metaData = meta;
		c.pkgdef = currentPkg;
		c.isInterface = isInterface;
		c.name = identifier();
		Namespaces ns = new Namespaces();
		ns.add(cx.getNamespace(currentPkgName()));
		c.ref = new ReferenceValue(c.name.name, ns);
		if (at("extends"))
		{
			next();
			if (isInterface)
				c.interfaces = typeList();
			else
				c.baseclass = typeName(false);
		}
		if (at("implements"))
		{
			next();
			c.interfaces = typeList();
		}
		Token open = expect("{");
		if (open == null)
			return c;
		c.statements.position = open.pos;
		List<Node> body = new ArrayList<Node>();
		directives(body, CLASS);
		expect("}");
		for (Node n : body)
		{
			AttributeListNode a = n instanceof FunctionDefinitionNode ? ((FunctionDefinitionNode)n).attrs
				: n instanceof VariableDefinitionNode ? ((VariableDefinitionNode)n).attrs
				: n instanceof NamespaceDefinitionNode ? ((NamespaceDefinitionNode)n).attrs : null;
			boolean isStatic = a != null && a.hasAttribute("static");
			if (n instanceof FunctionDefinitionNode && ((FunctionDefinitionNode)n).name.identifier.name.equals(c.name.name)
				&& ((FunctionDefinitionNode)n).name.kind == Tokens.EMPTY_TOKEN && !isStatic)
				((FunctionDefinitionNode)n).name.identifier.name = "$construct";
			if ((n instanceof FunctionDefinitionNode || n instanceof VariableDefinitionNode) && !isStatic)
				c.instanceinits.add(n);
			else
				c.statements.items.add(n);
		}
		return c;
	}

	private ListNode typeList()
	{
		ListNode list = new ListNode();
		list.position = peek().pos;
		do
		{
			MemberExpressionNode t = typeName(false);
			list.items.add(t);
			list.values.add(t.ref);
		}
		while (at(",") && next() != null);
		return list;
	}

	/** A type or namespace name: a, a.b.C, NS::n, *, Vector.<T>. */
	private MemberExpressionNode typeName(boolean isNamespace)
	{
		Token t = peek();
		if (t.is("*"))
		{
			next();
			MemberExpressionNode m = new MemberExpressionNode(null, new IdentifierNode("*", t.pos), t.pos);
			m.ref = new ReferenceValue("*", null);
			return m;
		}
		List<String> parts = new ArrayList<String>();
		IdentifierNode id = identifier();
		parts.add(id.name);
		while (at(".") && peek(1).kind == Scanner.IDENT)
		{
			next();
			id = identifier();
			parts.add(id.name);
		}
		if (at(".<"))
		{
			// Vector.<T>: the element type is read and dropped
			next();
			// The type argument is parsed and then dropped, so Vector.<int> and Vector.<String>
			// give the same reference; the library keeps the argument as a type application node.
			typeName(false);
			int depth = 1;
			while (!eof() && depth > 0)
			{
				Token g = next();
				if (g.is(">"))
					depth--;
				else if (g.is(">>"))
					depth -= 2;
				else if (g.is(">>>"))
					depth -= 3;
			}
			if (parts.size() == 1 && parts.get(0).equals("Vector"))
				parts.add(0, "__AS3__.vec");
		}
		String local = parts.remove(parts.size() - 1);
		String qualifier = parts.isEmpty() ? null : String.join(".", parts);
		MemberExpressionNode m = new MemberExpressionNode(qualifier, new IdentifierNode(local, id.position), t.pos);
		Namespaces ns = new Namespaces();
		m.ref = new ReferenceValue(local, ns);
		if (qualifier != null)
			ns.add(cx.getNamespace(qualifier));
		else
			pendingRefs.add(m.ref);
		m.selector.getIdentifier().ref = m.ref;
		return m;
	}

	/**
	 * Gives the unqualified references of a package block their candidate namespaces: an import
	 * naming them, the package itself (public, then internal), the wildcard imports, the unnamed
	 * package.
	 */
	private void resolvePending(String pkg)
	{
		for (ReferenceValue ref : pendingRefs)
		{
			if (!ref.namespaces.isEmpty())
				continue;
			ref.namespaces.addAll(FlowAnalyzer.namespacesFor(cx, ref.name, pkg, imports));
		}
		pendingRefs.clear();
	}

	private FunctionDefinitionNode functionDefinition(AttributeListNode attrs, StatementListNode meta)
	{
		FunctionDefinitionNode f = new FunctionDefinitionNode();
		f.position = next().pos;
		f.attrs = attrs;
		f.metaData = meta;
		f.pkgdef = currentPkg;
		int kind = Tokens.EMPTY_TOKEN;
		Token namePos = peek();
		if ((at("get") || at("set")) && peek(1).kind == Scanner.IDENT)
			kind = next().is("get") ? Tokens.GET_TOKEN : Tokens.SET_TOKEN;
		f.name = new FunctionNameNode(kind, identifier(), namePos.pos);
		f.fexpr.position = f.position;
		functionCommon(f.fexpr);
		return f;
	}

	private void functionCommon(FunctionCommonNode fc)
	{
		FunctionSignatureNode sig = fc.signature;
		sig.position = peek().pos;
		sig.parameter = new ParameterListNode();
		sig.parameter.position = peek().pos;
		Set<String> locals = new HashSet<String>();
		if (expect("(") != null)
		{
			while (!at(")") && !eof())
			{
				ParameterNode p = new ParameterNode();
				p.position = peek().pos;
				if (at("..."))
				{
					next();
					p.rest = true;
				}
				p.identifier = identifier();
				locals.add(p.identifier.name);
				if (at(":"))
				{
					next();
					MemberExpressionNode type = typeName(false);
					p.type = type;
					p.typeref = type.ref;
				}
				if (at("="))
				{
					next();
					p.init = expression();
				}
				sig.parameter.items.add(p);
				if (!at(")"))
				{
					if (expect(",") == null)
						break;
				}
			}
			expect(")");
		}
		if (at(":"))
		{
			next();
			if (at("void"))
			{
				Token v = next();
				MemberExpressionNode m = new MemberExpressionNode(null, new IdentifierNode("void", v.pos), v.pos);
				m.ref = new ReferenceValue("void", null);
				sig.result = m;
			}
			else
				sig.result = typeName(false);
		}
		if (at("{"))
		{
			Token open = next();
			fc.body = new StatementListNode();
			fc.body.position = open.pos;
			List<ExpressionStatementNode> stmts = new ArrayList<ExpressionStatementNode>();
			while (!at("}") && !eof())
			{
				int start = i;
				ExpressionStatementNode s = statement(locals);
				if (s.text.length() > 0)
					stmts.add(s);
				if (i == start)
					next();
			}
			for (ExpressionStatementNode s : stmts)
			{
				s.names.removeAll(locals);
				fc.body.items.add(s);
			}
			Token close = expect("}");
			fc.end = close == null ? peek().pos : close.end;
		}
		else
			semicolon();
	}

	private VariableDefinitionNode variableDefinition(AttributeListNode attrs, StatementListNode meta)
	{
		VariableDefinitionNode v = new VariableDefinitionNode();
		Token k = next();
		v.position = k.pos;
		v.kind = k.text;
		v.attrs = attrs;
		v.metaData = meta;
		v.pkgdef = currentPkg;
		v.list.position = peek().pos;
		do
		{
			Token start = peek();
			IdentifierNode id = identifier();
			Node type = null;
			if (at(":"))
			{
				next();
				type = typeName(false);
			}
			Node init = null;
			if (at("="))
			{
				next();
				init = expression();
			}
			v.list.items.add(new VariableBindingNode(new TypedIdentifierNode(id, type, start.pos), init, start.pos));
		}
		while (at(",") && next() != null);
		semicolon();
		return v;
	}

	private NamespaceDefinitionNode namespaceDefinition(AttributeListNode attrs, boolean config)
	{
		NamespaceDefinitionNode n = config ? new ConfigNamespaceDefinitionNode() : new NamespaceDefinitionNode();
		n.position = next().pos;
		n.attrs = attrs;
		n.pkgdef = currentPkg;
		n.name = identifier();
		if (at("="))
		{
			next();
			n.value = expression();
		}
		semicolon();
		return n;
	}

	// ---- expressions

	/**
	 * An initializer or default value: a literal, a name, or a unary operator on one of those; any
	 * other expression is kept as an unparsed expression node.
	 */
	private Node expression()
	{
		int start = i;
		Node simple = simpleExpression();
		if (simple != null && endsExpression(peek()))
			return simple;
		// For anything longer than a literal, a name or a unary form, the cursor rewinds and the
		// whole expression is rescanned as text with its used names, rather than being built into
		// operator nodes as the library does.
		i = start;
		ExpressionStatementNode e = new ExpressionStatementNode();
		e.position = peek().pos;
		scan(e, null, EXPR);
		return e;
	}

	private Node simpleExpression()
	{
		Token t = peek();
		if (t.is("-") || t.is("+") || t.is("!") || t.is("~"))
		{
			next();
			Node operand = simpleExpression();
			return operand == null ? null : new UnaryExpressionNode(t.text, operand, t.pos);
		}
		if (t.kind == Scanner.NUMBER)
		{
			next();
			return new LiteralNumberNode(t.text, t.pos);
		}
		if (t.kind == Scanner.STRING)
		{
			next();
			return new LiteralStringNode(t.text, t.pos);
		}
		if (t.is("true") || t.is("false"))
		{
			next();
			return new LiteralBooleanNode(t.is("true"), t.pos);
		}
		if (t.is("null"))
		{
			next();
			return new LiteralNullNode(t.pos);
		}
		if (t.kind == Scanner.IDENT && !KEYWORDS.contains(t.text) || t.is("undefined") || t.is("NaN") || t.is("Infinity"))
		{
			if (peek(1).is("::") && peek(2).kind == Scanner.IDENT)
			{
				next();
				next();
				Token n = next();
				MemberExpressionNode m = new MemberExpressionNode(t.text, new IdentifierNode(n.text, n.pos), t.pos);
				m.ref = new ReferenceValue(n.text, null);
				return m;
			}
			MemberExpressionNode m = typeName(false);
			return m;
		}
		return null;
	}

	private boolean endsExpression(Token t)
	{
		return t.kind == Scanner.EOF || t.is(",") || t.is(";") || t.is(")") || t.is("]") || t.is("}")
			|| t.nlBefore && !continuesExpression(t);
	}

	private static boolean continuesExpression(Token t)
	{
		return t.kind == Scanner.PUNCT && (BINARY.contains(t.text) && !t.is("!") && !t.is("~") || t.is("(") || t.is("[") || t.is(".")
			|| t.is("as") || t.is("is") || t.is("in") || t.is("instanceof"))
			|| t.is("as") || t.is("is") || t.is("instanceof");
	}

	// ---- statements

	/** One statement, kept unparsed. */
	private ExpressionStatementNode statement(Set<String> locals)
	{
		Token t = peek();
		ExpressionStatementNode s = t.is("try") ? new TryStatementNode() : new ExpressionStatementNode();
		s.position = t.pos;
		statementTokens(s, locals);
		return s;
	}

	private void statementTokens(ExpressionStatementNode s, Set<String> locals)
	{
		Token t = peek();
		if (t.is("{"))
		{
			scanGroup(s, locals);
		}
		else if (t.is("try"))
		{
			next();
			scanGroup(s, locals);
			while (at("catch") || at("finally"))
			{
				if (next().is("catch"))
				{
					if (at("(") && peek(1).kind == Scanner.IDENT && locals != null)
						locals.add(peek(1).text);
					scanGroup(s, locals);
				}
				scanGroup(s, locals);
			}
		}
		else if (t.is("if") || t.is("while") || t.is("with") || t.is("switch") || t.is("for"))
		{
			next();
			if (t.is("for") && at("each"))
				next();
			scanGroup(s, locals);
			if (t.is("switch"))
				scanGroup(s, locals);
			else
				statementTokens(s, locals);
			if (t.is("if") && at("else"))
			{
				next();
				statementTokens(s, locals);
			}
		}
		else if (t.is("do"))
		{
			next();
			statementTokens(s, locals);
			if (at("while"))
			{
				next();
				scanGroup(s, locals);
			}
			if (at(";"))
				next();
		}
		else if (t.is("function") && peek(1).kind == Scanner.IDENT)
		{
			next();
			if (locals != null)
				locals.add(peek().text);
			next();
			scanGroup(s, locals);
			if (at(":"))
			{
				next();
				scanTypeAnnotation(s);
			}
			scanGroup(s, locals);
		}
		else if (t.is(";"))
		{
			next();
		}
		else
		{
			scan(s, locals, STATEMENT);
		}
		finish(s);
	}

	private void finish(ExpressionStatementNode s)
	{
		Token last = toks.get(Math.max(0, i - 1));
		s.end = last.end;
		s.text = s.position < 0 || last.end < s.position ? "" : text.substring(s.position, last.end);
	}

	/** A bracketed group ( ), [ ] or { } with everything in it. */
	private void scanGroup(ExpressionStatementNode s, Set<String> locals)
	{
		Token open = peek();
		if (!(open.is("(") || open.is("{") || open.is("[")))
		{
			error(open, "Syntax error: expecting " + (open.is(";") ? "leftparen" : "leftbrace") + " before " + describe(open) + ".");
			return;
		}
		scan(s, locals, GROUP);
	}

	private static final int GROUP = 0;
	private static final int EXPR = 1;
	private static final int STATEMENT = 2;

	private static boolean isOperator(Token t)
	{
		return t != null && t.kind == Scanner.PUNCT && BINARY.contains(t.text) && !t.is("!") && !t.is("~");
	}

	/**
	 * Scans a bracketed group (GROUP), an expression up to , ; ) ] } (EXPR) or a statement up to
	 * its semicolon or line end (STATEMENT): brackets must balance and operators need an operand;
	 * the names used are recorded.
	 */
	private void scan(ExpressionStatementNode s, Set<String> locals, int mode)
	{
		List<String> stack = new ArrayList<String>();
		Token prev = null;
		while (true)
		{
			Token t = peek();
			if (t.kind == Scanner.EOF)
			{
				if (!stack.isEmpty())
					error(t, "Syntax error: expecting " + describe(tok(stack.get(stack.size() - 1))) + " before end of program.");
				else if (isOperator(prev))
					error(t, "Syntax error: expecting identifier before end of program.");
				return;
			}
			if (stack.isEmpty() && (prev != null || mode == EXPR))
			{
				boolean terminator = t.is(";") || t.is("}") || mode == EXPR && (t.is(",") || t.is(")") || t.is("]"));
				if (terminator)
				{
					if (prev == null || isOperator(prev))
						error(t, "Syntax error: expecting identifier before " + describe(t) + ".");
					if (mode == STATEMENT && t.is(";"))
						next();
					return;
				}
				if (prev != null && t.nlBefore && endsOperand(prev) && !continuesExpression(t))
					return;
			}
			if (t.is("(") || t.is("[") || t.is("{"))
				stack.add(t.is("(") ? ")" : t.is("[") ? "]" : "}");
			else if (t.is(")") || t.is("]") || t.is("}"))
			{
				if (isOperator(prev))
					error(t, "Syntax error: expecting identifier before " + describe(t) + ".");
				if (stack.isEmpty())
				{
					if (t.is("}"))
						return;
					error(t, "Syntax error: " + describe(t) + " is not allowed here.");
					next();
					prev = t;
					continue;
				}
				String want = stack.remove(stack.size() - 1);
				if (!t.is(want))
				{
					error(t, "Syntax error: expecting " + describe(tok(want)) + " before " + describe(t) + ".");
					if (t.is("}"))
					{
						// the brace closes an enclosing block: drop the groups left open
						while (!stack.isEmpty() && !stack.get(stack.size() - 1).equals("}"))
							stack.remove(stack.size() - 1);
						if (stack.isEmpty())
							return;
						stack.remove(stack.size() - 1);
					}
				}
				next();
				prev = t;
				if (stack.isEmpty() && mode == GROUP)
					return;
				continue;
			}
			else if ((t.is(",") || t.is(";")) && isOperator(prev))
				error(t, "Syntax error: expecting identifier before " + describe(t) + ".");
			else if (mode == GROUP && stack.isEmpty())
				return;
			next();
			if (t.kind == Scanner.IDENT)
				name(s, t, prev, locals);
			prev = t;
		}
	}

	private static boolean endsOperand(Token t)
	{
		return t.kind == Scanner.IDENT || t.kind == Scanner.NUMBER || t.kind == Scanner.STRING || t.kind == Scanner.REGEXP
			|| t.is(")") || t.is("]") || t.is("}") || t.is("++") || t.is("--");
	}

	/** Records a name a statement uses, a local it declares, or a type it names. */
	private void name(ExpressionStatementNode s, Token t, Token prev, Set<String> locals)
	{
		if (prev != null && (prev.is(".") || prev.is("::") || prev.is("@") || prev.is("break") || prev.is("continue")))
			return;
		if (prev != null && (prev.is("var") || prev.is("const")) && locals != null)
		{
			locals.add(t.text);
			if (at(":"))
			{
				next();
				scanTypeAnnotation(s);
			}
			return;
		}
		if (prev != null && (prev.is("var") || prev.is("const") || prev.is("function")))
			return;
		if (KEYWORDS.contains(t.text))
		{
			if ((t.is("as") || t.is("is") || t.is("new")) && peek().kind == Scanner.IDENT && !KEYWORDS.contains(peek().text))
			{
				Token type = next();
				s.types.add(qualified(type));
				if (t.is("new"))
					s.names.add(type.text);
			}
			return;
		}
		if (peek().is(":") && (prev == null || prev.is("{") || prev.is(",") || prev.is("case") || prev.is("default")))
			return; // a label, an object literal key or a case value
		if (!s.names.contains(t.text))
			s.names.add(t.text);
	}

	private void scanTypeAnnotation(ExpressionStatementNode s)
	{
		if (at("*") || at("void"))
		{
			next();
			return;
		}
		if (peek().kind == Scanner.IDENT)
			s.types.add(qualified(next()));
		if (at(".<"))
		{
			next();
			scanTypeAnnotation(s);
			if (at(">"))
				next();
		}
	}

	/** A possibly dotted name starting at t (already read). */
	private String qualified(Token t)
	{
		StringBuilder b = new StringBuilder(t.text);
		while (at(".") && peek(1).kind == Scanner.IDENT)
		{
			next();
			b.append('.').append(next().text);
		}
		return b.toString();
	}
}
