/*
 * Walks a parsed script through the Evaluator callbacks and builds a UIActionList, adding one
 * UIActionStatement for each package, import, class, interface, function, variable, namespace, try
 * or expression statement it reaches, in walk order. Classes, interfaces and functions first walk
 * their members or body, then add an end action. A package node seen a second time adds the
 * closing action instead, tracked by openPackages. Expression statements get their action type
 * from statementType, which classifies the raw text. Callers run evaluate on the ProgramNode, then
 * read the result with getActionList.
 */
package adobe.asc.authoring;

import adobe.asc.authoring.actions.UIAction;
import adobe.asc.authoring.actions.UIActionList;
import adobe.asc.authoring.actions.UIActionStatement;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.ConfigNamespaceDefinitionNode;
import macromedia.asc.parser.Evaluator;
import macromedia.asc.parser.ExpressionStatementNode;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.ImportDirectiveNode;
import macromedia.asc.parser.NamespaceDefinitionNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.PackageDefinitionNode;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.StatementListNode;
import macromedia.asc.parser.TryStatementNode;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;

/**
 * Walks a parsed script and makes one UI action per statement or definition, in source order.
 * Classes, interfaces and functions get an end action after their members or body; a package
 * node met a second time closes the package.
 */
public class UIActionsEvaluator implements Evaluator
{
    /**
     * A dotted callee followed by "(", with the callee in group 1; for example "mc .
     * gotoAndPlay(2)" gives "mc . gotoAndPlay". DOTALL lets arguments span lines.
     */
    private static final Pattern CALL = Pattern.compile("^([\\w$]+(?:\\s*\\.\\s*[\\w$]+)*)\\s*\\(.*", Pattern.DOTALL);
    /**
     * A target made of word characters, dots, brackets and quotes, then an optional compound
     * operator and an "=" not followed by "=". So "a[i] += 2" matches, but "x == 1", "x <= 1" and
     * "x != 1" do not.
     */
    private static final Pattern ASSIGN = Pattern.compile("^[\\w$.\\[\\]\"']+\\s*(?:[-+*/%&|^]|<<|>>>?)?=(?!=).*", Pattern.DOTALL);
    /**
     * An identifier and a single colon, as in "outer: for ...". A "::" qualifier is excluded.
     */
    private static final Pattern LABEL = Pattern.compile("^[\\w$]+\\s*:(?!:).*", Pattern.DOTALL);
    /**
     * Applied to the text after "for": "(var k:String in obj)" matches, while "(var i = 0; i < n;
     * i++)" does not and stays a plain for loop.
     */
    private static final Pattern FOR_IN = Pattern.compile("^\\(\\s*(?:var\\s+)?[\\w$]+(?:\\s*:\\s*[\\w$.*<>]+)?\\s+in\\b.*", Pattern.DOTALL);

    /**
     * Filled in walk order and handed out live by getActionList, so later walks append to the same
     * list.
     */
    private final UIActionList actionList = new UIActionList();
    /**
     * Package nodes whose opening action has been added but not yet their closing one.
     */
    private final Set<PackageDefinitionNode> openPackages = new HashSet<PackageDefinitionNode>();

    public UIActionsEvaluator(Context cx)
    {
    }

    public UIActionList getActionList()
    {
        return actionList;
    }

    public Value evaluate(Context cx, ProgramNode node)
    {
        node.statements.evaluate(cx, this);
        return null;
    }

    public Value evaluate(Context cx, StatementListNode node)
    {
        for (Node n : node.items)
        {
            n.evaluate(cx, this);
        }
        return null;
    }

    public Value evaluate(Context cx, PackageDefinitionNode node)
    {
        String name = node.name.id.toIdentifierString();
        // remove is true only on a repeat visit, so the second visit closes the package. A third
        // visit would open it again.
        if (openPackages.remove(node))
        {
            add(cx, node, new UIActionStatement(UIAction.kEndPackageDefinition, name, null, null), -1);
        }
        else
        {
            openPackages.add(node);
            // The "package" keyword lets getOffsetStart move the start offset past that word in
            // the source.
            add(cx, node, new UIActionStatement(UIAction.kPackageDefinition, name, null, "package"), -1);
        }
        return null;
    }

    public Value evaluate(Context cx, ImportDirectiveNode node)
    {
        // packageName "flash.display" with definition "MovieClip" gives "flash.display.MovieClip";
        // an empty packageName gives the definition alone.
        String name = node.packageName.length() > 0
            ? node.packageName + "." + node.definition : node.definition;
        add(cx, node, new UIActionStatement(UIAction.kImport, name, null, null), -1);
        return null;
    }

    public Value evaluate(Context cx, ClassDefinitionNode node)
    {
        String name = node.name.name;
        boolean isInterface = node.isInterface();
        add(cx, node, new UIActionStatement(isInterface ? UIAction.kInterface : UIAction.kClass, name, null, null), -1);
        // Instance initializers are walked before the class body statements, so their actions come
        // first.
        for (Node n : node.instanceinits)
        {
            n.evaluate(cx, this);
        }
        node.statements.evaluate(cx, this);
        // With end -1, the end action takes the start of the last action added: the last member's
        // action, or the class's own action when the class has no members.
        endAction(isInterface ? UIAction.kEndInterface : UIAction.kEndClass, name, -1);
        return null;
    }

    public Value evaluate(Context cx, FunctionDefinitionNode node)
    {
        String name = node.name.identifier.name;
        // fexpr.end serves as both the function action's end offset and the end action's position.
        int end = node.fexpr.end;
        add(cx, node, new UIActionStatement(UIAction.kFunction, name, null, null), end);
        if (node.fexpr.body != null)
        {
            node.fexpr.body.evaluate(cx, this);
        }
        endAction(UIAction.kEndFunction, name, end);
        return null;
    }

    public Value evaluate(Context cx, VariableDefinitionNode node)
    {
        StringBuilder names = new StringBuilder();
        for (Node n : node.list.items)
        {
            if (names.length() > 0)
            {
                names.append(',');
            }
            names.append(((VariableBindingNode) n).variable.identifier.name);
        }
        // Several bindings are joined with commas, e.g. "var a, b" gives "a,b". node.kind is
        // passed as the keyword, so the start offset skips past it.
        add(cx, node, new UIActionStatement(UIAction.kVar, names.toString(), null, node.kind), -1);
        return null;
    }

    public Value evaluate(Context cx, NamespaceDefinitionNode node)
    {
        String name = node.name.name;
        add(cx, node, new UIActionStatement(UIAction.kNamespaceDefinition, name, null, null), -1);
        return null;
    }

    public Value evaluate(Context cx, ConfigNamespaceDefinitionNode node)
    {
        String name = node.name.name;
        add(cx, node, new UIActionStatement(UIAction.kConfigNamespaceDefinition, name, null, "namespace"), -1);
        return null;
    }

    public Value evaluate(Context cx, TryStatementNode node)
    {
        // The try body is not walked; the whole try is one action carrying its text.
        add(cx, node, new UIActionStatement(UIAction.kTry, null, node.text, "try"), node.end);
        return null;
    }

    public Value evaluate(Context cx, ExpressionStatementNode node)
    {
        add(cx, node, new UIActionStatement(statementType(node.text), null, node.text, null), node.end);
        return null;
    }

    private void add(Context cx, Node node, UIActionStatement action, int end)
    {
        // SetEnd must come before SetNodeEndPosition, because the end offset is read when the end
        // position is set.
        action.SetEnd(end);
        action.SetNodeStartPosition(cx, node);
        action.SetNodeEndPosition(cx, node);
        actionList.add(action);
    }

    /**
     * An end action sits at the given end offset, or when that is unknown at the last action.
     */
    private void endAction(int type, String name, int end)
    {
        UIActionStatement action = new UIActionStatement(type, name, null, null);
        if (end < 0)
        {
            // An empty list leaves the end action at -1.
            end = actionList.isEmpty() ? -1 : actionList.lastElement().GetNodeStartPosition();
        }
        action.SetNodeStartPosition(end);
        action.SetNodeEndPosition(end);
        actionList.add(action);
    }

    /**
     * The action type of an unparsed statement, from its leading keyword or the function it calls.
     */
    static int statementType(String text)
    {
        // Keyword tests run before the call pattern, so "if (x)" is classified as kIf rather than
        // as a call to "if".
        String t = text.trim();
        if (startsWithWord(t, "if"))
            return UIAction.kIf;
        if (startsWithWord(t, "else"))
            return startsWithWord(t.substring(4).trim(), "if") ? UIAction.kElseIf : UIAction.kElse;
        if (startsWithWord(t, "for"))
        {
            String rest = t.substring(3).trim();
            if (startsWithWord(rest, "each"))
                return UIAction.kForEachIn;
            // "for each (x in y)" gives kForEachIn, "for (k in o)" gives kForIn, and anything else
            // gives kFor.
            return FOR_IN.matcher(rest).matches() ? UIAction.kForIn : UIAction.kFor;
        }
        if (startsWithWord(t, "while"))
            return UIAction.kLoop;
        if (startsWithWord(t, "do"))
            return UIAction.kDoWhile;
        if (startsWithWord(t, "switch"))
            return UIAction.kSwitch;
        if (startsWithWord(t, "case"))
            return UIAction.kCase;
        if (startsWithWord(t, "default"))
            return UIAction.kDefault;
        if (startsWithWord(t, "break"))
            return UIAction.kBreak;
        if (startsWithWord(t, "continue"))
            return UIAction.kContinue;
        if (startsWithWord(t, "return"))
            return UIAction.kReturn;
        if (startsWithWord(t, "throw"))
            return UIAction.kThrow;
        if (startsWithWord(t, "with"))
            return UIAction.kWith;
        if (startsWithWord(t, "delete"))
            return UIAction.kDelete;
        if (startsWithWord(t, "include"))
            return UIAction.kInclude;
        Matcher call = CALL.matcher(t);
        if (call.matches())
        {
            String callee = call.group(1);
            // Only the last dotted segment is compared, so "this.gotoAndStop" is treated as
            // "gotoAndStop".
            String name = callee.substring(callee.lastIndexOf('.') + 1).trim();
            if (name.equals("gotoAndPlay") || name.equals("gotoAndStop") || name.equals("nextFrame")
                || name.equals("prevFrame") || name.equals("nextScene") || name.equals("prevScene"))
                return UIAction.kGoto;
            if (name.equals("play"))
                return UIAction.kPlay;
            if (name.equals("stop"))
                return UIAction.kStop;
            // The callee is compared with spaces removed, so "SoundMixer . stopAll" also matches.
            // Its name "stopAll" alone would fall through to kCallFunction.
            if (name.equals("stopAllSounds") || callee.replace(" ", "").equals("SoundMixer.stopAll"))
                return UIAction.kStopAllSounds;
            if (name.equals("trace"))
                return UIAction.kTrace;
            if (name.equals("navigateToURL") || name.equals("getURL"))
                return UIAction.kGetURL;
            if (name.equals("fscommand"))
                return UIAction.kFSCommand;
            if (name.equals("startDrag"))
                return UIAction.kStartDrag;
            if (name.equals("stopDrag"))
                return UIAction.kStopDrag;
            if (name.equals("loadMovie"))
                return UIAction.kLoadMovie;
            if (name.equals("unloadMovie"))
                return UIAction.kUnloadMovie;
            if (name.equals("loadVariables"))
                return UIAction.kLoadVariables;
            if (name.equals("duplicateMovieClip"))
                return UIAction.kCloneSprite;
            if (name.equals("removeMovieClip"))
                return UIAction.kRemoveSprite;
            if (name.equals("swapDepths"))
                return UIAction.kSwapDepths;
            if (name.equals("print"))
                return UIAction.kPrint;
            if (name.equals("toggleHighQuality"))
                return UIAction.kToggleQuality;
            return UIAction.kCallFunction;
        }
        // Reached only when the text is not a call, so "f(a = 1)" stays a call.
        if (ASSIGN.matcher(t).matches())
            return UIAction.kSetVariable;
        if (LABEL.matcher(t).matches())
            return UIAction.kLabel;
        return UIAction.kEvaluate;
    }

    private static boolean startsWithWord(String t, String word)
    {
        // The word must end at a non-identifier character: "done()" does not start with the word
        // "do", but "do {" does.
        return t.startsWith(word) && (t.length() == word.length() || !Character.isJavaIdentifierPart(t.charAt(word.length())));
    }
}
