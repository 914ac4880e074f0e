// Stand-in for flex2.compiler.as3.SyntaxTreeEvaluator of the external compiler library: the pass that reads a unit's metadata ([SWF], [IconFile], [AccessibilityClass]) into the unit.
package flex2.compiler.as3;

import flash.localization.LocalizationManager;
import flex2.compiler.CompilationUnit;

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
}
