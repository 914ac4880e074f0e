/*
 * Wraps a native cast instruction in a Java handle whose address, swigCPtr, every method passes to
 * llvmJNI. The public constructors build a native object and own it, so delete frees it. dyn_cast
 * only views an existing object, so deleting its result frees nothing.
 */
package llvm;

public class FPTruncInst extends CastInst {
  private long swigCPtr;

  protected FPTruncInst(long cPtr, boolean cMemoryOwn) {
    // CastInst receives the upcast address for its base part, while swigCPtr keeps the derived
    // address that this class's own native calls need.
    super(llvmJNI.SWIGFPTruncInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FPTruncInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, and the address is zeroed whether or not this
   * handle owned it, so a repeat call does nothing here; super.delete runs afterwards with the
   * flag already cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FPTruncInst(swigCPtr);
      }
    swigCPtr = 0;
    super.delete();
  }

  public FPTruncInst(Value S, Type Ty, Twine NameStr, Instruction InsertBefore) {
    // Each argument goes across as its address and also as the wrapper itself, which keeps that
    // wrapper reachable until the native call returns.
    this(llvmJNI.new_FPTruncInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public FPTruncInst(Value S, Type Ty, Twine NameStr) {
    this(llvmJNI.new_FPTruncInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr), true);
  }

  public FPTruncInst(Value S, Type Ty) {
    this(llvmJNI.new_FPTruncInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }

  public FPTruncInst(Value S, Type Ty, Twine NameStr, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_FPTruncInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  public static boolean classof(FPTruncInst I) {
    return llvmJNI.FPTruncInst_classof__SWIG_0(FPTruncInst.getCPtr(I), I);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.FPTruncInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.FPTruncInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static FPTruncInst dyn_cast(CastInst Val) {
    long cPtr = llvmJNI.FPTruncInst_dyn_cast(CastInst.getCPtr(Val), Val);
    // A zero address becomes null; otherwise the new wrapper shares Val's native object without
    // owning it.
    return (cPtr == 0) ? null : new FPTruncInst(cPtr, false);
  }

}
