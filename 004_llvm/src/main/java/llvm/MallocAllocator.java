/*
 * Wraps a native allocator that hands out raw blocks through Allocate and takes them back through
 * Deallocate. A wrapper made by the public constructor owns its native allocator and frees it on
 * delete.
 */
package llvm;

public class MallocAllocator {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MallocAllocator(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MallocAllocator obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize()
    {
    delete();
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        llvmJNI.delete_MallocAllocator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MallocAllocator()
  {
    this(llvmJNI.new_MallocAllocator(), true);
  }

  public void Reset() {
    llvmJNI.MallocAllocator_Reset(swigCPtr, this);
  }

  public SWIGTYPE_p_void Allocate(long Size, long Alignment) {
    long cPtr = llvmJNI.MallocAllocator_Allocate(swigCPtr, this, Size, Alignment);
    // The block is wrapped as non-owning, so deleting the wrapper leaves the block in place;
    // Deallocate is the way shown here to hand it back. A zero address comes back as null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public void Deallocate(SWIGTYPE_p_void Ptr) {
    llvmJNI.MallocAllocator_Deallocate(swigCPtr, this, SWIGTYPE_p_void.getCPtr(Ptr));
  }

  public void PrintStats() {
    llvmJNI.MallocAllocator_PrintStats(swigCPtr, this);
  }

}
