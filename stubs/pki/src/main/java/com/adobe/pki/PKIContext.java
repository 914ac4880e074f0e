// Stand-in for the maker's PKI library (com.adobe.pki), written from its callers; hands on to the JDK's PKIX
// CertPathBuilder and CertPathValidator.
package com.adobe.pki;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CRL;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Builds and checks certificate chains.
 */
public class PKIContext
{
    public void Init() throws GeneralSecurityException
    {
	m_factory = CertificateFactory.getInstance("X.509");
    }

    /**
     * Builds a chain from the end-entity certificate to one of the trust anchors.
     * @param outCertChain receives the chain, end-entity certificate first, trust anchor last
     * @param outCrls receives the CRLs found for the chain (none: no CRLs are fetched)
     * @param outCrlValidationCerts receives the certificates needed to check those CRLs
     * @param allowExpired check the chain as of the end-entity certificate's last valid moment if
     *        that is earlier than now
     * @return true if a chain was built
     */
    public boolean VerifyCertPath(byte[] eeCert, Vector<byte[]> trustAnchors, Vector<byte[]> chainBuildingCerts,
				  Vector<byte[]> outCertChain, Vector<byte[]> outCrls, Vector<byte[]> outCrlValidationCerts,
				  boolean allowExpired) throws GeneralSecurityException
    {
	X509Certificate ee = toCert(eeCert);
	for (byte[] anchor : trustAnchors)
	{
	    if (Arrays.equals(anchor, eeCert))
	    {
		// a self-signed signer anchors itself
		outCertChain.add(eeCert);
		return true;
	    }
	}
	if (trustAnchors.isEmpty())
	{
	    return false;
	}
	X509CertSelector target = new X509CertSelector();
	target.setCertificate(ee);
	PKIXBuilderParameters params = new PKIXBuilderParameters(toAnchors(trustAnchors), target);
	List<Certificate> certs = toCerts(chainBuildingCerts);
	certs.add(ee);
	params.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(certs)));
	params.setRevocationEnabled(false);
	if (allowExpired && ee.getNotAfter().before(new Date()))
	{
	    params.setDate(ee.getNotAfter());
	}
	PKIXCertPathBuilderResult result;
	try
	{
	    result = (PKIXCertPathBuilderResult)CertPathBuilder.getInstance("PKIX").build(params);
	}
	catch (CertPathBuilderException e)
	{
	    return false;
	}
	for (Certificate cert : result.getCertPath().getCertificates())
	{
	    outCertChain.add(cert.getEncoded());
	}
	outCertChain.add(result.getTrustAnchor().getTrustedCert().getEncoded());
	return true;
    }

    /**
     * @return false if a certificate of the chain is revoked by one of the CRLs
     */
    public boolean VerifyPathRevocation(Vector<byte[]> chain, Vector<byte[]> trustAnchors, Vector<byte[]> chainBuildingCerts,
					Vector<byte[]> crls) throws GeneralSecurityException
    {
	List<Certificate> path = new ArrayList<Certificate>();
	for (byte[] cert : chain)
	{
	    if (!containsBytes(trustAnchors, cert))
	    {
		path.add(toCert(cert));
	    }
	}
	if (path.isEmpty())
	{
	    return true;
	}
	List<Object> store = new ArrayList<Object>(toCerts(chainBuildingCerts));
	for (byte[] crl : crls)
	{
	    store.add((X509CRL)m_factory.generateCRL(new ByteArrayInputStream(crl)));
	}
	PKIXParameters params = new PKIXParameters(toAnchors(trustAnchors));
	params.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(store)));
	params.setRevocationEnabled(true);
	CertPath certPath = m_factory.generateCertPath(path);
	try
	{
	    CertPathValidator.getInstance("PKIX").validate(certPath, params);
	}
	catch (CertPathValidatorException e)
	{
	    if (e.getReason() == CertPathValidatorException.BasicReason.REVOKED)
	    {
		return false;
	    }
	    throw e;
	}
	return true;
    }

    private static boolean containsBytes(Vector<byte[]> list, byte[] bytes)
    {
	for (byte[] b : list)
	{
	    if (Arrays.equals(b, bytes))
	    {
		return true;
	    }
	}
	return false;
    }

    private X509Certificate toCert(byte[] der) throws GeneralSecurityException
    {
	return (X509Certificate)m_factory.generateCertificate(new ByteArrayInputStream(der));
    }

    private List<Certificate> toCerts(Vector<byte[]> ders) throws GeneralSecurityException
    {
	List<Certificate> certs = new ArrayList<Certificate>();
	for (byte[] der : ders)
	{
	    certs.add(toCert(der));
	}
	return certs;
    }

    private Set<TrustAnchor> toAnchors(Vector<byte[]> ders) throws GeneralSecurityException
    {
	Set<TrustAnchor> anchors = new HashSet<TrustAnchor>();
	for (byte[] der : ders)
	{
	    anchors.add(new TrustAnchor(toCert(der), null));
	}
	return anchors;
    }

    private CertificateFactory m_factory;
}
