/*
 * Wraps a native output stream tied to a named file or an already open descriptor, adding close,
 * seek and color control on top of raw_ostream. Constructors take ownership of the native stream.
 * delete frees it once, after which the base class only zeroes its own handle, because the shared
 * ownership flag is already false.
 */
package llvm;

import java.math.BigInteger;

public class raw_fd_ostream extends raw_ostream {
  private long swigCPtr;

  protected raw_fd_ostream(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGraw_fd_ostreamUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(raw_fd_ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_raw_fd_ostream(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * ErrorInfo goes in as a raw string handle rather than a Java String. The two-argument overload
   * below leaves out Flags.
   */
  public raw_fd_ostream(String Filename, SWIGTYPE_p_std__string ErrorInfo, long Flags) {
    this(llvmJNI.new_raw_fd_ostream__SWIG_0(Filename, SWIGTYPE_p_std__string.getCPtr(ErrorInfo), Flags), true);
  }

  public raw_fd_ostream(String Filename, SWIGTYPE_p_std__string ErrorInfo) {
    this(llvmJNI.new_raw_fd_ostream__SWIG_1(Filename, SWIGTYPE_p_std__string.getCPtr(ErrorInfo)), true);
  }

  /**
   * shouldClose and unbuffered go straight to the native constructor. The two-argument form leaves
   * out unbuffered.
   */
  public raw_fd_ostream(int fd, boolean shouldClose, boolean unbuffered) {
    this(llvmJNI.new_raw_fd_ostream__SWIG_2(fd, shouldClose, unbuffered), true);
  }

  public raw_fd_ostream(int fd, boolean shouldClose) {
    this(llvmJNI.new_raw_fd_ostream__SWIG_3(fd, shouldClose), true);
  }

  /**
   * Acts on the native stream but does not delete this wrapper, so delete is still needed to free
   * it.
   */
  public void close() {
    llvmJNI.raw_fd_ostream_close(swigCPtr, this);
  }

  public BigInteger seek(BigInteger Offset) {
    return llvmJNI.raw_fd_ostream_seek(swigCPtr, this, Offset);
  }

  /**
   * Each overload returns a new non-owning wrapper around the native result, so deleting that
   * wrapper never frees this stream.
   */
  public raw_ostream changeColor(raw_ostream.Colors colors, boolean bold, boolean bg) {
    return new raw_ostream(llvmJNI.raw_fd_ostream_changeColor__SWIG_0(swigCPtr, this, colors.swigValue(), bold, bg), false);
  }

  public raw_ostream changeColor(raw_ostream.Colors colors, boolean bold) {
    return new raw_ostream(llvmJNI.raw_fd_ostream_changeColor__SWIG_1(swigCPtr, this, colors.swigValue(), bold), false);
  }

  public raw_ostream changeColor(raw_ostream.Colors colors) {
    return new raw_ostream(llvmJNI.raw_fd_ostream_changeColor__SWIG_2(swigCPtr, this, colors.swigValue()), false);
  }

  public raw_ostream resetColor() {
    return new raw_ostream(llvmJNI.raw_fd_ostream_resetColor(swigCPtr, this), false);
  }

  public boolean is_displayed() {
    return llvmJNI.raw_fd_ostream_is_displayed(swigCPtr, this);
  }

  /**
   * Read from llvmJNI when the class is initialized, not fixed at compile time.
   */
  public final static int F_Excl = llvmJNI.raw_fd_ostream_F_Excl_get();
  public final static int F_Append = llvmJNI.raw_fd_ostream_F_Append_get();
  public final static int F_Binary = llvmJNI.raw_fd_ostream_F_Binary_get();
}
