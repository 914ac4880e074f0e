/*
 * Wraps a native tracker holding two fields, a vector of location tuples and a map keyed by tuples
 * with unsigned values. Each field has a setter that passes a raw pointer and a getter that
 * returns a non-owning wrapper, while the public constructor creates and owns the native tracker.
 */
package llvm;

public class DebugLocTracker {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DebugLocTracker(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DebugLocTracker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_DebugLocTracker(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDebugLocations(SWIGTYPE_p_std__vectorT_llvm__DebugLocTuple_t value) {
    // Only the pointer is passed, not the wrapper object, so a null value sends 0.
    llvmJNI.DebugLocTracker_DebugLocations_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_llvm__DebugLocTuple_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_llvm__DebugLocTuple_t getDebugLocations() {
    // A zero pointer yields null; otherwise the wrapper is created without ownership of the field.
    long cPtr = llvmJNI.DebugLocTracker_DebugLocations_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_llvm__DebugLocTuple_t(cPtr, false);
  }

  public void setDebugIdMap(SWIGTYPE_p_llvm__DenseMapT_llvm__DebugLocTuple_unsigned_int_llvm__DenseMapInfoT_llvm__DebugLocTuple_t_llvm__DenseMapInfoT_unsigned_int_t_t value) {
    llvmJNI.DebugLocTracker_DebugIdMap_set(swigCPtr, this, SWIGTYPE_p_llvm__DenseMapT_llvm__DebugLocTuple_unsigned_int_llvm__DenseMapInfoT_llvm__DebugLocTuple_t_llvm__DenseMapInfoT_unsigned_int_t_t.getCPtr(value));
  }

  public SWIGTYPE_p_llvm__DenseMapT_llvm__DebugLocTuple_unsigned_int_llvm__DenseMapInfoT_llvm__DebugLocTuple_t_llvm__DenseMapInfoT_unsigned_int_t_t getDebugIdMap() {
    // Follows getDebugLocations: null for a zero pointer, otherwise a non-owning wrapper of the
    // map field.
    long cPtr = llvmJNI.DebugLocTracker_DebugIdMap_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__DenseMapT_llvm__DebugLocTuple_unsigned_int_llvm__DenseMapInfoT_llvm__DebugLocTuple_t_llvm__DenseMapInfoT_unsigned_int_t_t(cPtr, false);
  }

  public DebugLocTracker() {
    this(llvmJNI.new_DebugLocTracker(), true);
  }

}
