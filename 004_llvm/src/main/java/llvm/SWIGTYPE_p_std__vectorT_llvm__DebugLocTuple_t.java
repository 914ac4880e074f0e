/*
 * Wraps a native address for handing back to native calls. The flag argument is ignored, and a
 * null wrapper reads as address 0.
 */
package llvm;

public class SWIGTYPE_p_std__vectorT_llvm__DebugLocTuple_t {
  private long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_llvm__DebugLocTuple_t(long cPtr, boolean bFutureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_llvm__DebugLocTuple_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_llvm__DebugLocTuple_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
