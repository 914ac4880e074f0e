package com.adobe.air;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TimeStampToken;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import stubs.tsa.TimestampServer;

/**
 * Test files for packaging: a descriptor, a SWF-headed root file, PNG icons in a folder, an
 * extra file; certificates made with -certificate; the loopback timestamp server; a run of the
 * tool that keeps what it printed; a check of a package's signature.
 */
public final class PackageFixture
{
    static final String DESCRIPTOR =
        "<application xmlns=\"http://ns.example.com/app/1.0\">\n"
        + "  <id>com.example.Hello</id>\n  <filename>hello</filename>\n  <name>Hello</name>\n  <version>1.0</version>\n"
        + "  <initialWindow><content>main.swf</content><visible>true</visible></initialWindow>\n"
        + "  <icon><image16x16>icons/i16.png</image16x16><image32x32>icons/i32.png</image32x32></icon>\n"
        + "  <infoAdditions><![CDATA[<key>UIDeviceFamily</key><array><string>1</string></array>]]></infoAdditions>\n"
        + "</application>\n";

    private static final String DS = "http://www.w3.org/2000/09/xmldsig#";
    private static final String XADES = "http://uri.etsi.org/01903/v1.1.1#";

    private static TimestampServer tsa;

    /** What the last run printed on standard output and standard error. */
    static String out, err;

    final File dir;
    final File descriptor;

    /** Makes app.xml (with the given text), content/main.swf, content/run.sh, content/icons/*.png and notes.txt in dir. */
    PackageFixture(File dir, String descriptorText) throws Exception
    {
        this.dir = dir;
        descriptor = write("app.xml", descriptorText.getBytes(StandardCharsets.UTF_8));
        write("content/main.swf", new byte[] { 'F', 'W', 'S', 10, 0, 0, 0, 0 });
        png("content/icons/i16.png", 16);
        png("content/icons/i32.png", 32);
        write("notes.txt", "notes".getBytes(StandardCharsets.UTF_8));
        Files.setPosixFilePermissions(write("content/run.sh", "#!/bin/sh\n".getBytes(StandardCharsets.UTF_8)).toPath(),
                                      PosixFilePermissions.fromString("rwxr-xr-x"));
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

    /** FILE_OPTIONS: the descriptor, two files (run.sh 0755) and a folder under -C, and a file under -e. */
    String[] files()
    {
        return new String[] { descriptor.getPath(), "-C", path("content"), "main.swf", "run.sh", "icons", "-e", path("notes.txt"), "docs/notes.txt" };
    }

    /** Makes a 1024-RSA certificate with -certificate and gives its SIGNING_OPTIONS, timestamped on loopback. */
    String[] certificate(String cn) throws Exception
    {
        String store = path(cn + ".p12");
        assertEquals(0, run("-certificate", "-cn", cn, "1024-RSA", store, "secret"));
        return new String[] { "-storetype", "pkcs12", "-keystore", store, "-storepass", "secret", "-tsa", tsa().getURL() };
    }

    /** The loopback timestamp server of every signing run, started once. */
    public static synchronized TimestampServer tsa() throws Exception
    {
        if (tsa == null)
            tsa = TimestampServer.start(0);
        return tsa;
    }

    /** Runs the tool as main does, keeping what it printed in out and err. */
    static int run(String... args)
    {
        PrintStream savedOut = System.out;
        PrintStream savedErr = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ByteArrayOutputStream e = new ByteArrayOutputStream();
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        try
        {
            return new ADT().run(args);
        }
        finally
        {
            System.setOut(savedOut);
            System.setErr(savedErr);
            out = o.toString();
            err = e.toString();
        }
    }

    static String[] concat(String[]... parts)
    {
        return Arrays.stream(parts).flatMap(Arrays::stream).toArray(String[]::new);
    }

    /**
     * Checks the package's META-INF/signatures.xml: XML-DSig core validation (the manifest digest
     * and the RSA signature with the certificate in KeyInfo), the digest of every file of the
     * manifest, and the timestamp token of the loopback server over the SignatureValue element.
     * Gives the signer's subject.
     */
    public static String verifySignature(File pkg) throws Exception
    {
        try (ZipFile zip = new ZipFile(pkg))
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            Document doc = dbf.newDocumentBuilder().parse(zip.getInputStream(zip.getEntry("META-INF/signatures.xml")));
            NodeList all = doc.getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++)
            {
                Element el = (Element)all.item(i);
                if (el.hasAttribute("Id"))
                    el.setIdAttribute("Id", true);
            }
            X509Certificate cert = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(Base64.getMimeDecoder().decode(text(doc, DS, "X509Certificate"))));
            DOMValidateContext ctx = new DOMValidateContext(KeySelector.singletonKeySelector(cert.getPublicKey()),
                                                            doc.getElementsByTagNameNS(DS, "Signature").item(0));
            ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
            assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx));

            NodeList refs = ((Element)doc.getElementsByTagNameNS(DS, "Manifest").item(0)).getElementsByTagNameNS(DS, "Reference");
            assertTrue(refs.getLength() > 1);
            for (int i = 0; i < refs.getLength(); i++)
            {
                Element ref = (Element)refs.item(i);
                byte[] data = zip.getInputStream(zip.getEntry(ref.getAttribute("URI"))).readAllBytes();
                assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(data),
                                  Base64.getMimeDecoder().decode(ref.getElementsByTagNameNS(DS, "DigestValue").item(0).getTextContent()));
            }

            assertEquals("#PackageSignatureValue", ((Element)doc.getElementsByTagNameNS(XADES, "HashDataInfo").item(0)).getAttribute("uri"));
            TimeStampToken token = new TimeStampToken(new CMSSignedData(Base64.getMimeDecoder().decode(text(doc, XADES, "EncapsulatedTimeStamp"))));
            token.validate(new JcaSimpleSignerInfoVerifierBuilder().build(tsa().getCertificate()));
            byte[] stamped = ("<SignatureValue xmlns=\"" + DS + "\" Id=\"PackageSignatureValue\">" + text(doc, DS, "SignatureValue")
                              + "</SignatureValue>").getBytes(StandardCharsets.UTF_8);
            assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(stamped), token.getTimeStampInfo().getMessageImprintDigest());
            return cert.getSubjectX500Principal().getName();
        }
    }

    /** Copies a package with one more entry, named as given (the zip file system would write docs//x as docs/x). */
    static void addEntry(String pkg, String copy, String name) throws Exception
    {
        try (ZipFile in = new ZipFile(pkg); ZipOutputStream out = new ZipOutputStream(new FileOutputStream(copy)))
        {
            for (ZipEntry e : Collections.list(in.entries()))
            {
                ZipEntry c = new ZipEntry(e);
                c.setCompressedSize(-1);
                out.putNextEntry(c);
                in.getInputStream(e).transferTo(out);
            }
            out.putNextEntry(new ZipEntry(name));
            out.write('x');
        }
    }

    /** The Unix mode of a package entry, e.g. rwxr-xr-x. */
    static String mode(String pkg, String entry) throws Exception
    {
        try (FileSystem zip = FileSystems.newFileSystem(new File(pkg).toPath(), Map.of("enablePosixFileAttributes", "true")))
        {
            return PosixFilePermissions.toString(Files.getPosixFilePermissions(zip.getPath(entry)));
        }
    }

    private static String text(Document doc, String ns, String name)
    {
        return doc.getElementsByTagNameNS(ns, name).item(0).getTextContent();
    }
}
