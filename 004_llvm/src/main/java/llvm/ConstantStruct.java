/*
 * Wraps a native struct constant. Three static get overloads build one from a StructType and a
 * Constant_vector, from a context, a Constant_vector and a flag, or from a raw pointer array with
 * an explicit count, and each returns a non-owning Constant wrapper. Instance methods read and
 * write operands by index, expose operand bounds, and query type and nullness through llvmJNI
 * using the stored pointer.
 */
package llvm;

public class ConstantStruct extends Constant {
  private long swigCPtr;

  protected ConstantStruct(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGConstantStructUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantStruct obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
 delete();  }

  public synchronized void delete() {
    // Uses the same release order as the other Constant subclasses: free only if owned, zero the
    // pointer, then call super.delete.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantStruct(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static Constant get(StructType T, Constant_vector V) {
    long cPtr = llvmJNI.ConstantStruct_get__SWIG_0(StructType.getCPtr(T), T, Constant_vector.getCPtr(V), V);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant get(LLVMContext Context, Constant_vector V, boolean ConstUnion) {
    long cPtr = llvmJNI.ConstantStruct_get__SWIG_1(LLVMContext.getCPtr(Context), Context, Constant_vector.getCPtr(V), V, ConstUnion);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant get(LLVMContext Context, SWIGTYPE_p_p_llvm__Constant vs, long vs_count, boolean Packed) {
    // vs_count tells native code how many elements to read from the raw array vs, so it must not
    // exceed that array's length.
    long cPtr = llvmJNI.ConstantStruct_get__SWIG_2(LLVMContext.getCPtr(Context), Context, SWIGTYPE_p_p_llvm__Constant.getCPtr(vs), vs_count, Packed);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant getOperand(long i) {
    // Index i goes to native code without a Java-side bounds check; a zero result becomes null.
    long cPtr = llvmJNI.ConstantStruct_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public void setOperand(long i, Constant Val) {
    llvmJNI.ConstantStruct_setOperand(swigCPtr, this, i, Constant.getCPtr(Val), Val);
  }

  public Use op_begin() {
    // op_begin and op_end return non-owning Use wrappers for the two ends of the operand sequence,
    // or null on pointer 0.
    long cPtr = llvmJNI.ConstantStruct_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.ConstantStruct_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.ConstantStruct_getNumOperands(swigCPtr, this);
  }

  public StructType getType() {
    long cPtr = llvmJNI.ConstantStruct_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new StructType(cPtr, false);
  }

  public boolean isNullValue() {
    return llvmJNI.ConstantStruct_isNullValue(swigCPtr, this);
  }

  public void destroyConstant() {
    llvmJNI.ConstantStruct_destroyConstant(swigCPtr, this);
  }

  public void replaceUsesOfWithOnConstant(Value From, Value To, Use U) {
    // Forwards the replacement of From by To, together with the Use U, to the native constant in a
    // single call.
    llvmJNI.ConstantStruct_replaceUsesOfWithOnConstant(swigCPtr, this, Value.getCPtr(From), From, Value.getCPtr(To), To, Use.getCPtr(U), U);
  }

  public static boolean classof(ConstantStruct CS) {
    return llvmJNI.ConstantStruct_classof__SWIG_0(ConstantStruct.getCPtr(CS), CS);
  }

  public static boolean classof(Value V) {
    return llvmJNI.ConstantStruct_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public static ConstantStruct dyn_cast(Constant Val) {
    // Returns null when the native cast yields pointer 0.
    long cPtr = llvmJNI.ConstantStruct_dyn_cast(Constant.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new ConstantStruct(cPtr, false);
  }

}
