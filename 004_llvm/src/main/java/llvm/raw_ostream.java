/*
 * Base wrapper for native output streams, holding a handle and an ownership flag and forwarding
 * buffering, error, position and write calls to llvmJNI. Every write and color method returns a
 * fresh non-owning wrapper around the native return value, so calls can chain while only the owner
 * frees the stream. Subclasses call this delete last, after clearing the shared flag, so here it
 * only zeroes the handle.
 */
package llvm;

import java.math.BigInteger;

public class raw_ostream {
  private long swigCPtr;
  /**
   * Shared with subclasses. It is true only for a wrapper that must free the native stream.
   */
  protected boolean swigCMemOwn;

  protected raw_ostream(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(raw_ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Frees at most once: the flag is cleared before the native delete, and the zeroed handle makes
   * later calls skip everything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_raw_ostream(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BigInteger tell() {
    return llvmJNI.raw_ostream_tell(swigCPtr, this);
  }

  public boolean has_error() {
    return llvmJNI.raw_ostream_has_error(swigCPtr, this);
  }

  public void clear_error() {
    llvmJNI.raw_ostream_clear_error(swigCPtr, this);
  }

  public void SetBuffered() {
    llvmJNI.raw_ostream_SetBuffered(swigCPtr, this);
  }

  public void SetBufferSize(long Size) {
    llvmJNI.raw_ostream_SetBufferSize(swigCPtr, this, Size);
  }

  public long GetBufferSize() {
    return llvmJNI.raw_ostream_GetBufferSize(swigCPtr, this);
  }

  public void SetUnbuffered() {
    llvmJNI.raw_ostream_SetUnbuffered(swigCPtr, this);
  }

  public long GetNumBytesInBuffer() {
    return llvmJNI.raw_ostream_GetNumBytesInBuffer(swigCPtr, this);
  }

  public void flush() {
    llvmJNI.raw_ostream_flush(swigCPtr, this);
  }

  public raw_ostream write_hex(BigInteger N) {
    return new raw_ostream(llvmJNI.raw_ostream_write_hex(swigCPtr, this, N), false);
  }

  public raw_ostream write_escaped(StringRef Str) {
    return new raw_ostream(llvmJNI.raw_ostream_write_escaped(swigCPtr, this, StringRef.getCPtr(Str), Str), false);
  }

  /**
   * A single character is passed as a Java short. The String overload passes its Size along with
   * the text.
   */
  public raw_ostream write(short c) {
    return new raw_ostream(llvmJNI.raw_ostream_write__SWIG_0(swigCPtr, this, c), false);
  }

  public raw_ostream write(String Ptr, long Size) {
    return new raw_ostream(llvmJNI.raw_ostream_write__SWIG_1(swigCPtr, this, Ptr, Size), false);
  }

  public raw_ostream indent(long NumSpaces) {
    return new raw_ostream(llvmJNI.raw_ostream_indent(swigCPtr, this, NumSpaces), false);
  }

  public raw_ostream changeColor(raw_ostream.Colors colors, boolean bold, boolean bg) {
    return new raw_ostream(llvmJNI.raw_ostream_changeColor__SWIG_0(swigCPtr, this, colors.swigValue(), bold, bg), false);
  }

  public raw_ostream changeColor(raw_ostream.Colors colors, boolean bold) {
    return new raw_ostream(llvmJNI.raw_ostream_changeColor__SWIG_1(swigCPtr, this, colors.swigValue(), bold), false);
  }

  public raw_ostream changeColor(raw_ostream.Colors colors) {
    return new raw_ostream(llvmJNI.raw_ostream_changeColor__SWIG_2(swigCPtr, this, colors.swigValue()), false);
  }

  public raw_ostream resetColor() {
    return new raw_ostream(llvmJNI.raw_ostream_resetColor(swigCPtr, this), false);
  }

  public boolean is_displayed() {
    return llvmJNI.raw_ostream_is_displayed(swigCPtr, this);
  }

  /**
   * Enum-like class whose values count up from the native BLACK value. If BLACK is k, RED is k+1
   * and SAVEDCOLOR is k+8: static initializers run in textual order, and each single-argument
   * constructor takes swigNext and then increments it.
   */
  public final static class Colors {
    public final static raw_ostream.Colors BLACK = new raw_ostream.Colors("BLACK", llvmJNI.raw_ostream_BLACK_get());
    public final static raw_ostream.Colors RED = new raw_ostream.Colors("RED");
    public final static raw_ostream.Colors GREEN = new raw_ostream.Colors("GREEN");
    public final static raw_ostream.Colors YELLOW = new raw_ostream.Colors("YELLOW");
    public final static raw_ostream.Colors BLUE = new raw_ostream.Colors("BLUE");
    public final static raw_ostream.Colors MAGENTA = new raw_ostream.Colors("MAGENTA");
    public final static raw_ostream.Colors CYAN = new raw_ostream.Colors("CYAN");
    public final static raw_ostream.Colors WHITE = new raw_ostream.Colors("WHITE");
    public final static raw_ostream.Colors SAVEDCOLOR = new raw_ostream.Colors("SAVEDCOLOR");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * First tries the array slot at the value's own index, which hits when values match positions,
     * then scans every entry, then throws. With BLACK at 0, swigToEnum(3) returns YELLOW from the
     * direct slot.
     */
    public static Colors swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Colors.class + " with value " + swigValue);
    }

    private Colors(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Moves swigNext past this value so the single-argument constants after it continue the
     * sequence.
     */
    private Colors(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private Colors(String swigName, raw_ostream.Colors swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static Colors[] swigValues = { BLACK, RED, GREEN, YELLOW, BLUE, MAGENTA, CYAN, WHITE, SAVEDCOLOR };
    /**
     * Runs after every constant has been built, so resetting the counter here leaves their values
     * unchanged.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
