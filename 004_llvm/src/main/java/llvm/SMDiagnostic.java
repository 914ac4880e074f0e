/*
 * Wraps a native diagnostic record for Java. The constructors build an owned native object from a
 * file name, line, column, message and line text. Print writes it to a raw_ostream under a program
 * name. delete frees it at most once.
 */
package llvm;

public class SMDiagnostic {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SMDiagnostic(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SMDiagnostic obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Ownership is cleared before the free, so a later delete() finds nothing to release.
        llvmJNI.delete_SMDiagnostic(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SMDiagnostic() {
    this(llvmJNI.new_SMDiagnostic__SWIG_0(), true);
  }

  public SMDiagnostic(String filename, int LineNo, int ColumnNo, String Message, String LineContents, boolean UsesCaret) {
    this(llvmJNI.new_SMDiagnostic__SWIG_1(filename, LineNo, ColumnNo, Message, LineContents, UsesCaret), true);
  }

  public SMDiagnostic(String filename, int LineNo, int ColumnNo, String Message, String LineContents) {
    // Omits UsesCaret and leaves that argument to the native overload.
    this(llvmJNI.new_SMDiagnostic__SWIG_2(filename, LineNo, ColumnNo, Message, LineContents), true);
  }

  public void Print(String ProgName, raw_ostream S) {
    llvmJNI.SMDiagnostic_Print(swigCPtr, this, ProgName, raw_ostream.getCPtr(S), S);
  }

}
