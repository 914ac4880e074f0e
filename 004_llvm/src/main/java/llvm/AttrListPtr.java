/*
 * Wraps a native attribute list whose entries are long attribute values keyed by a slot or
 * parameter index. addAttr and removeAttr return a new owned AttrListPtr and leave this one as it
 * is, so callers must keep the result and delete both wrappers. getSlot lends an
 * AttributeWithIndex view that this wrapper never frees. The query methods pass an index and
 * attribute value to llvmJNI and return its answer directly.
 */
package llvm;

public class AttrListPtr {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected AttrListPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AttrListPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_AttrListPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AttrListPtr() {
    this(llvmJNI.new_AttrListPtr__SWIG_0(), true);
  }

  /**
   * The new wrapper owns its result no matter whether RHS owns its own object.
   */
  public AttrListPtr(AttrListPtr RHS) {
    this(llvmJNI.new_AttrListPtr__SWIG_1(AttrListPtr.getCPtr(RHS), RHS), true);
  }

  /**
   * Attrs is the first of NumAttrs entries, and the list returned is owned by the caller's
   * wrapper.
   */
  public static AttrListPtr get(AttributeWithIndex Attrs, long NumAttrs) {
    return new AttrListPtr(llvmJNI.AttrListPtr_get(AttributeWithIndex.getCPtr(Attrs), Attrs, NumAttrs), true);
  }

  public AttrListPtr addAttr(long Idx, long Attrs) {
    return new AttrListPtr(llvmJNI.AttrListPtr_addAttr(swigCPtr, this, Idx, Attrs), true);
  }

  public AttrListPtr removeAttr(long Idx, long Attrs) {
    return new AttrListPtr(llvmJNI.AttrListPtr_removeAttr(swigCPtr, this, Idx, Attrs), true);
  }

  public long getParamAttributes(long Idx) {
    return llvmJNI.AttrListPtr_getParamAttributes(swigCPtr, this, Idx);
  }

  public long getRetAttributes() {
    return llvmJNI.AttrListPtr_getRetAttributes(swigCPtr, this);
  }

  public long getFnAttributes() {
    return llvmJNI.AttrListPtr_getFnAttributes(swigCPtr, this);
  }

  public boolean paramHasAttr(long Idx, long Attr) {
    return llvmJNI.AttrListPtr_paramHasAttr(swigCPtr, this, Idx, Attr);
  }

  public long getParamAlignment(long Idx) {
    return llvmJNI.AttrListPtr_getParamAlignment(swigCPtr, this, Idx);
  }

  public boolean hasAttrSomewhere(long Attr) {
    return llvmJNI.AttrListPtr_hasAttrSomewhere(swigCPtr, this, Attr);
  }

  public void dump() {
    llvmJNI.AttrListPtr_dump(swigCPtr, this);
  }

  public SWIGTYPE_p_void getRawPointer() {
    // The raw address is wrapped without ownership, and a zero address yields null.
    long cPtr = llvmJNI.AttrListPtr_getRawPointer(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public boolean isEmpty() {
    return llvmJNI.AttrListPtr_isEmpty(swigCPtr, this);
  }

  public long getNumSlots() {
    return llvmJNI.AttrListPtr_getNumSlots(swigCPtr, this);
  }

  public AttributeWithIndex getSlot(long I) {
    // Unlike most getters here, address zero is not turned into null. The slot wrapper never frees
    // the native entry.
    return new AttributeWithIndex(llvmJNI.AttrListPtr_getSlot(swigCPtr, this, I), false);
  }

}
