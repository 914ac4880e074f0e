/*
 * Wraps a native vector constant. The get overloads build one from elements with or without a
 * VectorType, or from a raw array and count, and return non-owning Constant wrappers. Instance
 * methods access operands by index, report null, all-ones and splat properties, and pass
 * replacement and destruction requests to native code through the stored pointer.
 */
package llvm;

public class ConstantVector extends Constant {
  private long swigCPtr;

  protected ConstantVector(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGConstantVectorUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();  }

  public synchronized void delete() {
    // Frees the native vector only if owned, zeroes the pointer so a repeat call does nothing,
    // then releases the Constant part.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantVector(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static Constant get(VectorType T, Constant_vector V) {
    long cPtr = llvmJNI.ConstantVector_get__SWIG_0(VectorType.getCPtr(T), T, Constant_vector.getCPtr(V), V);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant get(Constant_vector V) {
    long cPtr = llvmJNI.ConstantVector_get__SWIG_1(Constant_vector.getCPtr(V), V);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant get(SWIGTYPE_p_p_llvm__Constant vs, long vs_count) {
    // vs_count sets how many pointers native code reads from vs, so it has to match the array's
    // real length.
    long cPtr = llvmJNI.ConstantVector_get__SWIG_2(SWIGTYPE_p_p_llvm__Constant.getCPtr(vs), vs_count);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant getOperand(long i) {
    // Index i is not checked on the Java side; a zero native result becomes null.
    long cPtr = llvmJNI.ConstantVector_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public void setOperand(long i, Constant Val) {
    llvmJNI.ConstantVector_setOperand(swigCPtr, this, i, Constant.getCPtr(Val), Val);
  }

  public Use op_begin() {
    // The operand bounds come back as non-owning Use wrappers, or as null on pointer 0.
    long cPtr = llvmJNI.ConstantVector_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.ConstantVector_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.ConstantVector_getNumOperands(swigCPtr, this);
  }

  public VectorType getType() {
    long cPtr = llvmJNI.ConstantVector_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorType(cPtr, false);
  }

  public boolean isNullValue() {
    return llvmJNI.ConstantVector_isNullValue(swigCPtr, this);
  }

  public boolean isAllOnesValue() {
    return llvmJNI.ConstantVector_isAllOnesValue(swigCPtr, this);
  }

  public Constant getSplatValue() {
    // Returns null when the native call yields pointer 0; otherwise it returns a non-owning
    // Constant.
    long cPtr = llvmJNI.ConstantVector_getSplatValue(swigCPtr, this);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public void destroyConstant() {
    llvmJNI.ConstantVector_destroyConstant(swigCPtr, this);
  }

  public void replaceUsesOfWithOnConstant(Value From, Value To, Use U) {
    llvmJNI.ConstantVector_replaceUsesOfWithOnConstant(swigCPtr, this, Value.getCPtr(From), From, Value.getCPtr(To), To, Use.getCPtr(U), U);
  }

  public static boolean classof(ConstantVector CV) {
    return llvmJNI.ConstantVector_classof__SWIG_0(ConstantVector.getCPtr(CV), CV);
  }

  public static boolean classof(Value V) {
    return llvmJNI.ConstantVector_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public static ConstantVector dyn_cast(Constant Val) {
    // Narrowing gives null rather than an exception when the native cast returns pointer 0.
    long cPtr = llvmJNI.ConstantVector_dyn_cast(Constant.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new ConstantVector(cPtr, false);
  }

}
