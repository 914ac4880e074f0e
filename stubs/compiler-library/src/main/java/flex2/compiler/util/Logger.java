// Stand-in for flex2.compiler.util.Logger of the external compiler library: where the compiler's messages are logged.
package flex2.compiler.util;

import flex2.compiler.ILocalizableMessage;

public interface Logger
{
	int errorCount();

	void log(ILocalizableMessage message);
}
