/*
 * Wraps a native call instruction for Java. Each instance holds a native address, and its instance
 * methods forward to static methods on llvmJNI, passing both that address and the object itself.
 * The static Create, CreateMalloc and CreateFree factories build new native instructions and wrap
 * the result without ownership. They return null when the native side yields a zero address.
 * Instance methods read or change the tail-call flag, operands, calling convention, attributes,
 * memory and exception flags and callee. The native memory is released only through delete, and
 * only when this wrapper owns it.
 */
package llvm;

public class CallInst extends Instruction {
  /**
   * Native address of the CallInst itself, stored apart from the address handed to Instruction; it
   * is zero after delete.
   */
  private long swigCPtr;

  /**
   * The superclass receives the address converted by SWIGCallInstUpcast, while this class keeps
   * the unconverted address for its own native calls, so each level passes its own address.
   * cMemoryOwn decides whether delete frees the native object.
   */
  protected CallInst(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGCallInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null object, so callers can pass null straight through and native code
   * receives a zero address.
   */
  protected static long getCPtr(CallInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the native object through delete, so the same ownership check applies.
   */
  protected void dont_finalize() {
    delete();
  }

  /**
   * Frees the native object only when the address is nonzero and this wrapper owns it. Ownership
   * is cleared before the free, so a second call skips the free. The address is zeroed in every
   * case, and the superclass delete runs last.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      llvmJNI.delete_CallInst(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  /**
   * Each Create overload reaches a distinct native entry point chosen by its argument list. The
   * result is wrapped with ownership false, so delete on it never frees the native instruction,
   * and a zero address comes back as null. This form takes a Value_vector of arguments, a String
   * name and an Instruction.
   */
  public static CallInst Create(Value Func, Value_vector Args, String NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_0(Value.getCPtr(Func), Func, Value_vector.getCPtr(Args), Args, NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public static CallInst Create(Value Func, Value_vector Args, String NameStr) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_1(Value.getCPtr(Func), Func, Value_vector.getCPtr(Args), Args, NameStr);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public static CallInst Create(Value Func, Value_vector Args) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_2(Value.getCPtr(Func), Func, Value_vector.getCPtr(Args), Args);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  /**
   * From here the single-argument forms take the name as a Twine rather than a String, and Arg1 is
   * passed on its own instead of inside a Value_vector.
   */
  public static CallInst Create(Value Func, Value Arg1, Twine NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_7(Value.getCPtr(Func), Func, Value.getCPtr(Arg1), Arg1, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public static CallInst Create(Value Func, Value Arg1, Twine NameStr) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_8(Value.getCPtr(Func), Func, Value.getCPtr(Arg1), Arg1, Twine.getCPtr(NameStr), NameStr);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public static CallInst Create(Value Func, Value Arg1) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_9(Value.getCPtr(Func), Func, Value.getCPtr(Arg1), Arg1);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  /**
   * Unlike the forms just above, this one takes a BasicBlock as its last argument in place of an
   * Instruction.
   */
  public static CallInst Create(Value Func, Value Arg, Twine NameStr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_10(Value.getCPtr(Func), Func, Value.getCPtr(Arg), Arg, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  /**
   * These forms take no argument value at all, only the callee F, with an optional Twine name and
   * an optional Instruction or BasicBlock.
   */
  public static CallInst Create(Value F, Twine NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_11(Value.getCPtr(F), F, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public static CallInst Create(Value F, Twine NameStr) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_12(Value.getCPtr(F), F, Twine.getCPtr(NameStr), NameStr);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public static CallInst Create(Value F) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_13(Value.getCPtr(F), F);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public static CallInst Create(Value F, Twine NameStr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CallInst_Create__SWIG_14(Value.getCPtr(F), F, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  /**
   * CreateMalloc returns a plain Instruction wrapper rather than a CallInst, also without
   * ownership. The Instruction-first overloads drop NameStr and then ArraySize from the end in
   * turn.
   */
  public static Instruction CreateMalloc(Instruction InsertBefore, Type IntPtrTy, Type AllocTy, Value AllocSize, Value ArraySize, Twine NameStr) {
    long cPtr = llvmJNI.CallInst_CreateMalloc__SWIG_0(Instruction.getCPtr(InsertBefore), InsertBefore, Type.getCPtr(IntPtrTy), IntPtrTy, Type.getCPtr(AllocTy), AllocTy, Value.getCPtr(AllocSize), AllocSize, Value.getCPtr(ArraySize), ArraySize, Twine.getCPtr(NameStr), NameStr);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  public static Instruction CreateMalloc(Instruction InsertBefore, Type IntPtrTy, Type AllocTy, Value AllocSize, Value ArraySize) {
    long cPtr = llvmJNI.CallInst_CreateMalloc__SWIG_1(Instruction.getCPtr(InsertBefore), InsertBefore, Type.getCPtr(IntPtrTy), IntPtrTy, Type.getCPtr(AllocTy), AllocTy, Value.getCPtr(AllocSize), AllocSize, Value.getCPtr(ArraySize), ArraySize);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  public static Instruction CreateMalloc(Instruction InsertBefore, Type IntPtrTy, Type AllocTy, Value AllocSize) {
    long cPtr = llvmJNI.CallInst_CreateMalloc__SWIG_2(Instruction.getCPtr(InsertBefore), InsertBefore, Type.getCPtr(IntPtrTy), IntPtrTy, Type.getCPtr(AllocTy), AllocTy, Value.getCPtr(AllocSize), AllocSize);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  /**
   * The BasicBlock-first overloads also take a Function MallocF and a Twine Name, and these are
   * dropped from the end in turn.
   */
  public static Instruction CreateMalloc(BasicBlock InsertAtEnd, Type IntPtrTy, Type AllocTy, Value AllocSize, Value ArraySize, Function MallocF, Twine Name) {
    long cPtr = llvmJNI.CallInst_CreateMalloc__SWIG_3(BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd, Type.getCPtr(IntPtrTy), IntPtrTy, Type.getCPtr(AllocTy), AllocTy, Value.getCPtr(AllocSize), AllocSize, Value.getCPtr(ArraySize), ArraySize, Function.getCPtr(MallocF), MallocF, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  public static Instruction CreateMalloc(BasicBlock InsertAtEnd, Type IntPtrTy, Type AllocTy, Value AllocSize, Value ArraySize, Function MallocF) {
    long cPtr = llvmJNI.CallInst_CreateMalloc__SWIG_4(BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd, Type.getCPtr(IntPtrTy), IntPtrTy, Type.getCPtr(AllocTy), AllocTy, Value.getCPtr(AllocSize), AllocSize, Value.getCPtr(ArraySize), ArraySize, Function.getCPtr(MallocF), MallocF);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  public static Instruction CreateMalloc(BasicBlock InsertAtEnd, Type IntPtrTy, Type AllocTy, Value AllocSize, Value ArraySize) {
    long cPtr = llvmJNI.CallInst_CreateMalloc__SWIG_5(BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd, Type.getCPtr(IntPtrTy), IntPtrTy, Type.getCPtr(AllocTy), AllocTy, Value.getCPtr(AllocSize), AllocSize, Value.getCPtr(ArraySize), ArraySize);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  public static Instruction CreateMalloc(BasicBlock InsertAtEnd, Type IntPtrTy, Type AllocTy, Value AllocSize) {
    long cPtr = llvmJNI.CallInst_CreateMalloc__SWIG_6(BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd, Type.getCPtr(IntPtrTy), IntPtrTy, Type.getCPtr(AllocTy), AllocTy, Value.getCPtr(AllocSize), AllocSize);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  /**
   * This overload returns nothing, so the created native instruction gets no Java wrapper. The
   * BasicBlock overload below wraps its result without ownership, or returns null for a zero
   * address.
   */
  public static void CreateFree(Value Source, Instruction InsertBefore) {
    llvmJNI.CallInst_CreateFree__SWIG_0(Value.getCPtr(Source), Source, Instruction.getCPtr(InsertBefore), InsertBefore);
  }

  public static Instruction CreateFree(Value Source, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CallInst_CreateFree__SWIG_1(Value.getCPtr(Source), Source, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  public boolean isTailCall() {
    return llvmJNI.CallInst_isTailCall(swigCPtr, this);
  }

  public void setTailCall(boolean isTC) {
    llvmJNI.CallInst_setTailCall__SWIG_0(swigCPtr, this, isTC);
  }

  public void setTailCall() {
    llvmJNI.CallInst_setTailCall__SWIG_1(swigCPtr, this);
  }

  /**
   * Exposed as getOperandValue but forwards to the native getOperand. The index i is passed
   * unchanged, and the returned Value wrapper does not own its native object.
   */
  public Value getOperandValue(long i) {
    long cPtr = llvmJNI.CallInst_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * A null v reaches native code as address 0 through Value.getCPtr.
   */
  public void setOperand(long i, Value v) {
    llvmJNI.CallInst_setOperand(swigCPtr, this, i, Value.getCPtr(v), v);
  }

  /**
   * op_begin and op_end each return a Use wrapper without ownership, or null for a zero address.
   */
  public Use op_begin() {
    long cPtr = llvmJNI.CallInst_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.CallInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.CallInst_getNumOperands(swigCPtr, this);
  }

  /**
   * The native convention value is mapped back through ID.swigToEnum, which keeps any value it
   * is given.
   */
  public ID getCallingConv() {
    return ID.swigToEnum(llvmJNI.CallInst_getCallingConv(swigCPtr, this));
  }

  /**
   * A null CC throws NullPointerException in Java before any native call, because swigValue is
   * called on it.
   */
  public void setCallingConv(ID CC) {
    llvmJNI.CallInst_setCallingConv(swigCPtr, this, CC.swigValue());
  }

  /**
   * There is no zero check here, so a new non-owning AttrListPtr wrapper is returned on every
   * call.
   */
  public AttrListPtr getAttributes() {
    return new AttrListPtr(llvmJNI.CallInst_getAttributes(swigCPtr, this), false);
  }

  public void setAttributes(AttrListPtr Attrs) {
    llvmJNI.CallInst_setAttributes(swigCPtr, this, AttrListPtr.getCPtr(Attrs), Attrs);
  }

  /**
   * Both i and attr go to native code exactly as given; this class applies no range check.
   */
  public void addAttribute(long i, long attr) {
    llvmJNI.CallInst_addAttribute(swigCPtr, this, i, attr);
  }

  public void removeAttribute(long i, long attr) {
    llvmJNI.CallInst_removeAttribute(swigCPtr, this, i, attr);
  }

  public boolean paramHasAttr(long i, long attr) {
    return llvmJNI.CallInst_paramHasAttr(swigCPtr, this, i, attr);
  }

  public long getParamAlignment(long i) {
    return llvmJNI.CallInst_getParamAlignment(swigCPtr, this, i);
  }

  public boolean doesNotAccessMemory() {
    return llvmJNI.CallInst_doesNotAccessMemory(swigCPtr, this);
  }

  /**
   * Each flag has a boolean setter and a no-argument setter. The two reach separate native entry
   * points, and the Java side supplies no default value for the no-argument form.
   */
  public void setDoesNotAccessMemory(boolean NotAccessMemory) {
    llvmJNI.CallInst_setDoesNotAccessMemory__SWIG_0(swigCPtr, this, NotAccessMemory);
  }

  public void setDoesNotAccessMemory() {
    llvmJNI.CallInst_setDoesNotAccessMemory__SWIG_1(swigCPtr, this);
  }

  public boolean onlyReadsMemory() {
    return llvmJNI.CallInst_onlyReadsMemory(swigCPtr, this);
  }

  public void setOnlyReadsMemory(boolean OnlyReadsMemory) {
    llvmJNI.CallInst_setOnlyReadsMemory__SWIG_0(swigCPtr, this, OnlyReadsMemory);
  }

  public void setOnlyReadsMemory() {
    llvmJNI.CallInst_setOnlyReadsMemory__SWIG_1(swigCPtr, this);
  }

  public boolean doesNotReturn() {
    return llvmJNI.CallInst_doesNotReturn(swigCPtr, this);
  }

  public void setDoesNotReturn(boolean DoesNotReturn) {
    llvmJNI.CallInst_setDoesNotReturn__SWIG_0(swigCPtr, this, DoesNotReturn);
  }

  public void setDoesNotReturn() {
    llvmJNI.CallInst_setDoesNotReturn__SWIG_1(swigCPtr, this);
  }

  public boolean doesNotThrow() {
    return llvmJNI.CallInst_doesNotThrow(swigCPtr, this);
  }

  public void setDoesNotThrow(boolean DoesNotThrow) {
    llvmJNI.CallInst_setDoesNotThrow__SWIG_0(swigCPtr, this, DoesNotThrow);
  }

  public void setDoesNotThrow() {
    llvmJNI.CallInst_setDoesNotThrow__SWIG_1(swigCPtr, this);
  }

  public boolean hasStructRetAttr() {
    return llvmJNI.CallInst_hasStructRetAttr(swigCPtr, this);
  }

  public boolean hasByValArgument() {
    return llvmJNI.CallInst_hasByValArgument(swigCPtr, this);
  }

  /**
   * Returns null whenever the native side yields address 0; the wrapper does not own the Function.
   */
  public Function getCalledFunction() {
    long cPtr = llvmJNI.CallInst_getCalledFunction(swigCPtr, this);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public Value getCalledValue() {
    long cPtr = llvmJNI.CallInst_getCalledValue__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setCalledFunction(Value Fn) {
    llvmJNI.CallInst_setCalledFunction(swigCPtr, this, Value.getCPtr(Fn), Fn);
  }

  /**
   * Java picks the classof overload by the argument's static type at compile time, so a CallInst
   * held in a Value variable goes to the Value overload. A null argument reaches native code as 0.
   */
  public static boolean classof(CallInst I) {
    return llvmJNI.CallInst_classof__SWIG_0(CallInst.getCPtr(I), I);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.CallInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.CallInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Returns null when native code yields 0; otherwise it returns a non-owning CallInst over the
   * returned address.
   */
  public static CallInst dyn_cast(Instruction In) {
    long cPtr = llvmJNI.CallInst_dyn_cast(Instruction.getCPtr(In), In);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

}
