/*
 * Wraps a native slab header with a Size field and a NextPtr link to another MemSlab, each read
 * and written through an accessor pair. A MemSlab made with the public constructor owns its
 * header; those read back through getNextPtr are borrowed.
 */
package llvm;

public class MemSlab {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MemSlab(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MemSlab obj)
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
        llvmJNI.delete_MemSlab(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSize(long value) {
    llvmJNI.MemSlab_Size_set(swigCPtr, this, value);
  }

  public long getSize() {
    return llvmJNI.MemSlab_Size_get(swigCPtr, this);
  }

  public void setNextPtr(MemSlab value) {
    // Stores only the address, so a null value stores 0.
    llvmJNI.MemSlab_NextPtr_set(swigCPtr, this, MemSlab.getCPtr(value), value);
  }

  public MemSlab getNextPtr() {
    long cPtr = llvmJNI.MemSlab_NextPtr_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MemSlab(cPtr, false);
  }

  public MemSlab()
  {
    this(llvmJNI.new_MemSlab(), true);
  }

}
