package com.adobe.air;

import com.adobe.air.validator.ApplicationDescriptorValidationException;
import com.adobe.air.validator.DescriptorValidator;
import com.adobe.ucf.Packager;
import com.adobe.ucf.UCFOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Base of the packagers the tool creates: holds the input (a descriptor and files, a package
 * file or an intermediate file) and the undocumented settings, and writes the package content.
 */
public abstract class ADTPackager extends Packager
{
    protected ADTPackager()
    {
        setStream(new HashingStream());
    }

    public void setDescriptor(File descriptor)
    {
        m_descriptor = descriptor;
    }

    public void setAIRFile(File airFile)
    {
        m_airFile = airFile;
    }

    public void setAIRIFile(File airiFile)
    {
        m_airiFile = airiFile;
    }

    public void setDebug(boolean debug)
    {
        m_debug = debug;
    }

    public void setRuntimeDir(File runtimeDir)
    {
        m_runtimeDir = runtimeDir;
    }

    public abstract void createPackage() throws GeneralSecurityException, IOException;

    /**
     * Writes a complete package with the given mimetype to the stream, signs it if a key was
     * set, and closes the stream. The content comes from the intermediate file if one was set,
     * otherwise from the descriptor (validated unless turned off) and the source files.
     */
    protected void writePackage(String mimetype) throws GeneralSecurityException, IOException
    {
        UCFOutputStream out = getStream();
        // first and stored, so the mimetype can be read at a fixed offset
        out.addMimeTypeFile(mimetype, true);
        if (m_airiFile != null)
        {
            ZipFile zip = new ZipFile(m_airiFile);
            Map<String, Set<PosixFilePermission>> modes = readModes(m_airiFile);
            try
            {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
                {
                    ZipEntry entry = e.nextElement();
                    String path = entry.getName();
                    if (entry.isDirectory() || path.equals("mimetype") || path.equals(ADT.PATH_HASH)) //$NON-NLS-1$
                        continue;
                    copyEntry(zip, entry, path, out, modes.get(path));
                }
            }
            finally
            {
                zip.close();
            }
        }
        else
        {
            if (m_validate)
                validateDescriptor();
            out.addFile(m_descriptor, ADT.PATH_DESCRIPTOR, true);
            for (Map.Entry<String, File> e : getSources().entrySet())
                out.addFile(e.getValue(), e.getKey(), true);
            if (m_debug)
                out.addData(new byte[0], ADT.PATH_DEBUG, new Date(), true, false);
        }
        // SHA-256 of the content of every entry written after the mimetype
        out.addData(((HashingStream)out).m_digest.digest(), ADT.PATH_HASH, new Date(), true, false);
        out.finalizeSig();
        out.close();
    }

    /**
     * Writes an entry of a package file to the stream under the given path, with the given mode
     * (0644 when it is null).
     */
    static void copyEntry(ZipFile zip, ZipEntry entry, String path, UCFOutputStream out, Set<PosixFilePermission> mode) throws IOException
    {
        long permissions = 0100000; // S_IFREG
        for (PosixFilePermission p : mode != null ? mode : DEFAULT_MODE)
            permissions |= 0400 >> p.ordinal();
        InputStream in = zip.getInputStream(entry);
        out.addData(in.readAllBytes(), path, new Date(entry.getTime()), true, true, permissions << 16);
        in.close();
    }

    /**
     * The Unix mode of each entry of a zip file, by name; 0644 for an entry that holds none.
     */
    protected static Map<String, Set<PosixFilePermission>> readModes(File file) throws IOException
    {
        Map<String, Set<PosixFilePermission>> modes = new HashMap<String, Set<PosixFilePermission>>();
        try (FileSystem zip = FileSystems.newFileSystem(file.toPath(), Map.of("enablePosixFileAttributes", "true", //$NON-NLS-1$ //$NON-NLS-2$
                                                             "defaultPermissions", DEFAULT_MODE)); //$NON-NLS-1$
             Stream<Path> paths = Files.walk(zip.getPath("/"))) //$NON-NLS-1$
        {
            for (Path p : (Iterable<Path>)paths::iterator)
                modes.put(p.toString().substring(1), Files.getPosixFilePermissions(p));
        }
        return modes;
    }

    /**
     * Validates the descriptor, then its initial content and icons against the source files.
     * @throws ApplicationDescriptorValidationException with every message, one per line
     */
    private void validateDescriptor() throws IOException
    {
        final StringBuilder errors = new StringBuilder();
        DescriptorValidator validator = new DescriptorValidator();
        validator.setDescriptorName(m_descriptor.getName());
        validator.setListener(new Listener()
        {
            public void message(Message message)
            {
                errors.append(message).append(System.lineSeparator());
            }
        });
        try
        {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(m_descriptor, validator);
        }
        catch (SAXException e)
        {
            errors.append(m_descriptor.getName()).append(": ").append(e.getMessage()); //$NON-NLS-1$
        }
        catch (ParserConfigurationException e)
        {
            throw new IOException(e.getMessage());
        }
        if (errors.length() == 0)
        {
            validator.validateRootContentFile(getSources(), validator.isHTML());
            validator.validateImageFiles(getSources(), validator.isHTML());
        }
        if (errors.length() > 0)
            throw new ApplicationDescriptorValidationException(errors.toString().trim());
    }

    /**
     * A stream that also digests the bytes of every entry but the mimetype.
     */
    private static class HashingStream extends UCFOutputStream
    {
        HashingStream()
        {
            try
            {
                m_digest = MessageDigest.getInstance("SHA-256"); //$NON-NLS-1$
            }
            catch (NoSuchAlgorithmException e)
            {
                throw new IllegalStateException(e);
            }
        }

        protected void processBytes(String path, byte[] bytes, int numBytes)
        {
            if (!path.equals("mimetype")) //$NON-NLS-1$
                m_digest.update(bytes, 0, numBytes);
        }

        private final MessageDigest m_digest;
    }

    /** The mode of an entry that holds none: 0644. */
    private static final Set<PosixFilePermission> DEFAULT_MODE = PosixFilePermissions.fromString("rw-r--r--"); //$NON-NLS-1$

    protected File m_descriptor;
    protected File m_airFile;
    protected File m_airiFile;
    protected File m_runtimeDir;
    protected boolean m_debug;
    protected boolean m_validate = true;
}
