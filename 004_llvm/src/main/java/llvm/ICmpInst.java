package llvm;

////===----------------------------------------------------------------------===//
////                               ICmpInst Class
////===----------------------------------------------------------------------===//
/** This instruction compares its operands according to the predicate given
  @see to the constructor. It only operates on integers or pointers. The
  operands must be identical types.
  @brief Represent an integer comparison operator.
*/
public class ICmpInst extends CmpInst {
	/**
	 * Native address of the C++ ICmpInst, kept apart from the upcast pointer the base class holds;
	 * it is 0 once delete has run.
	 */
	private long swigCPtr;

	protected ICmpInst(long cPtr, boolean cMemoryOwn) {
		// The base class is given the pointer converted to its own C++ type, because the address
		// of a base subobject can differ from the derived one.
		super(llvmJNI.SWIGICmpInstUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	/**
	 * A null wrapper maps to 0, so the native side receives a null pointer instead of a Java
	 * exception being raised here.
	 */
	protected static long getCPtr(ICmpInst obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void dont_finalize() {
		delete();
	}

	@Override
	public synchronized void delete() {
		// The pointer is cleared only after the native object is freed, so a second call to delete
		// finds 0 and skips the native free.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// The ownership flag is cleared before the native delete, so the object can never
				// be freed twice even if delete is reentered.
				swigCMemOwn = false;
				llvmJNI.delete_ICmpInst(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Runs even when this level held no pointer, so every base class also drops its own copy
		// of the address.
		super.delete();
	}

	/**
	 * Every Create overload wraps the result without ownership (false), so delete never frees the
	 * native instruction; a 0 result becomes null.
	 */
	public static ICmpInst Create(CmpInst.Predicate predicate, Value LHS, Value RHS, String Name, Instruction InsertBefore) {
		long cPtr = llvmJNI.ICmpInst_Create__SWIG_0(predicate.swigValue(), Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Name, Instruction.getCPtr(InsertBefore), InsertBefore);
		return (cPtr == 0) ? null : new ICmpInst(cPtr, false);
	}

	public static ICmpInst Create(CmpInst.Predicate predicate, Value LHS, Value RHS, String Name) {
		long cPtr = llvmJNI.ICmpInst_Create__SWIG_1(predicate.swigValue(), Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Name);
		return (cPtr == 0) ? null : new ICmpInst(cPtr, false);
	}

	public static ICmpInst Create(CmpInst.Predicate predicate, Value LHS, Value RHS) {
		long cPtr = llvmJNI.ICmpInst_Create__SWIG_2(predicate.swigValue(), Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
		return (cPtr == 0) ? null : new ICmpInst(cPtr, false);
	}

	public static ICmpInst Create(CmpInst.Predicate predicate, Value LHS, Value RHS, String Name, BasicBlock InsertAtEnd) {
		long cPtr = llvmJNI.ICmpInst_Create__SWIG_3(predicate.swigValue(), Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
		return (cPtr == 0) ? null : new ICmpInst(cPtr, false);
	}

/** @returns the signed version of the predicate for this instruction (which
  has to be an unsigned predicate).
  For example, EQ->EQ, SLE->SLE, UGT->SGT, etc.
*/
	public CmpInst.Predicate getSignedPredicate() {
		// These calls go through swigCPtr, so they must not be made after delete, when the pointer
		// is 0.
		return Predicate.swigToEnum(llvmJNI.ICmpInst_getSignedPredicate__SWIG_0(swigCPtr, this));
	}

/** for predicate this will return the signed version of the predicate for
  a. if predicate is an unsigned predicate, otherwise it will just return predicate.
*/
	public static CmpInst.Predicate getSignedPredicate(CmpInst.Predicate predicate) {
		return Predicate.swigToEnum(llvmJNI.ICmpInst_getSignedPredicate__SWIG_1(predicate.swigValue()));
	}

/** @returns the unsigned version of the predicate for this instruction (which
  has to be a signed predicate).
  For example, EQ->EQ, SLE->ULE, SGT->UGT, etc.
*/
	public CmpInst.Predicate getUnsignedPredicate() {
		return Predicate.swigToEnum(llvmJNI.ICmpInst_getUnsignedPredicate__SWIG_0(swigCPtr, this));
	}

/** for predicate this will return the unsigned version of the predicate for
  a. if predicate is a signed predicate, otherwise it will just return predicate.
*/
	public static CmpInst.Predicate getUnsignedPredicate(CmpInst.Predicate predicate) {
		return Predicate.swigToEnum(llvmJNI.ICmpInst_getUnsignedPredicate__SWIG_1(predicate.swigValue()));
	}

/** Return true if the predicate is EQ or NE.
*/
	public static boolean isEquality(CmpInst.Predicate predicate) {
		return llvmJNI.ICmpInst_isEquality__SWIG_0(predicate.swigValue());
	}

/** Return true if this predicate is either EQ or NE.  This also
  tests for commutativity.
*/
	@Override
	public boolean isEquality() {
		return llvmJNI.ICmpInst_isEquality__SWIG_1(swigCPtr, this);
	}

/** Return true if the predicate is commutative.
*/
	@Override
	public boolean isCommutative() {
		return llvmJNI.ICmpInst_isCommutative(swigCPtr, this);
	}

/** Return true if the predicate is relational (not EQ or NE).
*/
	public boolean isRelational() {
		return llvmJNI.ICmpInst_isRelational__SWIG_0(swigCPtr, this);
	}

/** Return true if the predicate is relational (not EQ or NE).
*/
	public static boolean isRelational(CmpInst.Predicate predicate) {
		return llvmJNI.ICmpInst_isRelational__SWIG_1(predicate.swigValue());
	}

/** Returns a range of values implied by the compare predicate. The predicate
  might be an integer inequality like "ugt", or like "sle", for example.
  The predicate is normalised such that a integer constraint defined by the other
  operand is implied. A new range is returned which is implied by the
  predicate for the instruction's LHS value.
*/
	public static ConstantRange makeConstantRange(CmpInst.Predicate predicate, APInt other) {
		// The returned range is wrapped with ownership true, so this wrapper frees the native
		// range when it is deleted, unlike the instruction wrappers.
		return new ConstantRange(llvmJNI.ICmpInst_makeConstantRange(predicate.swigValue(), APInt.getCPtr(other), other), true);
	}

/** Swap the operands of this instruction, this operation is valid for
  equality predicates.
*/
	@Override
	public void swapOperands() {
		llvmJNI.ICmpInst_swapOperands(swigCPtr, this);
	}

/** Methods for support type inquiry through isa, cast, and dyn_cast:
*/
	public static boolean classof(ICmpInst I) {
		// A null argument reaches the native side as pointer 0.
		return llvmJNI.ICmpInst_classof__SWIG_0(ICmpInst.getCPtr(I), I);
	}

	public static boolean classof(Instruction I) {
		return llvmJNI.ICmpInst_classof__SWIG_1(Instruction.getCPtr(I), I);
	}

	public static boolean classof(Value V) {
		return llvmJNI.ICmpInst_classof__SWIG_2(Value.getCPtr(V), V);
	}

	public static ICmpInst dyn_cast(CmpInst I) {
		long cPtr = llvmJNI.ICmpInst_dyn_cast(CmpInst.getCPtr(I), I);
		return (cPtr == 0) ? null : new ICmpInst(cPtr, false);
	}

}
