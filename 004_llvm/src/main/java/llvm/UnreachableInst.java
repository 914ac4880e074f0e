/*
 * Wraps the unreachable terminator. Three Create overloads build one with no placement, before a
 * given instruction or at the end of a block, and the other methods forward the successor count
 * and type tests to llvmJNI with this wrapper's handle. The constructor passes the upcast handle
 * to TerminatorInst and keeps its own; delete releases only an owned object, zeroes the handle and
 * chains upward.
 */
package llvm;

/**
 * The presence of this instruction indicates some higher level knowledge
 * that the end of the block cannot be reached.
 */
public class UnreachableInst extends TerminatorInst
{
	  private long swigCPtr;

	  protected UnreachableInst(long cPtr, boolean cMemoryOwn)
	  {
	    super(llvmJNI.SWIGUnreachableInstUpcast(cPtr), cMemoryOwn);
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(UnreachableInst obj)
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
	        llvmJNI.delete_UnreachableInst(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	    super.delete();
	  }

	  public static UnreachableInst Create(LLVMContext C, Instruction InsertBefore)
	  {
	    // A null InsertBefore becomes handle 0 through getCPtr. Every Create result is wrapped
	    // without ownership, so delete on the wrapper never frees the instruction.
	    long cPtr = llvmJNI.UnreachableInst_Create__SWIG_0(LLVMContext.getCPtr(C),
	      C, Instruction.getCPtr(InsertBefore), InsertBefore);
	    return (cPtr == 0) ? null : new UnreachableInst(cPtr, false);
	  }

	  public static UnreachableInst Create(LLVMContext C)
	  {
	    long cPtr = llvmJNI.UnreachableInst_Create__SWIG_1(LLVMContext.getCPtr(C), C);
	    return (cPtr == 0) ? null : new UnreachableInst(cPtr, false);
	  }

	  public static UnreachableInst Create(LLVMContext C, BasicBlock InsertAtEnd)
	  {
	    long cPtr = llvmJNI.UnreachableInst_Create__SWIG_2(LLVMContext.getCPtr(C),
	      C, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
	    return (cPtr == 0) ? null : new UnreachableInst(cPtr, false);
	  }

	  public long getNumSuccessors()
	  {
	    return llvmJNI.UnreachableInst_getNumSuccessors(swigCPtr, this);
	  }

	  /**
	   * Given null, each classof overload passes handle 0.
	   */
	  public static boolean classof(UnreachableInst inst)
	  {
	    return llvmJNI.UnreachableInst_classof__SWIG_0(getCPtr(inst), inst);
	  }

	  public static boolean classof(Instruction I)
	  {
	    return llvmJNI.UnreachableInst_classof__SWIG_1(Instruction.getCPtr(I), I);
	  }

	  public static boolean classof(Value V)
	  {
	    return llvmJNI.UnreachableInst_classof__SWIG_2(Value.getCPtr(V), V);
	  }

	  public static UnreachableInst dyn_cast(TerminatorInst I)
	  {
	    long cPtr = llvmJNI.UnreachableInst_dyn_cast(TerminatorInst.getCPtr(I), I);
	    return (cPtr == 0) ? null : new UnreachableInst(cPtr, false);
	  }
}
