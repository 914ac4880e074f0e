/*
 * Wraps a native instruction, held by address in swigCPtr, with kind tests and a checked downcast
 * from IntrinsicInst. The constructor gives the superclass an upcast address and keeps the
 * original address here, and delete releases this layer before calling the superclass's delete.
 */
package llvm;

public class EHSelectorInst extends IntrinsicInst {
  private long swigCPtr;

  protected EHSelectorInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGEHSelectorInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(EHSelectorInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
   delete();
 }

  /**
   * Clearing the ownership flag before the native free and zeroing swigCPtr after it make a
   * repeated call skip the free, and synchronized keeps two threads from both freeing.
   */
  public synchronized void delete() {
   if (swigCPtr != 0) {
     if (swigCMemOwn) {
       swigCMemOwn = false;
       llvmJNI.delete_EHSelectorInst(swigCPtr);
     }
     swigCPtr = 0;
   }
   super.delete();
 }

  public static boolean classof(EHSelectorInst inst) {
    return llvmJNI.EHSelectorInst_classof__SWIG_0(getCPtr(inst), inst);
  }

  public static boolean classof(IntrinsicInst inst) {
    return llvmJNI.EHSelectorInst_classof__SWIG_1(IntrinsicInst.getCPtr(inst), inst);
  }

  public static boolean classof(Value V) {
    return llvmJNI.EHSelectorInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * A native result of 0 becomes null; any other address gets a new wrapper that does not own the
   * native object.
   */
  public static EHSelectorInst dyn_cast(IntrinsicInst Inst) {
    long cPtr = llvmJNI.EHSelectorInst_dyn_cast(IntrinsicInst.getCPtr(Inst), Inst);
    return (cPtr == 0) ? null : new EHSelectorInst(cPtr, false);
  }

}
