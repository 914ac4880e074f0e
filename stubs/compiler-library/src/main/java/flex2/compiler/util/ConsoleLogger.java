// Stand-in for flex2.compiler.util.ConsoleLogger of the external compiler library: a logger that prints to standard error and counts errors.
package flex2.compiler.util;

import flash.localization.LocalizationManager;
import flex2.compiler.ILocalizableMessage;

public class ConsoleLogger implements Logger
{
	private final boolean infoEnabled;
	private final boolean warningEnabled;
	private final boolean errorEnabled;
	private int errors;

	/**
	 * The debugEnabled argument is ignored in this stub, so nothing logs at debug level, unlike
	 * the compiler's ConsoleLogger, which keeps the flag for its debug output.
	 */
	public ConsoleLogger(boolean infoEnabled, boolean debugEnabled, boolean warningEnabled, boolean errorEnabled)
	{
		this.infoEnabled = infoEnabled;
		this.warningEnabled = warningEnabled;
		this.errorEnabled = errorEnabled;
	}

	public LocalizationManager getLocalizationManager()
	{
		return ThreadLocalToolkit.getLocalizationManager();
	}

	public int errorCount()
	{
		return errors;
	}

	public void logInfo(String info)
	{
		if (infoEnabled)
			System.err.println(info);
	}

	public void logError(String message)
	{
		error(null, -1, -1, message);
	}

	public void logError(String path, String message)
	{
		error(path, -1, -1, message);
	}

	public void logError(String path, String message, int errorCode)
	{
		error(path, -1, -1, message);
	}

	public void logError(String path, int line, String message)
	{
		error(path, line, -1, message);
	}

	public void logError(String path, int line, String message, int errorCode)
	{
		error(path, line, -1, message);
	}

	public void logError(String path, int line, int col, String message)
	{
		error(path, line, col, message);
	}

	/**
	 * The source argument is dropped in this stub, so no source line is printed under the message,
	 * unlike the compiler's ConsoleLogger, which shows it.
	 */
	public void logError(String path, int line, int col, String message, String source)
	{
		error(path, line, col, message);
	}

	public void logError(String path, int line, int col, String message, String source, int errorCode)
	{
		error(path, line, col, message);
	}

	public void logWarning(String message)
	{
		warning(null, -1, -1, message);
	}

	public void logWarning(String path, String message)
	{
		warning(path, -1, -1, message);
	}

	public void logWarning(String path, String message, int warningCode)
	{
		warning(path, -1, -1, message);
	}

	public void logWarning(String path, int line, String message)
	{
		warning(path, line, -1, message);
	}

	public void logWarning(String path, int line, String message, int warningCode)
	{
		warning(path, line, -1, message);
	}

	public void logWarning(String path, int line, int col, String message)
	{
		warning(path, line, col, message);
	}

	public void logWarning(String path, int line, int col, String message, String source)
	{
		warning(path, line, col, message);
	}

	public void logWarning(String path, int line, int col, String message, String source, int warningCode)
	{
		warning(path, line, col, message);
	}

	public void log(ILocalizableMessage message)
	{
		log(message, null);
	}

	/** Logs a message at its level, with its text from the localization manager. */
	public void log(ILocalizableMessage message, String source)
	{
		LocalizationManager l10n = getLocalizationManager();
		String text = l10n != null ? l10n.getLocalizedTextString(message) : message.getClass().getSimpleName();
		if ("error".equals(message.getLevel()))
			error(message.getPath(), message.getLine(), message.getColumn(), text);
		else if ("warning".equals(message.getLevel()))
			warning(message.getPath(), message.getLine(), message.getColumn(), text);
		else
			logInfo(text);
	}

	private void error(String path, int line, int col, String message)
	{
		errors++;
		if (errorEnabled)
			System.err.println(format(path, line, col, "Error: ", message));
	}

	private void warning(String path, int line, int col, String message)
	{
		if (warningEnabled)
			System.err.println(format(path, line, col, "Warning: ", message));
	}

	private static String format(String path, int line, int col, String kind, String message)
	{
		StringBuilder b = new StringBuilder();
		if (path != null && path.length() > 0)
		{
			b.append(path);
			if (line > 0)
				b.append('(').append(line).append(')');
			if (col > 0)
				b.append(": col: ").append(col);
			b.append(' ');
		}
		return b.append(kind).append(message).toString();
	}
}
