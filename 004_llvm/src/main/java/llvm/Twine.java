package llvm;

import java.math.BigInteger;

/**
 * Twine - A lightweight data structure for efficiently representing the
 * concatenation of temporary values as strings.
 */
public class Twine {
  /**
   * Address of the native Twine; zero after delete().
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;
  protected Twine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  protected static long getCPtr(Twine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  protected void dont_finalize() {
 
    delete();
  }
  /**
   * Synchronized and idempotent: only the first call on an owning proxy frees native memory.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the free so the native destructor never runs twice.
        swigCMemOwn = false;
        llvmJNI.delete_Twine(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  /**
   * Construct from an empty string.
   */
  public Twine() {
    this(llvmJNI.new_Twine__SWIG_0(), true);
  }
  public Twine(String Str) {
    this(llvmJNI.new_Twine__SWIG_1(Str), true);
  }
  /**
   * Construct from a StringRef.
   */
  public Twine(StringRef Str) {
    this(llvmJNI.new_Twine__SWIG_3(StringRef.getCPtr(Str), Str), true);
  }
  /**
   * Construct from a long value.
   */
  public Twine(long Val) {
    this(llvmJNI.new_Twine__SWIG_4(Val), true);
  }
  /**
   * Construct from an int value.
   */
  public Twine(int Val) {
    this(llvmJNI.new_Twine__SWIG_5(Val), true);
  }
  /**
   * Construct from a BigInteger value.
   */
  public Twine(BigInteger Val) {
    // Takes BigInteger so unsigned 64-bit values past Long.MAX_VALUE can be passed.
    this(llvmJNI.new_Twine__SWIG_8(Val), true);
  }
  /**
   * Construct as the concatenation of a C string and a StringRef.
   */
  public Twine(String LHS, StringRef RHS) {
    this(llvmJNI.new_Twine__SWIG_10(LHS, StringRef.getCPtr(RHS), RHS), true);
  }
  /**
   * Construct as the concatenation of a StringRef and a C string.
   */
  public Twine(StringRef LHS, String RHS) {
    this(llvmJNI.new_Twine__SWIG_11(StringRef.getCPtr(LHS), LHS, RHS), true);
  }
  /**
   * Create a null twine.
   */
  public static Twine createNull() {
    // A null twine is distinct from the empty one built by the no-argument constructor.
    return new Twine(llvmJNI.Twine_createNull(), true);
  }
  /**
   * Construct a twine to print \arg Val as an unsigned hexadecimal integer.
   */
  public static Twine utohexstr(BigInteger Val) {
    // BigInteger keeps the full unsigned 64-bit range, e.g. 2^64-1 prints as ffffffffffffffff.
    return new Twine(llvmJNI.Twine_utohexstr(Val), true);
  }
  /**
   * Check if this twine is trivially empty.
   */
  public boolean isTriviallyEmpty() {
    return llvmJNI.Twine_isTriviallyEmpty(swigCPtr, this);
  }
  public Twine concat(Twine Suffix) {
    // The result is a new owned proxy, separate from this Twine and Suffix; each must be deleted
    // on its own.
    return new Twine(llvmJNI.Twine_concat(swigCPtr, this, Twine.getCPtr(Suffix), Suffix), true);
  }
  /**
   * Return the twine contents as a std::string.
   */
  public String str() {
    return llvmJNI.Twine_str(swigCPtr, this);
  }
  /**
   * Append the concatenated string into the given SmallString or SmallVector.
   */
  public void toVector(SWIGTYPE_p_llvm__SmallVectorImplT_char_t Out) {
    // Output is appended, so existing contents of Out are kept.
    llvmJNI.Twine_toVector(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_char_t.getCPtr(Out));
  }
  /**
   * Write the concatenated string to the given stream.
   */
  public void print(raw_ostream OS) {
    llvmJNI.Twine_print(swigCPtr, this, raw_ostream.getCPtr(OS), OS);
  }
  /**
   * Dump the concatenated string to stderr.
   */
  public void dump() {
    llvmJNI.Twine_dump(swigCPtr, this);
  }
  /**
   * Debugging support - print "conservative" stringified-ish form of this
   * twine to the provided stream. You should only use this for debugging (for
   * example, in the debugger).
   */
  public void printRepr(raw_ostream OS) {
    llvmJNI.Twine_printRepr(swigCPtr, this, raw_ostream.getCPtr(OS), OS);
  }
  /**
   * Debugging support - dump "conservative" stringified-ish form of this twine
   * to the stderr.
   */
  public void dumpRepr() {
    llvmJNI.Twine_dumpRepr(swigCPtr, this);
  }
}
