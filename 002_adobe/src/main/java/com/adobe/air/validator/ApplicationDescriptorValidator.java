/*
 * Validates an application descriptor as a SAX parser streams it, then checks the root content
 * file and the icon images that the descriptor names. A subclass supplies the expected element
 * tree through getRootElementInfo and judges each leaf value and attribute value. startElement,
 * characters and endElement walk that tree through _currentElementInfo, count occurrences, and
 * report unknown, surplus, missing or invalid nodes by numeric id to the Listener, tagged with the
 * Locator position and the descriptor name. URI helpers called by subclasses record the root
 * content path and each icon's expected size. validateRootContentFile and validateImageFiles later
 * check these against a map from descriptor-relative path to File.
 */
package com.adobe.air.validator;

import com.adobe.air.Listener;
import com.adobe.air.Message;

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One instance carries the parse state, plus the recorded root content and icon paths, from the
 * parse through to the later file checks.
 */
public abstract class ApplicationDescriptorValidator extends DefaultHandler { 

    /**
     * Accepts either one character that is not * " / : < > ? \ | dot or space, or a longer name
     * whose first character may be a dot but not a space and whose last is neither a dot nor a
     * space; a.txt and .a pass, a. and " a" fail.
     */
    private static final String FILENAME_PATTERN =
        "[^\\*\"/:<>\\?\\\\|\\. ]|[^\\*\"/:<>\\?\\\\| ][^\\*\"/:<>\\?\\\\|]*[^\\*\"/:<>\\?\\\\|\\. ]";
    /**
     * One to 212 ASCII letters, digits, hyphens or dots; com.example.app passes, while any
     * underscore makes it fail.
     */
    private static final String APP_ID_PATTERN =
        "[A-Za-z0-9\\-\\.]{1,212}";
    /**
     * Exactly 40 hex digits of either case, followed by the literal suffix .1.
     */
    private static final String PUB_ID_PATTERN = "[A-Fa-f0-9]{40}\\.1";
    /**
     * Like FILENAME_PATTERN, but slashes are allowed between the first and last characters, so a/b
     * passes while /a and a/ fail.
     */
    private static final String FOLDER_TYPE_PATTERN =
        "[^\\*\"/:<>\\?\\\\|\\. ]|[^\\*\"/:<>\\?\\\\| ][^\\*\":<>\\?\\\\|]*[^\\*\":<>\\?\\\\|\\./ ]";
    /**
     * Starts with a letter and has at most 39 characters of letters, digits and dots;
     * validateFileTypeName adds the trailing-dot and doubled-dot checks.
     */
    private static final String FILE_TYPE_NAME_PATTERN =
        "[A-Za-z][A-Za-z0-9\\.]{0,38}";
    /**
     * One to 38 letters or digits, so a compound extension such as tar.gz is rejected.
     */
    private static final String EXTENSION_PATTERN =
        "[A-Za-z0-9]{1,38}";
    /**
     * A two- or three-letter code, an optional four-letter part, and an optional two-letter or
     * three-digit part, joined by hyphen or underscore: en, zh-Hans, pt_BR and es-419 all pass.
     */
    private static final String LANGUAGE_PATTERN =
        "[A-Za-z]{2,3}([\\-\\_][A-Za-z]{4})?([\\-\\_]([A-Za-z]{2}|[0-9]{3}))?";
    /**
     * The only two values validateSystemChrome accepts, compared case-sensitively.
     */
    protected static final String SYSTEM_CHROME_NONE = "none";
    protected static final String SYSTEM_CHROME_STANDARD = "standard";

    /**
     * A PNG chunk header is a 4-byte big-endian data length followed by a 4-byte chunk type, both
     * read with bytesToInt.
     */
    private static final int CHUNK_HEADER_LENGTH = 8;
    private static final int IHDR_HEADER = 0x49484452;
    /**
     * The IHDR data must be exactly this long; validateImage reads only the width and height at
     * its start.
     */
    private static final int IHDR_HEADER_SIZE = 0x0D;
    /**
     * Type of an extra chunk that validateImage allows before IHDR, only when isHTML is true.
     */
    private static final int CGBI_HEADER = 0x43674249;

    /**
     * Base of the schema nodes; count is reused as a per-parent occurrence counter that
     * startElement resets and increments.
     */
    abstract static class NodeInfo {
        public String name;
        public int count;

        protected NodeInfo(String n) {
            name = n;
        }

        /**
         * Matches any NodeInfo with the same name, whatever its subclass, in line with hashCode
         * below.
         */
        public boolean equal(Object other) {
            if (!(other instanceof NodeInfo)) {
                return false;
            }

            return ((NodeInfo)other).name.equals(name);
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    /**
     * One element of the expected tree; a maxOccurs of -1 means no upper bound, and
     * contentTypeMixed lets an element that has children still have its own text passed to
     * validateElement.
     */
    static final class ElementInfo extends NodeInfo {
        public boolean contentTypeMixed = false;
        public int minOccurs;
        public int maxOccurs;

        public ElementInfo(String n, int minOccurs, int maxOccurs) {
            super(n);
            this.minOccurs = minOccurs;
            this.maxOccurs = maxOccurs;
        }

        public void addAttribute(AttributeInfo a) {
            attributes.put(a.name,  a);
        }

        /**
         * Sets the back link that getElementPath and endElement climb; children are keyed by name,
         * so adding a second child with the same name replaces the first.
         */
        public void addChild(ElementInfo e) {
            e.parent = this;
            children.put(e.name,  e);
        }

        public AttributeInfo getAttribute(String name) {
            return attributes.get(name);
        }

        /**
         * A read-only view, yet startElement still changes the count fields of the entries it
         * returns.
         */
        public Collection<AttributeInfo> getAttributes() {
            return Collections.unmodifiableCollection(attributes.values());
        }

        public ElementInfo getChild(String name) {
            return children.get(name);
        }

        public Collection<ElementInfo> getChildren() {
            return Collections.unmodifiableCollection(children.values());
        }

        public ElementInfo getParent() {
            return parent;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        private ElementInfo parent;
        private Map<String, ElementInfo> children = new HashMap<String, ElementInfo>();
        private Map<String, AttributeInfo> attributes = new HashMap<String, AttributeInfo>();
    }

    /**
     * When required is set, startElement reports 104 for each occurrence of the element that lacks
     * this attribute.
     */
    static final class AttributeInfo extends NodeInfo {
        public boolean required;

        public AttributeInfo(String n, boolean r) {
            super(n);
            required = r;
        }
    }


    /**
     * Joins element names from the root down to the current element with dots, prepending while it
     * climbs parent links; for root r, child a and grandchild b the result is r.a.b. Before the
     * root is matched, it returns an empty string.
     */
    private String getElementPath() {
        final StringBuffer path = new StringBuffer();
        ElementInfo info;

        info = _currentElementInfo;
        while (info != null) {
            path.insert(0, info.name);
            info = info.parent;
            if (info != null) {
                path.insert(0, ".");
            }
        }

        return path.toString();
    }

    /**
     * Every report is an ERROR that carries the descriptor name and the Locator's current line and
     * column; _listener and _locator must both be set before the first call.
     */
    protected void dispatchError(int id, String[] extra) {
        _listener.message(new Message(id, "ERROR", _descriptorName,
                                      _locator.getLineNumber(),
                                      _locator.getColumnNumber(),
                                      extra));

    }

    /**
     * Relative values are resolved against app:/, so a plain name like a.swf becomes app:/a.swf. A
     * value with any other scheme, or one that cannot be parsed, gives error 105. The URI is still
     * returned in the scheme case, so callers check its path as well as null.
     */
    protected URI validateUri(String s) {
        final URI APP_RESOURCE_URI = URI.create("app:/");
        String val = s.trim();
        URI uri = null;

        try {
            // URI.resolve throws IllegalArgumentException on text that is not a legal URI, such as
            // a b.swf with an inner space, and uri then stays null.
            uri = APP_RESOURCE_URI.resolve(val);
        } catch (IllegalArgumentException iae) {
        }

        if ( uri == null || !(uri.getScheme().equals(APP_RESOURCE_URI.getScheme())) ) {
            dispatchError(105, new String[] { getElementPath() });
        }

        return uri;
    }

    /**
     * Returns the resolved path without its leading slash and stores it as _rootContent for
     * validateRootContentFile; a value of bin/main.swf resolves to app:/bin/main.swf and yields
     * bin/main.swf. An empty path or a failed parse returns null and leaves any earlier value
     * unchanged.
     */
    protected String validateRootContentURI(String s) {
        final URI uri = validateUri(s);

        if ( uri == null || uri.getPath() == null || uri.getPath().length() == 0 ) {
            return null;
        }

        _rootContent = uri.getPath().substring(1);

        return _rootContent;
    }

    /**
     * Looks up _rootContent in the map from relative path to File; reports 302 when the key is
     * absent and 300 when the file cannot be opened, and does nothing if no root content was
     * recorded.
     */
    public void validateRootContentFile(Map<String, File> map, boolean isHTML) {
        String key = _rootContent;
        if (key == null) {
            return;
        }
        if (!map.containsKey(key)) {
            dispatchError(302, new String[] { _rootContent.trim() });
            return;
        }
        File file = map.get(key);
        try {
            validateRootContentFile(new FileInputStream(file), isHTML);
        } catch (IOException ex) {
            dispatchError(300, new String[] { _rootContent.trim() });
        }
    }

    /**
     * Sniffs only the first four bytes, then closes the stream. Data starting with F W S or C W S
     * counts as SWF, whose fourth byte is the version. Any other data gives 304 unless isHTML is
     * set; in that case only GIF, TIFF, JPEG and PNG signatures give 304. An empty stream leaves
     * the buffer all zero, which matches none of the signatures.
     */
    public void validateRootContentFile(InputStream is, boolean isHTML) {
        try {
            byte[] data = new byte[4];
                
            is.read(data);
            is.close();
            boolean isSWF = (data[0] == 'F' || data[0] == 'C') && data[1] == 'W' && data[2] == 'S';
            if (isSWF) {
                int version = data[3];
                if (version == 0) {
                    dispatchError(304, new String[] {});
                    return;
                }

                // For example, with header bytes F W S 10 and a maximum of 9, 305 is reported with
                // arguments 10 and the namespace.
                if (version > getMaximumSWFVersion()) {
                    dispatchError(305, new String[] { Integer.toString(version), getNamespace() });
                }
                return;
            }

            if (!isHTML) {
                dispatchError(304, new String[] {});
            } else {
                boolean isGIF = data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
                boolean isTIFFM = data[0] == 'M' && data[1] == 'M' && data[2] == 0 && data[3] == 0x2a;
                boolean isTIFFI = data[0] == 'I' && data[1] == 'I' && data[2] == 0x2a && data[3] == 0;
                boolean isJPEG = data[0] == (byte)0xff && data[1] == (byte)0xd8;
                boolean isPNG = data[0] == (byte)0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
                if (isGIF || isTIFFM || isTIFFI || isJPEG || isPNG) {
                    dispatchError(304, new String[] {});
                }
            }
        } catch (IOException ex) {
            dispatchError(300, new String[] { _rootContent.trim() });
        }
    }

    protected String validateImageUri(String s, int width, int height) {
        final URI uri = validateUri(s);

        if ( uri == null || uri.getPath() == null || uri.getPath().length() == 0 ) {
            return null;
        }

        final String key = uri.getPath().substring(1);

        // A path that appears twice must carry the same size both times: icons/a.png declared at
        // 16x16 and then at 32x32 gives 201 and null, and the first size stays recorded.
        if ( ( _icons.get(key) != null ) && (_icons.get(key).width != width || _icons.get(key).height != height) ) {
            dispatchError(201, new String[] { key });
            return null;
        }

        // Repeated identical entries simply overwrite, so validateImageFiles checks each image
        // file once.
        _icons.put(key, new Dimension(width, height));

        return key;
    }

    /**
     * A big-endian read of four bytes; the top byte keeps its sign, while the lower bytes are
     * masked to 0..255. Bytes 00 00 00 0D give 13, and 00 00 01 00 give 256.
     */
    private static int bytesToInt(final byte[] buffer, int offset) {
        int x;
        x = buffer[offset];
        x = (x << 8) + (buffer[offset + 1] & 0xff);
        x = (x << 8) + (buffer[offset + 2] & 0xff);
        x = (x << 8) + (buffer[offset + 3] & 0xff);
        return x;
    }

    /**
     * Compared byte by byte against the start of the stream in validateImage; any difference gives
     * 202.
     */
    private static final byte[] PNG_SIGNATURE =
    { (byte) 0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a };
    /**
     * Offsets of the width and height inside the IHDR data, counted after the chunk header has
     * been read.
     */
    private static final int IHDR_WIDTH_FIELD_OFFSET = 0;
    private static final int IHDR_HEIGHT_FIELD_OFFSET = 4;
    /**
     * Checks each recorded icon path against the map; each missing entry gives 303, and each entry
     * found is read by validateImage.
     */
    public void validateImageFiles(Map<String, File> map, boolean isHTML) {
        Iterator<String> it = _icons.keySet().iterator();
        while(it.hasNext()) {
            String key = it.next();
            validateImageFile(map, key, isHTML);
        }
    }

    /**
     * Opens the file and always closes it here. Any exception while opening or reading is reported
     * as 200 with the trimmed path, and failures on close are dropped.
     */
    private void validateImageFile(Map<String, File> map, String key, boolean isHTML) {
        if (!map.containsKey(key)) {
            dispatchError(303, new String[] { key.trim() });
            return;
        }
        File file = map.get(key);
        String uri = key.trim();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            validateImage(fis, uri, isHTML);
        } catch (Exception ex) {
            dispatchError(200, new String[] { uri });
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (Exception e) {
                // exception ignored since no action possible for caller
            }
        }
    }

    /**
     * Reads the stream only as far as the IHDR data and leaves it open for the caller. Each
     * structural mismatch gives 202, wrong dimensions give 201, and any exception gives 200. A key
     * that validateImageUri never recorded throws before any reading starts.
     */
    public void validateImage(InputStream is, String key, boolean isHTML) {
        if (!_icons.containsKey(key)) {
            throw new IllegalStateException("Tried to validate an icon that's not in the descriptor");
        }

        final int expectedWidth = _icons.get(key).width;
        final int expectedHeight = _icons.get(key).height;

        try {
            final byte[] sig = new byte[PNG_SIGNATURE.length];

            if (is.read(sig) != sig.length) {
                // stream too short to be a PNG
                dispatchError(202, new String[] { key });
                return;
            }

            for(int i = 0; i < PNG_SIGNATURE.length; i++)
            {
                if(sig[i] != PNG_SIGNATURE[i])
                {
                    // don't have the correct signature
                    dispatchError(202, new String[] { key });
                    return;
                }
            }

            final byte[] chunkHeader = new byte[CHUNK_HEADER_LENGTH];
            
            // Reads the length and type of the first chunk after the signature.
            if (is.read(chunkHeader) != chunkHeader.length) {
                dispatchError(202, new String[] { key });
                return;
            }

            int chunkLength = bytesToInt(chunkHeader, 0);
            int chunkType = bytesToInt(chunkHeader, 4);

            // A CGBI chunk is skipped, data plus CRC, and the header that follows it must then be
            // IHDR; for a chunk length of 4 the skip is 8 bytes.
            if (chunkType == CGBI_HEADER) {
                if (!isHTML) {
                    dispatchError(202, new String[] { key });
                    return;
                }

                final int signedChunkSize = chunkLength + 4;    // four bytes for CRC checksum
        
                if (is.skip(signedChunkSize) != signedChunkSize) {
                    dispatchError(202, new String[] { key });
                    return;
                }

                if (is.read(chunkHeader) != chunkHeader.length) {
                    dispatchError(202, new String[] { key });
                    return;
                }
        
                chunkLength = bytesToInt(chunkHeader, 0);
                chunkType = bytesToInt(chunkHeader, 4);
            }

            if (chunkType != IHDR_HEADER) {
                dispatchError(202, new String[] { key });
                return;
            }

            // Rejecting any other length also keeps the read buffer below at a fixed 13 bytes.
            if (chunkLength != IHDR_HEADER_SIZE) {
                dispatchError(202, new String[] { key });
                return;
            }

            final byte[] ihdr = new byte[chunkLength];

            if (is.read(ihdr) != ihdr.length) {
                dispatchError(202, new String[] { key });
                return;
            }

            // For example, IHDR data starting 00 00 00 39 00 00 00 39 gives 57 by 57, which passes
            // only for an icon recorded at 57x57.
            final int actualWidth = bytesToInt(ihdr, IHDR_WIDTH_FIELD_OFFSET);
            final int actualHeight = bytesToInt(ihdr, IHDR_HEIGHT_FIELD_OFFSET);

            if (actualWidth != expectedWidth || actualHeight != expectedHeight) {
                dispatchError(201, new String[] { key });
                return;
            }

        } catch (Exception ex) {
            dispatchError(200, new String[] { key });
            return;
        }
    }


    /**
     * String.matches tests the whole string against the pattern; a null argument throws
     * NullPointerException.
     */
    protected static boolean validateFilename(String s) {
        return s.matches(FILENAME_PATTERN);
    }

    protected static boolean validateAppId(String s) {
        return s.matches(APP_ID_PATTERN);
    }

    protected static boolean validatePublisherId(String s) {
        return s.matches(PUB_ID_PATTERN);
    }

    protected static boolean validateSystemChrome(String s) {
        return s.equals(SYSTEM_CHROME_NONE) || s.equals(SYSTEM_CHROME_STANDARD);
    }

    protected static boolean validateFolderType(String s) {
        return s.matches(FOLDER_TYPE_PATTERN);
    }

    /**
     * The pattern allows dots anywhere after the first letter, so the extra checks reject a
     * trailing dot and doubled dots: a.b passes, a. and a..b fail.
     */
    protected static boolean validateFileTypeName(String s) {
        return s.matches(FILE_TYPE_NAME_PATTERN) && s.charAt(s.length() - 1) != '.' && s.indexOf("..") == -1;
    }

    protected static boolean validateExtension(String s) {
        // extension may not match .air extension
        return s.matches(EXTENSION_PATTERN) && ! s.equalsIgnoreCase("air");
    }

    /**
     * The value is not trimmed, so a value of only whitespace fails.
     */
    protected static boolean validateEmptyContentType(String s) {
        return s.length() == 0;
    }

    protected static boolean validateBooleanType(String s) {
        return s.equals("true") || s.equals("false") || s.equals("1") || s.equals("0");
    }
       
    /**
     * Maps true and 1 to true and everything else to false, so it cannot tell false apart from an
     * invalid value; validateBooleanType makes that distinction.
     */
    protected static boolean evaluateBooleanType(String s) {
        return s.equals("true") || s.equals("1");
    }

    /**
     * A value that Long.parseLong rejects keeps the sentinel -1 and fails the range test;
     * 4294967295 passes, while 4294967296 and -1 fail.
     */
    protected static boolean validateUnsignedIntType(String s) {
        long MAX_UNSIGNED_INT = 4294967295L;
        long val = -1;

        try {
            val = Long.parseLong(s);
        } catch (NumberFormatException nfe) {
            // do nothing
        } 
        
        return val >= 0 && val <= MAX_UNSIGNED_INT;
    }

    /**
     * Splits on runs of whitespace and needs exactly two unsigned values: 800 600 passes, but
     * leading whitespace yields an empty first field and three parts, so that input fails.
     */
    protected static boolean validateUnsignedIntPairType(String s) {
        final String[] list = s.split("\\s+");
        if (list.length == 2) {
            return validateUnsignedIntType(list[0]) && validateUnsignedIntType(list[1]);
        } else {
            return false;
        }
    }       

    /**
     * Unparsable input keeps Long.MAX_VALUE, which lies above the range and so fails; -2147483648
     * and 2147483647 both pass.
     */
    protected static boolean validateSignedIntType(String s) {
        long MAX_SIGNED_INT = ((long)1<<31) -1;
        long MIN_SIGNED_INT = -((long)1<<31);
        long val = Long.MAX_VALUE;

        try {
            val = Long.parseLong(s);
        } catch (NumberFormatException nfe) {
            // do nothing
        } 
        
        return val >= MIN_SIGNED_INT && val <= MAX_SIGNED_INT;
    }

    /**
     * Parses the string as XML with external entities and external DTD loading turned off. It
     * returns false if the first child of the root element holds a key element naming any key
     * listed below. Otherwise it validates the whole document against PropertyList-1.0.xsd, loaded
     * as a resource beside this class. Any exception, whether from parsing, a missing first child
     * or a schema failure, yields false.
     */
    protected boolean validatePListString(String s) {

        boolean bPassed = true;

        try {
            // Parse the given input
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // Never resolve external entities or external DTDs
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            docBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.parse (new InputSource(new StringReader(s)));
            // Only the children of this one node are scanned for key elements, not the whole
            // document.
            Node propNode = doc.getDocumentElement().getFirstChild();

            // Look for <key> elements among the children of the first node
            NodeList childNodes = propNode.getChildNodes();
            Node childNode;

            for(int temp = 0; temp < childNodes.getLength(); temp++) {
                childNode = childNodes.item(temp);

                // Element names compare case-insensitively, but the key text itself compares
                // exactly and untrimmed.
                if(childNode.getNodeType() == Node.ELEMENT_NODE && 
                        childNode.getNodeName().equalsIgnoreCase("key")) {

                    // Reject any of the keys listed below
                    String key = childNode.getTextContent();

                    if(key.equals("CFBundleVersion") || key.equals("CFBundleShortVersionString"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("CFBundleIdentifier"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("CFBundleInfoDictionaryVersion"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("CFBundleExecutable"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("CFBundleDisplayName"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("CFBundlePackageType"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("DTPlatformName"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("DTSDKName"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("MinimumOSVersion"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("NSMainNibFile"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("CFBundleResourceSpecification"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("UIStatusBarHidden"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("CTAutoOrients"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("CTInitialWindowVisible"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("CTInitialWindowTitle"))
                    {
                        bPassed = false;
                        break;
                    }
                    else if(key.equals("CFBundleSupportedPlatforms"))
                    {
                        bPassed = false;
                        break;
                    }
                }
            }

            // Schema validation runs only when no listed key was found; a document that fails the
            // schema throws, and the catch below turns that into false.
            if(bPassed)
            {
                // Now verify with xsd.
                SchemaFactory factory =
                        SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
                Source schemaFile = new StreamSource(this.getClass().getResourceAsStream("PropertyList-1.0.xsd"));
                Schema schema = factory.newSchema(schemaFile);
 
                Validator validator = schema.newValidator();
                validator.validate (new DOMSource(doc));
            }

        } catch (Exception e) {
            bPassed = false;
        }

        return bPassed;
    }

     protected static boolean validateLanguageType(String s) {
        return s.matches(LANGUAGE_PATTERN);
    }

    /**
     * The subclass's expected tree; startElement asks for it whenever no element is current, and
     * endDocument names its root in error 104.
     */
    protected abstract ElementInfo getRootElementInfo();
    /**
     * Called from endElement with the dotted path and the element's raw, untrimmed text; a false
     * result gives 105.
     */
    protected abstract boolean validateElement(String path, String value) throws SAXException;
    /**
     * Called for each declared attribute with a path such as r.a@name and the attribute's value; a
     * false result gives 105.
     */
    protected abstract boolean validateAttribute(String path, String value) throws SAXException;
    /**
     * The highest version byte that validateRootContentFile accepts without reporting 305.
     */
    protected abstract int getMaximumSWFVersion();
    /**
     * Called last in endDocument, after the missing-root check.
     */
    protected abstract void finalizeValidation() throws SAXException; 
    /**
     * Passed as the second argument of error 305.
     */
    protected abstract String getNamespace();

    /**
     * A live key view of the recorded icon paths, in HashMap order; removing from it removes from
     * _icons.
     */
    public Set<String> getIcons() { return _icons.keySet(); }

    /**
     * Declared final, so subclasses cannot add work at document start.
     */
    @Override
    public final void startDocument() throws SAXException {
    }

    @Override
    public final void endDocument() throws SAXException {
        // Error 104 names the root element when no element matching it was ever opened.
        if (!_hasRootElement) {
            dispatchError(104, new String[] { getRootElementInfo().name });
        }

        finalizeValidation();
    }

    /**
     * Does its checks only while no rejected subtree is open. With no current element, the tag
     * must equal the root name; otherwise it must be a declared child that has not yet reached
     * maxOccurs. A mismatch reports 103 and enters the error state, after which nested tags are
     * only counted until the rejected element closes. An accepted element then has its attributes
     * checked and its children's counts reset, so minOccurs and maxOccurs apply per occurrence of
     * the parent.
     */
    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException {
        String path = null;

        if (!_inErrorState) {

            if (_currentElementInfo == null) {
                ElementInfo info = getRootElementInfo();
                if (!info.name.equals(localName)) {
                    dispatchError(103, new String[] { localName });
                    _inErrorState = true;
                    _errorElementLevel = 0;
                } else {
                    _currentElementInfo = info;
                    _hasRootElement = true;
                }
            } else {
                path = getElementPath();

                // Non-blank text already gathered in the parent when a child opens is reported
                // against the parent's path.
                if (_content.toString().trim().length() > 0)
                    dispatchError(105, new String[] { path });

                ElementInfo childInfo = _currentElementInfo.getChild(localName);
                if (childInfo != null) {
                    childInfo.count++;

                    // With maxOccurs 1, a second sibling of that name raises count to 2 and is
                    // rejected with 103; a maxOccurs of -1 skips the limit.
                    if (childInfo.maxOccurs != -1 && childInfo.count > childInfo.maxOccurs) {
                        dispatchError(103, new String[] { path + "." + localName });
                        _inErrorState = true;
                        _errorElementLevel = 0;
                    } else {
                        _currentElementInfo = childInfo;
                    }
                } else {
                    dispatchError(103, new String[] { path + "." + localName });
                    _inErrorState = true;
                    _errorElementLevel = 0;
                }
            }
        }

        if (!_inErrorState) {
            Collection<AttributeInfo> attributes = _currentElementInfo.getAttributes();
            Iterator<AttributeInfo> itr;
            
            for (itr = attributes.iterator(); itr.hasNext(); ) {
                final AttributeInfo aInfo = itr.next();
                // Counts are reset per occurrence, so a required attribute found on an earlier
                // element does not satisfy this one.
                aInfo.count = 0;
            }

            path = getElementPath();
            final int attrCount = attrs.getLength();
            for (int i = 0; i < attrCount; i++) {
                // Uses the qualified name, so a prefixed attribute must be declared with its
                // prefix to be found.
                final String key = attrs.getQName(i);
                final String attrPath = path + "@" + key;

                final AttributeInfo aInfo = _currentElementInfo.getAttribute(key);
                if (aInfo != null) {
                    aInfo.count++;
                    if (!validateAttribute(attrPath, attrs.getValue(i))) {
                        dispatchError(105, new String[] { attrPath });
                    }
                } else {
                    dispatchError(103, new String[] { attrPath });
                }
            }

            for (itr = attributes.iterator(); itr.hasNext();) {
                final AttributeInfo aInfo = itr.next();
                if (aInfo.required && aInfo.count == 0) {
                    dispatchError(104, new String[] { path + "@" + aInfo.name });
                }
            }

            Collection<ElementInfo> elements = _currentElementInfo.getChildren();
            Iterator<ElementInfo> eitr;
            
            for (eitr = elements.iterator(); eitr.hasNext(); ) {
                final ElementInfo eInfo = eitr.next();
                eInfo.count = 0;
            }

            // Starts this element's text buffer empty, since text from before the tag belonged to
            // the parent.
            _content.setLength(0);
        }

        // Incremented for every element, in or out of the error state; entering the error state
        // reset it to 0 first, so it counts depth inside the rejected subtree. For <x><y/></x>
        // rejected at x it goes 1, 2, 1, 0, and the state clears when x closes.
        _errorElementLevel++;
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        _errorElementLevel--;

        if (!_inErrorState) {
            final String path = getElementPath();
            final String s = _content.toString();

            // Only leaf or mixed elements have their text validated, using the raw buffer with
            // surrounding whitespace intact.
            if (!_currentElementInfo.hasChildren() || _currentElementInfo.contentTypeMixed)
                if (!validateElement(path, s))
                    dispatchError(105, new String[] { path });

            Collection<ElementInfo> elements = _currentElementInfo.getChildren();
            Iterator<ElementInfo> itr;
            
            for (itr = elements.iterator(); itr.hasNext();) {
                final ElementInfo eInfo = itr.next();
                // Child counts were reset when this element opened, so the check applies per
                // occurrence; a child with minOccurs 1 that never appeared gives 104 with a path
                // such as r.a.child.
                if (eInfo.count < eInfo.minOccurs) {
                    dispatchError(104, new String[] { path + "." + eInfo.name });
                }
            }
            
            _content.setLength(0);
            // Climbs back to the parent; once the root closes, this becomes null.
            _currentElementInfo = _currentElementInfo.parent;
        }

        // Leaves the error state once the rejected element itself has closed.
        if (_inErrorState) {
            if (_errorElementLevel == 0) {
                _inErrorState = false;
            }
        }
    }

    /**
     * Gathers text for the current element; a SAX parser may split one text run over several
     * calls, so each piece is trimmed and checked on its own. Non-blank text in an element with
     * children gives 105, except in a mixed element, where it gives 105 once for each child
     * already seen.
     */
    @Override public final void characters(char[] ch, int start, int length) throws SAXException {
        if (!_inErrorState) {
            _content.append(ch, start, length);
            final String content = new String(ch, start, length).trim();
            if ( content.length() != 0 ) {
                if (_currentElementInfo.contentTypeMixed) {
                    Collection<ElementInfo> elements = _currentElementInfo.getChildren();
                    Iterator<ElementInfo> itr;
                    for (itr = elements.iterator(); itr.hasNext();) {
                        final ElementInfo eInfo = itr.next();
                        if (eInfo.count > 0) {
                            dispatchError(105, new String[] { getElementPath() });
                        }
                    }
                } else if (_currentElementInfo.hasChildren()) {
                    dispatchError(105, new String[] { getElementPath() });
                }
            }
        }
    }

    @Override
    public final void setDocumentLocator(Locator locator) {
        // A SAX parser supplies the locator here, and dispatchError reads line and column from it.
        _locator = locator;
    }

    public final void setDescriptorName(String name) {
        // The name carried in every Message.
        _descriptorName = name;
    }

    public final void setListener(Listener listener) {
        _listener = listener;
    }

    // Subclasses may override to report that the migration grace period applies.
    public boolean migrationGracePeriodInEffect() {
        return false;
    }

    // Subclasses may override to use the package signature for timestamps.
    public boolean usePackageSignatureForTimestamps() {
        return false;
    }

    /**
     * Set once the root tag matches; endDocument reports 104 if it never was.
     */
    private boolean _hasRootElement = false;
    /**
     * True while inside an element rejected with 103; all checks and text gathering pause until
     * _errorElementLevel returns to 0.
     */
    private boolean _inErrorState = false;
    private int _errorElementLevel;
    private ElementInfo _currentElementInfo;
    /**
     * Text of the current element since its start tag or its last child's end tag; both of these
     * clear it.
     */
    private StringBuffer _content = new StringBuffer();
    /**
     * Descriptor-relative root content path from validateRootContentURI, null until that method
     * succeeds.
     */
    private String _rootContent;
    private Listener _listener;
    private Locator _locator;
    private String _descriptorName;
    /**
     * Maps each icon path to the width and height the descriptor declared for it; filled by
     * validateImageUri, read by the image checks and by getIcons.
     */
    private Map<String,Dimension> _icons = new HashMap<String,Dimension>();
}
