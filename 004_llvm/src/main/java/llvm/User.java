/*
 * Wraps a value that holds operands. It exposes them by index as Values or Uses and as a begin/end
 * range, and offers bulk operations that drop or rewrite operand references, all forwarded to
 * llvmJNI with this wrapper's handle. The constructor hands the upcast handle to Value and keeps
 * its own, and delete releases an owned object at this level before chaining to Value.delete.
 */
package llvm;

/**
 * Base of values that use other values as operands, such as instructions.
 */
public class User extends Value
{
    private long swigCPtr;

    protected User(long cPtr, boolean cMemoryOwn)
    {
        super(llvmJNI.SWIGUserUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    protected static long getCPtr(User obj)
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
                llvmJNI.delete_User(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public Value getOperandValue(long i)
    {
        long cPtr = llvmJNI.User_getOperand(swigCPtr, this, i);
        // Index i is passed unchecked; a zero handle from the lookup comes back as null.
        return (cPtr == 0) ? null : new Value(cPtr, false);
    }

    public void setOperand(long i, Value Val)
    {
        llvmJNI.User_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
    }

    public Use getOperandUse(long i)
    {
        // Unlike getOperandValue, there is no zero check, so a Use wrapper is always returned.
        return new Use(llvmJNI.User_getOperandUse__SWIG_0(swigCPtr, this, i), false);
    }

    public long getNumOperands()
    {
        return llvmJNI.User_getNumOperands(swigCPtr, this);
    }

    public Use op_begin()
    {
        long cPtr = llvmJNI.User_op_begin__SWIG_0(swigCPtr, this);
        return (cPtr == 0) ? null : new Use(cPtr, false);
    }

    public Use op_end()
    {
        long cPtr = llvmJNI.User_op_end__SWIG_0(swigCPtr, this);
        return (cPtr == 0) ? null : new Use(cPtr, false);
    }

    public void dropAllReferences()
    {
        llvmJNI.User_dropAllReferences(swigCPtr, this);
    }

    public void replaceUsesOfWith(Value From, Value To)
    {
        // Both values go by handle, so a null From or To is passed as 0.
        llvmJNI.User_replaceUsesOfWith(swigCPtr, this, Value.getCPtr(From), From,
          Value.getCPtr(To), To);
    }

    public static boolean classof(User v)
    {
        return llvmJNI.User_classof__SWIG_0(getCPtr(v), v);
    }

    public static boolean classof(Value v)
    {
        return llvmJNI.User_classof__SWIG_1(Value.getCPtr(v), v);
    }

    public static User dyn_cast(Value v)
    {
        long cPtr = llvmJNI.User_dyn_cast(Value.getCPtr(v), v);
        return (cPtr == 0) ? null : new User(cPtr, false);
    }
}
