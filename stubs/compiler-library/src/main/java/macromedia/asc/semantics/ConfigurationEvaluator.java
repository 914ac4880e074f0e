// Stand-in for macromedia.asc.semantics.ConfigurationEvaluator of the external ActionScript compiler library: conditional compilation. Config constants ("config namespace NS; NS const NAME = value") are evaluated; a constant that is not a compile-time constant is an error; definitions and statements under a false constant ("NS::NAME function f()", "NS::NAME { ... }") are removed.
package macromedia.asc.semantics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.ConfigNamespaceDefinitionNode;
import macromedia.asc.parser.IdentifierNode;
import macromedia.asc.parser.LiteralBooleanNode;
import macromedia.asc.parser.LiteralNullNode;
import macromedia.asc.parser.LiteralNumberNode;
import macromedia.asc.parser.LiteralStringNode;
import macromedia.asc.parser.MemberExpressionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.UnaryExpressionNode;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.util.Context;

/**
 * Reads config namespaces and constants only from the top-level statement list and reports a
 * constant whose initializer is not a literal, a config constant or a unary operator on one. It
 * then drops statements and class members whose config condition is false, and rebuilds clsdefs
 * from what is left.
 */
public class ConfigurationEvaluator extends flash.swf.tools.as3.EvaluatorAdapter
{
	private static final Object NULL = new Object();

	private final Set<String> namespaces = new HashSet<String>();
	private final Map<String, Object> constants = new HashMap<String, Object>();

	public ConfigurationEvaluator()
	{
	}

	public Value evaluate(Context cx, ProgramNode node)
	{
		if (node.statements == null)
			return null;
		for (Node n : node.statements.items)
		{
			if (n instanceof ConfigNamespaceDefinitionNode)
				namespaces.add(((ConfigNamespaceDefinitionNode)n).name.name);
			else if (n instanceof VariableDefinitionNode && configNamespace((VariableDefinitionNode)n) != null)
			{
				String ns = configNamespace((VariableDefinitionNode)n);
				for (Node b : ((VariableDefinitionNode)n).list.items)
				{
					VariableBindingNode binding = (VariableBindingNode)b;
					Object value = binding.initializer == null ? null : constant(binding.initializer);
					String name = ns + "::" + binding.variable.identifier.name;
					if (value == null)
						cx.error(binding.pos(), "A conditional compilation constant must be a compile-time constant: " + name + ".");
					else
						constants.put(name, value);
				}
			}
		}
		prune(cx, node.statements.items);
		node.clsdefs.clear();
		for (Node n : node.statements.items)
			if (n instanceof ClassDefinitionNode)
				node.clsdefs.add((ClassDefinitionNode)n);
		return null;
	}

	private String configNamespace(VariableDefinitionNode v)
	{
		if (v.attrs == null || v.attrs.items.size() != 1 || !(v.attrs.items.get(0) instanceof IdentifierNode))
			return null;
		String ns = ((IdentifierNode)v.attrs.items.get(0)).name;
		return namespaces.contains(ns) ? ns : null;
	}

	/** The value of a constant expression (Boolean, Double, String or NULL), or null when it is not constant. */
	private Object constant(Node n)
	{
		if (n instanceof LiteralBooleanNode)
			return ((LiteralBooleanNode)n).value;
		if (n instanceof LiteralNumberNode)
		{
			String v = ((LiteralNumberNode)n).value;
			try
			{
				return v.startsWith("0x") || v.startsWith("0X") ? (double)Long.parseLong(v.substring(2), 16) : Double.parseDouble(v);
			}
			catch (NumberFormatException e)
			{
				return null;
			}
		}
		if (n instanceof LiteralStringNode)
			return ((LiteralStringNode)n).value;
		if (n instanceof LiteralNullNode)
			return NULL;
		if (n instanceof MemberExpressionNode && namespaces.contains(((MemberExpressionNode)n).base))
			return constants.get(((MemberExpressionNode)n).base + "::" + ((MemberExpressionNode)n).selector.getIdentifier().name);
		if (n instanceof UnaryExpressionNode)
		{
			Object v = constant(((UnaryExpressionNode)n).expr);
			if (v == null)
				return null;
			switch (((UnaryExpressionNode)n).op)
			{
				case "!": return !toBoolean(v);
				case "-": return v instanceof Double ? -(Double)v : null;
				case "+": return v instanceof Double ? v : null;
				case "~": return v instanceof Double ? (double)~((Double)v).intValue() : null;
			}
		}
		return null;
	}

	private static boolean toBoolean(Object v)
	{
		if (v instanceof Boolean)
			return (Boolean)v;
		if (v instanceof Double)
			return (Double)v != 0 && !((Double)v).isNaN();
		if (v instanceof String)
			return ((String)v).length() > 0;
		return false;
	}

	/**
	 * Recurses only into class members, so a conditional block inside a function body stays in
	 * place here, while the library's evaluator also removes such blocks inside functions.
	 */
	private void prune(Context cx, List<Node> items)
	{
		for (Iterator<Node> it = items.iterator(); it.hasNext(); )
		{
			Node n = it.next();
			if (n.configCondition != null)
			{
				Object v = constants.get(n.configCondition);
				if (v == null)
				{
					String ns = n.configCondition.substring(0, n.configCondition.indexOf("::"));
					cx.error(n.pos(), namespaces.contains(ns) ? "Access of undefined property " + n.configCondition.substring(ns.length() + 2) + "."
						: "Access of undefined namespace " + ns + ".");
					n.configCondition = null;
				}
				else if (!toBoolean(v))
				{
					it.remove();
					continue;
				}
			}
			if (n instanceof ClassDefinitionNode)
			{
				prune(cx, ((ClassDefinitionNode)n).instanceinits);
				prune(cx, ((ClassDefinitionNode)n).statements.items);
			}
		}
	}
}
