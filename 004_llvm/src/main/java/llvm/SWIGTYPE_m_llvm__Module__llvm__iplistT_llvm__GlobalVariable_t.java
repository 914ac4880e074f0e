/*
 * Holds one opaque native pointer only. The empty constructor yields zero, and getCPtr returns the
 * stored pointer, or zero when the wrapper is null.
 */
package llvm;

public class SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalVariable_t {
  private long swigCPtr;

  protected SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalVariable_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalVariable_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalVariable_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
