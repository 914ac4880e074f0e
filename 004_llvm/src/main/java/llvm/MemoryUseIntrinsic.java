/*
 * Wraps a native intrinsic instruction as an IntrinsicInst subclass: it keeps its own handle,
 * while the superclass receives the handle converted by llvmJNI.SWIGMemoryUseIntrinsicUpcast.
 */
package llvm;

public class MemoryUseIntrinsic extends IntrinsicInst {
  private long swigCPtr;

  protected MemoryUseIntrinsic(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGMemoryUseIntrinsicUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemoryUseIntrinsic obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Clears this class's handle first, then always calls super.delete(), even when the handle was
   * already zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MemoryUseIntrinsic(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Java picks the classof overload from the argument's static type, so a variable declared Value
   * reaches the third form even when it holds a MemoryUseIntrinsic.
   */
  public static boolean classof(MemoryUseIntrinsic I) {
    return llvmJNI.MemoryUseIntrinsic_classof__SWIG_0(MemoryUseIntrinsic.getCPtr(I), I);
  }

  public static boolean classof(IntrinsicInst I) {
    return llvmJNI.MemoryUseIntrinsic_classof__SWIG_1(IntrinsicInst.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.MemoryUseIntrinsic_classof__SWIG_2(Value.getCPtr(V), V);
  }

}
