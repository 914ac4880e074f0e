/*
 * Java handle over a native allocator. Allocate passes a size to native code and returns the
 * result as a MemSlab wrapper, and Deallocate hands that slab's address back. delete frees the
 * allocator itself only when this wrapper owns it.
 */
package llvm;

public class SlabAllocator {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete frees the native object. No public constructor exists here,
   * so ownership is set by whoever calls this one.
   */
  protected SlabAllocator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SlabAllocator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the native free and the address zeroed afterwards, so repeated
    // delete calls free at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_SlabAllocator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns null when native code returns address 0; otherwise the MemSlab wrapper gets false as
   * its second argument.
   */
  public MemSlab Allocate(long Size) {
    long cPtr = llvmJNI.SlabAllocator_Allocate(swigCPtr, this, Size);
    return (cPtr == 0) ? null : new MemSlab(cPtr, false);
  }

  public void Deallocate(MemSlab Slab) {
    llvmJNI.SlabAllocator_Deallocate(swigCPtr, this, MemSlab.getCPtr(Slab), Slab);
  }

}
