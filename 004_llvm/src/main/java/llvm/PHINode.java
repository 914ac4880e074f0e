/*
 * Wraps a native phi instruction. The Create overloads build one from a type, an optional name and
 * an optional insertion point. Instance methods read or edit its incoming value and block pairs,
 * selected by index or by block. Every object returned is a non-owning wrapper, or null when the
 * native side returns address 0. Static helpers convert between an incoming-pair index and an
 * operand number without needing an instance.
 */
package llvm;

public class PHINode extends Instruction {
	private long swigCPtr;

	/**
	 * The superclass receives the upcast address, and this class keeps cPtr for its own native
	 * calls.
	 */
	protected PHINode(long cPtr, boolean cMemoryOwn)
	{
		super(llvmJNI.SWIGPHINodeUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	protected static long getCPtr(PHINode obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize()
	{
		delete();
	}

	/**
	 * Frees the native node only when this wrapper owns it. Clearing the shared flag before
	 * super.delete stops the Instruction chain from freeing the node again. Zeroing the address
	 * makes repeated calls do nothing.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				llvmJNI.delete_PHINode(swigCPtr);
			}

			swigCPtr = 0;
		}
		super.delete();
	}

	/**
	 * The Create overloads differ only in which name and position arguments they pass on. Each one
	 * wraps its result without ownership.
	 */
	public static PHINode Create(Type Ty, Twine NameStr, Instruction
	InsertBefore)
	{
		long cPtr = llvmJNI.PHINode_Create__SWIG_0(Type.getCPtr(Ty), Ty,
				Twine.getCPtr(NameStr), NameStr,
				Instruction.getCPtr(InsertBefore), InsertBefore);
		return (cPtr == 0) ? null : new PHINode(cPtr, false);
	}

	public static PHINode Create(Type Ty, Twine NameStr)
	{
		long cPtr = llvmJNI.PHINode_Create__SWIG_1(Type.getCPtr(Ty), Ty,
				Twine.getCPtr(NameStr), NameStr);
		return (cPtr == 0) ? null : new PHINode(cPtr, false);
	}

	public static PHINode Create(Type Ty)
	{
		long cPtr = llvmJNI.PHINode_Create__SWIG_2(Type.getCPtr(Ty), Ty);
		return (cPtr == 0) ? null : new PHINode(cPtr, false);
	}

	public static PHINode Create(Type Ty, Twine NameStr, BasicBlock
	InsertAtEnd)
	{
		long cPtr = llvmJNI.PHINode_Create__SWIG_3(Type.getCPtr(Ty), Ty,
				Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd),
				InsertAtEnd);
		return (cPtr == 0) ? null : new PHINode(cPtr, false);
	}

	public void reserveOperandSpace(long NumPreds)
	{
		llvmJNI.PHINode_reserveOperandSpace(swigCPtr, this, NumPreds);
	}

	/**
	 * Reads through the native getOperand entry point; the Java method has a different name from
	 * the native call it wraps.
	 */
	public Value getOperandValue(long i)
	{
		long cPtr = llvmJNI.PHINode_getOperand(swigCPtr, this, i);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}

	public void setOperand(long i, Value Val)
	{
		llvmJNI.PHINode_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
	}

	/**
	 * op_begin and op_end each return a non-owning Use wrapper, or null for address 0.
	 */
	public Use op_begin()
	{
		long cPtr = llvmJNI.PHINode_op_begin__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Use(cPtr, false);
	}

	public Use op_end()
	{
		long cPtr = llvmJNI.PHINode_op_end__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Use(cPtr, false);
	}

	public long getNumOperands()
	{
		return llvmJNI.PHINode_getNumOperands(swigCPtr, this);
	}

	public long getNumIncomingValues()
	{
		return llvmJNI.PHINode_getNumIncomingValues(swigCPtr, this);
	}

	public Value getIncomingValue(long i)
	{
		long cPtr = llvmJNI.PHINode_getIncomingValue(swigCPtr, this, i);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}

	public void setIncomingValue(long i, Value V)
	{
		llvmJNI.PHINode_setIncomingValue(swigCPtr, this, i, Value.getCPtr(V), V);
	}

	/**
	 * A static, native-only mapping from incoming-pair index i to an operand number;
	 * getIncomingValueNumForOperand maps in the other direction.
	 */
	public static long getOperandNumForIncomingValue(long i)
	{
		return llvmJNI.PHINode_getOperandNumForIncomingValue(i);
	}

	public static long getIncomingValueNumForOperand(long i)
	{
		return llvmJNI.PHINode_getIncomingValueNumForOperand(i);
	}

  public BasicBlock getIncomingBlock(long i) {
    long cPtr = llvmJNI.PHINode_getIncomingBlock__SWIG_0(swigCPtr, this, i);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  /**
   * Finds the block for a given Use by passing the Use's address together with this node's
   * address.
   */
  public BasicBlock getIncomingBlock(Use U) {
    long cPtr = llvmJNI.PHINode_getIncomingBlock__SWIG_1(swigCPtr, this, Use.getCPtr(U),U);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public void setIncomingBlock(long i, BasicBlock BB) {
    llvmJNI.PHINode_setIncomingBlock(swigCPtr, this, i, BasicBlock.getCPtr(BB),BB);
  }

  public static long getOperandNumForIncomingBlock(long i) {
    return llvmJNI.PHINode_getOperandNumForIncomingBlock(i);
  }

  public static long getIncomingBlockNumForOperand(long i) {
    return llvmJNI.PHINode_getIncomingBlockNumForOperand(i);
  }

  /**
   * Passes the addresses of both the value and the block; a null argument arrives as 0.
   */
  public void addIncoming(Value V, BasicBlock BB) {
    llvmJNI.PHINode_addIncoming(swigCPtr, this, Value.getCPtr(V),V, BasicBlock.getCPtr(BB),BB);
  }

  /**
   * The four removeIncomingValue overloads choose the entry either by index or by block, with or
   * without the DeletePHIIfEmpty flag. Each wraps the native result without ownership, or returns
   * null for 0.
   */
  public Value removeIncomingValue(long i, boolean DeletePHIIfEmpty) {
    long cPtr = llvmJNI.PHINode_removeIncomingValue__SWIG_0(swigCPtr, this, i, DeletePHIIfEmpty);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value removeIncomingValue(long Idx) {
    long cPtr = llvmJNI.PHINode_removeIncomingValue__SWIG_1(swigCPtr, this, Idx);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value removeIncomingValue(BasicBlock BB, boolean DeletePHIIfEmpty) {
    long cPtr = llvmJNI.PHINode_removeIncomingValue__SWIG_2(swigCPtr, this, BasicBlock.getCPtr(BB),BB, DeletePHIIfEmpty);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value removeIncomingValue(BasicBlock BB) {
    long cPtr = llvmJNI.PHINode_removeIncomingValue__SWIG_3(swigCPtr, this, BasicBlock.getCPtr(BB),BB);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Returns the native int unchanged, so whatever the native side reports for an unknown block
   * reaches the caller as is.
   */
  public int getBasicBlockIndex(BasicBlock BB) {
    return llvmJNI.PHINode_getBasicBlockIndex(swigCPtr, this, BasicBlock.getCPtr(BB),BB);
  }

  public Value getIncomingValueForBlock(BasicBlock BB) {
    long cPtr = llvmJNI.PHINode_getIncomingValueForBlock(swigCPtr, this, BasicBlock.getCPtr(BB),BB);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * The overload without DT calls a separate native entry point. Both return null when the native
   * result is 0.
   */
  public Value hasConstantValue(SWIGTYPE_p_llvm__DominatorTree DT) {
    long cPtr = llvmJNI.PHINode_hasConstantValue__SWIG_0(swigCPtr, this, SWIGTYPE_p_llvm__DominatorTree.getCPtr(DT));
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value hasConstantValue() {
    long cPtr = llvmJNI.PHINode_hasConstantValue__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public static boolean classof(PHINode arg0) {
    return llvmJNI.PHINode_classof__SWIG_0(PHINode.getCPtr(arg0),arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.PHINode_classof__SWIG_1(Instruction.getCPtr(I),I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.PHINode_classof__SWIG_2(Value.getCPtr(V),V);
  }

  /**
   * Returns null when the native cast gives 0.
   */
  public static PHINode dyn_cast(Instruction arg0) {
    long cPtr = llvmJNI.PHINode_dyn_cast(Instruction.getCPtr(arg0),arg0);
    return (cPtr == 0) ? null : new PHINode(cPtr, false);
  }
}
