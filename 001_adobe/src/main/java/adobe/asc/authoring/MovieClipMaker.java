package adobe.asc.authoring;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.Evaluator;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.Parser;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.semantics.ConfigurationEvaluator;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

/**
 * Turns the parsed frame script of a symbol into the symbol's class: a class named classname that
 * extends base_classname, with a public variable for each stage instance of the plug, the imports
 * of the implicit import script and of the frame script, the frame script's variables, constants
 * and functions as members, and its other statements as the body of frame1, which the constructor
 * registers with addFrameScript. A class file (class provided) only gets the variables of the stage
 * instances it does not declare. The class text is parsed again, its configuration evaluated, and
 * its statements replace those of the program.
 */
public class MovieClipMaker implements Evaluator
{
    /**
     * Matches "import a.b.C;" or "import a . b.*" with the semicolon optional. Group 1 is the
     * dotted name, spaces included.
     */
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
        // a script that did not parse (or whose configuration did not evaluate) is not made into a class
        if (classname == null || classname.length() == 0 || cx.errorCount() > 0)
        {
            return null;
        }
        // With no input the frame script is empty, so only the class skeleton is parsed.
        String frameScript = (cx.input != null) ? cx.input.source() : "";
        // For example, "a.b.Sym" gives package "a.b" and name "Sym", and "Sym" gives package ""
        // and name "Sym".
        int dot = classname.lastIndexOf('.');
        String pkg = (dot == -1) ? "" : classname.substring(0, dot);
        String name = classname.substring(dot + 1);
        if (classProvided)
        {
            // the class file stays as written, with the stage instances it does not declare added
            // after its class body's opening brace
            StringBuilder src = new StringBuilder(frameScript);
            for (ClassDefinitionNode cls : node.clsdefs)
            {
                if (cls.name.name.equals(name))
                {
                    src.insert(cls.statements.pos() + 1, instanceVariables(cls.instanceinits));
                }
            }
            // A class file needs plug set, because plug.filename is read here with no fallback
            // name.
            ProgramNode made = new Parser(cx, src.toString(), plug.filename).parseProgram();
            // The program node is kept but takes the reparsed statements and class list, so
            // anything holding node sees the made class.
            made.evaluate(cx, new ConfigurationEvaluator());
            node.statements = made.statements;
            node.clsdefs = made.clsdefs;
            return null;
        }

        Set<String> imports = new LinkedHashSet<String>();
        if (implicitImportScript != null)
        {
            collectImports(readText(implicitImportScript), imports);
        }
        // the frame script's own imports move to the package (blanked out in place, so the parsed
        // positions hold); each directive that the configuration kept is copied, its variables,
        // constants and functions as members of the class, and the rest into frame1
        collectImports(frameScript, imports);
        String script = IMPORT.matcher(frameScript).replaceAll(m -> " ".repeat(m.group().length()));
        List<Node> members = new ArrayList<Node>();
        StringBuilder declarations = new StringBuilder();
        StringBuilder body = new StringBuilder();
        for (Node n : node.statements.items)
        {
            if (n.directiveStart < 0)
            {
                continue;
            }
            // Only variable and function definitions become members; any other directive's text
            // goes into frame1.
            boolean member = n instanceof VariableDefinitionNode || n instanceof FunctionDefinitionNode;
            if (member)
            {
                members.add(n);
            }
            (member ? declarations : body).append(script, n.directiveStart, n.directiveEnd).append("\n");
        }

        String base = (baseClassname != null && baseClassname.length() > 0) ? baseClassname : "flash.display.MovieClip";

        StringBuffer src = new StringBuffer();
        // An empty pkg writes "package" with no name, which is the unnamed package.
        src.append("package ").append(pkg).append("\n{\n");
        for (String imp : imports)
        {
            src.append("import ").append(imp).append(";\n");
        }
        src.append("public dynamic class ").append(name)
           .append(" extends ").append(base).append("\n{\n");
        // Stage instances come first, skipping names the frame script declares itself, so no name
        // is declared twice.
        src.append(instanceVariables(members)).append("\n").append(declarations).append("\n");
        // Frame 0 is the first frame; the frame script's statements run there, not in the
        // constructor.
        src.append("public function ").append(name).append("()\n{\nsuper();\naddFrameScript(0, frame1);\n}\n");
        src.append("function frame1():*\n{\n").append(body).append("\n}\n");
        src.append("}\n}\n");

        // Without a plug, the class name stands in as the file name for parse messages.
        ProgramNode made = new Parser(cx, src.toString(), (plug != null) ? plug.filename : classname).parseProgram();
        made.evaluate(cx, new ConfigurationEvaluator());
        node.statements = made.statements;
        node.clsdefs = made.clsdefs;
        return null;
    }

    /**
     * A public variable for each stage instance of the plug that none of the members declares.
     */
    private String instanceVariables(List<Node> members)
    {
        Set<String> declared = new HashSet<String>();
        for (Node n : members)
        {
            if (n instanceof FunctionDefinitionNode)
            {
                declared.add(((FunctionDefinitionNode) n).name.identifier.name);
            }
            // A function's name also counts as declared, so a function named like a stage instance
            // suppresses that instance's variable.
            for (Node b : (n instanceof VariableDefinitionNode) ? ((VariableDefinitionNode) n).list.items : new ArrayList<Node>())
            {
                declared.add(((VariableBindingNode) b).variable.identifier.name);
            }
        }
        StringBuilder vars = new StringBuilder();
        // With no plug or no instance names, no variables are added.
        for (int i = 0; plug != null && plug.instanceNameNames != null && i < plug.instanceNameNames.size(); i++)
        {
            // A missing or shorter type list gives "*" for the remaining names; for example, name
            // btn with no type gives "public var btn:*; ".
            String type = (plug.instanceNameTypes != null && i < plug.instanceNameTypes.size())
                ? plug.instanceNameTypes.get(i) : "*";
            if (!declared.contains(plug.instanceNameNames.get(i)))
            {
                vars.append("public var ").append(plug.instanceNameNames.get(i)).append(":").append(type).append("; ");
            }
        }
        return vars.toString();
    }

    private static void collectImports(String script, Set<String> imports)
    {
        Matcher m = IMPORT.matcher(script);
        while (m.find())
        {
            // Whitespace is removed, so "a . b" and "a.b" count once. Because the set keeps
            // first-seen order, the implicit imports come before the script's own.
            imports.add(m.group(1).replaceAll("\\s", ""));
        }
    }

    private static String readText(InputStream in)
    {
        try
        {
            // The stream is read to its end and is not closed here.
            return new String(in.readAllBytes(), "UTF-8");
        }
        catch (IOException e)
        {
            // A read failure counts as no implicit imports.
            return "";
        }
    }
}
