/*
 * Wraps an undefined constant, obtained per type through get, with handle-based queries,
 * destruction and type tests routed through llvmJNI. As with the other wrappers, the upcast handle
 * goes to Constant, and delete releases only when this wrapper owns the object before chaining to
 * Constant.delete.
 */
package llvm;

public class UndefValue extends Constant
{
    private long swigCPtr;

    protected UndefValue(long cPtr, boolean cMemoryOwn)
    {
      super(llvmJNI.SWIGUndefValueUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
    }

    protected static long getCPtr(UndefValue obj)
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
          llvmJNI.delete_UndefValue(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }

    public static UndefValue get(llvm.Type t)
    {
      long cPtr = llvmJNI.UndefValue_get(Type.getCPtr(t), t);
      // A zero handle from the lookup yields null; otherwise the wrapper does not own the
      // constant, so delete on it leaves the constant alive.
      return (cPtr == 0) ? null : new UndefValue(cPtr, false);
    }

    public boolean isNullValue()
    {
      return llvmJNI.UndefValue_isNullValue(swigCPtr, this);
    }

    public void destroyConstant()
    {
      llvmJNI.UndefValue_destroyConstant(swigCPtr, this);
    }

    public static boolean classof(UndefValue v)
    {
      return llvmJNI.UndefValue_classof__SWIG_0(getCPtr(v), v);
    }

    public static boolean classof(Value v)
    {
      return llvmJNI.UndefValue_classof__SWIG_1(Value.getCPtr(v), v);
    }

    public static UndefValue dyn_cast(Constant v)
    {
      long cPtr = llvmJNI.UndefValue_dyn_cast(Constant.getCPtr(v), v);
      return (cPtr == 0) ? null : new UndefValue(cPtr, false);
    }
}
