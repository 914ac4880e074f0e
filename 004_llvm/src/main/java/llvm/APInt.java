/*
 * Wraps a native arbitrary-precision integer object, reached through a raw pointer, and forwards
 * every operation to static methods of llvmJNI. The pointer and an ownership flag are the only
 * state; each instance method passes the pointer together with the wrapper, and each method that
 * yields an integer wraps the returned native pointer in a new APInt. Whether that new wrapper
 * owns its native memory differs between methods, and only owning wrappers free anything when
 * delete is called. The static tc methods skip APInt objects entirely and work on raw word buffers
 * held by pointer wrappers.
 */
package llvm;

/**
 * Class for arbitrary precision integers.
 **/
public class APInt {
  /**
   * Address of the native object; zero means this wrapper no longer refers to anything, which is
   * the state delete leaves behind.
   */
  private long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; delete reads it to decide
   * whether to call the native destructor or only drop the pointer.
   */
  protected boolean swigCMemOwn;
  
  /**
   * Shared by every constructor and every method that returns an APInt; the second argument
   * decides whether delete will later free the native object behind cPtr.
   */
  protected APInt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets callers and other wrappers hand a native pointer across the JNI boundary; a null wrapper
   * maps to 0, so getCPtr(null) gives 0 rather than throwing.
   */
  protected static long getCPtr(APInt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Releases the native object through delete, so it obeys the same ownership rules and
   * repeat-call behaviour.
   */
  protected void dont_finalize() {
    {
      delete();
    }
  }
  
  /**
   * Synchronized so two threads cannot both see a nonzero pointer and free the same native object
   * twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      // A non-owning wrapper skips the native free but still has its pointer zeroed below.
      if(swigCMemOwn) {
        // The flag is cleared before the native call, so if the wrapper is reached again the free
        // cannot run a second time.
        swigCMemOwn = false;
        llvmJNI.delete_APInt(swigCPtr);
      }
      // Zeroing makes later delete calls no-ops: an owned wrapper frees once on the first call,
      // then sees 0 and does nothing. Instance methods called afterwards pass 0 as the native
      // pointer.
      swigCPtr = 0;
    }
  }
  
  /**
   * Every public constructor builds the native object first and then takes ownership (true), so
   * the caller must call delete to release it.
   */
  public APInt(long numBits, java.math.BigInteger val, boolean isSigned)
  {
    this(llvmJNI.new_APInt__SWIG_0(numBits, val, isSigned), true);
  }
  
  public APInt(long numBits, java.math.BigInteger val)
  {
    this(llvmJNI.new_APInt__SWIG_1(numBits, val), true);
  }
  
  /**
   * bigVal is passed only as a raw pointer to a buffer of numWords words; the buffer stays owned
   * by whoever supplied it.
   */
  public APInt(long numBits, long numWords, SWIGTYPE_p_unsigned_long_long bigVal)
  {
    this(llvmJNI.new_APInt__SWIG_2(numBits, numWords, SWIGTYPE_p_unsigned_long_long.getCPtr(bigVal)), true);
  }
  
  /**
   * Parses the text in str using the given radix; both the pointer and the StringRef wrapper go to
   * the native side.
   */
  public APInt(long numBits, StringRef str, short radix)
  {
    this(llvmJNI.new_APInt__SWIG_3(numBits, StringRef.getCPtr(str), str, radix), true);
  }
  
  /**
   * Copy constructor: the new native object is separate from RHS and owned by the new wrapper, so
   * deleting one leaves the other usable.
   */
  public APInt(APInt RHS)
  {
    this(llvmJNI.new_APInt__SWIG_4(APInt.getCPtr(RHS), RHS), true);
  }
  
  public APInt()
  {
    this(llvmJNI.new_APInt__SWIG_5(), true);
  }
  
  /**
   * Profile, Emit and Read act on an object supplied by the caller and return nothing; Read writes
   * into this instance's native object in place.
   */
  public void Profile(FoldingSetNodeID id) {
    llvmJNI.APInt_Profile(swigCPtr, this, FoldingSetNodeID.getCPtr(id), id);
  }
  
  public void Emit(SWIGTYPE_p_llvm__Serializer S) {
    llvmJNI.APInt_Emit(swigCPtr, this, SWIGTYPE_p_llvm__Serializer.getCPtr(S));
  }
  
  public void Read(SWIGTYPE_p_llvm__Deserializer D) {
    llvmJNI.APInt_Read(swigCPtr, this, SWIGTYPE_p_llvm__Deserializer.getCPtr(D));
  }
  
  /**
   * The is-predicates from here down allocate nothing; each returns the native boolean for this
   * instance's current value.
   */
  public boolean isNegative() {
    return llvmJNI.APInt_isNegative(swigCPtr, this);
  }
  
  public boolean isNonNegative() {
    return llvmJNI.APInt_isNonNegative(swigCPtr, this);
  }
  
  public boolean isStrictlyPositive() {
    return llvmJNI.APInt_isStrictlyPositive(swigCPtr, this);
  }
  
  public boolean isAllOnesValue() {
    return llvmJNI.APInt_isAllOnesValue(swigCPtr, this);
  }
  
  public boolean isMaxValue() {
    return llvmJNI.APInt_isMaxValue(swigCPtr, this);
  }
  
  public boolean isMaxSignedValue() {
    return llvmJNI.APInt_isMaxSignedValue(swigCPtr, this);
  }
  
  public boolean isMinValue() {
    return llvmJNI.APInt_isMinValue(swigCPtr, this);
  }
  
  public boolean isMinSignedValue() {
    return llvmJNI.APInt_isMinSignedValue(swigCPtr, this);
  }
  
  /**
   * N is a bit count that the native check compares against; the receiver is not changed.
   */
  public boolean isIntN(long N) {
    return llvmJNI.APInt_isIntN(swigCPtr, this, N);
  }
  
  public boolean isSignedIntN(long N) {
    return llvmJNI.APInt_isSignedIntN(swigCPtr, this, N);
  }
  
  public boolean isPowerOf2() {
    return llvmJNI.APInt_isPowerOf2(swigCPtr, this);
  }
  
  public boolean isSignBit() {
    return llvmJNI.APInt_isSignBit(swigCPtr, this);
  }
  
  public boolean getBoolValue() {
    return llvmJNI.APInt_getBoolValue(swigCPtr, this);
  }
  
  /**
   * The result is a BigInteger because it can exceed the range of Java's signed long; Limit is
   * passed in the same form.
   */
  public java.math.BigInteger getLimitedValue(java.math.BigInteger Limit) {
    return llvmJNI.APInt_getLimitedValue__SWIG_0(swigCPtr, this, Limit);
  }
  
  public java.math.BigInteger getLimitedValue() {
    return llvmJNI.APInt_getLimitedValue__SWIG_1(swigCPtr, this);
  }
  
  /**
   * The static factories from here down create a new native value from widths alone and return an
   * owning wrapper, so each result needs its own delete.
   */
  public static APInt getMaxValue(long numBits) {
    return new APInt(llvmJNI.APInt_getMaxValue(numBits), true);
  }
  
  public static APInt getSignedMaxValue(long numBits) {
    return new APInt(llvmJNI.APInt_getSignedMaxValue(numBits), true);
  }
  
  public static APInt getMinValue(long numBits) {
    return new APInt(llvmJNI.APInt_getMinValue(numBits), true);
  }
  
  public static APInt getSignedMinValue(long numBits) {
    return new APInt(llvmJNI.APInt_getSignedMinValue(numBits), true);
  }
  
  public static APInt getSignBit(long BitWidth) {
    return new APInt(llvmJNI.APInt_getSignBit(BitWidth), true);
  }
  
  public static APInt getAllOnesValue(long numBits) {
    return new APInt(llvmJNI.APInt_getAllOnesValue(numBits), true);
  }
  
  public static APInt getNullValue(long numBits) {
    return new APInt(llvmJNI.APInt_getNullValue(numBits), true);
  }
  
  /**
   * getHiBits and getLoBits return a fresh owned APInt built from this value; numBits picks how
   * many bits come from the high or low end.
   */
  public APInt getHiBits(long numBits) {
    return new APInt(llvmJNI.APInt_getHiBits(swigCPtr, this, numBits), true);
  }
  
  public APInt getLoBits(long numBits) {
    return new APInt(llvmJNI.APInt_getLoBits(swigCPtr, this, numBits), true);
  }
  
  /**
   * getBitsSet takes a total width plus the low and high bit positions that bound the set range.
   */
  public static APInt getBitsSet(long numBits, long loBit, long hiBit) {
    return new APInt(llvmJNI.APInt_getBitsSet(numBits, loBit, hiBit), true);
  }
  
  public static APInt getHighBitsSet(long numBits, long hiBitsSet) {
    return new APInt(llvmJNI.APInt_getHighBitsSet(numBits, hiBitsSet), true);
  }
  
  public static APInt getLowBitsSet(long numBits, long loBitsSet) {
    return new APInt(llvmJNI.APInt_getLowBitsSet(numBits, loBitsSet), true);
  }
  
  public java.math.BigInteger getHashValue() {
    return llvmJNI.APInt_getHashValue(swigCPtr, this);
  }
  
  /**
   * Exposes the native word buffer without copying it on the Java side.
   */
  public SWIGTYPE_p_unsigned_long_long getRawData() {
    long cPtr = llvmJNI.APInt_getRawData(swigCPtr, this);
    // A zero pointer becomes null; otherwise the wrapper is non-owning, so the buffer belongs to
    // this APInt and is only usable while this APInt is not deleted.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }
  
  /**
   * The bitwise operations return a new owned APInt; a null RHS reaches the native side as pointer
   * 0.
   */
  public APInt And(APInt RHS) {
    return new APInt(llvmJNI.APInt_And(swigCPtr, this, APInt.getCPtr(RHS), RHS), true);
  }
  
  public APInt Or(APInt RHS) {
    return new APInt(llvmJNI.APInt_Or(swigCPtr, this, APInt.getCPtr(RHS), RHS), true);
  }
  
  public APInt Xor(APInt RHS) {
    return new APInt(llvmJNI.APInt_Xor(swigCPtr, this, APInt.getCPtr(RHS), RHS), true);
  }
  
  /**
   * Shift and rotate come in two overloads: the amount is either a plain long or another APInt
   * whose value gives the count, and both forms return an owned result.
   */
  public APInt ashr(long shiftAmt) {
    return new APInt(llvmJNI.APInt_ashr__SWIG_0(swigCPtr, this, shiftAmt), true);
  }
  
  public APInt lshr(long shiftAmt) {
    return new APInt(llvmJNI.APInt_lshr__SWIG_0(swigCPtr, this, shiftAmt), true);
  }
  
  public APInt shl(long shiftAmt) {
    return new APInt(llvmJNI.APInt_shl__SWIG_0(swigCPtr, this, shiftAmt), true);
  }
  
  public APInt rotl(long rotateAmt) {
    return new APInt(llvmJNI.APInt_rotl__SWIG_0(swigCPtr, this, rotateAmt), true);
  }
  
  public APInt rotr(long rotateAmt) {
    return new APInt(llvmJNI.APInt_rotr__SWIG_0(swigCPtr, this, rotateAmt), true);
  }
  
  /**
   * The APInt-amount forms pass the amount's pointer and wrapper; the amount object is not
   * consumed and still needs its own delete.
   */
  public APInt ashr(APInt shiftAmt) {
    return new APInt(llvmJNI.APInt_ashr__SWIG_1(swigCPtr, this, APInt.getCPtr(shiftAmt), shiftAmt), true);
  }
  
  public APInt lshr(APInt shiftAmt) {
    return new APInt(llvmJNI.APInt_lshr__SWIG_1(swigCPtr, this, APInt.getCPtr(shiftAmt), shiftAmt), true);
  }
  
  public APInt shl(APInt shiftAmt) {
    return new APInt(llvmJNI.APInt_shl__SWIG_1(swigCPtr, this, APInt.getCPtr(shiftAmt), shiftAmt), true);
  }
  
  public APInt rotl(APInt rotateAmt) {
    return new APInt(llvmJNI.APInt_rotl__SWIG_1(swigCPtr, this, APInt.getCPtr(rotateAmt), rotateAmt), true);
  }
  
  public APInt rotr(APInt rotateAmt) {
    return new APInt(llvmJNI.APInt_rotr__SWIG_1(swigCPtr, this, APInt.getCPtr(rotateAmt), rotateAmt), true);
  }
  
  /**
   * Division and remainder come in unsigned (u) and signed (s) forms; each returns a new owned
   * APInt.
   */
  public APInt udiv(APInt RHS) {
    return new APInt(llvmJNI.APInt_udiv(swigCPtr, this, APInt.getCPtr(RHS), RHS), true);
  }
  
  public APInt sdiv(APInt RHS) {
    return new APInt(llvmJNI.APInt_sdiv(swigCPtr, this, APInt.getCPtr(RHS), RHS), true);
  }
  
  public APInt urem(APInt RHS) {
    return new APInt(llvmJNI.APInt_urem(swigCPtr, this, APInt.getCPtr(RHS), RHS), true);
  }
  
  public APInt srem(APInt RHS) {
    return new APInt(llvmJNI.APInt_srem(swigCPtr, this, APInt.getCPtr(RHS), RHS), true);
  }
  
  /**
   * Writes both results into Quotient and Remainder, which the caller must have allocated; nothing
   * is returned, and no new wrapper is created.
   */
  public static void udivrem(APInt LHS, APInt RHS, APInt Quotient, APInt Remainder) {
    llvmJNI.APInt_udivrem(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS, APInt.getCPtr(Quotient), Quotient, APInt.getCPtr(Remainder), Remainder);
  }
  
  public static void sdivrem(APInt LHS, APInt RHS, APInt Quotient, APInt Remainder) {
    llvmJNI.APInt_sdivrem(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS, APInt.getCPtr(Quotient), Quotient, APInt.getCPtr(Remainder), Remainder);
  }
  
  /**
   * The comparisons return booleans with no allocation; the u and s prefixes pick unsigned or
   * signed ordering on the native side.
   */
  public boolean eq(APInt RHS) {
    return llvmJNI.APInt_eq(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  public boolean ne(APInt RHS) {
    return llvmJNI.APInt_ne(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  public boolean ult(APInt RHS) {
    return llvmJNI.APInt_ult(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  public boolean slt(APInt RHS) {
    return llvmJNI.APInt_slt(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  public boolean ule(APInt RHS) {
    return llvmJNI.APInt_ule(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  public boolean sle(APInt RHS) {
    return llvmJNI.APInt_sle(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  public boolean ugt(APInt RHS) {
    return llvmJNI.APInt_ugt(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  public boolean sgt(APInt RHS) {
    return llvmJNI.APInt_sgt(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  public boolean uge(APInt RHS) {
    return llvmJNI.APInt_uge(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  public boolean sge(APInt RHS) {
    return llvmJNI.APInt_sge(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  /**
   * Returns a boolean from both operands' native values without creating any new object.
   */
  public boolean intersects(APInt RHS) {
    return llvmJNI.APInt_intersects(swigCPtr, this, APInt.getCPtr(RHS), RHS);
  }
  
  /**
   * Unlike most methods, these width-changing calls wrap the result with ownership false, so
   * delete on the returned APInt only zeroes its pointer and never frees native memory.
   */
  public APInt trunc(long BitWidth) {
    return new APInt(llvmJNI.APInt_trunc(swigCPtr, this, BitWidth), false);
  }
  
  public APInt sext(long BitWidth) {
    return new APInt(llvmJNI.APInt_sext(swigCPtr, this, BitWidth), false);
  }
  
  public APInt zext(long BitWidth) {
    return new APInt(llvmJNI.APInt_zext(swigCPtr, this, BitWidth), false);
  }
  
  public APInt sextOrTrunc(long BitWidth) {
    return new APInt(llvmJNI.APInt_sextOrTrunc(swigCPtr, this, BitWidth), false);
  }
  
  public APInt zextOrTrunc(long BitWidth) {
    return new APInt(llvmJNI.APInt_zextOrTrunc(swigCPtr, this, BitWidth), false);
  }
  
  /**
   * set, clear and flip, with and without a bit position, also return non-owning wrappers around
   * the pointer the native call gives back.
   */
  public APInt set() {
    return new APInt(llvmJNI.APInt_set__SWIG_0(swigCPtr, this), false);
  }
  
  public APInt set(long bitPosition) {
    return new APInt(llvmJNI.APInt_set__SWIG_1(swigCPtr, this, bitPosition), false);
  }
  
  public APInt clear() {
    return new APInt(llvmJNI.APInt_clear__SWIG_0(swigCPtr, this), false);
  }
  
  public APInt clear(long bitPosition) {
    return new APInt(llvmJNI.APInt_clear__SWIG_1(swigCPtr, this, bitPosition), false);
  }
  
  public APInt flip() {
    return new APInt(llvmJNI.APInt_flip__SWIG_0(swigCPtr, this), false);
  }
  
  public APInt flip(long bitPosition) {
    return new APInt(llvmJNI.APInt_flip__SWIG_1(swigCPtr, this, bitPosition), false);
  }
  
  /**
   * The width and word queries return plain longs and allocate nothing.
   */
  public long getBitWidth() {
    return llvmJNI.APInt_getBitWidth(swigCPtr, this);
  }
  
  public long getNumWords() {
    return llvmJNI.APInt_getNumWords__SWIG_0(swigCPtr, this);
  }
  
  /**
   * Static form that works from a width alone, with no instance needed.
   */
  public static long getNumWords(long BitWidth) {
    return llvmJNI.APInt_getNumWords__SWIG_1(BitWidth);
  }
  
  public long getActiveBits() {
    return llvmJNI.APInt_getActiveBits(swigCPtr, this);
  }
  
  public long getActiveWords() {
    return llvmJNI.APInt_getActiveWords(swigCPtr, this);
  }
  
  public long getMinSignedBits() {
    return llvmJNI.APInt_getMinSignedBits(swigCPtr, this);
  }
  
  /**
   * Zero-extended value comes back as a BigInteger so that unsigned values above Long.MAX_VALUE
   * survive, while getSExtValue below fits a signed long.
   */
  public java.math.BigInteger getZExtValue() {
    return llvmJNI.APInt_getZExtValue(swigCPtr, this);
  }
  
  public long getSExtValue() {
    return llvmJNI.APInt_getSExtValue(swigCPtr, this);
  }
  
  /**
   * Static helper working only on the text and radix; no APInt is created.
   */
  public static long getBitsNeeded(StringRef str, short radix) {
    return llvmJNI.APInt_getBitsNeeded(StringRef.getCPtr(str), str, radix);
  }
  
  /**
   * The bit-counting methods return long counts straight from the native side and do not change
   * the value.
   */
  public long countLeadingZeros() {
    return llvmJNI.APInt_countLeadingZeros(swigCPtr, this);
  }
  
  public long countLeadingOnes() {
    return llvmJNI.APInt_countLeadingOnes(swigCPtr, this);
  }
  
  public long countTrailingZeros() {
    return llvmJNI.APInt_countTrailingZeros(swigCPtr, this);
  }
  
  public long countTrailingOnes() {
    return llvmJNI.APInt_countTrailingOnes(swigCPtr, this);
  }
  
  public long countPopulation() {
    return llvmJNI.APInt_countPopulation(swigCPtr, this);
  }
  
  /**
   * Writes to a native output stream; isSigned chooses how the value is rendered.
   */
  public void print(raw_ostream os, boolean isSigned) {
    llvmJNI.APInt_print(swigCPtr, this, raw_ostream.getCPtr(os), os, isSigned);
  }
  
  /**
   * These overloads append text into a native character buffer supplied by the caller rather than
   * returning a Java string.
   */
  public void toString(SWIGTYPE_p_llvm__SmallVectorImplT_char_t Str, long Radix, boolean Signed) {
    llvmJNI.APInt_toString__SWIG_0(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_char_t.getCPtr(Str), Radix, Signed);
  }
  
  public void toStringUnsigned(SWIGTYPE_p_llvm__SmallVectorImplT_char_t Str, long Radix) {
    llvmJNI.APInt_toStringUnsigned__SWIG_0(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_char_t.getCPtr(Str), Radix);
  }
  
  public void toStringUnsigned(SWIGTYPE_p_llvm__SmallVectorImplT_char_t Str) {
    llvmJNI.APInt_toStringUnsigned__SWIG_1(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_char_t.getCPtr(Str));
  }
  
  public void toStringSigned(SWIGTYPE_p_llvm__SmallVectorImplT_char_t Str, long Radix) {
    llvmJNI.APInt_toStringSigned__SWIG_0(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_char_t.getCPtr(Str), Radix);
  }
  
  public void toStringSigned(SWIGTYPE_p_llvm__SmallVectorImplT_char_t Str) {
    llvmJNI.APInt_toStringSigned__SWIG_1(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_char_t.getCPtr(Str));
  }
  
  /**
   * Only this overload hands back a Java String directly.
   */
  public String toString(long Radix, boolean Signed) {
    return llvmJNI.APInt_toString__SWIG_1(swigCPtr, this, Radix, Signed);
  }
  
  /**
   * Returns a new owned APInt; the receiver is passed unchanged.
   */
  public APInt byteSwap() {
    return new APInt(llvmJNI.APInt_byteSwap(swigCPtr, this), true);
  }
  
  /**
   * The double conversions return primitive values; the no-argument overload uses the native
   * default for signedness.
   */
  public double roundToDouble(boolean isSigned) {
    return llvmJNI.APInt_roundToDouble__SWIG_0(swigCPtr, this, isSigned);
  }
  
  public double roundToDouble() {
    return llvmJNI.APInt_roundToDouble__SWIG_1(swigCPtr, this);
  }
  
  public double signedRoundToDouble() {
    return llvmJNI.APInt_signedRoundToDouble(swigCPtr, this);
  }
  
  /**
   * bitsToDouble and bitsToFloat read this value's bits as a floating-point value instead of
   * converting its numeric value.
   */
  public double bitsToDouble() {
    return llvmJNI.APInt_bitsToDouble(swigCPtr, this);
  }
  
  public float bitsToFloat() {
    return llvmJNI.APInt_bitsToFloat(swigCPtr, this);
  }
  
  /**
   * Instance methods taking V and returning a non-owning wrapper, like the width-changing methods
   * above.
   */
  public APInt doubleToBits(double V) {
    return new APInt(llvmJNI.APInt_doubleToBits(swigCPtr, this, V), false);
  }
  
  public APInt floatToBits(float V) {
    return new APInt(llvmJNI.APInt_floatToBits(swigCPtr, this, V), false);
  }
  
  /**
   * The logarithm queries return primitives; exactLogBase2 alone returns int.
   */
  public long logBase2() {
    return llvmJNI.APInt_logBase2(swigCPtr, this);
  }
  
  public long ceilLogBase2() {
    return llvmJNI.APInt_ceilLogBase2(swigCPtr, this);
  }
  
  public int exactLogBase2() {
    return llvmJNI.APInt_exactLogBase2(swigCPtr, this);
  }
  
  /**
   * sqrt, abs and multiplicativeInverse return new owned APInt values.
   */
  public APInt sqrt() {
    return new APInt(llvmJNI.APInt_sqrt(swigCPtr, this), true);
  }
  
  public APInt abs() {
    return new APInt(llvmJNI.APInt_abs(swigCPtr, this), true);
  }
  
  public APInt multiplicativeInverse(APInt modulo) {
    return new APInt(llvmJNI.APInt_multiplicativeInverse(swigCPtr, this, APInt.getCPtr(modulo), modulo), true);
  }
  
  /**
   * Returns an owning wrapper of a separate type, so it must be released through that type, not
   * through this class's delete.
   */
  public SWIGTYPE_p_llvm__APInt__ms magic() {
    return new SWIGTYPE_p_llvm__APInt__ms(llvmJNI.APInt_magic(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_llvm__APInt__mu magicu() {
    return new SWIGTYPE_p_llvm__APInt__mu(llvmJNI.APInt_magicu(swigCPtr, this), true);
  }
  
  /**
   * The tc methods from here to dump are static and work on raw word buffers given by pointer
   * wrappers; parts or similar counts give the buffer length, and the caller must size each buffer
   * to match.
   */
  public static void tcSet(SWIGTYPE_p_unsigned_long_long dst, java.math.BigInteger part, long parts) {
    llvmJNI.APInt_tcSet(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), part, parts);
  }
  
  public static void tcAssign(SWIGTYPE_p_unsigned_long_long dst, SWIGTYPE_p_unsigned_long_long src, long parts) {
    llvmJNI.APInt_tcAssign(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), SWIGTYPE_p_unsigned_long_long.getCPtr(src), parts);
  }
  
  public static boolean tcIsZero(SWIGTYPE_p_unsigned_long_long src, long parts) {
    return llvmJNI.APInt_tcIsZero(SWIGTYPE_p_unsigned_long_long.getCPtr(src), parts);
  }
  
  public static int tcExtractBit(SWIGTYPE_p_unsigned_long_long parts, long bit) {
    return llvmJNI.APInt_tcExtractBit(SWIGTYPE_p_unsigned_long_long.getCPtr(parts), bit);
  }
  
  public static void tcExtract(SWIGTYPE_p_unsigned_long_long dst, long dstCount, SWIGTYPE_p_unsigned_long_long src, long srcBits, long srcLSB) {
    llvmJNI.APInt_tcExtract(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), dstCount, SWIGTYPE_p_unsigned_long_long.getCPtr(src), srcBits, srcLSB);
  }
  
  public static void tcSetBit(SWIGTYPE_p_unsigned_long_long parts, long bit) {
    llvmJNI.APInt_tcSetBit(SWIGTYPE_p_unsigned_long_long.getCPtr(parts), bit);
  }
  
  public static long tcLSB(SWIGTYPE_p_unsigned_long_long parts, long n) {
    return llvmJNI.APInt_tcLSB(SWIGTYPE_p_unsigned_long_long.getCPtr(parts), n);
  }
  
  public static long tcMSB(SWIGTYPE_p_unsigned_long_long parts, long n) {
    return llvmJNI.APInt_tcMSB(SWIGTYPE_p_unsigned_long_long.getCPtr(parts), n);
  }
  
  public static void tcNegate(SWIGTYPE_p_unsigned_long_long dst, long parts) {
    llvmJNI.APInt_tcNegate(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), parts);
  }
  
  /**
   * tcAdd and tcSubtract take c as a BigInteger and return a BigInteger from the native call,
   * while the sum or difference is written into dst in place.
   */
  public static java.math.BigInteger tcAdd(SWIGTYPE_p_unsigned_long_long dst, SWIGTYPE_p_unsigned_long_long rhs, java.math.BigInteger c, long parts) {
    return llvmJNI.APInt_tcAdd(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), SWIGTYPE_p_unsigned_long_long.getCPtr(rhs), c, parts);
  }
  
  public static java.math.BigInteger tcSubtract(SWIGTYPE_p_unsigned_long_long dst, SWIGTYPE_p_unsigned_long_long rhs, java.math.BigInteger c, long parts) {
    return llvmJNI.APInt_tcSubtract(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), SWIGTYPE_p_unsigned_long_long.getCPtr(rhs), c, parts);
  }
  
  /**
   * Multiplies the src buffer by a single multiplier value, with carry and add passed through;
   * srcParts and dstParts may differ.
   */
  public static int tcMultiplyPart(SWIGTYPE_p_unsigned_long_long dst, SWIGTYPE_p_unsigned_long_long src, java.math.BigInteger multiplier, java.math.BigInteger carry, long srcParts, long dstParts, boolean add) {
    return llvmJNI.APInt_tcMultiplyPart(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), SWIGTYPE_p_unsigned_long_long.getCPtr(src), multiplier, carry, srcParts, dstParts, add);
  }
  
  public static int tcMultiply(SWIGTYPE_p_unsigned_long_long dst, SWIGTYPE_p_unsigned_long_long lhs, SWIGTYPE_p_unsigned_long_long rhs, long parts) {
    return llvmJNI.APInt_tcMultiply(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), SWIGTYPE_p_unsigned_long_long.getCPtr(lhs), SWIGTYPE_p_unsigned_long_long.getCPtr(rhs), parts);
  }
  
  /**
   * Takes separate part counts for lhs and rhs and writes the product into dst.
   */
  public static long tcFullMultiply(SWIGTYPE_p_unsigned_long_long dst, SWIGTYPE_p_unsigned_long_long lhs, SWIGTYPE_p_unsigned_long_long rhs, long lhsParts, long rhsParts) {
    return llvmJNI.APInt_tcFullMultiply(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), SWIGTYPE_p_unsigned_long_long.getCPtr(lhs), SWIGTYPE_p_unsigned_long_long.getCPtr(rhs), lhsParts, rhsParts);
  }
  
  /**
   * Writes quotient and remainder into caller-supplied buffers, all sized by parts, and returns an
   * int status from the native side.
   */
  public static int tcDivide(SWIGTYPE_p_unsigned_long_long lhs, SWIGTYPE_p_unsigned_long_long rhs, SWIGTYPE_p_unsigned_long_long quotient, SWIGTYPE_p_unsigned_long_long rem, long parts) {
    return llvmJNI.APInt_tcDivide(SWIGTYPE_p_unsigned_long_long.getCPtr(lhs), SWIGTYPE_p_unsigned_long_long.getCPtr(rhs), SWIGTYPE_p_unsigned_long_long.getCPtr(quotient), SWIGTYPE_p_unsigned_long_long.getCPtr(rem), parts);
  }
  
  public static void tcShiftLeft(SWIGTYPE_p_unsigned_long_long dst, long parts, long count) {
    llvmJNI.APInt_tcShiftLeft(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), parts, count);
  }
  
  public static void tcShiftRight(SWIGTYPE_p_unsigned_long_long dst, long parts, long count) {
    llvmJNI.APInt_tcShiftRight(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), parts, count);
  }
  
  public static void tcAnd(SWIGTYPE_p_unsigned_long_long dst, SWIGTYPE_p_unsigned_long_long rhs, long parts) {
    llvmJNI.APInt_tcAnd(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), SWIGTYPE_p_unsigned_long_long.getCPtr(rhs), parts);
  }
  
  public static void tcOr(SWIGTYPE_p_unsigned_long_long dst, SWIGTYPE_p_unsigned_long_long rhs, long parts) {
    llvmJNI.APInt_tcOr(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), SWIGTYPE_p_unsigned_long_long.getCPtr(rhs), parts);
  }
  
  public static void tcXor(SWIGTYPE_p_unsigned_long_long dst, SWIGTYPE_p_unsigned_long_long rhs, long parts) {
    llvmJNI.APInt_tcXor(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), SWIGTYPE_p_unsigned_long_long.getCPtr(rhs), parts);
  }
  
  public static void tcComplement(SWIGTYPE_p_unsigned_long_long dst, long parts) {
    llvmJNI.APInt_tcComplement(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), parts);
  }
  
  /**
   * Returns an int from the native comparison of two buffers of equal length.
   */
  public static int tcCompare(SWIGTYPE_p_unsigned_long_long lhs, SWIGTYPE_p_unsigned_long_long rhs, long parts) {
    return llvmJNI.APInt_tcCompare(SWIGTYPE_p_unsigned_long_long.getCPtr(lhs), SWIGTYPE_p_unsigned_long_long.getCPtr(rhs), parts);
  }
  
  /**
   * Updates dst in place and returns a BigInteger from the native call.
   */
  public static java.math.BigInteger tcIncrement(SWIGTYPE_p_unsigned_long_long dst, long parts) {
    return llvmJNI.APInt_tcIncrement(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), parts);
  }
  
  public static void tcSetLeastSignificantBits(SWIGTYPE_p_unsigned_long_long dst, long parts, long n) {
    llvmJNI.APInt_tcSetLeastSignificantBits(SWIGTYPE_p_unsigned_long_long.getCPtr(dst), parts, n);
  }
  
  /**
   * Asks the native object to print itself; nothing is returned to Java.
   */
  public void dump() {
    llvmJNI.APInt_dump(swigCPtr, this);
  }
}
