package com.adobe.ucf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.adobe.air.CertificateCreator;
import com.adobe.pki.TimestampException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.crypto.KeySelector;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TimeStampToken;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import stubs.tsa.TimestampServer;

/**
 * Signed, timestamped packages written by UCFOutputStream.
 */
class SignedPackageTest
{
    private static final String DS = "http://www.w3.org/2000/09/xmldsig#";

    static TimestampServer tsa;
    static PrivateKey key;
    static X509Certificate cert;

    @TempDir
    Path dir;

    @BeforeAll
    static void setUp(@TempDir Path keyDir) throws Exception
    {
        tsa = TimestampServer.start(0);
        File p12 = keyDir.resolve("signer.p12").toFile();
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
        String alias = ks.aliases().nextElement();
        key = (PrivateKey)ks.getKey(alias, "secret".toCharArray());
        cert = (X509Certificate)ks.getCertificate(alias);
    }

    @AfterAll
    static void tearDown()
    {
        tsa.stop();
    }

    private UCFOutputStream signedStream(File out, String tsaURL) throws Exception
    {
        UCFOutputStream s = new UCFOutputStream();
        s.setOutput(out);
        s.setPrivateKey(key);
        s.setSignerCertificate(cert);
        s.setCertificateChain(new Certificate[] {cert});
        s.setTimestampURL(tsaURL);
        return s;
    }

    @Test
    void writesAPackageWhoseSignatureVerifies() throws Exception
    {
        File content = dir.resolve("a&b.txt").toFile();
        Files.writeString(content.toPath(), "hello ".repeat(100));
        File out = dir.resolve("out.ucf").toFile();
        UCFOutputStream s = signedStream(out, tsa.getURL());
        s.addMimeTypeFile("application/x-test+zip", true);
        s.addFile(content, "dir/a&b.txt", true);
        s.addString("<x/>", "UTF-8", "META-INF/x.xml", new Date(), true);
        s.finalizeSig();
        s.close();

        try (ZipFile zip = new ZipFile(out))
        {
            List<String> names = new ArrayList<>();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
                names.add(e.nextElement().getName());
            assertEquals(List.of("mimetype", "dir/a&b.txt", "META-INF/x.xml", "META-INF/signatures.xml"), names);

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

            // XML-DSig core validation: the SignedInfo reference to the manifest and the RSA signature
            Element sig = (Element)doc.getElementsByTagNameNS(DS, "Signature").item(0);
            DOMValidateContext ctx = new DOMValidateContext(KeySelector.singletonKeySelector(cert.getPublicKey()), sig);
            ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE);
            XMLSignature xmlSig = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx);
            assertTrue(xmlSig.validate(ctx));
            String keyInfoCert = doc.getElementsByTagNameNS(DS, "X509Certificate").item(0).getTextContent();
            assertArrayEquals(cert.getEncoded(), Base64.getDecoder().decode(keyInfoCert));

            // each file of the manifest has the digest of its entry
            Element manifest = (Element)doc.getElementsByTagNameNS(DS, "Manifest").item(0);
            NodeList refs = manifest.getElementsByTagNameNS(DS, "Reference");
            Set<String> uris = new HashSet<>();
            for (int i = 0; i < refs.getLength(); i++)
            {
                Element ref = (Element)refs.item(i);
                String uri = ref.getAttribute("URI");
                uris.add(uri);
                byte[] data = zip.getInputStream(zip.getEntry(uri)).readAllBytes();
                String digest = ref.getElementsByTagNameNS(DS, "DigestValue").item(0).getTextContent();
                assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(data), Base64.getDecoder().decode(digest), uri);
            }
            assertEquals(Set.of("mimetype", "dir/a&b.txt", "META-INF/x.xml"), uris);

            // the timestamp of the signature value, from the loopback authority
            String xades = "http://uri.etsi.org/01903/v1.1.1#";
            assertEquals("#PackageSignatureValue",
                         ((Element)doc.getElementsByTagNameNS(xades, "HashDataInfo").item(0)).getAttribute("uri"));
            String encoded = doc.getElementsByTagNameNS(xades, "EncapsulatedTimeStamp").item(0).getTextContent();
            TimeStampToken token = new TimeStampToken(new CMSSignedData(Base64.getDecoder().decode(encoded)));
            token.validate(new JcaSimpleSignerInfoVerifierBuilder().build(tsa.getCertificate()));
            String sigValue = doc.getElementsByTagNameNS(DS, "SignatureValue").item(0).getTextContent();
            byte[] stamped = ("<SignatureValue xmlns=\"" + DS + "\" Id=\"PackageSignatureValue\">" + sigValue + "</SignatureValue>")
                .getBytes(StandardCharsets.UTF_8);
            assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(stamped),
                              token.getTimeStampInfo().getMessageImprintDigest());
        }
    }

    @Test
    void unreachableTimestampAuthorityFailsTheSignature() throws Exception
    {
        java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        String deadURL = "http://127.0.0.1:" + free.getLocalPort() + "/";
        free.close();
        UCFOutputStream s = signedStream(dir.resolve("dead.ucf").toFile(), deadURL);
        s.addMimeTypeFile("application/x-test+zip", true);
        TimestampException e = assertThrows(TimestampException.class, s::finalizeSig);
        assertTrue(e.getMessage().startsWith("Could not generate timestamp"), e.getMessage());
        s.close();
    }
}
