package adobe.abc.authoring;

import flash.swf.tags.DoABC;

import java.util.List;

import macromedia.abc.AbcParser;
import macromedia.asc.embedding.CompilerHandler;
import macromedia.asc.embedding.avmplus.ActionBlockEmitter;
import macromedia.asc.semantics.CodeGenerator;
import macromedia.asc.util.ByteList;
import macromedia.asc.util.Context;
import macromedia.asc.util.ContextStatics;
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
        if (abcs.size() < 2)
        {
            return;
        }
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
            new AbcParser(cx, doABC.abc).parseAbc().evaluate(cx, generator);
        }
        ByteList bytes = new ByteList();
        emitter.emit(bytes);

        first.abc = bytes.toByteArray(true);
        first.name = blockName;
        abcs.subList(1, abcs.size()).clear();
    }
}
