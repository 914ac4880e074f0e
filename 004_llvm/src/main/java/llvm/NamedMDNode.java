/*
 * Wraps a native named metadata node in a Java handle. The static Create and dyn_cast calls turn
 * the address returned by the native layer into a new wrapper, and the instance methods pass that
 * address on to read or change the node's element list and parent module. The wrapper keeps its
 * own address, and the superclass receives the address produced by the upcast call. One ownership
 * flag, shared with the superclass, decides whether delete frees native memory. Every NamedMDNode
 * built in this class is marked as non-owning.
 */
package llvm;

public class NamedMDNode extends MetadataBase {
	private long swigCPtr;
	
	/**
	 * The superclass gets the address returned by the upcast call, which can differ from cPtr.
	 * This class keeps cPtr for its own native calls.
	 */
	protected NamedMDNode(long cPtr, boolean cMemoryOwn)
	{
		super(llvmJNI.SWIGNamedMDNodeUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}
	
	/**
	 * A null wrapper maps to address 0, so native entry points receive 0 for a missing argument.
	 */
	protected static long getCPtr(NamedMDNode obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void dont_finalize()
	{
		delete();
	}
	
	/**
	 * Frees the native node only when this wrapper owns it. The shared ownership flag is cleared
	 * before super.delete runs, so the superclass does not free the same object a second time.
	 * Zeroing the address makes any later delete call do nothing.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_NamedMDNode(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}
	
  public static NamedMDNode Create(LLVMContext Context, Twine Name, SWIGTYPE_p_p_llvm__MetadataBase MDs, long NumMDs, Module M) {
    // A native result of 0 becomes null. Any other result is wrapped without ownership, so calling
    // delete on it leaves the native node in place.
    long cPtr = llvmJNI.NamedMDNode_Create__SWIG_0(LLVMContext.getCPtr(Context),Context, Twine.getCPtr(Name),Name, SWIGTYPE_p_p_llvm__MetadataBase.getCPtr(MDs), NumMDs, Module.getCPtr(M),M);
    return (cPtr == 0) ? null : new NamedMDNode(cPtr, false);
  }

  public static NamedMDNode Create(LLVMContext Context, Twine Name, SWIGTYPE_p_p_llvm__MetadataBase MDs, long NumMDs) {
    long cPtr = llvmJNI.NamedMDNode_Create__SWIG_1(LLVMContext.getCPtr(Context),Context, Twine.getCPtr(Name),Name, SWIGTYPE_p_p_llvm__MetadataBase.getCPtr(MDs), NumMDs);
    return (cPtr == 0) ? null : new NamedMDNode(cPtr, false);
  }

  public static NamedMDNode Create(NamedMDNode NMD, Module M) {
    long cPtr = llvmJNI.NamedMDNode_Create__SWIG_2(NamedMDNode.getCPtr(NMD),NMD, Module.getCPtr(M),M);
    return (cPtr == 0) ? null : new NamedMDNode(cPtr, false);
  }

  public static NamedMDNode Create(NamedMDNode NMD) {
    long cPtr = llvmJNI.NamedMDNode_Create__SWIG_3(NamedMDNode.getCPtr(NMD),NMD);
    return (cPtr == 0) ? null : new NamedMDNode(cPtr, false);
  }

  public void eraseFromParent() {
    llvmJNI.NamedMDNode_eraseFromParent(swigCPtr, this);
  }

  public void dropAllReferences() {
    llvmJNI.NamedMDNode_dropAllReferences(swigCPtr, this);
  }

  public Module getParent() {
    long cPtr = llvmJNI.NamedMDNode_getParent__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  /**
   * Index i is passed to the native side unchanged. The result is a non-owning base metadata
   * wrapper, or null when the native call returns 0.
   */
  public MetadataBase getElement(long i) {
    long cPtr = llvmJNI.NamedMDNode_getElement(swigCPtr, this, i);
    return (cPtr == 0) ? null : new MetadataBase(cPtr, false);
  }

  public long getNumElements() {
    return llvmJNI.NamedMDNode_getNumElements(swigCPtr, this);
  }

  public void addElement(MetadataBase M) {
    llvmJNI.NamedMDNode_addElement(swigCPtr, this, MetadataBase.getCPtr(M),M);
  }

  public boolean elem_empty() {
    return llvmJNI.NamedMDNode_elem_empty(swigCPtr, this);
  }

  /**
   * Unlike the other wrappers in this class, the iterator handle is created as owned, and so is
   * the one from elem_end.
   */
  public SWIGTYPE_p_llvm__SmallVectorImplT_llvm__TrackingVHT_llvm__MetadataBase_t_t__const_iterator elem_begin() {
    return new SWIGTYPE_p_llvm__SmallVectorImplT_llvm__TrackingVHT_llvm__MetadataBase_t_t__const_iterator(llvmJNI.NamedMDNode_elem_begin__SWIG_0(swigCPtr, this), true);
  }

  public SWIGTYPE_p_llvm__SmallVectorImplT_llvm__TrackingVHT_llvm__MetadataBase_t_t__const_iterator elem_end() {
    return new SWIGTYPE_p_llvm__SmallVectorImplT_llvm__TrackingVHT_llvm__MetadataBase_t_t__const_iterator(llvmJNI.NamedMDNode_elem_end__SWIG_0(swigCPtr, this), true);
  }

  public static boolean classof(NamedMDNode arg0) {
    return llvmJNI.NamedMDNode_classof__SWIG_0(NamedMDNode.getCPtr(arg0),arg0);
  }

  public static boolean classof(Value V) {
    return llvmJNI.NamedMDNode_classof__SWIG_1(Value.getCPtr(V),V);
  }

  public static NamedMDNode Create(LLVMContext Context, Module M, Twine Name, MetadataBase_vector vector) {
    long cPtr = llvmJNI.NamedMDNode_Create__SWIG_4(LLVMContext.getCPtr(Context),Context, Module.getCPtr(M),M, Twine.getCPtr(Name),Name, MetadataBase_vector.getCPtr(vector),vector);
    return (cPtr == 0) ? null : new NamedMDNode(cPtr, false);
  }

  /**
   * Returns null when the native cast yields 0, so the result can also serve as a type test.
   */
  public static NamedMDNode dyn_cast(MetadataBase arg0) {
    long cPtr = llvmJNI.NamedMDNode_dyn_cast(MetadataBase.getCPtr(arg0),arg0);
    return (cPtr == 0) ? null : new NamedMDNode(cPtr, false);
  }
}
