/*
 * Runs adt command lines through PackageFixture.run and checks the returned exit code along with
 * the text PackageFixture leaves in out and err after that call. Every file a test makes is placed
 * in a per-test temporary directory. Keystores come either from adt -certificate itself or from
 * the store and cert helpers, which build Bouncy Castle certificates with a chosen subject, issuer
 * and validity window. The signing test walks through four failures: an expired certificate, a
 * chain that cannot be anchored, an unreachable timestamp server and a replayed timestamp
 * response.
 */
package com.adobe.air;

import static com.adobe.air.PackageFixture.concat;
import static com.adobe.air.PackageFixture.err;
import static com.adobe.air.PackageFixture.out;
import static com.adobe.air.PackageFixture.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The adt command lines of the tool itself, through ADT.run as main calls it.
 */
class AdtCommandLineTest
{
    /**
     * JUnit injects a fresh directory for each test, so runs share no output files.
     */
    @TempDir
    Path dir;

    private String path(String name)
    {
        // A name with a missing parent, such as "nodir/a.p12", yields a path whose directory does
        // not exist; the tests use it to force write failures.
        return dir.resolve(name).toString();
    }

    @Test
    void versionPrintsTheToolVersion()
    {
        assertEquals(0, run("-version"));
        assertEquals("adt version \"2.0.0.11380\"", out.trim());
    }

    @Test
    void helpPrintsTheUsage()
    {
        assertEquals(0, run("-help"));
        assertTrue(err.contains("adt -certificate -cn <name>"), err);
        assertTrue(err.contains("SIGNING_OPTIONS: -storetype <type>"), err);
    }

    @Test
    void certificateMakesASelfSignedCodeSigningKeyStore() throws Exception
    {
        // Each size is checked at 861 against the modulus bit length, so "1024-RSA" must give
        // exactly 1024 bits and "2048-RSA" exactly 2048.
        for (int bits : new int[] {1024, 2048})
        {
            String p12 = path("cert" + bits + ".p12");
            // The country is given as "us" and the CN contains a comma; 863 expects C=US and
            // CN=Test\, Inc, that is, an uppercased country and an RFC 2253-escaped comma.
            assertEquals(0, run("-certificate", "-cn", "Test, Inc", "-ou", "Dev", "-o", "Org", "-c", "us", bits + "-RSA", p12, "secret"), err);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(p12))
            {
                ks.load(in, "secret".toCharArray());
            }
            // The first alias is taken as the only entry, and 857 requires it to hold a private
            // key.
            String alias = ks.aliases().nextElement();
            assertTrue(ks.isKeyEntry(alias));
            X509Certificate cert = (X509Certificate)ks.getCertificate(alias);
            cert.checkValidity();
            cert.verify(cert.getPublicKey());
            assertEquals(bits, ((RSAPublicKey)cert.getPublicKey()).getModulus().bitLength());
            assertEquals(cert.getSubjectX500Principal(), cert.getIssuerX500Principal());
            assertEquals("CN=Test\\, Inc,OU=Dev,O=Org,C=US", cert.getSubjectX500Principal().getName());
            // 1.3.6.1.5.5.7.3.3 is the code-signing extended key usage.
            assertTrue(cert.getExtendedKeyUsage().contains("1.3.6.1.5.5.7.3.3"));
        }
    }

    @Test
    void checkstoreChecksThePassword()
    {
        String p12 = path("store.p12");
        assertEquals(0, run("-certificate", "-cn", "Test", "1024-RSA", p12, "secret"));

        assertEquals(0, run("-checkstore", "-storetype", "pkcs12", "-keystore", p12, "-storepass", "secret"));
        assertEquals("valid password", err.trim());

        // A wrong password makes the keystore load throw IOException, which
        // UCF.parseSigningOptions turns into exit 9 with this message; 879 shows that the usage
        // text follows it.
        assertEquals(9, run("-checkstore", "-storetype", "pkcs12", "-keystore", p12, "-storepass", "wrong"));
        assertTrue(err.startsWith("could not load keystore file (password may be incorrect)"), err);
        assertTrue(err.contains("usage:"), err);
    }

    @Test
    void usageErrorsEndWithTheirExitCode()
    {
        // Usage errors without their own code end with 2, while the failures from 898 onward each
        // carry a specific code.
        assertEquals(2, run());
        assertTrue(err.startsWith("No arguments were found"), err);
        assertEquals(2, run("-bogus"));
        assertTrue(err.startsWith("unexpected argument -bogus"), err);

        assertEquals(2, run("-certificate", "-cn", "T", "512-RSA", path("a.p12"), "pw"));
        assertTrue(err.startsWith("key type not recognized: 512-RSA -- valid types are 1024-RSA and 2048-RSA"), err);
        assertEquals(2, run("-certificate", "-cn", "T", "-c", "XX", "1024-RSA", path("a.p12"), "pw"));
        assertTrue(err.startsWith("invalid country code XX"), err);
        assertEquals(2, run("-certificate", "-o", "Org", "1024-RSA", path("a.p12"), "pw"));
        assertTrue(err.startsWith("-cn is required"), err);
        // None of the three rejected -certificate runs left a file behind.
        assertEquals(false, new File(path("a.p12")).exists());

        // The temp directory exists but is neither an AIRI nor an AIR file, which gives exit 12.
        assertEquals(12, run("-prepare", path("out.airi"), dir.toString()));
        assertTrue(err.startsWith("File " + dir + " is not a valid AIRI or AIR file"), err);
        // The output's parent directory is missing, so the run ends with 6.
        assertEquals(6, run("-prepare", path("nodir/out.airi"), path("app.xml")));
        assertTrue(err.startsWith("output directory is not writable"), err);
    }

    @Test
    void certificateThatCannotBeWrittenEndsWith11()
    {
        // The same missing-directory path, used for the certificate output, gives 11 instead.
        assertEquals(11, run("-certificate", "-cn", "T", "1024-RSA", path("nodir/a.p12"), "pw"));
        assertTrue(err.startsWith("unable to write the certificate file"), err);
    }

    private static KeyPair keyPair() throws Exception
    {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        // Each call makes a new 1024-bit pair; passing the same pair as both subject and issuer
        // gives a self-signed certificate.
        kpg.initialize(1024);
        return kpg.generateKeyPair();
    }

    private static X509Certificate cert(String subject, KeyPair pair, String issuer, KeyPair issuerPair, long fromDays, long toDays)
        throws Exception
    {
        // Validity is counted in days from now; for example, fromDays -20 and toDays -10 give a
        // certificate that expired ten days ago, and -1 to 10 gives one that is currently valid.
        long day = 86400000L;
        long now = System.currentTimeMillis();
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.ONE,
                new Date(now + fromDays * day), new Date(now + toDays * day), new X500Name(subject), pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerPair.getPrivate())));
    }

    /** A PKCS#12 file with password "pw" holding the key and chain. */
    private String store(String name, KeyPair pair, X509Certificate... chain) throws Exception
    {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // load(null, null) starts an empty keystore; the chain is stored leaf first because
        // UCF.parseSigningOptions takes chain[0] as the signer certificate.
        ks.load(null, null);
        ks.setKeyEntry("k", pair.getPrivate(), "pw".toCharArray(), chain);
        try (OutputStream o = new FileOutputStream(path(name)))
        {
            ks.store(o, "pw".toCharArray());
        }
        return path(name);
    }

    @Test
    void signingFailuresEndWithTheirExitCode() throws Exception
    {
        File airi = new File(path("in.airi"));
        assertTrue(airi.createNewFile());
        KeyPair pair = keyPair();
        String expired = store("old.p12", pair, cert("CN=Old", pair, "CN=Old", pair, -20, -10));
        // The expired leaf makes the signer raise CertificateExpiredException, which UCF maps to
        // exit 8.
        assertEquals(8, run("-sign", "-storetype", "pkcs12", "-keystore", expired, "-storepass", "pw", airi.getPath(), path("out.air")));
        assertTrue(err.startsWith("certificate has expired"), err);

        Files.writeString(dir.resolve("app.xml"), "<application/>");
        // The eight bytes begin with the uncompressed SWF signature followed by version 10.
        Files.write(dir.resolve("main.swf"), new byte[] {'F', 'W', 'S', 10, 0, 0, 0, 0});
        // The -C form puts main.swf into the package under the path "main.swf", relative to dir.
        String[] files = {path("out.air"), path("app.xml"), "-C", dir.toString(), "main.swf"};

        KeyPair caPair = keyPair();
        // The issuing CA's certificate is absent from the store, so no chain can be built and the
        // run ends with 9.
        String unanchored = store("leaf.p12", pair, cert("CN=Leaf", pair, "CN=Unknown CA", caPair, -1, 10));
        assertEquals(9, run(concat(new String[] {"-package", "-Xnovalidate", "-storetype", "pkcs12", "-keystore", unanchored,
                                                 "-storepass", "pw", "-tsa", "http://127.0.0.1:1/"}, files)));
        assertTrue(err.startsWith("Unable to build a valid certificate chain"), err);

        // With the self-signed CA included the chain builds, and the failure moves to timestamping
        // against port 1 on loopback: exit 10, and 965 checks that no out.air remains.
        String good = store("good.p12", pair, cert("CN=Leaf", pair, "CN=CA", caPair, -1, 10), cert("CN=CA", caPair, "CN=CA", caPair, -1, 10));
        assertEquals(10, run(concat(new String[] {"-package", "-Xnovalidate", "-storetype", "pkcs12", "-keystore", good,
                                                  "-storepass", "pw", "-tsa", "http://127.0.0.1:1/"}, files)));
        assertTrue(err.startsWith("Could not generate timestamp"), err);
        assertEquals(false, new File(path("out.air")).exists());

        // a timestamp server that answers every request with the loopback authority's response to another hash
        HttpURLConnection tsa = (HttpURLConnection)new URL(PackageFixture.tsa().getURL()).openConnection();
        tsa.setDoOutput(true);
        tsa.setRequestProperty("Content-Type", "application/timestamp-query");
        TimeStampRequestGenerator other = new TimeStampRequestGenerator();
        // The request asks for the authority's certificate and uses nonce 1; its response bytes
        // are kept verbatim in reply.
        other.setCertReq(true);
        tsa.getOutputStream().write(other.generate(TSPAlgorithms.SHA256, new byte[32], BigInteger.ONE).getEncoded());
        byte[] reply = tsa.getInputStream().readAllBytes();
        // Port 0 lets the system choose a free port, which 980 reads back.
        HttpServer replay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Each request body is drained before the same captured reply is sent back.
        replay.createContext("/", x -> { x.getRequestBody().readAllBytes(); x.sendResponseHeaders(200, reply.length); x.getResponseBody().write(reply); x.close(); });
        replay.start();
        try
        {
            assertEquals(10, run(concat(new String[] {"-package", "-Xnovalidate", "-storetype", "pkcs12", "-keystore", good, "-storepass", "pw",
                                                      "-tsa", "http://127.0.0.1:" + replay.getAddress().getPort() + "/"}, files)));
            // The response comes from a real authority but answers a different request, so the
            // tool rejects it with 10.
            assertTrue(err.startsWith("Timestamp response not valid"), err);
        }
        finally
        {
            // Stopping inside finally frees the port even when an assertion above fails.
            replay.stop(0);
        }
    }
}
