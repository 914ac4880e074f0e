/*
 * Checks class definitions during an AST walk, setting classFound once a class's qualified name
 * equals the searched name; it is read afterwards and never reset.
 */
package adobe.abc.authoring;

import flash.swf.tools.as3.EvaluatorAdapter;

import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

public class CheckClassEvaluator extends EvaluatorAdapter
{
	public boolean classFound = false;
	
	protected String searchClassName;
	
	public CheckClassEvaluator(String searchFor)
	{
		searchClassName = searchFor;
	}
	
	public Value evaluate(Context cx, ClassDefinitionNode node)
	{
		// Classes with zero or several namespaces are skipped.
		if ((node.ref != null) && (node.ref.name != null) && (node.ref.namespaces != null) && (node.ref.namespaces.size() == 1))
		{
			ObjectValue objval = (ObjectValue)node.ref.namespaces.get(0);
			String packageName = objval.name;
			// A top-level class has an empty namespace name and gets no dot, so "Foo" matches
			// "Foo", not ".Foo".
			if (packageName.length() > 0)
				packageName = packageName + ".";
			if ((packageName + node.ref.name).equals(searchClassName))
				classFound = true;
		}

		return null;
	}
}
