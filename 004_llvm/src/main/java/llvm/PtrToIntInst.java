/*
 * Wraps a native pointer-to-integer cast instruction for Java, forwarding every operation through
 * llvmJNI with the raw address kept in swigCPtr. The public constructors create a new native
 * instruction owned by this wrapper. dyn_cast returns a borrowed view that never frees it. delete
 * releases owned memory at most once and then passes on to CastInst.delete.
 */
package llvm;

public class PtrToIntInst extends CastInst {
  private long swigCPtr;

  protected PtrToIntInst(long cPtr, boolean cMemoryOwn) {
    // CastInst receives the address converted to its own base type, while this class keeps the
    // unconverted address for its own calls.
    super(llvmJNI.SWIGPtrToIntInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PtrToIntInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a second delete() skips the free.
        swigCMemOwn = false;
        llvmJNI.delete_PtrToIntInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public PtrToIntInst(Value S, Type Ty, Twine Name, Instruction InsertBefore) {
    this(llvmJNI.new_PtrToIntInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public PtrToIntInst(Value S, Type Ty, Twine Name) {
    this(llvmJNI.new_PtrToIntInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name), true);
  }

  public PtrToIntInst(Value S, Type Ty) {
    this(llvmJNI.new_PtrToIntInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }

  public PtrToIntInst(Value S, Type Ty, Twine Name, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_PtrToIntInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  public static boolean classof(PtrToIntInst arg0) {
    return llvmJNI.PtrToIntInst_classof__SWIG_0(PtrToIntInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.PtrToIntInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.PtrToIntInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static PtrToIntInst dyn_cast(CastInst Val) {
    long cPtr = llvmJNI.PtrToIntInst_dyn_cast(CastInst.getCPtr(Val), Val);
    // A zero address means Val is not this kind of cast, so null is returned. Otherwise the
    // wrapper does not own the instruction.
    return (cPtr == 0) ? null : new PtrToIntInst(cPtr, false);
  }

}
