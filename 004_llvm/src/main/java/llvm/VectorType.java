/*
 * Wraps a native vector type, keeping its own address while the superclass receives the address
 * returned by llvmJNI.SWIGVectorTypeUpcast. The static factories and casts return non-owning
 * wrappers, or null when the native side gives 0.
 */
package llvm;

public class VectorType extends SequentialType {
	/**
	 * Address as a vector type; it is kept apart from the superclass's upcast address, so each
	 * level has its own.
	 */
	private long swigCPtr;

	protected VectorType(long cPtr, boolean cMemoryOwn) {
		super(llvmJNI.SWIGVectorTypeUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(VectorType obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize() {
		delete();
	}

	/**
	 * When owning, frees through the vector-type destructor, then calls super.delete; the
	 * ownership flag is inherited, so it is already false by the time super.delete runs.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_VectorType(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public static VectorType get(Type ElementType, long NumElements) {
		long cPtr = llvmJNI.VectorType_get(Type.getCPtr(ElementType),
				ElementType, NumElements);
		return (cPtr == 0) ? null : new VectorType(cPtr, false);
	}

	public static VectorType getInteger(VectorType VTy) {
		long cPtr = llvmJNI.VectorType_getInteger(getCPtr(VTy), VTy);
		return (cPtr == 0) ? null : new VectorType(cPtr, false);
	}

	public static VectorType getExtendedElementVectorType(VectorType VTy) {
		long cPtr = llvmJNI.VectorType_getExtendedElementVectorType(
				getCPtr(VTy), VTy);
		return (cPtr == 0) ? null : new VectorType(cPtr, false);
	}

	public static VectorType getTruncatedElementVectorType(VectorType VTy) {
		long cPtr = llvmJNI.VectorType_getTruncatedElementVectorType(
				getCPtr(VTy), VTy);
		return (cPtr == 0) ? null : new VectorType(cPtr, false);
	}

	public static boolean isValidElementType(Type type) {
		return llvmJNI.VectorType_isValidElementType(Type.getCPtr(type), type);
	}

	public long getNumElements() {
		return llvmJNI.VectorType_getNumElements(swigCPtr, this);
	}

	public long getBitWidth() {
		return llvmJNI.VectorType_getBitWidth(swigCPtr, this);
	}

	public static boolean classof(VectorType arg0) {
		return llvmJNI.VectorType_classof__SWIG_0(getCPtr(arg0), arg0);
	}

	public static boolean classof(Type Ty) {
		return llvmJNI.VectorType_classof__SWIG_1(Type.getCPtr(Ty), Ty);
	}

	/**
	 * Null when the native cast returns 0; a null stype is sent as 0.
	 */
	public static VectorType dyn_cast(SequentialType stype) {
		long cPtr = llvmJNI.VectorType_dyn_cast(SequentialType.getCPtr(stype),
				stype);
		return (cPtr == 0) ? null : new VectorType(cPtr, false);
	}
}
