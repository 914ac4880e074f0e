/*
 * Wraps a native indirect-branch instruction so Java code can build one, read and replace its
 * target address, manage its list of destination blocks, and treat it as a terminator with
 * successors. Each wrapper keeps a native pointer in swigCPtr alongside the upcast pointer held by
 * its superclass. Every method forwards that pointer through llvmJNI and wraps any pointer result
 * in a new, non-owning Java object, or returns null when the native side gives 0. delete frees the
 * native object only when this wrapper owns it, then clears both this pointer and the base one.
 */
package llvm;

////===----------------------------------------------------------------------===//
////                             IndirectBrInst Class
////===----------------------------------------------------------------------===//
/** Indirect Branch Instruction.
*/
public class IndirectBrInst extends TerminatorInst {
	/**
	 * Native pointer for this exact type; it becomes 0 once delete has run, and later calls then
	 * pass 0 to the native side.
	 */
	private long swigCPtr;

	/**
	 * The superclass gets the pointer converted to its base type by SWIGIndirectBrInstUpcast,
	 * while this class keeps the unconverted one, so each level hands its own pointer to its own
	 * native calls.
	 */
	protected IndirectBrInst(long cPtr, boolean cMemoryOwn) {
		super(llvmJNI.SWIGIndirectBrInstUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	/**
	 * Gives 0 for a null wrapper, which lets callers pass an absent argument such as InsertBefore
	 * straight through to the native side.
	 */
	protected static long getCPtr(IndirectBrInst obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void dont_finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// The owning flag is cleared before the native delete, so a second call to delete
			// cannot free the same object twice.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_IndirectBrInst(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Runs even when this pointer is already 0, so the base wrapper still drops its own
		// pointer.
		super.delete();
	}

	public static IndirectBrInst Create(Value Address, long NumDests, Instruction InsertBefore) {
		long cPtr = llvmJNI.IndirectBrInst_Create__SWIG_0(Value.getCPtr(Address), Address, NumDests, Instruction.getCPtr(InsertBefore), InsertBefore);
		// Wrappers from Create are built as non-owning, so delete on them never calls
		// delete_IndirectBrInst.
		return (cPtr == 0) ? null : new IndirectBrInst(cPtr, false);
	}

	public static IndirectBrInst Create(Value Address, long NumDests) {
		long cPtr = llvmJNI.IndirectBrInst_Create__SWIG_1(Value.getCPtr(Address), Address, NumDests);
		return (cPtr == 0) ? null : new IndirectBrInst(cPtr, false);
	}

	public static IndirectBrInst Create(Value Address, long NumDests, BasicBlock InsertAtEnd) {
		long cPtr = llvmJNI.IndirectBrInst_Create__SWIG_2(Value.getCPtr(Address), Address, NumDests, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
		return (cPtr == 0) ? null : new IndirectBrInst(cPtr, false);
	}

	@Override
	public Value getOperandValue(long idx) {
		long cPtr = llvmJNI.IndirectBrInst_getOperand(swigCPtr, this, idx);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}

	@Override
	public void setOperand(long idx, Value Val) {
		llvmJNI.IndirectBrInst_setOperand(swigCPtr, this, idx, Value.getCPtr(Val), Val);
	}

	@Override
	public Use op_begin() {
		long cPtr = llvmJNI.IndirectBrInst_op_begin__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Use(cPtr, false);
	}

	@Override
	public Use op_end() {
		long cPtr = llvmJNI.IndirectBrInst_op_end__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Use(cPtr, false);
	}

	@Override
	public long getNumOperands() {
		return llvmJNI.IndirectBrInst_getNumOperands(swigCPtr, this);
	}

	/**
	 * Each call builds a fresh Value wrapper, so two calls give objects that differ under == even
	 * when they wrap the same native address.
	 */
	public Value getAddress() {
		long cPtr = llvmJNI.IndirectBrInst_getAddress__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}

	public void setAddress(Value V) {
		llvmJNI.IndirectBrInst_setAddress(swigCPtr, this, Value.getCPtr(V), V);
	}

	public long getNumDestinations() {
		return llvmJNI.IndirectBrInst_getNumDestinations(swigCPtr, this);
	}

	/**
	 * Index i goes to the native side unchecked; the result is null only when the native call
	 * returns 0.
	 */
	public BasicBlock getDestination(long i) {
		long cPtr = llvmJNI.IndirectBrInst_getDestination__SWIG_0(swigCPtr, this, i);
		return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
	}

	public void addDestination(BasicBlock Dest) {
		llvmJNI.IndirectBrInst_addDestination(swigCPtr, this, BasicBlock.getCPtr(Dest), Dest);
	}

	public void removeDestination(long i) {
		llvmJNI.IndirectBrInst_removeDestination(swigCPtr, this, i);
	}

/** getNumSuccessors() and getSuccessor() - Search for all of the successor
  basic blocks and return them
*/
	@Override
	public long getNumSuccessors() {
		return llvmJNI.IndirectBrInst_getNumSuccessors(swigCPtr, this);
	}

	@Override
	public BasicBlock getSuccessor(long i) {
		long cPtr = llvmJNI.IndirectBrInst_getSuccessor(swigCPtr, this, i);
		return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
	}

	@Override
	public void setSuccessor(long i, BasicBlock NewSucc) {
		llvmJNI.IndirectBrInst_setSuccessor(swigCPtr, this, i, BasicBlock.getCPtr(NewSucc), NewSucc);
	}

/** Methods for support type inquiry through isa, cast, and dyn_cast:
*/
	public static boolean classof(IndirectBrInst I) {
		return llvmJNI.IndirectBrInst_classof__SWIG_0(IndirectBrInst.getCPtr(I), I);
	}

	public static boolean classof(Instruction I) {
		return llvmJNI.IndirectBrInst_classof__SWIG_1(Instruction.getCPtr(I), I);
	}

	public static boolean classof(Value V) {
		return llvmJNI.IndirectBrInst_classof__SWIG_2(Value.getCPtr(V), V);
	}

	/**
	 * A 0 from the native cast comes back as null, and a match is wrapped without ownership.
	 */
	public static IndirectBrInst dyn_cast(TerminatorInst Val) {
		long cPtr = llvmJNI.IndirectBrInst_dyn_cast(TerminatorInst.getCPtr(Val), Val);
		return (cPtr == 0) ? null : new IndirectBrInst(cPtr, false);
	}

}
