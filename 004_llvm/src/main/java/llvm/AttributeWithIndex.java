/*
 * Wraps a native pair of an attribute value and an index, with setters and getters that read and
 * write the native fields directly.
 */
package llvm;

public class AttributeWithIndex {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected AttributeWithIndex(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AttributeWithIndex obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_AttributeWithIndex(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAttrs(long value) {
    llvmJNI.AttributeWithIndex_Attrs_set(swigCPtr, this, value);
  }

  public long getAttrs() {
    return llvmJNI.AttributeWithIndex_Attrs_get(swigCPtr, this);
  }

  public void setIndex(long value) {
    llvmJNI.AttributeWithIndex_Index_set(swigCPtr, this, value);
  }

  public long getIndex() {
    return llvmJNI.AttributeWithIndex_Index_get(swigCPtr, this);
  }

  public static AttributeWithIndex get(long Idx, long Attrs) {
    // The factory result is owned, so its delete frees the native pair; views from
    // AttrListPtr.getSlot are not owned.
    return new AttributeWithIndex(llvmJNI.AttributeWithIndex_get(Idx, Attrs), true);
  }

  public AttributeWithIndex() {
    // Creates an owned native pair whose fields can then be filled through setAttrs and setIndex.
    this(llvmJNI.new_AttributeWithIndex(), true);
  }

}
