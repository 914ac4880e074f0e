/*
 * Wraps a native comparison instruction on top of CmpInst, with factories, predicate queries, an
 * in-place operand swap, kind tests and a downcast. Create turns the Predicate enum into its
 * native integer with swigValue and takes a plain String name instead of a Twine. The overloads
 * differ only in placement: before an instruction, at the end of a block, or unplaced. Factory and
 * downcast results are non-owning wrappers, and a native result of 0 becomes null.
 */
package llvm;

public class FCmpInst extends CmpInst {
  private long swigCPtr;

  protected FCmpInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGFCmpInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FCmpInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
   delete();
 }

  /**
   * The flag is cleared before the native free and swigCPtr is zeroed after it, so a repeated call
   * frees nothing.
   */
  public synchronized void delete() {
   if (swigCPtr != 0) {
     if (swigCMemOwn) {
       swigCMemOwn = false;
       llvmJNI.delete_FCmpInst(swigCPtr);
     }
     swigCPtr = 0;
   }
   super.delete();
 }

  /**
   * A null Pred throws NullPointerException at swigValue() before any native call is made.
   */
  public static FCmpInst Create(Predicate Pred, Value S1, Value S2, String NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.FCmpInst_Create__SWIG_0(Pred.swigValue(), Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new FCmpInst(cPtr, false);
  }

  public static FCmpInst Create(Predicate Pred, Value S1, Value S2, String NameStr) {
    long cPtr = llvmJNI.FCmpInst_Create__SWIG_1(Pred.swigValue(), Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, NameStr);
    return (cPtr == 0) ? null : new FCmpInst(cPtr, false);
  }

  public static FCmpInst Create(Predicate Pred, Value S1, Value S2) {
    long cPtr = llvmJNI.FCmpInst_Create__SWIG_2(Pred.swigValue(), Value.getCPtr(S1), S1, Value.getCPtr(S2), S2);
    return (cPtr == 0) ? null : new FCmpInst(cPtr, false);
  }

  public static FCmpInst Create(Predicate Pred, Value S1, Value S2, String NameStr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.FCmpInst_Create__SWIG_3(Pred.swigValue(), Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new FCmpInst(cPtr, false);
  }

  public boolean isEquality() {
    return llvmJNI.FCmpInst_isEquality(swigCPtr, this);
  }

  public boolean isCommutative() {
    return llvmJNI.FCmpInst_isCommutative(swigCPtr, this);
  }

  public boolean isRelational() {
    return llvmJNI.FCmpInst_isRelational(swigCPtr, this);
  }

  /**
   * Changes the native instruction in place and returns nothing, so every wrapper holding the same
   * address sees the swap.
   */
  public void swapOperands() {
    llvmJNI.FCmpInst_swapOperands(swigCPtr, this);
  }

  public static boolean classof(FCmpInst inst) {
    return llvmJNI.FCmpInst_classof__SWIG_0(getCPtr(inst), inst);
  }

  public static boolean classof(Instruction inst) {
    return llvmJNI.FCmpInst_classof__SWIG_1(Instruction.getCPtr(inst), inst);
  }

  public static boolean classof(Value V) {
    return llvmJNI.FCmpInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Accepts a CmpInst and gives null when the native conversion returns 0.
   */
  public static FCmpInst dyn_cast(CmpInst Inst) {
    long cPtr = llvmJNI.FCmpInst_dyn_cast(CmpInst.getCPtr(Inst), Inst);
    return (cPtr == 0) ? null : new FCmpInst(cPtr, false);
  }

}
