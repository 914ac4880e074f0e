package com.adobe.air;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

/**
 * Test files for packaging: a descriptor, a SWF-headed root file, PNG icons in a folder, an
 * extra file; certificates made with -certificate; a check of a package's signature.
 */
final class PackageFixture
{
    static final String DESCRIPTOR =
        "<application xmlns=\"http://ns.example.com/app/1.0\">\n"
        + "  <id>com.example.Hello</id>\n  <filename>hello</filename>\n  <name>Hello</name>\n  <version>1.0</version>\n"
        + "  <initialWindow><content>main.swf</content><visible>true</visible></initialWindow>\n"
        + "  <icon><image16x16>icons/i16.png</image16x16><image32x32>icons/i32.png</image32x32></icon>\n"
        + "  <infoAdditions><![CDATA[<key>UIDeviceFamily</key><array><string>1</string></array>]]></infoAdditions>\n"
        + "</application>\n";

    final File dir;
    final File descriptor;

    /** Makes app.xml (with the given text), content/main.swf, content/icons/*.png and notes.txt in dir. */
    PackageFixture(File dir, String descriptorText) throws Exception
    {
        this.dir = dir;
        descriptor = write("app.xml", descriptorText.getBytes(StandardCharsets.UTF_8));
        write("content/main.swf", new byte[] { 'F', 'W', 'S', 10, 0, 0, 0, 0 });
        png("content/icons/i16.png", 16);
        png("content/icons/i32.png", 32);
        write("notes.txt", "notes".getBytes(StandardCharsets.UTF_8));
    }

    File write(String path, byte[] data) throws Exception
    {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
        return f;
    }

    void png(String path, int size) throws Exception
    {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB), "png", f);
    }

    String path(String name)
    {
        return new File(dir, name).getPath();
    }

    /** FILE_OPTIONS: the descriptor, a file and a folder under -C, and a file under -e. */
    String[] files()
    {
        return new String[] { descriptor.getPath(), "-C", path("content"), "main.swf", "icons", "-e", path("notes.txt"), "docs/notes.txt" };
    }

    /** Makes a 1024-RSA certificate with -certificate and gives its SIGNING_OPTIONS. */
    String[] certificate(String cn, String tsaURL)
    {
        String store = path(cn + ".p12");
        assertEquals(0, run("-certificate", "-cn", cn, "1024-RSA", store, "secret"));
        return new String[] { "-storetype", "pkcs12", "-keystore", store, "-storepass", "secret", "-tsa", tsaURL };
    }

    static int run(String... args)
    {
        return new ADT().run(args);
    }

    static String[] concat(String[]... parts)
    {
        return java.util.Arrays.stream(parts).flatMap(java.util.Arrays::stream).toArray(String[]::new);
    }

    /** Runs the tool and gives its exit code and what it printed on standard output. */
    static Object[] runCapturingOut(String... args)
    {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try
        {
            return new Object[] { run(args), out.toString() };
        }
        finally
        {
            System.setOut(saved);
        }
    }

    /**
     * Checks the package's signature: every manifest digest against its entry, the manifest
     * digest, the RSA signature with the certificate in KeyInfo, and a timestamp. Gives the
     * signer's subject.
     */
    static String verifySignature(File pkg) throws Exception
    {
        try (ZipFile zip = new ZipFile(pkg))
        {
            String xml = new String(zip.getInputStream(zip.getEntry("META-INF/signatures.xml")).readAllBytes(), StandardCharsets.UTF_8);
            Matcher ref = Pattern.compile("<Reference URI=\"([^\"#]+)\">.*?<DigestValue>([^<]+)</DigestValue>").matcher(xml);
            int count = 0;
            while (ref.find())
            {
                byte[] data = zip.getInputStream(zip.getEntry(ref.group(1))).readAllBytes();
                assertEquals(ref.group(2), b64(MessageDigest.getInstance("SHA-256").digest(data)), ref.group(1));
                count++;
            }
            assertTrue(count > 1);
            String manifest = find(xml, "(<Manifest .*?</Manifest>)");
            String signedInfo = find(xml, "(<SignedInfo .*?</SignedInfo>)");
            assertEquals(find(signedInfo, "<DigestValue>([^<]+)<"), b64(MessageDigest.getInstance("SHA-256").digest(manifest.getBytes(StandardCharsets.UTF_8))));
            X509Certificate cert = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(Base64.getMimeDecoder().decode(find(xml, "<X509Certificate>([^<]+)<"))));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(cert);
            sig.update(signedInfo.getBytes(StandardCharsets.UTF_8));
            assertTrue(sig.verify(Base64.getMimeDecoder().decode(find(xml, "Id=\"PackageSignatureValue\">([^<]+)<"))));
            assertTrue(xml.contains("EncapsulatedTimeStamp>"));
            return cert.getSubjectX500Principal().getName();
        }
    }

    private static String b64(byte[] b)
    {
        return Base64.getEncoder().encodeToString(b);
    }

    private static String find(String s, String regex)
    {
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(s);
        assertTrue(m.find(), regex);
        return m.group(1);
    }
}
