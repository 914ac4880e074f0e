// Stand-in for macromedia.asc.parser.BinaryProgramNode of the external ActionScript compiler library: a program read back from ABC bytes.
package macromedia.asc.parser;

import macromedia.asc.semantics.QName;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;
import macromedia.asc.util.ObjectList;

public class BinaryProgramNode extends ProgramNode
{
	/** The names the scripts of the ABC define. */
	public ObjectList<QName> toplevelDefinitions = new ObjectList<QName>();

	public Value evaluate(Context cx, Evaluator evaluator)
	{
		return evaluator.evaluate(cx, this);
	}
}
