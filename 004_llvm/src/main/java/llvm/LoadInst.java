/*
 * Java handle for a native load instruction, created by Create before an existing instruction or
 * at the end of a block, then queried or adjusted for volatility, alignment and its pointer
 * operand. Created and cast handles do not own the native load, and any zero address from native
 * code is returned as null.
 */
package llvm;

public class LoadInst extends UnaryInstruction {
  private long swigCPtr;

  protected LoadInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGLoadInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  protected static long getCPtr(LoadInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_LoadInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static LoadInst Create(Value Ptr, String NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.LoadInst_Create__SWIG_0(Value.getCPtr(Ptr), Ptr, NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new LoadInst(cPtr, false);
  }

  public static LoadInst Create(Value Ptr, String NameStr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.LoadInst_Create__SWIG_1(Value.getCPtr(Ptr), Ptr, NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new LoadInst(cPtr, false);
  }

  public boolean isVolatile() {
    return llvmJNI.LoadInst_isVolatile(swigCPtr, this);
  }

  public void setVolatile(boolean V) {
    llvmJNI.LoadInst_setVolatile(swigCPtr, this, V);
  }

  public long getAlignment() {
    return llvmJNI.LoadInst_getAlignment(swigCPtr, this);
  }

  /**
   * Align is passed through unchanged; getAlignment reads back whatever value native code stored.
   */
  public void setAlignment(long Align) {
    llvmJNI.LoadInst_setAlignment(swigCPtr, this, Align);
  }

  public Value getPointerOperand() {
    long cPtr = llvmJNI.LoadInst_getPointerOperand__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Static because the index takes no instruction and so is the same for every load; use it with
   * the operand accessors to locate the pointer.
   */
  public static long getPointerOperandIndex() {
    return llvmJNI.LoadInst_getPointerOperandIndex();
  }

  /**
   * Reports the address space of the pointer being loaded from, as computed by native code.
   */
  public long getPointerAddressSpace() {
    return llvmJNI.LoadInst_getPointerAddressSpace(swigCPtr, this);
  }

  public static boolean classof(LoadInst arg0) {
    return llvmJNI.LoadInst_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.LoadInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.LoadInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Returns null unless Val is a load at the native level.
   */
  public static LoadInst dyn_cast(UnaryInstruction Val) {
    long cPtr = llvmJNI.LoadInst_dyn_cast(UnaryInstruction.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new LoadInst(cPtr, false);
  }

}
