/*
 * Opaque holder of a native pointer; getCPtr returns it, or zero for null or an empty wrapper.
 */
package llvm;

public class SWIGTYPE_p_llvm__APInt__ms {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__APInt__ms(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__APInt__ms() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__APInt__ms obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
