/*
 * Wraps a native signed-integer-to-floating-point cast instruction, forwarding each call to
 * llvmJNI with the raw address in swigCPtr. The public constructors create a native instruction
 * owned by this wrapper, optionally inserted before an instruction or at the end of a block.
 * dyn_cast returns a view that does not own it.
 */
package llvm;

public class SIToFPInst extends CastInst {
  private long swigCPtr;

  protected SIToFPInst(long cPtr, boolean cMemoryOwn) {
    // CastInst stores the address converted to its base type, and this field stores the
    // unconverted one.
    super(llvmJNI.SWIGSIToFPInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SIToFPInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so repeated delete() calls free at most
        // once.
        swigCMemOwn = false;
        llvmJNI.delete_SIToFPInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public SIToFPInst(Value S, Type Ty, Twine Name, Instruction InsertBefore) {
    this(llvmJNI.new_SIToFPInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public SIToFPInst(Value S, Type Ty, Twine Name) {
    this(llvmJNI.new_SIToFPInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name), true);
  }

  public SIToFPInst(Value S, Type Ty) {
    this(llvmJNI.new_SIToFPInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }

  public SIToFPInst(Value S, Type Ty, Twine Name, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_SIToFPInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  public static boolean classof(SIToFPInst arg0) {
    // Each classof overload passes the argument's address, which is 0 for null, and returns the
    // native answer.
    return llvmJNI.SIToFPInst_classof__SWIG_0(SIToFPInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.SIToFPInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.SIToFPInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static SIToFPInst dyn_cast(CastInst Val) {
    long cPtr = llvmJNI.SIToFPInst_dyn_cast(CastInst.getCPtr(Val), Val);
    // A zero address gives null, meaning Val is not this cast.
    return (cPtr == 0) ? null : new SIToFPInst(cPtr, false);
  }

}
