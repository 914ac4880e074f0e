/*
 * Holds a native vector of type-handle pointers and has no superclass. The two public constructors
 * allocate the vector and mark it as owned. size, reserve, add, get and set pass the stored
 * address along with an index or an element address.
 */
package llvm;

public class PATypeHandle_vector
{
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected PATypeHandle_vector(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(PATypeHandle_vector obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize()
	{
		delete();
	}

	/**
	 * Frees the native vector only if this wrapper owns it, then zeroes the address so later calls
	 * do nothing.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				llvmJNI.delete_PATypeHandle_vector(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

	public PATypeHandle_vector()
	{
		this(llvmJNI.new_PATypeHandle_vector__SWIG_0(), true);
	}

	public PATypeHandle_vector(long n)
	{
		this(llvmJNI.new_PATypeHandle_vector__SWIG_1(n), true);
	}

	public long size()
	{
		return llvmJNI.PATypeHandle_vector_size(swigCPtr, this);
	}

	public long capacity()
	{
		return llvmJNI.PATypeHandle_vector_capacity(swigCPtr, this);
	}

	public void reserve(long n)
	{
		llvmJNI.PATypeHandle_vector_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty()
	{
		return llvmJNI.PATypeHandle_vector_isEmpty(swigCPtr, this);
	}

	public void clear()
	{
		llvmJNI.PATypeHandle_vector_clear(swigCPtr, this);
	}

	public void add(SWIGTYPE_p_llvm__PATypeHandle x)
	{
		llvmJNI.PATypeHandle_vector_add(swigCPtr, this, SWIGTYPE_p_llvm__PATypeHandle.getCPtr(x));
	}

	/**
	 * The returned element wrapper does not own its native memory, and a native result of 0
	 * becomes null. The index is an int, while size returns a long.
	 */
	public SWIGTYPE_p_llvm__PATypeHandle get(int i)
	{
		long cPtr = llvmJNI.PATypeHandle_vector_get(swigCPtr, this, i);
		return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PATypeHandle(cPtr, false);
	}

	/**
	 * Only the element's address is passed; a null val arrives as 0.
	 */
	public void set(int i, SWIGTYPE_p_llvm__PATypeHandle val)
	{
		llvmJNI.PATypeHandle_vector_set(swigCPtr, this, i, SWIGTYPE_p_llvm__PATypeHandle.getCPtr(val));
	}

}
