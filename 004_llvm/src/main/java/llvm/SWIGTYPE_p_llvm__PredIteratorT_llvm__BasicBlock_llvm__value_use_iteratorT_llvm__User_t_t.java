/*
 * Holds an opaque native address for an iterator type without reading it or freeing it.
 */
package llvm;

public class SWIGTYPE_p_llvm__PredIteratorT_llvm__BasicBlock_llvm__value_use_iteratorT_llvm__User_t_t {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__PredIteratorT_llvm__BasicBlock_llvm__value_use_iteratorT_llvm__User_t_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__PredIteratorT_llvm__BasicBlock_llvm__value_use_iteratorT_llvm__User_t_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__PredIteratorT_llvm__BasicBlock_llvm__value_use_iteratorT_llvm__User_t_t obj) {
    // A null object maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
