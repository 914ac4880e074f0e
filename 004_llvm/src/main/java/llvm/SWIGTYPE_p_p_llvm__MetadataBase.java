/*
 * Stores one native address with no methods beyond getCPtr, which yields 0 for null.
 */
package llvm;

public class SWIGTYPE_p_p_llvm__MetadataBase {
  private long swigCPtr;

  protected SWIGTYPE_p_p_llvm__MetadataBase(long cPtr, boolean bFutureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_llvm__MetadataBase() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_llvm__MetadataBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
