/*
 * Wraps a native growable list of Value addresses. add and set store the argument's address, and
 * get wraps the stored address in a new non-owning Value on each call, so repeated gets return
 * distinct Java objects. Only the two public constructors create owned vectors.
 */
package llvm;

public class Value_vector {
	private long swigCPtr;

	protected boolean swigCMemOwn;

	protected Value_vector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(Value_vector obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_Value_vector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public Value_vector() {
		this(llvmJNI.new_Value_vector__SWIG_0(), true);
	}

	public Value_vector(long capacity) {
		this(llvmJNI.new_Value_vector__SWIG_1(capacity), true);
	}

	public long size() {
		return llvmJNI.Value_vector_size(swigCPtr, this);
	}

	public long capacity() {
		return llvmJNI.Value_vector_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		llvmJNI.Value_vector_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return llvmJNI.Value_vector_isEmpty(swigCPtr, this);
	}

	public void clear() {
		llvmJNI.Value_vector_clear(swigCPtr, this);
	}

	/**
	 * A null x is stored as address 0.
	 */
	public void add(Value x) {
		llvmJNI.Value_vector_add(swigCPtr, this, Value.getCPtr(x), x);
	}

	/**
	 * A stored address of 0 comes back as null.
	 */
	public Value get(int i) {
		long cPtr = llvmJNI.Value_vector_get(swigCPtr, this, i);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}

	public void set(int i, Value val) {
		llvmJNI.Value_vector_set(swigCPtr, this, i, Value.getCPtr(val), val);
	}

}
