/*
 * Wraps a native constant array in a Java handle, and each method forwards its stored pointer,
 * plus the pointers of its arguments, to llvmJNI. The static get overloads build arrays from a
 * constant vector, a pointer array with a count, or a string initializer. Results come back as
 * plain Constant handles, so callers use dyn_cast to reach this class. Every handle the methods
 * return is built without ownership, and the delete method frees native memory only when the
 * handle owns it.
 */
package llvm;

public class ConstantArray extends Constant {
  private long swigCPtr;

  protected ConstantArray(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast pointer while this class keeps the original one. Both are
    // stored because the two views of one native object need not share an address.
    super(llvmJNI.SWIGConstantArrayUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    // The pointer check makes a second delete do nothing. Ownership is cleared before the native
    // delete, so the object cannot be freed twice. The superclass then releases its own view.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantArray(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static Constant get(ArrayType type, Constant_vector v) {
    long cPtr = llvmJNI.ConstantArray_get__SWIG_0(ArrayType.getCPtr(type), type, Constant_vector.getCPtr(v), v);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * numV is passed as the element count of the pointer array v. For example, 3 makes the native
   * side read v[0] to v[2].
   */
  public static Constant get(ArrayType T, SWIGTYPE_p_p_llvm__Constant v, long numV) {
    long cPtr = llvmJNI.ConstantArray_get__SWIG_1(ArrayType.getCPtr(T), T, SWIGTYPE_p_p_llvm__Constant.getCPtr(v), numV);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * AddNull is passed on with the string, and the two-argument overload below calls a separate
   * native entry instead.
   */
  public static Constant get(LLVMContext Context, StringRef Initializer, boolean AddNull) {
    long cPtr = llvmJNI.ConstantArray_get__SWIG_2(LLVMContext.getCPtr(Context), Context, StringRef.getCPtr(Initializer), Initializer, AddNull);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant get(LLVMContext context, StringRef Initializer) {
    long cPtr = llvmJNI.ConstantArray_get__SWIG_3(LLVMContext.getCPtr(context), context, StringRef.getCPtr(Initializer), Initializer);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Operands are indexed from zero up to getNumOperands() minus one. The returned wrapper does not
   * own the operand.
   */
  public Constant getOperand(long i_nocapture) {
    long cPtr = llvmJNI.ConstantArray_getOperand(swigCPtr, this, i_nocapture);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public void setOperand(long i_nocapture, Constant val) {
    llvmJNI.ConstantArray_setOperand(swigCPtr, this, i_nocapture, Constant.getCPtr(val), val);
  }

  /**
   * op_begin and op_end bracket the operand Use list, and each wrapper is built without ownership.
   */
  public Use op_begin() {
    long cPtr = llvmJNI.ConstantArray_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.ConstantArray_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.ConstantArray_getNumOperands(swigCPtr, this);
  }

  public ArrayType getType() {
    long cPtr = llvmJNI.ConstantArray_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new ArrayType(cPtr, false);
  }

  public boolean isString() {
    return llvmJNI.ConstantArray_isString(swigCPtr, this);
  }

  public boolean isCString() {
    return llvmJNI.ConstantArray_isCString(swigCPtr, this);
  }

  public String getAsString() {
    return llvmJNI.ConstantArray_getAsString(swigCPtr, this);
  }

  public boolean isNullValue() {
    return llvmJNI.ConstantArray_isNullValue(swigCPtr, this);
  }

  public void destroyConstant() {
    llvmJNI.ConstantArray_destroyConstant(swigCPtr, this);
  }

  public void replaceUsesOfWithOnConstant(Value From, Value To, Use U) {
    llvmJNI.ConstantArray_replaceUsesOfWithOnConstant(swigCPtr, this, Value.getCPtr(From), From, Value.getCPtr(To), To, Use.getCPtr(U), U);
  }

  public static boolean classof(ConstantArray arg0) {
    return llvmJNI.ConstantArray_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Value v) {
    return llvmJNI.ConstantArray_classof__SWIG_1(Value.getCPtr(v), v);
  }

  /**
   * The result is null when c is not a ConstantArray, which makes this the checked way to narrow
   * results from get.
   */
  public static ConstantArray dyn_cast(Constant c) {
    long cPtr = llvmJNI.ConstantArray_dyn_cast(Constant.getCPtr(c), c);
    return (cPtr == 0) ? null : new ConstantArray(cPtr, false);
  }

}
