package com.adobe.air.nai;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Makes an RPM package with rpmbuild: the application's files go to /opt/&lt;filename&gt;/app
 * and the runtime folder to /opt/&lt;filename&gt;/runtime.
 */
public class RPMPackager extends NativePackager
{
    protected String getPlatform()
    {
        return "linux"; //$NON-NLS-1$
    }

    /**
     * Copies the application into stage/files/<filename>. The spec's %install then copies that
     * directory into the build root under /opt, so %files /opt/<filename> covers exactly what was
     * copied.
     */
    protected void createInstaller(File appDir, File runtimeDir, File stage) throws IOException
    {
        String filename = getDescriptorValue("filename"); //$NON-NLS-1$
        File installDir = new File(stage, "files" + File.separator + filename); //$NON-NLS-1$
        copyApplication(appDir, runtimeDir, installDir);
        String name = getApplicationName();
        File spec = new File(stage, "package.spec"); //$NON-NLS-1$
        // rpm does not allow '-' in the Version tag, so "1.0-beta" becomes "1.0_beta". The id is
        // lowercased for the package Name.
        writeFile(spec,
                  "Name: " + getDescriptorValue("id").toLowerCase() + "\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  + "Version: " + getDescriptorValue("version").replace('-', '_') + "\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  + "Release: 1\n" //$NON-NLS-1$
                  + "Summary: " + name + "\n" //$NON-NLS-1$ //$NON-NLS-2$
                  + "License: Unspecified\n" //$NON-NLS-1$
                  + "BuildArch: noarch\n" //$NON-NLS-1$
                  + "%description\n" + name + "\n" //$NON-NLS-1$ //$NON-NLS-2$
                  + "%install\n" //$NON-NLS-1$
                  + "mkdir -p %{buildroot}/opt\n" //$NON-NLS-1$
                  + "cp -a '" + installDir.getPath() + "' %{buildroot}/opt/\n" //$NON-NLS-1$ //$NON-NLS-2$
                  + "%files\n" //$NON-NLS-1$
                  + "/opt/" + filename + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
        File rpmDir = new File(stage, "rpms"); //$NON-NLS-1$
        // With _build_name_fmt set to a plain name, rpmbuild writes rpmDir/package.rpm with no
        // architecture subdirectory, so the move below can find it.
        run("rpmbuild", "-bb", //$NON-NLS-1$ //$NON-NLS-2$
            "--define", "_topdir " + new File(stage, "rpmbuild").getPath(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            "--define", "_rpmdir " + rpmDir.getPath(), //$NON-NLS-1$ //$NON-NLS-2$
            "--define", "_build_name_fmt package.rpm", //$NON-NLS-1$ //$NON-NLS-2$
            spec.getPath());
        Files.move(new File(rpmDir, "package.rpm").toPath(), getOutput().toPath(), StandardCopyOption.REPLACE_EXISTING); //$NON-NLS-1$
    }
}
