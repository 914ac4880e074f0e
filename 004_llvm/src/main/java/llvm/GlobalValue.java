/*
 * Wraps a native global value in a Java object that holds its raw pointer and forwards each query
 * or update to llvmJNI. Visibility and linkage cross the boundary as ints, and the nested
 * VisibilityTypes and LinkageTypes classes turn those ints into fixed constants and back. Returned
 * objects such as the type, the parent module and cast results are wrapped without ownership, and
 * they come back null when the native side yields a zero pointer. delete() frees the native object
 * only when this wrapper owns it, and then passes on to the Constant wrapper's own delete().
 */
package llvm;

public class GlobalValue extends Constant {
  /**
   * The pointer as this class's native type sees it. The superclass gets the same object only
   * after llvmJNI.SWIGGlobalValueUpcast converts it, so each level keeps its own copy, and each
   * copy is zeroed by that level's delete().
   */
  private long swigCPtr;

  protected GlobalValue(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGGlobalValueUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GlobalValue obj) {
    // A null wrapper maps to a zero pointer, so callers such as copyAttributesFrom and classof can
    // send a missing argument without a Java-side NullPointerException.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only forwards to delete(), so it has the same once-only release.
   */
  protected void dont_finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads cannot both see the owned pointer and free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The ownership flag is inherited and shared with the superclass. It is dropped before the
        // native free, so a repeat call, or the super.delete() below, finds it already false.
        swigCMemOwn = false;
        llvmJNI.delete_GlobalValue(swigCPtr);
      }
      // Zeroing the pointer makes later calls skip this block. Borrowed wrappers, whose ownership
      // is false, are cleared the same way without any native free.
      swigCPtr = 0;
    }
    // Runs even when this level's pointer was already zero, so the Constant part of the wrapper is
    // released every time.
    super.delete();
  }

  public long getAlignment() {
    // Every native call takes both the raw pointer and the wrapper itself, so the Java object
    // stays referenced while the native side works on its pointer.
    return llvmJNI.GlobalValue_getAlignment(swigCPtr, this);
  }

  public void setAlignment(long Align) {
    llvmJNI.GlobalValue_setAlignment(swigCPtr, this, Align);
  }

  /**
   * Java mirror of a native enum. Each constant pairs a printable name with the int exchanged with
   * llvmJNI.
   */
  public static final class VisibilityTypes {
    /**
     * Only this constant takes its value from the native side. The two after it are numbered
     * upward from it by the one-argument constructor, so if the native getter returned 0 the
     * values would be 0, 1 and 2.
     */
    public static final VisibilityTypes DefaultVisibility = new VisibilityTypes("DefaultVisibility", llvmJNI.GlobalValue_DefaultVisibility_get());
    public static final VisibilityTypes HiddenVisibility = new VisibilityTypes("HiddenVisibility");
    public static final VisibilityTypes ProtectedVisibility = new VisibilityTypes("ProtectedVisibility");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries the int as an array index first, which hits whenever values run from zero in
     * declaration order. Otherwise it scans linearly, and an int that matches no constant throws
     * IllegalArgumentException. For example, 2 indexes ProtectedVisibility directly when
     * DefaultVisibility is 0.
     */
    public static VisibilityTypes swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + VisibilityTypes.class + " with value " + swigValue);
    }

    private VisibilityTypes(String swigName) {
      this.swigName = swigName;
      // The post-increment gives this constant the current counter and advances it for the next
      // declared constant.
      this.swigValue = swigNext++;
    }

    private VisibilityTypes(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Moves the counter past an explicitly valued constant so that the constants after it
      // continue from there.
      swigNext = swigValue+1;
    }

    private VisibilityTypes(String swigName, VisibilityTypes swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Declared after the constants, so static initialization has already built them when this
     * array is filled. Its order is what lets swigToEnum's index shortcut work.
     */
    private static VisibilityTypes[] swigValues = { DefaultVisibility, HiddenVisibility, ProtectedVisibility };
    /**
     * This initializer runs only after the three constants are built. During their construction
     * the counter starts at Java's default zero and is then set by DefaultVisibility's
     * constructor; the reset to 0 here comes last.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public VisibilityTypes getVisibility() {
    // An unknown native int surfaces as IllegalArgumentException from swigToEnum rather than as a
    // wrong constant.
    return VisibilityTypes.swigToEnum(llvmJNI.GlobalValue_getVisibility(swigCPtr, this));
  }

  public boolean hasDefaultVisibility() {
    return llvmJNI.GlobalValue_hasDefaultVisibility(swigCPtr, this);
  }

  public boolean hasHiddenVisibility() {
    return llvmJNI.GlobalValue_hasHiddenVisibility(swigCPtr, this);
  }

  public boolean hasProtectedVisibility() {
    return llvmJNI.GlobalValue_hasProtectedVisibility(swigCPtr, this);
  }

  public void setVisibility(VisibilityTypes V) {
    // Sends only the constant's int. A null V throws NullPointerException before any native call.
    llvmJNI.GlobalValue_setVisibility(swigCPtr, this, V.swigValue());
  }

  public boolean hasSection() {
    return llvmJNI.GlobalValue_hasSection(swigCPtr, this);
  }

  public String getSection() {
    return llvmJNI.GlobalValue_getSection(swigCPtr, this);
  }

  public void setSection(StringRef S) {
    llvmJNI.GlobalValue_setSection(swigCPtr, this, StringRef.getCPtr(S), S);
  }

  public PointerType getType() {
    long cPtr = llvmJNI.GlobalValue_getType(swigCPtr, this);
    // Wrapped with ownership false, so deleting the returned PointerType frees no native type. A
    // zero pointer becomes null.
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public static LinkageTypes getLinkOnceLinkage(boolean ODR) {
    // Static: the ODR flag alone picks the linkage on the native side, and the resulting int goes
    // back through LinkageTypes.swigToEnum.
    return LinkageTypes.swigToEnum(llvmJNI.GlobalValue_getLinkOnceLinkage(ODR));
  }

  public static LinkageTypes getWeakLinkage(boolean ODR) {
    return LinkageTypes.swigToEnum(llvmJNI.GlobalValue_getWeakLinkage(ODR));
  }

  public boolean hasExternalLinkage() {
    return llvmJNI.GlobalValue_hasExternalLinkage(swigCPtr, this);
  }

  public boolean hasAvailableExternallyLinkage() {
    return llvmJNI.GlobalValue_hasAvailableExternallyLinkage(swigCPtr, this);
  }

  public boolean hasLinkOnceLinkage() {
    return llvmJNI.GlobalValue_hasLinkOnceLinkage(swigCPtr, this);
  }

  public boolean hasWeakLinkage() {
    return llvmJNI.GlobalValue_hasWeakLinkage(swigCPtr, this);
  }

  public boolean hasAppendingLinkage() {
    return llvmJNI.GlobalValue_hasAppendingLinkage(swigCPtr, this);
  }

  public boolean hasInternalLinkage() {
    return llvmJNI.GlobalValue_hasInternalLinkage(swigCPtr, this);
  }

  public boolean hasPrivateLinkage() {
    return llvmJNI.GlobalValue_hasPrivateLinkage(swigCPtr, this);
  }

  public boolean hasLinkerPrivateLinkage() {
    return llvmJNI.GlobalValue_hasLinkerPrivateLinkage(swigCPtr, this);
  }

  public boolean hasLocalLinkage() {
    return llvmJNI.GlobalValue_hasLocalLinkage(swigCPtr, this);
  }

  public boolean hasDLLImportLinkage() {
    return llvmJNI.GlobalValue_hasDLLImportLinkage(swigCPtr, this);
  }

  public boolean hasDLLExportLinkage() {
    return llvmJNI.GlobalValue_hasDLLExportLinkage(swigCPtr, this);
  }

  public boolean hasExternalWeakLinkage() {
    return llvmJNI.GlobalValue_hasExternalWeakLinkage(swigCPtr, this);
  }

  public boolean hasGhostLinkage() {
    return llvmJNI.GlobalValue_hasGhostLinkage(swigCPtr, this);
  }

  public boolean hasCommonLinkage() {
    return llvmJNI.GlobalValue_hasCommonLinkage(swigCPtr, this);
  }

  public static final class LinkageTypes {
    /**
     * Uses the same numbering as VisibilityTypes. ExternalLinkage takes the native value and the
     * fourteen constants after it count upward, so if it were 0, CommonLinkage would be 14.
     */
    public static final LinkageTypes ExternalLinkage = new LinkageTypes("ExternalLinkage", llvmJNI.GlobalValue_ExternalLinkage_get());
    public static final LinkageTypes AvailableExternallyLinkage = new LinkageTypes("AvailableExternallyLinkage");
    public static final LinkageTypes LinkOnceAnyLinkage = new LinkageTypes("LinkOnceAnyLinkage");
    public static final LinkageTypes LinkOnceODRLinkage = new LinkageTypes("LinkOnceODRLinkage");
    public static final LinkageTypes WeakAnyLinkage = new LinkageTypes("WeakAnyLinkage");
    public static final LinkageTypes WeakODRLinkage = new LinkageTypes("WeakODRLinkage");
    public static final LinkageTypes AppendingLinkage = new LinkageTypes("AppendingLinkage");
    public static final LinkageTypes InternalLinkage = new LinkageTypes("InternalLinkage");
    public static final LinkageTypes PrivateLinkage = new LinkageTypes("PrivateLinkage");
    public static final LinkageTypes LinkerPrivateLinkage = new LinkageTypes("LinkerPrivateLinkage");
    public static final LinkageTypes DLLImportLinkage = new LinkageTypes("DLLImportLinkage");
    public static final LinkageTypes DLLExportLinkage = new LinkageTypes("DLLExportLinkage");
    public static final LinkageTypes ExternalWeakLinkage = new LinkageTypes("ExternalWeakLinkage");
    public static final LinkageTypes GhostLinkage = new LinkageTypes("GhostLinkage");
    public static final LinkageTypes CommonLinkage = new LinkageTypes("CommonLinkage");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Same lookup as VisibilityTypes.swigToEnum: an index fast path over the fifteen entries, then
     * a linear scan, then IllegalArgumentException.
     */
    public static LinkageTypes swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + LinkageTypes.class + " with value " + swigValue);
    }

    private LinkageTypes(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private LinkageTypes(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private LinkageTypes(String swigName, LinkageTypes swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Must list the constants in declaration order for the index shortcut to hit.
     */
    private static LinkageTypes[] swigValues = { ExternalLinkage, AvailableExternallyLinkage, LinkOnceAnyLinkage, LinkOnceODRLinkage, WeakAnyLinkage, WeakODRLinkage, AppendingLinkage, InternalLinkage, PrivateLinkage, LinkerPrivateLinkage, DLLImportLinkage, DLLExportLinkage, ExternalWeakLinkage, GhostLinkage, CommonLinkage };
    /**
     * Like VisibilityTypes.swigNext, this initializer runs after all fifteen constants exist, so
     * numbering during their construction starts from ExternalLinkage's value.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public void setLinkage(LinkageTypes LT) {
    // A null LT throws NullPointerException when its int is read.
    llvmJNI.GlobalValue_setLinkage(swigCPtr, this, LT.swigValue());
  }

  public LinkageTypes getLinkage() {
    // Throws IllegalArgumentException if the native linkage int matches no LinkageTypes constant.
    return LinkageTypes.swigToEnum(llvmJNI.GlobalValue_getLinkage(swigCPtr, this));
  }

  public boolean mayBeOverridden() {
    return llvmJNI.GlobalValue_mayBeOverridden(swigCPtr, this);
  }

  public boolean isWeakForLinker() {
    return llvmJNI.GlobalValue_isWeakForLinker(swigCPtr, this);
  }

  public void copyAttributesFrom(GlobalValue Src) {
    // A null Src is sent as a zero pointer by getCPtr.
    llvmJNI.GlobalValue_copyAttributesFrom(swigCPtr, this, GlobalValue.getCPtr(Src), Src);
  }

  public boolean hasNotBeenReadFromBitcode() {
    return llvmJNI.GlobalValue_hasNotBeenReadFromBitcode(swigCPtr, this);
  }

  public boolean isNullValue() {
    return llvmJNI.GlobalValue_isNullValue(swigCPtr, this);
  }

  public void destroyConstant() {
    llvmJNI.GlobalValue_destroyConstant(swigCPtr, this);
  }

  public boolean isDeclaration() {
    return llvmJNI.GlobalValue_isDeclaration(swigCPtr, this);
  }

  public void removeFromParent() {
    llvmJNI.GlobalValue_removeFromParent(swigCPtr, this);
  }

  public void eraseFromParent() {
    llvmJNI.GlobalValue_eraseFromParent(swigCPtr, this);
  }

  public Module getParent() {
    long cPtr = llvmJNI.GlobalValue_getParent__SWIG_0(swigCPtr, this);
    // The parent Module is borrowed, never owned by the returned wrapper. A zero pointer from the
    // native side gives null.
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  public void removeDeadConstantUsers() {
    llvmJNI.GlobalValue_removeDeadConstantUsers(swigCPtr, this);
  }

  public static boolean classof(GlobalValue V) {
    // The two classof overloads reach different native entries according to the argument's
    // declared Java type. Overload resolution fixes which one runs at compile time, not the
    // object's runtime class.
    return llvmJNI.GlobalValue_classof__SWIG_0(GlobalValue.getCPtr(V), V);
  }

  public static boolean classof(Value V) {
    return llvmJNI.GlobalValue_classof__SWIG_1(Value.getCPtr(V), V);
  }

  public static GlobalValue dyn_cast(Constant Val) {
    // Returns null when the native cast yields zero. Otherwise it returns a new non-owning
    // GlobalValue around the same native object, so that wrapper's delete() makes no native free
    // at this level.
    long cPtr = llvmJNI.GlobalValue_dyn_cast(Constant.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new GlobalValue(cPtr, false);
  }

}
