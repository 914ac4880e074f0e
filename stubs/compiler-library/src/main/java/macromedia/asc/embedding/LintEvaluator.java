// Stand-in for macromedia.asc.embedding.LintEvaluator of the external compiler library: the coach-mode pass: warns about variables, parameters and functions declared without a type.
package macromedia.asc.embedding;

import java.util.ArrayList;
import java.util.List;

import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.ParameterNode;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.Tokens;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class LintEvaluator extends flash.swf.tools.as3.EvaluatorAdapter
{
	private final List<Integer> positions = new ArrayList<Integer>();
	private final List<String> warnings = new ArrayList<String>();

	/**
	 * All three constructor arguments are ignored here, so the stub keeps its warnings only in
	 * memory until logWarnings reports them.
	 */
	public LintEvaluator(Context cx, String scriptName, String warningsFile)
	{
	}

	/**
	 * This stub does nothing here, so warnings never go to a file, unlike the library, where this
	 * chooses writing them to the warnings file.
	 */
	public void setOutputToFile(boolean toFile)
	{
	}

	/**
	 * This stub only warns about missing type declarations, unlike the library's coach mode, which
	 * reports many more kinds of warning.
	 */
	public Value evaluate(Context cx, ProgramNode node)
	{
		if (node.statements != null)
			check(node.statements.items);
		for (ClassDefinitionNode c : node.clsdefs)
		{
			check(c.instanceinits);
			check(c.statements.items);
		}
		return null;
	}

	private void check(List<Node> items)
	{
		for (Node n : items)
		{
			if (n.pos() < 0)
				continue; // config constants and definitions read from ABC
			if (n instanceof VariableDefinitionNode)
			{
				for (Node b : ((VariableDefinitionNode)n).list.items)
				{
					VariableBindingNode binding = (VariableBindingNode)b;
					if (binding.variable.type == null)
						warn(binding.pos(), "variable '" + binding.variable.identifier.name + "' has no type declaration.");
				}
			}
			else if (n instanceof FunctionDefinitionNode)
			{
				FunctionDefinitionNode f = (FunctionDefinitionNode)n;
				String name = f.name.identifier.name;
				if (f.fexpr.signature.parameter != null)
					for (ParameterNode p : f.fexpr.signature.parameter.items)
						if (p.type == null && !p.rest)
							warn(p.pos(), "parameter '" + p.identifier.name + "' has no type declaration.");
				if (f.fexpr.signature.result == null && !name.equals("$construct") && f.name.kind != Tokens.SET_TOKEN)
					warn(f.name.pos(), "return value for function '" + name + "' has no type declaration.");
			}
		}
	}

	private void warn(int pos, String msg)
	{
		positions.add(pos);
		warnings.add(msg);
	}

	/** Reports the warnings found to the context's handler. */
	public void logWarnings(Context cx)
	{
		for (int i = 0; i < warnings.size(); i++)
			cx.warning(positions.get(i), warnings.get(i));
	}

	public void clear()
	{
		positions.clear();
		warnings.clear();
	}
}
