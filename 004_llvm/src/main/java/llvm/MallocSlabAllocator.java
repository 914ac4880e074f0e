/*
 * Wraps a native slab allocator layered over SlabAllocator: the parent holds the upcast address
 * and this class holds the raw one. Allocate returns MemSlab records as borrowed wrappers, which
 * are handed back through Deallocate.
 */
package llvm;

public class MallocSlabAllocator extends SlabAllocator {
  private long swigCPtr;

  protected MallocSlabAllocator(long cPtr, boolean cMemoryOwn)
  {
    super(llvmJNI.SWIGMallocSlabAllocatorUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MallocSlabAllocator obj)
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
        llvmJNI.delete_MallocSlabAllocator(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The ownership flag is inherited, so the parent finds it already cleared and only zeroes its
    // own handle.
    super.delete();
  }

  public MallocSlabAllocator()
  {
    this(llvmJNI.new_MallocSlabAllocator(), true);
  }

  public MemSlab Allocate(long Size) {
    long cPtr = llvmJNI.MallocSlabAllocator_Allocate(swigCPtr, this, Size);
    return (cPtr == 0) ? null : new MemSlab(cPtr, false);
  }

  public void Deallocate(MemSlab Slab) {
    llvmJNI.MallocSlabAllocator_Deallocate(swigCPtr, this, MemSlab.getCPtr(Slab), Slab);
  }

}
