/*
 * Wraps a native node with Prev and Next links that Java can read and write as RecyclerStruct
 * wrappers. Only the no-argument constructor creates a native node that this wrapper owns. getPrev
 * and getNext return views that do not own their node.
 */
package llvm;

public class RecyclerStruct {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected RecyclerStruct(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RecyclerStruct obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_RecyclerStruct(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPrev(RecyclerStruct value) {
    // Passing null stores a zero address, since getCPtr maps null to 0.
    llvmJNI.RecyclerStruct_Prev_set(swigCPtr, this, RecyclerStruct.getCPtr(value), value);
  }

  public RecyclerStruct getPrev() {
    long cPtr = llvmJNI.RecyclerStruct_Prev_get(swigCPtr, this);
    // Each call builds a new wrapper, so two calls for the same link give distinct Java objects. A
    // zero link gives null.
    return (cPtr == 0) ? null : new RecyclerStruct(cPtr, false);
  }

  public void setNext(RecyclerStruct value) {
    llvmJNI.RecyclerStruct_Next_set(swigCPtr, this, RecyclerStruct.getCPtr(value), value);
  }

  public RecyclerStruct getNext() {
    long cPtr = llvmJNI.RecyclerStruct_Next_get(swigCPtr, this);
    return (cPtr == 0) ? null : new RecyclerStruct(cPtr, false);
  }

  public RecyclerStruct() {
    this(llvmJNI.new_RecyclerStruct(), true);
  }

}
