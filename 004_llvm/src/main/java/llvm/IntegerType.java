/*
 * Java handle for a native integer type, looked up per context by bit width through the static get
 * and queried through llvmJNI for width, masks and sign bit. Handles from get and dyn_cast do not
 * own the native type, so delete() on them only clears the Java pointers.
 */
package llvm;

import java.math.BigInteger;

public class IntegerType extends DerivedType {
  private long swigCPtr;

  protected IntegerType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGIntegerTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  protected static long getCPtr(IntegerType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_IntegerType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static IntegerType get(LLVMContext C, long NumBits) {
    long cPtr = llvmJNI.IntegerType_get(LLVMContext.getCPtr(C), C, NumBits);
    return (cPtr == 0) ? null : new IntegerType(cPtr, false);
  }

  public long getBitWidth() {
    return llvmJNI.IntegerType_getBitWidth(swigCPtr, this);
  }

  public BigInteger getBitMask() {
    return llvmJNI.IntegerType_getBitMask(swigCPtr, this);
  }

  public BigInteger getSignBit() {
    return llvmJNI.IntegerType_getSignBit(swigCPtr, this);
  }

  public APInt getMask() {
    // Unlike the other results in this class, the mask wrapper is created with the ownership flag
    // set.
    return new APInt(llvmJNI.IntegerType_getMask(swigCPtr, this), true);
  }

  public boolean isPowerOf2ByteWidth() {
    return llvmJNI.IntegerType_isPowerOf2ByteWidth(swigCPtr, this);
  }

  public static boolean classof(IntegerType arg0) {
    return llvmJNI.IntegerType_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Type T) {
    return llvmJNI.IntegerType_classof__SWIG_1(Type.getCPtr(T), T);
  }

  public static IntegerType dyn_cast(DerivedType Val) {
    long cPtr = llvmJNI.IntegerType_dyn_cast(DerivedType.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new IntegerType(cPtr, false);
  }

  /**
   * Both limits are read from native code once, when the class is initialized, so they stay fixed
   * for the rest of the run.
   */
  public final static int MIN_INT_BITS = llvmJNI.IntegerType_MIN_INT_BITS_get();
  public final static int MAX_INT_BITS = llvmJNI.IntegerType_MAX_INT_BITS_get();
}
