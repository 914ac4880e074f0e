/*
 * Gives Java access to a native instruction with condition, true-value and false-value operands.
 * Each method passes this wrapper's own address, plus each argument's address from its getCPtr, to
 * an llvmJNI routine. A nonzero result is wrapped in a new Java object, and a zero result becomes
 * null. The class keeps its raw address while Instruction holds an upcast one, and delete clears
 * this class's address before the superclass cleanup runs.
 */
package llvm;

public class SelectInst extends Instruction {
  private long swigCPtr;

  protected SelectInst(long cPtr, boolean bFutureUse) {
    // The address goes through SWIGSelectInstUpcast before reaching Instruction, so the superclass
    // gets the address as its own type while swigCPtr keeps the one this class's native calls
    // expect.
    super(llvmJNI.SWIGSelectInstUpcast(cPtr), bFutureUse);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SelectInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void dont_finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // A zero address means delete already ran or nothing was set, so repeat calls free nothing
    // twice. swigCMemOwn comes from the superclass and is cleared before delete_SelectInst, so a
    // second call cannot reach the native free.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_SelectInst(swigCPtr);
      }
      // The address is zeroed whether or not this wrapper owned it, so later calls on this object
      // pass 0 to native code.
      swigCPtr = 0;
    }
    // Superclass cleanup runs last, after this class's address is already 0.
    super.delete();
  }

  /**
   * Every Create overload sends a null argument as address 0 through getCPtr. This overload also
   * takes a name and an instruction to insert before. The result is wrapped with false as the
   * second constructor argument, and a zero native result yields null instead of a wrapper.
   */
  public static SelectInst Create(Value C, Value S1, Value S2, Twine NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.SelectInst_Create__SWIG_0(Value.getCPtr(C), C, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new SelectInst(cPtr, false);
  }

  public static SelectInst Create(Value C, Value S1, Value S2, Twine NameStr) {
    long cPtr = llvmJNI.SelectInst_Create__SWIG_1(Value.getCPtr(C), C, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(NameStr), NameStr);
    return (cPtr == 0) ? null : new SelectInst(cPtr, false);
  }

  public static SelectInst Create(Value C, Value S1, Value S2) {
    long cPtr = llvmJNI.SelectInst_Create__SWIG_2(Value.getCPtr(C), C, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2);
    return (cPtr == 0) ? null : new SelectInst(cPtr, false);
  }

  /**
   * Same as the four-argument form, but inserts at the end of a BasicBlock instead of before an
   * instruction.
   */
  public static SelectInst Create(Value C, Value S1, Value S2, Twine NameStr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.SelectInst_Create__SWIG_3(Value.getCPtr(C), C, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new SelectInst(cPtr, false);
  }

  /**
   * Each accessor builds a fresh Value wrapper around the native address, so two calls return two
   * distinct Java objects for the same native value: compare addresses, not ==.
   */
  public Value getCondition() {
    long cPtr = llvmJNI.SelectInst_getCondition__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value getTrueValue() {
    long cPtr = llvmJNI.SelectInst_getTrueValue__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value getFalseValue() {
    long cPtr = llvmJNI.SelectInst_getFalseValue__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Static; no instance address is involved, and the String result comes straight from native
   * code.
   */
  public static String areInvalidOperands(Value Cond, Value True, Value False) {
    return llvmJNI.SelectInst_areInvalidOperands(Value.getCPtr(Cond), Cond, Value.getCPtr(True), True, Value.getCPtr(False), False);
  }

  /**
   * Java does no range check on i; keep it below getNumOperands().
   */
  public Value getOperandValue(long i) {
    long cPtr = llvmJNI.SelectInst_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i, Value Val) {
    llvmJNI.SelectInst_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
  }

  /**
   * op_begin and op_end each return a new Use wrapper, or null for a zero address.
   */
  public Use op_begin() {
    long cPtr = llvmJNI.SelectInst_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.SelectInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.SelectInst_getNumOperands(swigCPtr, this);
  }

  /**
   * Turns the native opcode number into an Instruction.OtherOps constant with swigToEnum.
   */
  public Instruction.OtherOps getOpcodeEnum() {
    return Instruction.OtherOps.swigToEnum(llvmJNI.SelectInst_getOpcode(swigCPtr, this));
  }

  /**
   * Java picks a classof overload by the argument's declared type, so a SelectInst held in a Value
   * variable goes to the Value overload.
   */
  public static boolean classof(SelectInst arg0) {
    return llvmJNI.SelectInst_classof__SWIG_0(SelectInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.SelectInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.SelectInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Returns null when the native cast yields 0, so check the result before use.
   */
  public static SelectInst dyn_cast(Instruction Val) {
    long cPtr = llvmJNI.SelectInst_dyn_cast(Instruction.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new SelectInst(cPtr, false);
  }

}
