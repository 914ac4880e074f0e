/*
 * Wraps a native debug location identified by an index, with static factories and queries for that
 * index and whether the location is unknown.
 */
package llvm;

public class DebugLoc {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DebugLoc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DebugLoc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DebugLoc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DebugLoc() {
    this(llvmJNI.new_DebugLoc(), true);
  }

  /**
   * Unlike the getters in the other wrappers, both factories return owning wrappers, so delete()
   * on the result frees its native object.
   */
  public static DebugLoc getUnknownLoc() {
    return new DebugLoc(llvmJNI.DebugLoc_getUnknownLoc(), true);
  }

  public static DebugLoc get(long Idx) {
    return new DebugLoc(llvmJNI.DebugLoc_get(Idx), true);
  }

  public long getIndex() {
    return llvmJNI.DebugLoc_getIndex(swigCPtr, this);
  }

  public boolean isUnknown() {
    return llvmJNI.DebugLoc_isUnknown(swigCPtr, this);
  }

}
