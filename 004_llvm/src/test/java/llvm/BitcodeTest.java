/*
 * Round-trips a module through bitcode: a one-function module is written to a temporary file, read
 * back into a buffer and parsed, and its function, names and opcode are checked. The failure paths
 * follow, for text input and a missing file, with and without an error string. Last, the same file
 * is opened through a module provider.
 */
package llvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import llvm.Module;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 6: write a module as bitcode, read the file into a MemoryBuffer and parse it back. */
class BitcodeTest {

  @Test
  void writesAndReadsBackBitcode(@TempDir Path dir) throws Exception {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("job6"), ctx);
    IntegerType i32 = Type.getInt32Ty(ctx);
    Function twice = Functions.create(m, "twice", i32, i32);
    Argument x = LLVM.toVector(twice.getArgumentList()).get(0);
    JNIIRBuilder b = new JNIIRBuilder(BasicBlock.Create(ctx, new Twine("entry"), twice));
    b.CreateRet(b.CreateAdd(x, x, new Twine("y")));

    Path bc = dir.resolve("job6.bc");
    raw_fd_ostream os = new raw_fd_ostream(bc.toString(), null, raw_fd_ostream.F_Binary);
    LLVM.WriteBitcodeToFile(m, os);
    // Closing flushes the stream, so the buffer read next holds every byte and its size matches
    // the file's.
    os.close();
    MemoryBuffer buf = MemoryBuffer.getFile(new StringRef(bc.toString()));
    assertEquals(Files.size(bc), buf.getBufferSize());
    Module back = LLVM.ParseBitcodeFile(buf, ctx);
    // The parsed module's identifier equals the path the buffer was read from.
    assertEquals(bc.toString(), back.getModuleIdentifier());
    Function read = back.getFunction(new StringRef("twice"));
    assertNotNull(read);
    Instruction first = LLVM.toVector(read.getEntryBlock().getInstList()).get(0);
    assertEquals("y", first.getNameStr());
    assertEquals(Instruction.BinaryOps.Add, BinaryOperator.dyn_cast(first).getOpcodeEnum());
    buf.delete();
    back.delete();

    // a file that is not bitcode parses to null; a missing file gives no buffer; the forms with a
    // std::string (a raw_string_ostream's own) give LLVM's message
    Path text = Files.writeString(dir.resolve("job6.ll"), "define i32 @f() {\n  ret i32 0\n}\n");
    MemoryBuffer notBitcode = MemoryBuffer.getFile(new StringRef(text.toString()));
    assertNull(LLVM.ParseBitcodeFile(notBitcode, ctx));
    // holder only supplies a std::string; err is passed to each later call that can fail, and each
    // message read back replaces the previous one.
    raw_string_ostream holder = new raw_string_ostream(null);
    SWIGTYPE_p_std__string err = holder.str();
    assertNull(LLVM.ParseBitcodeFile(notBitcode, ctx, err));
    assertTrue(text(err).contains("bitcode"), text(err));
    notBitcode.delete();
    assertNull(MemoryBuffer.getFile(new StringRef(dir.resolve("missing.bc").toString())));
    assertNull(MemoryBuffer.getFile(new StringRef(dir.resolve("missing.bc").toString()), err));
    assertEquals("No such file or directory", text(err));

    ModuleProvider mp = LLVM.getBitcodeModuleProvider(MemoryBuffer.getFile(new StringRef(bc.toString())), ctx, err);
    assertNotNull(mp.getModule().getFunction(new StringRef("twice")));
    holder.delete();
    b.delete();
    m.delete();
    ctx.delete();
  }

  /** The text of a std::string, read as a StringRef. */
  static String text(SWIGTYPE_p_std__string s) {
    // The string's native address goes straight into a StringRef wrapper, whose str() returns the
    // text as a Java String.
    return new StringRef(SWIGTYPE_p_std__string.getCPtr(s), false).str();
  }
}
