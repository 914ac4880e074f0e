package adobe.asc.authoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;
import macromedia.abc.AbcParser;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of the authoring compiler as the host runs them: each goes through AuthoringHost, which
 * calls the compiler's entry points and receives the results through the JNI natives.
 */
class AuthoringHostTest
{
	static final String EX = "examples/";

	@TempDir
	static Path tmp;
	static String playerglobal;
	static String widgetsSwc;
	static List<String> widgetsExport;

	@BeforeAll
	static void swcs() throws Throwable
	{
		playerglobal = tmp.resolve("pg/playerglobal.swc").toString();
		String pg = EX + "playerglobal/";
		List<String> args = new ArrayList<String>(List.of("swc", "out=" + tmp.resolve("pg"), "swc=" + playerglobal,
				"flash.display.Sprite=" + pg + "flash/display/Sprite.as", "flash.display.MovieClip=" + pg + "flash/display/MovieClip.as",
				"flash.utils.ByteArray=" + pg + "flash/utils/ByteArray.as"));
		for (String c : new String[] { "Object", "String", "Number", "int", "uint", "Boolean", "Array", "Class" })
			args.add(c + "=" + pg + c + ".as");
		run(args.toArray(new String[0]));
		widgetsSwc = tmp.resolve("w/widgets.swc").toString();
		widgetsExport = new ArrayList<String>(run("swc", "out=" + tmp.resolve("w"), "swc=" + widgetsSwc, "src=" + EX,
				"playerglobal=" + playerglobal, "widgets.Widget=" + EX + "widgets/Widget.as", "widgets.Widget"));
	}

	static List<String> run(String... args) throws Throwable
	{
		List<String> all = new ArrayList<String>(List.of(args));
		all.add("flexinfo=data/flexinfo.xml");
		return AuthoringHost.run(all.toArray(new String[0]));
	}

	static List<String> compile(String job, String out, String... rest) throws Throwable
	{
		List<String> args = new ArrayList<String>(List.of(job, "out=" + tmp.resolve(out), "playerglobal=" + playerglobal));
		args.addAll(List.of(rest));
		return run(args.toArray(new String[0]));
	}

	static boolean has(List<String> events, String text)
	{
		return events.stream().anyMatch(e -> e.contains(text));
	}

	/** The instance members of the first class of an ABC block, as AbcParser reads them back. */
	static List<String> members(Path abc) throws Exception
	{
		List<String> names = new ArrayList<String>();
		for (Node n : new AbcParser(new Context(new ContextStatics()), Files.readAllBytes(abc)).parseAbc().clsdefs.get(0).instanceinits)
			if (n instanceof FunctionDefinitionNode)
				names.add(((FunctionDefinitionNode) n).name.identifier.name);
			else
				for (Node b : ((VariableDefinitionNode) n).list.items)
					names.add(((VariableBindingNode) b).variable.identifier.name);
		return names;
	}

	@Test
	void compilePlugsSymbolAndStageInstancesToAbc() throws Throwable
	{
		List<String> events = compile("compile", "c", "Doc=" + EX + "Doc.as", "Base=" + EX + "Base.as");
		assertTrue(Files.size(tmp.resolve("c/Doc.abc")) > 0 && Files.size(tmp.resolve("c/Base.abc")) > 0);
		assertTrue(has(events, "SWF metadata: width 400, height 300, frameRate 24, backgroundColor ffcc00"));
		byte[] abc = Files.readAllBytes(tmp.resolve("c/Doc.abc"));
		assertTrue(abc[0] == 16 && abc[2] == 46); // ABC minor 16, major 46
		events = compile("compile", "o", "flags=optimize", "Doc=" + EX + "Doc.as", "Base=" + EX + "Base.as");
		assertEquals(1, new File(tmp.resolve("o").toString()).list().length);
		assertTrue(has(events, ": no bytes"));
		// what CONFIG::debug leaves out stays out of the made class, and the stage variables land in the
		// class body, not after a brace in the comment on the class line
		String config = "config=CONFIG::debug=\"false\"";
		compile("compile", "s", config, "Base=" + EX + "Base.as", "symbol=Ball," + EX + "symbols/Ball.as,Base,shadow:flash.display.Sprite");
		assertEquals(List.of("$construct", "shadow", "bounces", "LIMIT", "bounce", "frame1"), members(tmp.resolve("s/Ball.abc")));
		compile("compile", "i", config, "stage=Panel,title:String,button:flash.display.Sprite", "Panel=" + EX + "symbols/Panel.as");
		assertEquals(List.of("$construct", "button", "title"), members(tmp.resolve("i/Panel.abc")));
	}

	@Test
	void compileFindsBaseClassInHostSourceFolder() throws Throwable
	{
		List<String> events = compile("compile", "f", "src=" + EX + "src", "FromSource=" + EX + "FromSource.as");
		assertTrue(has(events, "findDefinition shapes.Circle: " + EX + "src/shapes/Circle.as"));
		assertTrue(Files.exists(tmp.resolve("f/shapes.Circle.abc")) && Files.exists(tmp.resolve("f/FromSource.abc")));
	}

	@Test
	void unknownBaseClassAndSyntaxErrorReachHostWithPosition() throws Throwable
	{
		List<String> events = compile("compile", "e", "UnknownBase=" + EX + "errors/UnknownBase.as");
		assertTrue(has(events, "UnknownBase.as:4:35: error 1017: The definition of base class NoSuchBase was not found."), events::toString);
		events = compile("compile", "e", "BadSyntax=" + EX + "errors/BadSyntax.as");
		assertTrue(has(events, "BadSyntax.as:8:16: error 1084"), events::toString);
		assertTrue(has(events, "    var x:int = ;"));
		// a frame script that does not parse reports its errors once, at its own lines, and is not made into a class
		events = compile("compile", "e", "symbol=BadScript," + EX + "errors/BadScript.as,flash.display.MovieClip");
		assertEquals(List.of("BadScript.as:5:14: error 1084", "BadScript.as:6:1: error 1084"),
				events.stream().filter(e -> e.contains("error")).map(e -> e.substring(e.indexOf("BadScript.as:"), e.indexOf(": Syntax"))).toList());
		assertFalse(Files.exists(tmp.resolve("e")));
	}

	@Test
	void circularInheritanceIsReported() throws Throwable
	{
		List<String> events = compile("compile", "y", "CycleA=" + EX + "errors/CycleA.as", "CycleB=" + EX + "errors/CycleB.as");
		assertTrue(has(events, "CycleA.as:-1:-1: error"), events::toString);
		assertTrue(has(events, ": Circular inheritance"));
		assertTrue(has(events, "doCompile: false"));
	}

	@Test
	void parseOnlyAndUiActions() throws Throwable
	{
		List<String> events = run("parse", "out=" + tmp.resolve("p"), "Doc=" + EX + "Doc.as", "Bad=" + EX + "errors/BadSyntax.as");
		assertTrue(has(events, "BadSyntax.as:8:16: error 1084: Syntax error"));
		run("parse", "out=" + tmp.resolve("p"), "flags=uiactions", "Actions=" + EX + "Actions.as");
		String xml = Files.readString(tmp.resolve("p/Actions.uiactions.xml"));
		assertTrue(xml.startsWith("<?xml version=\"1.0\"?> <UIActionList>"));
		assertTrue(xml.contains("<comment><![CDATA[// count the clicks]]></comment>"));
		assertTrue(xml.contains("<text><![CDATA[stop();]]></text>"));
		String actions = Files.readString(Path.of(EX + "Actions.as"));
		assertTrue(xml.contains("start = \"" + actions.indexOf("const LIMIT") + "\"  end = \"-1\"  name = \"LIMIT\""), xml);
		assertTrue(xml.contains("start = \"" + actions.indexOf("var clicks") + "\"  end = \"-1\"  name = \"clicks\""));
	}

	@Test
	void infoForClassListsTheFileAndPlayerBase() throws Throwable
	{
		List<String> events = run("info", "src=" + EX, "playerglobal=" + playerglobal, "Doc");
		assertTrue(has(events, "<class-info classname=\"Doc\" filename=\"" + new File(EX + "Doc.as").getAbsolutePath()
				+ "\" type=\"flash.display.MovieClip\" swcDefinition=\"false\"/>"));
	}

	@Test
	void swcExportIsReadBack() throws Throwable
	{
		assertTrue(has(widgetsExport, "read back: scripts [widgets:IWidget, widgets:Widget, widgets:WidgetBase]"));
		try (ZipFile zip = new ZipFile(widgetsSwc))
		{
			String catalog = new String(zip.getInputStream(zip.getEntry("catalog.xml")).readAllBytes(), "UTF-8");
			assertTrue(catalog.contains("<component className=\"widgets:Widget\" name=\"Widget\" icon=\"widget.png\" category=\"Examples\""));
			assertTrue(catalog.contains("minimumPlayerVersion=\"10\""));
			assertTrue(zip.getEntry("library.swf") != null);
			assertTrue(zip.getEntry("widget.png") != null);
		}
	}

	@Test
	void tagsOfSwcSymbolsGetHostIds() throws Throwable
	{
		List<String> events = compile("tags", "t", "nextid=10", "lib=" + widgetsSwc, "UsesWidget=" + EX + "UsesWidget.as",
				"widgets.Widget");
		assertTrue(has(events, "writeTags id 11 widgets.Widget: 26 bytes"), events::toString);
		assertTrue(has(events, "exportTagsForFrame: next id 12"));
		assertTrue(has(events, "writeTags id 11 widgets.Widget: reference"));
		assertTrue(Files.size(tmp.resolve("t/tag11.bin")) == 26);
	}

	@Test
	void rslPreloaderClassesAreGenerated() throws Throwable
	{
		List<String> events = compile("rsl", "r", "flags=rslwrap", "src=" + EX + "src", "extlib=" + widgetsSwc,
				"rsl=" + widgetsSwc + "||1widgets.Widget|widgets.swf|", "UsesWidget=" + EX + "UsesWidget.as");
		assertTrue(has(events, "main: error 5012 (widgets.swf, )"));
		assertTrue(has(events, "RSL preloader classes: loading animation UsesWidget__LoadingAnimation__, content "
				+ "UsesWidget__Content__, preloader UsesWidget__Preloader__"));
		assertTrue(Files.exists(tmp.resolve("r/UsesWidget__Preloader__.preloader.abc")));
		assertTrue(has(events, "doCompile: true"));
		// without preloading flags, a flag-less RSL class after an entry too short to name one is reported
		events = compile("rsl", "r2", "src=" + EX + "src", "extlib=" + widgetsSwc,
				"rsl=" + widgetsSwc + "||x;0widgets.Widget|widgets.swf|", "UsesWidget=" + EX + "UsesWidget.as");
		assertTrue(has(events, "error 5010 (widgets.swf, )"));
	}

	@Test
	void livePreviewOfSwcAndSwf() throws Throwable
	{
		List<String> events = run("livepreview", "out=" + tmp.resolve("l"), "swc=" + widgetsSwc, "widgets.Widget");
		assertTrue(has(events, "<component id=\"widgets/Widget\" class=\"widgets.Widget\""));
		assertTrue(has(events, "<movieBounds xmin=\"0\" xmax=\"8000\" ymin=\"0\" ymax=\"6000\" />"));
		assertTrue(Files.size(tmp.resolve("l/livepreview.swf")) > 0);
		events = run("livepreview", "out=" + tmp.resolve("l"), "swf=" + tmp.resolve("w/preview.swf"));
		assertTrue(has(events, "<livePreview class=\"widgets.Widget\">"));
	}

	@Test
	void classXmlMergesBaseClassAndInterface() throws Throwable
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		List<String> events;
		try
		{
			events = compile("classxml", "x", "src=" + EX, "widgets.Widget=" + EX + "widgets/Widget.as", "widgets.Widget");
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("heighthas a Number default value = -1"));
		String xml = events.stream().filter(e -> e.contains("<class id=\"widgets.Widget\"")).findFirst().orElse("");
		assertTrue(xml.contains("<Style name=\"color\" type=\"uint\" />"), xml);
		assertTrue(xml.contains("<Event name=\"change\" type=\"flash.events.Event\" />"));
		assertTrue(xml.contains("<method id=\"label\" returnType=\"String\" isProperty=\"true\" permissions=\"readwrite\">"));
		assertTrue(xml.contains("<Inspectable defaultValue=\"true\" />"));
		assertTrue(xml.contains("<method id=\"move\" returnType=\"void\" isProperty=\"false\">"));
	}

	@Test
	void checkClassOnParsedProgram() throws Throwable
	{
		List<String> events = run("checkclass", "widgets.Widget=" + EX + "widgets/Widget.as", "widgets.Widget", "widgets.Other");
		assertTrue(has(events, "defines widgets.Widget: true"));
		assertTrue(has(events, "defines widgets.Other: false"));
	}

	@Test
	void debuggingVersionsAndCleanup() throws Throwable
	{
		PrintStream out = System.out, err = System.err;
		Path debug = Files.createDirectories(tmp.resolve("debug"));
		try
		{
			List<String> events = compile("misc", "m", "debug=" + debug, "Base=" + EX + "Base.as");
			assertTrue(has(events, "flash version 10.0, build 1, platform LNX"));
			assertTrue(has(events, "after cleanup: version \"\""));
		}
		finally
		{
			System.setOut(out);
			System.setErr(err);
		}
		assertTrue(Files.readString(debug.resolve("JavaStdErr.txt")).contains("Plugs: "));
	}
}
