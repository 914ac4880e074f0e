/*
 * Holds a native cache that is queried per basic block. The public constructor allocates it as
 * owned, GetPreds and GetNumPreds look up a block, and clear empties the cache.
 */
package llvm;

public class PredIteratorCache
{
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected PredIteratorCache(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(PredIteratorCache obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize()
	{
		delete();
	}

	/**
	 * Frees the cache only when this wrapper owns it, and zeroes the address so a second delete
	 * does nothing.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				llvmJNI.delete_PredIteratorCache(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	/**
	 * The result is a non-owning pointer-to-pointer handle, or null when the native call returns
	 * 0.
	 */
	public SWIGTYPE_p_p_llvm__BasicBlock GetPreds(BasicBlock BB)
	{
		long cPtr = llvmJNI.PredIteratorCache_GetPreds(swigCPtr, this, BasicBlock.getCPtr(BB), BB);
		return (cPtr == 0) ? null : new SWIGTYPE_p_p_llvm__BasicBlock(cPtr, false);
	}

  public long GetNumPreds(BasicBlock BB) {
    return llvmJNI.PredIteratorCache_GetNumPreds(swigCPtr, this, BasicBlock.getCPtr(BB),BB);
  }

  public void clear() {
    llvmJNI.PredIteratorCache_clear(swigCPtr, this);
  }

  public PredIteratorCache() {
    this(llvmJNI.new_PredIteratorCache(), true);
  }
}
