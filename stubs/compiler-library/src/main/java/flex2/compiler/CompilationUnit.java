// Stand-in for flex2.compiler.CompilationUnit of the external compiler library: what the compiler knows about one source: definitions, dependencies, bytes, assets.
package flex2.compiler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import flex2.compiler.abc.MetaData;
import flex2.compiler.util.Name;
import flex2.compiler.util.QNameList;
import macromedia.asc.util.ByteList;

public class CompilationUnit
{
	private final Source source;
	private final CompilerContext context;
	private final Assets assets = new Assets();
	private final Set<String> accessibilityClasses = new HashSet<String>();
	private Map<flex2.compiler.util.QName, Source> generatedSources;

	public ByteList bytes = new ByteList();
	public QNameList topLevelDefinitions = new QNameList();
	public Set<Name> inheritance = new HashSet<Name>();
	public Set<Name> types = new HashSet<Name>();
	public Set<Name> expressions = new HashSet<Name>();
	public Set<Name> namespaces = new HashSet<Name>();
	public Map classTable = new HashMap();
	public MetaData swfMetaData;
	public MetaData iconFile;
	public Object typeInfo;

	public CompilationUnit(Source source, CompilerContext context)
	{
		this.source = source;
		this.context = context;
	}

	public CompilerContext getContext()
	{
		return context;
	}

	/**
	 * The tree is dropped in this stub, whereas the library's compilation unit keeps it.
	 */
	public void setSyntaxTree(Object tree)
	{
	}

	public Assets getAssets()
	{
		return assets;
	}

	public Set<String> getAccessibilityClasses()
	{
		return accessibilityClasses;
	}

	/** Sources an extension generated for this unit, by class name; null when there are none. */
	public Map getGeneratedSources()
	{
		return generatedSources;
	}

	public void clearGeneratedSources()
	{
		generatedSources = null;
	}
}
