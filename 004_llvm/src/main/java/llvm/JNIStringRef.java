/*
 * Java handle for a native string reference built from a Java String; the public constructor owns
 * the native object, so delete() frees it through delete_JNIStringRef before the base class
 * releases its pointer.
 */
package llvm;

public class JNIStringRef extends StringRef {
  private long swigCPtr;

  protected JNIStringRef(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGJNIStringRefUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  protected static long getCPtr(JNIStringRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_JNIStringRef(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public JNIStringRef(String s) {
    this(llvmJNI.new_JNIStringRef(s), true);
  }

}
