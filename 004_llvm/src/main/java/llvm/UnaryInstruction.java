/*
 * Wraps a unary instruction handle held as a long and forwards operand access, the operand range
 * and type tests to static calls on llvmJNI, passing both the handle and this wrapper each time.
 * The constructor hands the upcast handle to Instruction while keeping its own, so each class
 * level stores a handle and delete releases them from the most derived level up. Wrappers made by
 * the getters and by dyn_cast pass false for ownership, so deleting them never frees the
 * underlying instruction.
 */
package llvm;

public class UnaryInstruction extends Instruction
{
    private long swigCPtr;

    protected UnaryInstruction(long cPtr, boolean cMemoryOwn)
    {
        super(llvmJNI.SWIGUnaryInstructionUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    protected static long getCPtr(UnaryInstruction obj)
    {
        // A null wrapper maps to handle 0, which is what the classof overloads pass on when given
        // null.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void dont_finalize()
    {
        delete();
    }

    public synchronized void delete()
    {
        // Zeroing the handle makes a second delete skip the release, and ownership is cleared
        // before the release call so that call runs at most once.
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                llvmJNI.delete_UnaryInstruction(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public Value getOperandValue(long i)
    {
        long cPtr = llvmJNI.UnaryInstruction_getOperand(swigCPtr, this, i);
        return (cPtr == 0) ? null : new Value(cPtr, false);
    }

    public void setOperand(long i, Value v)
    {
    	llvmJNI.UnaryInstruction_setOperand(swigCPtr, this, i,
                                        Value.getCPtr(v), v);
    }

    public Use op_begin()
    {
        long cPtr = llvmJNI.UnaryInstruction_op_begin__SWIG_0(swigCPtr, this);
        return (cPtr == 0) ? null : new Use(cPtr, false);
    }

    public Use op_end() 
    {
    	long cPtr = llvmJNI.UnaryInstruction_op_end__SWIG_0(swigCPtr, this);
        return (cPtr == 0) ? null : new Use(cPtr, false);
    }
    
    public long getNumOperands()
    {
        return llvmJNI.UnaryInstruction_getNumOperands(swigCPtr, this);
    }
    
    public static boolean classof(UnaryInstruction instruction)
    {
        return llvmJNI.UnaryInstruction_classof__SWIG_0(getCPtr(instruction), instruction);
    }

    public static boolean classof(Instruction instruction)
    {
        return llvmJNI.UnaryInstruction_classof__SWIG_1(Instruction.getCPtr(instruction), instruction);
    }

    public static boolean classof(Value v)
    {
        return llvmJNI.UnaryInstruction_classof__SWIG_2(Value.getCPtr(v), v);
    }

    public static UnaryInstruction dyn_cast(Instruction instruction)
    {
        long cPtr = llvmJNI.UnaryInstruction_dyn_cast(Instruction.getCPtr(instruction), instruction);
        return (cPtr == 0) ? null : new UnaryInstruction(cPtr, false);
    }

}
