/*
 * Wraps a native provider handle and forwards each call to llvmJNI, with the same ownership flag
 * and delete() rules as the module wrapper. Functions passed in are converted through
 * Function.getCPtr. Every Module it returns is built with ownership false, so deleting that
 * wrapper does not call delete_Module, and a 0 handle gives null.
 */
package llvm;

public class ModuleProvider {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ModuleProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ModuleProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
  delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ModuleProvider(swigCPtr);
      }
      swigCPtr = 0;
    }

  }

  public Module getModule() {
    long cPtr = llvmJNI.ModuleProvider_getModule(swigCPtr, this);
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  /**
   * ErrInfo is passed only as a handle, without its wrapper; the overload without it calls a
   * separate entry point.
   */
  public boolean materializeFunction(Function F, SWIGTYPE_p_std__string ErrInfo) {
    return llvmJNI.ModuleProvider_materializeFunction__SWIG_0(swigCPtr, this, Function.getCPtr(F), F, SWIGTYPE_p_std__string.getCPtr(ErrInfo));
  }

  public boolean materializeFunction(Function F) {
    return llvmJNI.ModuleProvider_materializeFunction__SWIG_1(swigCPtr, this, Function.getCPtr(F), F);
  }

  public void dematerializeFunction(Function F) {
    llvmJNI.ModuleProvider_dematerializeFunction(swigCPtr, this, Function.getCPtr(F), F);
  }

  public Module materializeModule(SWIGTYPE_p_std__string ErrInfo) {
    long cPtr = llvmJNI.ModuleProvider_materializeModule__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(ErrInfo));
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  public Module materializeModule() {
    long cPtr = llvmJNI.ModuleProvider_materializeModule__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  /**
   * The returned wrapper has ownership false here too, so its delete() only clears the handle.
   */
  public Module releaseModule(SWIGTYPE_p_std__string ErrInfo) {
    long cPtr = llvmJNI.ModuleProvider_releaseModule__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__string.getCPtr(ErrInfo));
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  public Module releaseModule() {
    long cPtr = llvmJNI.ModuleProvider_releaseModule__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

}
