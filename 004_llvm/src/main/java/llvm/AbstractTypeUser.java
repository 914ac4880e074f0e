package llvm;

/**
 * Root of the Type hierarchy. It holds the ownership flag that every Type level reads; the native
 * destructor is not public, so an owning wrapper cannot be freed from Java.
 */
public class AbstractTypeUser {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected AbstractTypeUser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AbstractTypeUser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A non-owning wrapper only clears its pointer; an owning one throws, because the native object
   * cannot be freed from here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the throw, so a repeat call clears the pointer instead of throwing again.
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

}
