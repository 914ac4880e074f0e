/*
 * Wraps a native integer constant behind a Java handle. Static factories ask llvmJNI for a
 * constant and wrap the returned pointer, and instance queries pass the stored pointer back down.
 * Every wrapper made here is non-owning, so delete only clears the handle and leaves the native
 * constant alone. A zero pointer from native code becomes null in Java, and dyn_cast narrows a
 * general Constant to this type.
 */
package llvm;

import java.math.BigInteger;

public class ConstantInt extends Constant {
  /**
   * Native pointer typed as ConstantInt, kept apart from the upcast pointer held by Constant; it
   * is zero once delete has run.
   */
  private long swigCPtr;

  protected ConstantInt(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the pointer converted by the native upcast, while this class keeps
    // the unconverted one for its own calls.
    super(llvmJNI.SWIGConstantIntUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantInt obj) {
    // A null wrapper maps to pointer 0, so native calls see a null argument instead of a Java
    // exception.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
 delete();  }

  public synchronized void delete() {
    // The ownership flag is cleared before the native free and the pointer is zeroed after it, so
    // a second delete call does nothing; super.delete then releases the Constant part.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantInt(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static ConstantInt getTrue(LLVMContext Context) {
    // Ownership is false here, so deleting this wrapper never frees the native constant it refers
    // to.
    long cPtr = llvmJNI.ConstantInt_getTrue(LLVMContext.getCPtr(Context), Context);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  public static ConstantInt getFalse(LLVMContext Context) {
    long cPtr = llvmJNI.ConstantInt_getFalse(LLVMContext.getCPtr(Context), Context);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  public static Constant get(Type Ty, BigInteger V, boolean isSigned) {
    // Overloads that take a plain Type return a Constant wrapper, not a ConstantInt; use dyn_cast
    // to narrow it, which yields null when native code returns pointer 0.
    long cPtr = llvmJNI.ConstantInt_get__SWIG_0(Type.getCPtr(Ty), Ty, V, isSigned);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant get(Type type, BigInteger value) {
    long cPtr = llvmJNI.ConstantInt_get__SWIG_1(Type.getCPtr(type), type, value);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static ConstantInt get(IntegerType IntTy, BigInteger v, boolean isSigned) {
    long cPtr = llvmJNI.ConstantInt_get__SWIG_2(IntegerType.getCPtr(IntTy), IntTy, v, isSigned);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  public static ConstantInt get(IntegerType Ty, BigInteger v) {
    long cPtr = llvmJNI.ConstantInt_get__SWIG_3(IntegerType.getCPtr(Ty), Ty, v);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  public static ConstantInt getSigned(IntegerType Ty, long V) {
    long cPtr = llvmJNI.ConstantInt_getSigned__SWIG_0(IntegerType.getCPtr(Ty), Ty, V);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  public static Constant getSigned(Type Ty, long V) {
    long cPtr = llvmJNI.ConstantInt_getSigned__SWIG_1(Type.getCPtr(Ty), Ty, V);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static ConstantInt get(LLVMContext Context, APInt V) {
    long cPtr = llvmJNI.ConstantInt_get__SWIG_4(LLVMContext.getCPtr(Context), Context, APInt.getCPtr(V), V);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  public static ConstantInt get(IntegerType Ty, StringRef Str, short radix) {
    // Builds the constant from text in the given radix rather than from a numeric value.
    long cPtr = llvmJNI.ConstantInt_get__SWIG_5(IntegerType.getCPtr(Ty), Ty, StringRef.getCPtr(Str), Str, radix);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

  public static Constant get(Type Ty, APInt V) {
    long cPtr = llvmJNI.ConstantInt_get__SWIG_6(Type.getCPtr(Ty), Ty, APInt.getCPtr(V), V);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public APInt getValue() {
    // The returned APInt is non-owning, so calling delete on it frees no native memory.
    return new APInt(llvmJNI.ConstantInt_getValue(swigCPtr, this), false);
  }

  public long getBitWidth() {
    return llvmJNI.ConstantInt_getBitWidth(swigCPtr, this);
  }

  public BigInteger getZExtValue() {
    // The zero-extended value comes back as a BigInteger, while getSExtValue returns a Java long.
    return llvmJNI.ConstantInt_getZExtValue(swigCPtr, this);
  }

  public long getSExtValue() {
    return llvmJNI.ConstantInt_getSExtValue(swigCPtr, this);
  }

  public boolean equalsInt(BigInteger V) {
    return llvmJNI.ConstantInt_equalsInt(swigCPtr, this, V);
  }

  public IntegerType getType() {
    long cPtr = llvmJNI.ConstantInt_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new IntegerType(cPtr, false);
  }

  public static boolean isValueValidForType(Type Ty, BigInteger V) {
    // The BigInteger and long overloads ask the native side whether V fits the given type.
    return llvmJNI.ConstantInt_isValueValidForType__SWIG_0(Type.getCPtr(Ty), Ty, V);
  }

  public static boolean isValueValidForType(Type Ty, long V) {
    return llvmJNI.ConstantInt_isValueValidForType__SWIG_1(Type.getCPtr(Ty), Ty, V);
  }

  public boolean isNullValue() {
    return llvmJNI.ConstantInt_isNullValue(swigCPtr, this);
  }
  public boolean isZero() {
    return llvmJNI.ConstantInt_isZero(swigCPtr, this);
  }

  public boolean isOne() {
    return llvmJNI.ConstantInt_isOne(swigCPtr, this);
  }

  public boolean isAllOnesValue() {
    return llvmJNI.ConstantInt_isAllOnesValue(swigCPtr, this);
  }

  public boolean isMaxValue(boolean isSigned) {
    return llvmJNI.ConstantInt_isMaxValue(swigCPtr, this, isSigned);
  }

  public boolean isMinValue(boolean isSigned) {
    return llvmJNI.ConstantInt_isMinValue(swigCPtr, this, isSigned);
  }

  public boolean uge(BigInteger Num) {
    return llvmJNI.ConstantInt_uge(swigCPtr, this, Num);
  }

  public BigInteger getLimitedValue(BigInteger Limit) {
    return llvmJNI.ConstantInt_getLimitedValue__SWIG_0(swigCPtr, this, Limit);
  }

  public BigInteger getLimitedValue() {
    return llvmJNI.ConstantInt_getLimitedValue__SWIG_1(swigCPtr, this);
  }

  public static boolean classof(ConstantInt V) {
    // Each classof overload asks native code about the object's kind; a null argument is passed as
    // pointer 0.
    return llvmJNI.ConstantInt_classof__SWIG_0(ConstantInt.getCPtr(V), V);
  }

  public static boolean classof(Value V) {
    return llvmJNI.ConstantInt_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public static ConstantInt dyn_cast(Constant Val) {
    // Returns null rather than throwing when the native cast yields pointer 0.
    long cPtr = llvmJNI.ConstantInt_dyn_cast(Constant.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new ConstantInt(cPtr, false);
  }

}
