/*
 * Holds one native address as a long that getCPtr yields to the package, or 0 when given null;
 * nothing here frees it.
 */
package llvm;

public class SWIGTYPE_p_llvm__value_use_iteratorT_llvm__User_t {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__value_use_iteratorT_llvm__User_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__value_use_iteratorT_llvm__User_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__value_use_iteratorT_llvm__User_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
