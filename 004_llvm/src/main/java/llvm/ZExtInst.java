/*
 * Wraps a native zero-extend cast instruction behind a long handle so Java can build one, test an
 * object's kind and downcast. Each public constructor passes its arguments' handles (0 for null)
 * and the objects themselves to llvmJNI, then owns the result. The four overloads differ only in
 * where the instruction goes: before an instruction, at the end of a block, or nowhere.
 */
package llvm;

public class ZExtInst extends CastInst {
  private long swigCPtr;

  /**
   * Keeps its own handle while the superclass gets the upcast one, so both layers point at the
   * same native object.
   */
  protected ZExtInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGZExtInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ZExtInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before freeing, so a repeat or concurrent call cannot free twice. It
   * then zeroes the handle and lets the superclass release its own.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ZExtInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ZExtInst(Value S, Type Ty, Twine NameStr, Instruction InsertBefore) {
    this(llvmJNI.new_ZExtInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public ZExtInst(Value S, Type Ty, Twine NameStr) {
    this(llvmJNI.new_ZExtInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr), true);
  }

  public ZExtInst(Value S, Type Ty) {
    this(llvmJNI.new_ZExtInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }

  public ZExtInst(Value S, Type Ty, Twine NameStr, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_ZExtInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  public static boolean classof(ZExtInst inst) {
    return llvmJNI.ZExtInst_classof__SWIG_0(getCPtr(inst), inst);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.ZExtInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.ZExtInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Returns null when the native cast yields 0. Otherwise it returns a non-owning wrapper, so
   * deleting that wrapper leaves the instruction alone.
   */
  public static ZExtInst dyn_cast(CastInst Val) {
    long cPtr = llvmJNI.ZExtInst_dyn_cast(CastInst.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new ZExtInst(cPtr, false);
  }

}
