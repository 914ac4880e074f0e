/*
 * Holds an opaque native address for an iterator type that Java cannot inspect. This class neither
 * reads the address nor frees it.
 */
package llvm;

public class SWIGTYPE_p_llvm__InstIteratorT_llvm__iplistT_llvm__BasicBlock_t_llvm__Function__BasicBlockListType__iterator_llvm__BasicBlock__InstListType__iterator_llvm__Instruction_t {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__InstIteratorT_llvm__iplistT_llvm__BasicBlock_t_llvm__Function__BasicBlockListType__iterator_llvm__BasicBlock__InstListType__iterator_llvm__Instruction_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__InstIteratorT_llvm__iplistT_llvm__BasicBlock_t_llvm__Function__BasicBlockListType__iterator_llvm__BasicBlock__InstListType__iterator_llvm__Instruction_t() {
    // The no-argument form leaves the address at 0, the same value getCPtr gives for a null
    // object.
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__InstIteratorT_llvm__iplistT_llvm__BasicBlock_t_llvm__Function__BasicBlockListType__iterator_llvm__BasicBlock__InstListType__iterator_llvm__Instruction_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
