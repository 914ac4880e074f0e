/*
 * Stands in for the authoring tool (the host program that can't be had). It does the host's part
 * and no more: fills the main plug and the plugs, calls the compiler's static entry points, and
 * answers the 12 natives of AuthCompilerHandler, which the JNI library libauthhost (src/main/c)
 * hands to the static methods below. It sits in this package because MainCompilerPlug's
 * constructor is package-private.
 */
package adobe.asc.authoring;

import adobe.abc.authoring.ABCEvaluator;
import adobe.abc.authoring.CheckClassEvaluator;
import adobe.abc.authoring.LivePreviewLinker;
import flex2.compiler.swc.AuthSwcCache;
import flex2.compiler.swc.SwcGroup;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import macromedia.asc.parser.Parser;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
import macromedia.asc.util.ObjectList;

public class AuthoringHost
{
	static
	{
		String lib = System.getProperty("authhost.library");
		if (lib != null)
			System.load(new File(lib).getAbsolutePath());
		else
			System.loadLibrary("authhost");
	}

	/** Every callback and result of the current run, one line each, as printed. */
	public static final List<String> events = new ArrayList<String>();
	/** The host's own console, kept before setupDebugging redirects System.out. */
	static PrintStream console = System.out;
	static File outDir = new File("out");
	static File sourceDir;
	static String bytesSuffix = ".abc";
	/** The ABC blocks handed over under their class names (during a SWC export), in order. */
	static final Map<String, byte[]> abcBlocks = new LinkedHashMap<String, byte[]>();
	/** The class file given stage instances, until they are handed over; the instances. */
	static AuthCompilerPlug linkage, stage;

	static final String[][] FLAGS = {
		{ "parseonly", "8" }, { "uiactions", "16" }, { "optimize", "256" }, { "rslwrap", "8192" } };

	public static void main(String[] args) throws Throwable
	{
		run(args);
	}

	/**
	 * Runs one job: {@code <job> [option=value ...] [a.b.Class=path/Class.as ...] [a.b.Class ...]}: a
	 * class with a file is a plug (the first is the document class), a bare class name is what the
	 * job asks about. Options: out, src, flexinfo, playerglobal, lib, extlib, rsl, config, flags
	 * (parseonly, uiactions, optimize, rslwrap, joined by commas), swc, swf, nextid, debug, symbol
	 * (a symbol with no class file: linkage class, frame script file, base class, then its stage
	 * instances as name:Type, joined by commas), stage (a class file's linkage class and stage
	 * instances, handed to addBaseClassInstanceNames at the first definition the compiler asks the
	 * host for after its second flow pass over the class file). Returns the run's events.
	 */
	public static List<String> run(String... args) throws Throwable
	{
		events.clear();
		abcBlocks.clear();
		bytesSuffix = ".abc";
		Map<String, String> opts = new LinkedHashMap<String, String>();
		ObjectList<AuthCompilerPlug> plugs = new ObjectList<AuthCompilerPlug>();
		List<String> names = new ArrayList<String>();
		for (int i = 1; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			String key = eq < 0 ? args[i] : args[i].substring(0, eq);
			String value = eq < 0 ? "" : args[i].substring(eq + 1);
			if (key.indexOf('.') >= 0 || Character.isUpperCase(key.charAt(0)) || value.endsWith(".as"))
			{
				if (value.length() == 0)
					names.add(key);
				else
					plugs.add(newPlug(key, new File(value)));
			}
			else
				opts.put(key, value);
		}
		if (opts.containsKey("symbol"))
		{
			String[] symbol = opts.get("symbol").split(",");
			AuthCompilerPlug plug = instances(newPlug(symbol[0], new File(symbol[1])), symbol, 3);
			plug.class_provided = false;
			plug.make_movieclip = true;
			plug.script = Files.readString(new File(symbol[1]).toPath());
			plug.base_classname = symbol[2];
			plugs.add(plug);
		}
		String[] stageList = opts.getOrDefault("stage", "").split(",");
		stage = instances(new AuthCompilerPlug(), stageList, 1);
		stage.classname = stageList[0];
		linkage = null;
		for (AuthCompilerPlug plug : plugs)
		{
			if (plug.classname.equals(stage.classname))
				linkage = plug;
			if (plug.make_movieclip || plug == linkage)
				plug.expectedBaseClass = "flash.display.MovieClip";
		}
		outDir = new File(opts.getOrDefault("out", "out"));
		sourceDir = opts.containsKey("src") ? new File(opts.get("src")) : null;
		MainCompilerPlug main = newMainPlug(opts, plugs);
		String job = args[0];
		switch (job)
		{
		case "compile":
		case "rsl":
			report("doCompile: " + AuthBatchCompiler.doCompile(main, plugs));
			AuthBatchCompiler.cleanup();
			break;
		case "parse":
			if (main.flags == 0)
				main.flags = MainCompilerPlug.ASCFLAG_PARSE_ONLY;
			if ((main.flags & MainCompilerPlug.ASCFLAG_BUILD_UIACTIONS) != 0)
				bytesSuffix = ".uiactions.xml";
			AuthBatchCompiler.doParse(main, plugs);
			AuthBatchCompiler.cleanup();
			break;
		case "info":
			for (String name : names)
				report(AuthBatchCompiler.getInfoForClass(newMainPlug(opts, plugs), name));
			break;
		case "swc":
			report("doCompile: " + AuthBatchCompiler.doCompile(main, plugs));
			for (String name : names)
				AuthBatchCompiler.addComponentForExport(name, "Examples", name.substring(name.lastIndexOf('.') + 1),
						"tip for " + name, "", "", "", 0);
			File librarySwf = new File(outDir, "library.swf");
			write(librarySwf, librarySwf(names, false));
			write(new File(outDir, "preview.swf"), librarySwf(names, true));
			AuthBatchCompiler.exportSwc(librarySwf.getPath());
			AuthBatchCompiler.cleanup();
			report("exported " + main.swcFileName + " (" + new File(main.swcFileName).length() + " bytes)");
			SwcGroup group = new AuthSwcCache().getSwcGroup(new String[] { main.swcFileName });
			report("read back: scripts " + new TreeSet<Object>(group.getScriptMap().keySet()) + ", key " + swcKey(main.swcFileName));
			break;
		case "tags":
			report("doCompile: " + AuthBatchCompiler.doCompile(main, plugs));
			int nextId = Integer.parseInt(opts.getOrDefault("nextid", "1"));
			nextId = AuthBatchCompiler.exportTagsForFrame(nextId, true);
			report("exportTagsForFrame(loader frame): next id " + nextId);
			nextId = AuthBatchCompiler.exportTagsForFrame(nextId, false);
			report("exportTagsForFrame: next id " + nextId);
			for (String name : names)
			{
				nextId = AuthBatchCompiler.exportTagsForClass(nextId, name);
				report("exportTagsForClass(" + name + "): next id " + nextId);
			}
			AuthBatchCompiler.cleanup();
			break;
		case "livepreview":
			byte[] swf = opts.containsKey("swf") ? Files.readAllBytes(new File(opts.get("swf")).toPath())
					: LivePreviewLinker.linkForClassFromSwc(swcKey(opts.get("swc")), names.get(0));
			if (opts.containsKey("swf"))
				swf = LivePreviewLinker.linkFromSwf(swf);
			write(new File(outDir, "livepreview.swf"), swf);
			report(LivePreviewLinker.getLivePreviewXml());
			break;
		case "classxml":
			main.swcFileName = "dummy_for_GenerateClassXML"; // the compiled ABC is read back for the class data
			report("doCompile: " + AuthBatchCompiler.doCompile(main, plugs));
			for (String name : names)
				report(ABCEvaluator.generateClassXML(name));
			AuthBatchCompiler.cleanup();
			break;
		case "checkclass":
			for (AuthCompilerPlug plug : plugs)
			{
				Context cx = new Context(new ContextStatics());
				String text = new String(Files.readAllBytes(new File(plug.filename).toPath()), StandardCharsets.UTF_8);
				ProgramNode program = new Parser(cx, text, plug.filename).parseProgram();
				for (String name : names)
				{
					CheckClassEvaluator check = new CheckClassEvaluator(name);
					program.evaluate(cx, check);
					report(plug.filename + " defines " + name + ": " + check.classFound);
				}
			}
			break;
		case "misc":
			if (opts.containsKey("debug"))
				AuthBatchCompiler.setupDebugging(opts.get("debug"));
			report("doCompile: " + AuthBatchCompiler.doCompile(main, plugs));
			report("flash version " + AuthBatchCompiler.getFlashVersion() + ", build " + AuthBatchCompiler.getFlashBuild()
					+ ", platform " + AuthBatchCompiler.getFlashPlatform());
			AuthBatchCompiler.cleanup();
			report("after cleanup: version \"" + AuthBatchCompiler.getFlashVersion() + "\"");
			break;
		default:
			throw new IllegalArgumentException("unknown job " + job);
		}
		return events;
	}

	static MainCompilerPlug newMainPlug(Map<String, String> opts, ObjectList<AuthCompilerPlug> plugs)
	{
		MainCompilerPlug main = new MainCompilerPlug();
		main.setHandlerKey("main");
		main.pathspec = new File(".").getAbsolutePath() + File.separator;
		main.flexInfoXMLPath = opts.getOrDefault("flexinfo", "stubs/authoring-host/data/flexinfo.xml");
		main.playerGlobalSwcPath = opts.get("playerglobal");
		main.libPathStr = opts.get("lib");
		main.extLibPathStr = opts.get("extlib");
		main.rslPathsStr = opts.get("rsl");
		main.swcFileName = opts.get("swc");
		main.swfVersion = 10;
		main.flashVersion = "10.0";
		main.flashBuild = "1";
		main.flashPlatform = "LNX";
		main.language = "en";
		main.configConstStr = opts.get("config");
		for (String flag : opts.getOrDefault("flags", "").split(","))
			for (String[] f : FLAGS)
				if (f[0].equals(flag))
					main.flags |= Integer.parseInt(f[1]);
		if (!plugs.isEmpty())
		{
			main.docClassPlug = plugs.get(0);
			main.docClassPlug.exportInFirstFrame = true;
		}
		return main;
	}

	/**
	 * The library SWF the host writes for a SWC export: the ABC blocks it was handed, and for each
	 * component a one-frame sprite symbol (holding an empty shape) linked to the component's class.
	 * A preview SWF also places the symbols on the stage.
	 */
	static byte[] librarySwf(List<String> components, boolean preview)
	{
		ByteArrayOutputStream tags = new ByteArrayOutputStream();
		tag(tags, 69, le(8, 4));                                   // FileAttributes: ActionScript 3
		for (Map.Entry<String, byte[]> abc : abcBlocks.entrySet())
			tag(tags, 82, le(1, 4), cstring(abc.getKey()), abc.getValue()); // DoABC2, lazy
		ByteArrayOutputStream symbols = new ByteArrayOutputStream();
		int id = 1;
		for (String name : components)
		{
			tag(tags, 2, le(id, 2), new byte[] { 0, 0, 0, 0, 0 });  // DefineShape: empty rect, no styles, no bits, end record
			ByteArrayOutputStream sprite = new ByteArrayOutputStream();
			tag(sprite, 26, new byte[] { 2 }, le(1, 2), le(id, 2)); // PlaceObject2 of the shape at depth 1
			tag(sprite, 1);                                          // ShowFrame
			tag(sprite, 0);                                          // End
			tag(tags, 39, le(id + 1, 2), le(1, 2), sprite.toByteArray()); // DefineSprite, one frame
			symbols.writeBytes(le(id + 1, 2));
			symbols.writeBytes(cstring(name));
			id += 2;
		}
		tag(tags, 76, le(components.size(), 2), symbols.toByteArray()); // SymbolClass
		for (int i = 0; preview && i < components.size(); i++)
			tag(tags, 26, new byte[] { 2 }, le(i + 1, 2), le(2 * i + 2, 2)); // PlaceObject2 of the sprite
		tag(tags, 1);
		tag(tags, 0);
		// frame size 0..400 x 0..300 pixels in twips: 15-bit fields, 24 fps, 1 frame
		byte[] rect = { 0x78, 0x00, 0x03, (byte) 0xE8, 0x00, 0x00, 0x0B, (byte) 0xB8, 0x00 };
		ByteArrayOutputStream swf = new ByteArrayOutputStream();
		swf.writeBytes(new byte[] { 'F', 'W', 'S', 10 });
		swf.writeBytes(le(8 + rect.length + 4 + tags.size(), 4));
		swf.writeBytes(rect);
		swf.writeBytes(new byte[] { 0, 24, 1, 0 });
		swf.writeBytes(tags.toByteArray());
		return swf.toByteArray();
	}

	static void tag(ByteArrayOutputStream out, int code, byte[]... parts)
	{
		int length = 0;
		for (byte[] part : parts)
			length += part.length;
		out.writeBytes(le(code << 6 | 0x3f, 2));
		out.writeBytes(le(length, 4));
		for (byte[] part : parts)
			out.writeBytes(part);
	}

	static byte[] le(int value, int size)
	{
		byte[] bytes = new byte[size];
		for (int i = 0; i < size; i++)
			bytes[i] = (byte) (value >> (8 * i));
		return bytes;
	}

	static byte[] cstring(String s)
	{
		return (s + "\0").getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The key the host knows a SWC by (the MD5 of its bytes in base64, 22 characters), after
	 * loading it once so the compiler's SWC cache can find it by that key.
	 */
	static String swcKey(String path) throws Exception
	{
		new AuthSwcCache().getSwcGroup(new String[] { path });
		byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(new File(path).toPath()));
		return Base64.getEncoder().withoutPadding().encodeToString(digest);
	}

	static AuthCompilerPlug newPlug(String className, File file)
	{
		AuthCompilerPlug plug = new AuthCompilerPlug();
		plug.classname = className;
		plug.filename = file.getAbsolutePath();
		plug.pathspec = file.getAbsoluteFile().getParent() + File.separator;
		plug.file_encoding = "UTF-8";
		plug.class_provided = true;
		plug.setHandlerKey(className);
		return plug;
	}

	/** Gives the plug the stage instances name:Type listed from index from on. */
	static AuthCompilerPlug instances(AuthCompilerPlug plug, String[] list, int from)
	{
		plug.instanceNameNames = new ObjectList<String>();
		plug.instanceNameTypes = new ObjectList<String>();
		for (int i = from; i < list.length; i++)
		{
			plug.instanceNameNames.add(list[i].split(":")[0]);
			plug.instanceNameTypes.add(list[i].split(":")[1]);
		}
		return plug;
	}

	static void report(String line)
	{
		events.add(line);
		console.println(line);
	}

	static void write(File file, byte[] bytes)
	{
		try
		{
			file.getAbsoluteFile().getParentFile().mkdirs();
			Files.write(file.toPath(), bytes);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	// The natives of AuthCompilerHandler, handed here by libauthhost with the same arguments.

	static void nativeError(String key, String file, boolean classProvided, int line, int col, String message,
			String source, int code, boolean isWarning)
	{
		report(file + ":" + line + ":" + col + ": " + (isWarning ? "warning" : "error") + " " + code + ": " + message
				+ (source == null || source.isEmpty() ? "" : "\n    " + source.trim()));
	}

	static void nativeAuthError(String key, int id, String input, String inputCount)
	{
		report(key + ": error " + id + " (" + input + ", " + inputCount + ")");
	}

	static void nativeWriteBytes(String key, String file, byte[] bytes, boolean forScript, boolean forProgramNode)
	{
		if (bytes == null)
		{
			report(key + ": no bytes");
			return;
		}
		String name = (file == null || file.isEmpty() ? key : file).replaceAll("[^\\w.-]+", "_") + (forProgramNode ? ".preloader" : "");
		File out = new File(outDir, name + bytesSuffix);
		if (file != null && !file.isEmpty())
			abcBlocks.put(file, bytes);
		write(out, bytes);
		report(key + ": wrote " + bytes.length + " bytes to " + out.getPath());
	}

	static void nativeFindDefinition(String name)
	{
		File file = sourceFile(name);
		report("findDefinition " + name + (file == null ? ": not in the source folder" : ": " + file.getPath()));
		try
		{
			// by then the compiler is past the stage that would trip over the plug it re-queues
			if (linkage != null && linkage.node != null && linkage.node.state == 3)
			{
				linkage = null;
				AuthBatchCompiler.addBaseClassInstanceNames(stage.classname, stage.instanceNameNames, stage.instanceNameTypes);
			}
			if (file != null)
				AuthBatchCompiler.addCompilerPlug(newPlug(name, file));
		}
		catch (Throwable e)
		{
			throw new RuntimeException(e);
		}
	}

	static boolean nativeHasPackage(String name)
	{
		return sourceDir != null && new File(sourceDir, name.replace('.', '/')).isDirectory();
	}

	static boolean nativeHasDefinition(String name)
	{
		return sourceFile(name) != null;
	}

	static File sourceFile(String dotName)
	{
		File file = sourceDir == null ? null : new File(sourceDir, dotName.replace('.', '/') + ".as");
		return file != null && file.isFile() ? file : null;
	}

	static void writeTags(int id, String file, byte[] bytes)
	{
		if (bytes != null)
			write(new File(outDir, "tag" + id + ".bin"), bytes);
		report("writeTags id " + id + " " + file + ": " + (bytes == null ? "reference" : bytes.length + " bytes"));
	}

	static void addSizeReportEntry(int counts, String counterName, String hint, int nbytes)
	{
		report("size report " + counts + " " + counterName + " " + hint + ": " + nbytes + " bytes");
	}

	static void flexSDKMetadataWarning(String version)
	{
		report("flex SDK metadata warning: " + version);
	}

	static void handleSwfMetadata(int width, int height, int frameRate, int backgroundColor, int scriptRecursionLimit,
			int scriptTimeLimit, String widthPercent, String heightPercent, String title)
	{
		report("SWF metadata: width " + width + ", height " + height + ", frameRate " + frameRate + ", backgroundColor "
				+ Integer.toHexString(backgroundColor) + ", scriptRecursionLimit " + scriptRecursionLimit + ", scriptTimeLimit "
				+ scriptTimeLimit + ", widthPercent " + widthPercent + ", heightPercent " + heightPercent + ", title " + title);
	}

	static void setRSLPreloaderClassNames(String loadingAnimation, String content, String preloader, String swzInfo)
	{
		report("RSL preloader classes: loading animation " + loadingAnimation + ", content " + content + ", preloader "
				+ preloader + ", libraries " + swzInfo);
	}

	static void setMissingLibraries(String libraries)
	{
		report("missing libraries: " + libraries);
	}
}
