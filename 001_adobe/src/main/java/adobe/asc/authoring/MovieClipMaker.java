package adobe.asc.authoring;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import macromedia.asc.parser.Evaluator;
import macromedia.asc.parser.Parser;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

/**
 * Turns the parsed frame script of a symbol into the symbol's class: a class named classname that
 * extends base_classname, with a public variable for each stage instance of the plug, the imports
 * of the implicit import script and of the frame script, and the frame script itself as the body of
 * frame1, which the constructor registers with addFrameScript. The class text is parsed again and
 * its statements replace those of the program.
 */
public class MovieClipMaker implements Evaluator
{
    private static final Pattern IMPORT = Pattern.compile("\\bimport\\s+([\\w$]+(?:\\s*\\.\\s*(?:[\\w$]+|\\*))*)\\s*;?");

    private String classname;
    private String baseClassname;
    private boolean classProvided;
    private InputStream implicitImportScript;
    private AuthCompilerPlug plug;

    public MovieClipMaker(MainCompilerPlug mainplug)
    {
    }

    public void setClassname(String classname)
    {
        this.classname = classname;
    }

    public void setBaseClassname(String baseClassname)
    {
        this.baseClassname = baseClassname;
    }

    public void setClassProvided(boolean classProvided)
    {
        this.classProvided = classProvided;
    }

    public void setImplicitImportScript(InputStream implicitImportScript)
    {
        this.implicitImportScript = implicitImportScript;
    }

    public void setCompilerPlug(AuthCompilerPlug plug)
    {
        this.plug = plug;
    }

    public Value evaluate(Context cx, ProgramNode node)
    {
        if (classname == null || classname.length() == 0)
        {
            return null;
        }
        String frameScript = (cx.input != null) ? cx.input.source() : "";

        Set<String> imports = new LinkedHashSet<String>();
        if (implicitImportScript != null)
        {
            collectImports(readText(implicitImportScript), imports);
        }
        // the frame script's own imports move to the package; the rest stays in frame1
        StringBuffer body = new StringBuffer();
        Matcher m = IMPORT.matcher(frameScript);
        while (m.find())
        {
            imports.add(m.group(1).replaceAll("\\s", ""));
            m.appendReplacement(body, "");
        }
        m.appendTail(body);

        int dot = classname.lastIndexOf('.');
        String pkg = (dot == -1) ? "" : classname.substring(0, dot);
        String name = classname.substring(dot + 1);
        String base = (baseClassname != null && baseClassname.length() > 0) ? baseClassname : "flash.display.MovieClip";

        StringBuffer src = new StringBuffer();
        src.append("package ").append(pkg).append("\n{\n");
        for (String imp : imports)
        {
            src.append("import ").append(imp).append(";\n");
        }
        src.append("public ").append(classProvided ? "" : "dynamic ").append("class ").append(name)
           .append(" extends ").append(base).append("\n{\n");
        if (plug != null && plug.instanceNameNames != null)
        {
            for (int i = 0; i < plug.instanceNameNames.size(); i++)
            {
                String type = (plug.instanceNameTypes != null && i < plug.instanceNameTypes.size())
                    ? plug.instanceNameTypes.get(i) : "*";
                src.append("public var ").append(plug.instanceNameNames.get(i)).append(":").append(type).append(";\n");
            }
        }
        src.append("public function ").append(name).append("()\n{\nsuper();\naddFrameScript(0, frame1);\n}\n");
        src.append("function frame1():*\n{\n").append(body).append("\n}\n");
        src.append("}\n}\n");

        ProgramNode made = new Parser(cx, src.toString(), (plug != null) ? plug.filename : classname).parseProgram();
        node.statements = made.statements;
        node.clsdefs = made.clsdefs;
        return null;
    }

    private static void collectImports(String script, Set<String> imports)
    {
        Matcher m = IMPORT.matcher(script);
        while (m.find())
        {
            imports.add(m.group(1).replaceAll("\\s", ""));
        }
    }

    private static String readText(InputStream in)
    {
        try
        {
            return new String(in.readAllBytes(), "UTF-8");
        }
        catch (IOException e)
        {
            return "";
        }
    }
}
