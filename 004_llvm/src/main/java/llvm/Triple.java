/*
 * Wraps a native target-triple object through the llvmJNI bridge. Each instance keeps the native
 * address in swigCPtr and passes it, with itself, to every instance call, while the static helpers
 * pass only enum codes or string references. Arch, vendor and OS kinds cross the bridge as plain
 * ints: swigValue() converts them on the way in and the nested classes' swigToEnum converts them
 * on the way out. Native memory is released only through delete(), and only when swigCMemOwn is
 * true; after delete the address is 0, so the object must not be used again.
 */
package llvm;

/**
 * Triple - Helper class for working with target triples.
 */
public class Triple {
  /**
   * Native address of the wrapped triple; 0 means it was never bound or has already been deleted.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native object; all three public constructors set it, and
   * the protected one takes it from the caller.
   */
  protected boolean swigCMemOwn;
  protected Triple(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  /**
   * Lets other wrappers hand a Triple to native calls; a null Triple becomes address 0.
   */
  protected static long getCPtr(Triple obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  protected void dont_finalize() {
 
    delete();
  }
  /**
   * Synchronized so two threads can't both see a nonzero address and free it twice. Ownership is
   * cleared before the native delete, and the address is zeroed whether or not it was owned, so a
   * second call does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_Triple(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public Triple() {
    this(llvmJNI.new_Triple__SWIG_0(), true);
  }
  /**
   * Parses the whole triple string held by Str; the new wrapper owns the native result.
   */
  public Triple(StringRef Str) {
    this(llvmJNI.new_Triple__SWIG_1(StringRef.getCPtr(Str), Str), true);
  }
  /**
   * Builds the triple from separate arch, vendor and OS parts; like the other public constructors,
   * it owns the native object.
   */
  public Triple(StringRef ArchStr, StringRef VendorStr, StringRef OSStr) {
    this(llvmJNI.new_Triple__SWIG_2(StringRef.getCPtr(ArchStr), ArchStr, StringRef.getCPtr(VendorStr), VendorStr, StringRef.getCPtr(OSStr), OSStr), true);
  }
  /**
   * The native side returns an int code, which swigToEnum maps back; a code that matches no
   * constant throws IllegalArgumentException.
   */
  public ArchType getArch() {
    return ArchType.swigToEnum(llvmJNI.Triple_getArch(swigCPtr, this));
  }
  public VendorType getVendor() {
    return VendorType.swigToEnum(llvmJNI.Triple_getVendor(swigCPtr, this));
  }
  public OSType getOS() {
    return OSType.swigToEnum(llvmJNI.Triple_getOS(swigCPtr, this));
  }
  public boolean hasEnvironment() {
    return llvmJNI.Triple_hasEnvironment(swigCPtr, this);
  }
  public String str() {
    return llvmJNI.Triple_str(swigCPtr, this);
  }
  public String getTriple() {
    return llvmJNI.Triple_getTriple(swigCPtr, this);
  }
  /**
   * Each name getter wraps the returned native StringRef with ownership true, so calling delete on
   * the result frees that native copy.
   */
  public StringRef getArchName() {
    return new StringRef(llvmJNI.Triple_getArchName(swigCPtr, this), true);
  }
  public StringRef getVendorName() {
    return new StringRef(llvmJNI.Triple_getVendorName(swigCPtr, this), true);
  }
  public StringRef getOSName() {
    return new StringRef(llvmJNI.Triple_getOSName(swigCPtr, this), true);
  }
  public StringRef getEnvironmentName() {
    return new StringRef(llvmJNI.Triple_getEnvironmentName(swigCPtr, this), true);
  }
  public StringRef getOSAndEnvironmentName() {
    return new StringRef(llvmJNI.Triple_getOSAndEnvironmentName(swigCPtr, this), true);
  }
  /**
   * Results are written through the three native unsigned-int pointers passed in rather than
   * returned.
   */
  public void getDarwinNumber(SWIGTYPE_p_unsigned_int Maj, SWIGTYPE_p_unsigned_int Min, SWIGTYPE_p_unsigned_int Micro) {
    llvmJNI.Triple_getDarwinNumber(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(Maj), SWIGTYPE_p_unsigned_int.getCPtr(Min), SWIGTYPE_p_unsigned_int.getCPtr(Micro));
  }
  public long getDarwinMajorNumber() {
    return llvmJNI.Triple_getDarwinMajorNumber(swigCPtr, this);
  }
  /**
   * Sends the constant's int code; a null Kind throws NullPointerException in Java before any
   * native call is made.
   */
  public void setArch(ArchType Kind) {
    llvmJNI.Triple_setArch(swigCPtr, this, Kind.swigValue());
  }
  public void setVendor(VendorType Kind) {
    llvmJNI.Triple_setVendor(swigCPtr, this, Kind.swigValue());
  }
  public void setOS(OSType Kind) {
    llvmJNI.Triple_setOS(swigCPtr, this, Kind.swigValue());
  }
  /**
   * Replaces the whole triple from a Twine, while the setters below replace a single named
   * component.
   */
  public void setTriple(Twine Str) {
    llvmJNI.Triple_setTriple(swigCPtr, this, Twine.getCPtr(Str), Str);
  }
  public void setArchName(StringRef Str) {
    llvmJNI.Triple_setArchName(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }
  public void setVendorName(StringRef Str) {
    llvmJNI.Triple_setVendorName(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }
  public void setOSName(StringRef Str) {
    llvmJNI.Triple_setOSName(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }
  public void setEnvironmentName(StringRef Str) {
    llvmJNI.Triple_setEnvironmentName(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }
  public void setOSAndEnvironmentName(StringRef Str) {
    llvmJNI.Triple_setOSAndEnvironmentName(swigCPtr, this, StringRef.getCPtr(Str), Str);
  }
  public String getArchNameForAssembler() {
    return llvmJNI.Triple_getArchNameForAssembler(swigCPtr, this);
  }
  /**
   * Static lookups need no Triple instance; only the kind's int code crosses the bridge.
   */
  public static String getArchTypeName(ArchType Kind) {
    return llvmJNI.Triple_getArchTypeName(Kind.swigValue());
  }
  public static String getArchTypePrefix(ArchType Kind) {
    return llvmJNI.Triple_getArchTypePrefix(Kind.swigValue());
  }
  public static String getVendorTypeName(VendorType Kind) {
    return llvmJNI.Triple_getVendorTypeName(Kind.swigValue());
  }
  public static String getOSTypeName(OSType Kind) {
    return llvmJNI.Triple_getOSTypeName(Kind.swigValue());
  }
  /**
   * The int returned by native code goes through swigToEnum, so an unexpected code throws rather
   * than returning null.
   */
  public static ArchType getArchTypeForLLVMName(StringRef Name) {
    return ArchType.swigToEnum(llvmJNI.Triple_getArchTypeForLLVMName(StringRef.getCPtr(Name), Name));
  }
  public static ArchType getArchTypeForDarwinArchName(StringRef Str) {
    return ArchType.swigToEnum(llvmJNI.Triple_getArchTypeForDarwinArchName(StringRef.getCPtr(Str), Str));
  }
  /**
   * Each constant takes the next int from swigNext in declaration order, so UnknownArch is 0, x86
   * is 15, x86_64 is 16 and InvalidArch is 18. These ints are what native code receives, so
   * reordering or inserting constants changes the meaning of every later one.
   */
  public final static class ArchType {
    public final static ArchType UnknownArch = new ArchType("UnknownArch");
    public final static ArchType alpha = new ArchType("alpha");
    public final static ArchType arm = new ArchType("arm");
    public final static ArchType bfin = new ArchType("bfin");
    public final static ArchType cellspu = new ArchType("cellspu");
    public final static ArchType mips = new ArchType("mips");
    public final static ArchType mipsel = new ArchType("mipsel");
    public final static ArchType msp430 = new ArchType("msp430");
    public final static ArchType pic16 = new ArchType("pic16");
    public final static ArchType ppc = new ArchType("ppc");
    public final static ArchType ppc64 = new ArchType("ppc64");
    public final static ArchType sparc = new ArchType("sparc");
    public final static ArchType systemz = new ArchType("systemz");
    public final static ArchType tce = new ArchType("tce");
    public final static ArchType thumb = new ArchType("thumb");
    public final static ArchType x86 = new ArchType("x86");
    public final static ArchType x86_64 = new ArchType("x86_64");
    public final static ArchType xcore = new ArchType("xcore");
    public final static ArchType InvalidArch = new ArchType("InvalidArch");
    public final int swigValue() {
      return swigValue;
    }
    public String toString() {
      return swigName;
    }
    /**
     * The fast path indexes swigValues directly when the code is in range and the entry there
     * carries that code; for example, 16 returns x86_64 at once. Otherwise a linear scan covers
     * constants whose codes don't match their slot, and a code that matches none throws.
     */
    public static ArchType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + ArchType.class + " with value " + swigValue);
    }
    private ArchType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }
    /**
     * Explicit-value form: constants declared after it continue numbering from swigValue+1.
     */
    private ArchType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    /**
     * Alias form: reuses another constant's code, so two names share one int and swigToEnum can
     * return only one of them.
     */
    private ArchType(String swigName, ArchType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    /**
     * Must list the constants in declaration order so the fast path in swigToEnum finds each code
     * at its own index.
     */
    private static ArchType[] swigValues = { UnknownArch, alpha, arm, bfin, cellspu, mips, mipsel, msp430, pic16, ppc, ppc64, sparc, systemz, tce, thumb, x86, x86_64, xcore, InvalidArch };
    /**
     * The constants above are built before this initializer runs, so they count up from the
     * field's default of 0; this line then sets it back to 0.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  };

  /**
   * Same numbering scheme as ArchType: UnknownVendor is 0, Apple 1 and PC 2.
   */
  public final static class VendorType {
    public final static VendorType UnknownVendor = new VendorType("UnknownVendor");
    public final static VendorType Apple = new VendorType("Apple");
    public final static VendorType PC = new VendorType("PC");
    public final int swigValue() {
      return swigValue;
    }
    public String toString() {
      return swigName;
    }
    public static VendorType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + VendorType.class + " with value " + swigValue);
    }
    private VendorType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }
    private VendorType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    private VendorType(String swigName, VendorType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    private static VendorType[] swigValues = { UnknownVendor, Apple, PC };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  };

  /**
   * Same scheme again, numbered from 0 for UnknownOS through 15 for Haiku; for example, Darwin is
   * 3 and Linux is 6.
   */
  public final static class OSType {
    public final static OSType UnknownOS = new OSType("UnknownOS");
    public final static OSType AuroraUX = new OSType("AuroraUX");
    public final static OSType Cygwin = new OSType("Cygwin");
    public final static OSType Darwin = new OSType("Darwin");
    public final static OSType DragonFly = new OSType("DragonFly");
    public final static OSType FreeBSD = new OSType("FreeBSD");
    public final static OSType Linux = new OSType("Linux");
    public final static OSType Lv2 = new OSType("Lv2");
    public final static OSType MinGW32 = new OSType("MinGW32");
    public final static OSType MinGW64 = new OSType("MinGW64");
    public final static OSType NetBSD = new OSType("NetBSD");
    public final static OSType OpenBSD = new OSType("OpenBSD");
    public final static OSType Psp = new OSType("Psp");
    public final static OSType Solaris = new OSType("Solaris");
    public final static OSType Win32 = new OSType("Win32");
    public final static OSType Haiku = new OSType("Haiku");
    public final int swigValue() {
      return swigValue;
    }
    public String toString() {
      return swigName;
    }
    public static OSType swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + OSType.class + " with value " + swigValue);
    }
    private OSType(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }
    private OSType(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    private OSType(String swigName, OSType swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
    /**
     * The order matches the declarations, so each code indexes its own constant on the swigToEnum
     * fast path.
     */
    private static OSType[] swigValues = { UnknownOS, AuroraUX, Cygwin, Darwin, DragonFly, FreeBSD, Linux, Lv2, MinGW32, MinGW64, NetBSD, OpenBSD, Psp, Solaris, Win32, Haiku };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  };

}
