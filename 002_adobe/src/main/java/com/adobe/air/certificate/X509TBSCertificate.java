/*
 * Produces the DER bytes of an X.509 to-be-signed certificate body for one subject and RSA public
 * key. In order, it writes: version, a serial number from a fresh UID, the signature algorithm
 * identifier, the subject name as issuer, a validity window starting now, the subject name again,
 * the public key encoding, and a fixed extension block. These are all wrapped in one SEQUENCE. The
 * serial number is fixed at construction, while validity is recomputed on every getEncoded call.
 * X509Certificate calls getEncoded and getEncodedSignature to sign and assemble the final
 * certificate.
 */
package com.adobe.air.certificate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.server.UID;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

class X509TBSCertificate {
    private static final byte       TAG_OCT               = 0x04;
    private static final byte       TAG_OID               = 0x06;
    private static final byte       TAG_SEQ               = 0x30;

    /**
     * -0x80 is 0x80 as a signed byte, the context-specific class bit; OR'd with TAG_CONS it gives
     * 0xA0, the explicit [0] tag.
     */
    private static final byte TAG_CTX       = -0x80;
    private static final byte       TAG_CONS              = 0x20;
    private static final byte       TAG_PRIM              = 0x00;

    private static final  byte[]          ENCODED_VERSION       = {
            (byte) (TAG_CTX | 0x00 |TAG_CONS), 0x03,
            // integer type
            0x02,
            0x01,
            0x02
        };

    private static final  byte[]          ENCODED_SIGNATURE     = {
            0x30, 0x0D, 0x06, 0x09, 0x2A, (byte) 0x86,           // ASN.1 head
            0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x01,    // OID - 1.2.840.113549.1.1.5
                                                                // sha1withRSAEncryption
            0x05, 0x05, 0x00
        };

    private static final  byte[]            EXTENSIONS         =
        {
            (byte) 0xa3, 0x17,                    // ASN.1 head, tag [context 3]
        0x30, 0x15,                    // ASN.1 sequence
        0x30, 0x13,                    // ASN.1 sequence
        0x06, 0x03, 0x55, 0x1d, 0x25,  // OID - 2.5.29.37 extKeyUsage
        0x04, 0x0c, 0x30, 0x0a,        // Octet string and sequence
        0x06, 0x08, 0x2b, 0x06, 0x01,  // OID - 1.3.6.1.5.5.7.3.3 codeSigning
        0x05, 0x05, 0x07, 0x03, 0x03
        };

    /**
     * Number of years added to the current time to get notAfter.
     */
    private static final int     DEFAULT_DURATION      = 5; // 5 years

    /**
     * Always yields 13 ASCII characters, matching the 0x0d lengths written in getEncodedValidity.
     */
    private static final String  UTC_TIME_FORMAT       = "yyMMddHHmmss'Z'";

    private X500Principal subject;
    private RSAPublicKey publicKey;
    /**
     * Computed once, so repeated getEncoded calls on one instance share the same serial number.
     */
    private final byte[] encodedSerialNumber;

    public X509TBSCertificate(X500Principal subject, RSAPublicKey publicKey) {
        this.subject   = subject;
        this.publicKey = publicKey;
        encodedSerialNumber = getEncodedSerialNumber();
    }

    public byte[] getEncoded() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[]       encodedSubject = subject.getEncoded();
                byte[]       encodedPublicKeyInfo = publicKey.getEncoded();
                byte[]       encodedValidity  = getEncodedValidity(DEFAULT_DURATION);

                try {
                    out.write(ENCODED_VERSION);
                    out.write(encodedSerialNumber);
                    out.write(ENCODED_SIGNATURE);
                    // Using the subject as issuer makes the certificate self-issued, which fits
                    // X509Certificate signing it with the subject's own private key.
                    out.write(encodedSubject); //issuer
                    out.write(encodedValidity);
                    out.write(encodedSubject);
                    out.write(encodedPublicKeyInfo);
                    out.write(EXTENSIONS);
                    byte[] encodedData = out.toByteArray();
                    out.reset();
                    out.write(TAG_SEQ);
                    // 0x82 means the next two bytes hold the content length, so the body must stay
                    // under 65536 bytes; for example, 700 bytes is written as 0x02 0xBC.
                    out.write(0x82);
                    out.write((encodedData.length >> 8) & 0xff); // Two byte length
                    out.write(encodedData.length & 0xff);
                    out.write(encodedData);
                } catch (IOException e) {
                    assert false;
                }

        return out.toByteArray();
    }

    public byte[] getEncodedSignature() {
        // Returns the shared static array itself; X509Certificate only writes it out.
        return ENCODED_SIGNATURE;
    }

    private byte[] getEncodedSerialNumber() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                UID                   uid = new UID();
                byte[] uidData = uid.toString().getBytes();

                try {
                    out.write(0x2); //integer type
                    // The length is written as one short-form byte, so the UID text must be
                    // shorter than 128 bytes.
                    out.write(uidData.length);
                    out.write(uidData);
                } catch (IOException e) {
                    assert false;
                }

        return out.toByteArray();
    }

    private byte[] getEncodedValidity(int duration) {
        SimpleDateFormat sdf                 = new SimpleDateFormat(UTC_TIME_FORMAT);
        // Formatting in GMT keeps the literal Z suffix accurate.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Calendar         c                   = Calendar.getInstance();
        String           notBefore           = sdf.format(c.getTime());
        // notBefore is already formatted, so advancing the same Calendar here affects only
        // notAfter.
        c.add(Calendar.YEAR, duration);
        String           notAfter            = sdf.format(c.getTime());
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            // typical UTC time format - 111003151322Z
            out.write(0x30);
            // 0x1e is 30: two UTCTime elements, each with 2 header bytes plus 13 content bytes.
            out.write(0x1e); // 30 byte long
            out.write(0x17); //***UTC TIME TAG***
            out.write(0x0d); //13 byte long
            out.write(notBefore.getBytes());
            out.write(0x17);
            out.write(0x0d);
            out.write(notAfter.getBytes());
        } catch (IOException e) {
            assert false;
        }

        return out.toByteArray();
    }
}
