// Stand-in for a public RFC 3161 time stamping authority (TSA): answers HTTP POSTs of
// application/timestamp-query on loopback with timestamp tokens signed by its own self-made certificate.
package stubs.tsa;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;

public class TimestampServer
{
    /** Runs the server until killed: {@code TimestampServer [port]} (default 8318). */
    public static void main(String[] args) throws Exception
    {
        TimestampServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8318);
        System.out.println("timestamp server at " + server.getURL());
    }

    /**
     * Starts a server on 127.0.0.1; port 0 takes any free port.
     */
    public static TimestampServer start(int port) throws Exception
    {
        return new TimestampServer(port);
    }

    private TimestampServer(int port) throws Exception
    {
        // Unlike a public time stamping authority, whose signing certificate is issued by an
        // outside certificate authority, this server makes a new RSA key pair and a self-signed
        // certificate each time it starts, so tokens from one run chain only to that run's
        // certificate, as returned by getCertificate.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        KeyPair pair = kpg.generateKeyPair();
        X500Name name = new X500Name("CN=Loopback Timestamp Authority");
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), new Date(now - 86400000L),
                new Date(now + 10L * 365 * 86400000L), name, pair.getPublic());
        builder.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
        certificate = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));

        TimeStampTokenGenerator tokens = new TimeStampTokenGenerator(
                new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", pair.getPrivate(), certificate),
                new JcaDigestCalculatorProviderBuilder().build().get(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1)),
                new ASN1ObjectIdentifier("1.2.3.4.1")); // a policy id of this stand-in
        tokens.addCertificates(new JcaCertStore(Collections.singletonList(certificate)));
        generator = new TimeStampResponseGenerator(tokens, TSPAlgorithms.ALLOWED);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        try
        {
            if (!"POST".equals(exchange.getRequestMethod())
                    || !"application/timestamp-query".equals(exchange.getRequestHeaders().getFirst("Content-Type")))
            {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody())
            {
                body = in.readAllBytes();
            }
            byte[] reply;
            try
            {
                TimeStampRequest request = new TimeStampRequest(body);
                // Serial numbers start again at 1 for each server instance, whereas RFC 3161 asks
                // a TSA to give every token it issues a unique serial number.
                reply = generator.generate(request, BigInteger.valueOf(serial.incrementAndGet()), new Date()).getEncoded();
            }
            catch (Exception e)
            {
                try
                {
                    reply = generator.generateRejectedResponse(e).getEncoded();
                }
                catch (TSPException t)
                {
                    throw new IOException(t);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/timestamp-reply");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(reply);
            }
        }
        finally
        {
            exchange.close();
        }
    }

    public String getURL()
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The certificate that signs the tokens. */
    public X509Certificate getCertificate()
    {
        return certificate;
    }

    public void stop()
    {
        server.stop(0);
    }

    private final X509Certificate certificate;
    private final TimeStampResponseGenerator generator;
    private final HttpServer server;
    private final AtomicLong serial = new AtomicLong();
}
