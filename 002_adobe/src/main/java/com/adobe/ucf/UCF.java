package com.adobe.ucf;

import com.adobe.air.ADT;
import com.adobe.argv.Arguments;
import com.adobe.argv.UsageError;

import java.io.Console;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Enumeration;

/**
 * Base of the packaging command lines: the signing options, the file arguments and -help.
 */
public abstract class UCF
{
	/**
	 * The signing options as given on the command line.
	 */
	public static class SigningOptions
	{
		public String storeType;
		public String keyStoreFile;
		public String storePass;
		public String alias;
		public String keyPass;
		public String providerName;
		public String tsaURL;
	}

	protected static final String ARG_STORETYPE = "-storetype"; //$NON-NLS-1$
	protected static final String ARG_KEYSTORE = "-keystore"; //$NON-NLS-1$
	protected static final String ARG_STOREPASS = "-storepass"; //$NON-NLS-1$
	protected static final String ARG_ALIAS = "-alias"; //$NON-NLS-1$
	protected static final String ARG_KEYPASS = "-keypass"; //$NON-NLS-1$
	protected static final String ARG_PROVIDER = "-providerName"; //$NON-NLS-1$
	protected static final String ARG_TSA = "-tsa"; //$NON-NLS-1$
	protected static final String ARG_HELP = "-help"; //$NON-NLS-1$

	protected abstract void printUsage();

	/**
	 * The packager that the file arguments are added to.
	 */
	protected abstract Packager getPackager();

	protected void parseUsage() throws UsageError
	{
		args.accept(ARG_HELP);
		printUsage();
	}

	/**
	 * @return true if the next argument is a signing option
	 */
	protected boolean signingOptionNext(Arguments a)
	{
		return a.peek(ARG_STORETYPE) || a.peek(ARG_KEYSTORE) || a.peek(ARG_STOREPASS) || a.peek(ARG_ALIAS)
			|| a.peek(ARG_KEYPASS) || a.peek(ARG_PROVIDER) || a.peek(ARG_TSA);
	}

	/**
	 * Reads the signing options, in any order, without applying them.
	 */
	protected SigningOptions cacheSigningOptions() throws UsageError
	{
		SigningOptions options = new SigningOptions();
		while (signingOptionNext(args))
		{
			String option = args.accept();
			String value = args.accept();
			if (option.equals(ARG_STORETYPE))
				options.storeType = value;
			else if (option.equals(ARG_KEYSTORE))
				options.keyStoreFile = value;
			else if (option.equals(ARG_STOREPASS))
				options.storePass = value;
			else if (option.equals(ARG_ALIAS))
				options.alias = value;
			else if (option.equals(ARG_KEYPASS))
				options.keyPass = value;
			else if (option.equals(ARG_PROVIDER))
				options.providerName = value;
			else
				options.tsaURL = value;
		}
		// Only -storetype is required. Without -keystore, a null stream is passed to load.
		if (options.storeType == null)
		{
			throw new UsageError(ARG_STORETYPE + " is required"); //$NON-NLS-1$
		}
		return options;
	}

	/**
	 * Reads the signing options, loads the key and its certificate chain from the keystore and
	 * hands them and the timestamp URL to the signer. With a null signer the keystore is only
	 * loaded, which checks the passwords.
	 */
	protected void parseSigningOptions(ISigner signer) throws UsageError
	{
		SigningOptions options = cacheSigningOptions();
		KeyStore keyStore;
		try
		{
			keyStore = options.providerName == null ? KeyStore.getInstance(options.storeType)
				: KeyStore.getInstance(options.storeType, options.providerName);
		}
		catch (GeneralSecurityException e)
		{
			throw new UsageError("unsupported keystore type or provider: " + e.getMessage()); //$NON-NLS-1$
		}
		// Without -storepass the password is read from the console. With no console, null is
		// passed to load.
		char[] storePass = options.storePass != null ? options.storePass.toCharArray() : readPassword();
		PrivateKey key;
		Certificate[] chain;
		try
		{
			InputStream in = null;
			if (options.keyStoreFile != null)
			{
				File file = new File(options.keyStoreFile);
				if (!file.isFile())
				{
					throw new UsageError("Keystore file does not exist: " + options.keyStoreFile); //$NON-NLS-1$
				}
				in = new FileInputStream(file);
			}
			try
			{
				keyStore.load(in, storePass);
			}
			finally
			{
				if (in != null)
					in.close();
			}
			// Without -alias, the first key entry in the keystore's alias order is used.
			String alias = options.alias != null ? options.alias : firstKeyAlias(keyStore);
			if (alias == null || !keyStore.isKeyEntry(alias))
			{
				// Exit code 9 covers keystore and key failures. Certificate failures below use 8.
				throw new UsageError("no private key found in keystore" + (options.alias != null ? " for alias " + alias : ""), 9); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// The key password defaults to the store password.
			Key k = keyStore.getKey(alias, options.keyPass != null ? options.keyPass.toCharArray() : storePass);
			if (!(k instanceof PrivateKey))
			{
				throw new UsageError("no private key found in keystore for alias " + alias, 9); //$NON-NLS-1$
			}
			key = (PrivateKey)k;
			chain = keyStore.getCertificateChain(alias);
		}
		catch (IOException e)
		{
			// KeyStore.load reports a wrong password as an IOException, hence the wording.
			throw new UsageError("could not load keystore file (password may be incorrect)", 9); //$NON-NLS-1$
		}
		catch (GeneralSecurityException e)
		{
			throw new UsageError("could not load the key (password may be incorrect): " + e.getMessage(), 9); //$NON-NLS-1$
		}
		// With no signer, as for checking a keystore, loading the key was the whole check.
		if (signer == null)
		{
			return;
		}
		try
		{
			signer.setPrivateKey(key);
			// Keystores return chains leaf first, so chain[0] is the signer's own certificate.
			signer.setSignerCertificate(chain[0]);
			signer.setCertificateChain(chain);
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
		// The default authority is used when -tsa is absent.
		signer.setTimestampURL(options.tsaURL != null ? options.tsaURL : ADT.DEFAULT_TSA_URL);
	}

	private static String firstKeyAlias(KeyStore keyStore) throws GeneralSecurityException
	{
		for (Enumeration<String> e = keyStore.aliases(); e.hasMoreElements();)
		{
			String alias = e.nextElement();
			if (keyStore.isKeyEntry(alias))
				return alias;
		}
		return null;
	}

	private static char[] readPassword()
	{
		Console console = System.console();
		// System.console is null when the process has no terminal.
		return console == null ? null : console.readPassword("password:"); //$NON-NLS-1$
	}

	/**
	 * Reads the file arguments up to the end:
	 * <code>&lt;fileOrDir&gt;* (( -C &lt;dir&gt; &lt;fileOrDir&gt;+ ) | ( -e &lt;file&gt; &lt;path&gt; ))*</code>.
	 * Files are added with their path relative to the current directory or to the -C directory;
	 * directories are added with all the files below them.
	 */
	protected void parseFileArguments() throws UsageError
	{
		File cwd = new File(System.getProperty("user.dir")); //$NON-NLS-1$
		try
		{
			while (args.peek())
			{
				if (args.peek("-C")) //$NON-NLS-1$
				{
					args.accept("-C"); //$NON-NLS-1$
					File dir = new File(args.accept()).getAbsoluteFile();
					if (!dir.isDirectory())
					{
						throw new UsageError("directory " + dir.getPath() + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// -C needs at least one file. Its group ends at the next -C, -e or the end of
					// the arguments.
					do
					{
						addFileOrDir(dir, new File(dir, args.accept()));
					}
					while (args.peek() && !args.peek("-C") && !args.peek("-e")); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else if (args.peek("-e")) //$NON-NLS-1$
				{
					args.accept("-e"); //$NON-NLS-1$
					File file = new File(args.accept()).getAbsoluteFile();
					if (!file.exists())
					{
						throw new UsageError("File " + file.getPath() + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// The package path is taken as given. A directory passes the exists check but
					// is rejected by addSourceWithPath.
					getPackager().addSourceWithPath(file, args.accept());
				}
				else
				{
					// Plain arguments are relative to the current directory. A file outside it
					// gets an absolute package path and is rejected.
					addFileOrDir(cwd, new File(args.accept()).getAbsoluteFile());
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			// Duplicate, absolute or missing package paths from the packager become usage errors.
			throw new UsageError(e.getMessage());
		}
	}

	private void addFileOrDir(File root, File file) throws UsageError
	{
		if (file.isDirectory())
		{
			// The listing order does not matter because the packager sorts its sources.
			File[] children = file.listFiles();
			for (int i = 0; i < children.length; i++)
			{
				addFileOrDir(root, children[i]);
			}
		}
		else if (file.isFile())
		{
			getPackager().addSourceWithRoot(file, root);
		}
		else
		{
			throw new UsageError("File " + file.getPath() + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	protected Arguments args;
}
