/*
 * Runs the ucf Ant task from a build file generated in a temporary directory, then checks the
 * entry names of the resulting out.ucf. It also checks that its mimetype entry holds the package
 * mimetype when no mimetype is configured.
 */
package com.adobe.ucf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ucf Ant task run by a real Ant project from a build file.
 */
class UCFTaskTest
{
    @TempDir
    Path dir;

    /**
     * Wraps the given task XML in a target named pack and writes it as build.xml. It then
     * configures a fresh Ant project from that file, runs the target and returns the zip entry
     * names in archive order. Every caller must write its package to out.ucf, because that is the
     * only file this method opens.
     */
    private List<String> build(String body) throws Exception
    {
        File buildFile = dir.resolve("build.xml").toFile();
        Files.writeString(buildFile.toPath(), "<project name=\"t\" default=\"pack\" basedir=\".\">\n"
            + "<taskdef name=\"ucf\" classname=\"com.adobe.ucf.UCFTask\"/>\n"
            + "<target name=\"pack\">" + body + "</target>\n</project>\n");
        Project project = new Project();
        project.init();
        // Set as a user property so that relative dir, file and destfile attributes in the body
        // resolve inside the temporary directory.
        project.setUserProperty("basedir", dir.toString()); // not the build's own basedir system property
        ProjectHelper.configureProject(project, buildFile);
        project.executeTarget("pack");
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(dir.resolve("out.ucf").toFile()))
        {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();)
                names.add(e.nextElement().getName());
            // Neither test sets a mimetype, so this asserts the task's default mimetype text.
            assertEquals("application/vnd.adobe.air-ucf-package+zip",
                         new String(zip.getInputStream(zip.getEntry("mimetype")).readAllBytes()));
        }
        return names;
    }

    @Test
    void buildsAPackageFromFilesets() throws Exception
    {
        Files.createDirectories(dir.resolve("content/sub"));
        Files.writeString(dir.resolve("content/a.txt"), "a");
        Files.writeString(dir.resolve("content/sub/b.txt"), "b");
        Files.createDirectories(dir.resolve("meta"));
        Files.writeString(dir.resolve("meta/m.xml"), "<m/>");
        // The prefix "p" puts the directory tree under p/, fullpath renames the single file to
        // x/y.txt, and namespace "ns" places metainf files under META-INF/ns/.
        List<String> names = build("<ucf destfile=\"out.ucf\" namespace=\"ns\">"
            + "<zipfileset dir=\"content\" prefix=\"p\"/><zipfileset file=\"content/a.txt\" fullpath=\"x/y.txt\"/>"
            + "<metainf dir=\"meta\"/></ucf>");
        // The META-INF entry is listed right after mimetype, ahead of the content entries.
        assertEquals(List.of("mimetype", "META-INF/ns/m.xml", "p/a.txt", "p/sub/b.txt", "x/y.txt"), names);
    }

    @Test
    void filesetsMatchingNothingStillMakeTheMissingPackage() throws Exception
    {
        Files.createDirectories(dir.resolve("empty"));
        // A fileset that matches no files still yields a package holding just the mimetype entry.
        assertEquals(List.of("mimetype"), build("<ucf destfile=\"out.ucf\"><zipfileset dir=\"empty\"/></ucf>"));
        assertTrue(dir.resolve("out.ucf").toFile().isFile());
    }
}
