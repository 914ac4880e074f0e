/*
 * Wraps a native cast instruction below CastInst that is built through public constructors rather
 * than static factories. Each of the four constructors creates the native object and passes
 * ownership true, so this wrapper's delete frees it. The constructors differ only in placement and
 * naming. classof and dyn_cast work on existing objects, and dyn_cast returns a non-owning wrapper
 * or null.
 */
package llvm;

public class FPExtInst extends CastInst {
  private long swigCPtr;

  protected FPExtInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGFPExtInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FPExtInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
   delete();
 }

  /**
   * Because the constructors own their objects, this is the call that frees them; clearing the
   * flag first and zeroing swigCPtr after make a repeat harmless.
   */
  public synchronized void delete() {
   if (swigCPtr != 0) {
     if (swigCMemOwn) {
       swigCMemOwn = false;
       llvmJNI.delete_FPExtInst(swigCPtr);
     }
     swigCPtr = 0;
   }
   super.delete();
 }

  /**
   * Builds an owning wrapper inserted before InsertBefore; a null NameStr or InsertBefore reaches
   * the native side as address 0.
   */
  public FPExtInst(Value S, Type Ty, Twine NameStr, Instruction InsertBefore) {
    this(llvmJNI.new_FPExtInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public FPExtInst(Value S, Type Ty, Twine NameStr) {
    this(llvmJNI.new_FPExtInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr), true);
  }

  public FPExtInst(Value S, Type Ty) {
    this(llvmJNI.new_FPExtInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }

  public FPExtInst(Value S, Type Ty, Twine NameStr, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_FPExtInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  public static boolean classof(FPExtInst inst) {
    return llvmJNI.FPExtInst_classof__SWIG_0(getCPtr(inst), inst);
  }

  public static boolean classof(Instruction inst) {
    return llvmJNI.FPExtInst_classof__SWIG_1(Instruction.getCPtr(inst), inst);
  }

  public static boolean classof(Value V) {
    return llvmJNI.FPExtInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Unlike the public constructors, the result does not own its object; a native result of 0
   * becomes null.
   */
  public static FPExtInst dyn_cast(CastInst Inst) {
    long cPtr = llvmJNI.FPExtInst_dyn_cast(CastInst.getCPtr(Inst), Inst);
    return (cPtr == 0) ? null : new FPExtInst(cPtr, false);
  }

}
