/*
 * Opaque native-pointer wrapper: the flag constructor stores just the pointer. getCPtr returns it,
 * or zero for null or an empty wrapper.
 */
package llvm;

public class SWIGTYPE_p_llvm__Module__NamedMDListType__iterator {
  private long swigCPtr;

  protected SWIGTYPE_p_llvm__Module__NamedMDListType__iterator(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_llvm__Module__NamedMDListType__iterator() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_llvm__Module__NamedMDListType__iterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
