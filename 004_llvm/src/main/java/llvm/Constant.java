/*
 * Exposes a native constant through calls on llvmJNI: queries about its value, factories that
 * build typed null, all-ones or integer constants, and a cast from User. Every object handed back
 * is a fresh wrapper built with ownership off, so deleting it never frees the native constant, and
 * a zero pointer from native code becomes null. Relocation kinds come back as ints and are matched
 * to PossibleRelocationsTy constants by a lookup that throws on unknown codes.
 */
package llvm;

public class Constant extends User {
  private long swigCPtr;

  protected Constant(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the upcast address, while this level stores the original.
    super(llvmJNI.SWIGConstantUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Constant obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // swigCMemOwn is inherited, so clearing it before the free is visible to the superclass
        // when super.delete() runs.
        swigCMemOwn = false;
        llvmJNI.delete_Constant(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean isNullValue() {
    return llvmJNI.Constant_isNullValue(swigCPtr, this);
  }

  public boolean isNegativeZeroValue() {
    return llvmJNI.Constant_isNegativeZeroValue(swigCPtr, this);
  }

  public boolean canTrap() {
    return llvmJNI.Constant_canTrap(swigCPtr, this);
  }

  public boolean isConstantUsed() {
    return llvmJNI.Constant_isConstantUsed(swigCPtr, this);
  }

  public Constant.PossibleRelocationsTy getRelocationInfo() {
    // An int with no matching PossibleRelocationsTy constant throws IllegalArgumentException.
    return (Constant.PossibleRelocationsTy.swigToEnum(llvmJNI.Constant_getRelocationInfo(swigCPtr, this)));
  }

  public User getOperand(long i_nocapture) {
    long cPtr = llvmJNI.Constant_getOperand__SWIG_0(swigCPtr, this, i_nocapture);
    // The operand comes back as a non-owning User wrapper, not as a Constant.
    return (cPtr == 0) ? null : new User(cPtr, false);
  }

  public void getVectorElements(LLVMContext Context, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__Constant_p_t Elts) {
    // Fills Elts, an opaque native vector handle passed only by its pointer, rather than returning
    // a Java list.
    llvmJNI.Constant_getVectorElements(swigCPtr, this, LLVMContext.getCPtr(Context), Context, SWIGTYPE_p_llvm__SmallVectorImplT_llvm__Constant_p_t.getCPtr(Elts));
  }

  public void destroyConstant() {
    // Acts on the native object only; this wrapper's own pointer is left as it is.
    llvmJNI.Constant_destroyConstant(swigCPtr, this);
  }

  public static boolean classof(Constant obj) {
    return llvmJNI.Constant_classof__SWIG_0(getCPtr(obj), obj);
  }

  public static boolean classof(GlobalValue obj) {
    return llvmJNI.Constant_classof__SWIG_1(GlobalValue.getCPtr(obj), obj);
  }

  public static boolean classof(Value operand) {
    return llvmJNI.Constant_classof__SWIG_2(Value.getCPtr(operand), operand);
  }

  public void replaceUsesOfWithOnConstant(Value arg0, Value arg1, Use uPtr) {
    llvmJNI.Constant_replaceUsesOfWithOnConstant(swigCPtr, this, Value.getCPtr(arg0), arg0, Value.getCPtr(arg1), arg1, Use.getCPtr(uPtr), uPtr);
  }

  public static Constant getNullValue(Type Ty) {
    // Each factory takes the target type; a null Ty is sent as pointer 0.
    long cPtr = llvmJNI.Constant_getNullValue(Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getAllOnesValue(Type Ty) {
    long cPtr = llvmJNI.Constant_getAllOnesValue(Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getIntegerValue(Type Ty, APInt Ammount) {
    long cPtr = llvmJNI.Constant_getIntegerValue(Type.getCPtr(Ty), Ty, APInt.getCPtr(Ammount), Ammount);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant dyn_cast(User user) {
    // Returns null when the native cast yields 0; the result does not own the constant.
    long cPtr = llvmJNI.Constant_dyn_cast(User.getCPtr(user), user);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Three relocation kinds whose codes are read from native code at class load, looked up the same
   * way as CmpInst.Predicate.
   */
  public final static class PossibleRelocationsTy {
    public final static PossibleRelocationsTy NoRelocation = new PossibleRelocationsTy("NoRelocation", llvmJNI.Constant_NoRelocation_get());
    public final static PossibleRelocationsTy LocalRelocation = new PossibleRelocationsTy("LocalRelocation", llvmJNI.Constant_LocalRelocation_get());
    public final static PossibleRelocationsTy GlobalRelocations = new PossibleRelocationsTy("GlobalRelocations", llvmJNI.Constant_GlobalRelocations_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static PossibleRelocationsTy swigToEnum(int swigValue) {
      // Direct hit when the code equals its position, for example code 1 returns swigValues[1] if
      // that entry carries 1; otherwise a linear scan is used.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + PossibleRelocationsTy.class + " with value " + swigValue);
    }

    private PossibleRelocationsTy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private PossibleRelocationsTy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private PossibleRelocationsTy(String swigName, PossibleRelocationsTy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Must follow the constant declarations so it captures initialized objects rather than nulls.
     */
    private static PossibleRelocationsTy[] swigValues = { NoRelocation, LocalRelocation, GlobalRelocations };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
