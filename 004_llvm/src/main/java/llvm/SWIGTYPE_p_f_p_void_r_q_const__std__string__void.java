/*
 * Opaque holder of one native pointer. getCPtr returns the stored pointer, or zero for null or an
 * empty wrapper.
 */
package llvm;

public class SWIGTYPE_p_f_p_void_r_q_const__std__string__void {
  private long swigCPtr;

  protected SWIGTYPE_p_f_p_void_r_q_const__std__string__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_void_r_q_const__std__string__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_void_r_q_const__std__string__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
