/*
 * Owns a native vector of type pointers through a JNI handle: the public constructors create it as
 * owned, element access forwards to llvmJNI, and delete frees it at most once.
 */
package llvm;

public class Type_vector {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    protected Type_vector(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(Type_vector obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Routes cleanup to delete, which frees native memory only while this wrapper owns it.
     */
    protected void dont_finalize() {
        delete();
    }

    /**
     * The flag is cleared before the native delete and the pointer is zeroed afterward, so
     * repeated calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                llvmJNI.delete_Type_vector(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public Type_vector() {
        this(llvmJNI.new_Type_vector__SWIG_0(), true);
    }

    public Type_vector(long n) {
        this(llvmJNI.new_Type_vector__SWIG_1(n), true);
    }

    public long size() {
        return llvmJNI.Type_vector_size(swigCPtr, this);
    }

    public long capacity() {
        return llvmJNI.Type_vector_capacity(swigCPtr, this);
    }

    public void reserve(long n) {
        llvmJNI.Type_vector_reserve(swigCPtr, this, n);
    }

    public boolean isEmpty() {
        return llvmJNI.Type_vector_isEmpty(swigCPtr, this);
    }

    public void clear() {
        llvmJNI.Type_vector_clear(swigCPtr, this);
    }

    public void add(Type x) {
        llvmJNI.Type_vector_add(swigCPtr, this, Type.getCPtr(x), x);
    }

    /**
     * Returns a new non-owning Type wrapper, or null if the stored pointer is 0. The index is not
     * checked in Java.
     */
    public Type get(int i) {
        long cPtr = llvmJNI.Type_vector_get(swigCPtr, this, i);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public void set(int i, Type val) {
        llvmJNI.Type_vector_set(swigCPtr, this, i, Type.getCPtr(val), val);
    }

}
