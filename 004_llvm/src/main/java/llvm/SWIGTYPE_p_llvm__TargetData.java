/*
 * Opaque carrier of one native address. getCPtr returns that address, or 0 when given null.
 */
package llvm;

public class SWIGTYPE_p_llvm__TargetData {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__TargetData(long cPtr, boolean bFutureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__TargetData() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__TargetData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
