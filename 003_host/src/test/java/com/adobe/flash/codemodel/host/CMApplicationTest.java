/*
 * Drives one shared CMApplication through completion, context information, auto-import, file
 * notices and project lifecycle calls, and decodes each byte-array result as UTF-8 text. Setup
 * runs once: it writes Tofu.as and Hunter.as, starts the service with plugins from the
 * codemodel.plugins system property and a limit of 2, loads the project and opens Hunter.as. Every
 * test uses the same instance, so open and close calls in one test change the open-file count seen
 * by another. A separate unstarted instance checks that queries then give null or false. The last
 * test runs Main with captured standard output.
 */
package com.adobe.flash.codemodel.host;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CMApplicationTest
{
    /**
     * Read from a system property, so this is null when the build does not pass codemodel.plugins.
     * mainRunsItsQueries also lists its "plugins" subfolder.
     */
    static final String PLUGINS = System.getProperty("codemodel.plugins");
    /**
     * The text "tofu." and the unfinished "var a:" act as cursor anchors for the offsets computed
     * in the tests.
     */
    static final String HUNTER = "package game\n{\n\tpublic class Hunter\n\t{\n\t\tvar tofu:Tofu;\n"
        + "\t\tfunction hunt():void\n\t\t{\n\t\t\ttofu.kill(1);\n\t\t\tvar a:\n\t\t}\n\t}\n}\n";

    @TempDir
    static Path dir;
    static CMApplication app;
    /**
     * src ends with the platform separator and is placed after "src:" in the project path string.
     */
    static String project, src, hunter;

    @BeforeAll
    static void start() throws Exception
    {
        Path source = Files.createDirectories(dir.resolve("project/src/game"));
        Files.writeString(source.resolve("Tofu.as"), "package game\n{\n\tpublic class Tofu\n\t{\n\t\tpublic var size:int;\n"
            + "\t\tpublic function Tofu() {}\n\t\tpublic function kill(times:int, loud:Boolean):Boolean { return true; }\n\t}\n}\n");
        Files.writeString(source.resolve("Hunter.as"), HUNTER);
        project = dir.resolve("project/Hunter.fla").toString();
        src = dir.resolve("project/src") + File.separator;
        hunter = source.resolve("Hunter.as").toString();
        app = new CMApplication();
        // The workspace path ends with "/". The final 2 is the open-file limit that
        // fileNoticesAndBraceBalance runs into.
        assertTrue(app.start(dir.resolve("ws") + "/", PLUGINS, dir.resolve("cache").toString(), 2));
        // The path string is a list of kind:path pairs, each ended by a semicolon, here one source
        // root and one library folder.
        assertTrue(app.loadProject(project, "src:" + src + ";lib:" + dir + "/libs/;"));
        assertTrue(app.openFileInProject(project, hunter, false));
    }

    @AfterAll
    static void stop()
    {
        assertTrue(app.stop());
    }

    /**
     * Used only where a result is expected; a null result would make new String throw, so null
     * cases are asserted directly.
     */
    static String text(byte[] result)
    {
        return new String(result, StandardCharsets.UTF_8);
    }

    @Test
    void completionProposalsOnDiskAndInBuffer()
    {
        // Adding 5, the length of "tofu.", puts the caret right after the dot. The proposals are
        // Tofu's field and method without its constructor, with kill before size.
        assertEquals("kill(times:int, loud:Boolean):Boolean\nsize:int", text(app.getCompletionProposals(hunter, HUNTER.indexOf("tofu.") + 5, false)));
        String buffer = HUNTER.replace("var a:", "var a:T");
        // The buffer overload reads the given text instead of the disk file. After "var a:T"
        // (offset plus 7) only Tofu matches. At plain "var a:" (plus 6) both Hunter and Tofu are
        // offered.
        assertEquals("Tofu", text(app.getCompletionProposals(hunter, buffer, buffer.indexOf("var a:T") + 7, false)));
        assertEquals("Hunter\nTofu", text(app.getCompletionProposals(hunter, HUNTER, HUNTER.indexOf("var a:") + 6, false)));
    }

    @Test
    void contextInformationOnDiskAndInBuffer()
    {
        // Adding 5, the length of "kill(", places the caret inside the call's parentheses, which
        // yields kill's full signature.
        assertEquals("kill(times:int, loud:Boolean):Boolean", text(app.getContextInformation(hunter, HUNTER.indexOf("kill(") + 5, false)));
        // The disk file still calls tofu.kill, so getting hunt's signature shows that the buffer
        // text, not the file, was analysed.
        String buffer = HUNTER.replace("tofu.kill(1);", "hunt(");
        assertEquals("hunt():void", text(app.getContextInformation(hunter, buffer, buffer.indexOf("hunt(") + 5, false)));
    }

    @Test
    void autoImportAndProposalInserted() throws Exception
    {
        Path other = Files.createDirectories(dir.resolve("project/src/other"));
        Files.writeString(other.resolve("Main.as"), "package other\n{\n\tpublic class Main\n\t{\n\t\tvar t:Tofu;\n\t}\n}\n");
        String main = other.resolve("Main.as").toString();
        String text = Files.readString(other.resolve("Main.as"));
        assertTrue(app.openFile(main));
        // Main lives in package other and refers to Tofu from game. An offset inside the name or
        // at its end (plus 4, the length of "Tofu") both yield the import line.
        assertEquals("import game.Tofu;", text(app.getAutoImportProposal(main, text.indexOf("Tofu") + 2, 0)));
        assertEquals("import game.Tofu;", text(app.proposalInserted(main, text, text.indexOf("Tofu") + 4, 0)));
        // Hunter is already in package game, so no import is proposed and the result is empty
        // text.
        assertEquals("", text(app.getAutoImportProposal(hunter, HUNTER, HUNTER.indexOf("Tofu"), 4)));
        assertEquals("", text(app.proposalInserted(hunter, HUNTER.indexOf("Tofu") + 4, 0)));
        // Closing Main matters because Hunter stays open for the whole class, and the limit of 2
        // counts it.
        assertTrue(app.closeFile(main));
    }

    @Test
    void fileNoticesAndBraceBalance() throws Exception
    {
        Path file = dir.resolve("project/src/game/Open.as");
        Files.writeString(file, "class Open {");
        String open = file.toString();
        assertTrue(app.openFile(open));
        // The file text has only an opening brace, so braces are unbalanced.
        assertFalse(app.areBracesBalanced(open));
        Files.writeString(file, "class Open {}");
        // diskFileChanged rereads the rewritten file, whose braces now pair up.
        assertTrue(app.diskFileChanged(open));
        assertTrue(app.areBracesBalanced(open));
        // openFileChanged replaces the tracked text with "{{}", leaving one brace unclosed.
        assertTrue(app.openFileChanged(open, "{{}"));
        assertFalse(app.areBracesBalanced(open));
        // Hunter.as and Open.as are already open, so a third file exceeds the limit of 2 and
        // openFile returns false.
        assertFalse(app.openFile(dir.resolve("project/src/game/Tofu.as").toString()), "past the file cap of 2");
        assertTrue(app.closeFile(open));
        // Once the file is closed, a change notice for it is refused.
        assertFalse(app.openFileChanged(open, "{}"));
    }

    @Test
    void projectReloadUnloadAndDelete() throws Exception
    {
        Path second = Files.createDirectories(dir.resolve("second/src"));
        Files.writeString(second.resolve("Tofu.as"), "package\n{\n\tclass Tofu\n\t{\n\t\tfunction eat():void {}\n\t}\n}\n");
        String fla = dir.resolve("second/Second.fla").toString();
        String file = dir.resolve("second/src/Use.as").toString();
        String use = "var t:Tofu; t.";
        // The source folder "second/none" does not exist, so the project starts with no Tofu class
        // to complete from.
        assertTrue(app.loadProject(fla, "src:" + dir.resolve("second/none") + "/;", false));
        // Use.as is never written to disk; its text comes only from the buffer passed to each
        // query.
        assertTrue(app.openFileInProject(fla, file, true));
        // Completion after "t." finds nothing while the source path points at the missing folder.
        assertEquals("", text(app.getCompletionProposals(file, use, use.length(), false)));
        // Pointing the project at the real source folder makes the second project's Tofu and its
        // eat method visible.
        assertTrue(app.projectChanged(fla, "src:" + second + "/;"));
        assertEquals("eat():void", text(app.getCompletionProposals(file, use, use.length(), false)));
        assertTrue(app.unloadProject(fla));
        // A second unload of the same project returns false.
        assertFalse(app.unloadProject(fla));
        assertTrue(app.loadProject(fla, "src:" + second + "/;", true));
        assertTrue(app.deleteProject(fla));
        // After deletion the project is unknown, so projectChanged returns false.
        assertFalse(app.projectChanged(fla, "src:" + second + "/;"));
    }

    @Test
    void withoutServiceQueriesGiveNullOrFalse()
    {
        // This instance is never successfully started, so every query below returns null or false.
        CMApplication none = new CMApplication();
        assertFalse(none.loadProject(project, "src:" + src));
        assertNull(none.getCompletionProposals(hunter, 0, false));
        assertFalse(none.areBracesBalanced(hunter));
        // start fails when the plugins folder does not exist.
        assertFalse(none.start(dir.resolve("ws2") + "/", dir.resolve("missing") + "/", dir.resolve("cache2").toString(), 1));
        assertNull(none.getContextInformation(hunter, HUNTER, 1, false));
        // stop is called on the failed instance without asserting its result.
        none.stop();
    }

    @Test
    void mainRunsItsQueries() throws Exception
    {
        // Builds a separate code-model folder holding copies of the plugin jars, and points
        // codemodel.dir at it with a trailing "/" before Main runs.
        Path codeModel = dir.resolve("main-codemodel");
        Files.createDirectories(codeModel.resolve("plugins"));
        for (File jar : new File(PLUGINS, "plugins").listFiles())
            Files.copy(jar.toPath(), codeModel.resolve("plugins").resolve(jar.getName()));
        System.setProperty("codemodel.dir", codeModel + "/");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured. The finally block restores it even if Main throws, so later
        // output is not lost.
        System.setOut(new PrintStream(printed, true));
        try
        {
            Main.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
        }
        // Line separators are normalised to "\n" so the expected text matches on every platform.
        assertEquals("No completion proposals found\nNo completion proposals found\nNo context information found\nSimple\n"
            + "No auto import proposal found\n", printed.toString().replace(System.lineSeparator(), "\n"));
        // Running Main leaves a bundle-cache folder inside the code-model folder.
        assertTrue(Files.isDirectory(codeModel.resolve("bundle-cache")));
    }
}
