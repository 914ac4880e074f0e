package com.adobe.ucf;

import com.adobe.pki.Base64;
import com.adobe.pki.PKIContext;
import com.adobe.pki.TimestampException;
import com.adobe.pki.TimestampRequest;
import com.adobe.pki.TimestampResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.security.auth.x500.X500Principal;

/**
 * An implementation of CodeSigner for UCF packages that uses Java's crypto libraries 
 * to perform all signature-related tasks.
 *
 */
public class UCFSigner extends CodeSigner 
{
	/**
	 * Fragment-style reference to the package signature value. TIMESTAMP_URI_SIGNATURE_VALUE below
	 * is a bare name with no "#".
	 */
	protected static final String TIMESTAMP_URI_PACKAGE_SIGNATURE_VALUE = "#PackageSignatureValue";
	protected static final String TIMESTAMP_URI_SIGNATURE_VALUE = "SignatureValue";

	//
	// PUBLIC INTERFACE
	//

	/**
	 * Constructor.  
	 * Initializes m_sharedDigest (inherited from base class) for use in subsequent calls to digest().
	 * It also does some one-time initialization of template strings.
	 */
	public UCFSigner()
	{
		try {
			// Shared SHA-256 digest, used by getSignedInfo() for the manifest digest.
			// MessageDigest.digest() resets the instance after each call, so it can be reused
			// across calls.
			m_sharedDigest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e){
			assert (false); // won't happen on a Java platform that supports SHA-256
		}

		// The file reference template is used for every file entry, so it is
		// parsed once here instead of on each use.
		String fileRefTemplate = readStringFromResource("fileReference.template");
		// Parsed once because the file reference format is applied for every file entry.
		m_fileInfoFormat = new MessageFormat(fileRefTemplate);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setPrivateKey(PrivateKey key) 
	{
		// only RSA keys are supported
		if (!"RSA".equals(key.getAlgorithm())) 
			throw new IllegalArgumentException("not an RSA key");
		// sign() refuses to run until a key has passed this RSA check.
		m_key = key;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setCertificateChain(Certificate[] certchain) throws CertificateException
	{
		// All certs are checked before the field is assigned. The first non-X509 or expired cert
		// throws, and the previously stored chain is kept.
		for (int i = 0; i < certchain.length; i++) {
			if (!(certchain[i] instanceof X509Certificate))
				throw new CertificateException("not an X509 certificate");
			checkValidityWithGrace((X509Certificate) certchain[i]);
		}
		m_chainBuildingCerts = certchain;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setSignerCertificate(Certificate cert) throws CertificateException 
	{
		if (!(cert instanceof X509Certificate))
			throw new CertificateException("not an X509 certificate");
		// Validity is checked now, at set time. A grace period set later does not affect certs
		// already accepted.
		checkValidityWithGrace((X509Certificate) cert);
		m_eeCert = cert;
	}

	/**
	 * Only an expired cert gets the grace period; a not-yet-valid cert still throws. A grace of
	 * zero or less means strict expiry. Example: with a 30-day grace, a cert that expired 10 days
	 * ago passes and one that expired 31 days ago throws.
	 */
	private void checkValidityWithGrace(X509Certificate cert) throws CertificateException
	{
		try {
			cert.checkValidity();
		} catch (CertificateExpiredException e) {
			// If our document is still within our grace period of the expiry, 
			// consider the cert valid.
			if (m_gracePeriodMilliseconds <= 0 ||
				new Date().getTime() - cert.getNotAfter().getTime() > m_gracePeriodMilliseconds)
				throw e;
		} 
	}

	public void setGracePeriodDays(int days)
	{
		// The cast comes before the multiplication to avoid int overflow. 30 days is 2,592,000,000
		// ms, which is larger than Integer.MAX_VALUE (2,147,483,647).
		m_gracePeriodMilliseconds = (long)days * 24 * 3600 * 1000;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTimestampURL(String url)
	{
		m_timestampURL = url;
	}

	/**
	 * {@inheritDoc}
	 */
	public byte[] sign() throws InvalidKeyException, NoSuchAlgorithmException
	{
		// Required order: key set, then sign(), then getSignatureXML(). sign() also computes
		// m_manifestDigestValue through getSignedInfo().
		if (m_key == null)
			throw new IllegalStateException("private key must be set before calling sign()");

		// get the data, serialize it, and then digest it.
		byte[] signedInfo = getSignedInfo();

		Signature signature = null;

		try {
			// The signature is computed over the SignedInfo bytes as a whole. The manifest digest
			// inside them is SHA-256 (see the constructor).
			signature = Signature.getInstance("SHA1withRSA");
		} catch (NoSuchAlgorithmException e) {
			assert(false);
		}

		// initialize the signature around the private key
		signature.initSign(m_key);

		// sign the hash
		try {
			signature.update(signedInfo);
			// Kept for getSignatureXML() and for the timestamp, which covers this value.
			signatureValue = signature.sign();
		} catch (SignatureException e) {
			assert(false);
		}

		return signatureValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSignatureXML() throws GeneralSecurityException, IOException
	{
		if (signatureValue == null)
			throw new IllegalStateException("sign() must be called before calling " +
											"getSignatureXML().");

		String xmlKeyInfo = null;

		// Builds and verifies the chain. It throws GeneralSecurityException if no valid, unrevoked
		// chain exists, so no XML is produced in that case.
		xmlKeyInfo = getXMLKeyInfo();

		// compute the timestamp
		String timestamp = m_timestampURL != null ? createTimestampXML(m_timestampURL) : "";

		if (xmlKeyInfo == null)
			throw new RuntimeException("encountered internal error when constructing " +
									   "KeyInfo element");

		String template = readStringFromResource("PackageSignature.template");
											 
		MessageFormat mf = new MessageFormat(template); 
			  
		// The order of the arguments must match placeholders {0} to {4} in
		// PackageSignature.template.
		String signatureXMLString = mf.format(new Object[] { 
										Base64.encodeBytes(m_manifestDigestValue),
										Base64.encodeBytes(signatureValue), 
										xmlKeyInfo, 
										m_packageManifest,
										timestamp});

		return signatureXMLString;
	}

	private byte[] getSignedInfo()
	{
		String template = readStringFromResource("SignedInfo.template");
		MessageFormat mf = new MessageFormat(template); 

		byte[] manifestBytes = null;
		
		try {
			manifestBytes = getManifestString().getBytes("UTF-8");
		} catch(UnsupportedEncodingException e) {
			throw new RuntimeException("UTF-8 encoding not supported");
		}

		// Stored because getSignatureXML() emits this same digest. It must be the digest of
		// exactly the UTF-8 manifest bytes above.
		m_manifestDigestValue = m_sharedDigest.digest(manifestBytes);

		String encodedDigest = Base64.encodeBytes(m_manifestDigestValue);
		
		String signedInfoString = 
		  mf.format(new Object[] { 
			 encodedDigest });

		// this is the actual string data to be signed
		return signedInfoString.getBytes();
	}

	/**
	 * Attempts to build and verify a certificate chain for the signer certificate from 
	 * the chain-building certificates.
	 * <P> On a successful build/verify, m_certchain will be filled with the certs in the chain,
	 * and m_crls and m_crlValidationCerts with the CRLs and the certs needed to validate them.
	 * <P> Self-signed certificates among the chain-building certificates are used as
	 * trust anchors.
	 * <P> If CRLs are available, the chain is checked for revocation status against them.
	 * @throws GeneralSecurityException if no valid chain can be built or the chain contains
	 * a revoked certificate
	 */
	private void BuildAndVerifyCertChain() throws GeneralSecurityException 
	{
		PKIContext context = new PKIContext();
		context.Init();
		Vector<byte[]> inChainBuildingCerts = new Vector<byte[]>();
		Vector<byte[]> trustAnchors = new Vector<byte[]>();
		// Self-signed certs (issuer equals subject) serve as trust anchors. Every cert, including
		// the anchors, is also offered for chain building.
		if (m_chainBuildingCerts != null) {
			// collect all certs and use the self-signed ones as trust anchors
			for(int i = 0; i < m_chainBuildingCerts.length; i++) {
				byte[] rawCert = m_chainBuildingCerts[i].getEncoded();
				inChainBuildingCerts.add(rawCert);
				X509Certificate x509Certificate = (X509Certificate)m_chainBuildingCerts[i];
				X500Principal issuer = x509Certificate.getIssuerX500Principal();
				X500Principal subject = x509Certificate.getSubjectX500Principal();
				if (issuer.equals(subject)) {
					trustAnchors.add(rawCert);
				}
			}
		}
		// Fills m_certchain, m_crls and m_crlValidationCerts. The last argument relaxes expiry
		// checks only when a grace period is set.
		boolean hasValidPath = context.VerifyCertPath(m_eeCert.getEncoded(), 
													   trustAnchors,
													   inChainBuildingCerts, 
													   m_certchain,
													   m_crls, 
													   m_crlValidationCerts,
													   m_gracePeriodMilliseconds > 0);

		// Revocation is checked only for a valid path that has CRLs. With no CRLs the path counts
		// as not revoked.
		boolean pathIsRevoked = false;
		// verify the path to assure it isn't revoked
		if (hasValidPath && m_crls.size() > 0)
			pathIsRevoked  = !context.VerifyPathRevocation(m_certchain, trustAnchors, 
											 		 		inChainBuildingCerts, m_crls);

		if (!hasValidPath)
			throw new GeneralSecurityException("Unable to build a valid certificate chain for " + 
											   "the signer.");
		else if (pathIsRevoked) 
			throw new GeneralSecurityException("The signer's certificate chain contains a " +
											   "revoked certificate");
	}

	public String getXMLKeyInfo() throws GeneralSecurityException
	{
		// this will throw a GeneralSecurityException if the path cannot be constructed or verified
		BuildAndVerifyCertChain();

		// KeyInfo order: chain certs, then CRL validation certs, then CRLs.
		StringBuffer outBuffer = new StringBuffer();

		// create the KeyInfo string from our certificates and CRLs
		if (m_certchain.size() > 0) {
			// create a certificate node for each cert in the chain and append to our buffer
			String template = readStringFromResource("certificate.template");
			MessageFormat mf = new MessageFormat(template); 
		
			// fill out and print our certificate parts
			for (int i = 0; i < m_certchain.size(); i++) {
				 String certString = mf.format(
													 new Object[] { Base64.encodeBytes(
													 						m_certchain.get(i))
													 }
												 );
				outBuffer.append(certString);
			}
		}

		// CRL validation certs are emitted only when CRLs are present too.
		if (m_crls.size() > 0 && m_crlValidationCerts.size() > 0) {
			// create a certificate node for each CRL validation cert and append to our buffer
			String template = readStringFromResource("certificate.template");
			MessageFormat mf = new MessageFormat(template); 
		
			// fill out and print our certificate parts
			for (int i = 0; i < m_crlValidationCerts.size(); i++) {
				 String certString = mf.format(
													 new Object[] { Base64.encodeBytes(
													 						m_crlValidationCerts.
															 					get(i))
													 }
												 );
				outBuffer.append(certString);
			}															 	 
		}
		
		if (m_crls.size() > 0) {
			String template = readStringFromResource("crl.template");
			MessageFormat mf = new MessageFormat(template); 

			// Add the CRLs to our KeyInfo string
			for (int i = 0; i < m_crls.size(); i++) {
				 String certString = mf.format(
													 new Object[] { Base64.encodeBytes(
													 						m_crls.get(i))
													 }
												 );
				outBuffer.append(certString);
			}
		}
		return outBuffer.toString();
	}

	private String getManifestString()
	{
		String manifestString = null;

		String packageManifestTemplate = readStringFromResource("packageManifest.template");

		MessageFormat mf = new MessageFormat(packageManifestTemplate);
		
		manifestString = mf.format(new Object[] { 
										m_packageManifest
										});

		return manifestString;
	}

	//
	// Timestamp Methods
    //

	/**
	 * Gets a timestamp of the signature value from a time stamping authority (TSA)
	 * and builds the timestamp XML for it.
	 * Called by getSignatureXML() after sign() has been called. 
	 * @param timeStampUrl the URL of the time stamping authority (TSA)
	 * @exception TimestampException if the timestamp cannot be obtained
	 */
	private String createTimestampXML(String timeStampUrl) throws TimestampException
	{
		// the SignatureValue element needs to be there
		if (signatureValue == null)
			throw new IllegalStateException("sign() must be called before calling " + 
											"createTimestampXML().");
		
		m_timestamp = computeSignatureTimestamp(timeStampUrl);

		String template = readStringFromResource("timestamp.template");
		MessageFormat mf = new MessageFormat(template);
		String encodedTimestamp = Base64.encodeBytes(m_timestamp);
		// next() cannot fail here, because getTimestampDataReferenceUris() throws when the list is
		// empty. Every URI gets the same token, with entries separated by newlines.
		Iterator<String> uriIter = getTimestampDataReferenceUris().iterator();
		String result = mf.format(new Object[] { uriIter.next(), encodedTimestamp });
		while (uriIter.hasNext()) {
			result += "\n";
			result += mf.format(new Object[] { uriIter.next(), encodedTimestamp });
		}
		return result;
	}

	protected List<String> getTimestampDataReferenceUris()
	{
		List<String> result = new ArrayList<String>();
		int flags = getTimestampUriFlags();
		// The order of the flag checks fixes the output order: SignatureValue first, then the
		// package reference.
		if ((flags & FLAG_TIMESTAMP_URI_SIGNATURE_VALUE) != 0)
			result.add(TIMESTAMP_URI_SIGNATURE_VALUE);
		if ((flags & FLAG_TIMESTAMP_URI_PACKAGE_VALUE) != 0)
			result.add(TIMESTAMP_URI_PACKAGE_SIGNATURE_VALUE);
		if (result.size() == 0)
			throw new IllegalStateException("No URI found for the timestamp reference");
		return result;
	}

	private byte[] computeSignatureTimestamp(String timeStampUrl) throws TimestampException
	{
		// the timestamped data is the serialized SignatureValue element
		String packageSVPrefix = "<SignatureValue xmlns=\"http://www.w3.org/2000/09/xmldsig#\" " +
								   "Id=\"PackageSignatureValue\">";
		String packageSVSuffix = "</SignatureValue>";
		
		String messageToDigest = packageSVPrefix + Base64.encodeBytes(signatureValue)
		                         + packageSVSuffix;
		
		byte[] timestamp = null;
		
		try {
			timestamp = getTimeStampFromURL(messageToDigest.getBytes("UTF-8"), timeStampUrl);
		} catch(UnsupportedEncodingException e) {
			throw new RuntimeException("UTF-8 encoding not supported");
		}

		return timestamp;
	}

	/**
	 * @return the timestamp token in ASN.1 format
	 */
	public byte[] getTimeStampFromURL(byte[] dataToTimestamp, String timeStampUrl) 
			throws TimestampException 
	{
		
		TimestampRequest req = new TimestampRequest(dataToTimestamp);

		byte[] result = null;
		TimestampResponse response = null;

		try { // try connect and read, throw error on any IO errors
            URL tspURL = new URL(timeStampUrl);
            
            URLConnection tspConnection = tspURL.openConnection();

            // RFC 3161 request content type. With setDoOutput(true), an HTTP connection sends a
            // POST.
            tspConnection.setRequestProperty("Content-Type", "application/timestamp-query");
            tspConnection.setDoInput(true);
            tspConnection.setDoOutput(true);
                        
            OutputStream outputStream = tspConnection.getOutputStream();
            outputStream.write(req.getEncoded());
            outputStream.flush();

            ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
            
            byte[] tempArray = new byte[512];            
            int bytesRead = 0;
            // read() returns -1 at end of stream. It returns 0 only for an empty buffer, which
            // this 512-byte buffer never is.
            while((bytesRead = tspConnection.getInputStream().read(tempArray)) > 0)
            	resultStream.write(tempArray, 0, bytesRead);
            
            result = resultStream.toByteArray();

            // construct a response object
            response = new TimestampResponse(result);
		} catch(IOException e) {
			throw new TimestampException("Could not generate timestamp: " + 
										 e.getLocalizedMessage());
		}

		// A response that parsed but reports an invalid status is rejected here, after the IO
		// block.
		if (!response.isValid()) {
			throw new TimestampException("Timestamp response not valid");
		}
		
		return response.getTimestampTokenBytes(); 
	}
	
	//
	// PRIVATE MEMBER VARIABLES
	// 

	private PrivateKey m_key;

	// the encoded certs of the verified chain, filled by BuildAndVerifyCertChain()
	private Vector<byte[]> m_certchain = new Vector<byte[]>(); 

	// the encoded CRLs used for revocation checking
	private Vector<byte[]> m_crls = new Vector<byte[]>(); 
	// This is a set of buffered certs populated by PKIContext.VerifyCertPath() whose primary 
	// function is to aid in the verification of the CRLs in m_crls.  They are included in
	// the KeyInfo data block.
	private Vector<byte[]> m_crlValidationCerts = new Vector<byte[]>(); 

	// the certificates available for building the signer's chain
	private Certificate[] m_chainBuildingCerts;

	// the signature value
	private byte[] signatureValue;
	private byte[] m_manifestDigestValue;

    // the eecert associated with this signature
	private Certificate m_eeCert;

	// grace period
	private long m_gracePeriodMilliseconds;


	// Timestamping information
	private String m_timestampURL; // set to null to disable timestamping
	private byte[] m_timestamp;
}
