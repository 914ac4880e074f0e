/*
 * Java handle for a native call instruction that targets an intrinsic, offering its intrinsic ID,
 * classof tests and a checked dyn_cast from CallInst. dyn_cast returns null when the native cast
 * yields a zero address, and otherwise returns a non-owning handle.
 */
package llvm;

public class IntrinsicInst extends CallInst {
  private long swigCPtr;

  protected IntrinsicInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGIntrinsicInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  protected static long getCPtr(IntrinsicInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_IntrinsicInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ID getIntrinsicID() {
    // The native call returns the ID as a number, which swigToEnum maps back to the matching Java
    // enum constant.
    return ID.swigToEnum(llvmJNI.IntrinsicInst_getIntrinsicID(swigCPtr, this));
  }

  public static boolean classof(IntrinsicInst arg0) {
    return llvmJNI.IntrinsicInst_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(CallInst I) {
    return llvmJNI.IntrinsicInst_classof__SWIG_1(CallInst.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.IntrinsicInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static IntrinsicInst dyn_cast(CallInst Val) {
    long cPtr = llvmJNI.IntrinsicInst_dyn_cast(CallInst.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new IntrinsicInst(cPtr, false);
  }

}
