/*
 * Gives Java access to a native instruction that writes a value through a pointer, including
 * volatility, alignment and pointer details. Each method forwards the wrapper's address to llvmJNI
 * and wraps nonzero results, with null standing for address 0. The Create factories return
 * wrappers built with false, and delete frees natively only when the inherited ownership flag is
 * set.
 */
package llvm;

public class StoreInst extends Instruction {
  private long swigCPtr;

  protected StoreInst(long cPtr, boolean bFutureUse) {
    // Instruction receives the upcast address, while swigCPtr keeps the raw one for StoreInst
    // native calls.
    super(llvmJNI.SWIGStoreInstUpcast(cPtr), bFutureUse);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StoreInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void dont_finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // Frees once: the flag is cleared before delete_StoreInst, and the address is zeroed even when
    // not owned, before superclass cleanup.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_StoreInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * One overload inserts before an instruction, the other at the end of a BasicBlock. Either
   * returns null if native creation gives 0.
   */
  public static StoreInst Create(Value val, Value ptr, Instruction InsertBefore) {
    long cPtr = llvmJNI.StoreInst_Create__SWIG_0(Value.getCPtr(val), val, Value.getCPtr(ptr), ptr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new StoreInst(cPtr, false);
  }

  public static StoreInst Create(Value val, Value ptr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.StoreInst_Create__SWIG_1(Value.getCPtr(val), val, Value.getCPtr(ptr), ptr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new StoreInst(cPtr, false);
  }

  /**
   * Reads and writes a native flag; there is no Java-side state.
   */
  public boolean isVolatile() {
    return llvmJNI.StoreInst_isVolatile(swigCPtr, this);
  }

  public void setVolatile(boolean V) {
    llvmJNI.StoreInst_setVolatile(swigCPtr, this, V);
  }

  public Value getOperandValue(long i) {
    long cPtr = llvmJNI.StoreInst_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i, Value Val) {
    llvmJNI.StoreInst_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
  }

  public Use op_begin() {
    long cPtr = llvmJNI.StoreInst_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.StoreInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.StoreInst_getNumOperands(swigCPtr, this);
  }

  /**
   * The alignment is a long passed straight through, with no Java-side validation.
   */
  public long getAlignment() {
    return llvmJNI.StoreInst_getAlignment(swigCPtr, this);
  }

  public void setAlignment(long Align) {
    llvmJNI.StoreInst_setAlignment(swigCPtr, this, Align);
  }

  public Value getPointerOperand() {
    long cPtr = llvmJNI.StoreInst_getPointerOperand__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Static and takes no instance, so it can be called before any StoreInst exists.
   */
  public static long getPointerOperandIndex() {
    return llvmJNI.StoreInst_getPointerOperandIndex();
  }

  public long getPointerAddressSpace() {
    return llvmJNI.StoreInst_getPointerAddressSpace(swigCPtr, this);
  }

  public static boolean classof(StoreInst arg0) {
    return llvmJNI.StoreInst_classof__SWIG_0(StoreInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.StoreInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.StoreInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * A zero native result means the cast failed and null is returned.
   */
  public static StoreInst dyn_cast(Instruction Val) {
    long cPtr = llvmJNI.StoreInst_dyn_cast(Instruction.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new StoreInst(cPtr, false);
  }

}
