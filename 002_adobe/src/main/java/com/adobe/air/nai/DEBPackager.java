package com.adobe.air.nai;

import java.io.File;
import java.io.IOException;

/**
 * Makes a Debian package with dpkg-deb: the application's files go to
 * /opt/&lt;filename&gt;/app and the runtime folder to /opt/&lt;filename&gt;/runtime.
 */
public class DEBPackager extends NativePackager
{
    protected String getPlatform()
    {
        return "linux"; //$NON-NLS-1$
    }

    protected void createInstaller(File appDir, File runtimeDir, File stage) throws IOException
    {
        File root = new File(stage, "deb"); //$NON-NLS-1$
        // For example, filename "MyApp" installs to /opt/MyApp/app and /opt/MyApp/runtime.
        File installDir = new File(root, "opt" + File.separator + getDescriptorValue("filename")); //$NON-NLS-1$ //$NON-NLS-2$
        copyApplication(appDir, runtimeDir, installDir);
        String name = getApplicationName();
        // Debian package names are lower case, so the id is lowered. As versions, "1.0 beta" gives
        // "1.0.beta" and "v2" gives "0.v2".
        writeFile(new File(root, "DEBIAN" + File.separator + "control"), //$NON-NLS-1$ //$NON-NLS-2$
                  "Package: " + getDescriptorValue("id").toLowerCase() + "\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  // Debian takes a version that starts with a digit and holds letters, digits, '.', '+' and '~' only
                  + "Version: " + getDescriptorValue("version").replaceAll("[^A-Za-z0-9.+~]+", ".").replaceFirst("^(?=[^0-9])", "0.") + "\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                  + "Architecture: all\n" //$NON-NLS-1$
                  + "Maintainer: " + name + "\n" //$NON-NLS-1$ //$NON-NLS-2$
                  + "Description: " + name + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
        // Files in the package are owned by root whatever user builds it.
        run("dpkg-deb", "--build", "--root-owner-group", root.getPath(), getOutput().getPath()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
