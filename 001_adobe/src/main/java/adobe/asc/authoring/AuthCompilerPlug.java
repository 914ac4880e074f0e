/*
 * Holds the inputs, intermediate compiler objects and outputs for one compilation as public fields
 * on top of BaseCompilerPlug. It has no methods, so the code that fills it and the code that reads
 * it agree only through these fields. They cover the script streams and encodings, the class
 * names, the compiled abc bytes and their dependencies, and the context, emitter, program node and
 * analyzers of a compile.
 */
package adobe.asc.authoring;

import flash.swf.tags.DefineTag;

import flex2.compiler.CompilationUnit;
import flex2.compiler.Source;
import flex2.compiler.swc.SwcScript;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

import macromedia.asc.embedding.avmplus.ActionBlockEmitter;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.semantics.ConstantEvaluator;
import macromedia.asc.semantics.FlowAnalyzer;
import macromedia.asc.util.Context;
import macromedia.asc.util.ObjectList;

public class AuthCompilerPlug extends BaseCompilerPlug
{

    public InputStream in;
    public String scriptname;
    public String filename;
    public String swcFilePath;
    public String file_encoding;
    public String classname;
    public String base_classname;
    public InputStream initScript;
    public String initScript_encoding;
    public boolean make_movieclip;
	/**
	 * Two shared instances created when the class loads; because they are static, any change to
	 * their fields is seen by every user.
	 */
	protected static AuthCompilerPlug DEF_FOUND_PLUG = new AuthCompilerPlug();
	protected static AuthCompilerPlug NO_DEF_FOUND_PLUG = new AuthCompilerPlug();
    
    public String script;
    public long lastModified;
    public String expectedBaseClass;
    public boolean isInternal;
    public String initScriptString;
    public ObjectList<String> instanceNameNames;
    public ObjectList<String> instanceNameTypes;
    public boolean inLoaderFrame;
    public String swcPlugSymbolName;
    public boolean isPlayerglobalPlug;
    public byte[] abc;
    public HashMap<String, String> abcDependenciesResolved;
    public SwcScript swcScript;
    
    /**
     * These compiler-phase objects start null and are set by whatever code drives the compile.
     */
    public CompilationUnit unit;
    public Source source;
    public Context context;
    public ActionBlockEmitter emitter;
    public ProgramNode node;
    public FlowAnalyzer flowAnalyzer;
    public ConstantEvaluator constEval;
    public boolean exportInFirstFrame;
    public boolean linkedToLibrarySymbol;
    public boolean compiledClipSymbol;
    public boolean onStageBeforeExportFrame;
    public Set<DefineTag> swfTagDependencies;
	public boolean noParse;
	public boolean rslPreloaderPlug;
	public boolean contentPlug;
}
