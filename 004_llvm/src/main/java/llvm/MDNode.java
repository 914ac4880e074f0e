/*
 * Java handle for a native metadata node holding a list of values, obtained in a given context
 * through two static get overloads that take either a raw pointer array with a count or a
 * Value_vector. Elements are read by index up to getNumElements, and Profile feeds the node into a
 * FoldingSetNodeID. All returned handles are non-owning, and a zero native address becomes null.
 */
package llvm;

public class MDNode extends MetadataBase {
  private long swigCPtr;

  protected MDNode(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGMDNodeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  protected static long getCPtr(MDNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MDNode(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static MDNode get(LLVMContext Context, SWIGTYPE_p_p_llvm__Value Vals, long NumVals) {
    // Unlike the other calls here, only the raw address of Vals is passed, so NumVals must match
    // the number of entries it points to.
    long cPtr = llvmJNI.MDNode_get__SWIG_0(LLVMContext.getCPtr(Context), Context, SWIGTYPE_p_p_llvm__Value.getCPtr(Vals), NumVals);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public Value getElement(long i) {
    long cPtr = llvmJNI.MDNode_getElement(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public long getNumElements() {
    return llvmJNI.MDNode_getNumElements(swigCPtr, this);
  }

  public void Profile(FoldingSetNodeID ID) {
    llvmJNI.MDNode_Profile(swigCPtr, this, FoldingSetNodeID.getCPtr(ID), ID);
  }

  public static boolean classof(MDNode A) {
    return llvmJNI.MDNode_classof__SWIG_0(getCPtr(A), A);
  }

  public static boolean classof(Value V) {
    return llvmJNI.MDNode_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public static MDNode get(LLVMContext Context, Value_vector Vals) {
    long cPtr = llvmJNI.MDNode_get__SWIG_1(LLVMContext.getCPtr(Context), Context, Value_vector.getCPtr(Vals), Vals);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  public static MDNode dyn_cast(MetadataBase MD) {
    long cPtr = llvmJNI.MDNode_dyn_cast(MetadataBase.getCPtr(MD), MD);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

}
