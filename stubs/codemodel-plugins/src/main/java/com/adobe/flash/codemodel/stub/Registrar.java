// Stand-in: the IRegistrarService of the code-model plug-ins, which can't be had. It answers from
// the projects, files and texts it is given, reading ActionScript only as far as declarations go.
// Answers are plain text, one entry a line:
//   completion proposals  member completion after "name.": "field:Type" or "method(params):Result"
//                         in a type position (after "name:"): the visible type names
//   context information   the signature "name(params):Result" of the call holding the offset
//   auto-import proposal  "import pkg.Type;" for the type name at the offset ("" if none is needed)
//   proposal inserted     the import line the inserted name needs, as for auto-import
package com.adobe.flash.codemodel.stub;

import com.adobe.flash.services.IRegistrarService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Registrar implements IRegistrarService
{
    private static final String IDENT = "[A-Za-z_$][\\w$]*";
    private static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s+([\\w$.]+)");
    private static final Pattern IMPORT = Pattern.compile("\\bimport\\s+([\\w$.]+?)(\\.\\*)?\\s*;");
    private static final Pattern CLASS = Pattern.compile("\\b(?:class|interface)\\s+(" + IDENT + ")");
    private static final Pattern VARIABLE = Pattern.compile("\\b(?:var|const)\\s+(" + IDENT + ")\\s*:\\s*(" + IDENT + ")");
    private static final Pattern FUNCTION = Pattern.compile("\\bfunction\\s+(?:(?:get|set)\\s+)?(" + IDENT + ")\\s*\\(([^)]*)\\)\\s*(?::\\s*(" + IDENT + "))?");

    private final Map<String, List<String>> fProjectSourceRoots = new HashMap<String, List<String>>();
    private final Map<String, String> fOpenFiles = new HashMap<String, String>();
    private final Map<String, String> fFileProjects = new HashMap<String, String>();
    private String fWorkspacePath;
    private int fFileCap = Integer.MAX_VALUE;

    public void initWorkspaceLocation(String workspacePath)
    {
        fWorkspacePath = workspacePath;
    }

    public void initFileCap(int cap)
    {
        fFileCap = cap;
    }

    public boolean loadProject(String projectPath, String classPathInfo, boolean isReloadingProject)
    {
        if (fProjectSourceRoots.containsKey(projectPath) && !isReloadingProject)
            return true;
        List<String> roots = new ArrayList<String>();
        for (String entry : classPathInfo.split(";"))
        {
            if (entry.startsWith("src:"))
                roots.add(entry.substring(4));
        }
        fProjectSourceRoots.put(projectPath, roots);
        return true;
    }

    public boolean projectChanged(String projectPath, String classPathInfo)
    {
        return fProjectSourceRoots.containsKey(projectPath) && loadProject(projectPath, classPathInfo, true);
    }

    public boolean deleteProject(String projectPath)
    {
        return unloadProject(projectPath);
    }

    public boolean unloadProject(String projectPath)
    {
        List<String> roots = fProjectSourceRoots.remove(projectPath);
        if (roots == null)
            return false;
        fOpenFiles.keySet().removeIf(file -> sourceRoots(file).isEmpty());
        return true;
    }

    public boolean openFileInProject(String projectPath, String filePath, boolean buffered)
    {
        if (!fProjectSourceRoots.containsKey(projectPath) || !openFile(filePath))
            return false;
        fFileProjects.put(filePath, projectPath);
        return true;
    }

    public boolean openFile(String filePath)
    {
        if (!fOpenFiles.containsKey(filePath) && fOpenFiles.size() >= fFileCap)
            return false;
        fOpenFiles.put(filePath, readFile(new File(filePath)));
        return true;
    }

    public boolean closeFile(String filePath)
    {
        fFileProjects.remove(filePath);
        return fOpenFiles.remove(filePath) != null;
    }

    public boolean diskFileChanged(String filePath)
    {
        return fOpenFiles.containsKey(filePath) && openFile(filePath);
    }

    public boolean openFileChanged(String filePath, String newText)
    {
        if (!fOpenFiles.containsKey(filePath))
            return false;
        fOpenFiles.put(filePath, newText);
        return true;
    }

    public String getCompletionProposals(String filePath, int offset, boolean saveOldCUIfNewError)
    {
        return getCompletionProposals(filePath, fOpenFiles.get(filePath), offset, saveOldCUIfNewError);
    }

    public String getContextInformation(String filePath, int offset, boolean saveOldCUIfNewError)
    {
        return getContextInformation(filePath, fOpenFiles.get(filePath), offset, saveOldCUIfNewError);
    }

    public String proposalInserted(String filePath, int offset, int proposalKind)
    {
        return proposalInserted(filePath, fOpenFiles.get(filePath), offset, proposalKind);
    }

    public String getAutoImportProposal(String filePath, int replacementOffset, int replacementLength)
    {
        return getAutoImportProposal(filePath, fOpenFiles.get(filePath), replacementOffset, replacementLength);
    }

    public String getCompletionProposals(String filePath, String newText, int offset, boolean saveOldCUIfNewError)
    {
        String before = newText.substring(0, offset);
        Matcher member = Pattern.compile("(" + IDENT + "(?:\\." + IDENT + ")*)\\.(" + IDENT + ")?$").matcher(before);
        TreeSet<String> proposals = new TreeSet<String>();
        if (member.find())
        {
            String typeText = typeSourceOf(filePath, newText, member.group(1));
            String prefix = member.group(2) == null ? "" : member.group(2);
            if (typeText != null)
            {
                for (String entry : members(typeText))
                {
                    if (entry.startsWith(prefix))
                        proposals.add(entry);
                }
            }
        }
        else
        {
            Matcher type = Pattern.compile(":\\s*(" + IDENT + ")?$").matcher(before);
            if (type.find())
            {
                String prefix = type.group(1) == null ? "" : type.group(1);
                for (String name : visibleTypes(filePath, newText))
                {
                    if (name.startsWith(prefix))
                        proposals.add(name);
                }
            }
        }
        return String.join("\n", proposals);
    }

    public String getContextInformation(String filePath, String newText, int offset, boolean saveOldCUIfNewError)
    {
        int depth = 0;
        for (int i = offset - 1; i >= 0; i--)
        {
            char c = newText.charAt(i);
            if (c == ')')
                depth++;
            else if (c == '(' && depth-- == 0)
            {
                Matcher call = Pattern.compile("(?:(" + IDENT + "(?:\\." + IDENT + ")*)\\.)?(" + IDENT + ")\\s*$").matcher(newText.substring(0, i));
                if (!call.find())
                    return "";
                String typeText = call.group(1) == null ? newText : typeSourceOf(filePath, newText, call.group(1));
                String signature = typeText == null ? null : signature(typeText, call.group(2));
                return signature == null ? "" : signature;
            }
        }
        return "";
    }

    public String proposalInserted(String filePath, String newText, int offset, int proposalKind)
    {
        return getAutoImportProposal(filePath, newText, offset, 0);
    }

    public String getAutoImportProposal(String filePath, String newText, int replacementOffset, int replacementLength)
    {
        int start = replacementOffset;
        while (start > 0 && Character.isJavaIdentifierPart(newText.charAt(start - 1)))
            start--;
        int end = replacementOffset + replacementLength;
        while (end < newText.length() && Character.isJavaIdentifierPart(newText.charAt(end)))
            end++;
        String name = newText.substring(start, end);
        if (name.isEmpty() || definesType(newText, name))
            return "";
        Matcher imports = IMPORT.matcher(newText);
        while (imports.find())
        {
            if (imports.group(1).endsWith("." + name) || imports.group(1).equals(name))
                return "";
        }
        for (String root : sourceRoots(filePath))
        {
            File file = findFile(new File(root), name + ".as");
            if (file != null)
            {
                String pkg = packageOf(readFile(file));
                if (pkg.equals(packageOf(newText)))
                    return "";
                return "import " + (pkg.isEmpty() ? "" : pkg + ".") + name + ";";
            }
        }
        return "";
    }

    public boolean areBracesBalancedOrOverbalanced(String filePath)
    {
        String text = fOpenFiles.containsKey(filePath) ? fOpenFiles.get(filePath) : readFile(new File(filePath));
        int open = 0;
        int close = 0;
        for (char c : text.toCharArray())
        {
            if (c == '{')
                open++;
            else if (c == '}')
                close++;
        }
        return close >= open;
    }

    /** The source text of the declared type of a dotted name, resolving each step in turn. */
    private String typeSourceOf(String filePath, String text, String dottedName)
    {
        String scope = text;
        for (String name : dottedName.split("\\."))
        {
            Matcher declaration = Pattern.compile("\\b" + Pattern.quote(name) + "\\s*:\\s*(" + IDENT + ")").matcher(scope);
            if (!declaration.find())
                return null;
            scope = typeSource(filePath, text, declaration.group(1));
            if (scope == null)
                return null;
        }
        return scope;
    }

    private String typeSource(String filePath, String text, String typeName)
    {
        if (definesType(text, typeName))
            return text;
        for (String root : sourceRoots(filePath))
        {
            File file = findFile(new File(root), typeName + ".as");
            if (file != null)
                return readFile(file);
        }
        return null;
    }

    private static boolean definesType(String text, String typeName)
    {
        Matcher classes = CLASS.matcher(text);
        while (classes.find())
        {
            if (classes.group(1).equals(typeName))
                return true;
        }
        return false;
    }

    private static List<String> members(String typeText)
    {
        List<String> members = new ArrayList<String>();
        Matcher className = CLASS.matcher(typeText);
        String constructor = className.find() ? className.group(1) : null;
        Matcher variables = VARIABLE.matcher(typeText);
        while (variables.find())
            members.add(variables.group(1) + ":" + variables.group(2));
        Matcher functions = FUNCTION.matcher(typeText);
        while (functions.find())
        {
            if (!functions.group(1).equals(constructor))
                members.add(format(functions));
        }
        return members;
    }

    private static String signature(String typeText, String functionName)
    {
        Matcher functions = FUNCTION.matcher(typeText);
        while (functions.find())
        {
            if (functions.group(1).equals(functionName))
                return format(functions);
        }
        return null;
    }

    private static String format(Matcher function)
    {
        String parameters = function.group(2).trim().replaceAll("\\s+", " ");
        return function.group(1) + "(" + parameters + ")" + (function.group(3) == null ? "" : ":" + function.group(3));
    }

    /** Types declared in the text, imported by name, and found in imported or own packages under the source roots. */
    private TreeSet<String> visibleTypes(String filePath, String text)
    {
        TreeSet<String> names = new TreeSet<String>();
        Matcher classes = CLASS.matcher(text);
        while (classes.find())
            names.add(classes.group(1));
        List<String> packages = new ArrayList<String>();
        packages.add(packageOf(text));
        Matcher imports = IMPORT.matcher(text);
        while (imports.find())
        {
            String name = imports.group(1);
            if (imports.group(2) != null)
                packages.add(name);
            else
                names.add(name.substring(name.lastIndexOf('.') + 1));
        }
        for (String root : sourceRoots(filePath))
        {
            for (String pkg : packages)
            {
                File[] files = new File(root, pkg.replace('.', File.separatorChar)).listFiles();
                for (int i = 0; files != null && i < files.length; i++)
                {
                    if (files[i].getName().endsWith(".as"))
                        names.add(files[i].getName().substring(0, files[i].getName().length() - 3));
                }
            }
        }
        return names;
    }

    /** The source roots of the project the file was opened in, else of a project whose source root holds it. */
    private List<String> sourceRoots(String filePath)
    {
        List<String> opened = fProjectSourceRoots.get(fFileProjects.get(filePath));
        if (opened != null)
            return opened;
        for (List<String> roots : fProjectSourceRoots.values())
        {
            for (String root : roots)
            {
                if (filePath.startsWith(root))
                    return roots;
            }
        }
        return new ArrayList<String>();
    }

    private static String packageOf(String text)
    {
        Matcher pkg = PACKAGE.matcher(text);
        return pkg.find() ? pkg.group(1) : "";
    }

    private static File findFile(File dir, String name)
    {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
        {
            File found = files[i].isDirectory() ? findFile(files[i], name) : (files[i].getName().equals(name) ? files[i] : null);
            if (found != null)
                return found;
        }
        return null;
    }

    private static String readFile(File file)
    {
        try
        {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            return "";
        }
    }
}
