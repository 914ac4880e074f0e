/*
 * Wraps a native instruction that puts a scalar into a vector value. Java code can build it from a
 * vector, a new element and an index value, test those three operands beforehand with
 * isValidOperands, and read its operands and vector result type. Each call forwards the stored
 * native pointer through llvmJNI and wraps any returned pointer in a non-owning Java object, or
 * returns null for 0. delete frees the native object only when this wrapper was made as its owner.
 */
package llvm;

////===----------------------------------------------------------------------===//
////                         InsertElementInst Class
////===----------------------------------------------------------------------===//
/** This instruction inserts a single (scalar) element into a VectorType value
*/
public class InsertElementInst extends Instruction {
	/**
	 * Native pointer used by every instance method here; delete sets it to 0.
	 */
	private long swigCPtr;

	/**
	 * The superclass receives the base-type pointer from SWIGInsertElementInstUpcast, while this
	 * field keeps the derived one.
	 */
	protected InsertElementInst(long cPtr, boolean cMemoryOwn) {
		super(llvmJNI.SWIGInsertElementInstUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(InsertElementInst obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void dont_finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Clearing the flag first, inside a synchronized method, means repeated delete calls
			// issue delete_InsertElementInst at most once.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_InsertElementInst(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * Idx is itself a Value rather than a Java number, and NameStr is passed by its Twine pointer;
	 * a 0 from the native call becomes null rather than a wrapper.
	 */
	public static InsertElementInst Create(Value Vec, Value NewElt, Value Idx, Twine NameStr, Instruction InsertBefore) {
		long cPtr = llvmJNI.InsertElementInst_Create__SWIG_0(Value.getCPtr(Vec), Vec, Value.getCPtr(NewElt), NewElt, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
		return (cPtr == 0) ? null : new InsertElementInst(cPtr, false);
	}

	public static InsertElementInst Create(Value Vec, Value NewElt, Value Idx, Twine NameStr) {
		long cPtr = llvmJNI.InsertElementInst_Create__SWIG_1(Value.getCPtr(Vec), Vec, Value.getCPtr(NewElt), NewElt, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr);
		return (cPtr == 0) ? null : new InsertElementInst(cPtr, false);
	}

	public static InsertElementInst Create(Value Vec, Value NewElt, Value Idx) {
		long cPtr = llvmJNI.InsertElementInst_Create__SWIG_2(Value.getCPtr(Vec), Vec, Value.getCPtr(NewElt), NewElt, Value.getCPtr(Idx), Idx);
		return (cPtr == 0) ? null : new InsertElementInst(cPtr, false);
	}

	public static InsertElementInst Create(Value Vec, Value NewElt, Value Idx, Twine NameStr, BasicBlock InsertAtEnd) {
		long cPtr = llvmJNI.InsertElementInst_Create__SWIG_3(Value.getCPtr(Vec), Vec, Value.getCPtr(NewElt), NewElt, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
		return (cPtr == 0) ? null : new InsertElementInst(cPtr, false);
	}

	/**
	 * Static, so the three operands can be tested before any instruction is created.
	 */
	public static boolean isValidOperands(Value Vec, Value NewElt, Value Idx) {
		return llvmJNI.InsertElementInst_isValidOperands(Value.getCPtr(Vec), Vec, Value.getCPtr(NewElt), NewElt, Value.getCPtr(Idx), Idx);
	}

	@Override
	public VectorType getType() {
		long cPtr = llvmJNI.InsertElementInst_getType(swigCPtr, this);
		return (cPtr == 0) ? null : new VectorType(cPtr, false);
	}

	@Override
	public Value getOperandValue(long i) {
		long cPtr = llvmJNI.InsertElementInst_getOperand(swigCPtr, this, i);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}

	@Override
	public void setOperand(long i, Value Val) {
		llvmJNI.InsertElementInst_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
	}

	/**
	 * op_begin and op_end return fresh Use wrappers on each call, marking operand positions rather
	 * than acting as a Java iterator.
	 */
	@Override
	public Use op_begin() {
		long cPtr = llvmJNI.InsertElementInst_op_begin__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Use(cPtr, false);
	}

	@Override
	public Use op_end() {
		long cPtr = llvmJNI.InsertElementInst_op_end__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Use(cPtr, false);
	}

	@Override
	public long getNumOperands() {
		return llvmJNI.InsertElementInst_getNumOperands(swigCPtr, this);
	}

/** Methods for support type inquiry through isa, cast, and dyn_cast:
*/
	public static boolean classof(InsertElementInst I) {
		return llvmJNI.InsertElementInst_classof__SWIG_0(InsertElementInst.getCPtr(I), I);
	}

	public static boolean classof(Instruction I) {
		return llvmJNI.InsertElementInst_classof__SWIG_1(Instruction.getCPtr(I), I);
	}

	public static boolean classof(Value V) {
		return llvmJNI.InsertElementInst_classof__SWIG_2(Value.getCPtr(V), V);
	}

	public static InsertElementInst dyn_cast(Instruction I) {
		long cPtr = llvmJNI.InsertElementInst_dyn_cast(Instruction.getCPtr(I), I);
		return (cPtr == 0) ? null : new InsertElementInst(cPtr, false);
	}

}
