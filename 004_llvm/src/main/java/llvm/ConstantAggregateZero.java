/*
 * Wraps a native all-zero aggregate constant behind a Java handle, with every operation forwarded
 * to llvmJNI using the stored native pointer. The get and dyn_cast methods wrap the pointers they
 * receive without owning them, so delete frees native memory only for handles built with
 * ownership.
 */
package llvm;

public class ConstantAggregateZero extends Constant {
  private long swigCPtr;

  protected ConstantAggregateZero(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGConstantAggregateZeroUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantAggregateZero obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantAggregateZero(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static ConstantAggregateZero get(Type ty) {
    long cPtr = llvmJNI.ConstantAggregateZero_get(Type.getCPtr(ty), ty);
    // A zero pointer turns into null. Otherwise the wrapper does not own the object, so a later
    // delete clears the pointer but never frees the native constant.
    return (cPtr == 0) ? null : new ConstantAggregateZero(cPtr, false);
  }

  public boolean isNullValue() {
    return llvmJNI.ConstantAggregateZero_isNullValue(swigCPtr, this);
  }

  public void destroyConstant() {
    llvmJNI.ConstantAggregateZero_destroyConstant(swigCPtr, this);
  }

  public static boolean classof(ConstantAggregateZero arg0) {
    return llvmJNI.ConstantAggregateZero_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Value v) {
    return llvmJNI.ConstantAggregateZero_classof__SWIG_1(Value.getCPtr(v), v);
  }

  public static ConstantAggregateZero dyn_cast(Constant c) {
    long cPtr = llvmJNI.ConstantAggregateZero_dyn_cast(Constant.getCPtr(c), c);
    return (cPtr == 0) ? null : new ConstantAggregateZero(cPtr, false);
  }

}
