// Stand-in for flex2.compiler.ILocalizableMessage of the external compiler library: a message with a level and a source location.
package flex2.compiler;

public interface ILocalizableMessage
{
	String getLevel();

	String getPath();

	int getLine();

	int getColumn();
}
