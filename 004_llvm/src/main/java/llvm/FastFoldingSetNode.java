/*
 * Holds a native node address and forwards Profile to that node with the given FoldingSetNodeID's
 * address. delete frees the node only if this wrapper owns it, then zeroes the address.
 */
package llvm;

public class FastFoldingSetNode {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected FastFoldingSetNode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FastFoldingSetNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_FastFoldingSetNode(swigCPtr);
      }
    swigCPtr = 0;
  }

  public void Profile(FoldingSetNodeID ID) {
    llvmJNI.FastFoldingSetNode_Profile(swigCPtr, this, FoldingSetNodeID.getCPtr(ID), ID);
  }

}
