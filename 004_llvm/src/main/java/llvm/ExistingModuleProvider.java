/*
 * Wraps a native module provider built from an existing Module. The public constructor creates the
 * native object and owns it, so delete frees it; the protected constructor adopts an address with
 * whatever ownership the caller passes. Each materialize call has one overload that takes an
 * error-string holder and one that does not. materializeModule returns a non-owning Module, or
 * null when the native side returns 0.
 */
package llvm;

public class ExistingModuleProvider extends ModuleProvider {
  private long swigCPtr;

  protected ExistingModuleProvider(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGExistingModuleProviderUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ExistingModuleProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
   delete();
 }

  /**
   * The flag is cleared before the native free and swigCPtr is zeroed afterwards, so a second call
   * frees nothing.
   */
  public synchronized void delete() {
   if (swigCPtr != 0) {
     if (swigCMemOwn) {
       swigCMemOwn = false;
       llvmJNI.delete_ExistingModuleProvider(swigCPtr);
     }
     swigCPtr = 0;
   }
   super.delete();
 }

  /**
   * Passes ownership true, so this wrapper's delete frees the native provider; a null M reaches
   * the native side as address 0.
   */
  public ExistingModuleProvider(Module M) {
    this(llvmJNI.new_ExistingModuleProvider(Module.getCPtr(M), M), true);
  }

  public boolean materializeFunction(Function F, SWIGTYPE_p_std__string ErrInfo) {
    return llvmJNI.ExistingModuleProvider_materializeFunction__SWIG_0(swigCPtr, this, Function.getCPtr(F), F, SWIGTYPE_p_std__string.getCPtr(ErrInfo));
  }

  public boolean materializeFunction(Function F) {
    return llvmJNI.ExistingModuleProvider_materializeFunction__SWIG_1(swigCPtr, this, Function.getCPtr(F), F);
  }

  public Module materializeModule(SWIGTYPE_p_std__string ErrInfo) {
    long cPtr = llvmJNI.ExistingModuleProvider_materializeModule__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(ErrInfo));
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  public Module materializeModule() {
    long cPtr = llvmJNI.ExistingModuleProvider_materializeModule__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

}
