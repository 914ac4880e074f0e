// Stand-in for flex2.compiler.as3.reflect.TypeTable of the external ActionScript compiler library: the class descriptions made from the class definitions of the programs compiled.
package flex2.compiler.as3.reflect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flex2.compiler.SymbolTable;
import flex2.compiler.abc.AbcClass;
import flex2.compiler.util.QNameList;
import macromedia.asc.embedding.avmplus.ClassBuilder;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.LiteralStringNode;
import macromedia.asc.parser.MemberExpressionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.ReferenceValue;
import macromedia.asc.util.ObjectList;

public class TypeTable
{
	private final SymbolTable symbolTable;

	public TypeTable(SymbolTable symbolTable)
	{
		this.symbolTable = symbolTable;
	}

	/** One AbcClass per class definition, keyed by its "pkg:Name". */
	public Map createClasses(ObjectList clsdefs, QNameList toplevelDefinitions)
	{
		Map<String, AbcClass> classes = new HashMap<String, AbcClass>();
		if (clsdefs == null)
			return classes;
		for (Object o : clsdefs)
		{
			ClassDefinitionNode c = (ClassDefinitionNode)o;
			if (c.cframe == null || c.cframe.builder == null || c.cframe.builder.classname == null)
				continue;
			String name = c.cframe.builder.classname.toString();
			String base = null;
			ClassBuilder cb = c.cframe.builder instanceof ClassBuilder ? (ClassBuilder)c.cframe.builder : null;
			if (cb != null && cb.basebui != null && cb.basebui.classname != null)
				base = cb.basebui.classname.toString();
			else if (c.baseclass instanceof LiteralStringNode)
				base = ((LiteralStringNode)c.baseclass).value;
			else if (c.baseclass instanceof MemberExpressionNode)
				base = nameOf(((MemberExpressionNode)c.baseclass).ref);
			else if (!c.isInterface())
				base = "Object";
			List<String> interfaces = new ArrayList<String>();
			if (c.interfaces != null)
				for (Object v : c.interfaces.values)
					if (v instanceof ReferenceValue)
						interfaces.add(nameOf((ReferenceValue)v));
			classes.put(name, new AbcClass(name, base, interfaces.toArray(new String[interfaces.size()]), c.isInterface()));
		}
		return classes;
	}

	private static String nameOf(ReferenceValue ref)
	{
		ObjectValue ns = ref.namespaces.isEmpty() ? null : ref.namespaces.get(0);
		return ns == null || ns.name.length() == 0 ? ref.name : ns.name + ":" + ref.name;
	}
}
