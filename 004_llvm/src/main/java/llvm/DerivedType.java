/*
 * Wraps a native derived type under Type, adding refinement of an abstract type to a given one, a
 * dump call, type tests, and a checked conversion from Type.
 */
package llvm;

public class DerivedType extends Type {
  private long swigCPtr;

  protected DerivedType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGDerivedTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DerivedType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Frees this level's native object only if owned, clears the inherited flag before the native
   * call, and zeroes the pointer before Type.delete() runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DerivedType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void refineAbstractTypeTo(Type NewType) {
    llvmJNI.DerivedType_refineAbstractTypeTo(swigCPtr, this, Type.getCPtr(NewType), NewType);
  }

  public void dump() {
    llvmJNI.DerivedType_dump(swigCPtr, this);
  }

  public static boolean classof(DerivedType T) {
    return llvmJNI.DerivedType_classof__SWIG_0(DerivedType.getCPtr(T), T);
  }

  public static boolean classof(Type T) {
    return llvmJNI.DerivedType_classof__SWIG_1(Type.getCPtr(T), T);
  }

  public static DerivedType dyn_cast(Type Val) {
    // A zero pointer from the native cast becomes null; a match comes back as a non-owning
    // wrapper.
    long cPtr = llvmJNI.DerivedType_dyn_cast(Type.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new DerivedType(cPtr, false);
  }

}
