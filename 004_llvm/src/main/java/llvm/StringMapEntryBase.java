/*
 * Wraps a native string-map entry through a pointer and an ownership flag; the public constructor
 * allocates an owned entry, delete() frees it at most once, and getKeyLength reads the stored key
 * length back from native code.
 */
package llvm;

public class StringMapEntryBase {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StringMapEntryBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringMapEntryBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
  delete();
}

public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_StringMapEntryBase(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringMapEntryBase(long InKeyLength) {
    this(llvmJNI.new_StringMapEntryBase(InKeyLength), true);
  }

  public long getKeyLength() {
    return llvmJNI.StringMapEntryBase_getKeyLength(swigCPtr, this);
  }

}
