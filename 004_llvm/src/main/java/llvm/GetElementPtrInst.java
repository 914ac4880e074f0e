/*
 * Wraps a native LLVM getelementptr instruction for Java callers and forwards each operation to a
 * native function in llvmJNI. The static Create and CreateInBounds factories and dyn_cast turn a
 * native address into a wrapper, or into null when the native side returns 0. Instance methods
 * then query or change that instruction. Every wrapper this class builds is marked non-owning, so
 * calling delete() on it only clears its addresses and leaves the native instruction alive. The
 * constructor shares the address with the Instruction superclass through an upcast call, and
 * delete() resets both copies.
 */
package llvm;

public class GetElementPtrInst extends Instruction {
  /**
   * Native address of the wrapped instruction as this type. It is 0 once delete() has run, and
   * after that every instance call passes 0 to the native side.
   */
  private long swigCPtr;

  protected GetElementPtrInst(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the address converted by the native upcast call, while this class
    // keeps the unconverted one for its own native calls. cMemoryOwn decides whether delete()
    // frees the native object.
    super(llvmJNI.SWIGGetElementPtrInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so native functions receive 0 for a null argument and no
   * NullPointerException is thrown here.
   */
  protected static long getCPtr(GetElementPtrInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the native side through delete(). Repeat calls do nothing further because delete()
   * zeroes the address.
   */
  protected void dont_finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads calling it on one object run in turn. The ownership flag is
   * cleared before the native free and the address is then zeroed, so a second call skips the
   * free. super.delete() afterwards clears the Instruction wrapper's copy as well.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_GetElementPtrInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  static public GetElementPtrInst Create(Value Ptr, Value_vector IdxList, String NameStr, Instruction InsertBefore) {
    // Each argument goes to the native function both as its address and as its Java object, and a
    // null argument becomes address 0. A result of 0 becomes null, and any other result is a
    // non-owning wrapper. This overload takes the indices as a Value_vector, the name as a String
    // and an Instruction. The overloads below differ only in the arguments they pass and the
    // native entry they call.
    long cPtr = llvmJNI.GetElementPtrInst_Create__SWIG_4(Value.getCPtr(Ptr), Ptr, Value_vector.getCPtr(IdxList), IdxList, NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  static public GetElementPtrInst Create(Value Ptr, Value_vector IdxList, String NameStr) {
    long cPtr = llvmJNI.GetElementPtrInst_Create__SWIG_5(Value.getCPtr(Ptr), Ptr, Value_vector.getCPtr(IdxList), IdxList, NameStr);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  static public GetElementPtrInst Create(Value Ptr, Value_vector IdxList, String NameStr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.GetElementPtrInst_Create__SWIG_6(Value.getCPtr(Ptr), Ptr, Value_vector.getCPtr(IdxList), IdxList, NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  /**
   * From here on the index is a single Value and the name is a Twine instead of a String.
   */
  static public GetElementPtrInst Create(Value Ptr, Value Idx, Twine NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.GetElementPtrInst_Create__SWIG_7(Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  static public GetElementPtrInst Create(Value Ptr, Value Idx, Twine NameStr) {
    long cPtr = llvmJNI.GetElementPtrInst_Create__SWIG_8(Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  static public GetElementPtrInst Create(Value Ptr, Value Idx) {
    long cPtr = llvmJNI.GetElementPtrInst_Create__SWIG_9(Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  static public GetElementPtrInst Create(Value Ptr, Value Idx, Twine NameStr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.GetElementPtrInst_Create__SWIG_10(Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  /**
   * The CreateInBounds overloads mirror the single-index Create forms but call separate native
   * entries.
   */
  static public GetElementPtrInst CreateInBounds(Value Ptr, Value Idx, Twine NameStr, Instruction InsertBefore) {
    long cPtr = llvmJNI.GetElementPtrInst_CreateInBounds__SWIG_4(Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  static public GetElementPtrInst CreateInBounds(Value Ptr, Value Idx, Twine NameStr) {
    long cPtr = llvmJNI.GetElementPtrInst_CreateInBounds__SWIG_5(Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  static public GetElementPtrInst CreateInBounds(Value Ptr, Value Idx) {
    long cPtr = llvmJNI.GetElementPtrInst_CreateInBounds__SWIG_6(Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  static public GetElementPtrInst CreateInBounds(Value Ptr, Value Idx, Twine NameStr, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.GetElementPtrInst_CreateInBounds__SWIG_7(Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

  /**
   * Each call wraps the operand in a new non-owning Value. Two calls for the same index therefore
   * give distinct Java objects, and == between them is false unless both are null.
   */
  public Value getOperandValue(long i) {
    long cPtr = llvmJNI.GetElementPtrInst_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i, Value Val) {
    llvmJNI.GetElementPtrInst_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
  }

  /**
   * Returns a non-owning Use wrapper, new on each call, or null for a 0 address. op_end below
   * behaves the same way.
   */
  public Use op_begin() {
    long cPtr = llvmJNI.GetElementPtrInst_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.GetElementPtrInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.GetElementPtrInst_getNumOperands(swigCPtr, this);
  }

  public PointerType getType() {
    long cPtr = llvmJNI.GetElementPtrInst_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  /**
   * IdxList is a raw native array of NumIdx entries. Only its address crosses to the native side,
   * so the array must stay valid for the length of the call.
   */
  static public Type getIndexedType(Type Ptr, SWIGTYPE_p_p_llvm__Value IdxList, long NumIdx) {
    long cPtr = llvmJNI.GetElementPtrInst_getIndexedType__SWIG_1(Type.getCPtr(Ptr), Ptr, SWIGTYPE_p_p_llvm__Value.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Same as the overload above, except that the raw array holds unsigned long long values instead
   * of Value pointers.
   */
  static public Type getIndexedType(Type Ptr, SWIGTYPE_p_unsigned_long_long IdxList, long NumIdx) {
    long cPtr = llvmJNI.GetElementPtrInst_getIndexedType__SWIG_2(Type.getCPtr(Ptr), Ptr, SWIGTYPE_p_unsigned_long_long.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Single-index form: Idx is passed as both its address and its Java object, with null becoming
   * 0.
   */
  static public Type getIndexedType(Type Ptr, Value Idx) {
    long cPtr = llvmJNI.GetElementPtrInst_getIndexedType__SWIG_3(Type.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Use idx_begin() {
    long cPtr = llvmJNI.GetElementPtrInst_idx_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use idx_end() {
    long cPtr = llvmJNI.GetElementPtrInst_idx_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Value getPointerOperand() {
    long cPtr = llvmJNI.GetElementPtrInst_getPointerOperand__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Static, so the native side supplies the index without needing an instruction.
   */
  static public long getPointerOperandIndex() {
    return llvmJNI.GetElementPtrInst_getPointerOperandIndex();
  }

  public long getPointerAddressSpace() {
    return llvmJNI.GetElementPtrInst_getPointerAddressSpace(swigCPtr, this);
  }

  public PointerType getPointerOperandType() {
    long cPtr = llvmJNI.GetElementPtrInst_getPointerOperandType(swigCPtr, this);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public long getNumIndices() {
    return llvmJNI.GetElementPtrInst_getNumIndices(swigCPtr, this);
  }

  public boolean hasIndices() {
    return llvmJNI.GetElementPtrInst_hasIndices(swigCPtr, this);
  }

  public boolean hasAllZeroIndices() {
    return llvmJNI.GetElementPtrInst_hasAllZeroIndices(swigCPtr, this);
  }

  public boolean hasAllConstantIndices() {
    return llvmJNI.GetElementPtrInst_hasAllConstantIndices(swigCPtr, this);
  }

  public void setIsInBounds(boolean b) {
    llvmJNI.GetElementPtrInst_setIsInBounds__SWIG_0(swigCPtr, this, b);
  }

  /**
   * Calls a separate native entry that takes no flag argument, so the native side decides which
   * value is applied.
   */
  public void setIsInBounds() {
    llvmJNI.GetElementPtrInst_setIsInBounds__SWIG_1(swigCPtr, this);
  }

  public boolean isInBounds() {
    return llvmJNI.GetElementPtrInst_isInBounds(swigCPtr, this);
  }

  /**
   * getCPtr turns a null inst into 0 before the native check runs.
   */
  static public boolean classof(GetElementPtrInst inst) {
    return llvmJNI.GetElementPtrInst_classof__SWIG_0(getCPtr(inst), inst);
  }

  static public boolean classof(Instruction I) {
    return llvmJNI.GetElementPtrInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  static public boolean classof(Value V) {
    return llvmJNI.GetElementPtrInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Returns null when the native cast yields 0. Otherwise it returns another non-owning wrapper
   * over the native object that Val refers to.
   */
  static public GetElementPtrInst dyn_cast(Instruction Val) {
    long cPtr = llvmJNI.GetElementPtrInst_dyn_cast(Instruction.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new GetElementPtrInst(cPtr, false);
  }

}
