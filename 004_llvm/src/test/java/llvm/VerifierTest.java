/*
 * Builds a function "bad" whose entry block holds only a mul and no terminator. It checks that
 * verifyFunction and verifyModule report failure by returning true under both actions that return
 * to the caller, and captures the message text. It then adds the missing return and checks that
 * every form now reports success.
 */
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
    // PrintMessageAction prints the problem and still returns true to the caller.
    assertTrue(LLVM.verifyFunction(bad, VerifierFailureAction.PrintMessageAction));
    assertTrue(LLVM.verifyModule(m, VerifierFailureAction.ReturnStatusAction));
    assertTrue(LLVM.verifyModule(m, VerifierFailureAction.PrintMessageAction));
    raw_string_ostream holder = new raw_string_ostream(null);
    // The third argument receives the verifier's message in the std::string that holder.str()
    // hands out.
    assertTrue(LLVM.verifyModule(m, VerifierFailureAction.ReturnStatusAction, holder.str()));
    // the message, in the std::string the stream made, read as a StringRef
    String message = new StringRef(SWIGTYPE_p_std__string.getCPtr(holder.str()), false).str();
    // The whole message is passed as the assertion's failure text, so a mismatch shows what the
    // verifier said.
    assertTrue(message.startsWith("Basic Block in function 'bad' does not have terminator!"), message);
    holder.delete();

    // The builder still appends to the end of entry, so ret y becomes the block's terminator.
    b.CreateRet(y);
    assertFalse(LLVM.verifyFunction(bad, VerifierFailureAction.ReturnStatusAction));
    assertFalse(LLVM.verifyModule(m, VerifierFailureAction.PrintMessageAction));
    // The form without a failure action also returns false for the mended module.
    assertFalse(LLVM.verifyModule(m));
    b.delete();
    m.delete();
    ctx.delete();
  }
}
