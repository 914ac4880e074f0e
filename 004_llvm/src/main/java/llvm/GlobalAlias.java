/*
 * Wraps a native LLVM global alias and forwards each operation to a native function in llvmJNI.
 * Unlike the GetElementPtrInst factories, the public constructors here create the native object
 * and mark the wrapper as its owner, so delete() frees it. Wrappers returned by getters and
 * dyn_cast are non-owning. The alias address is kept here and an upcast copy is kept in
 * GlobalValue, and delete() clears both.
 */
package llvm;

public class GlobalAlias extends GlobalValue {
  private long swigCPtr;

  protected GlobalAlias(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGGlobalAliasUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalAlias obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees the native alias. It drops the ownership flag first, so a repeat
   * call cannot free the alias again, and super.delete() then resets the GlobalValue side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_GlobalAlias(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Linkage is passed as its integer swigValue(). The shorter constructors below omit trailing
   * arguments and call their own native entries, but each one still returns an owning wrapper.
   */
  public GlobalAlias(Type Ty, GlobalValue.LinkageTypes Linkage, Twine Name, Constant Aliasee, Module Parent) {
    this(llvmJNI.new_GlobalAlias__SWIG_0(Type.getCPtr(Ty), Ty, Linkage.swigValue(), Twine.getCPtr(Name), Name, Constant.getCPtr(Aliasee), Aliasee, Module.getCPtr(Parent), Parent), true);
  }

  public GlobalAlias(Type Ty, GlobalValue.LinkageTypes Linkage, Twine Name, Constant Aliasee) {
    this(llvmJNI.new_GlobalAlias__SWIG_1(Type.getCPtr(Ty), Ty, Linkage.swigValue(), Twine.getCPtr(Name), Name, Constant.getCPtr(Aliasee), Aliasee), true);
  }

  public GlobalAlias(Type Ty, GlobalValue.LinkageTypes Linkage, Twine Name) {
    this(llvmJNI.new_GlobalAlias__SWIG_2(Type.getCPtr(Ty), Ty, Linkage.swigValue(), Twine.getCPtr(Name), Name), true);
  }

  public GlobalAlias(Type Ty, GlobalValue.LinkageTypes Linkage) {
    this(llvmJNI.new_GlobalAlias__SWIG_3(Type.getCPtr(Ty), Ty, Linkage.swigValue()), true);
  }

  /**
   * Returns a new non-owning Value wrapper on each call, or null when the native operand address
   * is 0.
   */
  public Value getOperandValue(long i_nocapture) {
    long cPtr = llvmJNI.GlobalAlias_getOperand(swigCPtr, this, i_nocapture);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i_nocapture, Value Val_nocapture) {
    llvmJNI.GlobalAlias_setOperand(swigCPtr, this, i_nocapture, Value.getCPtr(Val_nocapture), Val_nocapture);
  }

  public Use op_begin() {
    long cPtr = llvmJNI.GlobalAlias_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.GlobalAlias_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.GlobalAlias_getNumOperands(swigCPtr, this);
  }

  public boolean isDeclaration() {
    return llvmJNI.GlobalAlias_isDeclaration(swigCPtr, this);
  }

  public void removeFromParent() {
    llvmJNI.GlobalAlias_removeFromParent(swigCPtr, this);
  }

  public void eraseFromParent() {
    llvmJNI.GlobalAlias_eraseFromParent(swigCPtr, this);
  }

  /**
   * Passes the aliasee's native address, or 0 when Aliasee is null.
   */
  public void setAliasee(Constant Aliasee) {
    llvmJNI.GlobalAlias_setAliasee(swigCPtr, this, Constant.getCPtr(Aliasee), Aliasee);
  }

  public Constant getAliasee() {
    long cPtr = llvmJNI.GlobalAlias_getAliasee__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public GlobalValue getAliasedGlobal() {
    long cPtr = llvmJNI.GlobalAlias_getAliasedGlobal(swigCPtr, this);
    return (cPtr == 0) ? null : new GlobalValue(cPtr, false);
  }

  /**
   * stopOnWeak is forwarded unchanged. The no-argument overload below calls a separate native
   * entry and leaves that choice to the native side.
   */
  public GlobalValue resolveAliasedGlobal(boolean stopOnWeak) {
    long cPtr = llvmJNI.GlobalAlias_resolveAliasedGlobal__SWIG_0(swigCPtr, this, stopOnWeak);
    return (cPtr == 0) ? null : new GlobalValue(cPtr, false);
  }

  public GlobalValue resolveAliasedGlobal() {
    long cPtr = llvmJNI.GlobalAlias_resolveAliasedGlobal__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new GlobalValue(cPtr, false);
  }

  static public boolean classof(GlobalAlias alias) {
    return llvmJNI.GlobalAlias_classof__SWIG_0(getCPtr(alias), alias);
  }

  static public boolean classof(Value V) {
    return llvmJNI.GlobalAlias_classof__SWIG_1(Value.getCPtr(V), V);
  }

  /**
   * Yields null when the native side returns 0 for Val, and otherwise a non-owning GlobalAlias
   * wrapper.
   */
  static public GlobalAlias dyn_cast(GlobalValue Val) {
    long cPtr = llvmJNI.GlobalAlias_dyn_cast(GlobalValue.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new GlobalAlias(cPtr, false);
  }

}
