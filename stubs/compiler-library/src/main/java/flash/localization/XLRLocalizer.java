// Stand-in for flash.localization.XLRLocalizer of the external compiler library: finds texts in .xlr files (XML <string id=.. text=..>) on the class path.
package flash.localization;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XLRLocalizer implements ILocalizer
{
	private final Map<String, Map<String, String>> files = new HashMap<String, Map<String, String>>();

	public XLRLocalizer()
	{
	}

	/** For id "a.b.C$D" the file a/b/C_<locale>.xlr (or a/b/C.xlr) is asked for string id "D". */
	public String getLocalizedText(Locale locale, String id)
	{
		int cut = id.indexOf('$');
		String file = cut < 0 ? id : id.substring(0, cut);
		String key = cut < 0 ? id.substring(id.lastIndexOf('.') + 1) : id.substring(cut + 1);
		String base = file.replace('.', '/');
		Map<String, String> strings = load(base + "_" + locale + ".xlr");
		if (strings == null)
			strings = load(base + ".xlr");
		return strings == null ? null : strings.get(key);
	}

	private Map<String, String> load(String resource)
	{
		if (files.containsKey(resource))
			return files.get(resource);
		Map<String, String> strings = null;
		InputStream in = getClass().getClassLoader().getResourceAsStream(resource);
		if (in != null)
		{
			strings = new HashMap<String, String>();
			try
			{
				NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("string");
				for (int i = 0; i < list.getLength(); i++)
				{
					Element e = (Element)list.item(i);
					strings.put(e.getAttribute("id"), e.hasAttribute("text") ? e.getAttribute("text") : e.getTextContent());
				}
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
		files.put(resource, strings);
		return strings;
	}
}
