/*
 * Wraps a native stream built over a native character vector handle, layered on raw_ostream, and
 * owned by the wrapper its public constructor makes. delete frees that stream once before the base
 * class zeroes its handle.
 */
package llvm;

public class raw_svector_ostream extends raw_ostream {
  private long swigCPtr;

  protected raw_svector_ostream(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGraw_svector_ostreamUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(raw_svector_ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_raw_svector_ostream(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public raw_svector_ostream(SWIGTYPE_p_llvm__SmallVectorImplT_char_t O) {
    this(llvmJNI.new_raw_svector_ostream(SWIGTYPE_p_llvm__SmallVectorImplT_char_t.getCPtr(O)), true);
  }

  /**
   * Unlike the other accessors here, this wraps the result with ownership set, so deleting the
   * returned StringRef frees its native object.
   */
  public StringRef str() {
    return new StringRef(llvmJNI.raw_svector_ostream_str(swigCPtr, this), true);
  }

}
