// Stand-in for flash.localization.LocalizationManager of the external compiler library: turns message objects into text through its localizers.
package flash.localization;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationManager
{
	private final List<ILocalizer> localizers = new ArrayList<ILocalizer>();
	private Locale locale = Locale.getDefault();

	public LocalizationManager()
	{
	}

	public void addLocalizer(ILocalizer localizer)
	{
		localizers.add(localizer);
	}

	/**
	 * The text for a message object, found by its class name; ${field} in the text is replaced by
	 * the object's public field of that name. Without a text, the class name is spelled out in
	 * words and the public fields are appended.
	 */
	public String getLocalizedTextString(Object message)
	{
		if (message == null)
			return null;
		if (message instanceof String)
			return (String)message;
		String id = message.getClass().getName();
		String text = null;
		for (ILocalizer l : localizers)
			if ((text = l.getLocalizedText(locale, id)) != null)
				break;
		List<Field> fields = new ArrayList<Field>();
		for (Field f : message.getClass().getFields())
			if (!Modifier.isStatic(f.getModifiers()))
				fields.add(f);
		if (text != null)
		{
			for (Field f : fields)
				text = text.replace("${" + f.getName() + "}", String.valueOf(value(f, message)));
			return text;
		}
		String simple = message.getClass().getSimpleName();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < simple.length(); i++)
		{
			char c = simple.charAt(i);
			if (i > 0 && Character.isUpperCase(c))
				b.append(' ').append(Character.toLowerCase(c));
			else
				b.append(c);
		}
		for (Field f : fields)
		{
			Object v = value(f, message);
			if (v != null && !f.getName().equals("level") && !f.getName().equals("path") && !f.getName().equals("line") && !f.getName().equals("column"))
				b.append(' ').append(v);
		}
		return b.toString();
	}

	private static Object value(Field f, Object o)
	{
		try
		{
			return f.get(o);
		}
		catch (IllegalAccessException e)
		{
			return null;
		}
	}
}
