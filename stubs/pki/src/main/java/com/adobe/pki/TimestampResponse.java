// Stand-in for the maker's PKI library (com.adobe.pki), written from its callers; hands on to BouncyCastle.
package com.adobe.pki;

import java.io.IOException;
import java.util.Collection;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampToken;

/**
 * An RFC 3161 TimeStampResp.
 */
public class TimestampResponse
{
    public TimestampResponse(byte[] der) throws IOException
    {
	try
	{
	    m_response = new TimeStampResponse(der);
	    m_request = TimestampRequest.sent();
	}
	catch (TSPException | RuntimeException e)
	{
	    throw new IOException("malformed timestamp response: " + e.getMessage()); //$NON-NLS-1$
	}
    }

    /**
     * @return true if the timestamp was granted for the request this thread sent (its message imprint
     * and nonce) and its token is signed by the certificate it carries
     */
    public boolean isValid()
    {
	TimeStampToken token = m_response.getTimeStampToken();
	if (token == null || m_request == null)
	{
	    return false;
	}
	try
	{
	    m_response.validate(m_request);
	}
	catch (TSPException e)
	{
	    return false;
	}
	@SuppressWarnings("unchecked")
	Collection<X509CertificateHolder> certs = token.getCertificates().getMatches(token.getSID());
	for (X509CertificateHolder cert : certs)
	{
	    try
	    {
		token.validate(new JcaSimpleSignerInfoVerifierBuilder().build(cert));
		return true;
	    }
	    catch (Exception e)
	    {
		// try the next certificate
	    }
	}
	return false;
    }

    public byte[] getTimestampTokenBytes()
    {
	try
	{
	    return m_response.getTimeStampToken().getEncoded();
	}
	catch (IOException e)
	{
	    throw new IllegalStateException(e);
	}
    }

    private final TimeStampResponse m_response;
    private final TimeStampRequest m_request;
}
