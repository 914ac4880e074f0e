package com.adobe.air;

import com.adobe.air.certificate.X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Locale;

import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

/**
 * Creates a self-signed code-signing certificate and its private key in a PKCS#12 file.
 */
public class CertificateCreator
{
    public static final String KEY_TYPE_1024_RSA = "1024-RSA"; //$NON-NLS-1$
    public static final String KEY_TYPE_2048_RSA = "2048-RSA"; //$NON-NLS-1$
    /**
     * The file's single key entry is stored under this alias.
     */
    public static final String ALIAS = "1"; //$NON-NLS-1$

    /**
     * Only the two named types are accepted; null or any other string throws.
     */
    public void setKeyType(String keyType)
    {
	if (KEY_TYPE_1024_RSA.equals(keyType))
	{
	    m_keySize = 1024;
	}
	else if (KEY_TYPE_2048_RSA.equals(keyType))
	{
	    m_keySize = 2048;
	}
	else
	{
	    throw new IllegalArgumentException("unknown key type " + keyType); //$NON-NLS-1$
	}
    }

    public void setOutput(File output)
    {
	m_output = output;
    }

    public void setPassword(String password)
    {
	m_password = password;
    }

    public void setName(String name)
    {
	m_name = name;
    }

    public void setOrganizationalUnit(String unit)
    {
	m_unit = unit;
    }

    public void setOrganizationName(String organization)
    {
	m_organization = organization;
    }

    /**
     * @param country a two-letter ISO 3166 country code
     */
    public void setCountry(String country)
    {
	// Case-insensitive: "us" is accepted and stored as "US".
	if (!Arrays.asList(Locale.getISOCountries()).contains(country.toUpperCase(Locale.ROOT)))
	{
	    throw new IllegalArgumentException("invalid country code " + country + " -- must be a two-letter ISO 3166 code"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	m_country = country.toUpperCase(Locale.ROOT);
    }

    public void create()
    {
	try
	{
	    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA"); //$NON-NLS-1$
	    generator.initialize(m_keySize);
	    KeyPair pair = generator.generateKeyPair();
	    byte[] der = new X509Certificate(getSubject(), (RSAPrivateKey)pair.getPrivate(),
					     (RSAPublicKey)pair.getPublic()).getEncoded();
	    // The DER is parsed again by the platform factory, so the key store receives a standard
	    // Certificate.
	    Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der)); //$NON-NLS-1$
	    KeyStore store = KeyStore.getInstance("PKCS12"); //$NON-NLS-1$
	    // An empty PKCS#12 store has to be loaded before entries can be added.
	    store.load(null, null);
	    // The same password protects the private key and the file as a whole.
	    store.setKeyEntry(ALIAS, pair.getPrivate(), m_password.toCharArray(), new Certificate[] {cert});
	    OutputStream out = new FileOutputStream(m_output);
	    try
	    {
		store.store(out, m_password.toCharArray());
	    }
	    finally
	    {
		out.close();
	    }
	}
	catch (GeneralSecurityException e)
	{
	    // Wrapped so the tool exits with code 11 and keeps the cause.
	    throw new CertificateCreationException("unable to create the certificate: " + e.getMessage(), e); //$NON-NLS-1$
	}
	catch (IOException e)
	{
	    // A write failure names the output path, unlike a key or certificate failure.
	    throw new CertificateCreationException("unable to write the certificate file " + m_output.getPath() + ": " + e.getMessage(), e); //$NON-NLS-1$ //$NON-NLS-2$
	}
    }

    private X500Principal getSubject()
    {
	// Escaped so a comma or plus sign in a value cannot start another attribute; "a,b" becomes
	// "a\,b".
	StringBuilder name = new StringBuilder("CN=").append(Rdn.escapeValue(m_name)); //$NON-NLS-1$
	// Optional parts are left out when null; CN is always present.
	if (m_unit != null)
	{
	    name.append(",OU=").append(Rdn.escapeValue(m_unit)); //$NON-NLS-1$
	}
	if (m_organization != null)
	{
	    name.append(",O=").append(Rdn.escapeValue(m_organization)); //$NON-NLS-1$
	}
	if (m_country != null)
	{
	    // Not escaped: setCountry already limits it to a two-letter ISO code.
	    name.append(",C=").append(m_country); //$NON-NLS-1$
	}
	return new X500Principal(name.toString());
    }

    private int m_keySize;
    private File m_output;
    private String m_password;
    private String m_name;
    private String m_unit;
    private String m_organization;
    private String m_country;
}
