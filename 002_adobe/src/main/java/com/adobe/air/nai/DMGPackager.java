package com.adobe.air.nai;

import java.io.File;
import java.io.IOException;

/**
 * Makes a disk image with hdiutil: a folder named after the application holding its files
 * (app) and the runtime folder (runtime).
 */
public class DMGPackager extends NativePackager
{
    protected String getPlatform()
    {
        return "mac"; //$NON-NLS-1$
    }

    protected void createInstaller(File appDir, File runtimeDir, File stage) throws IOException
    {
        String filename = getDescriptorValue("filename"); //$NON-NLS-1$
        File volume = new File(stage, "dmg"); //$NON-NLS-1$
        // The volume root holds this single folder, named by the descriptor filename.
        File installDir = new File(volume, filename);
        copyApplication(appDir, runtimeDir, installDir);
        String name = getApplicationName();
        // UDZO is a compressed read-only image; -ov overwrites an existing output file.
        run("hdiutil", "create", "-volname", name, "-srcfolder", volume.getPath(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            "-format", "UDZO", "-ov", getOutput().getPath()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
