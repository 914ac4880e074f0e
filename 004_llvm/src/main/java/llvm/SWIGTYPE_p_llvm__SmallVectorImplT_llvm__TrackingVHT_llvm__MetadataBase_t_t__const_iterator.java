/*
 * Holds one native address in a long and adds no behaviour of its own. The protected no-argument
 * constructor leaves the address at 0, and getCPtr passes it on, giving 0 for a null wrapper.
 */
package llvm;

public class SWIGTYPE_p_llvm__SmallVectorImplT_llvm__TrackingVHT_llvm__MetadataBase_t_t__const_iterator {
  private long swigCPtr;

  /**
   * The boolean is accepted but ignored; only cPtr is stored.
   */
  protected SWIGTYPE_p_llvm__SmallVectorImplT_llvm__TrackingVHT_llvm__MetadataBase_t_t__const_iterator(long cPtr, boolean bFutureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__SmallVectorImplT_llvm__TrackingVHT_llvm__MetadataBase_t_t__const_iterator() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__SmallVectorImplT_llvm__TrackingVHT_llvm__MetadataBase_t_t__const_iterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
