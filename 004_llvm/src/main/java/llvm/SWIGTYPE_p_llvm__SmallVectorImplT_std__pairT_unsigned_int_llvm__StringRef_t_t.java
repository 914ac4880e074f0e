/*
 * An opaque holder for a native address. The two-argument constructor stores the address and drops
 * the flag, the no-argument one leaves it at 0, and getCPtr returns 0 for a null reference.
 */
package llvm;

public class SWIGTYPE_p_llvm__SmallVectorImplT_std__pairT_unsigned_int_llvm__StringRef_t_t {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__SmallVectorImplT_std__pairT_unsigned_int_llvm__StringRef_t_t(long cPtr, boolean bFutureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__SmallVectorImplT_std__pairT_unsigned_int_llvm__StringRef_t_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__SmallVectorImplT_std__pairT_unsigned_int_llvm__StringRef_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
