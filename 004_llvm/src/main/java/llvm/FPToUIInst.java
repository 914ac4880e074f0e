/*
 * Wraps a native cast instruction beneath CastInst, with four public constructors, kind tests and
 * a checked downcast. Each constructor builds the native object and takes ownership, so its delete
 * frees that object. The constructors vary only in placement (before an instruction, at the end of
 * a block, or none) and in naming. dyn_cast instead hands back a wrapper without ownership, or
 * null for a native result of 0.
 */
package llvm;

public class FPToUIInst extends CastInst {
  private long swigCPtr;

  protected FPToUIInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGFPToUIInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FPToUIInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
   delete();
 }

  /**
   * Synchronized, and the flag is cleared before the native free, so concurrent or repeated calls
   * free the object at most once.
   */
  public synchronized void delete() {
   if (swigCPtr != 0) {
     if (swigCMemOwn) {
       swigCMemOwn = false;
       llvmJNI.delete_FPToUIInst(swigCPtr);
     }
     swigCPtr = 0;
   }
   super.delete();
 }

  public FPToUIInst(Value S, Type Ty, Twine NameStr, Instruction InsertBefore) {
    this(llvmJNI.new_FPToUIInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public FPToUIInst(Value S, Type Ty, Twine NameStr) {
    this(llvmJNI.new_FPToUIInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr), true);
  }

  public FPToUIInst(Value S, Type Ty) {
    this(llvmJNI.new_FPToUIInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }

  /**
   * Owning wrapper for an instruction appended to InsertAtEnd; a null block reaches the native
   * side as address 0.
   */
  public FPToUIInst(Value S, Type Ty, Twine NameStr, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_FPToUIInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  public static boolean classof(FPToUIInst inst) {
    return llvmJNI.FPToUIInst_classof__SWIG_0(getCPtr(inst), inst);
  }

  public static boolean classof(Instruction inst) {
    return llvmJNI.FPToUIInst_classof__SWIG_1(Instruction.getCPtr(inst), inst);
  }

  public static boolean classof(Value V) {
    return llvmJNI.FPToUIInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Returns null for a native 0; a non-null result does not own its object, unlike
   * constructor-made wrappers.
   */
  public static FPToUIInst dyn_cast(CastInst Inst) {
    long cPtr = llvmJNI.FPToUIInst_dyn_cast(CastInst.getCPtr(Inst), Inst);
    return (cPtr == 0) ? null : new FPToUIInst(cPtr, false);
  }

}
