// Stand-in for flex2.compiler.config.FileConfigurator of the external compiler library: reads an XML configuration file into a configuration buffer.
package flex2.compiler.config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FileConfigurator
{
	/**
	 * Each leaf element under the root becomes an option named by its dotted path (e.g.
	 * compiler.library-path); repeated elements and "append" attributes add values.
	 */
	public static void load(ConfigurationBuffer buffer, InputStream in, String name, String contextPath, String rootElement, boolean ignoreUnknownItems) throws Exception
	{
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		if (!rootElement.equals(root.getTagName()))
			throw new IllegalArgumentException(name + ": root element must be " + rootElement);
		// contextPath and ignoreUnknownItems go unused; the library resolves relative paths
		// against contextPath and can reject unknown items.
		walk(buffer, root, "");
	}

	private static void walk(ConfigurationBuffer buffer, Element e, String prefix)
	{
		List<Element> children = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				children.add((Element)n);
		boolean leafList = !children.isEmpty();
		for (Element c : children)
			if (hasElementChild(c))
				leafList = false;
		if (prefix.length() > 0 && (children.isEmpty() || leafList))
		{
			List<String> vals = new ArrayList<String>();
			if (children.isEmpty())
				vals.add(e.getTextContent().trim());
			else
				for (Element c : children)
					vals.add(c.getTextContent().trim());
			buffer.setVar(prefix, vals, "true".equals(e.getAttribute("append")));
			return;
		}
		for (Element c : children)
			walk(buffer, c, prefix.length() == 0 ? c.getTagName() : prefix + "." + c.getTagName());
	}

	private static boolean hasElementChild(Element e)
	{
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return true;
		return false;
	}
}
