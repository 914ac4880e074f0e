package llvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import llvm.Module;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 1: build IR with types, functions, blocks and JNIIRBuilder, then print the module. */
class IrBuildTest {

  @Test
  void buildsFunctionsAndPrintsTheModule(@TempDir Path dir) throws Exception {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("job1"), ctx);
    IntegerType i32 = Type.getInt32Ty(ctx);
    Type_vector two = new Type_vector();
    two.add(i32);
    two.add(i32);
    Function add = Function.Create(FunctionType.get(i32, two, false), GlobalValue.LinkageTypes.ExternalLinkage, new Twine("add"), m);
    Argument_vector args = LLVM.toVector(add.getArgumentList());
    args.get(0).setName(new Twine("a"));
    args.get(1).setName(new Twine("b"));
    JNIIRBuilder b = new JNIIRBuilder(BasicBlock.Create(ctx, new Twine("entry"), add));
    b.CreateRet(b.CreateAdd(args.get(0), args.get(1), new Twine("sum")));

    // i32 @pick(i32 %n): a { i32, [4 x i32] } on the stack, GEPs, store/load, call, compare, branch
    Type_vector fields = new Type_vector();
    fields.add(i32);
    fields.add(ArrayType.get(i32, BigInteger.valueOf(4)));
    StructType pair = StructType.get(ctx, fields, false);
    Function pick = Functions.create(m, "pick", i32, i32);
    Argument n = LLVM.toVector(pick.getArgumentList()).get(0);
    n.setName(new Twine("n"));
    BasicBlock entry = BasicBlock.Create(ctx, new Twine("entry"), pick);
    BasicBlock big = BasicBlock.Create(ctx, new Twine("big"), pick);
    BasicBlock small = BasicBlock.Create(ctx, new Twine("small"), pick);
    b.SetInsertPoint(entry);
    AllocaInst slot = b.CreateAlloca(pair, null, new Twine("slot"));
    Value first = b.CreateStructGEP(slot, 0, new Twine("first"));
    Value third = b.CreateConstGEP2_32(b.CreateStructGEP(slot, 1, new Twine("arr")), 0, 2, new Twine("third"));
    b.CreateStore(n, first);
    b.CreateStore(n, third);
    Value s = b.CreateCall2(add, b.CreateLoad(first, new Twine("x")), b.CreateLoad(third, new Twine("y")), new Twine("s"));
    b.CreateCondBr(b.CreateICmpSGT(s, n, new Twine("gt")), big, small);
    b.SetInsertPoint(big);
    b.CreateRet(b.CreateMul(s, n, new Twine("p")));
    b.SetInsertPoint(small);
    b.CreateRet(b.CreateSub(s, n, new Twine("d")));
    assertEquals(PointerType.getUnqual(i32).getDescription(), first.getType().getDescription());
    assertFalse(LLVM.verifyModule(m, VerifierFailureAction.ReturnStatusAction));

    Path ll = dir.resolve("job1.ll");
    raw_fd_ostream os = new raw_fd_ostream(ll.toString(), null);
    m.print(os, null);
    os.close();
    os.delete();
    String text = Files.readString(ll);
    for (String line : new String[] {
        "define i32 @add(i32 %a, i32 %b)", "%sum = add i32 %a, %b", "ret i32 %sum",
        "%slot = alloca { i32, [4 x i32] }",
        "%first = getelementptr inbounds { i32, [4 x i32] }, { i32, [4 x i32] }* %slot, i32 0, i32 0",
        "%third = getelementptr [4 x i32], [4 x i32]* %arr, i32 0, i32 2",
        "store i32 %n, i32* %first", "%y = load i32, i32* %third", "%s = call i32 @add(i32 %x, i32 %y)",
        "%gt = icmp sgt i32 %s, %n", "br i1 %gt, label %big, label %small", "%p = mul i32 %s, %n", "%d = sub i32 %s, %n" })
      assertTrue(text.contains(line), line + " in\n" + text);

    Path copy = dir.resolve("copy.ll");
    LLVM.WriteModuleToFile(copy.toString(), m);
    assertEquals(text, Files.readString(copy));
    m.dump();
    b.delete();
    m.delete();
    ctx.delete();
  }
}
