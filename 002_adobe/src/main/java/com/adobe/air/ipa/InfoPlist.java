/*
 * Builds the text of an iOS Info.plist from values that callers set through the setters before
 * calling getXML. Each getXML call makes a new DOM with a plist root holding one dict and adds
 * key/value element pairs through appendType and its string and boolean wrappers. It also derives
 * a three-part bundle version from the version text and copies in extra dict entries parsed from
 * the info additions text. It then writes the tree out as indented UTF-8 XML. The document builder
 * is created once and reused, both to build the output tree and to parse the additions.
 */
package com.adobe.air.ipa;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

// this class is used to create an Info.plist document
public class InfoPlist
{
    private Document m_doc = null;

    public void setExecutable(String executable)                { m_executable = executable; }
    public void setIdentifier(String identifier)                { m_identifier = identifier; }
    public void setName(String name)                            { m_name = name; }
    public void setIcon(String path)                            { m_iconPath = path; }
    public void setVersion(String value)                        { m_version = value; }
    public void setInitialWindowTitle(String value)             { m_initialWindowTitle = value; }
    /**
     * The Boolean setters ignore null, so these fields keep their defaults and are never null;
     * appendKeyBool depends on that because it unboxes its value.
     */
    public void setFullscreen(Boolean value)                    { if (value != null) m_fullscreen = value; }
    public void setVisible(Boolean value)                       { if (value != null) m_visible = value; }
    public void setInfoAdditions(String value)                  { m_infoAdditions = value; }
    public void setAutoOrients(Boolean value)                   { if (value != null) m_autoOrients = value; }

    /**
     * Null clears the orientation, while any string other than "portrait" or "landscape" leaves
     * the earlier value in place; for example, setAspectRatio("portrait") then
     * setAspectRatio("square") still writes UIInterfaceOrientationPortrait.
     */
    public void setAspectRatio(String aspectRatio)
    {
        if      (aspectRatio == null)               { m_orientation = null; }
        else if (aspectRatio.equals("portrait"))    { m_orientation = "UIInterfaceOrientationPortrait"; }
        else if (aspectRatio.equals("landscape"))   { m_orientation = "UIInterfaceOrientationLandscapeRight"; }
    }

    public void setRenderMode(String renderMode)                { m_renderMode = renderMode; }
    
    private Document createPlistDoc() throws ParserConfigurationException
    {
        // The builder is created lazily and kept for later calls. getXML must reach this method
        // before it parses the info additions, because that parse uses m_docBuilder.
        if (m_docBuilder == null) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // the builder also parses the info additions, so refuse DTDs and external entities
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            m_docBuilder = factory.newDocumentBuilder();
        }
        
        DOMImplementation domImpl = m_docBuilder.getDOMImplementation();

        DocumentType doctype = domImpl.createDocumentType("plist", "-//Apple Computer//DTD PLIST 1.0//EN", "http://www.apple.com/DTDs/PropertyList-1.0.dtd");
        // With a null namespace and the name "plist", the new document's root element is plist,
        // with the doctype attached.
        return domImpl.createDocument(null, "plist", doctype);
    }

    /**
     * The element is created in m_doc, so this works only after getXML has set m_doc. A null value
     * gives an empty element such as an empty dict or true element. The new element is returned so
     * that containers like dict and array can receive children.
     */
    private Element appendType(Node root, String type, String value)
    {
        Element elemType = m_doc.createElement(type);
        if (value != null) {
            elemType.appendChild(m_doc.createTextNode(value));
        }
        root.appendChild(elemType);
        return elemType;
    }
    
    private void appendKeyString(Node root, String key, String value)
    {
        appendType(root, "key", key);
        appendType(root, "string", value);
    }

    private void appendKeyBool(Node root, String key, Boolean value)
    {
        appendType(root, "key", key);
        // Plist booleans are empty elements named true or false, not text values.
        appendType(root, value ? "true" : "false", null);
    }
    
    /**
     * Puts the delimiter only between items, so [2, 5, 1] with "." becomes "2.5.1" and an empty
     * collection becomes "".
     */
    private static String join(Collection<?> s, String delimiter) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> iter = s.iterator();
        while (iter.hasNext()) {
            builder.append(iter.next());
            if (!iter.hasNext()) {
                break;                  
            }
            builder.append(delimiter);
        }
        return builder.toString();
     }    
    
    public String getXML() throws IOException
    {
        String result = null;
        
        try
        {
            // A new tree on every call means repeated calls do not pile up entries from earlier
            // output.
            m_doc = createPlistDoc();
            Element plist = m_doc.getDocumentElement();
            plist.setAttribute("version", "1.0");
            
            Node dict = appendType(plist, "dict", null);
            appendKeyBool(dict, "CFBundleAllowMixedLocalizations", true);
            
            if (m_iconPath != null) {
                appendKeyString(dict, "CFBundleIconFile", m_iconPath);
            }
            
            // make up three values for the bundle version
            
            // parse requested version string for up to three numbers in a row
            // ignore all other characters
            Pattern pattern = Pattern.compile("(\\d+)(?:\\D+(\\d+))?(?:\\D+(\\d+))?");
            // The pattern takes the first run of up to three digit groups separated by non-digits,
            // so "2.5.1a" gives 2, 5 and 1.
            Matcher matcher = pattern.matcher(m_version);
            List<Integer> numbers = new ArrayList<Integer>();
            
            if (matcher.find()) {
                // groupCount is always 3 for this pattern, so numbers holds three entries, and any
                // group that did not match becomes 0: "4b" gives [4, 0, 0].
                for (int i=1; i<=matcher.groupCount(); i++) {
                    String match = matcher.group(i);
                    if (match != null && match.length()>0) {
                        numbers.add(new Integer(match));
                    } else {
                        numbers.add(new Integer(0));
                    }
                }
            } else {
                // pick default values
                numbers = Arrays.asList(new Integer[] {1, 1, 1});
            }
            
            // truncate to valid ranges
            
            // left most:   [0 - 99999]
            // middle:      [0 - 99]
            // right most:  [0 - 99]
            if (numbers.size()>0 && numbers.get(0).intValue()>99999) {
                // Clamping example: "1.234567" parses to [1, 234567, 0], which becomes [1, 99, 0]
                // and is written as "1.99.0"; "100000" becomes "99999.0.0".
                numbers.set(0, 99999);
            }
            if (numbers.size()>1 && numbers.get(1).intValue()>99) {
                numbers.set(1, 99);
            }
            if (numbers.size()>2 && numbers.get(2).intValue()>99) {
                numbers.set(2, 99);
            }
            
            appendKeyString(dict, "CFBundleVersion", join(numbers, "."));
            // The short version string is the raw version text, while CFBundleVersion gets the
            // normalized numbers; for "2.5 beta" these are "2.5 beta" and "2.5.0".
            appendKeyString(dict, "CFBundleShortVersionString", m_version);
            appendKeyString(dict, "CFBundleIdentifier", m_identifier);
            appendKeyString(dict, "CFBundleInfoDictionaryVersion", "6.0");
            appendKeyString(dict, "CFBundleExecutable", m_executable);
            appendKeyString(dict, "CFBundleDisplayName", m_name);
            appendKeyString(dict, "CFBundlePackageType", "APPL");
            appendKeyString(dict, "DTPlatformName", "iphoneos");
            appendKeyString(dict, "DTSDKName", "iphoneos3.0");
            appendKeyString(dict, "MinimumOSVersion", "3.0");
            appendKeyString(dict, "NSMainNibFile", "MainWindow");
            appendKeyString(dict, "CFBundleResourceSpecification", "ResourceRules.plist");

            // Fullscreen is written as a hidden status bar, so the default of false gives
            // UIStatusBarHidden false.
            appendKeyBool(dict, "UIStatusBarHidden", m_fullscreen);
            
            if (m_orientation != null) {
                appendKeyString(dict, "UIInterfaceOrientation", m_orientation);
            }
            
            if (m_renderMode != null) {
                appendKeyString(dict, "renderMode", m_renderMode);
            }
            
            appendKeyBool(dict, "CTAutoOrients", m_autoOrients);
            appendKeyBool(dict, "CTInitialWindowVisible", m_visible);
            // When no title was set, this writes an empty string element.
            appendKeyString(dict, "CTInitialWindowTitle", m_initialWindowTitle);
            
            appendType(dict, "key", "CFBundleSupportedPlatforms");
            Node array = appendType(dict, "array", null);
            appendType(array, "string", "iPhoneOS");

            // parse additional plist entries, if any
            if (m_infoAdditions != null)
            {
                // add surrounding elements required by the DOM parser
                String infoAdditionsPList = "<plist><dict>" + m_infoAdditions + "</dict></plist>";
                
                // parse the additions into a DOM document
                Document document = m_docBuilder.parse(new InputSource(new StringReader(infoAdditionsPList)));
                // The wrapper has no whitespace between its tags, so the first child of the plist
                // element is the dict element itself, not a text node.
                Node rootNode = document.getDocumentElement().getFirstChild();
                
                // copy additional nodes into target dictionary
                NodeList children = rootNode.getChildNodes();
                // Only element children are copied, so whitespace text and comments in the
                // additions are dropped. importNode deep-copies each one into m_doc, since a node
                // from the parsed document cannot be appended there directly. The copies follow
                // the built-in keys in their original order, and nothing checks whether a key
                // appears twice.
                for (int i=0;i<children.getLength();i++) {
                    Node child = children.item(i);
                    if (child.getNodeType() == Node.ELEMENT_NODE) {
                        dict.appendChild(m_doc.importNode(child, true));
                    }
                }
            }
            
            // create a String from the XML tree
            DOMSource domSource = new DOMSource(m_doc);
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            // The doctype that ends up in the written text comes from these output properties.
            transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "-//Apple//DTD PLIST 1.0//EN");
            transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "http://www.apple.com/DTDs/PropertyList-1.0.dtd");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            // This Apache-specific property sets each indent level to four spaces; INDENT on its
            // own does not set the width.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter sw = new StringWriter();
            StreamResult sr = new StreamResult(sw);
            transformer.transform(domSource, sr);

            result = sw.toString();            
        }
        catch (javax.xml.parsers.ParserConfigurationException e)
        {
            // Every failure is rethrown as an IOException whose message ends with the text of the
            // cause, so callers only need to handle one exception type.
            throw new IOException("PLIST generation failed due to parser error:" + e);
        }
        catch (javax.xml.transform.TransformerException e)
        {
            throw new IOException("PLIST generation failed due to transformer error:" + e);
        }
        catch (org.xml.sax.SAXException e)
        {
            throw new IOException("PLIST generation failed due to SAX error:" + e);
        }
        catch (java.io.IOException e)
        {
            throw new IOException("PLIST generation failed due to IO error:" + e);
        }
        
        return result;
    }
    
    private String m_executable         = null;
    private String m_name               = null;
    private String m_iconPath           = null;
    private String m_identifier         = null;
    private String m_version            = null;
    private String m_orientation        = null;
    /**
     * These defaults take effect when no setter is called: the status bar is shown, the initial
     * window is visible and auto-orientation is off.
     */
    private Boolean m_fullscreen        = false;
    private Boolean m_visible           = true;
    private Boolean m_autoOrients       = false;
    private String m_infoAdditions      = null;
    private String m_initialWindowTitle = null;
    
    /**
     * This builder is shared between creating the output documents and parsing the info additions.
     */
    private DocumentBuilder m_docBuilder = null;
    private String m_renderMode		 = null; 
    
}
