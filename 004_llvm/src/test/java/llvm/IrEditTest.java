/*
 * Two tests build small functions with Functions.create and JNIIRBuilder in a fresh LLVMContext
 * and Module, then walk the IR. They reach functions, blocks, instructions, arguments and uses
 * through LLVM.toVector and edit it: they replace uses, clone, move and erase instructions, and
 * erase a block. Each test ends by asking the verifier, which returns false for a well-formed
 * function, then deletes the builder, the module and last the context the module was made in.
 */
package llvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import llvm.Module;
import org.junit.jupiter.api.Test;

/** Job 2: walk a module's functions, blocks and instructions, inspect them and edit the IR. */
class IrEditTest {

  @Test
  void walksInspectsAndEditsAFunction() {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("job2"), ctx);
    IntegerType i32 = Type.getInt32Ty(ctx);
    // Return type first, then parameter types: f takes two i32 arguments, read back below as args
    // 0 and 1, and returns i32.
    Function f = Functions.create(m, "f", i32, i32, i32);
    Argument_vector args = LLVM.toVector(f.getArgumentList());
    args.get(0).setName(new Twine("a"));
    args.get(1).setName(new Twine("b"));
    JNIIRBuilder b = new JNIIRBuilder(BasicBlock.Create(ctx, new Twine("entry"), f));
    // Builds %sum = add a, b, then %prod = mul %sum, b, then ret %prod, so the entry block holds
    // exactly the three instructions counted below.
    b.CreateRet(b.CreateMul(b.CreateAdd(args.get(0), args.get(1), new Twine("sum")), args.get(1), new Twine("prod")));

    Function_vector functions = LLVM.toVector(m.getFunctionList());
    assertEquals(1, functions.size());
    assertEquals("f", functions.get(0).getNameStr());
    BasicBlock_vector blocks = LLVM.toVector(functions.get(0).getBasicBlockList());
    assertEquals(1, blocks.size());
    BasicBlock entry = blocks.get(0);
    Instruction_vector insts = LLVM.toVector(entry.getInstList());
    assertEquals(3, insts.size());
    // The instruction list keeps insertion order: add, mul, ret.
    Instruction add = insts.get(0), mul = insts.get(1), ret = insts.get(2);

    assertEquals("sum", add.getName().str());
    assertEquals(Type.TypeID.IntegerTyID, add.getType().getTypeID());
    assertEquals(2, mul.getNumOperands());
    assertEquals("sum", mul.getOperandValue(0).getNameStr());
    assertEquals("b", mul.getOperandValue(1).getNameStr());
    // dyn_cast gives the subclass view, or null when the instruction is not of that kind, as ret
    // shows two lines down.
    assertEquals(Instruction.BinaryOps.Mul, BinaryOperator.dyn_cast(mul).getOpcodeEnum());
    assertTrue(BinaryOperator.classof(add));
    assertNull(BinaryOperator.dyn_cast(ret));
    assertTrue(ReturnInst.classof(ret));
    // getOpcode returns a plain number, so the terminator enum is compared through swigValue.
    assertEquals(Instruction.TermOps.Ret.swigValue(), ret.getOpcode());
    assertEquals(Instruction.TermOps.Ret.swigValue(), entry.getTerminator().getOpcode());
    assertEquals("entry", ret.getParent().getNameStr());

    // return the sum instead of the product, then drop the product
    mul.replaceAllUsesWith(add);
    // After the replacement, ret's only operand is %sum, so %prod has no users left and is checked
    // to be unused before it is erased.
    assertTrue(mul.use_empty());
    mul.eraseFromParent();
    assertEquals(2, LLVM.toVector(entry.getInstList()).size());
    assertEquals("sum", ret.getOperandValue(0).getNameStr());
    // Under ReturnStatusAction verifyFunction returns true when it finds a problem, so false here
    // means the edited function is well-formed.
    assertFalse(LLVM.verifyFunction(f, VerifierFailureAction.ReturnStatusAction));
    b.delete();
    m.delete();
    ctx.delete();
  }

  /** Uses and successors walked; replaceUsesOfWith, clone, moveBefore and erasing a block. */
  @Test
  void walksUsesAndSuccessorsAndEditsBlocks() {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("edit"), ctx);
    IntegerType i32 = Type.getInt32Ty(ctx);
    Function g = Functions.create(m, "g", i32, i32, i32);
    Argument_vector args = LLVM.toVector(g.getArgumentList());
    Argument a = args.get(0), bArg = args.get(1);
    a.setName(new Twine("a"));
    bArg.setName(new Twine("b"));
    BasicBlock entry = BasicBlock.Create(ctx, new Twine("entry"), g);
    BasicBlock zero = BasicBlock.Create(ctx, new Twine("zero"), g);
    BasicBlock rest = BasicBlock.Create(ctx, new Twine("rest"), g);
    JNIIRBuilder b = new JNIIRBuilder(entry);
    // CreateAdd hands back a Value; narrowing it through User to Instruction makes clone,
    // moveBefore and the use walk available.
    Instruction s = Instruction.dyn_cast(User.dyn_cast(b.CreateAdd(a, bArg, new Twine("s"))));
    // entry branches to zero when %s equals 0 and to rest otherwise; zero then falls through to
    // rest with an unconditional branch.
    b.CreateCondBr(b.CreateICmpEQ(s, ConstantInt.get(i32, java.math.BigInteger.ZERO), new Twine("c")), zero, rest);
    b.SetInsertPoint(zero);
    b.CreateBr(rest);
    b.SetInsertPoint(rest);
    Instruction p = Instruction.dyn_cast(User.dyn_cast(b.CreateMul(s, s, new Twine("p"))));
    Instruction ret = b.CreateRet(p);

    // successors of each block, and the users of %s along its use list (newest first)
    assertEquals("zero rest|rest|", successors(entry) + "|" + successors(zero) + "|" + successors(rest));
    // Three uses: the compare %c and both operands of %p.
    assertEquals(3, s.getNumUses());
    assertEquals("p", s.use_back().getNameStr());
    StringBuilder users = new StringBuilder();
    // Starting at the use in p's operand 1 and following getNext yields p's operand 1, then p's
    // operand 0, then the compare c, which gives "p p c ".
    for (Use u = p.getOperandUse(1); u != null; u = u.getNext())
      users.append(u.getUser().getNameStr()).append(' ');
    assertEquals("p p c ", users.toString());
    Use_vector ops = LLVM.toVector(p.op_begin(), p.op_end());
    assertEquals(2, ops.size());
    assertEquals("s", ops.get(1).get().getNameStr());

    // %p = mul %a, %a; a clone of %s before the return, then %p moved after it; the zero block erased
    p.replaceUsesOfWith(s, a);
    assertEquals(1, s.getNumUses());
    assertEquals("a", p.getOperandValue(1).getNameStr());
    Instruction s2 = s.clone();
    s2.setName(new Twine("s2"));
    s2.insertBefore(ret);
    // The clone is in no block until insertBefore places it before ret, which makes rest read p,
    // s2, ret; moving p before ret then gives s2, p, ret.
    p.moveBefore(ret);
    Instruction_vector insts = LLVM.toVector(rest.getInstList());
    assertEquals("s2 p", insts.get(0).getNameStr() + " " + insts.get(1).getNameStr());
    // entry's successor 0 was zero; pointing it at rest first leaves no branch to zero, the
    // block's only predecessor, before zero is erased.
    entry.getTerminator().setSuccessor(0, rest);
    zero.eraseFromParent();
    assertEquals(2, LLVM.toVector(g.getBasicBlockList()).size());
    assertEquals("rest rest", successors(entry));
    assertFalse(LLVM.verifyFunction(g, VerifierFailureAction.ReturnStatusAction));
    b.delete();
    m.delete();
    ctx.delete();
  }

  /**
   * Names the successors of a block's terminator in index order, separated by single spaces; a
   * block ending in ret gives the empty string. The index is a long to match getNumSuccessors.
   */
  private static String successors(BasicBlock block) {
    TerminatorInst t = block.getTerminator();
    StringBuilder names = new StringBuilder();
    for (long k = 0; k < t.getNumSuccessors(); k++)
      names.append(k > 0 ? " " : "").append(t.getSuccessor(k).getNameStr());
    return names.toString();
  }
}
