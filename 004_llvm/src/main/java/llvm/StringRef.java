/*
 * Wraps a native string view so Java code can search, compare, slice and split text held on the
 * native side. Each call passes the stored pointer plus this to a native function, and StringRef
 * arguments travel as their own pointers. Methods returning a StringRef or a pair wrap new native
 * objects marked as owned, so each of those must be released with delete(). The vector forms of
 * split write their pieces into a caller-supplied native vector instead of returning them.
 */
package llvm;

public class StringRef {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StringRef(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a null argument reaches native code as pointer 0 rather than failing in
   * Java; for example, equals(null) passes 0 for RHS.
   */
  protected static long getCPtr(StringRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
  delete();
}

/**
 * Frees the native object at most once: with ownership set, the first call clears the flag,
 * deletes, and zeroes the pointer, so a second call finds 0 and returns; a non-owning wrapper only
 * drops its pointer.
 */
public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_StringRef(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * All three constructors mark the new native view as owned by this wrapper.
   */
  public StringRef() {
    this(llvmJNI.new_StringRef__SWIG_0(), true);
  }

  public StringRef(String Str) {
    this(llvmJNI.new_StringRef__SWIG_1(Str), true);
  }

  /**
   * Length travels to native code alongside data; nothing here checks it against data.length().
   */
  public StringRef(String data, long Length) {
    this(llvmJNI.new_StringRef__SWIG_2(data, Length), true);
  }

  public String begin() {
    return llvmJNI.StringRef_begin(swigCPtr, this);
  }

  public String end() {
    return llvmJNI.StringRef_end(swigCPtr, this);
  }

  public String data() {
    return llvmJNI.StringRef_data(swigCPtr, this);
  }

  public boolean empty() {
    return llvmJNI.StringRef_empty(swigCPtr, this);
  }

  public long size() {
    return llvmJNI.StringRef_size(swigCPtr, this);
  }

  public char front() {
    return llvmJNI.StringRef_front(swigCPtr, this);
  }

  public char back() {
    return llvmJNI.StringRef_back(swigCPtr, this);
  }

  /**
   * Overloads rather than overrides Object.equals, so equals(Object) and hash-based collections
   * still compare wrapper identity, not text.
   */
  public boolean equals(StringRef RHS) {
    return llvmJNI.StringRef_equals(swigCPtr, this, getCPtr(RHS), RHS);
  }

  public boolean equals_lower(StringRef RHS) {
    return llvmJNI.StringRef_equals_lower(swigCPtr, this, getCPtr(RHS), RHS);
  }

  public int compare(StringRef RHS) {
    return llvmJNI.StringRef_compare(swigCPtr, this, getCPtr(RHS), RHS);
  }

  public int compare_lower(StringRef RHS) {
    return llvmJNI.StringRef_compare_lower(swigCPtr, this, getCPtr(RHS), RHS);
  }

  public String str() {
    return llvmJNI.StringRef_str(swigCPtr, this);
  }

  public boolean startswith(StringRef Prefix) {
    return llvmJNI.StringRef_startswith(swigCPtr, this, getCPtr(Prefix), Prefix);
  }

  public boolean endswith(StringRef Suffix) {
    return llvmJNI.StringRef_endswith(swigCPtr, this, getCPtr(Suffix), Suffix);
  }

  /**
   * Every find-style overload forwards a character or StringRef and an optional start index; the
   * results are positions that callers can compare with npos.
   */
  public long find(char C, long From) {
    return llvmJNI.StringRef_find__SWIG_0(swigCPtr, this, C, From);
  }

  public long find(char C ) {
    return llvmJNI.StringRef_find__SWIG_1(swigCPtr, this, C);
  }

  public long find(StringRef Str, long From) {
    return llvmJNI.StringRef_find__SWIG_2(swigCPtr, this, getCPtr(Str), Str, From);
  }

  public long find(StringRef Str) {
    return llvmJNI.StringRef_find__SWIG_3(swigCPtr, this, getCPtr(Str), Str);
  }

  public long rfind(char C, long From) {
    return llvmJNI.StringRef_rfind__SWIG_0(swigCPtr, this, C, From);
  }

  public long rfind(char C) {
    return llvmJNI.StringRef_rfind__SWIG_1(swigCPtr, this, C);
  }

  public long rfind(StringRef Str) {
    return llvmJNI.StringRef_rfind__SWIG_2(swigCPtr, this, getCPtr(Str), Str);
  }

  public long find_first_of(char C, long From) {
    return llvmJNI.StringRef_find_first_of__SWIG_0(swigCPtr, this, C, From);
  }

  public long find_first_of(char C) {
    return llvmJNI.StringRef_find_first_of__SWIG_1(swigCPtr, this, C);
  }

  public long find_first_of(StringRef Chars, long From) {
    return llvmJNI.StringRef_find_first_of__SWIG_2(swigCPtr, this, getCPtr(Chars), Chars, From);
  }

  public long find_first_of(StringRef Chars) {
    return llvmJNI.StringRef_find_first_of__SWIG_3(swigCPtr, this, getCPtr(Chars), Chars);
  }

  public long find_first_not_of(char C, long From) {
    return llvmJNI.StringRef_find_first_not_of__SWIG_0(swigCPtr, this, C, From);
  }

  public long find_first_not_of(char C) {
    return llvmJNI.StringRef_find_first_not_of__SWIG_1(swigCPtr, this, C);
  }

  public long find_first_not_of(StringRef Chars, long From) {
    return llvmJNI.StringRef_find_first_not_of__SWIG_2(swigCPtr, this, getCPtr(Chars), Chars, From);
  }

  public long find_first_not_of(StringRef Chars) {
    return llvmJNI.StringRef_find_first_not_of__SWIG_3(swigCPtr, this, getCPtr(Chars), Chars);
  }

  public long count(char C) {
    return llvmJNI.StringRef_count__SWIG_0(swigCPtr, this, C);
  }

  public long count(StringRef Str) {
    return llvmJNI.StringRef_count__SWIG_1(swigCPtr, this, getCPtr(Str), Str);
  }

  /**
   * Each getAsInteger overload writes through the native storage behind Result, reached via
   * getCPtr, so Result must wrap live memory of the matching integer type.
   */
  public boolean getAsInteger(long Radix, SWIGTYPE_p_long_long Result) {
    return llvmJNI.StringRef_getAsInteger__SWIG_0(swigCPtr, this, Radix, SWIGTYPE_p_long_long.getCPtr(Result));
  }

  public boolean getAsInteger(long Radix, SWIGTYPE_p_unsigned_long_long Result) {
    return llvmJNI.StringRef_getAsInteger__SWIG_1(swigCPtr, this, Radix, SWIGTYPE_p_unsigned_long_long.getCPtr(Result));
  }

  public boolean getAsInteger(long Radix, SWIGTYPE_p_int Result) {
    return llvmJNI.StringRef_getAsInteger__SWIG_2(swigCPtr, this, Radix, SWIGTYPE_p_int.getCPtr(Result));
  }

  public boolean getAsInteger(long Radix, SWIGTYPE_p_unsigned_int Result) {
    return llvmJNI.StringRef_getAsInteger__SWIG_3(swigCPtr, this, Radix, SWIGTYPE_p_unsigned_int.getCPtr(Result));
  }

  /**
   * The returned view is wrapped as owned, so the caller releases it with delete(); the same holds
   * for the other substr overload and for slice.
   */
  public StringRef substr(long Start, long N) {
    return new StringRef(llvmJNI.StringRef_substr__SWIG_0(swigCPtr, this, Start, N), true);
  }

  public StringRef substr(long Start) {
    return new StringRef(llvmJNI.StringRef_substr__SWIG_1(swigCPtr, this, Start), true);
  }

  public StringRef slice(long Start, long End) {
    return new StringRef(llvmJNI.StringRef_slice(swigCPtr, this, Start, End), true);
  }

  /**
   * The returned pair wrapper owns its native pair, so it also needs delete().
   */
  public SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t split(char Separator) {
    return new SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t(llvmJNI.StringRef_split__SWIG_0(swigCPtr, this, Separator), true);
  }

  public SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t split(StringRef Separator) {
    return new SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t(llvmJNI.StringRef_split__SWIG_1(swigCPtr, this, getCPtr(Separator), Separator), true);
  }

  /**
   * Pieces are written into the native vector behind A instead of being returned; MaxSplit and
   * KeepEmpty pass straight through, and the shorter overloads omit them.
   */
  public void split(SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t A, StringRef Separator, int MaxSplit, boolean KeepEmpty) {
    llvmJNI.StringRef_split__SWIG_2(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t.getCPtr(A), getCPtr(Separator), Separator, MaxSplit, KeepEmpty);
  }

  public void split(SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t A, StringRef Separator, int MaxSplit) {
    llvmJNI.StringRef_split__SWIG_3(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t.getCPtr(A), getCPtr(Separator), Separator, MaxSplit);
  }

  public void split(SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t A, StringRef Separator) {
    llvmJNI.StringRef_split__SWIG_4(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__StringRef_t.getCPtr(A), getCPtr(Separator), Separator);
  }

  public SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t rsplit(char Separator) {
    return new SWIGTYPE_p_std__pairT_llvm__StringRef_llvm__StringRef_t(llvmJNI.StringRef_rsplit(swigCPtr, this, Separator), true);
  }

  /**
   * Read once from native code when the class initializes and shared by all instances as the value
   * to compare find results against.
   */
  public final static long npos = llvmJNI.StringRef_npos_get();
}
