package com.adobe.air;

import static com.adobe.air.PackageFixture.concat;
import static com.adobe.air.PackageFixture.run;
import static com.adobe.air.PackageFixture.verifySignature;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import stubs.tsa.TimestampServer;

/**
 * -package, -prepare, -sign, -migrate and the -X flags through the tool's own entry point, and
 * descriptor validation errors.
 */
class PackageCommandsTest
{
    static TimestampServer tsa;

    @BeforeAll
    static void startTsa() throws Exception
    {
        tsa = TimestampServer.start(0);
    }

    @AfterAll
    static void stopTsa()
    {
        tsa.stop();
    }

    @TempDir
    File dir;

    @Test
    void packageFromDescriptorAndFiles() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR);
        String out = f.path("hello.air");
        assertEquals(0, run(concat(new String[] { "-package" }, f.certificate("One", tsa.getURL()), new String[] { f.path("hello") }, f.files())));
        assertSame(ADTEntrypoint.MIMETYPE_AIR, ADTEntrypoint.getAIRMimetype(new File(out)));
        try (ZipFile zip = new ZipFile(out))
        {
            for (String path : new String[] { ADT.PATH_DESCRIPTOR, "main.swf", "icons/i16.png", "icons/i32.png", "docs/notes.txt", ADT.PATH_HASH })
                assertNotNull(zip.getEntry(path), path);
            assertNull(zip.getEntry(ADT.PATH_DEBUG));
        }
        assertEquals("CN=One", verifySignature(new File(out)));
    }

    @Test
    void prepareSignPackageFromIntermediateAndMigrate() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR);
        String[] one = f.certificate("One", tsa.getURL());
        String airi = f.path("hello.airi");

        // -prepare: unsigned intermediate file
        assertEquals(0, run(concat(new String[] { "-prepare", airi }, f.files())));
        assertSame(ADTEntrypoint.MIMETYPE_AIRI, ADTEntrypoint.getAIRMimetype(new File(airi)));
        try (ZipFile zip = new ZipFile(airi))
        {
            assertNotNull(zip.getEntry("main.swf"));
            assertNull(zip.getEntry("META-INF/signatures.xml"));
        }

        // -sign of the intermediate file
        String signed = f.path("signed.air");
        assertEquals(0, run(concat(new String[] { "-sign" }, one, new String[] { airi, signed })));
        assertEquals("CN=One", verifySignature(new File(signed)));

        // -package from the intermediate file
        String packaged = f.path("packaged.air");
        assertEquals(0, run(concat(new String[] { "-package" }, one, new String[] { packaged, airi })));
        assertEquals("CN=One", verifySignature(new File(packaged)));

        // -migrate to a second certificate, keeping the first signature
        String migrated = f.path("migrated.air");
        assertEquals(0, run(concat(new String[] { "-migrate" }, f.certificate("Two", tsa.getURL()), new String[] { signed, migrated })));
        assertEquals("CN=Two", verifySignature(new File(migrated)));
        try (ZipFile zip = new ZipFile(migrated); ZipFile original = new ZipFile(signed))
        {
            assertEquals(new String(original.getInputStream(original.getEntry("META-INF/signatures.xml")).readAllBytes()),
                         new String(zip.getInputStream(zip.getEntry(AIRMigrationSigner.PATH_MIGRATION)).readAllBytes()));
            assertNotNull(zip.getEntry("main.swf"));
        }
    }

    @Test
    void noValidateAcceptsAnInvalidDescriptor() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR.replace("<version>", "<colour>red</colour><version>"));
        String[] args = concat(new String[] { "-package" }, f.certificate("One", tsa.getURL()), new String[] { f.path("hello") }, f.files());
        assertEquals(12, run(args));
        args[0] = "-Xnovalidate";
        assertEquals(0, run(concat(new String[] { "-package" }, args)));
    }

    @Test
    void debugMarksThePackage() throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR);
        assertEquals(0, run(concat(new String[] { "-package", "-Xdebug" }, f.certificate("One", tsa.getURL()), new String[] { f.path("hello") }, f.files())));
        try (ZipFile zip = new ZipFile(f.path("hello.air")))
        {
            assertNotNull(zip.getEntry(ADT.PATH_DEBUG));
        }
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "<version>1.0</version>|                                 |ERROR 104: application.version is required",
        "<version>|<colour>red</colour><version>                  |ERROR 103: application.colour is an unexpected element or attribute",
        "<content>main.swf|<content>mailto:x                      |ERROR 105: application.initialWindow.content contains an invalid value",
        "i16.png</image16x16><image32x32>icons/i32.png</image32x32>|i32.png</image16x16>|ERROR 201: Icon icons/i32.png does not have the declared size"
    })
    void invalidDescriptorExits12WithItsMessage(String from, String to, String message) throws Exception
    {
        PackageFixture f = new PackageFixture(dir, PackageFixture.DESCRIPTOR.replace(from, to == null ? "" : to.trim()));
        Object[] result = PackageFixture.runCapturingOut(concat(new String[] { "-prepare", f.path("hello.airi") }, f.files()));
        assertEquals(12, result[0]);
        assertTrue(((String)result[1]).contains(message), (String)result[1]);
        assertTrue(!new File(f.path("hello.airi")).exists());
    }
}
