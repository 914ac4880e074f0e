/*
 * Holds an opaque native address for a map type that Java cannot inspect. This class only carries
 * the pointer and has no way to free it.
 */
package llvm;

public class SWIGTYPE_p_llvm__DenseMapT_llvm__DebugLocTuple_unsigned_int_llvm__DenseMapInfoT_llvm__DebugLocTuple_t_llvm__DenseMapInfoT_unsigned_int_t_t {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__DenseMapT_llvm__DebugLocTuple_unsigned_int_llvm__DenseMapInfoT_llvm__DebugLocTuple_t_llvm__DenseMapInfoT_unsigned_int_t_t(long cPtr, boolean futureUse) {
    // futureUse is ignored, and the address is stored exactly as given.
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__DenseMapT_llvm__DebugLocTuple_unsigned_int_llvm__DenseMapInfoT_llvm__DebugLocTuple_t_llvm__DenseMapInfoT_unsigned_int_t_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__DenseMapT_llvm__DebugLocTuple_unsigned_int_llvm__DenseMapInfoT_llvm__DebugLocTuple_t_llvm__DenseMapInfoT_unsigned_int_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
