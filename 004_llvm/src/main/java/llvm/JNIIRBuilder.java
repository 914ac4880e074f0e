/*
 * Gives Java code a handle to a native IR builder. Each public method passes its own native
 * pointer, plus the pointer of every wrapper argument, to a matching static entry point in
 * llvmJNI, then wraps any pointer that comes back. Constructors create a native builder that this
 * object owns and that delete() frees. Almost every object returned is a non-owning view, and a
 * native result of 0 becomes Java null. The insertion point and debug location live on the native
 * side, so the SetInsertPoint or SetDebugLocation calls decide where and how later Create calls
 * emit code.
 */
package llvm;

import java.math.BigInteger;

/**
 * Every method is a thin bridge with no Java-side state beyond the handle and the ownership flag.
 * Overloads that lack a Twine name call a separate native entry point (the __SWIG_1 or later
 * variant) rather than passing null, so the default name is chosen natively.
 */
public class JNIIRBuilder {
  /**
   * Native address of the builder. Zero means the wrapper has been released or never held
   * anything, and delete() then does nothing.
   */
  private long swigCPtr;
  /**
   * True only when this wrapper must free the native builder. All public constructors set it,
   * while the protected constructor lets callers wrap a builder they do not own.
   */
  protected boolean swigCMemOwn;

  /**
   * Stores the raw pointer and the ownership flag without any native call. Passing cMemoryOwn
   * false gives a view whose delete() never frees native memory.
   */
  protected JNIIRBuilder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to pointer 0, so getCPtr(null) returns 0 and a null argument crosses into
   * native code as a zero pointer rather than throwing here.
   */
  protected static long getCPtr(JNIIRBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the native builder by delegating to delete(), so the same ownership and zero-pointer
   * rules apply.
   */
  protected void dont_finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads releasing the same wrapper cannot both see a nonzero pointer
   * and free it twice. The other methods are not synchronized and read swigCPtr without this lock.
   */
  public synchronized void delete() {
    // A second call finds swigCPtr already 0 and returns at once, so repeated delete() calls are
    // harmless on the Java side.
    if (swigCPtr != 0) {
      // Non-owning wrappers skip the native free but still have their pointer cleared below.
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so even if that call throws, a later
        // delete() will not try to free the same memory again.
        swigCMemOwn = false;
        llvmJNI.delete_JNIIRBuilder(swigCPtr);
      }
      // Cleared in both the owned and unowned case. As a trace: an owned builder at address A
      // frees A and ends at 0, while an unowned one just ends at 0. Later Create calls then pass 0
      // to native code.
      swigCPtr = 0;
    }
  }

  /**
   * Builds a native builder from a context, a constant folder and an inserter, and takes ownership
   * (true). Each wrapper argument is passed as both its pointer and the Java object, which keeps
   * that object reachable for the whole native call.
   */
  public JNIIRBuilder(LLVMContext context, ConstantFolder folder, SWIGTYPE_p_llvm__IRBuilderDefaultInserterT_true_t inserter) {
    this(llvmJNI.new_JNIIRBuilder__SWIG_0(LLVMContext.getCPtr(context), context, ConstantFolder.getCPtr(folder), folder, SWIGTYPE_p_llvm__IRBuilderDefaultInserterT_true_t.getCPtr(inserter)), true);
  }

  /**
   * Same as the three-argument form, but calls a different native entry with no inserter, so the
   * inserter is chosen natively.
   */
  public JNIIRBuilder(LLVMContext context, ConstantFolder folder) {
    this(llvmJNI.new_JNIIRBuilder__SWIG_1(LLVMContext.getCPtr(context), context, ConstantFolder.getCPtr(folder), folder), true);
  }

  /**
   * Creates an owned builder from a context alone. Any folder and insertion point are left to the
   * native constructor.
   */
  public JNIIRBuilder(LLVMContext C) {
    this(llvmJNI.new_JNIIRBuilder__SWIG_2(LLVMContext.getCPtr(C), C), true);
  }

  /**
   * Creates an owned builder tied to a basic block with an explicit folder. A null block or folder
   * is passed as pointer 0.
   */
  public JNIIRBuilder(BasicBlock TheBB, ConstantFolder folder) {
    this(llvmJNI.new_JNIIRBuilder__SWIG_3(BasicBlock.getCPtr(TheBB), TheBB, ConstantFolder.getCPtr(folder), folder), true);
  }

  /**
   * Creates an owned builder from a block alone. Which position in the block it inserts at is
   * decided by the native constructor.
   */
  public JNIIRBuilder(BasicBlock TheBB) {
    this(llvmJNI.new_JNIIRBuilder__SWIG_4(BasicBlock.getCPtr(TheBB), TheBB), true);
  }

  /**
   * Creates an owned builder at a given iterator position inside the block, with an explicit
   * folder. Only the iterator's pointer is passed, without its Java object, so the caller must
   * keep the iterator alive for the call.
   */
  public JNIIRBuilder(BasicBlock TheBB, SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator IP, ConstantFolder folder) {
    this(llvmJNI.new_JNIIRBuilder__SWIG_5(BasicBlock.getCPtr(TheBB), TheBB, SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator.getCPtr(IP), ConstantFolder.getCPtr(folder), folder), true);
  }

  /**
   * Same as above but without a folder, which routes to a separate native entry.
   */
  public JNIIRBuilder(BasicBlock TheBB, SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator IP) {
    this(llvmJNI.new_JNIIRBuilder__SWIG_6(BasicBlock.getCPtr(TheBB), TheBB, SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator.getCPtr(IP)), true);
  }

  /**
   * Unlike most accessors here, this one does not check for 0. It always returns a non-owning
   * ConstantFolder wrapper, even if the native side returns pointer 0, so callers get an object
   * rather than null.
   */
  public ConstantFolder getFolder() {
    return new ConstantFolder(llvmJNI.JNIIRBuilder_getFolder(swigCPtr, this), false);
  }

  /**
   * Forwards the query and returns the native boolean unchanged. No Java-side state is involved.
   */
  public boolean isNamePreserving() {
    return llvmJNI.JNIIRBuilder_isNamePreserving(swigCPtr, this);
  }

  /**
   * Clears the insertion point natively. Afterwards GetInsertBlock can return null, because the 0
   * pointer maps to null.
   */
  public void ClearInsertionPoint() {
    llvmJNI.JNIIRBuilder_ClearInsertionPoint(swigCPtr, this);
  }

  /**
   * Returns a view of the current block, or null when the native side reports no block (pointer
   * 0).
   */
  public BasicBlock GetInsertBlock() {
    long cPtr = llvmJNI.JNIIRBuilder_GetInsertBlock(swigCPtr, this);
    // The wrapper is created with ownership false, so calling delete() on the returned BasicBlock
    // only clears its pointer and never frees the block.
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  /**
   * The only accessor here that wraps its result with ownership true. The iterator object comes
   * back owned by the caller rather than as a view, and it is wrapped without a zero check.
   */
  public SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator GetInsertPoint() {
    return new SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator(llvmJNI.JNIIRBuilder_GetInsertPoint(swigCPtr, this), true);
  }

  /**
   * Moves the insertion point into the given block. The position inside it is selected natively,
   * because no iterator is passed.
   */
  public void SetInsertPoint(BasicBlock TheBB) {
    llvmJNI.JNIIRBuilder_SetInsertPoint__SWIG_0(swigCPtr, this, BasicBlock.getCPtr(TheBB), TheBB);
  }

  /**
   * Moves the insertion point to an explicit iterator inside the block. As with the constructor,
   * only the iterator's raw pointer crosses, not its Java object.
   */
  public void SetInsertPoint(BasicBlock TheBB, SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator IP) {
    llvmJNI.JNIIRBuilder_SetInsertPoint__SWIG_1(swigCPtr, this, BasicBlock.getCPtr(TheBB), TheBB, SWIGTYPE_p_llvm__BasicBlock__InstListType__iterator.getCPtr(IP));
  }

  /**
   * Sets the debug location that the native builder keeps. This affects instructions created after
   * the call, not ones already emitted.
   */
  public void SetCurrentDebugLocation(MDNode L) {
    llvmJNI.JNIIRBuilder_SetCurrentDebugLocation(swigCPtr, this, MDNode.getCPtr(L), L);
  }

  /**
   * Reads the current debug location back as a non-owning MDNode, or null when the native pointer
   * is 0.
   */
  public MDNode getCurrentDebugLocation() {
    long cPtr = llvmJNI.JNIIRBuilder_getCurrentDebugLocation(swigCPtr, this);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  /**
   * Applies the builder's debug location to one given instruction. A null instruction crosses as
   * pointer 0.
   */
  public void SetDebugLocation(Instruction I) {
    llvmJNI.JNIIRBuilder_SetDebugLocation__SWIG_0(swigCPtr, this, Instruction.getCPtr(I), I);
  }

  /**
   * Variant that also passes a scope node. It uses a separate native entry, so the two-argument
   * and one-argument forms are not interchangeable in behaviour.
   */
  public void SetDebugLocation(Instruction I, MDNode ScopeAndInlinedAt) {
    llvmJNI.JNIIRBuilder_SetDebugLocation__SWIG_1(swigCPtr, this, Instruction.getCPtr(I), I, MDNode.getCPtr(ScopeAndInlinedAt), ScopeAndInlinedAt);
  }

  /**
   * Each type getter returns a non-owning Type view, or null for a 0 pointer. Deleting the wrapper
   * never frees the type.
   */
  public Type getInt1Ty() {
    long cPtr = llvmJNI.JNIIRBuilder_getInt1Ty(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Same pattern as getInt1Ty but through its own native entry point. No caching happens in Java,
   * so every call builds a new wrapper object.
   */
  public Type getInt8Ty() {
    long cPtr = llvmJNI.JNIIRBuilder_getInt8Ty(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * A new Type wrapper is created on every call, so compare results by their pointers rather than
   * with ==. Two calls can return distinct Java objects for the same native type.
   */
  public Type getInt16Ty() {
    long cPtr = llvmJNI.JNIIRBuilder_getInt16Ty(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Follows the same non-owning, null-on-zero rule as the other integer type getters.
   */
  public Type getInt32Ty() {
    long cPtr = llvmJNI.JNIIRBuilder_getInt32Ty(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Same as the narrower integer getters, through a separate native entry point.
   */
  public Type getInt64Ty() {
    long cPtr = llvmJNI.JNIIRBuilder_getInt64Ty(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Floating-point type getter. It follows the same wrapper rules as the integer getters.
   */
  public Type getFloatTy() {
    long cPtr = llvmJNI.JNIIRBuilder_getFloatTy(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Same as getFloatTy, through its own native entry point.
   */
  public Type getDoubleTy() {
    long cPtr = llvmJNI.JNIIRBuilder_getDoubleTy(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Void type getter. It is a non-owning view like the other type getters.
   */
  public Type getVoidTy() {
    long cPtr = llvmJNI.JNIIRBuilder_getVoidTy(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Emits at the current insertion point. The returned ReturnInst is a non-owning view, or null if
   * the native call yields 0.
   */
  public ReturnInst CreateRetVoid() {
    long cPtr = llvmJNI.JNIIRBuilder_CreateRetVoid(swigCPtr, this);
    return (cPtr == 0) ? null : new ReturnInst(cPtr, false);
  }

  /**
   * Passes the returned Value as pointer and object. A null V crosses as pointer 0, and what that
   * means is decided natively.
   */
  public ReturnInst CreateRet(Value V) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateRet(swigCPtr, this, Value.getCPtr(V), V);
    return (cPtr == 0) ? null : new ReturnInst(cPtr, false);
  }

  /**
   * retVals is an opaque pointer-to-pointer wrapper and N is the element count. Java does not
   * check that N matches the array, so the two must agree.
   */
  public ReturnInst CreateAggregateRet(SWIGTYPE_p_p_llvm__Value retVals, long N) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateAggregateRet(swigCPtr, this, SWIGTYPE_p_p_llvm__Value.getCPtr(retVals), N);
    return (cPtr == 0) ? null : new ReturnInst(cPtr, false);
  }

  /**
   * Unconditional branch to Dest. The result is a non-owning BranchInst.
   */
  public BranchInst CreateBr(BasicBlock Dest) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateBr(swigCPtr, this, BasicBlock.getCPtr(Dest), Dest);
    return (cPtr == 0) ? null : new BranchInst(cPtr, false);
  }

  /**
   * Passes the condition and both target blocks, each as pointer plus object so that all three
   * stay reachable during the call.
   */
  public BranchInst CreateCondBr(Value Cond, BasicBlock True, BasicBlock False) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCondBr(swigCPtr, this, Value.getCPtr(Cond), Cond, BasicBlock.getCPtr(True), True, BasicBlock.getCPtr(False), False);
    return (cPtr == 0) ? null : new BranchInst(cPtr, false);
  }

  /**
   * NumCases is passed through unchanged as a Java long, with no range check on this side.
   */
  public SwitchInst CreateSwitch(Value V, BasicBlock Dest, long NumCases) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSwitch__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, BasicBlock.getCPtr(Dest), Dest, NumCases);
    return (cPtr == 0) ? null : new SwitchInst(cPtr, false);
  }

  /**
   * Omits the case count, which routes to a separate native entry so the default is chosen
   * natively.
   */
  public SwitchInst CreateSwitch(Value V, BasicBlock Dest) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSwitch__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, BasicBlock.getCPtr(Dest), Dest);
    return (cPtr == 0) ? null : new SwitchInst(cPtr, false);
  }

  /**
   * NumDests is forwarded unchecked, in the same way as NumCases in CreateSwitch.
   */
  public IndirectBrInst CreateIndirectBr(Value Addr, long NumDests) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateIndirectBr__SWIG_0(swigCPtr, this, Value.getCPtr(Addr), Addr, NumDests);
    return (cPtr == 0) ? null : new IndirectBrInst(cPtr, false);
  }

  /**
   * Without NumDests the native entry picks the default count.
   */
  public IndirectBrInst CreateIndirectBr(Value Addr) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateIndirectBr__SWIG_1(swigCPtr, this, Value.getCPtr(Addr), Addr);
    return (cPtr == 0) ? null : new IndirectBrInst(cPtr, false);
  }

  /**
   * No operands. The only input is the builder's own insertion point.
   */
  public UnwindInst CreateUnwind() {
    long cPtr = llvmJNI.JNIIRBuilder_CreateUnwind(swigCPtr, this);
    return (cPtr == 0) ? null : new UnwindInst(cPtr, false);
  }

  /**
   * Also operand-free. It returns a non-owning view or null.
   */
  public UnreachableInst CreateUnreachable() {
    long cPtr = llvmJNI.JNIIRBuilder_CreateUnreachable(swigCPtr, this);
    return (cPtr == 0) ? null : new UnreachableInst(cPtr, false);
  }

  /**
   * Binary arithmetic methods share one shape. The builder pointer, both operands as pointer plus
   * object, and the Twine name cross into native code, and a non-zero result is wrapped as a
   * non-owning Value. The result is typed as plain Value, not an instruction subclass.
   */
  public Value CreateAdd(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateAdd__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * The unnamed overload calls its own native entry rather than passing a null Twine, so the name
   * is defaulted natively.
   */
  public Value CreateAdd(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateAdd__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same shape as CreateAdd. Only the native entry point differs.
   */
  public Value CreateNSWAdd(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateNSWAdd__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateNSWAdd(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateNSWAdd__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Parameters are named L and R here instead of LHS and RHS, but they are forwarded in exactly
   * the same order.
   */
  public Value CreateFAdd(Value L, Value R, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFAdd__SWIG_0(swigCPtr, this, Value.getCPtr(L), L, Value.getCPtr(R), R, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFAdd(Value L, Value R) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFAdd__SWIG_1(swigCPtr, this, Value.getCPtr(L), L, Value.getCPtr(R), R);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Operand order matters: LHS is passed first and RHS second, so swapping them changes which
   * value is subtracted.
   */
  public Value CreateSub(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSub__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateSub(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSub__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same two-operand forwarding as CreateSub, through its own native entry.
   */
  public Value CreateNSWSub(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateNSWSub__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateNSWSub(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateNSWSub__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same forwarding pattern with L and R operands.
   */
  public Value CreateFSub(Value L, Value R, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFSub__SWIG_0(swigCPtr, this, Value.getCPtr(L), L, Value.getCPtr(R), R, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFSub(Value L, Value R) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFSub__SWIG_1(swigCPtr, this, Value.getCPtr(L), L, Value.getCPtr(R), R);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same pattern. The two overloads differ only in whether a Twine name is passed.
   */
  public Value CreateMul(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateMul__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateMul(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateMul__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Floating-point counterpart of CreateMul, with the same wrapper handling.
   */
  public Value CreateFMul(Value L, Value R, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFMul__SWIG_0(swigCPtr, this, Value.getCPtr(L), L, Value.getCPtr(R), R, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFMul(Value L, Value R) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFMul__SWIG_1(swigCPtr, this, Value.getCPtr(L), L, Value.getCPtr(R), R);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Operand order again matters: LHS is the dividend and RHS the divisor, passed in that order.
   */
  public Value CreateUDiv(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateUDiv__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateUDiv(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateUDiv__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same as CreateUDiv but through its own native entry point.
   */
  public Value CreateSDiv(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSDiv__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateSDiv(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSDiv__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Takes the same arguments as CreateSDiv. The native entry point is the only difference visible
   * from Java.
   */
  public Value CreateExactSDiv(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateExactSDiv__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateExactSDiv(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateExactSDiv__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Division with L and R operands, wrapped the same way.
   */
  public Value CreateFDiv(Value L, Value R, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFDiv__SWIG_0(swigCPtr, this, Value.getCPtr(L), L, Value.getCPtr(R), R, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFDiv(Value L, Value R) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFDiv__SWIG_1(swigCPtr, this, Value.getCPtr(L), L, Value.getCPtr(R), R);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Remainder with LHS first. The result is a non-owning Value, or null on a 0 pointer.
   */
  public Value CreateURem(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateURem__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateURem(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateURem__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same as CreateURem, through its own native entry.
   */
  public Value CreateSRem(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSRem__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateSRem(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSRem__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Remainder with L and R operands, forwarded in order.
   */
  public Value CreateFRem(Value L, Value R, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFRem__SWIG_0(swigCPtr, this, Value.getCPtr(L), L, Value.getCPtr(R), R, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFRem(Value L, Value R) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFRem__SWIG_1(swigCPtr, this, Value.getCPtr(L), L, Value.getCPtr(R), R);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * LHS is the value being shifted and RHS the shift amount. Java performs no check on the amount.
   */
  public Value CreateShl(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateShl__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateShl(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateShl__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same operand roles as CreateShl.
   */
  public Value CreateLShr(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateLShr__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateLShr(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateLShr__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same operand roles as CreateShl and CreateLShr, through a separate native entry point.
   */
  public Value CreateAShr(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateAShr__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateAShr(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateAShr__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Bitwise methods follow the same two-operand shape as the arithmetic ones.
   */
  public Value CreateAnd(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateAnd__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateAnd(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateAnd__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same two-operand forwarding as CreateAnd.
   */
  public Value CreateOr(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateOr__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateOr(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateOr__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same two-operand forwarding as CreateAnd.
   */
  public Value CreateXor(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateXor__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateXor(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateXor__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * The generic form chooses the operation through an enum instead of a method name.
   */
  public Value CreateBinOp(Instruction.BinaryOps Opc, Value LHS, Value RHS, Twine Name) {
    // Opc.swigValue() turns the enum into the integer code that crosses the boundary. A null Opc
    // throws NullPointerException here, before any native call.
    long cPtr = llvmJNI.JNIIRBuilder_CreateBinOp__SWIG_0(swigCPtr, this, Opc.swigValue(), Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateBinOp(Instruction.BinaryOps Opc, Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateBinOp__SWIG_1(swigCPtr, this, Opc.swigValue(), Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Single-operand form. It passes V and the name only.
   */
  public Value CreateNeg(Value V, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateNeg__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateNeg(Value V) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateNeg__SWIG_1(swigCPtr, this, Value.getCPtr(V), V);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Single-operand form with the same wrapper rules as CreateNeg.
   */
  public Value CreateFNeg(Value V, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFNeg__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFNeg(Value V) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFNeg__SWIG_1(swigCPtr, this, Value.getCPtr(V), V);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Single-operand form. The unnamed overload below uses a separate native entry.
   */
  public Value CreateNot(Value V, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateNot__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateNot(Value V) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateNot__SWIG_1(swigCPtr, this, Value.getCPtr(V), V);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Ty is the allocated element type, and ArraySize is an optional count value that crosses as
   * pointer 0 when null. The AllocaInst returned is non-owning.
   */
  public AllocaInst CreateAlloca(Type Ty, Value ArraySize, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateAlloca__SWIG_0(swigCPtr, this, Type.getCPtr(Ty), Ty, Value.getCPtr(ArraySize), ArraySize, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new AllocaInst(cPtr, false);
  }

  /**
   * Same as above without a name.
   */
  public AllocaInst CreateAlloca(Type Ty, Value ArraySize) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateAlloca__SWIG_1(swigCPtr, this, Type.getCPtr(Ty), Ty, Value.getCPtr(ArraySize), ArraySize);
    return (cPtr == 0) ? null : new AllocaInst(cPtr, false);
  }

  /**
   * Drops ArraySize entirely, so the count is left to the native default rather than passed as 0
   * from Java.
   */
  public AllocaInst CreateAlloca(Type Ty) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateAlloca__SWIG_2(swigCPtr, this, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new AllocaInst(cPtr, false);
  }

  /**
   * The only load overload that takes the name as a Java String rather than a Twine. The string
   * goes straight to the native call, which handles the conversion.
   */
  public LoadInst CreateLoad(Value Ptr, String Name) {  long cPtr = llvmJNI.JNIIRBuilder_CreateLoad__SWIG_0(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Name);
    return (cPtr == 0) ? null : new LoadInst(cPtr, false);
  }

  /**
   * Twine-named variant of CreateLoad. It routes to a different native entry from the String one.
   */
  public LoadInst CreateLoad(Value Ptr, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateLoad__SWIG_1(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new LoadInst(cPtr, false);
  }

  /**
   * Loads without a name. Ptr is the only operand.
   */
  public LoadInst CreateLoad(Value Ptr) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateLoad__SWIG_2(swigCPtr, this, Value.getCPtr(Ptr), Ptr);
    return (cPtr == 0) ? null : new LoadInst(cPtr, false);
  }

  /**
   * isVolatile is forwarded as a Java boolean alongside the Twine name.
   */
  public LoadInst CreateLoad(Value Ptr, boolean isVolatile, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateLoad__SWIG_3(swigCPtr, this, Value.getCPtr(Ptr), Ptr, isVolatile, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new LoadInst(cPtr, false);
  }

  /**
   * Volatile flag without a name, through a fifth distinct native entry.
   */
  public LoadInst CreateLoad(Value Ptr, boolean isVolatile) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateLoad__SWIG_4(swigCPtr, this, Value.getCPtr(Ptr), Ptr, isVolatile);
    return (cPtr == 0) ? null : new LoadInst(cPtr, false);
  }

  /**
   * Val is the stored value and Ptr the destination, in that order. Swapping them passes the wrong
   * pointer as the address.
   */
  public StoreInst CreateStore(Value Val, Value Ptr, boolean isVolatile) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateStore__SWIG_0(swigCPtr, this, Value.getCPtr(Val), Val, Value.getCPtr(Ptr), Ptr, isVolatile);
    return (cPtr == 0) ? null : new StoreInst(cPtr, false);
  }

  /**
   * Omits isVolatile, so the flag's default is chosen natively.
   */
  public StoreInst CreateStore(Value Val, Value Ptr) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateStore__SWIG_1(swigCPtr, this, Value.getCPtr(Val), Val, Value.getCPtr(Ptr), Ptr);
    return (cPtr == 0) ? null : new StoreInst(cPtr, false);
  }

  /**
   * Single-index address computation. The native entry suffix starts at __SWIG_2, which matches no
   * other index here, and the Java methods simply forward their arguments to it.
   */
  public Value CreateGEP(Value Ptr, Value Idx, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateGEP__SWIG_2(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateGEP(Value Ptr, Value Idx) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateGEP__SWIG_3(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same arguments as CreateGEP, but through the in-bounds native entry.
   */
  public Value CreateInBoundsGEP(Value Ptr, Value Idx, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateInBoundsGEP__SWIG_2(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateInBoundsGEP(Value Ptr, Value Idx) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateInBoundsGEP__SWIG_3(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Value.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * The index is a Java long passed unchanged. No range check is made in Java before it crosses.
   */
  public Value CreateConstGEP1_32(Value Ptr, long Idx0, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstGEP1_32__SWIG_0(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateConstGEP1_32(Value Ptr, long Idx0) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstGEP1_32__SWIG_1(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * In-bounds counterpart with the same unchecked long index.
   */
  public Value CreateConstInBoundsGEP1_32(Value Ptr, long Idx0, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstInBoundsGEP1_32__SWIG_0(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateConstInBoundsGEP1_32(Value Ptr, long Idx0) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstInBoundsGEP1_32__SWIG_1(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Two indices, Idx0 then Idx1, passed in order as longs.
   */
  public Value CreateConstGEP2_32(Value Ptr, long Idx0, long Idx1, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstGEP2_32__SWIG_0(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Idx1, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateConstGEP2_32(Value Ptr, long Idx0, long Idx1) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstGEP2_32__SWIG_1(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Idx1);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * In-bounds two-index form with the same argument order.
   */
  public Value CreateConstInBoundsGEP2_32(Value Ptr, long Idx0, long Idx1, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstInBoundsGEP2_32__SWIG_0(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Idx1, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateConstInBoundsGEP2_32(Value Ptr, long Idx0, long Idx1) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstInBoundsGEP2_32__SWIG_1(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Idx1);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Takes the index as a BigInteger, which can hold values above Long.MAX_VALUE, for example
   * 9223372036854775808 (2^63). The object is handed to the native call as is.
   */
  public Value CreateConstGEP1_64(Value Ptr, BigInteger Idx0, Twine Name) {
    // Idx0 is passed as an object, not a primitive, so a null BigInteger reaches the native side
    // instead of failing here.
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstGEP1_64__SWIG_0(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateConstGEP1_64(Value Ptr, BigInteger Idx0) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstGEP1_64__SWIG_1(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * In-bounds variant with the same BigInteger index handling.
   */
  public Value CreateConstInBoundsGEP1_64(Value Ptr, BigInteger Idx0, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstInBoundsGEP1_64__SWIG_0(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateConstInBoundsGEP1_64(Value Ptr, BigInteger Idx0) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstInBoundsGEP1_64__SWIG_1(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Two BigInteger indices, forwarded in order.
   */
  public Value CreateConstGEP2_64(Value Ptr, BigInteger Idx0, BigInteger Idx1, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstGEP2_64__SWIG_0(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Idx1, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateConstGEP2_64(Value Ptr, BigInteger Idx0, BigInteger Idx1) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstGEP2_64__SWIG_1(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Idx1);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * In-bounds two-index BigInteger form.
   */
  public Value CreateConstInBoundsGEP2_64(Value Ptr, BigInteger Idx0, BigInteger Idx1, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstInBoundsGEP2_64__SWIG_0(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Idx1, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateConstInBoundsGEP2_64(Value Ptr, BigInteger Idx0, BigInteger Idx1) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateConstInBoundsGEP2_64__SWIG_1(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx0, Idx1);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Idx is a field position forwarded as a Java long. Its meaning depends on the structure type
   * behind Ptr.
   */
  public Value CreateStructGEP(Value Ptr, long Idx, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateStructGEP__SWIG_0(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateStructGEP(Value Ptr, long Idx) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateStructGEP__SWIG_1(swigCPtr, this, Value.getCPtr(Ptr), Ptr, Idx);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Str is a Java String passed directly, and the name is a Twine. The result is a non-owning
   * Value, or null.
   */
  public Value CreateGlobalString(String Str, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateGlobalString__SWIG_0(swigCPtr, this, Str, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Omits the name, which routes to a separate native entry.
   */
  public Value CreateGlobalString(String Str) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateGlobalString__SWIG_1(swigCPtr, this, Str);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Takes no string at all. Every argument, including the contents, is left to the native default.
   */
  public Value CreateGlobalString() {
    long cPtr = llvmJNI.JNIIRBuilder_CreateGlobalString__SWIG_2(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same argument pattern as CreateGlobalString, but through a separate native entry point.
   */
  public Value CreateGlobalStringPtr(String Str, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateGlobalStringPtr__SWIG_0(swigCPtr, this, Str, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateGlobalStringPtr(String Str) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateGlobalStringPtr__SWIG_1(swigCPtr, this, Str);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * No-argument form that defaults everything natively, like the no-argument CreateGlobalString.
   */
  public Value CreateGlobalStringPtr() {
    long cPtr = llvmJNI.JNIIRBuilder_CreateGlobalStringPtr__SWIG_2(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Cast methods pass V and the target type DestTy as pointer-plus-object pairs, followed by the
   * optional name.
   */
  public Value CreateTrunc(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateTrunc__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateTrunc(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateTrunc__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same cast shape. DestTy should be the wider type, but Java does not check it.
   */
  public Value CreateZExt(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateZExt__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateZExt(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateZExt__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same cast shape as CreateZExt, through its own native entry point.
   */
  public Value CreateSExt(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSExt__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateSExt(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSExt__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Floating-to-integer cast. It has the same forwarding as the integer casts.
   */
  public Value CreateFPToUI(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFPToUI__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFPToUI(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFPToUI__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFPToSI(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFPToSI__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFPToSI(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFPToSI__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Integer-to-floating cast. V and DestTy are forwarded in the same order.
   */
  public Value CreateUIToFP(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateUIToFP__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateUIToFP(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateUIToFP__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateSIToFP(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSIToFP__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateSIToFP(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSIToFP__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Floating-point narrowing cast.
   */
  public Value CreateFPTrunc(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFPTrunc__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFPTrunc(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFPTrunc__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFPExt(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFPExt__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFPExt(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFPExt__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Pointer-to-integer cast. DestTy is the integer type.
   */
  public Value CreatePtrToInt(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreatePtrToInt__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreatePtrToInt(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreatePtrToInt__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Integer-to-pointer cast. DestTy is the pointer type.
   */
  public Value CreateIntToPtr(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateIntToPtr__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateIntToPtr(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateIntToPtr__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Reinterpreting cast. V and DestTy follow the same pairing as the other casts.
   */
  public Value CreateBitCast(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateBitCast__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateBitCast(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateBitCast__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * The combined casts ZExtOrBitCast, SExtOrBitCast and TruncOrBitCast take the same arguments as
   * plain casts. Which cast is chosen happens natively.
   */
  public Value CreateZExtOrBitCast(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateZExtOrBitCast__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateZExtOrBitCast(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateZExtOrBitCast__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateSExtOrBitCast(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSExtOrBitCast__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateSExtOrBitCast(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSExtOrBitCast__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same shape as the other combined casts.
   */
  public Value CreateTruncOrBitCast(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateTruncOrBitCast__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateTruncOrBitCast(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateTruncOrBitCast__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * The generic cast selects its operation by enum. Op.swigValue() throws here if Op is null.
   */
  public Value CreateCast(Instruction.CastOps Op, Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCast__SWIG_0(swigCPtr, this, Op.swigValue(), Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateCast(Instruction.CastOps Op, Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCast__SWIG_1(swigCPtr, this, Op.swigValue(), Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Pointer cast. It takes the same arguments as the other casts.
   */
  public Value CreatePointerCast(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreatePointerCast__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreatePointerCast(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreatePointerCast__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * isSigned is forwarded as a Java boolean and tells the native side whether to widen by sign.
   * With false, for example, the value is treated as unsigned.
   */
  public Value CreateIntCast(Value V, Type DestTy, boolean isSigned, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateIntCast__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, isSigned, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateIntCast(Value V, Type DestTy, boolean isSigned) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateIntCast__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, isSigned);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Floating-point cast. The two overloads differ only in the Twine name.
   */
  public Value CreateFPCast(Value V, Type DestTy, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFPCast__SWIG_0(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFPCast(Value V, Type DestTy) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFPCast__SWIG_1(swigCPtr, this, Value.getCPtr(V), V, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Comparisons return a plain non-owning Value, or null. Each predicate has its own native entry
   * rather than going through CreateICmp.
   */
  public Value CreateICmpEQ(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpEQ__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpEQ(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpEQ__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpNE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpNE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpNE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpNE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * The U-prefixed integer predicates use their own native entries, separate from the S-prefixed
   * ones below. Choosing the wrong family changes the comparison for operands with the top bit
   * set.
   */
  public Value CreateICmpUGT(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpUGT__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpUGT(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpUGT__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpUGE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpUGE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpUGE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpUGE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpULT(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpULT__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpULT(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpULT__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpULE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpULE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpULE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpULE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * S-prefixed integer comparison. Operand order is LHS then RHS, so SGT(a, b) is not the same as
   * SGT(b, a).
   */
  public Value CreateICmpSGT(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpSGT__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpSGT(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpSGT__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpSGE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpSGE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpSGE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpSGE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpSLT(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpSLT__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpSLT(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpSLT__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpSLE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpSLE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmpSLE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmpSLE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Floating comparisons follow the same forwarding. The O and U prefixes select different native
   * entry points.
   */
  public Value CreateFCmpOEQ(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpOEQ__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpOEQ(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpOEQ__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpOGT(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpOGT__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpOGT(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpOGT__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpOGE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpOGE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpOGE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpOGE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpOLT(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpOLT__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpOLT(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpOLT__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpOLE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpOLE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpOLE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpOLE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpONE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpONE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpONE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpONE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Takes two operands like the other comparisons. The predicate is fixed by the native entry.
   */
  public Value CreateFCmpORD(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpORD__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpORD(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpORD__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Same two-operand forwarding as CreateFCmpORD.
   */
  public Value CreateFCmpUNO(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpUNO__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpUNO(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpUNO__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * First of the U-prefixed floating comparisons. Each one uses its own native entry.
   */
  public Value CreateFCmpUEQ(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpUEQ__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpUEQ(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpUEQ__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpUGT(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpUGT__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpUGT(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpUGT__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpUGE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpUGE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpUGE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpUGE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpULT(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpULT__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpULT(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpULT__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpULE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpULE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpULE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpULE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpUNE(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpUNE__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmpUNE(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmpUNE__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Generic integer comparison. P.swigValue() converts the predicate enum to its integer code and
   * throws if P is null.
   */
  public Value CreateICmp(CmpInst.Predicate P, Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmp__SWIG_0(swigCPtr, this, P.swigValue(), Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateICmp(CmpInst.Predicate P, Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateICmp__SWIG_1(swigCPtr, this, P.swigValue(), Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Generic floating comparison. It has the same enum handling as CreateICmp, and Java does not
   * check which family the predicate belongs to.
   */
  public Value CreateFCmp(CmpInst.Predicate P, Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmp__SWIG_0(swigCPtr, this, P.swigValue(), Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateFCmp(CmpInst.Predicate P, Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateFCmp__SWIG_1(swigCPtr, this, P.swigValue(), Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Ty is the result type. Incoming edges are not supplied here, so they must be added through the
   * returned PHINode.
   */
  public PHINode CreatePHI(Type Ty, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreatePHI__SWIG_0(swigCPtr, this, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new PHINode(cPtr, false);
  }

  public PHINode CreatePHI(Type Ty) {
    long cPtr = llvmJNI.JNIIRBuilder_CreatePHI__SWIG_1(swigCPtr, this, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new PHINode(cPtr, false);
  }

  /**
   * Calls Callee with no arguments. The returned CallInst is a non-owning view.
   */
  public CallInst CreateCall(Value Callee, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCall__SWIG_0(swigCPtr, this, Value.getCPtr(Callee), Callee, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public CallInst CreateCall(Value Callee) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCall__SWIG_1(swigCPtr, this, Value.getCPtr(Callee), Callee);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  /**
   * Single-argument call. Arg crosses as pointer plus object.
   */
  public CallInst CreateCall(Value Callee, Value Arg, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCall__SWIG_2(swigCPtr, this, Value.getCPtr(Callee), Callee, Value.getCPtr(Arg), Arg, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public CallInst CreateCall(Value Callee, Value Arg) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCall__SWIG_3(swigCPtr, this, Value.getCPtr(Callee), Callee, Value.getCPtr(Arg), Arg);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  /**
   * Fixed-arity overloads (CreateCall2, CreateCall3, CreateCall4) pass the arguments individually
   * in order. No list form of call is available here.
   */
  public CallInst CreateCall2(Value Callee, Value Arg1, Value Arg2, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCall2__SWIG_0(swigCPtr, this, Value.getCPtr(Callee), Callee, Value.getCPtr(Arg1), Arg1, Value.getCPtr(Arg2), Arg2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public CallInst CreateCall2(Value Callee, Value Arg1, Value Arg2) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCall2__SWIG_1(swigCPtr, this, Value.getCPtr(Callee), Callee, Value.getCPtr(Arg1), Arg1, Value.getCPtr(Arg2), Arg2);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  /**
   * Three arguments, forwarded in order Arg1, Arg2, Arg3.
   */
  public CallInst CreateCall3(Value Callee, Value Arg1, Value Arg2, Value Arg3, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCall3__SWIG_0(swigCPtr, this, Value.getCPtr(Callee), Callee, Value.getCPtr(Arg1), Arg1, Value.getCPtr(Arg2), Arg2, Value.getCPtr(Arg3), Arg3, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public CallInst CreateCall3(Value Callee, Value Arg1, Value Arg2, Value Arg3) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCall3__SWIG_1(swigCPtr, this, Value.getCPtr(Callee), Callee, Value.getCPtr(Arg1), Arg1, Value.getCPtr(Arg2), Arg2, Value.getCPtr(Arg3), Arg3);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  /**
   * Four arguments. This is the largest fixed arity offered.
   */
  public CallInst CreateCall4(Value Callee, Value Arg1, Value Arg2, Value Arg3, Value Arg4, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCall4__SWIG_0(swigCPtr, this, Value.getCPtr(Callee), Callee, Value.getCPtr(Arg1), Arg1, Value.getCPtr(Arg2), Arg2, Value.getCPtr(Arg3), Arg3, Value.getCPtr(Arg4), Arg4, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  public CallInst CreateCall4(Value Callee, Value Arg1, Value Arg2, Value Arg3, Value Arg4) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateCall4__SWIG_1(swigCPtr, this, Value.getCPtr(Callee), Callee, Value.getCPtr(Arg1), Arg1, Value.getCPtr(Arg2), Arg2, Value.getCPtr(Arg3), Arg3, Value.getCPtr(Arg4), Arg4);
    return (cPtr == 0) ? null : new CallInst(cPtr, false);
  }

  /**
   * C is the condition, and True and False are the two values to choose between, passed in that
   * order.
   */
  public Value CreateSelect(Value C, Value True, Value False, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSelect__SWIG_0(swigCPtr, this, Value.getCPtr(C), C, Value.getCPtr(True), True, Value.getCPtr(False), False, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateSelect(Value C, Value True, Value False) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateSelect__SWIG_1(swigCPtr, this, Value.getCPtr(C), C, Value.getCPtr(True), True, Value.getCPtr(False), False);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * List is the variable-argument list value, and Ty is the type to read from it.
   */
  public VAArgInst CreateVAArg(Value List, Type Ty, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateVAArg__SWIG_0(swigCPtr, this, Value.getCPtr(List), List, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new VAArgInst(cPtr, false);
  }

  public VAArgInst CreateVAArg(Value List, Type Ty) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateVAArg__SWIG_1(swigCPtr, this, Value.getCPtr(List), List, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new VAArgInst(cPtr, false);
  }

  /**
   * Vec is the vector and Idx is an index Value, not a Java number, so the index can be computed
   * at run time.
   */
  public Value CreateExtractElement(Value Vec, Value Idx, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateExtractElement__SWIG_0(swigCPtr, this, Value.getCPtr(Vec), Vec, Value.getCPtr(Idx), Idx, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateExtractElement(Value Vec, Value Idx) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateExtractElement__SWIG_1(swigCPtr, this, Value.getCPtr(Vec), Vec, Value.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Operand order is the vector, then the new element, then the index Value.
   */
  public Value CreateInsertElement(Value Vec, Value NewElt, Value Idx, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateInsertElement__SWIG_0(swigCPtr, this, Value.getCPtr(Vec), Vec, Value.getCPtr(NewElt), NewElt, Value.getCPtr(Idx), Idx, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateInsertElement(Value Vec, Value NewElt, Value Idx) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateInsertElement__SWIG_1(swigCPtr, this, Value.getCPtr(Vec), Vec, Value.getCPtr(NewElt), NewElt, Value.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * V1 and V2 are the source vectors, and Mask is a Value forwarded as pointer plus object.
   */
  public Value CreateShuffleVector(Value V1, Value V2, Value Mask, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateShuffleVector__SWIG_0(swigCPtr, this, Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Value.getCPtr(Mask), Mask, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateShuffleVector(Value V1, Value V2, Value Mask) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateShuffleVector__SWIG_1(swigCPtr, this, Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Value.getCPtr(Mask), Mask);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Idx is a single Java long, so only one level of the aggregate can be addressed per call.
   */
  public Value CreateExtractValue(Value Agg, long Idx, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateExtractValue__SWIG_0(swigCPtr, this, Value.getCPtr(Agg), Agg, Idx, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateExtractValue(Value Agg, long Idx) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateExtractValue__SWIG_1(swigCPtr, this, Value.getCPtr(Agg), Agg, Idx);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Val is placed at position Idx of Agg. The index is forwarded as a long without a check.
   */
  public Value CreateInsertValue(Value Agg, Value Val, long Idx, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateInsertValue__SWIG_0(swigCPtr, this, Value.getCPtr(Agg), Agg, Value.getCPtr(Val), Val, Idx, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateInsertValue(Value Agg, Value Val, long Idx) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateInsertValue__SWIG_1(swigCPtr, this, Value.getCPtr(Agg), Agg, Value.getCPtr(Val), Val, Idx);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Single-operand test that returns a non-owning Value.
   */
  public Value CreateIsNull(Value Arg, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateIsNull__SWIG_0(swigCPtr, this, Value.getCPtr(Arg), Arg, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateIsNull(Value Arg) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateIsNull__SWIG_1(swigCPtr, this, Value.getCPtr(Arg), Arg);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Single-operand test with the same wrapper rules as CreateIsNull.
   */
  public Value CreateIsNotNull(Value Arg, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateIsNotNull__SWIG_0(swigCPtr, this, Value.getCPtr(Arg), Arg, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value CreateIsNotNull(Value Arg) {
    long cPtr = llvmJNI.JNIIRBuilder_CreateIsNotNull__SWIG_1(swigCPtr, this, Value.getCPtr(Arg), Arg);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Takes two pointers, LHS then RHS, and returns their difference as a non-owning Value.
   */
  public Value CreatePtrDiff(Value LHS, Value RHS, Twine Name) {
    long cPtr = llvmJNI.JNIIRBuilder_CreatePtrDiff__SWIG_0(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Unnamed variant that routes to its own native entry so the name is defaulted natively.
   */
  public Value CreatePtrDiff(Value LHS, Value RHS) {
    long cPtr = llvmJNI.JNIIRBuilder_CreatePtrDiff__SWIG_1(swigCPtr, this, Value.getCPtr(LHS), LHS, Value.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }


}
