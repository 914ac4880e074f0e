/*
 * Wraps a native array type, built by get from an element type and an element count. The count is
 * carried as a BigInteger both into get and out of getNumElements. Wrappers from get and dyn_cast
 * do not own the type, so their delete releases nothing native.
 */
package llvm;

import java.math.BigInteger;

public class ArrayType extends SequentialType {
  private long swigCPtr;

  protected ArrayType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGArrayTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ArrayType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ArrayType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * A zero address from the native call yields null instead of a wrapper.
   */
  public static ArrayType get(Type ElementType, BigInteger NumElements) {
    long cPtr = llvmJNI.ArrayType_get(Type.getCPtr(ElementType),
        ElementType, NumElements);
    return (cPtr == 0) ? null : new ArrayType(cPtr, false);
  }

  public static boolean isValidElementType(Type ElemTy) {
    return llvmJNI.ArrayType_isValidElementType(Type.getCPtr(ElemTy), ElemTy);
  }

  public BigInteger getNumElements() {
    return llvmJNI.ArrayType_getNumElements(swigCPtr, this);
  }

  public static boolean classof(ArrayType arg0) {
    return llvmJNI.ArrayType_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Type T) {
    return llvmJNI.ArrayType_classof__SWIG_1(Type.getCPtr(T), T);
  }

  /**
   * Accepts only a SequentialType, not any Type. Returns null when the native call gives address
   * zero.
   */
  public static ArrayType dyn_cast(SequentialType Val) {
    long cPtr = llvmJNI.ArrayType_dyn_cast(SequentialType.getCPtr(Val),
        Val);
    return (cPtr == 0) ? null : new ArrayType(cPtr, false);
  }

}
