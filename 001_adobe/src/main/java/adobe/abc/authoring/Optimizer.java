package adobe.abc.authoring;

import flash.swf.tags.DoABC;

import java.util.List;

import macromedia.abc.AbcParser;
import macromedia.asc.embedding.CompilerHandler;
import macromedia.asc.embedding.avmplus.ActionBlockEmitter;
import macromedia.asc.parser.BinaryProgramNode;
import macromedia.asc.parser.IdentifierNode;
import macromedia.asc.parser.PackageDefinitionNode;
import macromedia.asc.parser.ProgramNode;
import macromedia.asc.parser.StatementListNode;
import macromedia.asc.semantics.CodeGenerator;
import macromedia.asc.semantics.QName;
import macromedia.asc.util.ByteList;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
import macromedia.asc.util.ObjectList;
import macromedia.asc.util.StringPrintWriter;

/**
 * Merges the ABC blocks of a compile into one: every block is read back into its definitions,
 * the definitions of all blocks are written as a single ABC block, and that block replaces the
 * first DoABC of the list while the others are removed.
 */
public class Optimizer
{
    /**
     * @param abcs the blocks, in the order their definitions must be initialized
     * @param debug write debug information into the merged block
     * @param keepFirstName the merged block keeps the first block's name; otherwise it is named name
     * @param name the name of the merged block when keepFirstName is false
     */
    public static void merge(List<DoABC> abcs, boolean debug, boolean keepFirstName, String name)
    {
        // With zero or one block there is nothing to merge, and the list and its bytes are left as
        // they are.
        if (abcs.size() < 2)
        {
            return;
        }
        // One fresh context and emitter serve every block, so the definitions read from all blocks
        // end up in the same emitted block.
        ContextStatics statics = new ContextStatics();
        statics.handler = new CompilerHandler();
        Context cx = new Context(statics);

        DoABC first = abcs.get(0);
        String blockName = keepFirstName ? first.name : name;
        ActionBlockEmitter emitter = new ActionBlockEmitter(cx, blockName, new StringPrintWriter(), new StringPrintWriter(),
            false, false, false, debug);
        cx.setEmitter(emitter);
        CodeGenerator generator = new CodeGenerator(emitter);
        for (DoABC doABC : abcs)
        {
            // Blocks are evaluated in list order, so the merged block keeps the order in which
            // their definitions are initialized.
            inPackages((BinaryProgramNode) new AbcParser(cx, doABC.abc).parseAbc()).evaluate(cx, generator);
        }
        ByteList bytes = new ByteList();
        emitter.emit(bytes);

        // The first DoABC is reused as the merged block, so it keeps its place in the caller's
        // list.
        first.abc = bytes.toByteArray(true);
        first.name = blockName;
        // This removes the other blocks from the caller's list, so the list must support removal.
        abcs.subList(1, abcs.size()).clear();
    }

    /**
     * A block read back holds its top-level definitions without package blocks, one qualified
     * name per definition; each run of definitions of one package is put back inside a package
     * block, as in source, so the code generator writes them into their package.
     */
    private static ProgramNode inPackages(BinaryProgramNode program)
    {
        ObjectList<QName> names = program.toplevelDefinitions;
        StatementListNode statements = new StatementListNode();
        PackageDefinitionNode open = null;
        String openName = "";
        for (int i = 0; i < names.size(); i++)
        {
            // Name i must belong to statement i: the definitions and the statements have to line
            // up one to one, in the same order.
            String pkg = names.get(i).ns.name;
            if (open != null && !pkg.equals(openName))
            {
                // The open package node is added a second time to close it. Example: names a.A,
                // a.B, b.C, D give [pkg a, A, B, pkg a, pkg b, C, pkg b, D].
                statements.items.add(open);
                open = null;
            }
            // A name in the empty package, or one that is not a dotted identifier, gets no package
            // block and stays at top level.
            if (open == null && pkg.length() > 0 && pkg.matches("[\\w$]+(\\.[\\w$]+)*"))
            {
                open = new PackageDefinitionNode();
                for (String part : pkg.split("\\."))
                {
                    open.name.id.list.add(new IdentifierNode(part, -1));
                }
                openName = pkg;
                statements.items.add(open);
            }
            statements.items.add(program.statements.items.get(i));
        }
        if (open != null)
        {
            statements.items.add(open);
        }
        program.statements = statements;
        return program;
    }
}
