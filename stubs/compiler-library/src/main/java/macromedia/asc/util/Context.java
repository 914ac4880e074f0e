// Stand-in for macromedia.asc.util.Context of the external ActionScript compiler library: the per-program compile state: handler, input, comments, scopes, namespaces, errors.
package macromedia.asc.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import macromedia.asc.embedding.CompilerHandler;
import macromedia.asc.embedding.ConfigVar;
import macromedia.asc.embedding.avmplus.ActionBlockEmitter;
import macromedia.asc.parser.CommentNode;
import macromedia.asc.parser.InputBuffer;
import macromedia.asc.parser.NodeFactory;
import macromedia.asc.semantics.NamespaceValue;
import macromedia.asc.semantics.ObjectValue;

public class Context
{
	public CompilerHandler handler;
	public InputBuffer input;
	public ObjectList<ConfigVar> config_vars = new ObjectList<ConfigVar>();
	public boolean scriptAssistParsing;
	public boolean spaceOperators;

	private final ContextStatics statics;
	private final NodeFactory nodeFactory = new NodeFactory();
	private final ObjectList<CommentNode> comments = new ObjectList<CommentNode>();
	private final List<ObjectValue> scopes = new ArrayList<ObjectValue>();
	private final Map<String, NamespaceValue> namespaces = new HashMap<String, NamespaceValue>();
	private final Set<String> validImports = new HashSet<String>();
	private ActionBlockEmitter emitter;
	private String origin = "";
	private String path;
	private int errors;

	public Context(ContextStatics statics)
	{
		this.statics = statics;
	}

	public ContextStatics statics()
	{
		return statics;
	}

	public void setHandler(CompilerHandler handler)
	{
		this.handler = handler;
	}

	public NodeFactory getNodeFactory()
	{
		return nodeFactory;
	}

	public ObjectList<CommentNode> getComments()
	{
		return comments;
	}

	public void setEmitter(ActionBlockEmitter emitter)
	{
		this.emitter = emitter;
	}

	public ActionBlockEmitter getEmitter()
	{
		return emitter;
	}

	public void setOrigin(String origin)
	{
		this.origin = origin;
	}

	public String getErrorOrigin()
	{
		return origin;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public void setScriptName(String name)
	{
	}

	public void pushScope(ObjectValue scope)
	{
		scopes.add(scope);
	}

	public void popScope()
	{
		if (!scopes.isEmpty())
			scopes.remove(scopes.size() - 1);
	}

	/** The innermost scope, or null. */
	public ObjectValue scope()
	{
		return scopes.isEmpty() ? null : scopes.get(scopes.size() - 1);
	}

	/** The public namespace of a package ("" for the unnamed package). */
	public ObjectValue getNamespace(String name)
	{
		return getNamespace(name, NamespaceValue.NS_PUBLIC);
	}

	public NamespaceValue getNamespace(String name, byte kind)
	{
		String key = kind + ":" + name;
		NamespaceValue ns = namespaces.get(key);
		if (ns == null)
		{
			ns = new NamespaceValue(name, kind);
			namespaces.put(key, ns);
		}
		return ns;
	}

	public void addValidImport(String name)
	{
		validImports.add(name);
	}

	public boolean isValidImport(String name)
	{
		return validImports.contains(name);
	}

	/** Namespaces of included files are resolved when they are defined; nothing is left here. */
	public void processUnresolvedNamespaces()
	{
	}

	public int errorCount()
	{
		return errors;
	}

	/** Reports an error at a source offset to the handler and counts it. */
	public void error(int pos, String msg)
	{
		error(pos, msg, -1);
	}

	/** The same, with the compiler's error number (-1 for none). */
	public void error(int pos, String msg, int code)
	{
		errors++;
		if (statics != null)
			statics.errCount++;
		CompilerHandler h = handler != null ? handler : (statics != null ? statics.handler : null);
		int ln = input != null && pos >= 0 ? input.getLnNum(pos) : 0;
		int col = input != null && pos >= 0 ? input.getColPos(pos) : 0;
		String line = input != null && pos >= 0 ? input.getLineText(pos) : "";
		if (h != null)
			h.error(origin, ln, col, msg, line, code);
	}

	public void warning(int pos, String msg)
	{
		CompilerHandler h = handler != null ? handler : (statics != null ? statics.handler : null);
		int ln = input != null && pos >= 0 ? input.getLnNum(pos) : 0;
		int col = input != null && pos >= 0 ? input.getColPos(pos) : 0;
		String line = input != null && pos >= 0 ? input.getLineText(pos) : "";
		if (h != null)
			h.warning(origin, ln, col, msg, line);
	}

	/** The language of a locale name such as "en_US" (0 for English, the default). */
	public static int getLanguageID(String language)
	{
		String[] known = {"EN", "CN", "CS", "DE", "ES", "FR", "IT", "JP", "KR", "NL", "PL", "PT", "RU", "SV", "TR", "TW"};
		if (language != null && language.length() >= 2)
		{
			String code = language.substring(0, 2).toUpperCase();
			if (language.toLowerCase().startsWith("zh"))
				code = language.toUpperCase().endsWith("TW") ? "TW" : "CN";
			else if (language.toLowerCase().startsWith("ja"))
				code = "JP";
			else if (language.toLowerCase().startsWith("ko"))
				code = "KR";
			for (int i = 0; i < known.length; i++)
				if (known[i].equals(code))
					return i;
		}
		return 0;
	}
}
