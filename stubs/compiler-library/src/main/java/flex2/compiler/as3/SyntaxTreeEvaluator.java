// Stand-in for flex2.compiler.as3.SyntaxTreeEvaluator of the external compiler library: the pass that reads a unit's class metadata into the unit: [SWF(...)] into swfMetaData, [IconFile(...)] into iconFile, [AccessibilityClass(implementation=...)] into the accessibility classes.
package flex2.compiler.as3;

import flash.localization.LocalizationManager;
import flex2.compiler.CompilationUnit;
import flex2.compiler.abc.MetaData;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.MetaDataEvaluator;
import macromedia.asc.parser.MetaDataNode;
import macromedia.asc.parser.Node;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

/**
 * Only SWF, IconFile and AccessibilityClass metadata are stored in this stub, while the compiler
 * library's own evaluator also acts on other class metadata, such as Frame.
 */
public class SyntaxTreeEvaluator extends flash.swf.tools.as3.EvaluatorAdapter
{
	private final CompilationUnit unit;
	private LocalizationManager l10n;

	public SyntaxTreeEvaluator(CompilationUnit unit)
	{
		this.unit = unit;
	}

	public void setLocalizationManager(LocalizationManager l10n)
	{
		this.l10n = l10n;
	}

	public Value evaluate(Context cx, ClassDefinitionNode node)
	{
		if (node.metaData == null)
			return null;
		for (Node n : node.metaData.items)
		{
			MetaDataNode m = (MetaDataNode)n;
			if (m.id == null)
				MetaDataEvaluator.parse(m);
			MetaData data = new MetaData(m.id);
			String implementation = null;
			for (Value v : m.values)
			{
				if (v instanceof MetaDataEvaluator.KeyValuePair)
				{
					MetaDataEvaluator.KeyValuePair kv = (MetaDataEvaluator.KeyValuePair)v;
					data.add(kv.key, kv.obj);
					if (kv.key.equals("implementation"))
						implementation = kv.obj;
				}
				else if (v instanceof MetaDataEvaluator.KeylessValue)
					data.add(null, ((MetaDataEvaluator.KeylessValue)v).obj);
			}
			if ("SWF".equals(m.id))
				unit.swfMetaData = data;
			else if ("IconFile".equals(m.id))
				unit.iconFile = data;
			else if ("AccessibilityClass".equals(m.id) && implementation != null)
				unit.getAccessibilityClasses().add(implementation);
		}
		return null;
	}
}
