/*
 * Wraps a native floating-point constant in a Java handle that holds its address. Static factories
 * and queries forward that address to llvmJNI. Every wrapper created here owns no native memory,
 * so delete only clears the handle.
 */
package llvm;

public class ConstantFP extends Constant {
  /**
   * Native address of this object as an FP constant; zero once delete has run.
   */
  private long swigCPtr;

  protected ConstantFP(long cPtr, boolean cMemoryOwn) {
    // The superclass keeps the address converted to its own base type, and this class keeps the
    // unconverted one, because the two views may differ in address.
    super(llvmJNI.SWIGConstantFPUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantFP obj) {
    // A null wrapper maps to address 0, which the native side receives as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native free, so a second call cannot free twice. It then
   * zeroes the address and lets the superclass release its own view.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantFP(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static Constant getZeroValueForNegation(Type Ty) {
    long cPtr = llvmJNI.ConstantFP_getZeroValueForNegation(Type.getCPtr(Ty), Ty);
    // A zero address becomes null; otherwise the result is wrapped without ownership, so deleting
    // the wrapper leaves the native constant alive.
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Unlike the LLVMContext overload, this returns a general Constant, so callers need dyn_cast to
   * reach the FP queries.
   */
  public static Constant get(Type Ty, double V) {
    long cPtr = llvmJNI.ConstantFP_get__SWIG_0(Type.getCPtr(Ty), Ty, V);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant get(Type Ty, StringRef Str) {
    long cPtr = llvmJNI.ConstantFP_get__SWIG_1(Type.getCPtr(Ty), Ty, StringRef.getCPtr(Str), Str);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static ConstantFP get(LLVMContext Context, APFloat V) {
    long cPtr = llvmJNI.ConstantFP_get__SWIG_2(LLVMContext.getCPtr(Context), Context, APFloat.getCPtr(V), V);
    return (cPtr == 0) ? null : new ConstantFP(cPtr, false);
  }

  public static ConstantFP getNegativeZero(Type Ty) {
    long cPtr = llvmJNI.ConstantFP_getNegativeZero(Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new ConstantFP(cPtr, false);
  }

  public static ConstantFP getInfinity(Type Ty, boolean Negative) {
    long cPtr = llvmJNI.ConstantFP_getInfinity__SWIG_0(Type.getCPtr(Ty), Ty, Negative);
    return (cPtr == 0) ? null : new ConstantFP(cPtr, false);
  }

  public static ConstantFP getInfinity(Type Ty) {
    long cPtr = llvmJNI.ConstantFP_getInfinity__SWIG_1(Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new ConstantFP(cPtr, false);
  }

  public static boolean isValueValidForType(Type Ty, APFloat V) {
    return llvmJNI.ConstantFP_isValueValidForType(Type.getCPtr(Ty), Ty, APFloat.getCPtr(V), V);
  }

  public APFloat getValueAPF() {
    return new APFloat(llvmJNI.ConstantFP_getValueAPF(swigCPtr, this), false);
  }

  public boolean isNullValue() {
    return llvmJNI.ConstantFP_isNullValue(swigCPtr, this);
  }

  public boolean isNegativeZeroValue() {
    return llvmJNI.ConstantFP_isNegativeZeroValue(swigCPtr, this);
  }

  public boolean isExactlyValue(APFloat V) {
    return llvmJNI.ConstantFP_isExactlyValue__SWIG_0(swigCPtr, this, APFloat.getCPtr(V), V);
  }

  public boolean isExactlyValue(double V) {
    return llvmJNI.ConstantFP_isExactlyValue__SWIG_1(swigCPtr, this, V);
  }

  public static boolean classof(ConstantFP arg0) {
    return llvmJNI.ConstantFP_classof__SWIG_0(ConstantFP.getCPtr(arg0), arg0);
  }

  public static boolean classof(Value V) {
    return llvmJNI.ConstantFP_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public static ConstantFP dyn_cast(Constant Val) {
    long cPtr = llvmJNI.ConstantFP_dyn_cast(Constant.getCPtr(Val), Val);
    // A zero result, as when Val is not an FP constant, yields null rather than a wrapper.
    return (cPtr == 0) ? null : new ConstantFP(cPtr, false);
  }

}
