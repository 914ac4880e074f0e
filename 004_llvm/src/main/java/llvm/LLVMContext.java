/*
 * Root Java handle for a native LLVM context, holding its own address and ownership flag because
 * it has no base class. The public constructor creates and owns a context, which delete() frees
 * once. getPImpl and getMetadata return non-owning views of the context's internals.
 */
package llvm;

public class LLVMContext {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected LLVMContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LLVMContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_LLVMContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SWIGTYPE_p_llvm__LLVMContextImpl getPImpl() {
    long cPtr = llvmJNI.LLVMContext_pImpl_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__LLVMContextImpl(cPtr, false);
  }

  public MetadataContext getMetadata() {
    return new MetadataContext(llvmJNI.LLVMContext_getMetadata(swigCPtr, this), false);
  }

  public LLVMContext() {
    this(llvmJNI.new_LLVMContext(), true);
  }

}
