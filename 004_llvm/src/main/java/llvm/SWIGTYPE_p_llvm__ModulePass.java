/*
 * Stores an opaque native address for later calls. Nothing here reads the address or frees the
 * native object.
 */
package llvm;

public class SWIGTYPE_p_llvm__ModulePass {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__ModulePass(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__ModulePass() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__ModulePass obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
