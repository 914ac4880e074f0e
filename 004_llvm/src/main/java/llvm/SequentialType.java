/*
 * Wraps a native composite type that has an element type and index-based lookups. Each query
 * forwards this object's address to llvmJNI and wraps a nonzero Type result, or returns null for
 * zero. Ownership cleanup runs in delete, then passes to CompositeType.
 */
package llvm;

public class SequentialType extends CompositeType {
  private long swigCPtr;

  protected SequentialType(long cPtr, boolean bFutureUse) {
    // The address is upcast before being handed to CompositeType, while swigCPtr keeps the
    // original for this class's own calls.
    super(llvmJNI.SWIGSequentialTypeUpcast(cPtr), bFutureUse);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SequentialType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void dont_finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // Frees natively only while the inherited ownership flag is set, then zeroes the address so
    // repeat calls do nothing, and finally delegates to the superclass.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_SequentialType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Type getElementType() {
    long cPtr = llvmJNI.SequentialType_getElementType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * The two overloads take the index either as a Value, passed by address with null as 0, or as a
   * plain long.
   */
  public boolean indexValid(Value V) {
    return llvmJNI.SequentialType_indexValid__SWIG_0(swigCPtr, this, Value.getCPtr(V), V);
  }

  public boolean indexValid(long idx) {
    return llvmJNI.SequentialType_indexValid__SWIG_1(swigCPtr, this, idx);
  }

  public Type getTypeAtIndex(Value V) {
    long cPtr = llvmJNI.SequentialType_getTypeAtIndex__SWIG_0(swigCPtr, this, Value.getCPtr(V), V);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getTypeAtIndex(long idx) {
    long cPtr = llvmJNI.SequentialType_getTypeAtIndex__SWIG_1(swigCPtr, this, idx);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static boolean classof(SequentialType arg0) {
    return llvmJNI.SequentialType_classof__SWIG_0(SequentialType.getCPtr(arg0), arg0);
  }

  public static boolean classof(Type T) {
    return llvmJNI.SequentialType_classof__SWIG_1(Type.getCPtr(T), T);
  }

  /**
   * Yields null if the native cast result is 0.
   */
  public static SequentialType dyn_cast(CompositeType Val) {
    long cPtr = llvmJNI.SequentialType_dyn_cast(CompositeType.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new SequentialType(cPtr, false);
  }

}
