/*
 * Provides the shared driver of the adt tool. run wraps the argument list, calls parseArgsAndGo
 * and turns each failure into a message and an exit code. For -package it parses, in a fixed
 * order, undocumented flags, app signing options, the target, native signing options, the output
 * name and the input, with subclasses supplying the target-specific steps. A single packager is
 * created lazily by getPackager through the subclass's newPackager, reused by every step and
 * closed in run's finally block. The input is read either as a descriptor plus files or as an .air
 * or .airi package recognised by its leading bytes.
 */
package com.adobe.air;

import com.adobe.air.validator.ApplicationDescriptorValidationException;
import com.adobe.argv.Arguments;
import com.adobe.argv.UsageError;
import com.adobe.pki.TimestampException;
import com.adobe.ucf.ISigner;
import com.adobe.ucf.Packager;
import com.adobe.ucf.UCF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.text.MessageFormat;

public abstract class ADTEntrypoint extends UCF
{
    public static final String MIMETYPE_AIR = "application/vnd.adobe.air-application-installer-package+zip"; //$NON-NLS-1$
    public static final String MIMETYPE_AIRI = "application/vnd.adobe.air-application-intermediate-package+zip"; //$NON-NLS-1$
    protected static final String ARG_PACKAGE = "-package"; //$NON-NLS-1$
    protected static final String ARG_TARGET = "-target"; //$NON-NLS-1$
    protected static final String ARG_VERSION = "-version"; //$NON-NLS-1$
    protected static final String VERSION_STRING = "{0} version \"{1}\""; //$NON-NLS-1$

    public abstract String getExecutableName();

    protected int run(String[] argv)
    {
	// Exit codes are 0 on success, the UsageError's own code, 8 for certificate dates, 9 for other
	// security errors, 10 for timestamping, 11 for certificate creation, 12 for an invalid
	// descriptor or input, and 5 for a missing SDK file or an unexpected failure. The two
	// certificate date exceptions are subtypes of GeneralSecurityException, so they must stay
	// ahead of it to get code 8.
	args = new Arguments(argv);
	try
        {
	    parseArgsAndGo();
	}
	catch (UsageError e)
        {
            System.err.println(e.getMessage());
            printUsage();
	    m_exitCode = e.getExitCode();
	}
	catch (CertificateNotYetValidException e)
	{
            System.err.println(e.getMessage());
	    m_exitCode = 8;
	}
	catch (CertificateExpiredException e)
	{
            System.err.println(e.getMessage());
	    m_exitCode = 8;
	}
	catch (GeneralSecurityException e)
	{
            System.err.println(e.getMessage());
	    m_exitCode = 9;
	}
	catch (TimestampException e)
	{
            System.err.println(e.getMessage());
	    m_exitCode = 10;
	}
	catch (CertificateCreationException e)
	{
            System.err.println(e.getMessage());
	    m_exitCode = 11;
	}
	catch (SDKDamagedException e)
	{
            System.err.println("SDK is missing file " + e.getMissingFilePath()); //$NON-NLS-1$
	    m_exitCode = 5;
	}
	catch (ApplicationDescriptorValidationException e)
	{
            System.out.println(e.getMessage());
	    m_exitCode = 12;
	}
	catch (InvalidInputException e)
	{
            System.err.println(e.getMessage());
	    m_exitCode = 12;
	}
	catch (ADTException e)
	{
            System.err.println(e.getMessage());
	    m_exitCode = e.getExitCode();
	}
	catch (Exception e)
	{
            System.err.println("unexpected failure: " + e.getMessage()); //$NON-NLS-1$
	    e.printStackTrace();
	    m_exitCode = 5;
	}
	finally
	{
	    // Closes the packager even after a failure; it stays null when no step called getPackager.
	    if (m_packager != null) 
	    {
		m_packager.close();
	    }
	}
	return m_exitCode;
    }

    protected void parseArgsAndGo() throws UsageError, GeneralSecurityException, IOException
    {
	// An empty command line is reported as a usage error.
	if (!args.peek())
	{
	    throw new UsageError("No arguments were found"); //$NON-NLS-1$
	}
	if (args.peek("-help")) //$NON-NLS-1$
	{
	    parseUsage();
	}
	else if (args.peek(ARG_PACKAGE))
	{
	    parsePackage();
	    // parsePackage only configures the packager; createPackage then writes the output.
	    getADTPackager().createPackage();
	}
	else if (args.peek(ARG_VERSION))
	{
	    parseVersion();
	}
	else
	{
	    // accept consumes the offending argument so it can be quoted in the message.
	    throw new UsageError("unexpected argument " + args.accept()); //$NON-NLS-1$
	}
    }

    protected void parsePackage() throws UsageError
    {
	// The order matters: app signing options come before -target, native signing options come
	// after it, and the output name precedes the input.
	args.accept(ARG_PACKAGE);
	parseUndocumentedParams();
        parseAppSigningOptions();
	parseTarget();
	parseNativeSigningOptions();
	parseOutput(getPackager(), getExtension());
	parseInput();
    }

    protected void parseUndocumentedParams() throws UsageError
    {
	// Loops until the subclass reports no match, so these flags may repeat and may appear in any
	// order at this point.
	while (parseUndocumentedParam())
        {
	}
    }

    /*
     * An undocumented parameter is one that gets processed but is
     * not shown to the user in the usage text.
     */
    protected abstract boolean parseUndocumentedParam() throws UsageError;

    protected void parseAppSigningOptions() throws UsageError
    {
	if (signingOptionNext(args))
        {
	    parseSigningOptions(getPackager());
	}
    }

    protected abstract void parseTarget() throws UsageError;

    protected void parseNativeSigningOptions() throws UsageError
    {
        // The default treats a second signing block like the first one; ADT overrides this method.
        if (signingOptionNext(args))
        {
            parseSigningOptions(getPackager());
        }
    }
    
    protected void parseOutput(ISigner p, String extension) throws UsageError
    {
	try
        {
	    // The raw argument and the target's extension are combined by Utils.getFileWithExtension
	    // before being set as the output.
	    p.setOutput(Utils.getFileWithExtension(args.accept(), extension));
	}
	catch (FileNotFoundException ex)
	{
	    // FileNotFoundException is an IOException, so it is caught first to give the
	    // directory-specific message; both cases exit with 6.
	    throw new UsageError("output directory is not writable", 6); //$NON-NLS-1$
	}
	catch (IOException ex)
	{
	    throw new UsageError("output file is not writable", 6); //$NON-NLS-1$
	}
    }
    
    protected abstract String getExtension();

    protected void parseInput() throws UsageError
    {
	// Resolved to an absolute path before any existence check or error message.
	File input = new File(args.accept()).getAbsoluteFile();
        // If there is more contents after the input file
        // then we know that this is a DESCRIPTOR and a FILESET
        // otherwise this is an AIR or AIRI file
	if (args.peek())
        {
	    // descriptor and fileset
	    parseDescriptorAndFileset(input);
	}
	else
        {
	    // air file
	    if (!input.exists())
            {
		throw new UsageError("File " + input.getPath() + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
	    }
	    String mimetype = getAIRMimetype(input);
	    // Reference comparison works because getAIRMimetype returns either one of the two
	    // constants themselves or null.
	    if (mimetype == MIMETYPE_AIR)
            {
                parseAIRFile(input);
	    }
	    else if (mimetype == MIMETYPE_AIRI)
            {
		parseAIRIFile(input);
	    }
	    else
	    {
		throw new UsageError("File " + input.getPath() + " is not a valid AIRI or AIR file", 12); //$NON-NLS-1$ //$NON-NLS-2$
	    }
	}
    }

    protected void parseDescriptorAndFileset(File descriptor) throws UsageError
    {
	getADTPackager().setDescriptor(descriptor);
	parseFileArguments();
    }

    protected void parseAIRFile(File airFile) throws UsageError
    {
        getADTPackager().setAIRFile(airFile);
    }
    
    protected void parseAIRIFile(File airiFile) throws UsageError
    {
        getADTPackager().setAIRIFile(airiFile);
    }


    private void parseVersion() throws UsageError 
    {
	args.accept(ARG_VERSION);
        // This local array shadows the args field for the rest of the method.
        Object[] args = {getExecutableName(), "2.0.0.11380"}; //$NON-NLS-1$
	MessageFormat mf = new MessageFormat(VERSION_STRING);
        System.out.println(mf.format(args));
    }


    // Returns MIMETYPE_AIR, MIMETYPE_AIRI, or null
    protected static String getAIRMimetype(File file)
    {
	// Reads and discards a fixed 38-byte prefix, then compares the next bytes with MIMETYPE_AIR.
	// On a mismatch it reads 3 more bytes, the length difference since "intermediate" is 3 letters
	// longer than "installer", and compares the joined text with MIMETYPE_AIRI. A file too short
	// for any read, or one that fails to read, gives null.
	if (file == null || !file.exists() || file.isDirectory())
        {
	    return null;
	}
	InputStream in = null;
	try
        {
	    in = new FileInputStream(file);
	    byte[] zipHeader = new byte[38];
	    if (in.read(zipHeader) < zipHeader.length)
            {
		return null;
	    }
	    byte[] mimetype = new byte[MIMETYPE_AIR.length()];
	    if (in.read(mimetype) < mimetype.length)
            {
		return null;
	    }
	    if (MIMETYPE_AIR.equals(new String(mimetype)))
            {
		return MIMETYPE_AIR;
	    }
	    byte[] extraMimetype = new byte[MIMETYPE_AIRI.length() - MIMETYPE_AIR.length()];
	    if (in.read(extraMimetype) < extraMimetype.length)
            {
		return null;
	    }
	    if (MIMETYPE_AIRI.equals(new String(mimetype) + new String(extraMimetype)))
            {
		return MIMETYPE_AIRI;
	    }
	    return null;
	}
	catch (IOException e)
        {
	    return null;
	}
	finally
        {
	    // Errors on close are ignored so they cannot replace the result already chosen.
	    try
            {
		if (in != null)
                {
		    in.close();
		}
	    }
	    catch (IOException e)
            {
	    }
	}
    }
    
    protected ADTPackager getADTPackager() 
    {
	return (ADTPackager)getPackager();
    }
    
    protected Packager getPackager()
    {
	// Built once on the first call and kept for the whole run, so every parse step configures the
	// same packager.
	if (m_packager == null)
        {
	    m_packager = newPackager();
	}
	return m_packager;
    }
    
    /**
     * Creates a new packager for the target type desired by the user, e.g., AIR, AIRI, DMG, EXE, etc.
     */
    protected abstract Packager newPackager();

    /**
     * Stays 0 unless run catches a failure.
     */
    private int m_exitCode = 0;
    private Packager m_packager;
}
