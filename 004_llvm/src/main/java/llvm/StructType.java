/*
 * Wraps a native struct type built from an LLVMContext and element types, exposing element lookup,
 * index checks and type tests. Factories and lookups wrap their results without ownership, so Java
 * never deletes those native types, and a 0 pointer from native code becomes null. Each instance
 * keeps its own pointer, while the superclass receives the pointer converted by
 * SWIGStructTypeUpcast.
 */
package llvm;

public class StructType extends CompositeType {
  private long swigCPtr;

  /**
   * The superclass gets the upcast pointer because a base-class view of the native object may sit
   * at a different address than cPtr.
   */
  protected StructType(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGStructTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StructType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
  delete();
}

/**
 * Clears this level's pointer, and the inherited ownership flag if it is set, before
 * super.delete() runs, so a superclass check of that same flag finds it already false.
 */
public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_StructType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The get overloads differ only in what they pass: the element list and packing flag, elements
   * only, packing only, neither, or the single element elt1.
   */
  public static StructType get(LLVMContext Context, Type_vector Elements, boolean isPacked) {
    long cPtr = llvmJNI.StructType_get__SWIG_0(LLVMContext.getCPtr(Context), Context, Type_vector.getCPtr(Elements), Elements, isPacked);
    return (cPtr == 0) ? null : new StructType(cPtr, false);
  }

  public static StructType get(LLVMContext Context, Type_vector Elements) {
    long cPtr = llvmJNI.StructType_get__SWIG_1(LLVMContext.getCPtr(Context), Context, Type_vector.getCPtr(Elements), Elements);
    return (cPtr == 0) ? null : new StructType(cPtr, false);
  }

  public static StructType get(LLVMContext Context, boolean isPacked) {
    long cPtr = llvmJNI.StructType_get__SWIG_2(LLVMContext.getCPtr(Context), Context, isPacked);
    return (cPtr == 0) ? null : new StructType(cPtr, false);
  }

  public static StructType get(LLVMContext Context) {
    long cPtr = llvmJNI.StructType_get__SWIG_3(LLVMContext.getCPtr(Context), Context);
    return (cPtr == 0) ? null : new StructType(cPtr, false);
  }

  public static StructType get(LLVMContext Context, Type elt1) {
    long cPtr = llvmJNI.StructType_get__SWIG_4(LLVMContext.getCPtr(Context), Context, Type.getCPtr(elt1), elt1);
    return (cPtr == 0) ? null : new StructType(cPtr, false);
  }

  public static boolean isValidElementType(Type ty) {
    return llvmJNI.StructType_isValidElementType(Type.getCPtr(ty), ty);
  }

  public SWIGTYPE_p_llvm__PATypeHandle element_begin() {
    long cPtr = llvmJNI.StructType_element_begin(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PATypeHandle(cPtr, false);
  }

  public SWIGTYPE_p_llvm__PATypeHandle element_end() {
    long cPtr = llvmJNI.StructType_element_end(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PATypeHandle(cPtr, false);
  }

  public long getNumElements() {
    return llvmJNI.StructType_getNumElements(swigCPtr, this);
  }

  public Type getElementType(long N) {
    long cPtr = llvmJNI.StructType_getElementType(swigCPtr, this, N);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * The Value overload takes the index as an IR value and the long overload as a plain number;
   * both return a non-owning Type, or null.
   */
  public Type getTypeAtIndex(Value V) {
    long cPtr = llvmJNI.StructType_getTypeAtIndex__SWIG_0(swigCPtr, this, Value.getCPtr(V), V);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getTypeAtIndex(long V) {
    long cPtr = llvmJNI.StructType_getTypeAtIndex__SWIG_1(swigCPtr, this, V);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public boolean indexValid(Value V) {
    return llvmJNI.StructType_indexValid__SWIG_0(swigCPtr, this, Value.getCPtr(V), V);
  }

  public boolean indexValid(long V) {
    return llvmJNI.StructType_indexValid__SWIG_1(swigCPtr, this, V);
  }

  public static boolean classof(StructType arg0) {
    return llvmJNI.StructType_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Type arg0) {
    return llvmJNI.StructType_classof__SWIG_1(Type.getCPtr(arg0), arg0);
  }

  public boolean isPacked() {
    return llvmJNI.StructType_isPacked(swigCPtr, this);
  }

  /**
   * Returns null instead of throwing when native code gives back 0, so callers must test the
   * result before use.
   */
  public static StructType dyn_cast(CompositeType Val) {
    long cPtr = llvmJNI.StructType_dyn_cast(CompositeType.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new StructType(cPtr, false);
  }

}
