/*
 * Opaque native-pointer holder: the constructor keeps the pointer but not the flag. getCPtr
 * returns zero for a null wrapper.
 */
package llvm;

public class SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__NamedMDNode_t {
  private long swigCPtr;

  protected SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__NamedMDNode_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__NamedMDNode_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__NamedMDNode_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
