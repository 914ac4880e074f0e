// Stand-in for flex2.compiler.Source of the external compiler library: a source file of a compile (on disk, generated, or a script of a SWC).
package flex2.compiler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import flex2.compiler.io.VirtualFile;

public class Source
{
	private final VirtualFile file;
	private final boolean isInternal;

	public Source(VirtualFile file, String relativePath, String shortName, Object owner, boolean isInternal, boolean isRoot, boolean isDebuggable)
	{
		this(file, null, relativePath, shortName, owner, isInternal, isRoot);
	}

	public Source(VirtualFile file, VirtualFile pathRoot, String relativePath, String shortName, Object owner, boolean isInternal, boolean isRoot)
	{
		// Only file and isInternal are kept; the library's Source also keeps relativePath,
		// shortName, owner and isRoot.
		this.file = file;
		this.isInternal = isInternal;
	}

	public String getName()
	{
		return file.getName();
	}

	/** The folder of the file, ending with a separator as callers join names onto it, or null. */
	public String getParent()
	{
		return file.getParent() == null ? null : file.getParent() + File.separator;
	}

	public VirtualFile getBackingFile()
	{
		return file;
	}

	public long getLastModified()
	{
		return file.getLastModified();
	}

	public boolean isTextBased()
	{
		return file.isTextBased();
	}

	public InputStream getInputStream() throws IOException
	{
		return file.getInputStream();
	}

	/** The text of the file as UTF-8 (a byte order mark is dropped). */
	public String getInputText()
	{
		try
		{
			String text = new String(file.toByteArray(), StandardCharsets.UTF_8);
			return text.startsWith("\uFEFF") ? text.substring(1) : text;
		}
		catch (IOException e)
		{
			return "";
		}
	}

	public CompilationUnit newCompilationUnit(Object syntaxTree, CompilerContext context)
	{
		CompilationUnit unit = new CompilationUnit(this, context);
		unit.setSyntaxTree(syntaxTree);
		return unit;
	}
}
