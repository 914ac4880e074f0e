/*
 * Java wrapper over a native block-address constant, reached through static llvmJNI calls that
 * take the stored pointer. The static get overloads and dyn_cast obtain instances. The operand,
 * function, block and constant methods then forward to native code, and delete releases the native
 * object only when this wrapper owns it.
 */
package llvm;

public class BlockAddress extends Constant {
  /**
   * Native address of this object as a block address; the superclass keeps its own upcast pointer,
   * and zero marks a deleted wrapper.
   */
  private long swigCPtr;

  protected BlockAddress(long cPtr, boolean cMemoryOwn)
  {
    super(llvmJNI.SWIGBlockAddressUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BlockAddress obj)
  {
    // A null wrapper maps to pointer 0, so native code receives a null argument.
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
        // Ownership is cleared before the native delete and the pointer is zeroed after it, so a
        // second delete() call skips the native free.
        swigCMemOwn = false;
        llvmJNI.delete_BlockAddress(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this pointer is already zero, so the superclass also clears its copy.
    super.delete();
  }

  public static BlockAddress get(Function F, BasicBlock BB)
  {
    long cPtr = llvmJNI.BlockAddress_get__SWIG_0(Function.getCPtr(F), F, BasicBlock.getCPtr(BB), BB);
    // Wrappers from the factories are created without ownership, so delete() never frees the
    // native constant; a zero result yields null.
    return (cPtr == 0) ? null : new BlockAddress(cPtr, false);
  }

  public static BlockAddress get(BasicBlock BB)
  {
    long cPtr = llvmJNI.BlockAddress_get__SWIG_1(BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BlockAddress(cPtr, false);
  }

  public Value getOperandValue(long i)
  {
    long cPtr = llvmJNI.BlockAddress_getOperand(swigCPtr, this, i);
    // A fresh wrapper is built on each call, so two calls for the same operand give distinct Java
    // objects that must not be compared with ==.
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i, Value Val)
  {
    llvmJNI.BlockAddress_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
  }

  public Use op_begin()
  {
    long cPtr = llvmJNI.BlockAddress_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end()
  {
    long cPtr = llvmJNI.BlockAddress_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands()
  {
    return llvmJNI.BlockAddress_getNumOperands(swigCPtr, this);
  }

  public Function getFunction()
  {
    long cPtr = llvmJNI.BlockAddress_getFunction(swigCPtr, this);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public BasicBlock getBasicBlock()
  {
    long cPtr = llvmJNI.BlockAddress_getBasicBlock(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public boolean isNullValue()
  {
    return llvmJNI.BlockAddress_isNullValue(swigCPtr, this);
  }

  public void destroyConstant()
  {
    llvmJNI.BlockAddress_destroyConstant(swigCPtr, this);
  }

  public void replaceUsesOfWithOnConstant(Value From, Value To, Use U)
  {
    llvmJNI.BlockAddress_replaceUsesOfWithOnConstant(swigCPtr, this, Value.getCPtr(From), From, Value.getCPtr(To), To, Use.getCPtr(U), U);
  }

  public static boolean classof(BlockAddress BA)
  {
    return llvmJNI.BlockAddress_classof__SWIG_0(BlockAddress.getCPtr(BA), BA);
  }

  public static boolean classof(Value v)
  {
    return llvmJNI.BlockAddress_classof__SWIG_1(Value.getCPtr(v), v);
  }

  public static BlockAddress dyn_cast(Constant V)
  {
    long cPtr = llvmJNI.BlockAddress_dyn_cast(Constant.getCPtr(V), V);
    return (cPtr == 0) ? null : new BlockAddress(cPtr, false);
  }

}
