package com.adobe.ucf;

import java.io.File;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

/**
 * Something that writes a signed output file; the signing options of the command line are handed
 * to it.
 */
public interface ISigner
{
	/**
	 * Set the output file.
	 * @throws java.io.FileNotFoundException if the output directory is not writable
	 */
	public void setOutput(File output) throws IOException;

	public void setPrivateKey(PrivateKey key);

	/**
	 * UCF passes the chain's first certificate here, the one whose key signs.
	 */
	public void setSignerCertificate(Certificate cert) throws CertificateException;

	/**
	 * The whole chain, leaf first, as the keystore returns it.
	 */
	public void setCertificateChain(Certificate[] certchain) throws CertificateException;

	/**
	 * Set the URL of the time stamping authority; null for no timestamp.
	 */
	public void setTimestampURL(String url);
}
