/*
 * Wraps the unwind terminator with the same layout as the other terminator wrappers: Create builds
 * one free-standing, before an instruction or at a block's end, and every query forwards this
 * wrapper's handle to llvmJNI. The upcast handle goes to TerminatorInst while this class keeps its
 * own, so delete first releases an owned object here and then lets the parent levels clear theirs.
 */
package llvm;

/**
 * A void return, which continues exception unwinding.
 */
public class UnwindInst extends TerminatorInst
{
	  private long swigCPtr;

	  protected UnwindInst(long cPtr, boolean cMemoryOwn)
	  {
	    super(llvmJNI.SWIGUnwindInstUpcast(cPtr), cMemoryOwn);
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(UnwindInst obj)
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
	      // Ownership is cleared before the release, so a repeated call, serialized by
	      // synchronized, cannot free the object twice.
	      if (swigCMemOwn)
	      {
	        swigCMemOwn = false;
	        llvmJNI.delete_UnwindInst(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	    super.delete();
	  }

	  public static UnwindInst Create(LLVMContext C, Instruction InsertBefore)
	  {
	    long cPtr = llvmJNI.UnwindInst_Create__SWIG_0(LLVMContext.getCPtr(C), C,
	      Instruction.getCPtr(InsertBefore), InsertBefore);
	    return (cPtr == 0) ? null : new UnwindInst(cPtr, false);
	  }

	  public static UnwindInst Create(LLVMContext C)
	  {
	    long cPtr = llvmJNI.UnwindInst_Create__SWIG_1(LLVMContext.getCPtr(C), C);
	    return (cPtr == 0) ? null : new UnwindInst(cPtr, false);
	  }

	  public static UnwindInst Create(LLVMContext C, BasicBlock InsertAtEnd)
	  {
	    long cPtr = llvmJNI.UnwindInst_Create__SWIG_2(LLVMContext.getCPtr(C), C,
	      BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
	    return (cPtr == 0) ? null : new UnwindInst(cPtr, false);
	  }

	  public long getNumSuccessors()
	  {
	    return llvmJNI.UnwindInst_getNumSuccessors(swigCPtr, this);
	  }

	  public static boolean classof(UnwindInst inst)
	  {
	    return llvmJNI.UnwindInst_classof__SWIG_0(getCPtr(inst), inst);
	  }

	  public static boolean classof(Instruction I)
	  {
	    return llvmJNI.UnwindInst_classof__SWIG_1(Instruction.getCPtr(I), I);
	  }

	  public static boolean classof(Value V)
	  {
	    return llvmJNI.UnwindInst_classof__SWIG_2(Value.getCPtr(V), V);
	  }

	  public static UnwindInst dyn_cast(TerminatorInst I)
	  {
	    long cPtr = llvmJNI.UnwindInst_dyn_cast(TerminatorInst.getCPtr(I), I);
	    // A zero handle from the cast becomes null; any other handle becomes a non-owning wrapper.
	    return (cPtr == 0) ? null : new UnwindInst(cPtr, false);
	  }
}
