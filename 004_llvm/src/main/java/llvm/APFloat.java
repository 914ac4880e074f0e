/*
 * Wraps a native arbitrary-precision floating-point value held by address, and every instance
 * operation is forwarded to a native method of llvmJNI along with that address. Four nested
 * classes map between native integer codes and fixed Java instances. Results come back through
 * swigToEnum, and rounding modes go out through swigValue(). Static getters hand out non-owning
 * handles to format descriptions, which the constructors and factories take to build owned values.
 * An owned value is freed only by delete. After delete the address is 0, so any later call passes
 * 0 to the native side.
 */
package llvm;

import java.math.BigInteger;

public class APFloat {
  /**
   * Native address of the wrapped value; it is 0 after delete.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native value; every public constructor and factory here
   * sets it to true.
   */
  protected boolean swigCMemOwn;

  protected APFloat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(APFloat obj) {
    // A null argument maps to address 0, which is what native calls receive for a missing operand.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    // Releases through delete, so the same ownership rule applies.
    delete();
  }

  /**
   * Synchronized so two threads cannot both see a nonzero owned address and free it twice; a
   * non-owning wrapper only forgets its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a repeated call never frees the same
        // value again.
        swigCMemOwn = false;
        llvmJNI.delete_APFloat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Codes follow declaration order: cmpLessThan 0, cmpEqual 1, cmpGreaterThan 2, cmpUnordered 3.
   * This is because each one-argument constructor takes swigNext and then bumps it.
   */
  public final static class cmpResult {
    public final static cmpResult cmpLessThan = new cmpResult("cmpLessThan");
    public final static cmpResult cmpEqual = new cmpResult("cmpEqual");
    public final static cmpResult cmpGreaterThan = new cmpResult("cmpGreaterThan");
    public final static cmpResult cmpUnordered = new cmpResult("cmpUnordered");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Fast path: when the code equals its array position, as 0 to 3 do here, one index lookup is
     * enough. Otherwise a linear scan runs, and an unknown code such as 7 throws
     * IllegalArgumentException.
     */
    public static cmpResult swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + cmpResult.class + " with value " + swigValue);
    }

    private cmpResult(String swigName) {
      this.swigName = swigName;
      // The constants are built before the swigValues and swigNext initializers run, so swigNext
      // starts at its default 0. Its later initializer resets it to 0 without changing the codes
      // already assigned.
      swigValue = swigNext++;
    }

    private cmpResult(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // A constructor with an explicit code moves the counter past that code, so a following
      // one-argument constant would take the next number.
      swigNext = swigValue+1;
    }

    private cmpResult(String swigName, cmpResult swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static cmpResult[] swigValues = { cmpLessThan, cmpEqual, cmpGreaterThan, cmpUnordered };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Codes run 0 to 4 in declaration order, from rmNearestTiesToEven 0 to rmNearestTiesToAway 4;
   * methods send them to native code through swigValue().
   */
  public final static class roundingMode {
    public final static roundingMode rmNearestTiesToEven = new roundingMode("rmNearestTiesToEven");
    public final static roundingMode rmTowardPositive = new roundingMode("rmTowardPositive");
    public final static roundingMode rmTowardNegative = new roundingMode("rmTowardNegative");
    public final static roundingMode rmTowardZero = new roundingMode("rmTowardZero");
    public final static roundingMode rmNearestTiesToAway = new roundingMode("rmNearestTiesToAway");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Uses the same two-step lookup as cmpResult; any code outside 0 to 4 throws
     * IllegalArgumentException.
     */
    public static roundingMode swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + roundingMode.class + " with value " + swigValue);
    }

    private roundingMode(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private roundingMode(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private roundingMode(String swigName, roundingMode swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static roundingMode[] swigValues = { rmNearestTiesToEven, rmTowardPositive, rmTowardNegative, rmTowardZero, rmNearestTiesToAway };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public final static class opStatus {
    /**
     * Codes come from native getters rather than from declaration order, so each constant carries
     * whatever value the native side reports. Each constructor call also sets swigNext to that
     * code plus one.
     */
    public final static opStatus opOK = new opStatus("opOK", llvmJNI.APFloat_opOK_get());
    public final static opStatus opInvalidOp = new opStatus("opInvalidOp", llvmJNI.APFloat_opInvalidOp_get());
    public final static opStatus opDivByZero = new opStatus("opDivByZero", llvmJNI.APFloat_opDivByZero_get());
    public final static opStatus opOverflow = new opStatus("opOverflow", llvmJNI.APFloat_opOverflow_get());
    public final static opStatus opUnderflow = new opStatus("opUnderflow", llvmJNI.APFloat_opUnderflow_get());
    public final static opStatus opInexact = new opStatus("opInexact", llvmJNI.APFloat_opInexact_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The native numbers need not equal array positions, so a lookup may fall through to the
     * linear scan. A code not among these six, such as a combination of flags, gets a new instance
     * carrying that code.
     */
    public static opStatus swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      return new opStatus(String.valueOf(swigValue), swigValue);
    }

    private opStatus(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private opStatus(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private opStatus(String swigName, opStatus swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Array order matters only for the fast path in swigToEnum; a code that does not match its
     * position falls through to the scan.
     */
    private static opStatus[] swigValues = { opOK, opInvalidOp, opDivByZero, opOverflow, opUnderflow, opInexact };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Codes follow declaration order: fcInfinity 0, fcNaN 1, fcNormal 2, fcZero 3. getCategory maps
   * the native result through swigToEnum, which throws for any other code.
   */
  public final static class fltCategory {
    public final static fltCategory fcInfinity = new fltCategory("fcInfinity");
    public final static fltCategory fcNaN = new fltCategory("fcNaN");
    public final static fltCategory fcNormal = new fltCategory("fcNormal");
    public final static fltCategory fcZero = new fltCategory("fcZero");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static fltCategory swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + fltCategory.class + " with value " + swigValue);
    }

    private fltCategory(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }

    private fltCategory(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private fltCategory(String swigName, fltCategory swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static fltCategory[] swigValues = { fcInfinity, fcNaN, fcNormal, fcZero };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Returns a handle to a format description owned by native code, built with ownership false so
   * delete on it never frees it. The result is null when the native getter returns address 0, and
   * the other format getters below follow the same pattern.
   */
  public static SWIGTYPE_p_llvm__fltSemantics getIEEEhalf() {
    long cPtr = llvmJNI.APFloat_IEEEhalf_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__fltSemantics(cPtr, false);
  }

  public static SWIGTYPE_p_llvm__fltSemantics getIEEEsingle() {
    long cPtr = llvmJNI.APFloat_IEEEsingle_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__fltSemantics(cPtr, false);
  }

  public static SWIGTYPE_p_llvm__fltSemantics getIEEEdouble() {
    long cPtr = llvmJNI.APFloat_IEEEdouble_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__fltSemantics(cPtr, false);
  }

  public static SWIGTYPE_p_llvm__fltSemantics getIEEEquad() {
    long cPtr = llvmJNI.APFloat_IEEEquad_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__fltSemantics(cPtr, false);
  }

  public static SWIGTYPE_p_llvm__fltSemantics getPPCDoubleDouble() {
    long cPtr = llvmJNI.APFloat_PPCDoubleDouble_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__fltSemantics(cPtr, false);
  }

  public static SWIGTYPE_p_llvm__fltSemantics getX87DoubleExtended() {
    long cPtr = llvmJNI.APFloat_x87DoubleExtended_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__fltSemantics(cPtr, false);
  }

  public static SWIGTYPE_p_llvm__fltSemantics getBogus() {
    long cPtr = llvmJNI.APFloat_Bogus_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__fltSemantics(cPtr, false);
  }

  public static long semanticsPrecision(SWIGTYPE_p_llvm__fltSemantics semantics) {
    // A null semantics passes address 0 to the native call.
    return llvmJNI.APFloat_semanticsPrecision(SWIGTYPE_p_llvm__fltSemantics.getCPtr(semantics));
  }

  public APFloat(SWIGTYPE_p_llvm__fltSemantics semantics) {
    // Each constructor hands the new native value to the protected constructor with ownership
    // true, so delete frees it.
    this(llvmJNI.new_APFloat__SWIG_0(SWIGTYPE_p_llvm__fltSemantics.getCPtr(semantics)), true);
  }

  public APFloat(SWIGTYPE_p_llvm__fltSemantics semantics, StringRef str) {
    this(llvmJNI.new_APFloat__SWIG_1(SWIGTYPE_p_llvm__fltSemantics.getCPtr(semantics), StringRef.getCPtr(str), str), true);
  }

  public APFloat(SWIGTYPE_p_llvm__fltSemantics semantics, BigInteger value) {
    this(llvmJNI.new_APFloat__SWIG_2(SWIGTYPE_p_llvm__fltSemantics.getCPtr(semantics), value), true);
  }

  public APFloat(SWIGTYPE_p_llvm__fltSemantics semantics, fltCategory category, boolean negative, long type) {
    // category is read through swigValue(), so a null category throws NullPointerException before
    // any native call.
    this(llvmJNI.new_APFloat__SWIG_3(SWIGTYPE_p_llvm__fltSemantics.getCPtr(semantics), category.swigValue(), negative, type), true);
  }

  public APFloat(SWIGTYPE_p_llvm__fltSemantics semantics, fltCategory category, boolean negative) {
    this(llvmJNI.new_APFloat__SWIG_4(SWIGTYPE_p_llvm__fltSemantics.getCPtr(semantics), category.swigValue(), negative), true);
  }

  public APFloat(double v) {
    this(llvmJNI.new_APFloat__SWIG_5(v), true);
  }

  public APFloat(float v) {
    this(llvmJNI.new_APFloat__SWIG_6(v), true);
  }

  public APFloat(APInt api, boolean isIEEE) {
    // Passes both the address of api and the Java object itself to the native call.
    this(llvmJNI.new_APFloat__SWIG_7(APInt.getCPtr(api), api, isIEEE), true);
  }

  public APFloat(APInt api) {
    this(llvmJNI.new_APFloat__SWIG_8(APInt.getCPtr(api), api), true);
  }

  public APFloat(APFloat other) {
    this(llvmJNI.new_APFloat__SWIG_9(APFloat.getCPtr(other), other), true);
  }

  public static APFloat getZero(SWIGTYPE_p_llvm__fltSemantics Sem, boolean Negative) {
    // Factories own their result, like the constructors. The overloads without Negative or payload
    // call separate native entry points rather than supplying defaults in Java.
    return new APFloat(llvmJNI.APFloat_getZero__SWIG_0(SWIGTYPE_p_llvm__fltSemantics.getCPtr(Sem), Negative), true);
  }

  public static APFloat getZero(SWIGTYPE_p_llvm__fltSemantics Sem) {
    return new APFloat(llvmJNI.APFloat_getZero__SWIG_1(SWIGTYPE_p_llvm__fltSemantics.getCPtr(Sem)), true);
  }

  public static APFloat getInf(SWIGTYPE_p_llvm__fltSemantics Sem, boolean Negative) {
    return new APFloat(llvmJNI.APFloat_getInf__SWIG_0(SWIGTYPE_p_llvm__fltSemantics.getCPtr(Sem), Negative), true);
  }

  public static APFloat getInf(SWIGTYPE_p_llvm__fltSemantics Sem) {
    return new APFloat(llvmJNI.APFloat_getInf__SWIG_1(SWIGTYPE_p_llvm__fltSemantics.getCPtr(Sem)), true);
  }

  public static APFloat getNaN(SWIGTYPE_p_llvm__fltSemantics Sem, boolean Negative, long payload) {
    return new APFloat(llvmJNI.APFloat_getNaN__SWIG_0(SWIGTYPE_p_llvm__fltSemantics.getCPtr(Sem), Negative, payload), true);
  }

  public static APFloat getNaN(SWIGTYPE_p_llvm__fltSemantics Sem, boolean Negative) {
    return new APFloat(llvmJNI.APFloat_getNaN__SWIG_1(SWIGTYPE_p_llvm__fltSemantics.getCPtr(Sem), Negative), true);
  }

  public static APFloat getNaN(SWIGTYPE_p_llvm__fltSemantics Sem) {
    return new APFloat(llvmJNI.APFloat_getNaN__SWIG_2(SWIGTYPE_p_llvm__fltSemantics.getCPtr(Sem)), true);
  }

  public void Profile(FoldingSetNodeID NID) {
    llvmJNI.APFloat_Profile(swigCPtr, this, FoldingSetNodeID.getCPtr(NID), NID);
  }

  public void Emit(SWIGTYPE_p_llvm__Serializer S) {
    llvmJNI.APFloat_Emit(swigCPtr, this, SWIGTYPE_p_llvm__Serializer.getCPtr(S));
  }

  public static APFloat ReadVal(SWIGTYPE_p_llvm__Deserializer D) {
    // Builds an owned wrapper around whatever value the native deserializer call returns.
    return new APFloat(llvmJNI.APFloat_ReadVal(SWIGTYPE_p_llvm__Deserializer.getCPtr(D)), true);
  }

  /**
   * The native code is mapped through opStatus.swigToEnum, which keeps a combined code. A null RM
   * throws NullPointerException before the native call. Both hold for every method here taking a
   * roundingMode.
   */
  public opStatus add(APFloat RHS, roundingMode RM) {
    return opStatus.swigToEnum(llvmJNI.APFloat_add(swigCPtr, this, APFloat.getCPtr(RHS), RHS, RM.swigValue()));
  }

  public opStatus subtract(APFloat RHS, roundingMode RM) {
    return opStatus.swigToEnum(llvmJNI.APFloat_subtract(swigCPtr, this, APFloat.getCPtr(RHS), RHS, RM.swigValue()));
  }

  public opStatus multiply(APFloat RHS, roundingMode RM) {
    return opStatus.swigToEnum(llvmJNI.APFloat_multiply(swigCPtr, this, APFloat.getCPtr(RHS), RHS, RM.swigValue()));
  }

  public opStatus divide(APFloat RHS, roundingMode RM) {
    return opStatus.swigToEnum(llvmJNI.APFloat_divide(swigCPtr, this, APFloat.getCPtr(RHS), RHS, RM.swigValue()));
  }

  public opStatus remainder(APFloat RHS) {
    // This is the only arithmetic method here without a rounding mode, so it cannot fail on a null
    // mode.
    return opStatus.swigToEnum(llvmJNI.APFloat_remainder(swigCPtr, this, APFloat.getCPtr(RHS), RHS));
  }

  public opStatus mod(APFloat RHS, roundingMode RM) {
    return opStatus.swigToEnum(llvmJNI.APFloat_mod(swigCPtr, this, APFloat.getCPtr(RHS), RHS, RM.swigValue()));
  }

  public opStatus fusedMultiplyAdd(APFloat Multiplicand, APFloat Addend, roundingMode RM) {
    // Both operands go to the native call as addresses, 0 for null, together with their Java
    // objects.
    return opStatus.swigToEnum(llvmJNI.APFloat_fusedMultiplyAdd(swigCPtr, this, APFloat.getCPtr(Multiplicand), Multiplicand, APFloat.getCPtr(Addend), Addend, RM.swigValue()));
  }

  public void changeSign() {
    // changeSign, clearSign and copySign return nothing; any effect is on the native value at
    // swigCPtr.
    llvmJNI.APFloat_changeSign(swigCPtr, this);
  }

  public void clearSign() {
    llvmJNI.APFloat_clearSign(swigCPtr, this);
  }

  public void copySign(APFloat RHS) {
    llvmJNI.APFloat_copySign(swigCPtr, this, APFloat.getCPtr(RHS), RHS);
  }

  public opStatus convert(SWIGTYPE_p_llvm__fltSemantics toSemantics, roundingMode RM, SWIGTYPE_p_bool losesInfo) {
    // losesInfo is passed only as a native address; the Java side never reads it back here.
    return opStatus.swigToEnum(llvmJNI.APFloat_convert(swigCPtr, this, SWIGTYPE_p_llvm__fltSemantics.getCPtr(toSemantics), RM.swigValue(), SWIGTYPE_p_bool.getCPtr(losesInfo)));
  }

  public opStatus convertToInteger(SWIGTYPE_p_unsigned_long_long Input, long width, boolean isSigned, roundingMode RM, SWIGTYPE_p_bool isExact) {
    // Input and isExact are passed as native addresses, while width and isSigned go through
    // unchanged.
    return opStatus.swigToEnum(llvmJNI.APFloat_convertToInteger(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(Input), width, isSigned, RM.swigValue(), SWIGTYPE_p_bool.getCPtr(isExact)));
  }

  public opStatus convertFromAPInt(APInt Input, boolean isSigned, roundingMode RM) {
    return opStatus.swigToEnum(llvmJNI.APFloat_convertFromAPInt(swigCPtr, this, APInt.getCPtr(Input), Input, isSigned, RM.swigValue()));
  }

  public opStatus convertFromSignExtendedInteger(SWIGTYPE_p_unsigned_long_long Input, long InputSize, boolean isSigned, roundingMode RM) {
    return opStatus.swigToEnum(llvmJNI.APFloat_convertFromSignExtendedInteger(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(Input), InputSize, isSigned, RM.swigValue()));
  }

  public opStatus convertFromZeroExtendedInteger(SWIGTYPE_p_unsigned_long_long Input, long InputSize, boolean isSigned, roundingMode RM) {
    return opStatus.swigToEnum(llvmJNI.APFloat_convertFromZeroExtendedInteger(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(Input), InputSize, isSigned, RM.swigValue()));
  }

  public opStatus convertFromString(StringRef str, roundingMode RM) {
    return opStatus.swigToEnum(llvmJNI.APFloat_convertFromString(swigCPtr, this, StringRef.getCPtr(str), str, RM.swigValue()));
  }

  public APInt bitcastToAPInt() {
    // The returned APInt is built with ownership true, so deleting it frees its native value.
    return new APInt(llvmJNI.APFloat_bitcastToAPInt(swigCPtr, this), true);
  }

  public double convertToDouble() {
    return llvmJNI.APFloat_convertToDouble(swigCPtr, this);
  }

  public float convertToFloat() {
    return llvmJNI.APFloat_convertToFloat(swigCPtr, this);
  }

  public cmpResult compare(APFloat RHS) {
    // Maps the native code through cmpResult.swigToEnum; an unknown code throws
    // IllegalArgumentException.
    return cmpResult.swigToEnum(llvmJNI.APFloat_compare(swigCPtr, this, APFloat.getCPtr(RHS), RHS));
  }

  public boolean bitwiseIsEqual(APFloat RHS) {
    return llvmJNI.APFloat_bitwiseIsEqual(swigCPtr, this, APFloat.getCPtr(RHS), RHS);
  }

  public long convertToHexString(String DST, long HexDigits, boolean UpperCase, roundingMode RM) {
    // DST is passed as a Java String, and the native result is returned as a long.
    return llvmJNI.APFloat_convertToHexString(swigCPtr, this, DST, HexDigits, UpperCase, RM.swigValue());
  }

  public fltCategory getCategory() {
    return fltCategory.swigToEnum(llvmJNI.APFloat_getCategory(swigCPtr, this));
  }

  public SWIGTYPE_p_llvm__fltSemantics getSemantics() {
    // Returns a non-owning wrapper built without the 0 check the static format getters use, so
    // this method never returns null.
    return new SWIGTYPE_p_llvm__fltSemantics(llvmJNI.APFloat_getSemantics(swigCPtr, this), false);
  }

  public boolean isZero() {
    return llvmJNI.APFloat_isZero(swigCPtr, this);
  }

  public boolean isNonZero() {
    return llvmJNI.APFloat_isNonZero(swigCPtr, this);
  }

  public boolean isNaN() {
    return llvmJNI.APFloat_isNaN(swigCPtr, this);
  }

  public boolean isInfinity() {
    return llvmJNI.APFloat_isInfinity(swigCPtr, this);
  }

  public boolean isNegative() {
    return llvmJNI.APFloat_isNegative(swigCPtr, this);
  }

  public boolean isPosZero() {
    return llvmJNI.APFloat_isPosZero(swigCPtr, this);
  }

  public boolean isNegZero() {
    return llvmJNI.APFloat_isNegZero(swigCPtr, this);
  }

  public long getHashValue() {
    // Returns the native hash result as a long.
    return llvmJNI.APFloat_getHashValue(swigCPtr, this);
  }

}
