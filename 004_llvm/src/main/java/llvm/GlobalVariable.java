/*
 * Extends the global-value wrapper with operations specific to variables, again forwarding each
 * call to llvmJNI with the raw pointer and the wrapper. Static Create overloads build a new native
 * variable and wrap it. Getters for operands, uses and the initializer wrap whatever comes back
 * without taking ownership. isDeclaration, copyAttributesFrom, removeFromParent and
 * eraseFromParent replace their GlobalValue versions with native entries for variables, and
 * delete() clears this level's pointer before chaining to GlobalValue.delete().
 */
package llvm;

public class GlobalVariable extends GlobalValue {
  /**
   * Kept apart from GlobalValue's pointer. This is the unconverted pointer, while the superclass
   * gets the result of llvmJNI.SWIGGlobalVariableUpcast.
   */
  private long swigCPtr;

  protected GlobalVariable(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGGlobalVariableUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalVariable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the shared flag first means GlobalValue.delete(), reached through
        // super.delete(), finds it false and skips delete_GlobalValue.
        swigCMemOwn = false;
        llvmJNI.delete_GlobalVariable(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The four Create overloads differ only in how many trailing arguments they send. This one
   * passes all of them, and each shorter one drops AddressSpace, then ThreadLocal, then
   * InsertBefore, calling a separate native entry. Linkage must be non-null because its int is
   * read here, while a null InsertBefore becomes a zero pointer.
   */
  public static GlobalVariable Create(Module M, Type Ty, boolean isConstant, GlobalValue.LinkageTypes Linkage, Constant Initializer, String Name, GlobalVariable InsertBefore, boolean ThreadLocal, long AddressSpace) {
    long cPtr = llvmJNI.GlobalVariable_Create__SWIG_0(Module.getCPtr(M), M, Type.getCPtr(Ty), Ty, isConstant, Linkage.swigValue(), Constant.getCPtr(Initializer), Initializer, Name, GlobalVariable.getCPtr(InsertBefore), InsertBefore, ThreadLocal, AddressSpace);
    // The new variable comes back in a wrapper with ownership false, so delete() on it frees
    // nothing natively. A zero pointer gives null.
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }

  public static GlobalVariable Create(Module M, Type Ty, boolean isConstant, GlobalValue.LinkageTypes Linkage, Constant Initializer, String Name, GlobalVariable InsertBefore, boolean ThreadLocal) {
    long cPtr = llvmJNI.GlobalVariable_Create__SWIG_1(Module.getCPtr(M), M, Type.getCPtr(Ty), Ty, isConstant, Linkage.swigValue(), Constant.getCPtr(Initializer), Initializer, Name, GlobalVariable.getCPtr(InsertBefore), InsertBefore, ThreadLocal);
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }

  public static GlobalVariable Create(Module M, Type Ty, boolean isConstant, GlobalValue.LinkageTypes Linkage, Constant Initializer, String Name, GlobalVariable InsertBefore) {
    long cPtr = llvmJNI.GlobalVariable_Create__SWIG_2(Module.getCPtr(M), M, Type.getCPtr(Ty), Ty, isConstant, Linkage.swigValue(), Constant.getCPtr(Initializer), Initializer, Name, GlobalVariable.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }

  public static GlobalVariable Create(Module M, Type Ty, boolean isConstant, GlobalValue.LinkageTypes Linkage, Constant Initializer, String Name) {
    long cPtr = llvmJNI.GlobalVariable_Create__SWIG_3(Module.getCPtr(M), M, Type.getCPtr(Ty), Ty, isConstant, Linkage.swigValue(), Constant.getCPtr(Initializer), Initializer, Name);
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }

  /**
   * The index is passed through with no Java-side check. The operand is wrapped as a borrowed
   * Value, or null for a zero pointer.
   */
  public Value getOperandValue(long i_nocapture) {
    long cPtr = llvmJNI.GlobalVariable_getOperand(swigCPtr, this, i_nocapture);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i_nocapture, Value Val_nocapture) {
    llvmJNI.GlobalVariable_setOperand(swigCPtr, this, i_nocapture, Value.getCPtr(Val_nocapture), Val_nocapture);
  }

  public Use op_begin() {
    // Each call returns a fresh borrowed Use wrapper, so two calls give two distinct Java objects.
    long cPtr = llvmJNI.GlobalVariable_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.GlobalVariable_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.GlobalVariable_getNumOperands(swigCPtr, this);
  }

  public boolean isDeclaration() {
    // Overrides GlobalValue.isDeclaration with the variable's own native entry. Dynamic dispatch
    // means a GlobalValue reference to this object also reaches this version.
    return llvmJNI.GlobalVariable_isDeclaration(swigCPtr, this);
  }

  public boolean hasInitializer() {
    return llvmJNI.GlobalVariable_hasInitializer(swigCPtr, this);
  }

  public boolean hasDefinitiveInitializer() {
    return llvmJNI.GlobalVariable_hasDefinitiveInitializer(swigCPtr, this);
  }

  public Constant getInitializer() {
    long cPtr = llvmJNI.GlobalVariable_getInitializer__SWIG_0(swigCPtr, this);
    // Borrowed Constant wrapper, or null when the native side returns a zero pointer.
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public void setInitializer(Constant InitVal) {
    llvmJNI.GlobalVariable_setInitializer(swigCPtr, this, Constant.getCPtr(InitVal), InitVal);
  }

  public boolean isConstant() {
    return llvmJNI.GlobalVariable_isConstant(swigCPtr, this);
  }

  public void setConstant(boolean Val) {
    llvmJNI.GlobalVariable_setConstant(swigCPtr, this, Val);
  }

  public boolean isThreadLocal() {
    return llvmJNI.GlobalVariable_isThreadLocal(swigCPtr, this);
  }

  public void setThreadLocal(boolean Val) {
    llvmJNI.GlobalVariable_setThreadLocal(swigCPtr, this, Val);
  }

  public void copyAttributesFrom(GlobalValue Src) {
    llvmJNI.GlobalVariable_copyAttributesFrom(swigCPtr, this, GlobalValue.getCPtr(Src), Src);
  }

  public void removeFromParent() {
    llvmJNI.GlobalVariable_removeFromParent(swigCPtr, this);
  }

  public void eraseFromParent() {
    llvmJNI.GlobalVariable_eraseFromParent(swigCPtr, this);
  }

  public void replaceUsesOfWithOnConstant(Value From, Value To, Use U) {
    llvmJNI.GlobalVariable_replaceUsesOfWithOnConstant(swigCPtr, this, Value.getCPtr(From), From, Value.getCPtr(To), To, Use.getCPtr(U), U);
  }

  public static boolean classof(GlobalVariable V) {
    // As with GlobalValue.classof, the argument's declared Java type picks the overload.
    return llvmJNI.GlobalVariable_classof__SWIG_0(GlobalVariable.getCPtr(V), V);
  }

  public static boolean classof(Value V) {
    return llvmJNI.GlobalVariable_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public static GlobalVariable dyn_cast(GlobalValue Val) {
    // Null when the native cast gives zero. Otherwise it returns a borrowed GlobalVariable wrapper
    // around the same object as Val.
    long cPtr = llvmJNI.GlobalVariable_dyn_cast(GlobalValue.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }

}
