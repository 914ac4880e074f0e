package flex2.compiler.swc;

import java.io.File;

/**
 * A component of an authored SWC. The icon, preview and custom UI are each kept twice: the file on
 * disk it is copied from (the full path given to the setter) and its name inside the archive (the
 * file name).
 */
public class AuthSwcComponent extends SwcComponent
{
    private final String category;
    private String toolTip;
    private String iconFullPath;
    private String preview;
    private String previewFullPath;
    private String customUI;
    private String customUIFullPath;
    private Long customUIDisplay;
    private String minimumPlayerVersion;

    public AuthSwcComponent(String colonClassName, String category, String name)
    {
        super(colonClassName, name);
        this.category = category;
    }

    public String getCategory()
    {
        return category;
    }

    public String getToolTip()
    {
        return toolTip;
    }

    public void setToolTip(String toolTip)
    {
        this.toolTip = toolTip;
    }

    /**
     * The full path is kept for copying; the catalog gets only the file name, so "/art/btn.png"
     * becomes "btn.png".
     */
    public void setIcon(String icon)
    {
        iconFullPath = icon;
        super.setIcon(archiveName(icon));
    }

    public String getIconFullPath()
    {
        return iconFullPath;
    }

    public String getPreview()
    {
        return preview;
    }

    public void setPreview(String preview)
    {
        // Split the same way as the icon: full path for copying, file name for the archive.
        previewFullPath = preview;
        this.preview = archiveName(preview);
    }

    public String getPreviewFullPath()
    {
        return previewFullPath;
    }

    public String getCustomUI()
    {
        return customUI;
    }

    public void setCustomUI(String customUI)
    {
        customUIFullPath = customUI;
        this.customUI = archiveName(customUI);
    }

    public String getCustomUIFullPath()
    {
        return customUIFullPath;
    }

    public Long getCustomUIDisplay()
    {
        return customUIDisplay;
    }

    public void setCustomUIDisplay(Long customUIDisplay)
    {
        this.customUIDisplay = customUIDisplay;
    }

    public String getMinimumPlayerVersion()
    {
        return minimumPlayerVersion;
    }

    public void setMinimumPlayerVersion(String minimumPlayerVersion)
    {
        this.minimumPlayerVersion = minimumPlayerVersion;
    }

    /**
     * Sets the archive names read from a catalog, which have no file on disk.
     */
    public void setArchiveNames(String icon, String preview, String customUI)
    {
        super.setIcon(icon);
        this.preview = preview;
        this.customUI = customUI;
    }

    private static String archiveName(String path)
    {
        // Null and the empty string come back unchanged; new File(null) would throw.
        return (path == null || path.length() == 0) ? path : new File(path).getName();
    }
}
