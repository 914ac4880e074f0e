/*
 * Drives -package, -prepare, -sign and -migrate through ADT.run via PackageFixture, then opens the
 * packages it writes as zip files. Each check reads entries, entry modes and the signer's subject
 * from verifySignature. One long test chains commands in order: prepare an intermediate file, sign
 * it, package it, then migrate the signed package to a second certificate. Other tests cover the
 * -Xnovalidate and -Xdebug flags. They also cover descriptor errors (exit 12 with a numbered
 * message and no output file) and a corrupt intermediate file (exit 5).
 */
package com.adobe.air;

import static com.adobe.air.PackageFixture.concat;
import static com.adobe.air.PackageFixture.err;
import static com.adobe.air.PackageFixture.mode;
import static com.adobe.air.PackageFixture.out;
import static com.adobe.air.PackageFixture.run;
import static com.adobe.air.PackageFixture.verifySignature;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * -package, -prepare, -sign, -migrate and the -X flags through the tool's own entry point, and
 * descriptor validation errors.
 */
class PackageCommandsTest
{
    /**
     * JUnit gives each test a fresh temporary folder, so the output files of one test never clash
     * with another's.
     */
    @TempDir
    File dir;

    @Test
    void packageFromDescriptorAndFiles() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR);
        String out = f.path("hello.air");
        assertEquals(0, run(concat(new String[] { "-package" }, f.certificate("One"), new String[] { f.path("hello") }, f.files())));
        // assertSame requires getAIRMimetype to return the MIMETYPE_AIR constant itself, not
        // merely an equal string.
        assertSame(ADTEntrypoint.MIMETYPE_AIR, ADTEntrypoint.getAIRMimetype(new File(out)));
        try (ZipFile zip = new ZipFile(out))
        {
            // docs/notes.txt comes from the -e option of the fixture's file list, and the icon
            // folder brings in both PNGs.
            for (String path : new String[] { ADT.PATH_DESCRIPTOR, "main.swf", "icons/i16.png", "icons/i32.png", "docs/notes.txt", ADT.PATH_HASH })
                assertNotNull(zip.getEntry(path), path);
            // The debug entry appears only with -Xdebug, which debugMarksThePackage checks.
            assertNull(zip.getEntry(ADT.PATH_DEBUG));
        }
        assertEquals("CN=One", verifySignature(new File(out)));
    }

    @Test
    void prepareSignPackageFromIntermediateAndMigrate() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR);
        String[] one = f.certificate("One");
        String airi = f.path("hello.airi");

        // -prepare: unsigned intermediate file
        assertEquals(0, run(concat(new String[] { "-prepare", airi }, f.files())));
        assertSame(ADTEntrypoint.MIMETYPE_AIRI, ADTEntrypoint.getAIRMimetype(new File(airi)));
        try (ZipFile zip = new ZipFile(airi))
        {
            assertNotNull(zip.getEntry("main.swf"));
            assertNull(zip.getEntry("META-INF/signatures.xml"));
        }
        // The intermediate file keeps the 0755 mode that the fixture gives run.sh on disk, and
        // every later output is checked for the same mode.
        assertEquals("rwxr-xr-x", mode(airi, "run.sh"));

        // -migrate takes only a package file
        assertEquals(12, run(concat(new String[] { "-migrate" }, one, new String[] { airi, f.path("wrong.air") })));

        // -sign of the intermediate file
        String signed = f.path("signed.air");
        // -sign takes the intermediate file and writes a signed package whose signer is the first
        // certificate.
        assertEquals(0, run(concat(new String[] { "-sign" }, one, new String[] { airi, signed })));
        assertEquals("CN=One", verifySignature(new File(signed)));
        assertEquals("rwxr-xr-x", mode(signed, "run.sh"));

        // -package from the intermediate file
        String packaged = f.path("packaged.air");
        // -package with an intermediate file takes the output path first and the .airi second,
        // with no file options.
        assertEquals(0, run(concat(new String[] { "-package" }, one, new String[] { packaged, airi })));
        assertEquals("CN=One", verifySignature(new File(packaged)));
        assertEquals("rwxr-xr-x", mode(packaged, "run.sh"));

        // -migrate to a second certificate, keeping the first signature
        String migrated = f.path("migrated.air");
        // -migrate takes the package signed by One and signs it again with Two.
        assertEquals(0, run(concat(new String[] { "-migrate" }, f.certificate("Two"), new String[] { signed, migrated })));
        assertEquals("CN=Two", verifySignature(new File(migrated)));
        assertEquals("rwxr-xr-x", mode(migrated, "run.sh"));
        try (ZipFile zip = new ZipFile(migrated); ZipFile original = new ZipFile(signed))
        {
            // The migration entry must hold exactly the bytes of the previous
            // META-INF/signatures.xml.
            assertEquals(new String(original.getInputStream(original.getEntry("META-INF/signatures.xml")).readAllBytes()),
                         new String(zip.getInputStream(zip.getEntry(AIRMigrationSigner.PATH_MIGRATION)).readAllBytes()));
            assertNotNull(zip.getEntry("main.swf"));
        }

        // an entry whose name the zip file system reads otherwise has no mode of its own: 0644
        PackageFixture.addEntry(signed, f.path("odd.air"), "docs//extra.txt");
        assertEquals(0, run(concat(new String[] { "-migrate" }, f.certificate("Two"), new String[] { f.path("odd.air"), migrated })));
        assertEquals("rw-r--r--", mode(migrated, "docs/extra.txt"));
    }

    @Test
    void noValidateAcceptsAnInvalidDescriptor() throws Exception
    {
        // The unknown colour element would fail with ERROR 103 (see the parameterized rows), and
        // -Xnovalidate must let it pass.
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR.replace("<version>", "<colour>red</colour><version>"));
        assertEquals(0, run(concat(new String[] { "-package", "-Xnovalidate" }, f.certificate("One"), new String[] { f.path("hello") }, f.files())));
    }

    @Test
    void debugMarksThePackage() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR);
        assertEquals(0, run(concat(new String[] { "-package", "-Xdebug" }, f.certificate("One"), new String[] { f.path("hello") }, f.files())));
        try (ZipFile zip = new ZipFile(f.path("hello.air")))
        {
            assertNotNull(zip.getEntry(ADT.PATH_DEBUG));
        }
    }

    /**
     * Each row gives the text to find in the descriptor, its replacement and the expected message.
     * For example, the fifth row points the 16x16 slot at icons/i32.png, which gives ERROR 201.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "<version>1.0</version>|                                 |ERROR 104: application.version is required",
        "<version>|<colour>red</colour><version>                  |ERROR 103: application.colour is an unexpected element or attribute",
        "<content>main.swf|<content>mailto:x                      |ERROR 105: application.initialWindow.content contains an invalid value",
        "<string>1</string></array>|<bogus/></array>              |ERROR 105: application.infoAdditions contains an invalid value",
        "i16.png</image16x16><image32x32>icons/i32.png</image32x32>|i32.png</image16x16>|ERROR 201: Icon icons/i32.png does not have the declared size",
        "icons/i16.png</image16x16>|main.swf</image16x16>         |ERROR 202: Icon main.swf is not a valid PNG file",
        "icons/i32.png</image32x32>|icons/none.png</image32x32>   |ERROR 303: Icon icons/none.png is missing from the package",
        "<content>main.swf|<content>other.swf                     |ERROR 302: Initial content other.swf is missing from the package",
        "<content>main.swf|<content>icons/i16.png                 |ERROR 304: Initial content is not a valid SWF or HTML file",
        "<content>main.swf|<content>icons/next.swf                |ERROR 305: Initial content SWF version 11 exceeds the maximum for namespace http://ns.example.com/app/1.0"
    })
    void invalidDescriptorExits12WithItsMessage(String from, String to, String message) throws Exception
    {
        // An empty replacement column reaches the test as null and becomes "", which deletes the
        // matched text, as in the first row that drops the version element.
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR.replace(from, to == null ? "" : to.trim()));
        // The file lands under content/icons, so the "icons" folder option includes it; main.swf
        // carries version 10.
        f.write("content/icons/next.swf", new byte[] { 'F', 'W', 'S', 11, 0, 0, 0, 0 }); // a SWF version above the namespace's
        // -prepare runs the descriptor checks, so each failing row needs no certificate.
        assertEquals(12, run(concat(new String[] { "-prepare", f.path("hello.airi") }, f.files())));
        assertTrue(out.contains(message), out);
        assertTrue(!new File(f.path("hello.airi")).exists());
    }

    @Test
    void brokenIntermediateFileIsAnUnexpectedFailure() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR);
        // The buffer is 38 zero bytes followed by room for the intermediate mimetype.
        byte[] header = Arrays.copyOf(new byte[38], 38 + ADTEntrypoint.MIMETYPE_AIRI.length());
        System.arraycopy(ADTEntrypoint.MIMETYPE_AIRI.getBytes(), 0, header, 38, ADTEntrypoint.MIMETYPE_AIRI.length());
        f.write("broken.airi", header); // the mimetype where it is read, but no zip around it
        // A file that passes the mimetype check but is not a zip gives exit code 5 and an
        // "unexpected failure" message on stderr.
        assertEquals(5, run(concat(new String[] { "-package" }, f.certificate("One"), new String[] { f.path("out.air"), f.path("broken.airi") })));
        assertTrue(err.startsWith("unexpected failure"), err);
    }
}
