// Stand-in for macromedia.asc.parser.Evaluator of the external ActionScript compiler library: a visitor over the syntax tree; each node calls the overload for its own type.
package macromedia.asc.parser;

import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

/**
 * Every overload here defaults to returning null or forwarding to its base type's overload; the
 * library declares them abstract, so implementers must define each.
 */
public interface Evaluator
{
	default Value evaluate(Context cx, Node node) { return null; }
	default Value evaluate(Context cx, ProgramNode node) { return null; }
	default Value evaluate(Context cx, BinaryProgramNode node) { return evaluate(cx, (ProgramNode)node); }
	default Value evaluate(Context cx, StatementListNode node) { return null; }
	default Value evaluate(Context cx, PackageDefinitionNode node) { return null; }
	default Value evaluate(Context cx, ImportDirectiveNode node) { return null; }
	default Value evaluate(Context cx, ClassDefinitionNode node) { return null; }
	default Value evaluate(Context cx, FunctionDefinitionNode node) { return null; }
	default Value evaluate(Context cx, VariableDefinitionNode node) { return null; }
	default Value evaluate(Context cx, NamespaceDefinitionNode node) { return null; }
	default Value evaluate(Context cx, ConfigNamespaceDefinitionNode node) { return evaluate(cx, (NamespaceDefinitionNode)node); }
	default Value evaluate(Context cx, MetaDataNode node) { return null; }
	default Value evaluate(Context cx, ExpressionStatementNode node) { return null; }
	default Value evaluate(Context cx, TryStatementNode node) { return null; }
	default Value evaluate(Context cx, UseDirectiveNode node) { return null; }
}
