/*
 * Builds a DER-encoded, self-signed X.509 certificate. X509TBSCertificate supplies the
 * to-be-signed body, which is signed with SHA1withRSA using the held private key. The algorithm
 * identifier and the signature, as a BIT STRING, are appended after it, and everything is wrapped
 * in an outer SEQUENCE. Each getEncoded call builds a new TBS body, so the serial number and
 * validity differ between calls.
 */
package com.adobe.air.certificate;

import java.io.ByteArrayOutputStream;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.security.auth.x500.X500Principal;

public class X509Certificate {

    private X500Principal subject;
    private RSAPrivateKey privateKey;
    private RSAPublicKey  publicKey;

    public X509Certificate(X500Principal subject,
                           RSAPrivateKey privateKey,
                           RSAPublicKey publicKey) {
        this.subject    = subject;
        this.privateKey = privateKey;
        this.publicKey  = publicKey;
    }

    public byte[] getEncoded() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            X509TBSCertificate certificate = new X509TBSCertificate(subject, publicKey);
            byte[]             encodedData = certificate.getEncoded();
            Signature          signature   = Signature.getInstance("SHA1withRSA");
            signature.initSign(privateKey);
            signature.update(encodedData);
            byte[] signedData = signature.sign();

            out.write(encodedData);
            out.write(certificate.getEncodedSignature());
            out.write(0x3); // TAG_BITSTRING
            out.write(0x82); // length of bytes of data
            // One is added for the pad byte written below. For example, a 2048-bit key gives a
            // 256-byte signature, so the length is 257, written as 0x01 0x01.
            int dataLength = signedData.length + 1;
            out.write((dataLength >> 8) & 0xff);
            out.write(dataLength & 0xff);
            out.write(0x0); // pad bit.
            out.write(signedData);
            // The TBS body, algorithm identifier and signature become the content of the outer
            // SEQUENCE, so they are captured and the buffer is cleared before the header is
            // written in front.
            encodedData = out.toByteArray();
            out.reset();
            out.write(0x30); // ASN.1 head
            out.write(0x82);
            out.write((encodedData.length >> 8) & 0xff); // 2 byte length.
            out.write(encodedData.length & 0xff);
            out.write(encodedData);
        } catch (Exception e) {
            assert false;
        }

        return out.toByteArray();
    }
}
