/*
 * Wraps a native function object. The static Create methods ask llvmJNI for a new one, and the
 * instance methods read or change its properties, attributes, blocks and arguments by passing
 * swigCPtr. Each getter that returns an object builds a fresh wrapper that does not own it, so
 * repeated calls give distinct Java objects for one native object, and deleting those wrappers
 * frees nothing. Attribute numbers and indexes cross as plain longs. Enums cross as ints through
 * swigValue and swigToEnum.
 */
package llvm;

public class Function extends GlobalValue {
  private long swigCPtr;

  protected Function(long cPtr, boolean cMemoryOwn) {
    // GlobalValue receives the upcast address; swigCPtr keeps the address of the function itself
    // for the calls in this class.
    super(llvmJNI.SWIGFunctionUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Function obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, and the address is zeroed either way, so a second
   * call does nothing here before super.delete runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Function(swigCPtr);
      }
    swigCPtr = 0;
    super.delete();
  }

  /**
   * The three overloads differ only in whether N and M are passed. A zero result becomes null, and
   * the returned handle does not own the function, so calling delete on it will not free it.
   */
  public static Function Create(FunctionType Ty, GlobalValue.LinkageTypes Linkage, Twine N, Module M) {
    // Linkage crosses as its int from swigValue, so a null Linkage throws NullPointerException
    // here before any native call happens.
    long cPtr = llvmJNI.Function_Create__SWIG_0(FunctionType.getCPtr(Ty), Ty, Linkage.swigValue(), Twine.getCPtr(N), N, Module.getCPtr(M), M);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public static Function Create(FunctionType Ty, GlobalValue.LinkageTypes Linkage, Twine N) {
    long cPtr = llvmJNI.Function_Create__SWIG_1(FunctionType.getCPtr(Ty), Ty, Linkage.swigValue(), Twine.getCPtr(N), N);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public static Function Create(FunctionType Ty, GlobalValue.LinkageTypes Linkage) {
    long cPtr = llvmJNI.Function_Create__SWIG_2(FunctionType.getCPtr(Ty), Ty, Linkage.swigValue());
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public Type getReturnType() {
    long cPtr = llvmJNI.Function_getReturnType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public FunctionType getFunctionType() {
    long cPtr = llvmJNI.Function_getFunctionType(swigCPtr, this);
    return (cPtr == 0) ? null : new FunctionType(cPtr, false);
  }

  public LLVMContext getContext() {
    return new LLVMContext(llvmJNI.Function_getContext(swigCPtr, this), false);
  }

  public boolean isVarArg() {
    return llvmJNI.Function_isVarArg(swigCPtr, this);
  }

  public boolean isDeclaration() {
    return llvmJNI.Function_isDeclaration(swigCPtr, this);
  }

  public long getIntrinsicID() {
    return llvmJNI.Function_getIntrinsicID(swigCPtr, this);
  }

  public boolean isIntrinsic() {
    return llvmJNI.Function_isIntrinsic(swigCPtr, this);
  }

  public ID getCallingConv() {
    return ID.swigToEnum(llvmJNI.Function_getCallingConv(swigCPtr, this));
  }

  public void setCallingConv(ID CC) {
    llvmJNI.Function_setCallingConv(swigCPtr, this, CC.swigValue());
  }

  public AttrListPtr getAttributes() {
    return new AttrListPtr(llvmJNI.Function_getAttributes(swigCPtr, this), false);
  }

  public void setAttributes(AttrListPtr attrs) {
    llvmJNI.Function_setAttributes(swigCPtr, this, AttrListPtr.getCPtr(attrs), attrs);
  }

  public boolean hasFnAttr(long N) {
    return llvmJNI.Function_hasFnAttr(swigCPtr, this, N);
  }

  public void addFnAttr(long N) {
    llvmJNI.Function_addFnAttr(swigCPtr, this, N);
  }

  public void removeFnAttr(long N) {
    llvmJNI.Function_removeFnAttr(swigCPtr, this, N);
  }

  public boolean hasGC() {
    return llvmJNI.Function_hasGC(swigCPtr, this);
  }

  public String getGC() {
    return llvmJNI.Function_getGC(swigCPtr, this);
  }

  public void setGC(String Str) {
    llvmJNI.Function_setGC(swigCPtr, this, Str);
  }

  public void clearGC() {
    llvmJNI.Function_clearGC(swigCPtr, this);
  }

  public boolean paramHasAttr(long ArgNo, long Attr) {
    return llvmJNI.Function_paramHasAttr(swigCPtr, this, ArgNo, Attr);
  }

  public void addAttribute(long i, long attr) {
    llvmJNI.Function_addAttribute(swigCPtr, this, i, attr);
  }

  public void removeAttribute(long i, long attr) {
    llvmJNI.Function_removeAttribute(swigCPtr, this, i, attr);
  }

  public long getParamAlignment(long i) {
    return llvmJNI.Function_getParamAlignment(swigCPtr, this, i);
  }

  public boolean doesNotAccessMemory() {
    return llvmJNI.Function_doesNotAccessMemory(swigCPtr, this);
  }

  /**
   * Each boolean setter in this group has a no-argument partner. The partner calls a separate
   * native entry and does not route through the boolean overload.
   */
  public void setDoesNotAccessMemory(boolean DoesNot) {
    llvmJNI.Function_setDoesNotAccessMemory__SWIG_0(swigCPtr, this, DoesNot);
  }

  public void setDoesNotAccessMemory() {
    llvmJNI.Function_setDoesNotAccessMemory__SWIG_1(swigCPtr, this);
  }

  public boolean onlyReadsMemory() {
    return llvmJNI.Function_onlyReadsMemory(swigCPtr, this);
  }

  public void setOnlyReadsMemory(boolean OnlyReads) {
    llvmJNI.Function_setOnlyReadsMemory__SWIG_0(swigCPtr, this, OnlyReads);
  }

  public void setOnlyReadsMemory() {
    llvmJNI.Function_setOnlyReadsMemory__SWIG_1(swigCPtr, this);
  }

  public boolean doesNotReturn() {
    return llvmJNI.Function_doesNotReturn(swigCPtr, this);
  }

  public void setDoesNotReturn(boolean DoesNot) {
    llvmJNI.Function_setDoesNotReturn__SWIG_0(swigCPtr, this, DoesNot);
  }

  public void setDoesNotReturn() {
    llvmJNI.Function_setDoesNotReturn__SWIG_1(swigCPtr, this);
  }

  public boolean doesNotThrow() {
    return llvmJNI.Function_doesNotThrow(swigCPtr, this);
  }

  public void setDoesNotThrow(boolean DoesNot) {
    llvmJNI.Function_setDoesNotThrow__SWIG_0(swigCPtr, this, DoesNot);
  }

  public void setDoesNotThrow() {
    llvmJNI.Function_setDoesNotThrow__SWIG_1(swigCPtr, this);
  }

  public boolean hasStructRetAttr() {
    return llvmJNI.Function_hasStructRetAttr(swigCPtr, this);
  }

  /**
   * n goes to native code unchanged. The same holds for setDoesNotAlias, doesNotCapture and
   * setDoesNotCapture.
   */
  public boolean doesNotAlias(long n) {
    return llvmJNI.Function_doesNotAlias(swigCPtr, this, n);
  }

  public void setDoesNotAlias(long n, boolean DoesNot) {
    llvmJNI.Function_setDoesNotAlias__SWIG_0(swigCPtr, this, n, DoesNot);
  }

  public void setDoesNotAlias(long n) {
    llvmJNI.Function_setDoesNotAlias__SWIG_1(swigCPtr, this, n);
  }

  public boolean doesNotCapture(long n) {
    return llvmJNI.Function_doesNotCapture(swigCPtr, this, n);
  }

  public void setDoesNotCapture(long n, boolean DoesNot) {
    llvmJNI.Function_setDoesNotCapture__SWIG_0(swigCPtr, this, n, DoesNot);
  }

  public void setDoesNotCapture(long n) {
    llvmJNI.Function_setDoesNotCapture__SWIG_1(swigCPtr, this, n);
  }

  public void copyAttributesFrom(GlobalValue Src) {
    llvmJNI.Function_copyAttributesFrom(swigCPtr, this, GlobalValue.getCPtr(Src), Src);
  }

  public void deleteBody() {
    llvmJNI.Function_deleteBody(swigCPtr, this);
  }

  public void removeFromParent() {
    llvmJNI.Function_removeFromParent(swigCPtr, this);
  }

  /**
   * None of these three calls alters swigCPtr on the Java side; only delete zeroes it.
   */
  public void eraseFromParent() {
    llvmJNI.Function_eraseFromParent(swigCPtr, this);
  }

  /**
   * The returned list handle wraps whatever address comes back and does not own it.
   */
  public SWIGTYPE_p_llvm__iplistT_llvm__Argument_t getArgumentList() {
    return new SWIGTYPE_p_llvm__iplistT_llvm__Argument_t(llvmJNI.Function_getArgumentList__SWIG_0(swigCPtr, this), false);
  }

  /**
   * Static: only the address of the given Argument reaches native code, and a zero result becomes
   * null.
   */
  public static SWIGTYPE_m_llvm__Function__llvm__iplistT_llvm__Argument_t getSublistAccess(Argument UnusedArgument) {
    long cPtr = llvmJNI.Function_getSublistAccess__SWIG_0(Argument.getCPtr(UnusedArgument), UnusedArgument);
    return (cPtr == 0) ? null : new SWIGTYPE_m_llvm__Function__llvm__iplistT_llvm__Argument_t(cPtr, false);
  }

  public SWIGTYPE_p_llvm__iplistT_llvm__BasicBlock_t getBasicBlockList() {
    return new SWIGTYPE_p_llvm__iplistT_llvm__BasicBlock_t(llvmJNI.Function_getBasicBlockList__SWIG_0(swigCPtr, this), false);
  }

  public static SWIGTYPE_m_llvm__Function__llvm__iplistT_llvm__BasicBlock_t getSublistAccess(BasicBlock UnusedBasicBlock) {
    long cPtr = llvmJNI.Function_getSublistAccess__SWIG_1(BasicBlock.getCPtr(UnusedBasicBlock), UnusedBasicBlock);
    return (cPtr == 0) ? null : new SWIGTYPE_m_llvm__Function__llvm__iplistT_llvm__BasicBlock_t(cPtr, false);
  }

  /**
   * Unlike Create, getEntryBlock, front and back build their wrapper with no zero test, so they
   * never return null on the Java side.
   */
  public BasicBlock getEntryBlock() {
    return new BasicBlock(llvmJNI.Function_getEntryBlock__SWIG_0(swigCPtr, this), false);
  }

  public SWIGTYPE_p_llvm__ValueSymbolTable getValueSymbolTable() {
    return new SWIGTYPE_p_llvm__ValueSymbolTable(llvmJNI.Function_getValueSymbolTable__SWIG_0(swigCPtr, this), false);
  }

  /**
   * size and arg_size come back as Java longs straight from native code.
   */
  public long size() {
    return llvmJNI.Function_size(swigCPtr, this);
  }

  public boolean empty() {
    return llvmJNI.Function_empty(swigCPtr, this);
  }

  public BasicBlock front() {
    return new BasicBlock(llvmJNI.Function_front__SWIG_0(swigCPtr, this), false);
  }

  public BasicBlock back() {
    return new BasicBlock(llvmJNI.Function_back__SWIG_0(swigCPtr, this), false);
  }

  public long arg_size() {
    return llvmJNI.Function_arg_size(swigCPtr, this);
  }

  public boolean arg_empty() {
    return llvmJNI.Function_arg_empty(swigCPtr, this);
  }

  public void viewCFG() {
    llvmJNI.Function_viewCFG(swigCPtr, this);
  }

  public void viewCFGOnly() {
    llvmJNI.Function_viewCFGOnly(swigCPtr, this);
  }

  /**
   * Both classof overloads pass the handle's address, which is zero for a null handle.
   */
  public static boolean classof(Function F) {
    return llvmJNI.Function_classof__SWIG_0(Function.getCPtr(F), F);
  }

  public static boolean classof(Value V) {
    return llvmJNI.Function_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public void dropAllReferences() {
    llvmJNI.Function_dropAllReferences(swigCPtr, this);
  }

  /**
    * <p>
    * hasAddressTaken - returns true if there are any uses of this function
    *   other than direct calls or invokes to it.
    * <p>
    */
  public boolean hasAddressTaken() {
    return llvmJNI.Function_hasAddressTaken(swigCPtr, this);
  }

  /**
   * A zero address becomes null; otherwise the non-owning result shares Val's native object.
   */
  public static Function dyn_cast(GlobalValue Val) {
    long cPtr = llvmJNI.Function_dyn_cast(GlobalValue.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

}
