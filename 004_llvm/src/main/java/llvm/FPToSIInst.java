/*
 * Wraps a native cast instruction under CastInst, created through four public constructors that
 * differ only in where the result is placed and whether it is named. Every constructor passes
 * ownership true, so delete on that wrapper frees the native object. Objects obtained through
 * dyn_cast carry ownership false instead, so deleting them releases nothing natively. classof
 * answers kind tests for a null-safe address.
 */
package llvm;

public class FPToSIInst extends CastInst {
  private long swigCPtr;

  protected FPToSIInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGFPToSIInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FPToSIInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
   delete();
 }

  /**
   * Ownership is dropped before the native free and swigCPtr is reset afterwards, so a second call
   * does nothing here before deferring to the superclass.
   */
  public synchronized void delete() {
   if (swigCPtr != 0) {
     if (swigCMemOwn) {
       swigCMemOwn = false;
       llvmJNI.delete_FPToSIInst(swigCPtr);
     }
     swigCPtr = 0;
   }
   super.delete();
 }

  public FPToSIInst(Value S, Type Ty, Twine NameStr, Instruction InsertBefore) {
    this(llvmJNI.new_FPToSIInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public FPToSIInst(Value S, Type Ty, Twine NameStr) {
    this(llvmJNI.new_FPToSIInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr), true);
  }

  /**
   * The unplaced, unnamed form still owns its native object, so it must be deleted to be freed.
   */
  public FPToSIInst(Value S, Type Ty) {
    this(llvmJNI.new_FPToSIInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }

  public FPToSIInst(Value S, Type Ty, Twine NameStr, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_FPToSIInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  public static boolean classof(FPToSIInst inst) {
    return llvmJNI.FPToSIInst_classof__SWIG_0(getCPtr(inst), inst);
  }

  public static boolean classof(Instruction inst) {
    return llvmJNI.FPToSIInst_classof__SWIG_1(Instruction.getCPtr(inst), inst);
  }

  public static boolean classof(Value V) {
    return llvmJNI.FPToSIInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * A native result of 0 yields null; otherwise a new wrapper without ownership is returned.
   */
  public static FPToSIInst dyn_cast(CastInst Inst) {
    long cPtr = llvmJNI.FPToSIInst_dyn_cast(CastInst.getCPtr(Inst), Inst);
    return (cPtr == 0) ? null : new FPToSIInst(cPtr, false);
  }

}
