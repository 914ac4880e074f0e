/*
 * Wraps a native source location that Java can create, copy, check for validity and convert to and
 * from a pointer given as a String.
 */
package llvm;

public class SMLoc {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SMLoc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SMLoc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_SMLoc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SMLoc() {
    this(llvmJNI.new_SMLoc__SWIG_0(), true);
  }

  public SMLoc(SMLoc RHS) {
    this(llvmJNI.new_SMLoc__SWIG_1(SMLoc.getCPtr(RHS), RHS), true);
  }

  public boolean isValid() {
    return llvmJNI.SMLoc_isValid(swigCPtr, this);
  }

  public String getPointer() {
    return llvmJNI.SMLoc_getPointer(swigCPtr, this);
  }

  public static SMLoc getFromPointer(String Ptr) {
    // The result is wrapped as owned, unlike the borrowed wrappers returned by getters in sibling
    // classes. Its delete() therefore frees the native object.
    return new SMLoc(llvmJNI.SMLoc_getFromPointer(Ptr), true);
  }

}
