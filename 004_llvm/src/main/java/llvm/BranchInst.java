/*
 * Java wrapper over a native branch instruction, built on the TerminatorInst wrapper chain. Static
 * Create overloads build a branch, optionally placed before an instruction or at a block's end,
 * and return a non-owning wrapper. The query and mutator methods forward each call to llvmJNI with
 * the stored pointer. Successors and the condition are read and changed through that pointer, so a
 * change shows through every wrapper of the same native instruction.
 */
package llvm;

public class BranchInst extends TerminatorInst {
  /**
   * Pointer to the native branch; the superclass holds the upcast form passed in the constructor.
   */
  private long swigCPtr;

  protected BranchInst(long cPtr, boolean cMemoryOwn)
  {
    super(llvmJNI.SWIGBranchInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BranchInst obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        // Runs only when this wrapper owns the object; Create results are non-owning, so deleting
        // them leaves the native instruction in place.
        llvmJNI.delete_BranchInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static BranchInst Create(BasicBlock IfTrue, Instruction InsertBefore)
  {
    long cPtr = llvmJNI.BranchInst_Create__SWIG_0(BasicBlock.getCPtr(IfTrue), IfTrue, Instruction.getCPtr(InsertBefore), InsertBefore);
    // A native result of 0 gives null instead of a wrapper around a zero pointer.
    return (cPtr == 0) ? null : new BranchInst(cPtr, false);
  }

  public static BranchInst Create(BasicBlock IfTrue)
  {
    long cPtr = llvmJNI.BranchInst_Create__SWIG_1(BasicBlock.getCPtr(IfTrue), IfTrue);
    return (cPtr == 0) ? null : new BranchInst(cPtr, false);
  }

  public static BranchInst Create(BasicBlock IfTrue, BasicBlock IfFalse, Value Cond, Instruction InsertBefore)
  {
    long cPtr = llvmJNI.BranchInst_Create__SWIG_2(BasicBlock.getCPtr(IfTrue), IfTrue, BasicBlock.getCPtr(IfFalse), IfFalse, Value.getCPtr(Cond), Cond, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new BranchInst(cPtr, false);
  }

  public static BranchInst Create(BasicBlock IfTrue, BasicBlock IfFalse, Value Cond)
  {
    long cPtr = llvmJNI.BranchInst_Create__SWIG_3(BasicBlock.getCPtr(IfTrue), IfTrue, BasicBlock.getCPtr(IfFalse), IfFalse, Value.getCPtr(Cond), Cond);
    return (cPtr == 0) ? null : new BranchInst(cPtr, false);
  }

  /**
   * Unlike the overloads that take Cond, this two-block form passes its second block as the
   * InsertAtEnd argument rather than as a false target, so a two-way branch needs one of the Cond
   * overloads.
   */
  public static BranchInst Create(BasicBlock IfTrue, BasicBlock InsertAtEnd)
  {
    long cPtr = llvmJNI.BranchInst_Create__SWIG_4(BasicBlock.getCPtr(IfTrue), IfTrue, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new BranchInst(cPtr, false);
  }

  public static BranchInst Create(BasicBlock IfTrue, BasicBlock IfFalse, Value Cond, BasicBlock InsertAtEnd)
  {
    long cPtr = llvmJNI.BranchInst_Create__SWIG_5(BasicBlock.getCPtr(IfTrue), IfTrue, BasicBlock.getCPtr(IfFalse), IfFalse, Value.getCPtr(Cond), Cond, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new BranchInst(cPtr, false);
  }

  public Value getOperandValue(long i_nocapture)
  {
    // The index is forwarded as is, with no bound check on the Java side.
    long cPtr = llvmJNI.BranchInst_getOperand(swigCPtr, this, i_nocapture);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i_nocapture, Value Val)
  {
    llvmJNI.BranchInst_setOperand(swigCPtr, this, i_nocapture, Value.getCPtr(Val), Val);
  }

  public Use op_begin()
  {
    long cPtr = llvmJNI.BranchInst_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end()
  {
    long cPtr = llvmJNI.BranchInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands()
  {
    return llvmJNI.BranchInst_getNumOperands(swigCPtr, this);
  }

  public boolean isUnconditional()
  {
    return llvmJNI.BranchInst_isUnconditional(swigCPtr, this);
  }

  public boolean isConditional()
  {
    return llvmJNI.BranchInst_isConditional(swigCPtr, this);
  }

  public Value getCondition()
  {
    long cPtr = llvmJNI.BranchInst_getCondition(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setCondition(Value V)
  {
    llvmJNI.BranchInst_setCondition(swigCPtr, this, Value.getCPtr(V), V);
  }

  public void setUnconditionalDest(BasicBlock Dest)
  {
    llvmJNI.BranchInst_setUnconditionalDest(swigCPtr, this, BasicBlock.getCPtr(Dest), Dest);
  }

  public long getNumSuccessors()
  {
    return llvmJNI.BranchInst_getNumSuccessors(swigCPtr, this);
  }

  public BasicBlock getSuccessor(long idx)
  {
    long cPtr = llvmJNI.BranchInst_getSuccessor(swigCPtr, this, idx);
    // Each call builds a new non-owning wrapper, so a successor fetched twice comes back as two
    // different Java objects.
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public void setSuccessor(long idx, BasicBlock NewSucc)
  {
    llvmJNI.BranchInst_setSuccessor(swigCPtr, this, idx, BasicBlock.getCPtr(NewSucc), NewSucc);
  }

  /**
   * The three classof overloads pick a native entry by the static Java type of the argument, so
   * one object tested as a BranchInst, an Instruction or a Value reaches different native checks.
   */
  public static boolean classof(BranchInst v)
  {
    return llvmJNI.BranchInst_classof__SWIG_0(BranchInst.getCPtr(v), v);
  }

  public static boolean classof(Instruction instr)
  {
    return llvmJNI.BranchInst_classof__SWIG_1(Instruction.getCPtr(instr), instr);
  }

  public static boolean classof(Value v)
  {
    return llvmJNI.BranchInst_classof__SWIG_2(Value.getCPtr(v), v);
  }

  public static BranchInst dyn_cast(TerminatorInst T)
  {
    long cPtr = llvmJNI.BranchInst_dyn_cast(TerminatorInst.getCPtr(T), T);
    // Returns null when the native result is 0, so callers can test a terminator's kind without an
    // exception.
    return (cPtr == 0) ? null : new BranchInst(cPtr, false);
  }

}
