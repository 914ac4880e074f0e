// Stand-in for macromedia.asc.semantics.ConstantEvaluator of the external ActionScript compiler library: the constant evaluation pass. It gives each class frame its type and, under strict semantics, reports the types named in signatures and the imports that no program in reach defines.
package macromedia.asc.semantics;

import java.util.List;

import macromedia.asc.parser.BinaryProgramNode;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.ImportDirectiveNode;
import macromedia.asc.parser.MemberExpressionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.ParameterNode;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.util.Context;
import macromedia.asc.util.Namespaces;

/**
 * Under strict semantics, checks only the parameter, result and variable type names at the top
 * level and in class members, plus single-name imports. The library's pass also evaluates and
 * type-checks the expressions in function bodies, which this stub never visits.
 */
public class ConstantEvaluator extends flash.swf.tools.as3.EvaluatorAdapter
{
	private final Context cx;

	public ConstantEvaluator(Context cx)
	{
		this.cx = cx;
	}

	/** Gives each class frame the type it defines. */
	public void PreprocessDefinitionTypeInfo(Context cx, ProgramNode node)
	{
		for (ClassDefinitionNode c : node.clsdefs)
			if (c.cframe != null && c.cframe.type == null)
				c.cframe.type = new TypeValue(c.cframe.builder.classname.toString());
	}

	public Value evaluate(Context cx, ProgramNode node)
	{
		if (node instanceof BinaryProgramNode || node.statements == null || cx.statics() == null || !cx.statics().use_static_semantics)
			return null;
		check(cx, node, node.statements.items);
		for (Node n : node.statements.items)
			if (n instanceof ImportDirectiveNode)
				checkImport(cx, node, (ImportDirectiveNode)n);
		for (ClassDefinitionNode c : node.clsdefs)
		{
			check(cx, node, c.instanceinits);
			check(cx, node, c.statements.items);
		}
		return null;
	}

	private void check(Context cx, ProgramNode node, List<Node> items)
	{
		for (Node n : items)
		{
			if (n instanceof FunctionDefinitionNode)
			{
				FunctionDefinitionNode f = (FunctionDefinitionNode)n;
				if (f.fexpr.signature.parameter != null)
					for (ParameterNode p : f.fexpr.signature.parameter.items)
						type(cx, node, p.type);
				type(cx, node, f.fexpr.signature.result);
			}
			else if (n instanceof VariableDefinitionNode)
				for (Node b : ((VariableDefinitionNode)n).list.items)
					type(cx, node, ((VariableBindingNode)b).variable.type);
		}
	}

	/** A single-name import must name a definition the compile found (Context.addValidImport) or a visible program defines. */
	private void checkImport(Context cx, ProgramNode node, ImportDirectiveNode imp)
	{
		if (imp.definition.equals("*"))
			return;
		Namespaces ns = new Namespaces();
		ns.add(cx.getNamespace(imp.packageName));
		ReferenceValue ref = new ReferenceValue(imp.definition, ns);
		String name = imp.packageName.length() == 0 ? imp.definition : imp.packageName + ":" + imp.definition;
		if (cx.isValidImport(name) || FlowAnalyzer.lookup(node.frame, ref) != null)
			return;
		cx.error(imp.pos(), "Definition " + name + " could not be found.", 1172);
	}

	private void type(Context cx, ProgramNode node, Node type)
	{
		if (!(type instanceof MemberExpressionNode) || ((MemberExpressionNode)type).ref == null)
			return;
		ReferenceValue ref = ((MemberExpressionNode)type).ref;
		if (ref.name.equals("*") || ref.name.equals("void") || FlowAnalyzer.lookup(node.frame, ref) != null)
			return;
		cx.error(type.pos(), "Type was not found or was not a compile-time constant: " + ref.name + ".", 1046);
	}
}
