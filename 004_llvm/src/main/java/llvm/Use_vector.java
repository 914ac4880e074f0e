/*
 * Holds a growable list of Use edges behind a handle. The public constructors create a new list
 * and own it, and size, reserve, add, get and set forward to llvmJNI with the list's handle.
 * Elements are passed by their Use handles and read back as non-owning Use wrappers, so deleting a
 * returned element wrapper never releases the element.
 */
package llvm;

public class Use_vector
{
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected Use_vector(long cPtr, boolean cMemoryOwn)
    {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(Use_vector obj)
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
                llvmJNI.delete_Use_vector(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public Use_vector()
    {
        // Passing true makes this wrapper the owner, so delete releases the list.
        this(llvmJNI.new_Use_vector__SWIG_0(), true);
    }

    public Use_vector(long size)
    {
        this(llvmJNI.new_Use_vector__SWIG_1(size), true);
    }

    public long size()
    {
        return llvmJNI.Use_vector_size(swigCPtr, this);
    }

    public long capacity()
    {
        return llvmJNI.Use_vector_capacity(swigCPtr, this);
    }

    public void reserve(long n)
    {
        llvmJNI.Use_vector_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty()
    {
        return llvmJNI.Use_vector_isEmpty(swigCPtr, this);
    }

    public void clear()
    {
        llvmJNI.Use_vector_clear(swigCPtr, this);
    }

    public void add(Use x)
    {
        llvmJNI.Use_vector_add(swigCPtr, this, Use.getCPtr(x), x);
    }

    /**
     * Takes an int index, while size reports a long.
     */
    public Use get(int i)
    {
        long cPtr = llvmJNI.Use_vector_get(swigCPtr, this, i);
        return (cPtr == 0) ? null : new Use(cPtr, false);
    }

    public void set(int i, Use val)
    {
        llvmJNI.Use_vector_set(swigCPtr, this, i, Use.getCPtr(val), val);
    }
}
