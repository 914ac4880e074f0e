/*
 * Wraps a native pointer type. get builds one from an element type and an address space, getUnqual
 * builds one from an element type alone, and dyn_cast narrows a sequential type. Each returns a
 * non-owning wrapper, or null for address 0. The static checks and getAddressSpace pass straight
 * through to the native side.
 */
package llvm;

public class PointerType extends SequentialType {
	private long swigCPtr;

	/**
	 * The superclass receives the upcast address, and this class keeps the original address.
	 */
	protected PointerType(long cPtr, boolean cMemoryOwn)
	{
		super(llvmJNI.SWIGPointerTypeUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(PointerType obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize()
	{
		delete();
	}

	/**
	 * Frees the native type only when this wrapper owns it. The shared flag is cleared before
	 * super.delete so the superclass does not free it again.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				llvmJNI.delete_PointerType(swigCPtr);
			}

			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * AddressSpace is a long on the Java side and is passed on unchanged.
	 */
	public static PointerType get(Type ElementType, long AddressSpace)
	{
		long cPtr = llvmJNI.PointerType_get(Type.getCPtr(ElementType),
				ElementType, AddressSpace);
		return (cPtr == 0) ? null : new PointerType(cPtr, false);
	}

	public static PointerType getUnqual(Type ElementType)
	{
		long cPtr = llvmJNI.PointerType_getUnqual(Type.getCPtr(ElementType),
				ElementType);
		return (cPtr == 0) ? null : new PointerType(cPtr, false);
	}

	public static boolean isValidElementType(Type ElemTy)
	{
		return llvmJNI.PointerType_isValidElementType(Type.getCPtr(ElemTy),
				ElemTy);
	}

	public long getAddressSpace()
	{
		return llvmJNI.PointerType_getAddressSpace(swigCPtr, this);
	}

	public static boolean classof(PointerType arg0)
	{
		return llvmJNI.PointerType_classof__SWIG_0(PointerType.getCPtr(arg0),
				arg0);
	}

	public static boolean classof(Type T)
	{
		return llvmJNI.PointerType_classof__SWIG_1(Type.getCPtr(T), T);
	}

	public static PointerType dyn_cast(SequentialType arg0)
	{
		long cPtr = llvmJNI.PointerType_dyn_cast(
				SequentialType.getCPtr(arg0), arg0);
		return (cPtr == 0) ? null : new PointerType(cPtr, false);
	}
}
