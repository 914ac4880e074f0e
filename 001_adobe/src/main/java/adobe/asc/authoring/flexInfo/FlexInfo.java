package adobe.asc.authoring.flexInfo;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * What the host tells about the Flex SDK, read once per process from the XML file the host names:
 *
 * <pre>
 * &lt;flex-info&gt;
 *   &lt;component-base-class&gt;mx.core.UIComponent&lt;/component-base-class&gt;
 *   &lt;metadata-warning name="Bindable" class="true" method="true" variable="true"&gt;
 *     &lt;required-definition&gt;mx.binding.BindingManager&lt;/required-definition&gt;
 *   &lt;/metadata-warning&gt;
 *   &lt;flex-config&gt;...&lt;/flex-config&gt;
 * &lt;/flex-info&gt;
 * </pre>
 *
 * The flex-config element is handed on as text to the configuration reader.
 */
public class FlexInfo
{
    /**
     * Set on the first call and never cleared, so the file is read at most once per process.
     */
    private static FlexInfo singleton;

    private final Set<String> componentBaseClasses = new HashSet<String>();
    private final List<MetadataWarningInfo> warnMetadataList = new ArrayList<MetadataWarningInfo>();
    /**
     * Kept when the file is missing, unreadable or has no flex-config element, so getFlexConfigStr
     * never returns null.
     */
    private String flexConfigStr = "<flex-config/>";

    /**
     * The first call reads the file; later calls return the same object whatever path they give.
     */
    public static synchronized FlexInfo getSingleton(String xmlPath)
    {
        // The check runs under the class lock, so two threads making the first call at once still
        // build a single object.
        if (singleton == null)
        {
            singleton = new FlexInfo(xmlPath);
        }
        return singleton;
    }

    private FlexInfo(String xmlPath)
    {
        // A null path, or one that is not a regular file, gives empty lists and the default
        // flex-config rather than an error.
        if (xmlPath == null || !new File(xmlPath).isFile())
        {
            return;
        }
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document doc = factory.newDocumentBuilder().parse(new File(xmlPath));
            // Only direct children of the root are looked at; elements of any other name are
            // skipped.
            NodeList children = doc.getDocumentElement().getChildNodes();
            for (int i = 0; i < children.getLength(); i++)
            {
                Node node = children.item(i);
                if (!(node instanceof Element))
                {
                    continue;
                }
                Element e = (Element) node;
                if (e.getTagName().equals("component-base-class"))
                {
                    // Trimmed so that whitespace around the name in the file does not stop
                    // isFlexComponentBaseClass from matching.
                    componentBaseClasses.add(e.getTextContent().trim());
                }
                else if (e.getTagName().equals("metadata-warning"))
                {
                    MetadataWarningInfo info = new MetadataWarningInfo(e.getAttribute("name"));
                    // An absent attribute reads as the empty string, which parseBoolean takes as
                    // false; only "true", in any case, enables a level.
                    info.classLevel = Boolean.parseBoolean(e.getAttribute("class"));
                    info.methodLevel = Boolean.parseBoolean(e.getAttribute("method"));
                    info.variableLevel = Boolean.parseBoolean(e.getAttribute("variable"));
                    // getElementsByTagName searches all descendants of the metadata-warning
                    // element, not only its direct children.
                    NodeList required = e.getElementsByTagName("required-definition");
                    for (int j = 0; j < required.getLength(); j++)
                    {
                        info.requiredDefinitions.add(required.item(j).getTextContent().trim());
                    }
                    warnMetadataList.add(info);
                }
                else if (e.getTagName().equals("flex-config"))
                {
                    Transformer t = TransformerFactory.newInstance().newTransformer();
                    t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                    StringWriter out = new StringWriter();
                    t.transform(new DOMSource(e), new StreamResult(out));
                    // A later flex-config element replaces the text of an earlier one.
                    flexConfigStr = out.toString();
                }
            }
        }
        catch (Exception ex)
        {
            // an unreadable file leaves the SDK information empty
            ex.printStackTrace();
        }
    }

    /**
     * True for a dotted class name listed as a Flex component base class.
     */
    public boolean isFlexComponentBaseClass(String className)
    {
        return componentBaseClasses.contains(className);
    }

    public List<MetadataWarningInfo> getWarnMetadataList()
    {
        // The list itself is returned, so a change made by one caller is seen by every later
        // caller of the singleton.
        return warnMetadataList;
    }

    public String getFlexConfigStr()
    {
        return flexConfigStr;
    }
}
