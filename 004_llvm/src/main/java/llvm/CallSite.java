/*
 * Wraps a native call site built from a call instruction, an invoke instruction, a general
 * instruction or a value. Each query or update is forwarded to llvmJNI with the stored address.
 * Unlike the instruction wrappers, every public constructor and get produce a CallSite that owns
 * its native object, so delete frees it. The Type, Instruction, Function, Value, Use and
 * AttrListPtr objects it hands out are wrapped without ownership.
 */
package llvm;

public class CallSite {
  private long swigCPtr;
  /**
   * True when delete must free the native object. It is cleared before freeing, so the free
   * happens at most once.
   */
  protected boolean swigCMemOwn;

  protected CallSite(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CallSite obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * There is no superclass to notify here, and the address is zeroed whether or not memory was
   * freed.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      llvmJNI.delete_CallSite(swigCPtr);
    }
    swigCPtr = 0;
  }

  /**
   * Each public constructor takes its address from a native constructor and passes ownership true.
   */
  public CallSite() {
    this(llvmJNI.new_CallSite__SWIG_0(), true);
  }

  public CallSite(CallInst CI) {
    this(llvmJNI.new_CallSite__SWIG_1(CallInst.getCPtr(CI), CI), true);
  }

  public CallSite(InvokeInst II) {
    this(llvmJNI.new_CallSite__SWIG_2(InvokeInst.getCPtr(II), II), true);
  }

  public CallSite(Instruction NC) {
    this(llvmJNI.new_CallSite__SWIG_3(Instruction.getCPtr(NC), NC), true);
  }

  /**
   * get also takes ownership. Unlike the getters below, it does not map a zero address to null, so
   * it always returns an object.
   */
  public static CallSite get(Value V) {
    return new CallSite(llvmJNI.CallSite_get(Value.getCPtr(V), V), true);
  }

  public ID getCallingConv() {
    return ID.swigToEnum(llvmJNI.CallSite_getCallingConv(swigCPtr, this));
  }

  public void setCallingConv(ID CC) {
    llvmJNI.CallSite_setCallingConv(swigCPtr, this, CC.swigValue());
  }

  public AttrListPtr getAttributes() {
    return new AttrListPtr(llvmJNI.CallSite_getAttributes(swigCPtr, this), false);
  }

  public void setAttributes(AttrListPtr PAL) {
    llvmJNI.CallSite_setAttributes(swigCPtr, this, AttrListPtr.getCPtr(PAL), PAL);
  }

  /**
   * Argument indexes here are int, where CallInst uses long for the same queries; getArgument and
   * setArgument below take long.
   */
  public boolean paramHasAttr(int i, long attr) {
    return llvmJNI.CallSite_paramHasAttr(swigCPtr, this, i, attr);
  }

  public int getParamAlignment(int i) {
    return llvmJNI.CallSite_getParamAlignment(swigCPtr, this, i);
  }

  public boolean doesNotAccessMemory() {
    return llvmJNI.CallSite_doesNotAccessMemory(swigCPtr, this);
  }

  public void setDoesNotAccessMemory(boolean NotAccessMemory) {
    llvmJNI.CallSite_setDoesNotAccessMemory__SWIG_0(swigCPtr, this, NotAccessMemory);
  }

  public void setDoesNotAccessMemory() {
    llvmJNI.CallSite_setDoesNotAccessMemory__SWIG_1(swigCPtr, this);
  }

  public boolean onlyReadsMemory() {
    return llvmJNI.CallSite_onlyReadsMemory(swigCPtr, this);
  }

  public void setOnlyReadsMemory(boolean OnlyReadsMemory) {
    llvmJNI.CallSite_setOnlyReadsMemory__SWIG_0(swigCPtr, this, OnlyReadsMemory);
  }

  public void setOnlyReadsMemory() {
    llvmJNI.CallSite_setOnlyReadsMemory__SWIG_1(swigCPtr, this);
  }

  public boolean doesNotReturn() {
    return llvmJNI.CallSite_doesNotReturn(swigCPtr, this);
  }

  public void setDoesNotReturn(boolean DoesNotReturn) {
    llvmJNI.CallSite_setDoesNotReturn__SWIG_0(swigCPtr, this, DoesNotReturn);
  }

  public void setDoesNotReturn() {
    llvmJNI.CallSite_setDoesNotReturn__SWIG_1(swigCPtr, this);
  }

  public boolean doesNotThrow() {
    return llvmJNI.CallSite_doesNotThrow(swigCPtr, this);
  }

  public void setDoesNotThrow(boolean DoesNotThrow) {
    llvmJNI.CallSite_setDoesNotThrow__SWIG_0(swigCPtr, this, DoesNotThrow);
  }

  public void setDoesNotThrow() {
    llvmJNI.CallSite_setDoesNotThrow__SWIG_1(swigCPtr, this);
  }

  public Type getType() {
    long cPtr = llvmJNI.CallSite_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public boolean isCall() {
    return llvmJNI.CallSite_isCall(swigCPtr, this);
  }

  public boolean isInvoke() {
    return llvmJNI.CallSite_isInvoke(swigCPtr, this);
  }

  public Instruction getInstruction() {
    long cPtr = llvmJNI.CallSite_getInstruction(swigCPtr, this);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  public Function getCaller() {
    long cPtr = llvmJNI.CallSite_getCaller(swigCPtr, this);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public Value getCalledValue() {
    long cPtr = llvmJNI.CallSite_getCalledValue(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Function getCalledFunction() {
    long cPtr = llvmJNI.CallSite_getCalledFunction(swigCPtr, this);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public void setCalledFunction(Value Fn) {
    llvmJNI.CallSite_setCalledFunction(swigCPtr, this, Value.getCPtr(Fn), Fn);
  }

  /**
   * Returns null for address 0. In setArgument, newVal goes through Value.getCPtr, so null becomes
   * 0.
   */
  public Value getArgument(long ArgNo) {
    long cPtr = llvmJNI.CallSite_getArgument(swigCPtr, this, ArgNo);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setArgument(long ArgNo, Value newVal) {
    llvmJNI.CallSite_setArgument(swigCPtr, this, ArgNo, Value.getCPtr(newVal), newVal);
  }

  public long getArgumentNo(long arg) {
    return llvmJNI.CallSite_getArgumentNo(swigCPtr, this, arg);
  }

  public boolean hasArgument(Value Arg) {
    return llvmJNI.CallSite_hasArgument(swigCPtr, this, Value.getCPtr(Arg), Arg);
  }

  public Use arg_begin() {
    long cPtr = llvmJNI.CallSite_arg_begin(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use arg_end() {
    long cPtr = llvmJNI.CallSite_arg_end(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public boolean arg_empty() {
    return llvmJNI.CallSite_arg_empty(swigCPtr, this);
  }

  public long arg_size() {
    return llvmJNI.CallSite_arg_size(swigCPtr, this);
  }

  /**
   * Only the iterator's address is passed, without the wrapper object that the other pointer
   * arguments carry along.
   */
  public boolean isCallee(SWIGTYPE_p_llvm__value_use_iteratorT_llvm__User_t UI) {
    return llvmJNI.CallSite_isCallee(swigCPtr, this, SWIGTYPE_p_llvm__value_use_iteratorT_llvm__User_t.getCPtr(UI));
  }

}
