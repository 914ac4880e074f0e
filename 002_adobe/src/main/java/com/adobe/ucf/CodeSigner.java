package com.adobe.ucf;

import com.adobe.pki.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.text.MessageFormat;

/**
 * Signs a package: digests each file as it is written, lists the digests in the package manifest
 * and produces the signature XML over it.
 */
public abstract class CodeSigner
{
	/** Timestamp the SignatureValue element by the reference "SignatureValue". */
	public static final int FLAG_TIMESTAMP_URI_SIGNATURE_VALUE = 1;
	/** Timestamp the SignatureValue element by the reference "#PackageSignatureValue". */
	public static final int FLAG_TIMESTAMP_URI_PACKAGE_VALUE = 2;

	public abstract void setPrivateKey(PrivateKey key);

	public abstract void setCertificateChain(Certificate[] certchain) throws CertificateException;

	public abstract void setSignerCertificate(Certificate cert) throws CertificateException;

	/**
	 * Set the URL of the time stamping authority; null for no timestamp.
	 */
	public abstract void setTimestampURL(String url);

	/**
	 * Sign the package manifest.
	 * @return the signature value
	 */
	public abstract byte[] sign() throws GeneralSecurityException;

	/**
	 * @return the signature document, after sign()
	 */
	public abstract String getSignatureXML() throws GeneralSecurityException, IOException;

	public void setTimestampUriFlags(int flags)
		{ m_timestampUriFlags = flags; }

	public int getTimestampUriFlags()
		{ return m_timestampUriFlags; }

	/**
	 * Add bytes of the file being written to its digest.
	 */
	public void updateFileDigest(byte[] data, int offset, int length)
		{ m_sharedDigest.update(data, offset, length); }

	/**
	 * @return the digest of the file written since the last call
	 */
	public byte[] finalizeFileDigest()
		{ return m_sharedDigest.digest(); }

	/**
	 * Add a file reference with the given digest to the package manifest.
	 */
	public void addFileDigestToManifest(byte[] digest, String path)
	{
		// References are appended in call order. The path is XML-escaped and the digest
		// base64-encoded before both are substituted into m_fileInfoFormat.
		m_packageManifest.append(m_fileInfoFormat.format(new Object[] { escapeXML(path),
																		Base64.encodeBytes(digest) }));
	}

	private static String escapeXML(String s)
	{
		// '&' is replaced first so the entities added after it are not escaped again: "a<b"
		// becomes "a&lt;b", not "a&amp;lt;b".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * @return the UTF-8 text of a resource next to this class
	 */
	protected String readStringFromResource(String name)
	{
		// A name without a leading '/' is resolved against this class's package.
		InputStream in = CodeSigner.class.getResourceAsStream(name);
		// A missing resource is a fault in the build, so it is thrown unchecked.
		if (in == null)
			throw new IllegalStateException("missing resource " + name);
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			in.close();
			return out.toString("UTF-8");
		}
		catch (IOException e)
		{
			throw new IllegalStateException("cannot read resource " + name, e);
		}
	}

	/**
	 * One digest serves every file. finalizeFileDigest resets it, so each file's bytes must be
	 * finalized before the next file's bytes are added.
	 */
	protected MessageDigest m_sharedDigest;
	/** Format of a file reference: {0} path, {1} base64 digest. */
	protected MessageFormat m_fileInfoFormat;
	/** The file references added so far. */
	protected StringBuffer m_packageManifest = new StringBuffer();
	/**
	 * Timestamps use "#PackageSignatureValue" unless the flags are changed.
	 */
	private int m_timestampUriFlags = FLAG_TIMESTAMP_URI_PACKAGE_VALUE;
}
