/*
 * Wraps a native basic block as a Value, giving Java access to its parent function, its
 * instruction list, its predecessors and its position among other blocks. Every Create overload
 * and every accessor wraps the returned address without ownership, so deleting those wrappers
 * frees no native block. The shorter Create overloads drop trailing arguments in turn:
 * InsertBefore first, then Parent, then Name. Most accessors map address zero to null. getContext,
 * front, back and getInstList build a wrapper without that check.
 */
package llvm;

public class BasicBlock extends Value {
  private long swigCPtr;

  protected BasicBlock(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGBasicBlockUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BasicBlock obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Frees the block-typed side first, then the Value side. Each stage zeroes its address, so
   * repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_BasicBlock(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public LLVMContext getContext() {
    // There is no zero check: a context wrapper is built from whatever address comes back, and it
    // never owns the context.
    return new LLVMContext(llvmJNI.BasicBlock_getContext(swigCPtr, this), false);
  }

  /**
   * Parent and InsertBefore may be null; getCPtr turns them into address zero for the native call.
   */
  public static BasicBlock Create(LLVMContext Context, Twine Name, Function Parent, BasicBlock InsertBefore) {
    long cPtr = llvmJNI.BasicBlock_Create__SWIG_0(LLVMContext.getCPtr(Context), Context, Twine.getCPtr(Name), Name, Function.getCPtr(Parent), Parent, BasicBlock.getCPtr(InsertBefore), InsertBefore);
    // Non-owning wrapper, so calling delete on a block made here releases no native memory.
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public static BasicBlock Create(LLVMContext Context, Twine Name, Function Parent) {
    long cPtr = llvmJNI.BasicBlock_Create__SWIG_1(LLVMContext.getCPtr(Context), Context, Twine.getCPtr(Name), Name, Function.getCPtr(Parent), Parent);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public static BasicBlock Create(LLVMContext Context, Twine Name) {
    long cPtr = llvmJNI.BasicBlock_Create__SWIG_2(LLVMContext.getCPtr(Context), Context, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public static BasicBlock Create(LLVMContext Context) {
    long cPtr = llvmJNI.BasicBlock_Create__SWIG_3(LLVMContext.getCPtr(Context), Context);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public Function getParent() {
    long cPtr = llvmJNI.BasicBlock_getParent__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public User use_back() {
    long cPtr = llvmJNI.BasicBlock_use_back__SWIG_0(swigCPtr, this);
    // The result is a User wrapper without ownership, or null when the native call returns zero.
    return (cPtr == 0) ? null : new User(cPtr, false);
  }

  public TerminatorInst getTerminator() {
    long cPtr = llvmJNI.BasicBlock_getTerminator__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new TerminatorInst(cPtr, false);
  }

  public Instruction getFirstNonPHI() {
    long cPtr = llvmJNI.BasicBlock_getFirstNonPHI__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  public void removeFromParent() {
    llvmJNI.BasicBlock_removeFromParent(swigCPtr, this);
  }

  public void eraseFromParent() {
    llvmJNI.BasicBlock_eraseFromParent(swigCPtr, this);
  }

  public void moveBefore(BasicBlock MovePos) {
    llvmJNI.BasicBlock_moveBefore(swigCPtr, this, BasicBlock.getCPtr(MovePos), MovePos);
  }

  public void moveAfter(BasicBlock MovePos) {
    llvmJNI.BasicBlock_moveAfter(swigCPtr, this, BasicBlock.getCPtr(MovePos), MovePos);
  }

  public BasicBlock getSinglePredecessor() {
    long cPtr = llvmJNI.BasicBlock_getSinglePredecessor__SWIG_0(swigCPtr, this);
    // getSinglePredecessor and getUniquePredecessor call separate native functions, and both give
    // null only for a zero address.
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public BasicBlock getUniquePredecessor() {
    long cPtr = llvmJNI.BasicBlock_getUniquePredecessor__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public long size() {
    return llvmJNI.BasicBlock_size(swigCPtr, this);
  }

  public boolean empty() {
    return llvmJNI.BasicBlock_empty(swigCPtr, this);
  }

  public Instruction front() {
    // front and back skip the null check that the predecessor getters make.
    return new Instruction(llvmJNI.BasicBlock_front__SWIG_0(swigCPtr, this), false);
  }

  public Instruction back() {
    return new Instruction(llvmJNI.BasicBlock_back__SWIG_0(swigCPtr, this), false);
  }

  public SWIGTYPE_p_llvm__iplistT_llvm__Instruction_t getInstList() {
    return new SWIGTYPE_p_llvm__iplistT_llvm__Instruction_t(llvmJNI.BasicBlock_getInstList__SWIG_0(swigCPtr, this), false);
  }

  /**
   * Static helper that takes an Instruction and returns a member-pointer wrapper, or null for a
   * zero address.
   */
  public static SWIGTYPE_m_llvm__BasicBlock__llvm__iplistT_llvm__Instruction_t getSublistAccess(Instruction I) {
    long cPtr = llvmJNI.BasicBlock_getSublistAccess(Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new SWIGTYPE_m_llvm__BasicBlock__llvm__iplistT_llvm__Instruction_t(cPtr, false);
  }

  public SWIGTYPE_p_llvm__ValueSymbolTable getValueSymbolTable() {
    long cPtr = llvmJNI.BasicBlock_getValueSymbolTable(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__ValueSymbolTable(cPtr, false);
  }

  public static boolean classof(BasicBlock arg0) {
    return llvmJNI.BasicBlock_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Value V) {
    return llvmJNI.BasicBlock_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public void dropAllReferences() {
    llvmJNI.BasicBlock_dropAllReferences(swigCPtr, this);
  }

  /**
   * This form passes DontDeleteUselessPHIs through. The one-argument form below calls a separate
   * native overload that takes no such flag.
   */
  public void removePredecessor(BasicBlock Pred, boolean DontDeleteUselessPHIs) {
    llvmJNI.BasicBlock_removePredecessor__SWIG_0(swigCPtr, this, BasicBlock.getCPtr(Pred), Pred, DontDeleteUselessPHIs);
  }

  public void removePredecessor(BasicBlock Pred) {
    llvmJNI.BasicBlock_removePredecessor__SWIG_1(swigCPtr, this, BasicBlock.getCPtr(Pred), Pred);
  }

  public boolean hasAddressTaken() {
    return llvmJNI.BasicBlock_hasAddressTaken(swigCPtr, this);
  }

  public void insert(Instruction obj) {
    llvmJNI.BasicBlock_insert(swigCPtr, this, Instruction.getCPtr(obj), obj);
  }

  public static BasicBlock dyn_cast(Value Val) {
    // A failed cast yields null rather than an exception, so callers test the result before using
    // it.
    long cPtr = llvmJNI.BasicBlock_dyn_cast(Value.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

}
