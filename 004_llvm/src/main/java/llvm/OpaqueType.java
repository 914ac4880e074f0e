/*
 * Wraps a native opaque type. get and dyn_cast turn a native address into a non-owning wrapper, or
 * null for 0, and classof passes a type test to the native side.
 */
package llvm;

public class OpaqueType extends DerivedType {
	private long swigCPtr;
	
	/**
	 * Hands the upcast address to the superclass and keeps the original address for this class's
	 * own calls.
	 */
	protected OpaqueType(long cPtr, boolean cMemoryOwn)
	{
		super(llvmJNI.SWIGOpaqueTypeUpcast(cPtr),cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(OpaqueType obj) 
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void dont_finalize()
	{
		delete();
	}
	
	/**
	 * Ownership is cleared before super.delete, so along the class chain the native object is
	 * freed at most once.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				llvmJNI.delete_OpaqueType(swigCPtr);
			}
			
			swigCPtr = 0;
		}
		
		super.delete();
	}

  public static OpaqueType get(LLVMContext C) {
    long cPtr = llvmJNI.OpaqueType_get(LLVMContext.getCPtr(C),C);
    return (cPtr == 0) ? null : new OpaqueType(cPtr, false);
  }

  public static boolean classof(OpaqueType arg0) {
    return llvmJNI.OpaqueType_classof__SWIG_0(OpaqueType.getCPtr(arg0),arg0);
  }

  public static boolean classof(Type T) {
    return llvmJNI.OpaqueType_classof__SWIG_1(Type.getCPtr(T),T);
  }

  public static OpaqueType dyn_cast(DerivedType arg0) {
    long cPtr = llvmJNI.OpaqueType_dyn_cast(DerivedType.getCPtr(arg0),arg0);
    return (cPtr == 0) ? null : new OpaqueType(cPtr, false);
  }
}
