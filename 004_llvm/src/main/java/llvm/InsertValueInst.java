/*
 * Wraps a native instruction that stores a value into a struct field or array element of an
 * aggregate. Java code can create one from an aggregate, the value and a single index, then read
 * back its operands and index list. The two static index getters give the operand slots of the
 * aggregate and of the inserted value, and these pair with getOperandValue and setOperand. Results
 * come back as new non-owning wrappers or null, and delete frees the native object only when this
 * wrapper owns it.
 */
package llvm;

////===----------------------------------------------------------------------===//
////                              InsertValueInst Class
////===----------------------------------------------------------------------===//
/** This instruction inserts a struct field of array element
  value into an aggregate value.

*/
public class InsertValueInst extends Instruction {
	/**
	 * Derived-type native pointer; it is 0 after delete.
	 */
	private long swigCPtr;

	/**
	 * Keeps the derived pointer here and hands the upcast one from SWIGInsertValueInstUpcast to
	 * Instruction.
	 */
	protected InsertValueInst(long cPtr, boolean cMemoryOwn) {
		super(llvmJNI.SWIGInsertValueInstUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(InsertValueInst obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void dont_finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// The flag drops before delete_InsertValueInst, so the native free happens at most
			// once.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_InsertValueInst(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * Every overload takes a single long index, so a path of several indices cannot be given
	 * through these Create methods; the native result is wrapped non-owning, or becomes null for
	 * 0.
	 */
	public static InsertValueInst Create(Value Agg, Value Val, long Idx, Twine NameStr, Instruction InsertBefore) {
		long cPtr = llvmJNI.InsertValueInst_Create__SWIG_4(Value.getCPtr(Agg), Agg, Value.getCPtr(Val), Val, Idx, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
		return (cPtr == 0) ? null : new InsertValueInst(cPtr, false);
	}

	public static InsertValueInst Create(Value Agg, Value Val, long Idx, Twine NameStr) {
		long cPtr = llvmJNI.InsertValueInst_Create__SWIG_5(Value.getCPtr(Agg), Agg, Value.getCPtr(Val), Val, Idx, Twine.getCPtr(NameStr), NameStr);
		return (cPtr == 0) ? null : new InsertValueInst(cPtr, false);
	}

	public static InsertValueInst Create(Value Agg, Value Val, long Idx) {
		long cPtr = llvmJNI.InsertValueInst_Create__SWIG_6(Value.getCPtr(Agg), Agg, Value.getCPtr(Val), Val, Idx);
		return (cPtr == 0) ? null : new InsertValueInst(cPtr, false);
	}

	public static InsertValueInst Create(Value Agg, Value Val, long Idx, Twine NameStr, BasicBlock InsertAtEnd) {
		long cPtr = llvmJNI.InsertValueInst_Create__SWIG_7(Value.getCPtr(Agg), Agg, Value.getCPtr(Val), Val, Idx, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
		return (cPtr == 0) ? null : new InsertValueInst(cPtr, false);
	}

	@Override
	public Value getOperandValue(long i) {
		long cPtr = llvmJNI.InsertValueInst_getOperand(swigCPtr, this, i);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}

	@Override
	public void setOperand(long i, Value Val) {
		llvmJNI.InsertValueInst_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
	}

	@Override
	public Use op_begin() {
		long cPtr = llvmJNI.InsertValueInst_op_begin__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Use(cPtr, false);
	}

	@Override
	public Use op_end() {
		long cPtr = llvmJNI.InsertValueInst_op_end__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Use(cPtr, false);
	}

	@Override
	public long getNumOperands() {
		return llvmJNI.InsertValueInst_getNumOperands(swigCPtr, this);
	}

	/**
	 * idx_begin and idx_end return SWIGTYPE_p_unsigned_int wrappers marking the start and end of
	 * the native index list rather than Java arrays; getNumIndices gives the count between them.
	 */
	public SWIGTYPE_p_unsigned_int idx_begin() {
		long cPtr = llvmJNI.InsertValueInst_idx_begin(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
	}

	public SWIGTYPE_p_unsigned_int idx_end() {
		long cPtr = llvmJNI.InsertValueInst_idx_end(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
	}

	public Value getAggregateOperand() {
		long cPtr = llvmJNI.InsertValueInst_getAggregateOperand__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}

	/**
	 * Static operand slot of the aggregate, for use with getOperandValue and setOperand;
	 * getInsertedValueOperandIndex gives the slot of the inserted value.
	 */
	public static long getAggregateOperandIndex() {
		return llvmJNI.InsertValueInst_getAggregateOperandIndex();
	}

	public Value getInsertedValueOperand() {
		long cPtr = llvmJNI.InsertValueInst_getInsertedValueOperand__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}

	public static long getInsertedValueOperandIndex() {
		return llvmJNI.InsertValueInst_getInsertedValueOperandIndex();
	}

	public long getNumIndices() {
		return llvmJNI.InsertValueInst_getNumIndices(swigCPtr, this);
	}

	public boolean hasIndices() {
		return llvmJNI.InsertValueInst_hasIndices(swigCPtr, this);
	}

/** Methods for support type inquiry through isa, cast, and dyn_cast:
*/
	public static boolean classof(InsertValueInst I) {
		return llvmJNI.InsertValueInst_classof__SWIG_0(InsertValueInst.getCPtr(I), I);
	}

	public static boolean classof(Instruction I) {
		return llvmJNI.InsertValueInst_classof__SWIG_1(Instruction.getCPtr(I), I);
	}

	public static boolean classof(Value V) {
		return llvmJNI.InsertValueInst_classof__SWIG_2(Value.getCPtr(V), V);
	}

	/**
	 * A 0 from the native cast comes back as null, and a match is wrapped without ownership, so
	 * deleting it never frees the instruction.
	 */
	public static InsertValueInst dyn_cast(Instruction Val) {
		long cPtr = llvmJNI.InsertValueInst_dyn_cast(Instruction.getCPtr(Val), Val);
		return (cPtr == 0) ? null : new InsertValueInst(cPtr, false);
	}

}
