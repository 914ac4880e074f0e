package com.adobe.air.nai;

import com.adobe.ucf.UCF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Makes a self-extracting installer with IExpress: it carries a zip of the application's files
 * (app) and the runtime folder (runtime), and a script that unpacks it to
 * %ProgramFiles%\&lt;filename&gt;. With native signing options the installer is then signed
 * with signtool.
 */
public class EXEPackager extends NativePackager
{
    protected String getPlatform()
    {
        return "win"; //$NON-NLS-1$
    }

    protected void createInstaller(File appDir, File runtimeDir, File stage) throws IOException
    {
        String filename = getDescriptorValue("filename"); //$NON-NLS-1$
        File source = new File(stage, "exe"); //$NON-NLS-1$
        source.mkdirs();
        // IExpress is given a flat list of files, so both folder trees travel in one zip.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(source, "payload.zip"))); //$NON-NLS-1$
        addToZip(zip, appDir, "app/"); //$NON-NLS-1$
        addToZip(zip, runtimeDir, "runtime/"); //$NON-NLS-1$
        zip.close();
        // Quoted because the program folder path may hold spaces; cmd expands %ProgramFiles% on
        // the installing machine.
        String target = "\"%ProgramFiles%\\" + filename + "\""; //$NON-NLS-1$ //$NON-NLS-2$
        // CRLF line endings for cmd. tar unpacks the zip into target, giving app and runtime
        // subfolders.
        writeFile(new File(source, "install.cmd"), //$NON-NLS-1$
                  "mkdir " + target + "\r\n" //$NON-NLS-1$ //$NON-NLS-2$
                  + "tar -xf payload.zip -C " + target + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
        File sed = new File(stage, "installer.sed"); //$NON-NLS-1$
        // IExpress runs install.cmd after extracting payload.zip and install.cmd from the folder
        // named by SourceFiles0.
        writeFile(sed,
                  "[Version]\r\nClass=IEXPRESS\r\nSEDVersion=3\r\n" //$NON-NLS-1$
                  + "[Options]\r\nPackagePurpose=InstallApp\r\nShowInstallProgramWindow=0\r\nHideExtractAnimation=1\r\n" //$NON-NLS-1$
                  + "UseLongFileName=1\r\nInsideCompressed=0\r\nRebootMode=N\r\nInstallPrompt=\r\nDisplayLicense=\r\n" //$NON-NLS-1$
                  + "FinishMessage=\r\nTargetName=" + getOutput().getPath() + "\r\nFriendlyName=" + filename + "\r\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                  + "AppLaunched=cmd /c install.cmd\r\nPostInstallCmd=<None>\r\nSourceFiles=SourceFiles\r\n" //$NON-NLS-1$
                  + "[SourceFiles]\r\nSourceFiles0=" + source.getPath() + File.separator + "\r\n" //$NON-NLS-1$ //$NON-NLS-2$
                  + "[SourceFiles0]\r\npayload.zip=\r\ninstall.cmd=\r\n"); //$NON-NLS-1$
        // /N builds the package from the SED file and /Q keeps IExpress quiet.
        run("iexpress", "/N", "/Q", sed.getPath()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        UCF.SigningOptions options = getNativeSigningOptions();
        // Signing runs only with native signing options, after iexpress has written the output. /p
        // and /tr are added only when a password or timestamp URL is set.
        if (options != null)
        {
            List<String> command = new ArrayList<String>();
            command.add("signtool"); //$NON-NLS-1$
            command.add("sign"); //$NON-NLS-1$
            command.add("/f"); //$NON-NLS-1$
            command.add(options.keyStoreFile);
            if (options.storePass != null)
            {
                command.add("/p"); //$NON-NLS-1$
                command.add(options.storePass);
            }
            if (options.tsaURL != null)
            {
                command.add("/tr"); //$NON-NLS-1$
                command.add(options.tsaURL);
            }
            command.add(getOutput().getPath());
            run(command.toArray(new String[command.size()]));
        }
    }

    private static void addToZip(ZipOutputStream zip, File file, String path) throws IOException
    {
        if (file.isDirectory())
        {
            File[] children = file.listFiles();
            for (int i = 0; i < children.length; i++)
                addToZip(zip, children[i], path + children[i].getName() + (children[i].isDirectory() ? "/" : "")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
        {
            zip.putNextEntry(new ZipEntry(path));
            Files.copy(file.toPath(), zip);
            zip.closeEntry();
        }
    }
}
