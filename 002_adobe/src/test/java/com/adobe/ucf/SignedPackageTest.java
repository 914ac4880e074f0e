/*
 * Creates an RSA signing identity in a PKCS12 keystore and writes a package through
 * UCFOutputStream. The package holds a mimetype entry, a file from disk, a string entry and a
 * timestamped signature. The test then reopens the result as an ordinary zip and checks the order
 * of its entries and that the signature verifies to the signer's name.
 */
package com.adobe.ucf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.adobe.air.CertificateCreator;
import com.adobe.air.PackageFixture;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A signed, timestamped package written by UCFOutputStream.
 */
class SignedPackageTest
{
    @TempDir
    Path dir;

    @Test
    void writesAPackageWhoseSignatureVerifies() throws Exception
    {
        // The keystore file is written with the password "secret", and the same password must
        // unlock it on load and unlock the key below.
        File p12 = dir.resolve("signer.p12").toFile();
        CertificateCreator creator = new CertificateCreator();
        creator.setKeyType("2048-RSA");
        creator.setName("Signer");
        creator.setOutput(p12);
        creator.setPassword("secret");
        creator.create();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12))
        {
            ks.load(in, "secret".toCharArray());
        }
        // Only the first alias is read, so the test relies on the created keystore holding the key
        // and certificate under that entry.
        String alias = ks.aliases().nextElement();
        Certificate cert = ks.getCertificate(alias);

        // The '&' in the disk name and the entry path is kept verbatim: the entry-name assertion
        // below expects "dir/a&b.txt" unchanged.
        File content = dir.resolve("a&b.txt").toFile();
        Files.writeString(content.toPath(), "hello ".repeat(100));
        File out = dir.resolve("out.ucf").toFile();
        UCFOutputStream s = new UCFOutputStream();
        s.setOutput(out);
        s.setPrivateKey((PrivateKey)ks.getKey(alias, "secret".toCharArray()));
        s.setSignerCertificate(cert);
        s.setCertificateChain(new Certificate[] {cert});
        s.setTimestampURL(PackageFixture.tsa().getURL());
        s.addMimeTypeFile("application/x-test+zip", true);
        s.addFile(content, "dir/a&b.txt", true);
        s.addString("<x/>", "UTF-8", "META-INF/x.xml", new Date(), true);
        // finalizeSig runs before close, and the expected listing has the signatures entry last,
        // after every content entry.
        s.finalizeSig();
        s.close();

        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(out))
        {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
                names.add(e.nextElement().getName());
        }
        // The mimetype entry comes first and META-INF/signatures.xml last, with the added entries
        // in between in the order they were added.
        assertEquals(List.of("mimetype", "dir/a&b.txt", "META-INF/x.xml", "META-INF/signatures.xml"), names);
        assertEquals("CN=Signer", PackageFixture.verifySignature(out));
    }
}
