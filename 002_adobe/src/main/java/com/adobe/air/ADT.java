/*
 * Implements the adt command-line tool. It picks a subcommand from the first argument, parses the
 * remaining arguments into a packager, signer or certificate creator, and then runs it. -prepare,
 * -sign, -migrate, -checkstore and -certificate are handled here. -help, -package and -version
 * fall through to the base class, whose parsePackage sequence this class adjusts through
 * overrides. The chosen Target in m_target decides which packager the base class lazily creates
 * and which input forms are allowed, so it must be set before any step touches getPackager.
 * m_signingApp and m_debug record earlier flags so later input checks can reject invalid
 * combinations.
 */
package com.adobe.air;

import com.adobe.air.nai.DEBPackager;
import com.adobe.air.nai.DMGPackager;
import com.adobe.air.nai.EXEPackager;
import com.adobe.air.nai.NativePackager;
import com.adobe.air.nai.RPMPackager;
import com.adobe.argv.UsageError;
import com.adobe.ucf.Packager;
import com.adobe.ucf.UCF;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;

public final class ADT extends ADTEntrypoint
{
    public static final String PATH_DESCRIPTOR = "META-INF/AIR/application.xml";
    public static final String PATH_HASH = "META-INF/AIR/hash";
    public static final String PATH_DEBUG = "META-INF/AIR/debug";
    public static final String DEFAULT_TSA_URL = "https://timestamp.geotrust.com/tsa";
    /**
     * Extension strings are stored without a leading dot; Target.getExtension adds the dot when
     * building output names.
     */
    private static final String EXT_AIR = "air"; //$NON-NLS-1$
    private static final String EXT_AIRI = "airi"; //$NON-NLS-1$
    private static final String EXT_EXE = "exe"; //$NON-NLS-1$
    private static final String EXT_DMG = "dmg"; //$NON-NLS-1$
    private static final String EXT_RPM = "rpm"; //$NON-NLS-1$
    private static final String EXT_DEB = "deb"; //$NON-NLS-1$
    /**
     * Value of -target that getTargetFromArg maps to a platform-specific installer type chosen
     * from os.name.
     */
    private static final String ARG_NATIVE = "native"; //$NON-NLS-1$
    private static final String ARG_PREPARE = "-prepare"; //$NON-NLS-1$
    private static final String ARG_SIGN = "-sign"; //$NON-NLS-1$
    private static final String ARG_MIGRATE = "-migrate"; //$NON-NLS-1$
    private static final String ARG_CERT = "-certificate"; //$NON-NLS-1$
    private static final String ARG_CHECK_PASS = "-checkstore"; //$NON-NLS-1$
    /**
     * The -X flags are handled by parseUndocumentedParam and are deliberately absent from
     * printUsage.
     */
    private static final String ARG_NO_VALIDATE = "-Xnovalidate"; //$NON-NLS-1$
    private static final String ARG_DEBUG = "-Xdebug"; //$NON-NLS-1$
    private static final String ARG_RUNTIME = "-Xruntime"; //$NON-NLS-1$

    /**
     * Exits the JVM with the code returned by run: 0 on success, otherwise the code set from the
     * caught UsageError or exception.
     */
    public static void main(String[] args)
    {   
        ADT executable = new ADT();
        int code = executable.run(args);
        System.exit(code);
    }

    public String getExecutableName()
    {
        return "adt";
    }

    protected void printUsage()
    {
        // Writes to standard error; run prints this right after the message of any UsageError.
        System.err.println("usage:"); //$NON-NLS-1$
        System.err.println("  adt -checkstore SIGNING_OPTIONS"); //$NON-NLS-1$
        System.err.println("  adt -certificate -cn <name> ( -ou <org-unit> )? ( -o <org-name> )? ( -c <country> )? <key-type> <pfx-file> <password>"); //$NON-NLS-1$
        System.err.println("  adt -help"); //$NON-NLS-1$
        System.err.println("  adt -migrate SIGNING_OPTIONS <air-file-in> <air-file-out>"); //$NON-NLS-1$
        System.err.println("  adt -package SIGNING_OPTIONS ( -target air )? <output-package> ( FILE_OPTIONS | <input-package> )"); //$NON-NLS-1$
        System.err.println("  adt -package SIGNING_OPTIONS? -target native SIGNING_OPTIONS? <output-package> ( FILE_OPTIONS | <input-package> )"); //$NON-NLS-1$
        System.err.println("  adt -prepare <airi-file> FILE_OPTIONS"); //$NON-NLS-1$
        System.err.println("  adt -sign SIGNING_OPTIONS <airi-file> <air-file>"); //$NON-NLS-1$
        System.err.println("  adt -version"); //$NON-NLS-1$
        System.err.println();
        System.err.println("SIGNING_OPTIONS: -storetype <type> ( -keystore <store> )? ( -storepass <pass> )? ( -alias <aliasName> )? ( -keypass <pass> )? ( -providerName <name> )? ( -tsa <url> )?"); //$NON-NLS-1$
        System.err.println("FILE_OPTIONS:    <app-desc> <fileOrDir>* (( -C <dir> <fileOrDir>+ ) | ( -e < file> <path> ))*"); //$NON-NLS-1$
    }

    protected void parseArgsAndGo() throws UsageError, GeneralSecurityException, IOException
    {    
        // Each branch only peeks at the flag and lets its handler consume it. For -prepare and
        // -sign, the packager configured while parsing is then asked to write its output.
        if (args.peek(ARG_PREPARE))
        {
            parsePrepare();
            getAIRPackager().createIntermediate();
        }
        else if (args.peek(ARG_SIGN))
        {
            parseSign();
            getAIRPackager().createPackage(); 
        }
        else if (args.peek(ARG_MIGRATE))
        {
            parseMigrate();
        }
        else if (args.peek(ARG_CHECK_PASS))
        {
            parseCheckPass();
        }
        else if (args.peek(ARG_CERT))
        {
            // The creator must exist before parseCertificate, because that method fills it in
            // directly.
            m_creator = new CertificateCreator();
            parseCertificate();
            m_creator.create();
        }
        else
        {       
            // -help, -package, -version and any unknown first argument are handled by the base
            // class.
            super.parseArgsAndGo();
        }
    }

    /**
     * Look for the "-target" argument and default to AIR 
     */
    protected void parsePackage() throws UsageError
    {
        // The target must be known before super.parsePackage, because its signing and output steps
        // call getPackager, which builds the packager from m_target. For example, in '-package
        // SIGNING_OPTIONS -target native out in', the target is read first even though it appears
        // after the signing options.
        m_target = Target.AIR;
        if (args.seek(ARG_TARGET))
        {
            args.accept(ARG_TARGET);
            String t = args.accept();
            m_target = Target.getTargetFromArg(t);
            // airi is rejected because intermediate files are made only through -prepare. A null
            // result covers an unknown word, and also native on an OS with no matching installer
            // type.
            if (m_target == null || m_target == Target.AIRI)
            {
                throw new UsageError("unknown package target " + t + "; should be air or native"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        args.reset();  // rewind so the whole argument list is parsed again
        super.parsePackage();
    }

    /**
     * Parse the -Xnovalidate, -Xdebug and -Xruntime flags
     */
    protected boolean parseUndocumentedParam() throws UsageError
    {
        if (args.peek(ARG_NO_VALIDATE))
        {
            args.accept(ARG_NO_VALIDATE);
            
            // Allowed only for AIR and AIRI targets, because getAIRPackager casts to AIRPackager,
            // which newPackager builds only for those two targets.
            if ( ! m_target.isAIR() )
                throw new UsageError("-Xnovalidate not supported for this target"); //$NON-NLS-1$
            
            getAIRPackager().setValidate(false);
        }
        else if (args.peek(ARG_DEBUG))
        {
            args.accept(ARG_DEBUG);
            getADTPackager().setDebug(true);
            // Remembered so that parseAIRFile can reject an already-built .air input.
            m_debug = true;
        }
        else if (args.peek(ARG_RUNTIME))
        {
            args.accept(ARG_RUNTIME);
            // The next argument is consumed as the runtime directory path.
            getADTPackager().setRuntimeDir(new File(args.accept()));
        }
        else
        {
            // Returning false ends the parseUndocumentedParams loop and leaves the current
            // argument for the next parse step.
            return false;
        }
        return true;
    }
    
    protected void parseAppSigningOptions() throws UsageError
    {
        // Records that app signing options were given, before the base class parses them, so the
        // later input checks can require or forbid them.
        if (signingOptionNext(args))
        {
            m_signingApp = true;
        }

        super.parseAppSigningOptions();
    }
        
    /**
     * Override to skip over the target, which parsePackage has already read
     */
    protected void parseTarget() throws UsageError
    {
        // Consumes -target and its value so they are not taken as the output path; parsePackage
        // has already turned the value into m_target.
        if (args.peek(ARG_TARGET))
        {
            args.accept(ARG_TARGET);
            args.accept();
        }
    }        

    protected void parseNativeSigningOptions() throws UsageError
    {
        // A second signing block after -target is accepted only for the exe target. There it is
        // cached and handed to the native packager instead of being parsed into it. Every other
        // target, dmg included, turns the block into a usage error.
        if (signingOptionNext(args))
        {
            if (m_target == Target.EXE)
            { 
                UCF.SigningOptions nativeSigningOptions = cacheSigningOptions();
                // Fails before any packaging work starts when no keystore path was given or the
                // file does not exist.
                if (nativeSigningOptions.keyStoreFile == null || new File(nativeSigningOptions.keyStoreFile).exists() == false)
                    throw new UsageError("Keystore file does not exist: " + nativeSigningOptions.keyStoreFile);
                

                getNativePackager().setNativeSigningOptions(nativeSigningOptions);
            }
            else if (m_target == Target.DMG)
            {
                throw new UsageError("Native signing not supported on mac"); //$NON-NLS-1$
            }
            else
            {
                throw new UsageError("Found misplaced signing arguments"); //$NON-NLS-1$
            }
        }
    }
    
    protected String getExtension()
    {
        // Returns the extension with a leading dot, such as ".exe" for Target.EXE, which the base
        // parsePackage uses to complete the output file name.
        return m_target.getExtension();
    }
    
    protected void parseDescriptorAndFileset(File appXml) throws UsageError
    {
        // Packaging from a descriptor needs signing options. The exception is the AIRI target used
        // by -prepare, which writes an unsigned intermediate file.
        if (m_target != Target.AIRI && ! m_signingApp)
            throw new UsageError("Signing options required to package from descriptor and fileset"); //$NON-NLS-1$

        super.parseDescriptorAndFileset(appXml);
    }
    
    protected void parseAIRFile(File airFile) throws UsageError
    {
        // An .air input is accepted only for native targets, and only without app signing options
        // and without -Xdebug, since that file is already signed and built.
        if (m_target == Target.AIR)
        {
            throw new UsageError("Found an AIR file as input. Expected an AIRI file or descriptor and some content"); //$NON-NLS-1$
        }
        else if (m_target == Target.AIRI)
        {
            throw new UsageError("Found an AIR file as input. Cannot package an AIR file as AIRI"); //$NON-NLS-1$
        }
        else if (m_signingApp)
        {
            throw new UsageError("Found signing arguments and an AIR file as input. AIR files are already signed"); //$NON-NLS-1$
        }
        else if (m_debug)
        {
            throw new UsageError("-Xdebug not supported with an AIR file as input. Repackage your AIR file with -Xdebug and use that instead"); //$NON-NLS-1$
        }
            
        super.parseAIRFile(airFile);
    }

    protected void parseAIRIFile(File airiFile) throws UsageError
    {
        // An .airi input must be signed to go further, so app signing options are required for
        // every target that reaches this method.
        if (!m_signingApp)
            throw new UsageError("An AIRI file was specified without signing arguments. AIRI files must be signed to be processed further"); //$NON-NLS-1$
            
        super.parseAIRIFile(airiFile);
    }

    private void parsePrepare() throws UsageError
    {
        // pattern: <-prepare> <airi-file> <app-xml> <files>
        args.accept(ARG_PREPARE);
        // Set before parseUndocumentedParams so the -Xnovalidate check sees an AIR-type target,
        // and before parseOutput so that getPackager builds an AIRPackager.
        m_target = Target.AIRI;
        parseUndocumentedParams();
        // The output name gets the ".airi" extension from Target.AIRI; parseInput then reads the
        // descriptor and content files.
        parseOutput(getPackager(), m_target.getExtension());
        parseInput();
    }

    private void parseSign() throws UsageError
    {
        // pattern: <-sign> SIGNING_OPTIONS <airi-file> <air-file>
        args.accept(ARG_SIGN);
        // The AIR target makes the first getPackager call, made inside parseSigningOptions, create
        // the AIRPackager that the later setAIRIFile cast relies on.
        m_target = Target.AIR;
        parseSigningOptions(getPackager());
        
        // The first argument after the signing options is the .airi input; the argument after it
        // becomes the output name.
        File airiFile = new File(args.accept());
        
        if (!airiFile.exists())
            throw new UsageError("no such file " + airiFile.getPath()); //$NON-NLS-1$
        getAIRPackager().setAIRIFile(airiFile);
        
        parseOutput(getPackager(), EXT_AIR);
    }
    /**
     * Set by -Xdebug and checked when an .air file is given as input.
     */
    private boolean m_debug;
    /**
     * Assigned by parsePackage, parsePrepare or parseSign and null until then; newPackager asserts
     * that it is set.
     */
    private Target m_target;
    /**
     * Created only for -certificate, just before parseCertificate fills it.
     */
    private CertificateCreator m_creator;

    private void parseMigrate() throws UsageError
    {
        // pattern: <-migrate> SIGNING_OPTIONS <air-file-in> <air-file-out>
        args.accept(ARG_MIGRATE);
        // Uses its own AIRMigrationSigner rather than the lazily built packager, and signs
        // immediately instead of returning to parseArgsAndGo for a create step.
        AIRMigrationSigner signer = new AIRMigrationSigner();
        parseSigningOptions(signer);
        File f = new File(args.accept());
        if (!f.exists()) 
        {
            throw new UsageError("no such file " + f.getPath()); //$NON-NLS-1$
        }
        signer.setInput(f);
        parseOutput(signer, EXT_AIR);
        // Failures become UsageErrors with exit codes: 8 for certificate date or type problems, 9
        // for other security errors, 12 for invalid input and 6 for I/O. The narrower certificate
        // exceptions are caught before CertificateException and GeneralSecurityException so that
        // they keep their specific messages.
        try
        {
            signer.sign();
        }
        catch (CertificateExpiredException e)
        {
            throw new UsageError("certificate has expired", 8); //$NON-NLS-1$
        }
        catch (CertificateNotYetValidException e)
        {
            throw new UsageError("certificate is not yet valid", 8); //$NON-NLS-1$
        }
        catch (CertificateException e)
        {
            throw new UsageError("not an X509 code-signing certificate", 8); //$NON-NLS-1$
        }
        catch (GeneralSecurityException e)
        {
            throw new UsageError(e.getMessage(), 9);
        }
        catch (InvalidInputException e)
        {
            throw new UsageError(e.getMessage(), 12);
        }
        catch (IOException e)
        {
            throw new UsageError(e.getMessage(), 6);
        }
    }

    private void parseCheckPass() throws UsageError
    {
        // pattern: <-checkstore> SIGNING_OPTIONS
        args.accept(ARG_CHECK_PASS);
        // No signer is passed, so only the store and password options are exercised; reaching the
        // print means parseSigningOptions did not throw.
        parseSigningOptions(null);
        System.err.println("valid password"); //$NON-NLS-1$
    }
    
    private void parseCertificate() throws UsageError
    {
        // pattern: <-certificate> -cn <name> ( -ou <org-unit> )? ( -o <org-name> )? ( -c <country> )? <key-type> <pfx-file> <password>
        String cn = null;
        String ou = null;
        String o = null;
        String c = null;
        args.accept(ARG_CERT);
        // The named options may come in any order, each at most once. The loop stops at the first
        // argument that is none of them, and that argument is taken as the key type. For example,
        // '-certificate -o Org -cn Name 2048-RSA cert.p12 secret' sets o and cn, then reads
        // 2048-RSA, cert.p12 and secret.
        while (true)
        {
            if (args.peek("-cn")) //$NON-NLS-1$
            {
                if (cn != null)
                {
                    throw new UsageError("-cn already specified"); //$NON-NLS-1$
                }
                args.accept("-cn"); //$NON-NLS-1$
                cn = args.accept();
            }
            else if (args.peek("-ou")) //$NON-NLS-1$
            {
                if (ou != null)
                {
                    throw new UsageError("-ou already specified"); //$NON-NLS-1$
                }
                args.accept("-ou"); //$NON-NLS-1$
                ou = args.accept();
            }
            else if (args.peek("-o")) //$NON-NLS-1$
            {
                if (o != null)
                {
                    throw new UsageError("-o already specified"); //$NON-NLS-1$
                }
                args.accept("-o"); //$NON-NLS-1$
                o = args.accept();
            }
            else if (args.peek("-c")) //$NON-NLS-1$
            {
                if (c != null)
                {
                    throw new UsageError("-c already specified"); //$NON-NLS-1$
                }
                args.accept("-c"); //$NON-NLS-1$
                c = args.accept();
            }
            else
            {
                break;
            }
        }
        // -cn is the only required name part; the others are set on the creator only when given.
        if (cn == null)
        {
            throw new UsageError("-cn is required"); //$NON-NLS-1$
        }
        String keyType = args.accept();
        try
        {
            // setKeyType signals an unknown type with IllegalArgumentException, which is turned
            // into a UsageError naming the accepted types.
            m_creator.setKeyType(keyType);
        }
        catch (IllegalArgumentException e)
        {
            throw new UsageError("key type not recognized: " + keyType + " -- valid types are 1024-RSA and 2048-RSA"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Output file and password are positional and follow the key type.
        m_creator.setOutput(new File(args.accept()));
        m_creator.setPassword(args.accept());
        m_creator.setName(cn);
        if (ou != null)
        {
            m_creator.setOrganizationalUnit(ou);
        }
        if (o != null)
        {
            m_creator.setOrganizationName(o);
        }
        try
        {
            // Only the country setter is wrapped here; its exception message is reused as the
            // usage error text.
            if (c != null)
            {
                m_creator.setCountry(c);
            }
        }
        catch (IllegalArgumentException e)
        {
            throw new UsageError(e.getMessage());
        }
    }

    private AIRPackager getAIRPackager()
    {
        // Valid only when m_target is AIR or AIRI, the targets for which newPackager builds an
        // AIRPackager.
        return (AIRPackager)getPackager();
    }

    private NativePackager getNativePackager()
    {
        // Valid only for native targets; parseNativeSigningOptions calls it only for EXE.
        return (NativePackager)getPackager();
    }
    
    protected Packager newPackager()
    {
        // Called lazily by getPackager on first use, so m_target must already be assigned.
        assert(m_target != null);
        return m_target.newPackager();
    }
    
    static class Target
    {
        /**
         * A fixed set of constant instances with a private constructor, compared by reference in
         * newPackager and in the ADT checks; m_isAIR is true only for AIR and AIRI.
         */
        public static final Target AIR = new Target(EXT_AIR, true);
        public static final Target AIRI = new Target(EXT_AIRI, true);
        public static final Target EXE = new Target(EXT_EXE, false);
        public static final Target DMG = new Target(EXT_DMG, false);
        public static final Target RPM = new Target(EXT_RPM, false);
        public static final Target DEB = new Target(EXT_DEB, false);
        
        private String m_extension;
        private boolean m_isAIR;
        /**
         * returns rpm or deb depending on which is installed or null;
         * WARNING: silently absorbs all errors
         */ 
        private static Target getLinuxTarget(){
            // Runs 'rpm -q rpm' and 'dpkg -l dpkg' and treats exit status 0 as that tool being
            // present; if a command cannot start, the IOException leaves its flag false. When both
            // succeed, RPM wins; when neither does, the result is null and parsePackage reports an
            // unknown target.
            boolean isRPMInstalled = false;
            boolean isDEBInstalled = false;
        	Target target = null;
        	
        	try {
        		Process process = new ProcessBuilder("rpm", "-q", "rpm")
        		.start();
        		// The process is handed to Utils.consumeOutput before waitFor reads its exit
        		// status.
        		Utils.consumeOutput(process);
        		isRPMInstalled = 0 == process.waitFor();
        	} catch(IOException e) {
        		// ignore error
        	} catch (InterruptedException e) {
        		// ignore error
        	}

        	try {
        	    Process process = new ProcessBuilder("dpkg", "-l", "dpkg")
        		.start();
        		Utils.consumeOutput(process);
        		isDEBInstalled = 0 == process.waitFor();
        	} catch(IOException e) {
        		// ignore error
        	} catch (InterruptedException e) {
        		// ignore error
        	}
        	
        	if (isRPMInstalled) {
        	    target = Target.RPM;
        	} else if (isDEBInstalled) {
        	    target = Target.DEB;
        	}
        	
        	return target;
        }

        public static Target getTargetFromArg(String targetType) {
        	
        	// "air" and "airi" match the extension names. "native" picks EXE, DMG or a Linux type
        	// by an os.name substring, checked in that order. Anything else returns null, as does
        	// a Linux system where getLinuxTarget finds neither tool.
        	Target target = null;
            if (Target.AIR.m_extension.equals(targetType)){
            	target = Target.AIR;

            } else if (Target.AIRI.m_extension.equals(targetType)) {
            	target = Target.AIRI;
            	
            } else if (ARG_NATIVE.equals(targetType)){
            	// emit the native target dependent on the type of OS the sdk is on.
            	if ((System.getProperty("os.name")).indexOf("Windows") !=-1)
            	{
            		target = Target.EXE;
            	}
            	else if ((System.getProperty("os.name")).indexOf("Mac") != -1)
            	{
            		target = Target.DMG;
            	}
            	else if ((System.getProperty("os.name")).indexOf("Linux") !=-1)
            	{
            		target = getLinuxTarget();
            	}
            }
            return target;
        }
 
        public String getExtension()
        {
            return "." + m_extension; //$NON-NLS-1$
        }
        
        public boolean isAIR()
        {
            return m_isAIR;
        }
        
        public ADTPackager newPackager()
        {
            // AIR and AIRI share AIRPackager; every other target maps to its own native packager.
            if (this == AIR || this == AIRI)
            {
                return new AIRPackager();
            }
            else if (this == DMG)
            {
                return new DMGPackager();
            }
            else if (this == EXE)
            {
                return new EXEPackager();
            }
            else if (this == RPM)
            {
                return new RPMPackager();
            }
            else if (this == DEB)
            {
                return new DEBPackager();
            }
            else
            {
                assert(false);
                return null;
            }
        }
        
        private Target(String extension, boolean isAIR)
        {
            m_extension = extension;
            m_isAIR = isAIR;
        }
    }
    /**
     * Set when app signing options precede -target, and checked by the input parsers.
     */
    private boolean m_signingApp = false;
    
    private static String Adobe_patent_P817 = "AdobePatentId=\"P817\"";
    private static String Adobe_patent_P851 = "AdobePatentId=\"P851\"";
}
