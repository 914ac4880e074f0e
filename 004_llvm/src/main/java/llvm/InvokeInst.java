/*
 * Java handle for a native invoke terminator, a call that continues in either a normal block or an
 * unwind block, built by the static Create overloads and then read or edited in place. Each
 * accessor passes this handle's native address to llvmJNI. Block, value, function and use results
 * are wrapped as non-owning handles, or returned as null when native code yields zero. Attribute
 * edits, memory and throw flags and successor updates change the native instruction directly, so
 * other handles to the same instruction see the changes at once.
 */
package llvm;

public class InvokeInst extends TerminatorInst {
  private long swigCPtr;

  protected InvokeInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGInvokeInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  protected static long getCPtr(InvokeInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_InvokeInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * InsertBefore places the new instruction ahead of an existing one; the result is not owned, so
   * calling delete() on it leaves the native instruction in place.
   */
  public static InvokeInst Create(Value Func, BasicBlock IfNormal, BasicBlock IfException, Value_vector Args, String NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.InvokeInst_Create__SWIG_0(Value.getCPtr(Func), Func, BasicBlock.getCPtr(IfNormal), IfNormal, BasicBlock.getCPtr(IfException), IfException, Value_vector.getCPtr(Args), Args, NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new InvokeInst(cPtr, false);
  }

  /**
   * Same as the six-argument form, but without an insertion point.
   */
  public static InvokeInst Create(Value Func, BasicBlock IfNormal, BasicBlock IfException, Value_vector Args, String NameStr) {
    long cPtr = llvmJNI.InvokeInst_Create__SWIG_1(Value.getCPtr(Func), Func, BasicBlock.getCPtr(IfNormal), IfNormal, BasicBlock.getCPtr(IfException), IfException, Value_vector.getCPtr(Args), Args, NameStr);
    return (cPtr == 0) ? null : new InvokeInst(cPtr, false);
  }

  /**
   * Drops both the name and the insertion point; Args still supplies the call arguments.
   */
  public static InvokeInst Create(Value Func, BasicBlock IfNormal, BasicBlock IfException, Value_vector Args) {
    long cPtr = llvmJNI.InvokeInst_Create__SWIG_2(Value.getCPtr(Func), Func, BasicBlock.getCPtr(IfNormal), IfNormal, BasicBlock.getCPtr(IfException), IfException, Value_vector.getCPtr(Args), Args);
    return (cPtr == 0) ? null : new InvokeInst(cPtr, false);
  }

  /**
   * Reads operand i through the native getOperand entry and returns null if the native operand
   * address is zero.
   */
  public Value getOperandValue(long i) {
    long cPtr = llvmJNI.InvokeInst_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i, Value Val) {
    llvmJNI.InvokeInst_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
  }

  /**
   * op_begin and op_end wrap the native begin and end Use addresses of the operand list as
   * non-owning handles.
   */
  public Use op_begin() {
    long cPtr = llvmJNI.InvokeInst_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.InvokeInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.InvokeInst_getNumOperands(swigCPtr, this);
  }

  public ID getCallingConv() {
    return ID.swigToEnum(llvmJNI.InvokeInst_getCallingConv(swigCPtr, this));
  }

  /**
   * Converts the enum back to its numeric value with swigValue before the native call.
   */
  public void setCallingConv(ID CC) {
    llvmJNI.InvokeInst_setCallingConv(swigCPtr, this, CC.swigValue());
  }

  /**
   * There is no zero check here: the native result is always wrapped, and the wrapper is not
   * owned.
   */
  public AttrListPtr getAttributes() {
    return new AttrListPtr(llvmJNI.InvokeInst_getAttributes(swigCPtr, this), false);
  }

  public void setAttributes(AttrListPtr Attrs) {
    llvmJNI.InvokeInst_setAttributes(swigCPtr, this, AttrListPtr.getCPtr(Attrs), Attrs);
  }

  /**
   * i and attr are passed unchanged to native code; removeAttribute and paramHasAttr below take
   * the same pair.
   */
  public void addAttribute(long i, long attr) {
    llvmJNI.InvokeInst_addAttribute(swigCPtr, this, i, attr);
  }

  public void removeAttribute(long i, long attr) {
    llvmJNI.InvokeInst_removeAttribute(swigCPtr, this, i, attr);
  }

  public boolean paramHasAttr(long i, long attr) {
    return llvmJNI.InvokeInst_paramHasAttr(swigCPtr, this, i, attr);
  }

  public long getParamAlignment(long i) {
    return llvmJNI.InvokeInst_getParamAlignment(swigCPtr, this, i);
  }

  public boolean doesNotAccessMemory() {
    return llvmJNI.InvokeInst_doesNotAccessMemory(swigCPtr, this);
  }

  public void setDoesNotAccessMemory(boolean doesNotAccessMemory) {
    llvmJNI.InvokeInst_setDoesNotAccessMemory__SWIG_0(swigCPtr, this, doesNotAccessMemory);
  }

  /**
   * The no-argument setter calls a separate native entry instead of passing true to the
   * one-argument form.
   */
  public void setDoesNotAccessMemory() {
    llvmJNI.InvokeInst_setDoesNotAccessMemory__SWIG_1(swigCPtr, this);
  }

  public boolean onlyReadsMemory() {
    return llvmJNI.InvokeInst_onlyReadsMemory(swigCPtr, this);
  }

  public void setOnlyReadsMemory(boolean onlyReadsMemory) {
    llvmJNI.InvokeInst_setOnlyReadsMemory__SWIG_0(swigCPtr, this, onlyReadsMemory);
  }

  public void setOnlyReadsMemory() {
    llvmJNI.InvokeInst_setOnlyReadsMemory__SWIG_1(swigCPtr, this);
  }

  public boolean doesNotReturn() {
    return llvmJNI.InvokeInst_doesNotReturn(swigCPtr, this);
  }

  public void setDoesNotReturn(boolean doesNotReturn) {
    llvmJNI.InvokeInst_setDoesNotReturn__SWIG_0(swigCPtr, this, doesNotReturn);
  }

  public void setDoesNotReturn() {
    llvmJNI.InvokeInst_setDoesNotReturn__SWIG_1(swigCPtr, this);
  }

  public boolean doesNotThrow() {
    return llvmJNI.InvokeInst_doesNotThrow(swigCPtr, this);
  }

  public void setDoesNotThrow(boolean doesNotThrow) {
    llvmJNI.InvokeInst_setDoesNotThrow__SWIG_0(swigCPtr, this, doesNotThrow);
  }

  public void setDoesNotThrow() {
    llvmJNI.InvokeInst_setDoesNotThrow__SWIG_1(swigCPtr, this);
  }

  public boolean hasStructRetAttr() {
    return llvmJNI.InvokeInst_hasStructRetAttr(swigCPtr, this);
  }

  public boolean hasByValArgument() {
    return llvmJNI.InvokeInst_hasByValArgument(swigCPtr, this);
  }

  /**
   * Returns null when native code yields a zero address; getCalledValue below returns the callee
   * as a plain Value instead.
   */
  public Function getCalledFunction() {
    long cPtr = llvmJNI.InvokeInst_getCalledFunction(swigCPtr, this);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public Value getCalledValue() {
    long cPtr = llvmJNI.InvokeInst_getCalledValue__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public BasicBlock getNormalDest() {
    long cPtr = llvmJNI.InvokeInst_getNormalDest(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public BasicBlock getUnwindDest() {
    long cPtr = llvmJNI.InvokeInst_getUnwindDest(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  /**
   * Replaces the block reached on normal return; setUnwindDest does the same for the unwind block.
   */
  public void setNormalDest(BasicBlock B) {
    llvmJNI.InvokeInst_setNormalDest(swigCPtr, this, BasicBlock.getCPtr(B), B);
  }

  public void setUnwindDest(BasicBlock B) {
    llvmJNI.InvokeInst_setUnwindDest(swigCPtr, this, BasicBlock.getCPtr(B), B);
  }

  /**
   * i indexes the successor list whose size getNumSuccessors reports; setSuccessor uses the same
   * index range.
   */
  public BasicBlock getSuccessor(long i) {
    long cPtr = llvmJNI.InvokeInst_getSuccessor(swigCPtr, this, i);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public void setSuccessor(long idx, BasicBlock NewSucc) {
    llvmJNI.InvokeInst_setSuccessor(swigCPtr, this, idx, BasicBlock.getCPtr(NewSucc), NewSucc);
  }

  public long getNumSuccessors() {
    return llvmJNI.InvokeInst_getNumSuccessors(swigCPtr, this);
  }

  public static boolean classof(InvokeInst arg0) {
    return llvmJNI.InvokeInst_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.InvokeInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.InvokeInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Accepts any terminator and returns null unless the native cast succeeds.
   */
  public static InvokeInst dyn_cast(TerminatorInst T) {
    long cPtr = llvmJNI.InvokeInst_dyn_cast(TerminatorInst.getCPtr(T), T);
    return (cPtr == 0) ? null : new InvokeInst(cPtr, false);
  }

}
