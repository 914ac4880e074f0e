/*
 * Wraps a native function type. The static get methods obtain one from a result type, an optional
 * parameter vector and a variadic flag, and return either a non-owning handle or null when the
 * address is zero. Instance methods read the return type, the parameter count and single parameter
 * types. param_begin and param_end hand back raw non-owning handles.
 */
package llvm;

public class FunctionType extends DerivedType {
  private long swigCPtr;

  protected FunctionType(long cPtr, boolean cMemoryOwn) {
    // DerivedType receives the upcast address; swigCPtr keeps the derived one for this class's
    // calls.
    super(llvmJNI.SWIGFunctionTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FunctionType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before freeing, and the address is zeroed in every case, so
   * repeated calls free nothing more here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FunctionType(swigCPtr);
      }
    swigCPtr = 0;
    super.delete();
  }

  /**
   * Params is passed as its address, which getCPtr turns into zero for a null vector, together
   * with the vector object itself.
   */
  public static FunctionType get(Type Result, Type_vector Params, boolean isVarArg) {
    long cPtr = llvmJNI.FunctionType_get__SWIG_0(Type.getCPtr(Result), Result, Type_vector.getCPtr(Params), Params, isVarArg);
    return (cPtr == 0) ? null : new FunctionType(cPtr, false);
  }

  /**
   * This overload sends no parameter vector at all, only Result and the flag.
   */
  public static FunctionType get(Type Result, boolean isVarArg) {
    long cPtr = llvmJNI.FunctionType_get__SWIG_1(Type.getCPtr(Result), Result, isVarArg);
    return (cPtr == 0) ? null : new FunctionType(cPtr, false);
  }

  /**
   * Static checks that take only the type's address, which is zero for null, and return the native
   * answer directly.
   */
  public static boolean isValidReturnType(Type RetTy) {
    return llvmJNI.FunctionType_isValidReturnType(Type.getCPtr(RetTy), RetTy);
  }

  public static boolean isValidArgumentType(Type ArgTy) {
    return llvmJNI.FunctionType_isValidArgumentType(Type.getCPtr(ArgTy), ArgTy);
  }

  public boolean isVarArg() {
    return llvmJNI.FunctionType_isVarArg(swigCPtr, this);
  }

  public Type getReturnType() {
    long cPtr = llvmJNI.FunctionType_getReturnType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public SWIGTYPE_p_llvm__PATypeHandle param_begin() {
    long cPtr = llvmJNI.FunctionType_param_begin(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PATypeHandle(cPtr, false);
  }

  public SWIGTYPE_p_llvm__PATypeHandle param_end() {
    long cPtr = llvmJNI.FunctionType_param_end(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PATypeHandle(cPtr, false);
  }

  /**
   * i goes across unchanged; a zero address comes back as null instead of a wrapper.
   */
  public Type getParamType(long i) {
    long cPtr = llvmJNI.FunctionType_getParamType(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public long getNumParams() {
    return llvmJNI.FunctionType_getNumParams(swigCPtr, this);
  }

  public static boolean classof(FunctionType FT) {
    return llvmJNI.FunctionType_classof__SWIG_0(FunctionType.getCPtr(FT), FT);
  }

  public static boolean classof(Type T) {
    return llvmJNI.FunctionType_classof__SWIG_1(Type.getCPtr(T), T);
  }

  /**
   * A zero address becomes null; otherwise the result views Ty's native object without owning it.
   */
  public static FunctionType dyn_cast(DerivedType Ty) {
    long cPtr = llvmJNI.FunctionType_dyn_cast(DerivedType.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new FunctionType(cPtr, false);
  }

}
