/*
 * Wraps a native memory buffer behind a long handle and forwards every query to static llvmJNI
 * calls that take the handle and the wrapper itself. Static factories build buffers from a file,
 * from strings, from a requested size or from standard input. Each factory turns a zero handle
 * into null and otherwise returns a wrapper created with ownership false. On such a wrapper
 * delete() only clears the handle and never calls llvmJNI.delete_MemoryBuffer; the native delete
 * is requested only for wrappers built through the protected constructor with true.
 */
package llvm;

public class MemoryBuffer {
  /**
   * Handle to the native object, set to zero by delete(); instance methods pass it to llvmJNI
   * without checking it.
   */
  private long swigCPtr;
  /**
   * When true, delete() hands the handle to llvmJNI.delete_MemoryBuffer; it is cleared before that
   * call, so the native delete is requested at most once.
   */
  protected boolean swigCMemOwn;

  protected MemoryBuffer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object to llvmJNI; a null argument maps to handle 0.
   */
  protected static long getCPtr(MemoryBuffer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the first call requests the native delete if owned and then
   * zeroes the handle, and later calls find swigCPtr at 0 and do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MemoryBuffer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getBufferStart() {
    return llvmJNI.MemoryBuffer_getBufferStart(swigCPtr, this);
  }

  public String getBufferEnd() {
    return llvmJNI.MemoryBuffer_getBufferEnd(swigCPtr, this);
  }

  public long getBufferSize() {
    return llvmJNI.MemoryBuffer_getBufferSize(swigCPtr, this);
  }

  public StringRef getBuffer() {
    // The returned StringRef is built with ownership true, unlike the non-owning buffers the
    // factories return.
    return new StringRef(llvmJNI.MemoryBuffer_getBuffer(swigCPtr, this), true);
  }

  public String getBufferIdentifier() {
    return llvmJNI.MemoryBuffer_getBufferIdentifier(swigCPtr, this);
  }

  /**
   * The three getFile overloads differ only in which trailing arguments reach llvmJNI; filename
   * and ErrStr each go over as a handle plus the object, and a null one becomes handle 0.
   */
  public static MemoryBuffer getFile(StringRef filename, SWIGTYPE_p_std__string ErrStr, long FileSize) {
    long cPtr = llvmJNI.MemoryBuffer_getFile__SWIG_0(StringRef.getCPtr(filename), filename, SWIGTYPE_p_std__string.getCPtr(ErrStr), FileSize);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getFile(StringRef filename, SWIGTYPE_p_std__string ErrStr) {
    long cPtr = llvmJNI.MemoryBuffer_getFile__SWIG_1(StringRef.getCPtr(filename), filename, SWIGTYPE_p_std__string.getCPtr(ErrStr));
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getFile(StringRef filename) {
    long cPtr = llvmJNI.MemoryBuffer_getFile__SWIG_2(StringRef.getCPtr(filename), filename);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  /**
   * getMemBuffer and getMemBufferCopy take InputData, BufferName and RequiresNullTerminator as
   * Java Strings and pass them unchanged to llvmJNI; each two-argument form just calls a different
   * llvmJNI entry.
   */
  public static MemoryBuffer getMemBuffer(String InputData, String BufferName, String RequiresNullTerminator) {
    long cPtr = llvmJNI.MemoryBuffer_getMemBuffer__SWIG_0(InputData, BufferName, RequiresNullTerminator);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getMemBuffer(String InputData, String BufferName) {
    long cPtr = llvmJNI.MemoryBuffer_getMemBuffer__SWIG_1(InputData, BufferName);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getMemBufferCopy(String InputData, String BufferName, String RequiresNullTerminator) {
    long cPtr = llvmJNI.MemoryBuffer_getMemBufferCopy__SWIG_0(InputData, BufferName, RequiresNullTerminator);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getMemBufferCopy(String InputData, String BufferName) {
    long cPtr = llvmJNI.MemoryBuffer_getMemBufferCopy__SWIG_1(InputData, BufferName);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getNewMemBuffer(long Size, String BufferName) {
    long cPtr = llvmJNI.MemoryBuffer_getNewMemBuffer__SWIG_0(Size, BufferName);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getNewMemBuffer(long Size) {
    long cPtr = llvmJNI.MemoryBuffer_getNewMemBuffer__SWIG_1(Size);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  /**
   * Unlike getNewMemBuffer, this factory takes BufferName as a StringRef, sent as its handle plus
   * the object.
   */
  public static MemoryBuffer getNewUninitMemBuffer(long Size, StringRef BufferName) {
    long cPtr = llvmJNI.MemoryBuffer_getNewUninitMemBuffer__SWIG_0(Size, StringRef.getCPtr(BufferName), BufferName);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getNewUninitMemBuffer(long Size) {
    long cPtr = llvmJNI.MemoryBuffer_getNewUninitMemBuffer__SWIG_1(Size);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getSTDIN() {
    long cPtr = llvmJNI.MemoryBuffer_getSTDIN();
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  /**
   * Same three argument shapes as getFile, sent to the getFileOrSTDIN entries of llvmJNI.
   */
  public static MemoryBuffer getFileOrSTDIN(StringRef FileOrSTDIN, SWIGTYPE_p_std__string ErrStr, long FileSize) {
    long cPtr = llvmJNI.MemoryBuffer_getFileOrSTDIN__SWIG_0(StringRef.getCPtr(FileOrSTDIN), FileOrSTDIN, SWIGTYPE_p_std__string.getCPtr(ErrStr), FileSize);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getFileOrSTDIN(StringRef FileOrSTDIN, SWIGTYPE_p_std__string ErrStr) {
    long cPtr = llvmJNI.MemoryBuffer_getFileOrSTDIN__SWIG_1(StringRef.getCPtr(FileOrSTDIN), FileOrSTDIN, SWIGTYPE_p_std__string.getCPtr(ErrStr));
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

  public static MemoryBuffer getFileOrSTDIN(StringRef FileOrSTDIN) {
    long cPtr = llvmJNI.MemoryBuffer_getFileOrSTDIN__SWIG_2(StringRef.getCPtr(FileOrSTDIN), FileOrSTDIN);
    return (cPtr == 0) ? null : new MemoryBuffer(cPtr, false);
  }

}
