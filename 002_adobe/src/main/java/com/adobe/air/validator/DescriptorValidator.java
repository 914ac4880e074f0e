package com.adobe.air.validator;

import org.xml.sax.SAXException;

/**
 * The concrete descriptor validator. Its element tree:
 *
 * application                      root; its namespace is the one the root element declares
 *   id              1              letters, digits, '-' and '.', at most 212
 *   filename        1              a file name
 *   name            0..1           any text
 *   version         1              any non-empty text
 *   initialWindow   1
 *     content       1              URI of the initial content (SWF, or HTML when it ends in .html/.htm)
 *     title         0..1           any text
 *     systemChrome  0..1           none | standard
 *     transparent   0..1           boolean
 *     visible       0..1           boolean
 *     width, height 0..1 each      unsigned int
 *     x, y          0..1 each      signed int
 *     minSize, maxSize 0..1 each   two unsigned ints
 *   icon            0..1
 *     image16x16, image32x32, image48x48, image128x128   0..1 each   URI of a PNG of that size
 *   fileTypes       0..1
 *     fileType      0..n
 *       name        1              file type name
 *       extension   1              extension other than air
 *       description 0..1           any text
 *       contentType 0..1           any non-empty text
 *   infoAdditions   0..1           property-list entries (key and value elements)
 *
 * No element takes attributes.
 */
public class DescriptorValidator extends ApplicationDescriptorValidator {
    /**
     * The highest SWF version accepted for the initial content, handed to the base class through
     * getMaximumSWFVersion.
     */
    private static final int MAXIMUM_SWF_VERSION = 10;
    /**
     * These values decide the icon element names and the pixel size each image is checked against.
     */
    private static final int[] ICON_SIZES = { 16, 32, 48, 128 };

    public DescriptorValidator() {
        m_root = new ElementInfo("application", 1, 1);
        m_root.addChild(new ElementInfo("id", 1, 1));
        m_root.addChild(new ElementInfo("filename", 1, 1));
        m_root.addChild(new ElementInfo("name", 0, 1));
        m_root.addChild(new ElementInfo("version", 1, 1));

        ElementInfo window = new ElementInfo("initialWindow", 1, 1);
        window.addChild(new ElementInfo("content", 1, 1));
        String[] options = { "title", "systemChrome", "transparent", "visible", "width", "height", "x", "y", "minSize", "maxSize" };
        for (int i = 0; i < options.length; i++)
            window.addChild(new ElementInfo(options[i], 0, 1));
        m_root.addChild(window);

        ElementInfo icon = new ElementInfo("icon", 0, 1);
        for (int i = 0; i < ICON_SIZES.length; i++)
            icon.addChild(new ElementInfo("image" + ICON_SIZES[i] + "x" + ICON_SIZES[i], 0, 1));
        m_root.addChild(icon);

        // A maximum of -1 lets fileType repeat any number of times, the 0..n in the tree above.
        ElementInfo fileType = new ElementInfo("fileType", 0, -1);
        fileType.addChild(new ElementInfo("name", 1, 1));
        fileType.addChild(new ElementInfo("extension", 1, 1));
        fileType.addChild(new ElementInfo("description", 0, 1));
        fileType.addChild(new ElementInfo("contentType", 0, 1));
        ElementInfo fileTypes = new ElementInfo("fileTypes", 0, 1);
        fileTypes.addChild(fileType);
        m_root.addChild(fileTypes);

        m_root.addChild(new ElementInfo("infoAdditions", 0, 1));
    }

    /**
     * True when the initial content is HTML, judged by its extension.
     */
    public boolean isHTML() {
        // A null m_content means no content element was seen, and it counts as not HTML. The test
        // ignores case, so "Main.HTM" is HTML.
        String c = m_content == null ? "" : m_content.toLowerCase();
        return c.endsWith(".html") || c.endsWith(".htm");
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
        // the first declaration is the root element's
        if (m_namespace == null)
            m_namespace = uri;
    }

    protected ElementInfo getRootElementInfo() {
        return m_root;
    }

    protected boolean validateElement(String path, String value) throws SAXException {
        // Surrounding whitespace and line breaks in element text are ignored by every check below.
        String s = value.trim();
        // Paths are dotted from the root, so "application.initialWindow.x" gives the leaf "x".
        String leaf = path.substring(path.lastIndexOf('.') + 1);

        if (path.equals("application.id"))
            return validateAppId(s);
        if (path.equals("application.filename"))
            return validateFilename(s);
        if (path.equals("application.version"))
            return s.length() > 0;
        if (path.equals("application.initialWindow.content")) {
            // an invalid URI is reported by validateRootContentURI itself
            m_content = s;
            validateRootContentURI(s);
            return true;
        }
        // The entries are wrapped in a plist dict so they are checked as key and value pairs.
        if (path.equals("application.infoAdditions"))
            return validatePListString("<plist><dict>" + s + "</dict></plist>");
        if (path.startsWith("application.initialWindow.")) {
            if (leaf.equals("systemChrome"))
                return validateSystemChrome(s);
            if (leaf.equals("transparent") || leaf.equals("visible"))
                return validateBooleanType(s);
            if (leaf.equals("width") || leaf.equals("height"))
                return validateUnsignedIntType(s);
            if (leaf.equals("x") || leaf.equals("y"))
                return validateSignedIntType(s);
            if (leaf.equals("minSize") || leaf.equals("maxSize"))
                return validateUnsignedIntPairType(s);
            // title and any other initialWindow child not listed here are accepted as they are.
            return true;
        }
        if (path.startsWith("application.icon.image")) {
            // "imageNxN": the size is declared by the name; a bad URI or size is reported by
            // validateImageUri itself
            int size = Integer.parseInt(leaf.substring(5, leaf.indexOf('x')));
            validateImageUri(s, size, size);
            return true;
        }
        if (path.startsWith("application.fileTypes.fileType.")) {
            if (leaf.equals("name"))
                return validateFileTypeName(s);
            if (leaf.equals("extension"))
                return validateExtension(s);
            // name and extension are checked, contentType must be non-empty, and description takes
            // any text.
            if (leaf.equals("contentType"))
                return s.length() > 0;
        }
        return true;
    }

    protected boolean validateAttribute(String path, String value) throws SAXException {
        // no element declares attributes, so every attribute is reported as unexpected before this
        return false;
    }

    protected int getMaximumSWFVersion() {
        return MAXIMUM_SWF_VERSION;
    }

    protected void finalizeValidation() throws SAXException {
    }

    /**
     * With no namespace declaration seen, the empty namespace is returned.
     */
    protected String getNamespace() {
        return m_namespace == null ? "" : m_namespace;
    }

    private final ElementInfo m_root;
    private String m_namespace;
    /**
     * The last content value validated, read by isHTML.
     */
    private String m_content;
}
