/*
 * Wraps one opaque native pointer and keeps no ownership flag, since the constructor's boolean is
 * ignored. getCPtr returns the pointer, or zero for null or an empty wrapper.
 */
package llvm;

public class SWIGTYPE_p_llvm__SuccIteratorT_llvm__TerminatorInst_p_llvm__BasicBlock_t {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__SuccIteratorT_llvm__TerminatorInst_p_llvm__BasicBlock_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__SuccIteratorT_llvm__TerminatorInst_p_llvm__BasicBlock_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__SuccIteratorT_llvm__TerminatorInst_p_llvm__BasicBlock_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
