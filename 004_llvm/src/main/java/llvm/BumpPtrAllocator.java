/*
 * Java handle to a native bump allocator. Each public constructor creates the native object and
 * marks this handle as its owner, so delete() frees it. Allocate, Deallocate, Reset and the
 * statistics calls forward to llvmJNI with the stored pointer, which is zero once the handle is
 * deleted.
 */
package llvm;

public class BumpPtrAllocator {
	private long swigCPtr;
	/**
	 * Set by the constructor and cleared by delete() before the native free, so that free runs at
	 * most once.
	 */
	protected boolean swigCMemOwn;

	protected BumpPtrAllocator(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(BumpPtrAllocator obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_BumpPtrAllocator(swigCPtr);
			}
			// With no superclass here, delete() ends after zeroing the pointer.
			swigCPtr = 0;
		}
	}

	public BumpPtrAllocator(long SizeThreshold, long GrowthDelay,
			SlabAllocator Allocator) {
		this(llvmJNI.new_BumpPtrAllocator__SWIG_0(SizeThreshold, GrowthDelay,
				SlabAllocator.getCPtr(Allocator), Allocator), true);
	}

	public BumpPtrAllocator(long SizeThreshold, long GrowthDelay) {
		this(llvmJNI.new_BumpPtrAllocator__SWIG_1(SizeThreshold, GrowthDelay),
				true);
	}

	public BumpPtrAllocator(long size) {
		this(llvmJNI.new_BumpPtrAllocator__SWIG_2(size), true);
	}

	public BumpPtrAllocator() {
		this(llvmJNI.new_BumpPtrAllocator__SWIG_3(), true);
	}

	public void Reset() {
		llvmJNI.BumpPtrAllocator_Reset(swigCPtr, this);
	}

	public SWIGTYPE_p_void Allocate(long Size, long Alignment) {
		long cPtr = llvmJNI.BumpPtrAllocator_Allocate(swigCPtr, this, Size,
				Alignment);
		// A zero native result becomes null rather than a wrapper.
		return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
	}

	public void Deallocate(SWIGTYPE_p_void Ptr) {
		llvmJNI.BumpPtrAllocator_Deallocate(swigCPtr, this,
				SWIGTYPE_p_void.getCPtr(Ptr));
	}

	public long GetNumSlabs() {
		return llvmJNI.BumpPtrAllocator_GetNumSlabs(swigCPtr, this);
	}

	public void PrintStats() {
		llvmJNI.BumpPtrAllocator_PrintStats(swigCPtr, this);
	}

}
