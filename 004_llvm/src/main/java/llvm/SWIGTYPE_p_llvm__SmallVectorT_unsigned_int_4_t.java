/*
 * Keeps one native pointer and offers no operations. getCPtr returns it, or zero for null or an
 * empty wrapper.
 */
package llvm;

public class SWIGTYPE_p_llvm__SmallVectorT_unsigned_int_4_t {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__SmallVectorT_unsigned_int_4_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__SmallVectorT_unsigned_int_4_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__SmallVectorT_unsigned_int_4_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
