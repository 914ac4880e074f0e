/*
 * Runs the packaging tool with -target native and reads each resulting .deb back with the dpkg-deb
 * command, so the host needs dpkg-deb on its path. Each test builds a fresh PackageFixture in its
 * own temporary folder, drives the tool through PackageFixture.run and checks the exit code. The
 * .deb is built three ways: from a descriptor and files, from an existing package file and from a
 * prepared intermediate file. checkDeb then checks the control fields and the file list. Other
 * cases check that the descriptor's external entities stay unread and that a bad -Xruntime folder
 * fails with no .deb left behind.
 */
package com.adobe.air;

import static com.adobe.air.PackageFixture.concat;
import static com.adobe.air.PackageFixture.err;
import static com.adobe.air.PackageFixture.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * -package -target native on this Debian host: a .deb from a descriptor and files, from a
 * package file and from an intermediate file, read back with dpkg-deb.
 */
class NativePackageTest
{
    /** The runtime folder stand-in, stubs/air-runtime, from the module folder. */
    static final String RUNTIME = new File("../stubs/air-runtime").getAbsolutePath();

    /**
     * JUnit makes a new empty folder for each test, so the fixtures of different tests never share
     * files.
     */
    @TempDir
    File dir;

    @Test
    void debFromDescriptorAndFiles() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR.replace("<version>1.0", "<version>2.0 beta"));
        // The output is named "hello" with no extension, yet checkDeb reads hello.deb, so the tool
        // adds the extension itself.
        assertEquals(0, run(concat(new String[] { "-package", "-Xruntime", RUNTIME }, f.certificate("One"),
                                   new String[] { "-target", "native", f.path("hello") }, f.files())));
        checkDeb(f.path("hello.deb"), "2.0.beta");
    }

    @Test
    void debFromPackageFile() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR);
        // A signed hello.air is built first; the second run converts it and needs no certificate
        // or file options.
        assertEquals(0, run(concat(new String[] { "-package" }, f.certificate("One"), new String[] { f.path("hello.air") }, f.files())));
        assertEquals(0, run("-package", "-Xruntime", RUNTIME, "-target", "native", f.path("hello.deb"), f.path("hello.air")));
        checkDeb(f.path("hello.deb"), "1.0");

        // an entry whose name the zip file system reads otherwise has no mode of its own
        PackageFixture.addEntry(f.path("hello.air"), f.path("odd.air"), "docs//extra.txt");
        assertEquals(0, run("-package", "-Xruntime", RUNTIME, "-target", "native", f.path("odd.deb"), f.path("odd.air")));
        assertTrue(dpkgDeb("--contents", f.path("odd.deb")).contains(" ./opt/hello/app/docs/extra.txt\n"));
    }

    @Test
    void descriptorReadsNoExternalEntity() throws Exception
    {
        // The DOCTYPE declares an entity that points at notes.txt in the test folder, a file the
        // fixture fills with the word "notes".
        String entity = "<!DOCTYPE application [<!ENTITY notes SYSTEM \"" + new File(dir, "notes.txt").toURI() + "\">]>\n";
        PackageFixture f = new PackageFixture(dir, entity + PackageFixture.DESCRIPTOR.replace("<name>Hello", "<name>&notes;"));
        assertEquals(0, run(concat(new String[] { "-package", "-Xruntime", RUNTIME }, f.certificate("One"),
                                   new String[] { "-target", "native", f.path("hello") }, f.files())));
        String info = dpkgDeb("--info", f.path("hello.deb"));
        // The run still exits 0, but the control data must not hold "notes", which it would if the
        // entity in the name had been read from the file.
        assertFalse(info.contains("notes"), info);
    }

    @Test
    void debFromIntermediateFile() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR);
        // -prepare writes the unsigned intermediate file; the packaging run after it takes its
        // files from that file alone.
        assertEquals(0, run(concat(new String[] { "-prepare", f.path("hello.airi") }, f.files())));
        assertEquals(0, run(concat(new String[] { "-package", "-Xruntime", RUNTIME }, f.certificate("One"),
                                   new String[] { "-target", "native", f.path("hello.deb"), f.path("hello.airi") })));
        checkDeb(f.path("hello.deb"), "1.0");
    }

    @Test
    void missingRuntimeFolderIsAMissingSDKFile() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR);
        assertEquals(0, run(concat(new String[] { "-package" }, f.certificate("One"), new String[] { f.path("hello.air") }, f.files())));
        assertEquals(5, run("-package", "-Xruntime", f.path("no-runtime"), "-target", "native", f.path("hello.deb"), f.path("hello.air")));
        assertTrue(err.startsWith("SDK is missing file"), err);
        assertFalse(new File(f.path("hello.deb")).exists());
    }

    /**
     * The package name com.example.hello is the lower-cased id from the descriptor. run.sh must be
     * listed as executable and owned by root, and the (?s) flag lets the pattern match across the
     * lines of the listing.
     */
    private static void checkDeb(String deb, String version) throws Exception
    {
        String info = dpkgDeb("--info", deb);
        assertTrue(info.contains("Package: com.example.hello") && info.contains("Version: " + version + "\n"), info);
        String contents = dpkgDeb("--contents", deb);
        assertTrue(contents.matches("(?s).*-rwxr-xr-x root/root [^\n]* \\./opt/hello/app/run\\.sh\n.*"), contents);
        for (String path : new String[] { "./opt/hello/app/main.swf", "./opt/hello/app/icons/i16.png", "./opt/hello/app/docs/notes.txt",
                                          "./opt/hello/app/META-INF/AIR/application.xml", "./opt/hello/app/META-INF/signatures.xml",
                                          "./opt/hello/runtime/README.txt" })
            assertTrue(contents.contains(path), path + " in\n" + contents);
    }

    /**
     * stderr is merged into stdout, and all output is read before waitFor so the child cannot
     * block on a full pipe; a nonzero exit fails the test with that output as the message.
     */
    private static String dpkgDeb(String option, String deb) throws Exception
    {
        Process p = new ProcessBuilder("dpkg-deb", option, deb).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor(), out);
        return out;
    }
}
