/*
 * Wraps native metadata as a Value subclass: it keeps its own handle and gives Value the handle
 * converted by llvmJNI.SWIGMetadataBaseUpcast.
 */
package llvm;

public class MetadataBase extends Value {
  private long swigCPtr;

  protected MetadataBase(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGMetadataBaseUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MetadataBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MetadataBase(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static boolean classof(MetadataBase B) {
    return llvmJNI.MetadataBase_classof__SWIG_0(MetadataBase.getCPtr(B), B);
  }

  public static boolean classof(Value V) {
    return llvmJNI.MetadataBase_classof__SWIG_1(Value.getCPtr(V), V);
  }

  /**
   * Turns a zero handle from llvmJNI into null; a non-zero result becomes a new wrapper with
   * ownership false, so deleting it never requests the native delete.
   */
  public static MetadataBase dyn_cast(Value Val) {
    long cPtr = llvmJNI.MetadataBase_dyn_cast(Value.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new MetadataBase(cPtr, false);
  }

}
