/*
 * Builds IR through the builder wrapper and checks the printed text. The first test makes add(a,
 * b) and a pick function that stores its argument into a stack struct through GEPs, calls add and
 * branches on a compare. The second makes a phi-based factorial loop and a switch-driven function
 * with a select, casts, a global counter, a global string and a call to puts. Each module must
 * pass the verifier, and expected lines are matched as substrings of the written file.
 */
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
    // getArgumentList is a native list; toVector turns it into an indexable vector so each
    // argument can be named.
    Argument_vector args = LLVM.toVector(add.getArgumentList());
    args.get(0).setName(new Twine("a"));
    args.get(1).setName(new Twine("b"));
    // The builder appends to the end of the new entry block, so the add lands before the ret that
    // uses it.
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
    // A null array size allocates one struct.
    AllocaInst slot = b.CreateAlloca(pair, null, new Twine("slot"));
    Value first = b.CreateStructGEP(slot, 0, new Twine("first"));
    // Field 1 is the array; indices 0 and 2 then step into it to its third element.
    Value third = b.CreateConstGEP2_32(b.CreateStructGEP(slot, 1, new Twine("arr")), 0, 2, new Twine("third"));
    b.CreateStore(n, first);
    b.CreateStore(n, third);
    Value s = b.CreateCall2(add, b.CreateLoad(first, new Twine("x")), b.CreateLoad(third, new Twine("y")), new Twine("s"));
    // s > n (signed) goes to big, which returns s * n; otherwise small returns s - n.
    b.CreateCondBr(b.CreateICmpSGT(s, n, new Twine("gt")), big, small);
    b.SetInsertPoint(big);
    b.CreateRet(b.CreateMul(s, n, new Twine("p")));
    b.SetInsertPoint(small);
    b.CreateRet(b.CreateSub(s, n, new Twine("d")));
    assertEquals(PointerType.getUnqual(i32).getDescription(), first.getType().getDescription());
    // With ReturnStatusAction, verifyModule returns true for a broken module instead of stopping
    // the process, so false means valid.
    assertFalse(LLVM.verifyModule(m, VerifierFailureAction.ReturnStatusAction));

    Path ll = dir.resolve("job1.ll");
    // Text stream for the .ll file; it is closed so the contents are on disk before reading, then
    // its wrapper is deleted.
    raw_fd_ostream os = new raw_fd_ostream(ll.toString(), null);
    m.print(os, null);
    os.close();
    os.delete();
    String text = Files.readString(ll);
    // Each expected line is matched as a substring; the failure message prints the whole module
    // text.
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
    // WriteModuleToFile must produce exactly the same text as print.
    assertEquals(text, Files.readString(copy));
    m.dump();
    b.delete();
    m.delete();
    ctx.delete();
  }

  /** A phi loop, a switch, a select, casts, globals and a call to a function got by name, through the proxies. */
  @Test
  void buildsLoopsSwitchesCastsGlobalsAndCalls(@TempDir Path dir) throws Exception {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("loops"), ctx);
    IntegerType i32 = Type.getInt32Ty(ctx);
    ConstantInt one = ConstantInt.get(i32, BigInteger.ONE);

    // fact(n): i and acc in a phi loop from 1 until i > n
    Function fact = Functions.create(m, "fact", i32, i32);
    Argument n = LLVM.toVector(fact.getArgumentList()).get(0);
    n.setName(new Twine("n"));
    BasicBlock entry = BasicBlock.Create(ctx, new Twine("entry"), fact);
    BasicBlock loop = BasicBlock.Create(ctx, new Twine("loop"), fact);
    BasicBlock exit = BasicBlock.Create(ctx, new Twine("exit"), fact);
    JNIIRBuilder b = new JNIIRBuilder(entry);
    b.CreateBr(loop);
    b.SetInsertPoint(loop);
    // The phis are created first so they head the loop block; their incoming values are added once
    // i.next and acc.next exist. For n = 3, acc.next is 1, 2, then 6, and i.next reaches 4 > 3, so
    // fact returns 6; any n below 2 leaves after one pass with 1.
    PHINode i = b.CreatePHI(i32, new Twine("i"));
    PHINode acc = b.CreatePHI(i32, new Twine("acc"));
    Value accNext = b.CreateMul(acc, i, new Twine("acc.next"));
    Value iNext = b.CreateAdd(i, one, new Twine("i.next"));
    i.addIncoming(one, entry);
    i.addIncoming(iNext, loop);
    acc.addIncoming(one, entry);
    acc.addIncoming(accNext, loop);
    b.CreateCondBr(b.CreateICmpSGT(iNext, n, new Twine("done")), exit, loop);
    b.SetInsertPoint(exit);
    b.CreateRet(accNext);

    // pick(x): a switch over three cases into a phi, a select, a chain of casts, a global counter,
    // a global string and a call to puts got by name
    GlobalVariable counter = GlobalVariable.Create(m, i32, false, GlobalValue.LinkageTypes.ExternalLinkage,
        ConstantInt.get(i32, BigInteger.ZERO), "counter");
    Type_vector ptr = new Type_vector();
    ptr.add(Type.getInt8PtrTy(ctx));
    // getOrInsertFunction declares puts(i8*) returning i32, and the result is used as the callee
    // without a Function wrapper.
    Constant puts = m.getOrInsertFunction(new StringRef("puts"), FunctionType.get(i32, ptr, false));
    Function pick = Functions.create(m, "pick", i32, i32);
    Argument x = LLVM.toVector(pick.getArgumentList()).get(0);
    x.setName(new Twine("x"));
    BasicBlock start = BasicBlock.Create(ctx, new Twine("start"), pick);
    BasicBlock join = BasicBlock.Create(ctx, new Twine("join"), pick);
    b.SetInsertPoint(start);
    // join is the default target; 3 only reserves room, since the cases are added in the loop.
    SwitchInst sw = b.CreateSwitch(x, join, 3);
    b.SetInsertPoint(join);
    PHINode r = b.CreatePHI(i32, new Twine("r"));
    // The default edge from start gives r = 0.
    r.addIncoming(ConstantInt.get(i32, BigInteger.ZERO), start);
    for (int k = 0; k < 3; k++) {
      // Each case block goes just before join; case k branches to join with 10 * (k + 1), so
      // inputs 0, 1, 2 give 10, 20, 30.
      BasicBlock c = BasicBlock.Create(ctx, new Twine("case" + k), pick, join);
      sw.addCase(ConstantInt.get(i32, BigInteger.valueOf(k)), c);
      b.SetInsertPoint(c);
      b.CreateBr(join);
      r.addIncoming(ConstantInt.get(i32, BigInteger.valueOf(10 * (k + 1))), c);
    }
    // The loop left the insertion point in the last case block, so it returns to join, after the
    // phi.
    b.SetInsertPoint(join);
    Value neg = b.CreateICmpSLT(x, ConstantInt.get(i32, BigInteger.ZERO), new Twine("neg"));
    // Negative x picks -1, else r; the sign-extend, to-double and back casts leave these small
    // values unchanged.
    Value sel = b.CreateSelect(neg, ConstantInt.get(i32, BigInteger.valueOf(-1), true), r, new Twine("sel"));
    Value wide = b.CreateSExt(sel, Type.getInt64Ty(ctx), new Twine("wide"));
    Value back = b.CreateFPToSI(b.CreateSIToFP(wide, Type.getDoubleTy(ctx), new Twine("f")), i32, new Twine("back"));
    // counter += zext(neg), so the global counts calls with a negative argument.
    b.CreateStore(b.CreateAdd(b.CreateLoad(counter, new Twine("c")), b.CreateZExt(neg, i32, new Twine("z")), new Twine("c1")), counter);
    // The string "hi" becomes the internal constant @msg of 3 bytes with its null, passed to puts
    // as a pointer to its first byte.
    b.CreateCall(puts, b.CreateGlobalStringPtr("hi", new Twine("msg")), new Twine("len"));
    b.CreateRet(back);
    assertFalse(LLVM.verifyModule(m, VerifierFailureAction.ReturnStatusAction));

    Path ll = dir.resolve("loops.ll");
    LLVM.WriteModuleToFile(ll.toString(), m);
    String text = Files.readString(ll);
    for (String line : new String[] {
        "@counter = global i32 0", "@msg = internal constant [3 x i8] c\"hi\\00\"",
        "%i = phi i32 [ 1, %entry ], [ %i.next, %loop ]", "%acc = phi i32 [ 1, %entry ], [ %acc.next, %loop ]",
        "%acc.next = mul i32 %acc, %i", "%done = icmp sgt i32 %i.next, %n", "br i1 %done, label %exit, label %loop",
        "switch i32 %x, label %join [\n    i32 0, label %case0\n    i32 1, label %case1\n    i32 2, label %case2\n  ]",
        "%r = phi i32 [ 0, %start ], [ 10, %case0 ], [ 20, %case1 ], [ 30, %case2 ]",
        "%sel = select i1 %neg, i32 -1, i32 %r", "%wide = sext i32 %sel to i64", "%f = sitofp i64 %wide to double",
        "%back = fptosi double %f to i32", "%z = zext i1 %neg to i32", "store i32 %c1, i32* @counter",
        "%len = call i32 @puts(i8* getelementptr inbounds ([3 x i8], [3 x i8]* @msg, i32 0, i32 0))",
        "declare i32 @puts(i8*)" })
      assertTrue(text.contains(line), line + " in\n" + text);
    // Looking fact up by name finds a function with the same name.
    assertEquals(fact.getNameStr(), m.getFunction(new StringRef("fact")).getNameStr());
    b.delete();
    m.delete();
    ctx.delete();
  }
}
