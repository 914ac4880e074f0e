/*
 * Gives read access to a native string map's bucket count, item count and emptiness; instances
 * come only from the protected pointer constructor, and delete() frees the native map only when
 * this wrapper owns it.
 */
package llvm;

public class StringMapImpl {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StringMapImpl(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringMapImpl obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
  delete();
}

public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_StringMapImpl(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The tombstone entry is wrapped without ownership, so calling delete() on the returned object
   * never frees the native entry; a 0 pointer yields null.
   */
  public static StringMapEntryBase getTombstoneVal() {
    long cPtr = llvmJNI.StringMapImpl_getTombstoneVal();
    return (cPtr == 0) ? null : new StringMapEntryBase(cPtr, false);
  }

  public long getNumBuckets() {
    return llvmJNI.StringMapImpl_getNumBuckets(swigCPtr, this);
  }

  public long getNumItems() {
    return llvmJNI.StringMapImpl_getNumItems(swigCPtr, this);
  }

  public boolean empty() {
    return llvmJNI.StringMapImpl_empty(swigCPtr, this);
  }

  public long size() {
    return llvmJNI.StringMapImpl_size(swigCPtr, this);
  }

}
