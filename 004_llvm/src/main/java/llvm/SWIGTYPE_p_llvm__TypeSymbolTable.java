/*
 * Keeps one opaque native pointer. getCPtr returns it, or zero when the wrapper is null.
 */
package llvm;

public class SWIGTYPE_p_llvm__TypeSymbolTable {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__TypeSymbolTable(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__TypeSymbolTable() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__TypeSymbolTable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
