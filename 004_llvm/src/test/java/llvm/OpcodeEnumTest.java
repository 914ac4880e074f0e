/*
 * Builds one instruction from each opcode group (add, trunc, icmp and alloca) and then a void
 * return. It checks that each maps to its own enum constant, through the matching subclass's
 * getOpcodeEnum or, for alloca, through swigToEnum on the numeric opcode. assertSame works here
 * because each enum constant is a single instance.
 */
package llvm;

import static org.junit.jupiter.api.Assertions.assertSame;

import llvm.Module;
import org.junit.jupiter.api.Test;

/** The opcode enums of the first opcode of each group (which the *Begin constants share). */
class OpcodeEnumTest {

  @Test
  void firstOpcodeOfEachGroupMapsToItsOwnConstant() {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("ops"), ctx);
    IntegerType i32 = Type.getInt32Ty(ctx);
    Function f = Functions.create(m, "f", Type.getVoidTy(ctx), i32, i32);
    Argument_vector args = LLVM.toVector(f.getArgumentList());
    BasicBlock entry = BasicBlock.Create(ctx, new Twine("entry"), f);
    JNIIRBuilder b = new JNIIRBuilder(entry);
    b.CreateAdd(args.get(0), args.get(1));
    b.CreateTrunc(args.get(0), Type.getInt8Ty(ctx));
    b.CreateICmpEQ(args.get(0), args.get(1));
    b.CreateAlloca(i32);
    b.CreateRetVoid();

    Instruction_vector insts = LLVM.toVector(entry.getInstList());
    assertSame(Instruction.BinaryOps.Add, BinaryOperator.dyn_cast(insts.get(0)).getOpcodeEnum());
    // trunc is narrowed through UnaryInstruction before CastInst.dyn_cast reads its cast opcode.
    assertSame(Instruction.CastOps.Trunc, CastInst.dyn_cast(UnaryInstruction.dyn_cast(insts.get(1))).getOpcodeEnum());
    assertSame(Instruction.OtherOps.ICmp, CmpInst.dyn_cast(insts.get(2)).getOpcodeEnum());
    // alloca's numeric opcode comes back as a long and is narrowed to int for swigToEnum.
    assertSame(Instruction.MemoryOps.Alloca, Instruction.MemoryOps.swigToEnum((int) insts.get(3).getOpcode()));
    b.delete();
    m.delete();
    ctx.delete();
  }
}
