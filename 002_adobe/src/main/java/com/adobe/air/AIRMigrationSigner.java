package com.adobe.air;

import com.adobe.ucf.ISigner;
import com.adobe.ucf.UCFOutputStream;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermission;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Signs a signed package file again with another certificate (-migrate). The new package has
 * the same content, the original signature kept at PATH_MIGRATION, and a new signature over
 * both.
 */
public class AIRMigrationSigner implements ISigner
{
    public static final String PATH_SIGNATURES = "META-INF/signatures.xml"; //$NON-NLS-1$
    public static final String PATH_MIGRATION = "META-INF/AIR/migration.xml"; //$NON-NLS-1$

    public void setInput(File input)
    {
        m_input = input;
    }

    public void setOutput(File output) throws IOException
    {
        // Absolute, so getParentFile is not null for a bare file name when the temp file is made.
        m_output = output.getAbsoluteFile();
    }

    public void setPrivateKey(PrivateKey key)
    {
        m_stream.setPrivateKey(key);
    }

    public void setSignerCertificate(Certificate cert) throws CertificateException
    {
        m_stream.setSignerCertificate(cert);
    }

    public void setCertificateChain(Certificate[] certchain) throws CertificateException
    {
        m_stream.setCertificateChain(certchain);
    }

    public void setTimestampURL(String url)
    {
        m_stream.setTimestampURL(url);
    }

    public void sign() throws GeneralSecurityException, IOException
    {
        // Only a package file can be migrated; an intermediate file is rejected here.
        if (ADTEntrypoint.getAIRMimetype(m_input) != ADTEntrypoint.MIMETYPE_AIR)
            throw new InvalidInputException(m_input.getPath() + " is not a package file"); //$NON-NLS-1$
        ZipFile zip = new ZipFile(m_input);
        Map<String, Set<PosixFilePermission>> modes = ADTPackager.readModes(m_input);
        // Made beside the output, so the final move stays on one file system. An existing output
        // is replaced only once the new package is complete.
        File temp = File.createTempFile("air", null, m_output.getParentFile()); //$NON-NLS-1$
        try
        {
            ZipEntry signatures = zip.getEntry(PATH_SIGNATURES);
            // Checked before anything is written to the temp file.
            if (signatures == null)
                throw new InvalidInputException(m_input.getPath() + " is not signed"); //$NON-NLS-1$
            m_stream.setOutput(temp);
            m_stream.addMimeTypeFile(ADTEntrypoint.MIMETYPE_AIR, true);
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
            {
                ZipEntry entry = e.nextElement();
                String path = entry.getName();
                // a package migrated before keeps only its latest original signature
                if (entry.isDirectory() || path.equals("mimetype") || path.equals(PATH_SIGNATURES) || path.equals(PATH_MIGRATION)) //$NON-NLS-1$
                    continue;
                // Content is copied unchanged with its original mode, so the kept signature still
                // matches it.
                ADTPackager.copyEntry(zip, entry, path, m_stream, modes.get(path));
            }
            // Added after the content under the migration path, with the mode the signatures entry
            // had. The new signature then covers the old one.
            ADTPackager.copyEntry(zip, signatures, PATH_MIGRATION, m_stream, modes.get(PATH_SIGNATURES));
            m_stream.finalizeSig();
            m_stream.close();
            Files.move(temp.toPath(), m_output.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        finally
        {
            // Also reached on failure, so the stream and zip are closed and a partial temp file is
            // removed. After a successful move the temp file no longer exists.
            m_stream.close();
            zip.close();
            temp.delete();
        }
    }

    private final UCFOutputStream m_stream = new UCFOutputStream();
    private File m_input;
    private File m_output;
}
