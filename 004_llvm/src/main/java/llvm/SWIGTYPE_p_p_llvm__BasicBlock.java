/*
 * Holds a native address as a long; getCPtr returns it, or 0 for null, and the flag argument is
 * ignored.
 */
package llvm;

public class SWIGTYPE_p_p_llvm__BasicBlock {
  private long swigCPtr;

  protected SWIGTYPE_p_p_llvm__BasicBlock(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_llvm__BasicBlock() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_llvm__BasicBlock obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
