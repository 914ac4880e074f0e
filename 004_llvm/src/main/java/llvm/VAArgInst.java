/*
 * Adds variable-argument instruction type tests and a cast from UnaryInstruction on top of the
 * unary wrapper, with the usual pair of handles: the upcast handle goes to UnaryInstruction and
 * this level keeps its own for delete and classof.
 */
package llvm;

/**
 * This class represents the va_arg llvm instruction.
 */
public class VAArgInst extends UnaryInstruction
{
	  private long swigCPtr;

	  protected VAArgInst(long cPtr, boolean cMemoryOwn)
	  {
	    super(llvmJNI.SWIGVAArgInstUpcast(cPtr), cMemoryOwn);
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(VAArgInst obj)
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
	        llvmJNI.delete_VAArgInst(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	    super.delete();
	  }

	  public static boolean classof(VAArgInst inst)
	  {
	    return llvmJNI.VAArgInst_classof__SWIG_0(getCPtr(inst), inst);
	  }

	  public static boolean classof(Instruction I)
	  {
	    return llvmJNI.VAArgInst_classof__SWIG_1(Instruction.getCPtr(I), I);
	  }

	  public static boolean classof(Value V)
	  {
	    return llvmJNI.VAArgInst_classof__SWIG_2(Value.getCPtr(V), V);
	  }

	  public static VAArgInst dyn_cast(UnaryInstruction I)
	  {
	    long cPtr = llvmJNI.VAArgInst_dyn_cast(UnaryInstruction.getCPtr(I), I);
	    // The cast yields null for a zero handle and otherwise a wrapper that does not own the
	    // instruction, so deleting it leaves the instruction in place.
	    return (cPtr == 0) ? null : new VAArgInst(cPtr, false);
	  }
}
