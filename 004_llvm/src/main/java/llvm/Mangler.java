/*
 * Wraps a native name mangler built for a Module, with optional prefixes for default, private and
 * linker-private names. Setters adjust quoting, leading digits and per-character acceptance on the
 * same native object that later produces names through getMangledName, makeNameProper and
 * getNameWithPrefix. Prefix kinds cross into native code as plain ints taken from the nested
 * ManglerPrefixTy constants.
 */
package llvm;

public class Mangler {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Mangler(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Mangler obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize()
    {
    delete();
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        llvmJNI.delete_Mangler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The shorter overloads below each omit trailing prefix strings and reach a separate native
   * entry point.
   */
  public Mangler(Module M, String Prefix, String PrivatePrefix, String LinkerPrivatePrefix)
  {
    this(llvmJNI.new_Mangler__SWIG_0(Module.getCPtr(M), M, Prefix, PrivatePrefix, LinkerPrivatePrefix), true);
  }

  public Mangler(Module M, String Prefix, String PrivatePrefix)
  {
    this(llvmJNI.new_Mangler__SWIG_1(Module.getCPtr(M), M, Prefix, PrivatePrefix), true);
  }

  public Mangler(Module M, String Prefix)
  {
    this(llvmJNI.new_Mangler__SWIG_2(Module.getCPtr(M), M, Prefix), true);
  }

  public Mangler(Module M)
  {
    this(llvmJNI.new_Mangler__SWIG_3(Module.getCPtr(M), M), true);
  }

  public void setUseQuotes(boolean Val) {
    llvmJNI.Mangler_setUseQuotes(swigCPtr, this, Val);
  }

  public void setSymbolsCanStartWithDigit(boolean Val) {
    llvmJNI.Mangler_setSymbolsCanStartWithDigit(swigCPtr, this, Val);
  }

  /**
   * A short holds character codes 0 to 255 without going negative, which a Java byte would do
   * above 127.
   */
  public void markCharAcceptable(short X) {
    llvmJNI.Mangler_markCharAcceptable(swigCPtr, this, X);
  }

  public void markCharUnacceptable(short X) {
    llvmJNI.Mangler_markCharUnacceptable(swigCPtr, this, X);
  }

  public boolean isCharAcceptable(short X) {
    return llvmJNI.Mangler_isCharAcceptable(swigCPtr, this, X);
  }

  public String getMangledName(GlobalValue GV, String Suffix, boolean ForcePrivate) {
    return llvmJNI.Mangler_getMangledName__SWIG_0(swigCPtr, this, GlobalValue.getCPtr(GV), GV, Suffix, ForcePrivate);
  }

  public String getMangledName(GlobalValue GV, String Suffix) {
    return llvmJNI.Mangler_getMangledName__SWIG_1(swigCPtr, this, GlobalValue.getCPtr(GV), GV, Suffix);
  }

  public String getMangledName(GlobalValue GV) {
    return llvmJNI.Mangler_getMangledName__SWIG_2(swigCPtr, this, GlobalValue.getCPtr(GV), GV);
  }

  /**
   * Sends the constant's int code, so a null PrefixTy throws NullPointerException before any
   * native call.
   */
  public String makeNameProper(String Name, Mangler.ManglerPrefixTy PrefixTy) {
    return llvmJNI.Mangler_makeNameProper__SWIG_0(swigCPtr, this, Name, PrefixTy.swigValue());
  }

  public String makeNameProper(String Name) {
    return llvmJNI.Mangler_makeNameProper__SWIG_1(swigCPtr, this, Name);
  }

  /**
   * Writes the result into OutName rather than returning it; only OutName's address is passed.
   */
  public void getNameWithPrefix(SWIGTYPE_p_llvm__SmallVectorImplT_char_t OutName, GlobalValue GV, boolean isImplicitlyPrivate) {
    llvmJNI.Mangler_getNameWithPrefix(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_char_t.getCPtr(OutName), GlobalValue.getCPtr(GV), GV, isImplicitlyPrivate);
  }

  /**
   * Enum-like class whose fixed instances carry an int code and a name. Codes are assigned in
   * declaration order, so Default is 0, Private 1 and LinkerPrivate 2.
   */
  public final static class ManglerPrefixTy {
    public final static Mangler.ManglerPrefixTy Default = new Mangler.ManglerPrefixTy("Default");
    public final static Mangler.ManglerPrefixTy Private = new Mangler.ManglerPrefixTy("Private");
    public final static Mangler.ManglerPrefixTy LinkerPrivate = new Mangler.ManglerPrefixTy("LinkerPrivate");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries direct indexing first, which works when codes match array positions; for example, 1
     * finds Private at slot 1. Otherwise it scans every constant and throws for an unknown code
     * such as 7.
     */
    public static Mangler.ManglerPrefixTy swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Mangler.ManglerPrefixTy.class + " with value " + swigValue);
    }

    private ManglerPrefixTy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private ManglerPrefixTy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private ManglerPrefixTy(String swigName, Mangler.ManglerPrefixTy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static Mangler.ManglerPrefixTy[] swigValues = { Default, Private, LinkerPrivate };
    /**
     * Static fields initialize in textual order, so this initializer runs only after the three
     * constants above were built, and setting it to 0 leaves their codes unchanged.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
