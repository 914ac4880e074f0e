/*
 * Wraps a native weak value handle as a ValueHandleBase subclass, and each constructor yields an
 * owned wrapper.
 */
package llvm;

public class WeakVH extends ValueHandleBase {
	private long swigCPtr;

	protected WeakVH(long cPtr, boolean cMemoryOwn) {
		super(llvmJNI.SWIGWeakVHUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(WeakVH obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize() {
		delete();
	}

	/**
	 * Clearing the inherited flag first means ValueHandleBase.delete only zeroes its address, so
	 * the native object is freed once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_WeakVH(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public WeakVH() {
		this(llvmJNI.new_WeakVH__SWIG_0(), true);
	}

	public WeakVH(Value P) {
		this(llvmJNI.new_WeakVH__SWIG_1(Value.getCPtr(P), P), true);
	}

	public WeakVH(final WeakVH RHS) {
		this(llvmJNI.new_WeakVH__SWIG_2(getCPtr(RHS), RHS), true);
	}
}
