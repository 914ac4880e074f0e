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
    Function f = Functions.create(m, "f", i32, i32, i32);
    Argument_vector args = LLVM.toVector(f.getArgumentList());
    args.get(0).setName(new Twine("a"));
    args.get(1).setName(new Twine("b"));
    JNIIRBuilder b = new JNIIRBuilder(BasicBlock.Create(ctx, new Twine("entry"), f));
    b.CreateRet(b.CreateMul(b.CreateAdd(args.get(0), args.get(1), new Twine("sum")), args.get(1), new Twine("prod")));

    Function_vector functions = LLVM.toVector(m.getFunctionList());
    assertEquals(1, functions.size());
    assertEquals("f", functions.get(0).getNameStr());
    BasicBlock_vector blocks = LLVM.toVector(functions.get(0).getBasicBlockList());
    assertEquals(1, blocks.size());
    BasicBlock entry = blocks.get(0);
    Instruction_vector insts = LLVM.toVector(entry.getInstList());
    assertEquals(3, insts.size());
    Instruction add = insts.get(0), mul = insts.get(1), ret = insts.get(2);

    assertEquals("sum", add.getName().str());
    assertEquals(Type.TypeID.IntegerTyID, add.getType().getTypeID());
    assertEquals(2, mul.getNumOperands());
    assertEquals("sum", mul.getOperandValue(0).getNameStr());
    assertEquals("b", mul.getOperandValue(1).getNameStr());
    assertEquals(Instruction.BinaryOps.Mul, BinaryOperator.dyn_cast(mul).getOpcodeEnum());
    assertTrue(BinaryOperator.classof(add));
    assertNull(BinaryOperator.dyn_cast(ret));
    assertTrue(ReturnInst.classof(ret));
    assertEquals(Instruction.TermOps.Ret.swigValue(), ret.getOpcode());
    assertEquals(Instruction.TermOps.Ret.swigValue(), entry.getTerminator().getOpcode());
    assertEquals("entry", ret.getParent().getNameStr());

    // return the sum instead of the product, then drop the product
    mul.replaceAllUsesWith(add);
    assertTrue(mul.use_empty());
    mul.eraseFromParent();
    assertEquals(2, LLVM.toVector(entry.getInstList()).size());
    assertEquals("sum", ret.getOperandValue(0).getNameStr());
    assertFalse(LLVM.verifyFunction(f, VerifierFailureAction.ReturnStatusAction));
    b.delete();
    m.delete();
    ctx.delete();
  }
}
