package llvm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import llvm.Module;
import org.junit.jupiter.api.Test;

/** Job 7: verifyModule/verifyFunction with the failure actions that return to the caller. */
class VerifierTest {

  @Test
  void reportsABrokenFunctionUntilItIsMended() {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("job7"), ctx);
    IntegerType i32 = Type.getInt32Ty(ctx);
    // "bad" has a block without a terminator
    Function bad = Functions.create(m, "bad", i32, i32);
    Argument x = LLVM.toVector(bad.getArgumentList()).get(0);
    JNIIRBuilder b = new JNIIRBuilder(BasicBlock.Create(ctx, new Twine("entry"), bad));
    Value y = b.CreateMul(x, x, new Twine("y"));

    assertTrue(LLVM.verifyFunction(bad, VerifierFailureAction.ReturnStatusAction));
    assertTrue(LLVM.verifyFunction(bad, VerifierFailureAction.PrintMessageAction));
    assertTrue(LLVM.verifyModule(m, VerifierFailureAction.ReturnStatusAction));
    assertTrue(LLVM.verifyModule(m, VerifierFailureAction.PrintMessageAction));

    b.CreateRet(y);
    assertFalse(LLVM.verifyFunction(bad, VerifierFailureAction.ReturnStatusAction));
    assertFalse(LLVM.verifyModule(m, VerifierFailureAction.PrintMessageAction));
    assertFalse(LLVM.verifyModule(m));
    b.delete();
    m.delete();
    ctx.delete();
  }
}
