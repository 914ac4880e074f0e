// Stand-in for macromedia.asc.parser.ProgramNode of the external ActionScript compiler library: the root of a parsed program, with the sets of names the semantic passes leave unresolved.
package macromedia.asc.parser;

import java.util.HashSet;
import java.util.Set;

import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.ReferenceValue;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;
import macromedia.asc.util.ObjectList;

public class ProgramNode extends Node
{
	/** 1 after parsing, 2 after the first flow pass, 3 after the second. */
	public int state = 1;
	public StatementListNode statements;
	public ObjectList<ClassDefinitionNode> clsdefs = new ObjectList<ClassDefinitionNode>();
	public ObjectValue frame;
	/** Base classes and interfaces. */
	public Set<ReferenceValue> fa_unresolved = new HashSet<ReferenceValue>();
	/** Types in signatures (variables, parameters, results). */
	public Set<ReferenceValue> ce_unresolved = new HashSet<ReferenceValue>();
	/** Types named in function bodies. */
	public Set<ReferenceValue> body_unresolved = new HashSet<ReferenceValue>();
	/** Namespaces used as attributes or opened. */
	public Set<ReferenceValue> ns_unresolved = new HashSet<ReferenceValue>();
	/** Names used in expressions at run time. */
	public Set<ReferenceValue> rt_unresolved = new HashSet<ReferenceValue>();
	/** Packages of wildcard imports. */
	public Set<ReferenceValue> package_unresolved = new HashSet<ReferenceValue>();
	/** Definitions of single-name imports. */
	public Set<ReferenceValue> import_def_unresolved = new HashSet<ReferenceValue>();

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}
}
