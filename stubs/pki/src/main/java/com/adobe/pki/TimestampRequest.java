// Stand-in for the maker's PKI library (com.adobe.pki), written from its callers; hands on to BouncyCastle.
package com.adobe.pki;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampRequestGenerator;

/**
 * An RFC 3161 TimeStampReq over the SHA-256 hash of the data, asking for the TSA's certificate.
 */
public class TimestampRequest
{
    public TimestampRequest(byte[] dataToTimestamp)
    {
	try
	{
	    m_hash = MessageDigest.getInstance("SHA-256").digest(dataToTimestamp);
	}
	catch (NoSuchAlgorithmException e)
	{
	    throw new IllegalStateException(e);
	}
	m_nonce = new BigInteger(64, new SecureRandom());
    }

    public byte[] getEncoded() throws IOException
    {
	TimeStampRequestGenerator generator = new TimeStampRequestGenerator();
	generator.setCertReq(true);
	TimeStampRequest request = generator.generate(NISTObjectIdentifiers.id_sha256, m_hash, m_nonce);
	s_sent.set(request);
	return request.getEncoded();
    }

    /**
     * The request this thread encoded last: the one a TimestampResponse read next answers.
     */
    static TimeStampRequest sent()
    {
	return s_sent.get();
    }

    private static final ThreadLocal<TimeStampRequest> s_sent = new ThreadLocal<TimeStampRequest>();

    private final byte[] m_hash;
    private final BigInteger m_nonce;
}
