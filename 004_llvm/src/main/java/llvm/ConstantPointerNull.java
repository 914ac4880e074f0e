/*
 * Wraps a native null-pointer constant of a given PointerType. get asks llvmJNI for it and returns
 * a non-owning wrapper, and the overrides route isNullValue, destroyConstant and getType to native
 * calls made for this subtype. delete frees native memory only when the wrapper owns it, and
 * neither get nor dyn_cast grants ownership.
 */
package llvm;

public class ConstantPointerNull extends Constant {
  private long swigCPtr;

  protected ConstantPointerNull(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGConstantPointerNullUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantPointerNull obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
  delete();  }

  public synchronized void delete() {
    // Zeroing the pointer makes a repeated delete a no-op before super.delete clears the Constant
    // part.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantPointerNull(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static ConstantPointerNull get(PointerType Ty) {
    long cPtr = llvmJNI.ConstantPointerNull_get(PointerType.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new ConstantPointerNull(cPtr, false);
  }

  @Override
  public boolean isNullValue() {
    return llvmJNI.ConstantPointerNull_isNullValue(swigCPtr, this);
  }

  @Override
  public void destroyConstant() {
    llvmJNI.ConstantPointerNull_destroyConstant(swigCPtr, this);
  }

  @Override
  public PointerType getType() {
    long cPtr = llvmJNI.ConstantPointerNull_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static boolean classof(ConstantPointerNull CPN) {
    return llvmJNI.ConstantPointerNull_classof__SWIG_0(ConstantPointerNull.getCPtr(CPN), CPN);
  }

  public static boolean classof(Value V) {
    return llvmJNI.ConstantPointerNull_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public static ConstantPointerNull dyn_cast(Constant Val) {
    long cPtr = llvmJNI.ConstantPointerNull_dyn_cast(Constant.getCPtr(Val), Val);
    // Gives null when the native cast returns pointer 0, so check the result before using it.
    return (cPtr == 0) ? null : new ConstantPointerNull(cPtr, false);
  }

}
