/*
 * Wraps a native sign-extension cast instruction, forwarding calls through llvmJNI with the raw
 * address kept in swigCPtr. The four public constructors create a native instruction owned by this
 * wrapper, optionally placed before an instruction or at the end of a block. dyn_cast yields a
 * view that does not own it.
 */
package llvm;

public class SExtInst extends CastInst {
  private long swigCPtr;

  protected SExtInst(long cPtr, boolean cMemoryOwn) {
    // CastInst gets the address converted to its base type, and this class keeps the unconverted
    // one.
    super(llvmJNI.SWIGSExtInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SExtInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership before the free stops a second delete() from freeing again. swigCPtr
        // becomes 0 whether or not the memory was owned.
        swigCMemOwn = false;
        llvmJNI.delete_SExtInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public SExtInst(Value S, Type Ty, Twine Name, Instruction InsertBefore) {
    this(llvmJNI.new_SExtInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public SExtInst(Value S, Type Ty, Twine Name) {
    this(llvmJNI.new_SExtInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name), true);
  }

  public SExtInst(Value S, Type Ty) {
    this(llvmJNI.new_SExtInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }

  public SExtInst(Value S, Type Ty, Twine Name, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_SExtInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  public static boolean classof(SExtInst arg0) {
    return llvmJNI.SExtInst_classof__SWIG_0(SExtInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.SExtInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.SExtInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static SExtInst dyn_cast(CastInst Val) {
    long cPtr = llvmJNI.SExtInst_dyn_cast(CastInst.getCPtr(Val), Val);
    // A zero address means Val is not this cast, so the result is null.
    return (cPtr == 0) ? null : new SExtInst(cPtr, false);
  }

}
