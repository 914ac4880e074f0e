// Stand-in for flex2.compiler.util.ThreadLocalToolkit of the external compiler library: the per-thread logger and localization manager.
package flex2.compiler.util;

import flash.localization.LocalizationManager;
import flex2.compiler.CompilerMessage;
import flex2.compiler.ILocalizableMessage;
import flex2.compiler.Source;

public class ThreadLocalToolkit
{
	private static final ThreadLocal<Logger> logger = new ThreadLocal<Logger>();
	private static final ThreadLocal<LocalizationManager> l10n = new ThreadLocal<LocalizationManager>();

	public static void setLogger(Logger l)
	{
		logger.set(l);
	}

	public static void setLocalizationManager(LocalizationManager manager)
	{
		l10n.set(manager);
	}

	public static LocalizationManager getLocalizationManager()
	{
		return l10n.get();
	}

	/** Errors logged on this thread so far. */
	public static int errorCount()
	{
		Logger l = logger.get();
		return l == null ? 0 : l.errorCount();
	}

	public static void log(ILocalizableMessage message)
	{
		Logger l = logger.get();
		if (l != null)
			l.log(message);
	}

	/** Logs a message about a source; a message without a path gets the source's name. */
	public static void log(ILocalizableMessage message, Source source)
	{
		if (source != null && message instanceof CompilerMessage && ((CompilerMessage)message).path == null)
			((CompilerMessage)message).path = source.getName();
		log(message);
	}
}
