/*
 * A stack-trace entry built from argc and argv. Its constructor owns the native object, and print
 * calls this class's own native print rather than the base one.
 */
package llvm;

public class PrettyStackTraceProgram extends PrettyStackTraceEntry {
  private long swigCPtr;

  protected PrettyStackTraceProgram(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGPrettyStackTraceProgramUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PrettyStackTraceProgram obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Clears the shared ownership flag before super.delete, so the base class does not free the same
   * object again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_PrettyStackTraceProgram(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * argv is passed only as its address.
   */
  public PrettyStackTraceProgram(int argc, SWIGTYPE_p_p_char argv) {
    this(llvmJNI.new_PrettyStackTraceProgram(argc, SWIGTYPE_p_p_char.getCPtr(argv)), true);
  }

  public void print(raw_ostream OS) {
    llvmJNI.PrettyStackTraceProgram_print(swigCPtr, this, raw_ostream.getCPtr(OS),OS);
  }
}
