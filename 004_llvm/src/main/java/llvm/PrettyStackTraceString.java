/*
 * A stack-trace entry built from a Java string. Its constructor owns the native object, and print
 * goes to this class's native print.
 */
package llvm;

public class PrettyStackTraceString extends PrettyStackTraceEntry {
  private long swigCPtr;

  protected PrettyStackTraceString(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGPrettyStackTraceStringUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PrettyStackTraceString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Frees the native object only when owned, clearing the shared flag first so super.delete skips
   * a second free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_PrettyStackTraceString(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Str goes to the native constructor as is, and the new wrapper is marked as owned, so delete
   * frees it.
   */
  public PrettyStackTraceString(String Str) {
    this(llvmJNI.new_PrettyStackTraceString(Str), true);
  }

  public void print(raw_ostream OS) {
    llvmJNI.PrettyStackTraceString_print(swigCPtr, this, raw_ostream.getCPtr(OS),OS);
  }
}
