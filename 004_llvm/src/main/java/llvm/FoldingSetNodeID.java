/*
 * The public constructor creates a native ID object and owns it. Each method forwards swigCPtr to
 * a native call on that same object, so the Add calls, clear, getRawData and ComputeHash all share
 * its state, in the order they are made. After delete has zeroed the address, later calls pass
 * zero.
 */
package llvm;

import java.math.BigInteger;

public class FoldingSetNodeID {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected FoldingSetNodeID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FoldingSetNodeID obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FoldingSetNodeID(swigCPtr);
      }
    swigCPtr = 0;
  }

  public FoldingSetNodeID() {
    this(llvmJNI.new_FoldingSetNodeID(), true);
  }

  /**
   * i goes to native code unchanged, and the Java side does no bounds check on it.
   */
  public long getRawData(long i) {
    return llvmJNI.FoldingSetNodeID_getRawData(swigCPtr, this, i);
  }

  public void AddPointer(SWIGTYPE_p_void Ptr) {
    // Only the raw address of Ptr is passed, not the wrapper, and a null Ptr becomes zero.
    llvmJNI.FoldingSetNodeID_AddPointer(swigCPtr, this, SWIGTYPE_p_void.getCPtr(Ptr));
  }

  public void AddInteger(int I) {
    llvmJNI.FoldingSetNodeID_AddInteger__SWIG_0(swigCPtr, this, I);
  }

  public void AddInteger(long I) {
    llvmJNI.FoldingSetNodeID_AddInteger__SWIG_1(swigCPtr, this, I);
  }

  /**
   * This overload hands the BigInteger object itself to the native call instead of a primitive
   * value.
   */
  public void AddInteger(BigInteger I) {
    llvmJNI.FoldingSetNodeID_AddInteger__SWIG_5(swigCPtr, this, I);
  }

  public void AddBoolean(boolean B) {
    llvmJNI.FoldingSetNodeID_AddBoolean(swigCPtr, this, B);
  }

  public void AddString(StringRef String) {
    llvmJNI.FoldingSetNodeID_AddString(swigCPtr, this, StringRef.getCPtr(String), String);
  }

  public void clear() {
    llvmJNI.FoldingSetNodeID_clear(swigCPtr, this);
  }

  public long ComputeHash() {
    return llvmJNI.FoldingSetNodeID_ComputeHash(swigCPtr, this);
  }

}
