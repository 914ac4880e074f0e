/*
 * Wraps a native function argument for Java: each instance keeps the native address in swigCPtr
 * and passes it, with itself, to llvmJNI calls. The address handed to Value is the upcast form, so
 * inherited Value methods and these methods act on the same native object. The three public
 * constructors take ownership of the argument they create. getParent and dyn_cast wrap existing
 * addresses without ownership. delete frees native memory only when this wrapper owns it, then
 * clears the Value side as well.
 */
package llvm;

public class Argument extends Value {
  /**
   * Address of the argument as this subclass type. It can differ from the address kept by Value,
   * which gets the upcast form, and it is zero after delete.
   */
  private long swigCPtr;

  protected Argument(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGArgumentUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Argument obj) {
    // A null wrapper maps to address zero, so callers can pass null straight through to the native
    // side.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, so a repeat call, or a later one through
   * dont_finalize, cannot free twice. super.delete runs even when this address was already zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Argument(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Argument(Type Ty, Twine Name, Function F) {
    this(llvmJNI.new_Argument__SWIG_0(Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Function.getCPtr(F), F), true);
  }

  public Argument(Type Ty, Twine Name) {
    this(llvmJNI.new_Argument__SWIG_1(Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name), true);
  }

  public Argument(Type Ty) {
    this(llvmJNI.new_Argument__SWIG_2(Type.getCPtr(Ty), Ty), true);
  }

  public Function getParent() {
    long cPtr = llvmJNI.Argument_getParent__SWIG_0(swigCPtr, this);
    // A zero address becomes null. Otherwise the Function wrapper does not own the parent, so
    // deleting it frees nothing.
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public long getArgNo() {
    return llvmJNI.Argument_getArgNo(swigCPtr, this);
  }

  public boolean hasByValAttr() {
    return llvmJNI.Argument_hasByValAttr(swigCPtr, this);
  }

  public boolean hasNoAliasAttr() {
    return llvmJNI.Argument_hasNoAliasAttr(swigCPtr, this);
  }

  public boolean hasNoCaptureAttr() {
    return llvmJNI.Argument_hasNoCaptureAttr(swigCPtr, this);
  }

  public boolean hasStructRetAttr() {
    return llvmJNI.Argument_hasStructRetAttr(swigCPtr, this);
  }

  public void addAttr(long attrs) {
    llvmJNI.Argument_addAttr(swigCPtr, this, attrs);
  }

  public void removeAttr(long attr) {
    llvmJNI.Argument_removeAttr(swigCPtr, this, attr);
  }

  public static boolean classof(Argument arg0) {
    return llvmJNI.Argument_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Value V) {
    return llvmJNI.Argument_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public static Argument dyn_cast(Value Val) {
    long cPtr = llvmJNI.Argument_dyn_cast(Value.getCPtr(Val), Val);
    // The cast result shares the native object with Val but does not own it. A zero result comes
    // back as null instead of raising an error.
    return (cPtr == 0) ? null : new Argument(cPtr, false);
  }

}
