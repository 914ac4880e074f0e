/*
 * Opaque wrapper over one native pointer; the flag is not stored. getCPtr returns zero when passed
 * null.
 */
package llvm;

public class SWIGTYPE_p_llvm__BitstreamWriter {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__BitstreamWriter(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__BitstreamWriter() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__BitstreamWriter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
