package com.adobe.ucf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Class that handles writing to an output file in UCF format.
 */
public class UCFOutputStream
{
	public static class LittleEndianOutputStream
	{
		public void writeLong(long l)
		{
			os.write((byte)l);
			os.write((byte)(l >> 8));
			os.write((byte)(l >> 16));
			os.write((byte)(l >> 24));
		}

		public void writeShort(int s)
		{
			os.write((byte)s);
			os.write((byte)(s >> 8));
		}

		public void writeString(String s) throws IOException
		{
			byte[] utf8bytes = s.getBytes("UTF-8");
			os.write(utf8bytes);
		}

		public void writeBuffer(byte[] data) throws IOException
		{
			os.write(data);
		}

		public void writeBuffer(byte[] data, int offset, int length)
		{
			os.write(data, offset, length);
		}

		public void writeByte(int data)
		{
			os.write(data);
		}

		public byte[] getBytes()
		{
			return os.toByteArray();
		}

		public void reset()
		{
			os.reset();
		}

		ByteArrayOutputStream os = new ByteArrayOutputStream();
	}
	public static class FileRecord
	{
		public String path;
		public long lfhOffset;
		public int lastModifiedDate;
		public int lastModifiedTime;
		public long lastModifiedUnixTime; // using unix time here as it has not rounding per 5bit group
		public long crc32;
		public long size;
		public long compressedSize;
		
		public FileRecord (Date date)
		{	
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			
			// DOS time packing: hour in bits 11-15, minute in bits 5-10, seconds/2 in bits 0-4.
			// For example, 13:45:31 gives (13<<11)|(45<<5)|15 = 0x6DAF.
			lastModifiedTime =
				(c.get(Calendar.HOUR_OF_DAY) << 11) |
				(c.get(Calendar.MINUTE) << 5) |
				(c.get(Calendar.SECOND) >> 1);	// rounds down to even
			// DOS date packing: years since 1980 in bits 9-15, month 1-12 in bits 5-8, day in bits
			// 0-4. Calendar months start at 0, hence the +1. Years before 1980 give a negative
			// value.
			lastModifiedDate =
				((c.get(Calendar.YEAR) - 1980) << 9) |
				((c.get(Calendar.MONTH) + 1) << 5) |
				c.get(Calendar.DAY_OF_MONTH);
			
			// Milliseconds are dropped, giving whole seconds since 1970.
			lastModifiedUnixTime = date.getTime() / 1000;
		}

		public FileRecord(FileRecord original)
		{
			path = original.path;
			lfhOffset = original.lfhOffset;
			lastModifiedDate = original.lastModifiedDate;
			lastModifiedTime = original.lastModifiedTime;
			lastModifiedUnixTime = original.lastModifiedUnixTime; 
			crc32 = original.crc32;
			size = original.size;
			compressedSize = original.compressedSize;
			permissions = original.permissions;
		}
		
		public long permissions = DEFAULT_FILE_PERMISSONS;
	}

	protected static long LOCAL_FILE_HEADER_MAGIC = 0x04034B50L;
	protected static long CENTRAL_DIRECTORY_HEADER_MAGIC = 0x02014B50L;

	// Unix mode bits stored in the upper half of the external file attributes
	protected static long DEFAULT_FILE_PERMISSONS = 0x81a40000; // S_IRUSR | S_IWUSR | S_IRGRP | S_IROTH | S_IFREG
	protected static long EXECUTABLE_FILE_PERMISSIONS = 0x81ed0000; // DEFAULT_FILE_PERMISSONS | S_IXUSR | S_IXGRP | S_IXOTH
	protected static long SYMLINK_FILE_PERMISSIONS = 0xa1ff0000; // S_IRWXG | S_IRWXO | S_IRWXU | S_IFLNK
	protected static long FOLDER_FILE_PERMISSIONS = 0x41ed0000; // S_IRWXU | S_IRGRP | S_IXGRP | S_IROTH | S_IXOTH | S_IFDIR;

	
	/**
	 * Constructor.
	 * The UCFOutputStream class is designed to be used by a Packager to write
	 * a new UCF package.
	 */
	public UCFOutputStream()
		{ os = new LittleEndianOutputStream(); }
	
	/**
	 * Set output package location
	 * @param output
	 * @throws FileNotFoundException 
	 */
	public void setOutput(File output) throws FileNotFoundException
	{
		outputDir = output.getParentFile();
		// The parent directory is recorded even when this call then throws because an output was
		// already set.
		if (raf != null)
			throw new IllegalStateException("output already set");
		raf = new RandomAccessFile(output, "rw");
	}
	
	/**
	 * Cause this UCFOutputStream to sign the package using the
	 * provided private key
	 */
	public void setPrivateKey(PrivateKey key)
	{
		// The key must come first so that every added file can be digested as it is written. Files
		// added earlier would be missing from the signature.
		if (files.size() > 0)
			throw new IllegalStateException("files already added");
			
		if (codeSigner != null)
			throw new IllegalStateException("private key already set");
		
		codeSigner = getCodeSigner();
		
		codeSigner.setPrivateKey(key);
	}
	
	protected CodeSigner getCodeSigner()
		{ return new UCFSigner(); }

    public void setAlsoIncludeOldStyleTimestamp()
    {
        if (codeSigner == null)
			throw new IllegalStateException("private key not set");
		codeSigner.setTimestampUriFlags(CodeSigner.FLAG_TIMESTAMP_URI_PACKAGE_VALUE | CodeSigner.FLAG_TIMESTAMP_URI_SIGNATURE_VALUE);
    }
	
    /**
     * Set the certificate chain.
     */
	public void setCertificateChain(Certificate [] certchain) throws CertificateException
	{
		if (codeSigner == null)
			throw new IllegalStateException("private key not yet set");
		
		codeSigner.setCertificateChain(certchain);
	}
	
	/**
	 * Set the code signing certificate.
	 */
	public void setSignerCertificate(Certificate cert) throws CertificateException
	{
		if (codeSigner == null)
			throw new IllegalStateException("private key not yet set");
		
		codeSigner.setSignerCertificate(cert);
	}
	
	/**
	 * Set the URL for the timestamp server. Note that the timestamp feature is
	 * only supported for signed packages
	 */
	public void setTimestampURL(String url)
	{
		if (codeSigner == null)
			throw new IllegalStateException("private key not yet set");
		
		codeSigner.setTimestampURL(url);
	}
	
	/**
	 * Add the mime type file to the package.
	 * The mime type argument must not include any mime parameters
	 */
	public void addMimeTypeFile(String mimeType, boolean addToSignature)
		throws IOException
	{
		addData(mimeType.getBytes("UTF-8"), "mimetype", new Date(), addToSignature, false);
	}
	
	/**
	 * Add the specified file to the package
	 */
	public void addFile(File file, String path, boolean addToSignature) throws IOException 
	{ 
		this.addFile(file, path, addToSignature, determineFilePermissions(file)); 
	}
	
	protected long determineFilePermissions(File file)
	{
		return isFileExecutable(file) ? EXECUTABLE_FILE_PERMISSIONS
										: DEFAULT_FILE_PERMISSONS;
	}
	
	public void addFile(File file, String path, boolean addToSignature, long permissions) throws IOException
	{
		FileRecord record = new FileRecord(new Date(file.lastModified()));
		record.path = path;
		record.size = file.length();
		record.permissions = permissions;
		
		addFile(record, new FileInputStream(file), addToSignature, true);
	}
	
	private boolean isFileExecutable(File file)
	{
		if(!file.exists())
			return false;
		if (System.getProperty("os.name").indexOf("Windows") != -1)
			return false;					
		try 
		{
	     	// Executability is checked by running test -x. Any failure to start or wait is treated
	     	// as not executable.
	     	Process test =
	    			new ProcessBuilder("test", "-x", file.getAbsolutePath()).start();
	     	test.waitFor();

	     	return test.exitValue() == 0;
		} 
		catch (IOException e) { } 
		catch (InterruptedException e) { } 
		return false;
	}
	
	/**
	 * Add a string with the given encoding to the package.
	 */
	public void addString(String string, String encoding, String path, Date date, boolean addToSignature)
		throws IOException
	{
		addData(string.getBytes(encoding), path, date, addToSignature, true);
	}
	
	/**
	 * Add arbitrary raw data to the package.
	 */
	public void addData(byte[] data, String path, Date date, boolean addToSignature, boolean compress)
		throws IOException
	{
		addData(data, path, date, addToSignature, compress, DEFAULT_FILE_PERMISSONS);
	}
	
	/**
	 * Add raw data with the given permissions (the Unix mode in the upper 16 bits).
	 */
	public void addData(byte[] data, String path, Date date, boolean addToSignature, boolean compress, long permissions)
		throws IOException
	{
		FileRecord record = new FileRecord(date);
		record.path = path;
		record.size = data.length;
		
		record.permissions = permissions;
		
		addFile(record, new ByteArrayInputStream(data), addToSignature, compress);
	}
	
	/**
	 * Complete the signature part of the package and add it. This can only
	 * be called once at the end of building since nothing can be added or
	 * compressed after the signature is done. Does nothing unless the
	 * private key has been set.
	 */
	public void finalizeSig()
		throws IOException, GeneralSecurityException
	{
		// Signing must happen after all signed entries are added and before close. The signature
		// file is itself added with addToSignature false, so it is not digested.
		if (codeSigner != null)
		{
			try
			{
				codeSigner.sign();
			}
			catch (Exception e)
			{
				// The original cause is not kept in the thrown IOException.
				throw new IOException("Unable to create signature.");
			}
			
			byte [] signature =
				codeSigner.getSignatureXML().getBytes("UTF-8");
			
			FileRecord record = new FileRecord(new Date());
			record.path = getSignaturesPath();
			record.size = signature.length;
			
			record.permissions = DEFAULT_FILE_PERMISSONS;
			
			addFile(record, new ByteArrayInputStream(signature), false, true);
		}
	}
	
	protected String getSignaturesPath()
		{ return "META-INF/signatures.xml"; }
	
	/**
	 * Write the central directory and end record, then close the output.
	 */
	public void close() throws IOException
	{
		if (raf != null)
		{
			// The central directory starts right after the last entry's data.
			long cdOffset = raf.getFilePointer();
			Iterator<FileRecord> it = files.iterator();
			while (it.hasNext())
			{
				FileRecord r = it.next();
				byte[] cdr = getCentralDirectoryRecord(r);
				raf.write(cdr);
			}
			
			long cdSize = raf.getFilePointer() - cdOffset;
			
			// End-of-central-directory record: disk numbers 0, entry count on this disk and in
			// total (16 bits each), directory size, directory offset, and an empty comment.
			os.reset();
			os.writeLong(0x06054b50L);
			os.writeShort(0);
			os.writeShort(0);
			os.writeShort(files.size());
			os.writeShort(files.size());
			os.writeLong(cdSize);
			os.writeLong(cdOffset);
			os.writeShort(0);
			
			byte [] eocdr = os.getBytes();
			raf.write(eocdr);
			
			// Subclasses can still write to raf here, before it is closed.
			beforeClose();
			
			raf.close();
			raf = null;
		}
	}

	/**
	 * Callback per the close method
	 */
	protected void beforeClose() throws IOException
		{ } 
	
	/**
	 * Callback per each set of bytes being processed. This full set of
	 * bytes of the entire file is not necessarily passed in. Called as
	 * each add buffer is added.
	 */
	protected void processBytes(String path, byte [] bytes, int numBytes)
		{ }
	
	/**
	 * @param compress Whether the file will be compressed
	 */
	protected void addFile(FileRecord record, InputStream data, boolean addToSignature, boolean compress)
		throws IOException
	{
		if (raf == null)
			throw new IllegalStateException("output not yet set");
			
		final boolean NO_ZLIB_HEADER = true; // raw deflate data without zlib header
				
		// Data is staged in a temp file because the local header needs the CRC and compressed size
		// before any content is written.
		File tempFile = File.createTempFile("ucf", null);
		tempFile.deleteOnExit();
		OutputStream tempOutput = new FileOutputStream(tempFile);
		
		if (compress)
			tempOutput = new DeflaterOutputStream(tempOutput, new Deflater(Deflater.BEST_COMPRESSION, true));
		
		crc.reset();
		
		// Compute CRC, write to temp file
		byte[] buffer = new byte[4096];
		while (true)
		{
			// Read until end of stream. CRC, the signer's file digest and processBytes all see the
			// uncompressed bytes, so the checksum and digest describe the entry's original content
			// even when it is stored deflated.
			int bytesRead = data.read(buffer);
			if (bytesRead == -1)
				break;
				
			crc.update(buffer, 0, bytesRead);

			tempOutput.write(buffer, 0, bytesRead);
			
			if (codeSigner != null && addToSignature)
				codeSigner.updateFileDigest(buffer, 0, bytesRead);
			
			processBytes(record.path, buffer, bytesRead);
		}
		
		data.close();
		tempOutput.close();

		// Write header and copy file
		
		// Store this for the CD header
		record.lfhOffset = raf.getFilePointer();
		record.crc32 = crc.getValue();
		// Defaults to stored. It is only overwritten when the deflated temp file turned out
		// smaller.
		record.compressedSize = record.size;
		
		InputStream tempInput = new FileInputStream(tempFile);
		
		if (compress)
		{
			long compressedSize = tempFile.length();
			// Deflate output is kept only when it is strictly smaller than the input. Otherwise
			// the raw deflate data is inflated back while copying, and the entry is stored with
			// compressedSize equal to size.
			if (compressedSize < record.size)
				record.compressedSize = compressedSize;
			else
				tempInput = new InflaterInputStream(tempInput, new Inflater(true));
		}
		
		byte[] lfh = getLocalFileHeader(record);
		raf.write(lfh);
		
		while (true)
		{
			int tempBytesRead = -1;
			try
			{	
				// Some implementations will throw EOFException here
				tempBytesRead = tempInput.read(buffer);
			}
			catch (EOFException e) { }
			if (tempBytesRead == -1)
				break;
			raf.write(buffer, 0, tempBytesRead);
		}
		
		tempInput.close();
		// Every entry is appended to files in the order it was written. close later emits one
		// central directory record per entry in this order.
		tempFile.delete();
		
		if (codeSigner != null && addToSignature)
		{
			byte[] digest = codeSigner.finalizeFileDigest();
			codeSigner.addFileDigestToManifest(digest, record.path);
		}
		
		files.add(record);
	}

	protected byte[] getLocalFileHeader(FileRecord r)
		throws IOException
	{
		os.reset();

		os.writeLong(LOCAL_FILE_HEADER_MAGIC);
		writeCommonHeaderBlock(r);
		os.writeShort(getLFExtraFieldLength());
		os.writeString(getZipPath(r.path));
		writeLFExtraField(r);
		
		return os.getBytes();
	}
	
	protected byte[] getCentralDirectoryRecord(FileRecord r)
		throws IOException
	{
		// The shared buffer os is reset for each header, so the returned array must be used before
		// the next header is built.
		os.reset();
		
		os.writeLong(CENTRAL_DIRECTORY_HEADER_MAGIC);
		os.writeShort(versionMadeBy(r));
		writeCommonHeaderBlock(r);
		os.writeShort(getCDExtraFieldLength());
		os.writeShort(0);	// comment length
		
		os.writeShort(0);	// disk number start
		// Internal attribute bit 0 marks every entry as text.
		os.writeShort(1);	// internal file attributes
		// The Unix mode sits in the upper 16 bits, as the permission constants encode it.
		os.writeLong(r.permissions);	// external file attributes
		os.writeLong(r.lfhOffset);
		os.writeString(getZipPath(r.path));
		
		writeCDExtraField(r);
		
		return os.getBytes();
	}
	
	protected void writeCommonHeaderBlock(FileRecord r)
		throws IOException
	{
		final int NO_COMPRESSION = 0;
		final int DEFLATE = 8;

		os.writeShort(versionNeededToExtract(r));
		os.writeShort(0);	// no special flags supported
		// The method is inferred from the sizes rather than passed in. An entry is marked deflated
		// exactly when compressedSize differs from size, which addFile guarantees only when
		// compression actually shrank the data.
		os.writeShort(r.compressedSize == r.size ? NO_COMPRESSION : DEFLATE);
		os.writeShort(r.lastModifiedTime);
		os.writeShort(r.lastModifiedDate);
		
		os.writeLong(r.crc32);
		os.writeLong(r.compressedSize);
		os.writeLong(r.size);
		
		byte[] utf8name = getZipPath(r.path).getBytes("UTF-8");
		os.writeShort(utf8name.length);
	}
	
	protected String getZipPath(String path)
		{ return path; }
	
	protected short versionMadeBy(FileRecord r)
	{
		// host = 3, UNIX
		return 0x300;
	}
	
	protected short versionNeededToExtract(FileRecord r)
	{
		// Folders and symlinks need extractor version 1.0. Everything else asks for 2.0, which
		// deflate requires.
		if(r.permissions == FOLDER_FILE_PERMISSIONS ||
		   r.permissions == SYMLINK_FILE_PERMISSIONS)
		{
			return 10;
		}
		else
		{
			return 20;
		}
		
	}
	
	protected short getLFExtraFieldLength()
		{ return 0; }
		
	protected void writeLFExtraField(FileRecord r) throws IOException
		{ }
		
	protected short getCDExtraFieldLength()
		{ return 0; }
		
	protected void writeCDExtraField(FileRecord r) throws IOException
		{ }
	
	
	protected File outputDir = null;
	protected RandomAccessFile raf = null;
	protected LittleEndianOutputStream os = null;
	protected CRC32 crc = new CRC32();
	protected List<FileRecord> files = new ArrayList<FileRecord>();
	protected CodeSigner codeSigner = null;
}
