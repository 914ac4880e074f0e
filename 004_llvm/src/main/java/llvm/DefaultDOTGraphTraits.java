/*
 * Wraps native default graph-rendering traits; every query is static and needs no instance, while
 * the constructor and delete() only manage an owned native object.
 */
package llvm;

public class DefaultDOTGraphTraits {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DefaultDOTGraphTraits(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DefaultDOTGraphTraits obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DefaultDOTGraphTraits(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * No handle is passed, so the answer cannot vary between instances.
   */
  public static boolean renderGraphFromBottomUp() {
    return llvmJNI.DefaultDOTGraphTraits_renderGraphFromBottomUp();
  }

  public static boolean hasEdgeDestLabels() {
    return llvmJNI.DefaultDOTGraphTraits_hasEdgeDestLabels();
  }

  /**
   * The argument is an opaque native pointer; a null wrapper sends 0.
   */
  public static long numEdgeDestLabels(SWIGTYPE_p_void arg0) {
    return llvmJNI.DefaultDOTGraphTraits_numEdgeDestLabels(SWIGTYPE_p_void.getCPtr(arg0));
  }

  /**
   * The native result arrives already as a Java String.
   */
  public static String getEdgeDestLabel(SWIGTYPE_p_void arg0, long arg1) {
    return llvmJNI.DefaultDOTGraphTraits_getEdgeDestLabel(SWIGTYPE_p_void.getCPtr(arg0), arg1);
  }

  public DefaultDOTGraphTraits() {
    this(llvmJNI.new_DefaultDOTGraphTraits(), true);
  }

}
