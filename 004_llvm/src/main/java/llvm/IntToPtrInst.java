/*
 * Java handle for a native integer-to-pointer cast instruction: each method passes the receiver's
 * native address to llvmJNI and wraps any returned address in a new handle. The public
 * constructors create and own a native instruction. clone_impl and dyn_cast wrap existing
 * instructions without ownership, so delete() on those handles frees nothing natively, and a zero
 * address from native code becomes null.
 */
package llvm;

public class IntToPtrInst extends CastInst {
  private long swigCPtr;

  protected IntToPtrInst(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address converted by the upcast call, while this class keeps the
    // unconverted address for its own native calls.
    super(llvmJNI.SWIGIntToPtrInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  protected static long getCPtr(IntToPtrInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    // Frees the native object at most once, and only if this handle owns it; clearing the flag
    // first and then zeroing the address make a repeat call do nothing here before the base class
    // clears its own pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_IntToPtrInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public IntToPtrInst(Value S, Type Ty, Twine NameStr, Instruction InsertBefore) {
    this(llvmJNI.new_IntToPtrInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public IntToPtrInst(Value S, Type Ty, Twine NameStr) {
    this(llvmJNI.new_IntToPtrInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr), true);
  }

  public IntToPtrInst(Value S, Type Ty) {
    this(llvmJNI.new_IntToPtrInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }

  public IntToPtrInst(Value S, Type Ty, Twine NameStr, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_IntToPtrInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  public Instruction clone_impl() {
    long cPtr = llvmJNI.IntToPtrInst_clone_impl(swigCPtr, this);
    return (cPtr == 0) ? null : new IntToPtrInst(cPtr, false);
  }

  public static boolean classof(IntToPtrInst arg0) {
    return llvmJNI.IntToPtrInst_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.IntToPtrInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.IntToPtrInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static IntToPtrInst dyn_cast(CastInst Val) {
    long cPtr = llvmJNI.IntToPtrInst_dyn_cast(CastInst.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new IntToPtrInst(cPtr, false);
  }

}
