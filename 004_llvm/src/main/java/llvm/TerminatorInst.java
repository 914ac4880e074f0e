package llvm;

/**
 * Java wrapper over a native terminator instruction, the base of the instructions that end a
 * basic block; it keeps its own native pointer next to the upcast one held by Instruction.
 */
public class TerminatorInst extends Instruction {
  private long swigCPtr;

  /**
   * The unconverted pointer is kept here for the successor calls; the base class only gets the
   * upcast one.
   */
  protected TerminatorInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGTerminatorInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TerminatorInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native delete and the pointer is zeroed, so a second call
   * frees nothing; the base delete always runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_TerminatorInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getNumSuccessors() {
    return llvmJNI.TerminatorInst_getNumSuccessors(swigCPtr, this);
  }

  /**
   * The block is not owned, so deleting the returned wrapper never frees it.
   */
  public BasicBlock getSuccessor(long idx) {
    long cPtr = llvmJNI.TerminatorInst_getSuccessor(swigCPtr, this, idx);
    // A zero native pointer becomes null, not an empty wrapper.
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public void setSuccessor(long idx, BasicBlock B) {
    llvmJNI.TerminatorInst_setSuccessor(swigCPtr, this, idx, BasicBlock.getCPtr(B), B);
  }

}
