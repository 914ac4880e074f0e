/*
 * Exposes LLVM's free functions and globals to Java as static methods, each forwarding to a native
 * method in llvmJNI. Native objects travel as long addresses. A zero address becomes null, and any
 * other address is wrapped in a proxy class. The proxy's second constructor argument is false for
 * objects the wrapper must not free (fixed cells, shared singletons, IR objects) and true for
 * values returned by copy, which the wrapper then owns. Unsigned C types are widened to the next
 * larger Java type, and the typed pointer cells, the native arrays and the uint32 cells used by
 * the atomic helpers all follow an explicit allocate, use, then delete order.
 */
package llvm;

import java.math.BigInteger;

/**
 * Has no instance state and holds only static methods. Implementing llvmConstants brings that
 * interface's constants into scope for code that uses this class.
 */
public class LLVM implements llvmConstants {
  
  /**
   * Allocates a native 64-bit unsigned cell. The wrapper is built with false, so it never frees
   * the cell itself, and delete_uint64 must be called once when done. A zero address from the
   * native side comes back as null.
   */
  public static SWIGTYPE_p_unsigned_long_long new_uint64() {
    long cPtr = llvmJNI.new_uint64();
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  /**
   * Takes a BigInteger because the largest unsigned 64-bit value, 18446744073709551615, does not
   * fit in a Java long, whose maximum is 9223372036854775807.
   */
  public static SWIGTYPE_p_unsigned_long_long copy_uint64(BigInteger value) {
    long cPtr = llvmJNI.copy_uint64(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }

  /**
   * Releases the cell made by new_uint64 or copy_uint64. After this the wrapper still holds the
   * old address, so it must not be passed to uint64_assign or uint64_value again.
   */
  public static void delete_uint64(SWIGTYPE_p_unsigned_long_long ptr) {
    llvmJNI.delete_uint64(SWIGTYPE_p_unsigned_long_long.getCPtr(ptr));
  }

  /**
   * Overwrites the cell's contents in place. Native code holding the same address sees the new
   * value.
   */
  public static void uint64_assign(SWIGTYPE_p_unsigned_long_long ptr, BigInteger value) {
    llvmJNI.uint64_assign(SWIGTYPE_p_unsigned_long_long.getCPtr(ptr), value);
  }

  /**
   * Reads the cell and returns it as a BigInteger, so values above Long.MAX_VALUE come back
   * positive instead of wrapping to negative.
   */
  public static BigInteger uint64_value(SWIGTYPE_p_unsigned_long_long ptr) {
    return llvmJNI.uint64_value(SWIGTYPE_p_unsigned_long_long.getCPtr(ptr));
  }

  /**
   * Allocates an unsigned 32-bit cell with the same ownership rule as new_uint64. The uint32
   * family uses long because 4294967295 exceeds the int maximum of 2147483647. Cells from this
   * family are also what the atomic helpers below operate on.
   */
  public static SWIGTYPE_p_unsigned_int new_uint32() {
    long cPtr = llvmJNI.new_uint32();
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  /**
   * The value is passed as long so the whole unsigned range 0..4294967295 can be expressed.
   */
  public static SWIGTYPE_p_unsigned_int copy_uint32(long value) {
    long cPtr = llvmJNI.copy_uint32(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  public static void delete_uint32(SWIGTYPE_p_unsigned_int ptr) {
    llvmJNI.delete_uint32(SWIGTYPE_p_unsigned_int.getCPtr(ptr));
  }

  public static void uint32_assign(SWIGTYPE_p_unsigned_int ptr, long value) {
    llvmJNI.uint32_assign(SWIGTYPE_p_unsigned_int.getCPtr(ptr), value);
  }

  public static long uint32_value(SWIGTYPE_p_unsigned_int ptr) {
    return llvmJNI.uint32_value(SWIGTYPE_p_unsigned_int.getCPtr(ptr));
  }

  /**
   * Unsigned 16-bit cells use int because 65535 is larger than the short maximum of 32767.
   */
  public static SWIGTYPE_p_unsigned_short new_uint16() {
    long cPtr = llvmJNI.new_uint16();
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_short(cPtr, false);
  }

  public static SWIGTYPE_p_unsigned_short copy_uint16(int value) {
    long cPtr = llvmJNI.copy_uint16(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_short(cPtr, false);
  }

  public static void delete_uint16(SWIGTYPE_p_unsigned_short ptr) {
    llvmJNI.delete_uint16(SWIGTYPE_p_unsigned_short.getCPtr(ptr));
  }

  public static void uint16_assign(SWIGTYPE_p_unsigned_short ptr, int value) {
    llvmJNI.uint16_assign(SWIGTYPE_p_unsigned_short.getCPtr(ptr), value);
  }

  public static int uint16_value(SWIGTYPE_p_unsigned_short ptr) {
    return llvmJNI.uint16_value(SWIGTYPE_p_unsigned_short.getCPtr(ptr));
  }

  /**
   * Unsigned 8-bit cells use short because 255 is larger than the byte maximum of 127.
   * SWIGTYPE_p_unsigned_char is also the pointer type taken by the bitcode buffer checks below.
   */
  public static SWIGTYPE_p_unsigned_char new_uint8() {
    long cPtr = llvmJNI.new_uint8();
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public static SWIGTYPE_p_unsigned_char copy_uint8(short value) {
    long cPtr = llvmJNI.copy_uint8(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public static void delete_uint8(SWIGTYPE_p_unsigned_char ptr) {
    llvmJNI.delete_uint8(SWIGTYPE_p_unsigned_char.getCPtr(ptr));
  }

  public static void uint8_assign(SWIGTYPE_p_unsigned_char ptr, short value) {
    llvmJNI.uint8_assign(SWIGTYPE_p_unsigned_char.getCPtr(ptr), value);
  }

  public static short uint8_value(SWIGTYPE_p_unsigned_char ptr) {
    return llvmJNI.uint8_value(SWIGTYPE_p_unsigned_char.getCPtr(ptr));
  }

  /**
   * Signed 64-bit values fit a Java long exactly, so the signed families need no widening: int64
   * uses long, int32 int, int16 short and int8 byte.
   */
  public static SWIGTYPE_p_long_long new_int64() {
    long cPtr = llvmJNI.new_int64();
    return (cPtr == 0) ? null : new SWIGTYPE_p_long_long(cPtr, false);
  }

  public static SWIGTYPE_p_long_long copy_int64(long value) {
    long cPtr = llvmJNI.copy_int64(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_long_long(cPtr, false);
  }

  public static void delete_int64(SWIGTYPE_p_long_long ptr) {
    llvmJNI.delete_int64(SWIGTYPE_p_long_long.getCPtr(ptr));
  }

  public static void int64_assign(SWIGTYPE_p_long_long ptr, long value) {
    llvmJNI.int64_assign(SWIGTYPE_p_long_long.getCPtr(ptr), value);
  }

  public static long int64_value(SWIGTYPE_p_long_long ptr) {
    return llvmJNI.int64_value(SWIGTYPE_p_long_long.getCPtr(ptr));
  }

  public static SWIGTYPE_p_int new_int32() {
    long cPtr = llvmJNI.new_int32();
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public static SWIGTYPE_p_int copy_int32(int value) {
    long cPtr = llvmJNI.copy_int32(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public static void delete_int32(SWIGTYPE_p_int ptr) {
    llvmJNI.delete_int32(SWIGTYPE_p_int.getCPtr(ptr));
  }

  public static void int32_assign(SWIGTYPE_p_int ptr, int value) {
    llvmJNI.int32_assign(SWIGTYPE_p_int.getCPtr(ptr), value);
  }

  public static int int32_value(SWIGTYPE_p_int ptr) {
    return llvmJNI.int32_value(SWIGTYPE_p_int.getCPtr(ptr));
  }

  public static SWIGTYPE_p_short new_int16() {
    long cPtr = llvmJNI.new_int16();
    return (cPtr == 0) ? null : new SWIGTYPE_p_short(cPtr, false);
  }

  public static SWIGTYPE_p_short copy_int16(short value) {
    long cPtr = llvmJNI.copy_int16(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_short(cPtr, false);
  }

  public static void delete_int16(SWIGTYPE_p_short ptr) {
    llvmJNI.delete_int16(SWIGTYPE_p_short.getCPtr(ptr));
  }

  public static void int16_assign(SWIGTYPE_p_short ptr, short value) {
    llvmJNI.int16_assign(SWIGTYPE_p_short.getCPtr(ptr), value);
  }

  public static short int16_value(SWIGTYPE_p_short ptr) {
    return llvmJNI.int16_value(SWIGTYPE_p_short.getCPtr(ptr));
  }

  public static SWIGTYPE_p_signed_char new_int8() {
    long cPtr = llvmJNI.new_int8();
    return (cPtr == 0) ? null : new SWIGTYPE_p_signed_char(cPtr, false);
  }

  public static SWIGTYPE_p_signed_char copy_int8(byte value) {
    long cPtr = llvmJNI.copy_int8(value);
    return (cPtr == 0) ? null : new SWIGTYPE_p_signed_char(cPtr, false);
  }

  public static void delete_int8(SWIGTYPE_p_signed_char ptr) {
    llvmJNI.delete_int8(SWIGTYPE_p_signed_char.getCPtr(ptr));
  }

  public static void int8_assign(SWIGTYPE_p_signed_char ptr, byte value) {
    llvmJNI.int8_assign(SWIGTYPE_p_signed_char.getCPtr(ptr), value);
  }

  public static byte int8_value(SWIGTYPE_p_signed_char ptr) {
    return llvmJNI.int8_value(SWIGTYPE_p_signed_char.getCPtr(ptr));
  }

  /**
   * Splits a 64-bit value into halves. For 0x1234567800000009, Hi_32 gives 0x12345678. The result
   * is a long so that an upper half at or above 0x80000000 stays positive.
   */
  public static long Hi_32(BigInteger Value) {
    return llvmJNI.Hi_32(Value);
  }

  /**
   * Gives the low 32 bits, so 0x1234567800000009 yields 9.
   */
  public static long Lo_32(BigInteger Value) {
    return llvmJNI.Lo_32(Value);
  }

  /**
   * Range checks on a signed 64-bit input. isInt8(127) is true and isInt8(128) is false, while
   * isUInt8(255) is true and isUInt8(-1) is false. The 16- and 32-bit variants move the bounds in
   * the same way.
   */
  public static boolean isInt8(long x) {
    return llvmJNI.isInt8(x);
  }

  public static boolean isUInt8(long x) {
    return llvmJNI.isUInt8(x);
  }

  public static boolean isInt16(long x) {
    return llvmJNI.isInt16(x);
  }

  public static boolean isUInt16(long x) {
    return llvmJNI.isUInt16(x);
  }

  public static boolean isInt32(long x) {
    return llvmJNI.isInt32(x);
  }

  public static boolean isUInt32(long x) {
    return llvmJNI.isUInt32(x);
  }

  /**
   * A mask here is a run of ones starting at bit 0. 0x0000FFFF passes and 0x0000FF00 does not,
   * while isShiftedMask_32 accepts 0x0000FF00 because its single run of ones may start higher. The
   * _64 forms take BigInteger to cover the unsigned 64-bit range.
   */
  public static boolean isMask_32(long Value) {
    return llvmJNI.isMask_32(Value);
  }

  public static boolean isMask_64(BigInteger Value) {
    return llvmJNI.isMask_64(Value);
  }

  public static boolean isShiftedMask_32(long Value) {
    return llvmJNI.isShiftedMask_32(Value);
  }

  public static boolean isShiftedMask_64(BigInteger Value) {
    return llvmJNI.isShiftedMask_64(Value);
  }

  /**
   * True only when exactly one bit is set. 8 gives true, 12 gives false, and 0 gives false.
   */
  public static boolean isPowerOf2_32(long Value) {
    return llvmJNI.isPowerOf2_32(Value);
  }

  public static boolean isPowerOf2_64(BigInteger Value) {
    return llvmJNI.isPowerOf2_64(Value);
  }

  /**
   * Reverses byte order. ByteSwap_16(0x1234) is 0x3412 and ByteSwap_32(0x12345678) is 0x78563412,
   * each returned in a type wide enough to stay unsigned.
   */
  public static int ByteSwap_16(int Value) {
    return llvmJNI.ByteSwap_16(Value);
  }

  public static long ByteSwap_32(long Value) {
    return llvmJNI.ByteSwap_32(Value);
  }

  public static BigInteger ByteSwap_64(BigInteger Value) {
    return llvmJNI.ByteSwap_64(Value);
  }

  /**
   * Counts from the most significant bit of a 32-bit value. CountLeadingZeros_32(1) is 31 and
   * CountLeadingZeros_32(0) is 32. CountLeadingOnes_32(0xF0000000) is 4.
   */
  public static long CountLeadingZeros_32(long Value) {
    return llvmJNI.CountLeadingZeros_32(Value);
  }

  public static long CountLeadingOnes_32(long Value) {
    return llvmJNI.CountLeadingOnes_32(Value);
  }

  public static long CountLeadingZeros_64(BigInteger Value) {
    return llvmJNI.CountLeadingZeros_64(Value);
  }

  public static long CountLeadingOnes_64(BigInteger Value) {
    return llvmJNI.CountLeadingOnes_64(Value);
  }

  /**
   * Counts from bit 0 upward. CountTrailingZeros_32(8) is 3 and CountTrailingOnes_32(7) is 3.
   */
  public static long CountTrailingZeros_32(long Value) {
    return llvmJNI.CountTrailingZeros_32(Value);
  }

  public static long CountTrailingOnes_32(long Value) {
    return llvmJNI.CountTrailingOnes_32(Value);
  }

  public static long CountTrailingZeros_64(BigInteger Value) {
    return llvmJNI.CountTrailingZeros_64(Value);
  }

  public static long CountTrailingOnes_64(BigInteger Value) {
    return llvmJNI.CountTrailingOnes_64(Value);
  }

  /**
   * Counts set bits, so 0xF0 gives 4 and 0xFF00FF00 gives 16.
   */
  public static long CountPopulation_32(long Value) {
    return llvmJNI.CountPopulation_32(Value);
  }

  public static long CountPopulation_64(BigInteger Value) {
    return llvmJNI.CountPopulation_64(Value);
  }

  /**
   * Floor of the base-2 logarithm. Log2_32(8) and Log2_32(9) both give 3.
   */
  public static long Log2_32(long Value) {
    return llvmJNI.Log2_32(Value);
  }

  public static long Log2_64(BigInteger Value) {
    return llvmJNI.Log2_64(Value);
  }

  /**
   * Ceiling of the base-2 logarithm. Log2_32_Ceil(5) gives 3 and Log2_32_Ceil(8) also gives 3,
   * because 8 is already a power of two.
   */
  public static long Log2_32_Ceil(long Value) {
    return llvmJNI.Log2_32_Ceil(Value);
  }

  public static long Log2_64_Ceil(BigInteger Value) {
    return llvmJNI.Log2_64_Ceil(Value);
  }

  /**
   * Works on unsigned 64-bit inputs held in BigInteger. GreatestCommonDivisor64(12, 18) gives 6.
   */
  public static BigInteger GreatestCommonDivisor64(BigInteger A, BigInteger B) {
    return llvmJNI.GreatestCommonDivisor64(A, B);
  }

  /**
   * Reinterprets the raw IEEE bits rather than converting a number.
   * BitsToDouble(0x3FF0000000000000) gives 1.0, and BitsToFloat(0x3F800000) gives 1.0f.
   */
  public static double BitsToDouble(BigInteger Bits) {
    return llvmJNI.BitsToDouble(Bits);
  }

  public static float BitsToFloat(long Bits) {
    return llvmJNI.BitsToFloat(Bits);
  }

  /**
   * Inverse of BitsToDouble. DoubleToBits(1.0) gives 0x3FF0000000000000, returned as a BigInteger
   * so patterns with the sign bit set stay positive.
   */
  public static BigInteger DoubleToBits(double Double) {
    return llvmJNI.DoubleToBits(Double);
  }

  public static long FloatToBits(float Float) {
    return llvmJNI.FloatToBits(Float);
  }

  /**
   * The native result is an int, not a boolean, and is handed back unchanged, so callers must
   * compare it with zero. The float and double overloads go to separate native entries.
   */
  public static int IsNAN(float arg0) {
    return llvmJNI.IsNAN__SWIG_0(arg0);
  }

  public static int IsNAN(double arg0) {
    return llvmJNI.IsNAN__SWIG_1(arg0);
  }

  public static int IsInf(float arg0) {
    return llvmJNI.IsInf__SWIG_0(arg0);
  }

  public static int IsInf(double arg0) {
    return llvmJNI.IsInf__SWIG_1(arg0);
  }

  /**
   * Gives the largest power of two dividing both inputs. For 8 and 12, the lowest set bit of 8|12
   * = 12 is 4.
   */
  public static BigInteger MinAlign(BigInteger A, BigInteger B) {
    return llvmJNI.MinAlign(A, B);
  }

  /**
   * Returns the next power of two strictly greater than the input, so 5 gives 8 and 8 gives 16.
   */
  public static BigInteger NextPowerOf2(BigInteger A) {
    return llvmJNI.NextPowerOf2(A);
  }

  /**
   * Rounds up to a multiple of Align. RoundUpToAlignment(10, 8) is 16, while
   * RoundUpToAlignment(16, 8) stays 16.
   */
  public static BigInteger RoundUpToAlignment(BigInteger Value, BigInteger Align) {
    return llvmJNI.RoundUpToAlignment(Value, Align);
  }

  /**
   * Gives the padding RoundUpToAlignment would add. OffsetToAlignment(10, 8) is 6, and an already
   * aligned value gives 0.
   */
  public static BigInteger OffsetToAlignment(BigInteger Value, BigInteger Align) {
    return llvmJNI.OffsetToAlignment(Value, Align);
  }

  public static long abs64(long x) {
    return llvmJNI.abs64(x);
  }

  /**
   * Reads a native global on every call. Nothing is cached on the Java side.
   */
  public static long getHost_char_bit() {
    return llvmJNI.host_char_bit_get();
  }

  public static long getIntegerPartWidth() {
    return llvmJNI.integerPartWidth_get();
  }

  /**
   * Every APInt-taking method passes both the native address and the Java proxy. The proxy
   * argument keeps the object reachable for the length of the native call, so it cannot be
   * finalized while its address is in use. The result is a new native APInt wrapped with true, so
   * the returned proxy owns and frees it, and the operands are left as they were.
   */
  public static APInt smin(APInt a, APInt b) {
    return new APInt(llvmJNI.smin(APInt.getCPtr(a), a, APInt.getCPtr(b), b), true);
  }

  public static APInt smax(APInt a, APInt b) {
    return new APInt(llvmJNI.smax(APInt.getCPtr(a), a, APInt.getCPtr(b), b), true);
  }

  public static APInt umin(APInt a, APInt b) {
    return new APInt(llvmJNI.umin(APInt.getCPtr(a), a, APInt.getCPtr(b), b), true);
  }

  public static APInt umax(APInt a, APInt b) {
    return new APInt(llvmJNI.umax(APInt.getCPtr(a), a, APInt.getCPtr(b), b), true);
  }

  /**
   * Asks whether x can be held in N bits, unsigned for isIntN and signed for isSignedIntN. A value
   * of 200 fits in 8 bits unsigned but not signed, since the signed 8-bit range ends at 127.
   */
  public static boolean isIntN(long N, APInt x) {
    return llvmJNI.isIntN(N, APInt.getCPtr(x), x);
  }

  public static boolean isSignedIntN(long N, APInt x) {
    return llvmJNI.isSignedIntN(N, APInt.getCPtr(x), x);
  }

  /**
   * APInt counterparts of isMask_32 and isShiftedMask_32, testing against a bit width of numBits.
   */
  public static boolean isMask(long numBits, APInt APIValue) {
    return llvmJNI.isMask(numBits, APInt.getCPtr(APIValue), APIValue);
  }

  public static boolean isShiftedMask(long numBits, APInt APIValue) {
    return llvmJNI.isShiftedMask(numBits, APInt.getCPtr(APIValue), APIValue);
  }

  /**
   * Returns a byte-reversed copy of the APInt, which is wrapped with ownership like the arithmetic
   * results.
   */
  public static APInt byteSwap(APInt APIValue) {
    return new APInt(llvmJNI.byteSwap(APInt.getCPtr(APIValue), APIValue), true);
  }

  public static long logBase2(APInt APIValue) {
    return llvmJNI.logBase2(APInt.getCPtr(APIValue), APIValue);
  }

  public static APInt GreatestCommonDivisor(APInt A, APInt B) {
    return new APInt(llvmJNI.GreatestCommonDivisor(APInt.getCPtr(A), A, APInt.getCPtr(B), B), true);
  }

  /**
   * Converts the APInt's bits to a floating value. The plain forms read them as unsigned and the
   * Signed forms as two's complement, so an 8-bit 0xFF becomes 255.0 or -1.0 respectively.
   */
  public static double RoundAPIntToDouble(APInt APIValue) {
    return llvmJNI.RoundAPIntToDouble(APInt.getCPtr(APIValue), APIValue);
  }

  public static double RoundSignedAPIntToDouble(APInt APIValue) {
    return llvmJNI.RoundSignedAPIntToDouble(APInt.getCPtr(APIValue), APIValue);
  }

  public static float RoundAPIntToFloat(APInt APIValue) {
    return llvmJNI.RoundAPIntToFloat(APInt.getCPtr(APIValue), APIValue);
  }

  public static float RoundSignedAPIntToFloat(APInt APIValue) {
    return llvmJNI.RoundSignedAPIntToFloat(APInt.getCPtr(APIValue), APIValue);
  }

  /**
   * Builds an APInt of width bits from a floating value. The result is owned by the returned
   * proxy.
   */
  public static APInt RoundDoubleToAPInt(double Double, long width) {
    return new APInt(llvmJNI.RoundDoubleToAPInt(Double, width), true);
  }

  public static APInt RoundFloatToAPInt(float Float, long width) {
    return new APInt(llvmJNI.RoundFloatToAPInt(Float, width), true);
  }

  /**
   * ashr copies the sign bit into the vacated positions while lshr fills them with zeros. For
   * 8-bit 0x80 shifted by 1, ashr gives 0xC0 and lshr gives 0x40.
   */
  public static APInt ashr(APInt LHS, long shiftAmt) {
    return new APInt(llvmJNI.ashr(APInt.getCPtr(LHS), LHS, shiftAmt), true);
  }

  public static APInt lshr(APInt LHS, long shiftAmt) {
    return new APInt(llvmJNI.lshr(APInt.getCPtr(LHS), LHS, shiftAmt), true);
  }

  public static APInt shl(APInt LHS, long shiftAmt) {
    return new APInt(llvmJNI.shl(APInt.getCPtr(LHS), LHS, shiftAmt), true);
  }

  /**
   * The same bits divide differently depending on signedness. For 8-bit 0xFF divided by 2, sdiv
   * reads -1 and gives 0, while udiv reads 255 and gives 127.
   */
  public static APInt sdiv(APInt LHS, APInt RHS) {
    return new APInt(llvmJNI.sdiv(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS), true);
  }

  public static APInt udiv(APInt LHS, APInt RHS) {
    return new APInt(llvmJNI.udiv(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS), true);
  }

  /**
   * Remainders follow the same split. For 8-bit 0xFF and 2, srem gives -1 (0xFF) and urem gives 1.
   */
  public static APInt srem(APInt LHS, APInt RHS) {
    return new APInt(llvmJNI.srem(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS), true);
  }

  public static APInt urem(APInt LHS, APInt RHS) {
    return new APInt(llvmJNI.urem(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS), true);
  }

  /**
   * Arithmetic wraps modulo 2 to the operand width. For 8-bit operands, 200 * 2 gives 144, and 255
   * + 1 gives 0.
   */
  public static APInt mul(APInt LHS, APInt RHS) {
    return new APInt(llvmJNI.mul(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS), true);
  }

  public static APInt add(APInt LHS, APInt RHS) {
    return new APInt(llvmJNI.add(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS), true);
  }

  public static APInt sub(APInt LHS, APInt RHS) {
    return new APInt(llvmJNI.sub(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS), true);
  }

  /**
   * Bitwise operations on two APInts. As with every APInt helper here, the operands are not
   * modified and a new owned value comes back.
   */
  public static APInt And(APInt LHS, APInt RHS) {
    return new APInt(llvmJNI.And(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS), true);
  }

  public static APInt Or(APInt LHS, APInt RHS) {
    return new APInt(llvmJNI.Or(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS), true);
  }

  public static APInt Xor(APInt LHS, APInt RHS) {
    return new APInt(llvmJNI.Xor(APInt.getCPtr(LHS), LHS, APInt.getCPtr(RHS), RHS), true);
  }

  /**
   * Returns the bitwise complement as a new owned APInt. For 8-bit 0x0F it gives 0xF0.
   */
  public static APInt Not(APInt APIValue) {
    return new APInt(llvmJNI.Not(APInt.getCPtr(APIValue), APIValue), true);
  }

  /**
   * Multithreaded mode is switched on with this call before LLVM is used from several threads and
   * off again with llvm_stop_multithreaded. llvm_is_multithreaded reports the current state.
   */
  public static boolean llvm_start_multithreaded() {
    return llvmJNI.llvm_start_multithreaded();
  }

  public static void llvm_stop_multithreaded() {
    llvmJNI.llvm_stop_multithreaded();
  }

  public static boolean llvm_is_multithreaded() {
    return llvmJNI.llvm_is_multithreaded();
  }

  /**
   * Each acquire must be matched by exactly one llvm_release_global_lock. Otherwise other threads
   * waiting on the lock stay blocked.
   */
  public static void llvm_acquire_global_lock() {
    llvmJNI.llvm_acquire_global_lock();
  }

  public static void llvm_release_global_lock() {
    llvmJNI.llvm_release_global_lock();
  }

  /**
   * The action overload passes the enum's swigValue() across as an int. The no-argument overload
   * leaves the choice to the native default. The pass is wrapped without ownership.
   */
  public static SWIGTYPE_p_llvm__FunctionPass createVerifierPass(VerifierFailureAction action) {
    long cPtr = llvmJNI.createVerifierPass__SWIG_0(action.swigValue());
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__FunctionPass(cPtr, false);
  }

  public static SWIGTYPE_p_llvm__FunctionPass createVerifierPass() {
    long cPtr = llvmJNI.createVerifierPass__SWIG_1();
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__FunctionPass(cPtr, false);
  }

  /**
   * LLVM's verifier returns true when it finds problems, so true means the module is invalid.
   * ErrorMsg is a native string cell that receives the description, and the shorter overloads omit
   * it.
   */
  public static boolean verifyModule(Module M, VerifierFailureAction action, SWIGTYPE_p_std__string ErrorMsg) {
    return llvmJNI.verifyModule__SWIG_0(Module.getCPtr(M), M, action.swigValue(), SWIGTYPE_p_std__string.getCPtr(ErrorMsg));
  }

  public static boolean verifyModule(Module M, VerifierFailureAction action) {
    return llvmJNI.verifyModule__SWIG_1(Module.getCPtr(M), M, action.swigValue());
  }

  public static boolean verifyModule(Module M) {
    return llvmJNI.verifyModule__SWIG_2(Module.getCPtr(M), M);
  }

  /**
   * Follows the verifyModule convention: true means the function failed verification.
   */
  public static boolean verifyFunction(Function f, VerifierFailureAction action) {
    return llvmJNI.verifyFunction__SWIG_0(Function.getCPtr(f), f, action.swigValue());
  }

  public static boolean verifyFunction(Function f) {
    return llvmJNI.verifyFunction__SWIG_1(Function.getCPtr(f), f);
  }

  /**
   * These getters read LLVM's attribute bit constants from native globals. They are meant to be
   * OR-ed together into the long attribute sets accepted by getAsString, typeIncompatible and
   * getAlignmentFromAttrs.
   */
  public static long getNone() {
    return llvmJNI.None_get();
  }

  public static long getZExt() {
    return llvmJNI.ZExt_get();
  }

  public static long getSExt() {
    return llvmJNI.SExt_get();
  }

  public static long getNoReturn() {
    return llvmJNI.NoReturn_get();
  }

  public static long getInReg() {
    return llvmJNI.InReg_get();
  }

  public static long getStructRet() {
    return llvmJNI.StructRet_get();
  }

  public static long getNoUnwind() {
    return llvmJNI.NoUnwind_get();
  }

  public static long getNoAlias() {
    return llvmJNI.NoAlias_get();
  }

  public static long getByVal() {
    return llvmJNI.ByVal_get();
  }

  public static long getNest() {
    return llvmJNI.Nest_get();
  }

  public static long getReadNone() {
    return llvmJNI.ReadNone_get();
  }

  public static long getReadOnly() {
    return llvmJNI.ReadOnly_get();
  }

  public static long getNoInline() {
    return llvmJNI.NoInline_get();
  }

  public static long getAlwaysInline() {
    return llvmJNI.AlwaysInline_get();
  }

  public static long getOptimizeForSize() {
    return llvmJNI.OptimizeForSize_get();
  }

  public static long getStackProtect() {
    return llvmJNI.StackProtect_get();
  }

  public static long getStackProtectReq() {
    return llvmJNI.StackProtectReq_get();
  }

  /**
   * Unlike the single-flag getters, this returns the group of bits that hold an encoded alignment.
   * Use constructAlignmentFromInt to build a value and getAlignmentFromAttrs to read one back.
   */
  public static long getAlignment() {
    return llvmJNI.Alignment_get();
  }

  public static long getNoCapture() {
    return llvmJNI.NoCapture_get();
  }

  public static long getNoRedZone() {
    return llvmJNI.NoRedZone_get();
  }

  public static long getNoImplicitFloat() {
    return llvmJNI.NoImplicitFloat_get();
  }

  public static long getNaked() {
    return llvmJNI.Naked_get();
  }

  public static long getInlineHint() {
    return llvmJNI.InlineHint_get();
  }

  public static long getParameterOnly() {
    return llvmJNI.ParameterOnly_get();
  }

  public static long getFunctionOnly() {
    return llvmJNI.FunctionOnly_get();
  }

  public static long getVarArgsIncompatible() {
    return llvmJNI.VarArgsIncompatible_get();
  }

  /**
   * Returns the address of a native unsigned int data item, not a copy. The wrapper does not own
   * it, and it reads as null if the address is zero.
   */
  public static SWIGTYPE_p_unsigned_int getMutuallyIncompatible() {
    long cPtr = llvmJNI.MutuallyIncompatible_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  /**
   * Returns the attribute bits not allowed on values of type Ty, as a set in the same bit form as
   * the getters above.
   */
  public static long typeIncompatible(Type Ty) {
    return llvmJNI.typeIncompatible(Type.getCPtr(Ty), Ty);
  }

  /**
   * Packs a byte alignment into the alignment bits. getAlignmentFromAttrs reverses this, so
   * passing it the encoding of 8 returns 8.
   */
  public static long constructAlignmentFromInt(long i) {
    return llvmJNI.constructAlignmentFromInt(i);
  }

  public static long getAlignmentFromAttrs(long Attrs) {
    return llvmJNI.getAlignmentFromAttrs(Attrs);
  }

  /**
   * Produces readable text for an attribute bit set, for example one built from getNoUnwind() |
   * getReadOnly().
   */
  public static String getAsString(long Attrs) {
    return llvmJNI.getAsString(Attrs);
  }

  /**
   * Both overloads return null when the native side returns no provider. The three-argument form
   * also fills the ErrMsg cell. The result is wrapped without ownership.
   */
  public static ModuleProvider getBitcodeModuleProvider(MemoryBuffer buffer, LLVMContext Context, SWIGTYPE_p_std__string ErrMsg) {
    long cPtr = llvmJNI.getBitcodeModuleProvider__SWIG_0(MemoryBuffer.getCPtr(buffer), buffer, LLVMContext.getCPtr(Context), Context, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
    return (cPtr == 0) ? null : new ModuleProvider(cPtr, false);
  }

  public static ModuleProvider getBitcodeModuleProvider(MemoryBuffer buffer, LLVMContext Context) {
    long cPtr = llvmJNI.getBitcodeModuleProvider__SWIG_1(MemoryBuffer.getCPtr(buffer), buffer, LLVMContext.getCPtr(Context), Context);
    return (cPtr == 0) ? null : new ModuleProvider(cPtr, false);
  }

  /**
   * Returns the parsed Module wrapped without ownership, so the Java proxy never frees it. On a
   * zero result it returns null, and the ErrMsg overload then holds the reason.
   */
  public static Module ParseBitcodeFile(MemoryBuffer buffer, LLVMContext Context, SWIGTYPE_p_std__string ErrMsg) {
    long cPtr = llvmJNI.ParseBitcodeFile__SWIG_0(MemoryBuffer.getCPtr(buffer), buffer, LLVMContext.getCPtr(Context), Context, SWIGTYPE_p_std__string.getCPtr(ErrMsg));
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  public static Module ParseBitcodeFile(MemoryBuffer buffer, LLVMContext Context) {
    long cPtr = llvmJNI.ParseBitcodeFile__SWIG_1(MemoryBuffer.getCPtr(buffer), buffer, LLVMContext.getCPtr(Context), Context);
    return (cPtr == 0) ? null : new Module(cPtr, false);
  }

  /**
   * Writes to any raw_ostream proxy, for example the one from outs().
   */
  public static void WriteBitcodeToFile(Module M, raw_ostream Out) {
    llvmJNI.WriteBitcodeToFile(Module.getCPtr(M), M, raw_ostream.getCPtr(Out), Out);
  }

  public static void WriteBitcodeToStream(Module M, SWIGTYPE_p_llvm__BitstreamWriter Writer) {
    llvmJNI.WriteBitcodeToStream(Module.getCPtr(M), M, SWIGTYPE_p_llvm__BitstreamWriter.getCPtr(Writer));
  }

  /**
   * Returns a module pass that writes bitcode to Str. The pass is not owned by the wrapper, and
   * Str must outlive it.
   */
  public static SWIGTYPE_p_llvm__ModulePass createBitcodeWriterPass(raw_ostream Str) {
    long cPtr = llvmJNI.createBitcodeWriterPass(raw_ostream.getCPtr(Str), Str);
    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__ModulePass(cPtr, false);
  }

  /**
   * BufPtr and EndPtr delimit a native byte range, typically addresses of native unsigned char
   * data. These checks examine the leading bytes of that range.
   */
  public static boolean isBitcodeWrapper(SWIGTYPE_p_unsigned_char BufPtr, SWIGTYPE_p_unsigned_char EndPtr) {
    return llvmJNI.isBitcodeWrapper(SWIGTYPE_p_unsigned_char.getCPtr(BufPtr), SWIGTYPE_p_unsigned_char.getCPtr(EndPtr));
  }

  public static boolean isRawBitcode(SWIGTYPE_p_unsigned_char BufPtr, SWIGTYPE_p_unsigned_char EndPtr) {
    return llvmJNI.isRawBitcode(SWIGTYPE_p_unsigned_char.getCPtr(BufPtr), SWIGTYPE_p_unsigned_char.getCPtr(EndPtr));
  }

  public static boolean isBitcode(SWIGTYPE_p_unsigned_char BufPtr, SWIGTYPE_p_unsigned_char EndPtr) {
    return llvmJNI.isBitcode(SWIGTYPE_p_unsigned_char.getCPtr(BufPtr), SWIGTYPE_p_unsigned_char.getCPtr(EndPtr));
  }

  public static boolean SkipBitcodeWrapperHeader(SWIGTYPE_p_unsigned_char BufPtr, SWIGTYPE_p_unsigned_char BufEnd) {
    return llvmJNI.SkipBitcodeWrapperHeader(SWIGTYPE_p_unsigned_char.getCPtr(BufPtr), SWIGTYPE_p_unsigned_char.getCPtr(BufEnd));
  }

  /**
   * Issues a native memory barrier, with no value in or out.
   */
  public static void MemoryFence() {
    llvmJNI.MemoryFence();
  }

  /**
   * Works on a native unsigned int cell, for example one from new_uint32. It returns the cell's
   * previous value, so a result equal to Comparison means NewValue was stored.
   */
  public static long CompareAndSwap(SWIGTYPE_p_unsigned_int Addr, long Comparison, long NewValue) {
    return llvmJNI.CompareAndSwap(SWIGTYPE_p_unsigned_int.getCPtr(Addr), Comparison, NewValue);
  }

  /**
   * Returns the value after the change. Starting from 5, AtomicIncrement returns 6 and
   * AtomicDecrement then returns 5.
   */
  public static long AtomicIncrement(SWIGTYPE_p_unsigned_int Addr) {
    return llvmJNI.AtomicIncrement(SWIGTYPE_p_unsigned_int.getCPtr(Addr));
  }

  public static long AtomicDecrement(SWIGTYPE_p_unsigned_int Addr) {
    return llvmJNI.AtomicDecrement(SWIGTYPE_p_unsigned_int.getCPtr(Addr));
  }

  /**
   * Add, multiply and divide update the shared cell in place by Val and return the resulting
   * value.
   */
  public static long AtomicAdd(SWIGTYPE_p_unsigned_int Addr, long Val) {
    return llvmJNI.AtomicAdd(SWIGTYPE_p_unsigned_int.getCPtr(Addr), Val);
  }

  public static long AtomicMul(SWIGTYPE_p_unsigned_int Addr, long Val) {
    return llvmJNI.AtomicMul(SWIGTYPE_p_unsigned_int.getCPtr(Addr), Val);
  }

  public static long AtomicDiv(SWIGTYPE_p_unsigned_int Addr, long Val) {
    return llvmJNI.AtomicDiv(SWIGTYPE_p_unsigned_int.getCPtr(Addr), Val);
  }

  /**
   * Wraps the returned Type without ownership, and a zero address becomes null.
   */
  public static Type checkType(Type Ty) {
    long cPtr = llvmJNI.checkType(Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * These getName overloads name an intrinsic. TL and numTL supply the concrete types used by
   * overloaded intrinsics, and the shorter forms omit them for intrinsics that need none.
   */
  public static String getName(ID id, SWIGTYPE_p_p_llvm__Type TL, long numTL) {
    return llvmJNI.getName__SWIG_0(id.swigValue(), SWIGTYPE_p_p_llvm__Type.getCPtr(TL), numTL);
  }

  public static String getName(ID id, SWIGTYPE_p_p_llvm__Type TL) {
    return llvmJNI.getName__SWIG_1(id.swigValue(), SWIGTYPE_p_p_llvm__Type.getCPtr(TL));
  }

  public static String getName(ID id) {
    return llvmJNI.getName__SWIG_2(id.swigValue());
  }

  /**
   * Tys is a native Type* array, such as one from new_Type_array, and numTys is the count of
   * entries actually used.
   */
  public static FunctionType getType(LLVMContext Context, ID id, SWIGTYPE_p_p_llvm__Type Tys, long numTys) {
    long cPtr = llvmJNI.getType__SWIG_0(LLVMContext.getCPtr(Context), Context, id.swigValue(), SWIGTYPE_p_p_llvm__Type.getCPtr(Tys), numTys);
    return (cPtr == 0) ? null : new FunctionType(cPtr, false);
  }

  public static FunctionType getType(LLVMContext Context, ID id, SWIGTYPE_p_p_llvm__Type Tys) {
    long cPtr = llvmJNI.getType__SWIG_1(LLVMContext.getCPtr(Context), Context, id.swigValue(), SWIGTYPE_p_p_llvm__Type.getCPtr(Tys));
    return (cPtr == 0) ? null : new FunctionType(cPtr, false);
  }

  public static FunctionType getType(LLVMContext Context, ID id) {
    long cPtr = llvmJNI.getType__SWIG_2(LLVMContext.getCPtr(Context), Context, id.swigValue());
    return (cPtr == 0) ? null : new FunctionType(cPtr, false);
  }

  /**
   * Tells whether the intrinsic needs the Tys argument when calling getName, getType or
   * getDeclaration.
   */
  public static boolean isOverloaded(ID id) {
    return llvmJNI.isOverloaded(id.swigValue());
  }

  /**
   * Returns the intrinsic's attribute list as a copy owned by the wrapper.
   */
  public static AttrListPtr getAttributes(ID id) {
    return new AttrListPtr(llvmJNI.getAttributes(id.swigValue()), true);
  }

  /**
   * Gets the intrinsic's Function within module M. The Function is wrapped without ownership, and
   * a zero address becomes null.
   */
  public static Function getDeclaration(Module M, ID id, SWIGTYPE_p_p_llvm__Type Tys, long numTys) {
    long cPtr = llvmJNI.getDeclaration__SWIG_0(Module.getCPtr(M), M, id.swigValue(), SWIGTYPE_p_p_llvm__Type.getCPtr(Tys), numTys);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public static Function getDeclaration(Module M, ID id, SWIGTYPE_p_p_llvm__Type Tys) {
    long cPtr = llvmJNI.getDeclaration__SWIG_1(Module.getCPtr(M), M, id.swigValue(), SWIGTYPE_p_p_llvm__Type.getCPtr(Tys));
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  public static Function getDeclaration(Module M, ID id) {
    long cPtr = llvmJNI.getDeclaration__SWIG_2(Module.getCPtr(M), M, id.swigValue());
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  /**
   * Looks up a builtin name under the given prefix and turns the native int back into an ID enum
   * through ID.swigToEnum.
   */
  public static ID getIntrinsicForGCCBuiltin(String Prefix, String BuiltinName) {
    return ID.swigToEnum(llvmJNI.getIntrinsicForGCCBuiltin(Prefix, BuiltinName));
  }

  /**
   * Wraps the shared global context without ownership, so the proxy never frees it. Calling this
   * again wraps the same native context in a new proxy.
   */
  public static LLVMContext getGlobalContext() {
    return new LLVMContext(llvmJNI.getGlobalContext(), false);
  }

  /**
   * pred_begin and pred_end return iterator copies owned by the wrapper, and they are used as a
   * begin/end pair over BB's predecessors.
   */
  public static SWIGTYPE_p_llvm__PredIteratorT_llvm__BasicBlock_llvm__value_use_iteratorT_llvm__User_t_t pred_begin(BasicBlock BB) {
    return new SWIGTYPE_p_llvm__PredIteratorT_llvm__BasicBlock_llvm__value_use_iteratorT_llvm__User_t_t(llvmJNI.pred_begin__SWIG_0(BasicBlock.getCPtr(BB), BB), true);
  }

  public static SWIGTYPE_p_llvm__PredIteratorT_llvm__BasicBlock_llvm__value_use_iteratorT_llvm__User_t_t pred_end(BasicBlock BB) {
    return new SWIGTYPE_p_llvm__PredIteratorT_llvm__BasicBlock_llvm__value_use_iteratorT_llvm__User_t_t(llvmJNI.pred_end__SWIG_0(BasicBlock.getCPtr(BB), BB), true);
  }

  /**
   * Forms the begin/end iterator pair over BB's successor blocks. Both copies are owned by their
   * wrappers like the predecessor iterators.
   */
  public static SWIGTYPE_p_llvm__SuccIteratorT_llvm__TerminatorInst_p_llvm__BasicBlock_t succ_begin(BasicBlock BB) {
    return new SWIGTYPE_p_llvm__SuccIteratorT_llvm__TerminatorInst_p_llvm__BasicBlock_t(llvmJNI.succ_begin__SWIG_0(BasicBlock.getCPtr(BB), BB), true);
  }

  public static SWIGTYPE_p_llvm__SuccIteratorT_llvm__TerminatorInst_p_llvm__BasicBlock_t succ_end(BasicBlock BB) {
    return new SWIGTYPE_p_llvm__SuccIteratorT_llvm__TerminatorInst_p_llvm__BasicBlock_t(llvmJNI.succ_end__SWIG_0(BasicBlock.getCPtr(BB), BB), true);
  }

  /**
   * These methods translate numeric DWARF constants into their names, each covering one category
   * of values.
   */
  public static String TagString(long TagVal) {
    return llvmJNI.TagString(TagVal);
  }

  public static String ChildrenString(long ChildrenVal) {
    return llvmJNI.ChildrenString(ChildrenVal);
  }

  public static String AttributeString(long AttributeVal) {
    return llvmJNI.AttributeString(AttributeVal);
  }

  public static String FormEncodingString(long EncodingVal) {
    return llvmJNI.FormEncodingString(EncodingVal);
  }

  public static String OperationEncodingString(long EncodingVal) {
    return llvmJNI.OperationEncodingString(EncodingVal);
  }

  public static String AttributeEncodingString(long EncodingVal) {
    return llvmJNI.AttributeEncodingString(EncodingVal);
  }

  public static String DecimalSignString(long SignVal) {
    return llvmJNI.DecimalSignString(SignVal);
  }

  public static String EndianityString(long EndianVal) {
    return llvmJNI.EndianityString(EndianVal);
  }

  public static String AccessibilityString(long AccessVal) {
    return llvmJNI.AccessibilityString(AccessVal);
  }

  public static String VisibilityString(long VisibilityVal) {
    return llvmJNI.VisibilityString(VisibilityVal);
  }

  public static String VirtualityString(long VirtualityVal) {
    return llvmJNI.VirtualityString(VirtualityVal);
  }

  public static String LanguageString(long LanguageVal) {
    return llvmJNI.LanguageString(LanguageVal);
  }

  public static String CaseString(long CaseVal) {
    return llvmJNI.CaseString(CaseVal);
  }

  public static String ConventionString(long ConventionVal) {
    return llvmJNI.ConventionString(ConventionVal);
  }

  public static String InlineCodeString(long InlineCodeVal) {
    return llvmJNI.InlineCodeString(InlineCodeVal);
  }

  public static String ArrayOrderString(long ArrayOrderVal) {
    return llvmJNI.ArrayOrderString(ArrayOrderVal);
  }

  public static String DiscriminantString(long DiscriminantVal) {
    return llvmJNI.DiscriminantString(DiscriminantVal);
  }

  public static String LNStandardString(long StandardVal) {
    return llvmJNI.LNStandardString(StandardVal);
  }

  public static String LNExtendedString(long ExtendedVal) {
    return llvmJNI.LNExtendedString(ExtendedVal);
  }

  public static String MacinfoString(long EncodingVal) {
    return llvmJNI.MacinfoString(EncodingVal);
  }

  public static String CallFrameString(long EncodingVal) {
    return llvmJNI.CallFrameString(EncodingVal);
  }

  /**
   * Handler must be a native function pointer taking the data pointer and a message string, so a
   * Java object cannot be passed. The one-argument overload registers it without user data.
   */
  public static void llvm_install_error_handler(SWIGTYPE_p_f_p_void_r_q_const__std__string__void Handler, SWIGTYPE_p_void data) {
    llvmJNI.llvm_install_error_handler__SWIG_0(SWIGTYPE_p_f_p_void_r_q_const__std__string__void.getCPtr(Handler), SWIGTYPE_p_void.getCPtr(data));
  }

  public static void llvm_install_error_handler(SWIGTYPE_p_f_p_void_r_q_const__std__string__void Handler) {
    llvmJNI.llvm_install_error_handler__SWIG_1(SWIGTYPE_p_f_p_void_r_q_const__std__string__void.getCPtr(Handler));
  }

  /**
   * Removes the handler installed by llvm_install_error_handler.
   */
  public static void llvm_remove_error_handler() {
    llvmJNI.llvm_remove_error_handler();
  }

  /**
   * Overloads accept a plain String or a Twine. The Twine form also passes the proxy to keep it
   * reachable during the call.
   */
  public static void llvm_report_error(String reason) {
    llvmJNI.llvm_report_error__SWIG_0(reason);
  }

  public static void llvm_report_error(Twine reason) {
    llvmJNI.llvm_report_error__SWIG_2(Twine.getCPtr(reason), reason);
  }

  /**
   * The overloads drop trailing arguments from line down to none, each going to its own native
   * entry.
   */
  public static void llvm_unreachable_internal(String msg, String file, long line) {
    llvmJNI.llvm_unreachable_internal__SWIG_0(msg, file, line);
  }

  public static void llvm_unreachable_internal(String msg, String file) {
    llvmJNI.llvm_unreachable_internal__SWIG_1(msg, file);
  }

  public static void llvm_unreachable_internal(String msg) {
    llvmJNI.llvm_unreachable_internal__SWIG_2(msg);
  }

  public static void llvm_unreachable_internal() {
    llvmJNI.llvm_unreachable_internal__SWIG_3();
  }

  /**
   * inst_begin and inst_end form an owned iterator pair that walks every instruction of F across
   * all its basic blocks.
   */
  public static SWIGTYPE_p_llvm__InstIteratorT_llvm__iplistT_llvm__BasicBlock_t_llvm__Function__BasicBlockListType__iterator_llvm__BasicBlock__InstListType__iterator_llvm__Instruction_t inst_begin(Function F) {
    return new SWIGTYPE_p_llvm__InstIteratorT_llvm__iplistT_llvm__BasicBlock_t_llvm__Function__BasicBlockListType__iterator_llvm__BasicBlock__InstListType__iterator_llvm__Instruction_t(llvmJNI.inst_begin__SWIG_0(Function.getCPtr(F), F), true);
  }

  public static SWIGTYPE_p_llvm__InstIteratorT_llvm__iplistT_llvm__BasicBlock_t_llvm__Function__BasicBlockListType__iterator_llvm__BasicBlock__InstListType__iterator_llvm__Instruction_t inst_end(Function F) {
    return new SWIGTYPE_p_llvm__InstIteratorT_llvm__iplistT_llvm__BasicBlock_t_llvm__Function__BasicBlockListType__iterator_llvm__BasicBlock__InstListType__iterator_llvm__Instruction_t(llvmJNI.inst_end__SWIG_0(Function.getCPtr(F), F), true);
  }

  /**
   * Sets a native global flag that getDisablePrettyStackTrace reads back directly.
   */
  public static void setDisablePrettyStackTrace(boolean value) {
    llvmJNI.DisablePrettyStackTrace_set(value);
  }

  public static boolean getDisablePrettyStackTrace() {
    return llvmJNI.DisablePrettyStackTrace_get();
  }

  /**
   * Forwards three size figures for the native side to print.
   */
  public static void PrintRecyclerStats(long Size, long Align, long FreeListSize) {
    llvmJNI.PrintRecyclerStats(Size, Align, FreeListSize);
  }

  /**
   * Returns null when the native folder returns a zero address, meaning the instruction could not
   * be folded. The TD overload passes target data, and the other omits it.
   */
  public static Constant ConstantFoldInstruction(Instruction I, SWIGTYPE_p_llvm__TargetData TD) {
    long cPtr = llvmJNI.ConstantFoldInstruction__SWIG_0(Instruction.getCPtr(I), I, SWIGTYPE_p_llvm__TargetData.getCPtr(TD));
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant ConstantFoldInstruction(Instruction I) {
    long cPtr = llvmJNI.ConstantFoldInstruction__SWIG_1(Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant ConstantFoldConstantExpression(ConstantExpr CE, SWIGTYPE_p_llvm__TargetData TD) {
    long cPtr = llvmJNI.ConstantFoldConstantExpression__SWIG_0(ConstantExpr.getCPtr(CE), CE, SWIGTYPE_p_llvm__TargetData.getCPtr(TD));
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant ConstantFoldConstantExpression(ConstantExpr CE) {
    long cPtr = llvmJNI.ConstantFoldConstantExpression__SWIG_1(ConstantExpr.getCPtr(CE), CE);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Ops is a native Constant* array, such as one from new_Constant_array, holding NumOps entries.
   * Opcode and DestTy describe the instruction being folded.
   */
  public static Constant ConstantFoldInstOperands(long Opcode, Type DestTy, SWIGTYPE_p_p_llvm__Constant Ops, long NumOps, SWIGTYPE_p_llvm__TargetData TD) {
    long cPtr = llvmJNI.ConstantFoldInstOperands__SWIG_0(Opcode, Type.getCPtr(DestTy), DestTy, SWIGTYPE_p_p_llvm__Constant.getCPtr(Ops), NumOps, SWIGTYPE_p_llvm__TargetData.getCPtr(TD));
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant ConstantFoldInstOperands(long Opcode, Type DestTy, SWIGTYPE_p_p_llvm__Constant Ops, long NumOps) {
    long cPtr = llvmJNI.ConstantFoldInstOperands__SWIG_1(Opcode, Type.getCPtr(DestTy), DestTy, SWIGTYPE_p_p_llvm__Constant.getCPtr(Ops), NumOps);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Predicate is the numeric compare predicate, and both operands must be Constants. A null result
   * means no fold was produced.
   */
  public static Constant ConstantFoldCompareInstOperands(long Predicate, Constant Op0, Constant Op1, SWIGTYPE_p_llvm__TargetData TD) {
    long cPtr = llvmJNI.ConstantFoldCompareInstOperands__SWIG_0(Predicate, Constant.getCPtr(Op0), Op0, Constant.getCPtr(Op1), Op1, SWIGTYPE_p_llvm__TargetData.getCPtr(TD));
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant ConstantFoldCompareInstOperands(long Predicate, Constant Op0, Constant Op1) {
    long cPtr = llvmJNI.ConstantFoldCompareInstOperands__SWIG_1(Predicate, Constant.getCPtr(Op0), Op0, Constant.getCPtr(Op1), Op1);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Attempts to fold a load through a constant pointer. A zero result becomes null.
   */
  public static Constant ConstantFoldLoadFromConstPtr(Constant C, SWIGTYPE_p_llvm__TargetData TD) {
    long cPtr = llvmJNI.ConstantFoldLoadFromConstPtr__SWIG_0(Constant.getCPtr(C), C, SWIGTYPE_p_llvm__TargetData.getCPtr(TD));
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant ConstantFoldLoadFromConstPtr(Constant C) {
    long cPtr = llvmJNI.ConstantFoldLoadFromConstPtr__SWIG_1(Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant ConstantFoldLoadThroughGEPConstantExpr(Constant C, ConstantExpr CE) {
    long cPtr = llvmJNI.ConstantFoldLoadThroughGEPConstantExpr(Constant.getCPtr(C), C, ConstantExpr.getCPtr(CE), CE);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Checked before ConstantFoldCall to see whether calls to F are candidates for folding.
   */
  public static boolean canConstantFoldCallTo(Function F) {
    return llvmJNI.canConstantFoldCallTo(Function.getCPtr(F), F);
  }

  /**
   * Operands holds NumOperands constant arguments for a call to F. A null result means no constant
   * was produced.
   */
  public static Constant ConstantFoldCall(Function F, SWIGTYPE_p_p_llvm__Constant Operands, long NumOperands) {
    long cPtr = llvmJNI.ConstantFoldCall(Function.getCPtr(F), F, SWIGTYPE_p_p_llvm__Constant.getCPtr(Operands), NumOperands);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The three stream accessors wrap native streams without ownership, so the proxies never close
   * or free them and may be requested repeatedly.
   */
  public static raw_ostream outs() {
    return new raw_ostream(llvmJNI.outs(), false);
  }

  public static raw_ostream errs() {
    return new raw_ostream(llvmJNI.errs(), false);
  }

  public static raw_ostream nulls() {
    return new raw_ostream(llvmJNI.nulls(), false);
  }

  /**
   * Allocates a native array of nelements Constant pointers. The wrapper is not owned, so
   * delete_Constant_array must be called once when the array is no longer needed.
   */
  public static SWIGTYPE_p_p_llvm__Constant new_Constant_array(int nelements) {
    long cPtr = llvmJNI.new_Constant_array(nelements);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_llvm__Constant(cPtr, false);
  }

  public static void delete_Constant_array(SWIGTYPE_p_p_llvm__Constant ary) {
    llvmJNI.delete_Constant_array(SWIGTYPE_p_p_llvm__Constant.getCPtr(ary));
  }

  /**
   * No bounds check is done on the Java side, so index must lie in 0..nelements-1 for the
   * allocated array. A zero entry reads back as null.
   */
  public static Constant Constant_array_getitem(SWIGTYPE_p_p_llvm__Constant ary, int index) {
    long cPtr = llvmJNI.Constant_array_getitem(SWIGTYPE_p_p_llvm__Constant.getCPtr(ary), index);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Stores value's native address into slot index. The proxy is also passed so value stays
   * reachable during the call.
   */
  public static void Constant_array_setitem(SWIGTYPE_p_p_llvm__Constant ary, int index, Constant value) {
    llvmJNI.Constant_array_setitem(SWIGTYPE_p_p_llvm__Constant.getCPtr(ary), index, Constant.getCPtr(value), value);
  }

  /**
   * Type arrays follow the same allocate, set, read and delete order as Constant arrays, and they
   * feed the Tys and TL arguments of the intrinsic helpers.
   */
  public static SWIGTYPE_p_p_llvm__Type new_Type_array(int nelements) {
    long cPtr = llvmJNI.new_Type_array(nelements);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_llvm__Type(cPtr, false);
  }

  public static void delete_Type_array(SWIGTYPE_p_p_llvm__Type ary) {
    llvmJNI.delete_Type_array(SWIGTYPE_p_p_llvm__Type.getCPtr(ary));
  }

  public static Type Type_array_getitem(SWIGTYPE_p_p_llvm__Type ary, int index) {
    long cPtr = llvmJNI.Type_array_getitem(SWIGTYPE_p_p_llvm__Type.getCPtr(ary), index);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static void Type_array_setitem(SWIGTYPE_p_p_llvm__Type ary, int index, Type value) {
    llvmJNI.Type_array_setitem(SWIGTYPE_p_p_llvm__Type.getCPtr(ary), index, Type.getCPtr(value), value);
  }

  /**
   * Value arrays follow the same allocate, set, read and delete order and the same index range
   * rules as the other two array families.
   */
  public static SWIGTYPE_p_p_llvm__Value new_Value_array(int nelements) {
    long cPtr = llvmJNI.new_Value_array(nelements);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_llvm__Value(cPtr, false);
  }

  public static void delete_Value_array(SWIGTYPE_p_p_llvm__Value ary) {
    llvmJNI.delete_Value_array(SWIGTYPE_p_p_llvm__Value.getCPtr(ary));
  }

  public static Value Value_array_getitem(SWIGTYPE_p_p_llvm__Value ary, int index) {
    long cPtr = llvmJNI.Value_array_getitem(SWIGTYPE_p_p_llvm__Value.getCPtr(ary), index);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public static void Value_array_setitem(SWIGTYPE_p_p_llvm__Value ary, int index, Value value) {
    llvmJNI.Value_array_setitem(SWIGTYPE_p_p_llvm__Value.getCPtr(ary), index, Value.getCPtr(value), value);
  }

  /**
   * Returns the Value stored in a native string-map entry, or null when that pointer is zero.
   */
  public static Value getValue(SWIGTYPE_p_llvm__StringMapEntryT_llvm__Value_p_t e) {
    long cPtr = llvmJNI.getValue(SWIGTYPE_p_llvm__StringMapEntryT_llvm__Value_p_t.getCPtr(e));
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Takes a file name and the module. The name is passed to the native side unchanged.
   */
  public static void WriteModuleToFile(String pFile, Module M) {
    llvmJNI.WriteModuleToFile(pFile, Module.getCPtr(M), M);
  }

  /**
   * Three overloads of each setter cover Function, InvokeInst and CallInst. Java picks one from
   * the argument's static type at compile time, so a CallInst held in a Value variable needs a
   * cast first.
   */
  public static void set_calling_convention_arm(Function theFunction) {
    llvmJNI.set_calling_convention_arm__SWIG_0(Function.getCPtr(theFunction), theFunction);
  }

  public static void set_calling_convention_arm(InvokeInst theInst) {
    llvmJNI.set_calling_convention_arm__SWIG_1(InvokeInst.getCPtr(theInst), theInst);
  }

  public static void set_calling_convention_arm(CallInst theInst) {
    llvmJNI.set_calling_convention_arm__SWIG_2(CallInst.getCPtr(theInst), theInst);
  }

  public static void set_calling_convention_c(Function theFunction) {
    llvmJNI.set_calling_convention_c__SWIG_0(Function.getCPtr(theFunction), theFunction);
  }

  public static void set_calling_convention_c(InvokeInst theInst) {
    llvmJNI.set_calling_convention_c__SWIG_1(InvokeInst.getCPtr(theInst), theInst);
  }

  public static void set_calling_convention_c(CallInst theInst) {
    llvmJNI.set_calling_convention_c__SWIG_2(CallInst.getCPtr(theInst), theInst);
  }

  /**
   * Collects the Use range from begin to end into a new vector owned by the returned wrapper.
   */
  public static Use_vector toVector(Use begin, Use end) {
    return new Use_vector(llvmJNI.toVector__SWIG_1(Use.getCPtr(begin), begin, Use.getCPtr(end), end), true);
  }

  public static PATypeHandle_vector toVector(SWIGTYPE_p_llvm__PATypeHandle begin, SWIGTYPE_p_llvm__PATypeHandle end) {
    return new PATypeHandle_vector(llvmJNI.toVector__SWIG_2(SWIGTYPE_p_llvm__PATypeHandle.getCPtr(begin), SWIGTYPE_p_llvm__PATypeHandle.getCPtr(end)), true);
  }

  /**
   * The list overloads each return a new vector of the list's elements owned by its wrapper, one
   * overload per element type: Argument, BasicBlock, Function, GlobalAlias, GlobalVariable and
   * Instruction.
   */
  public static Argument_vector toVector(SWIGTYPE_p_llvm__iplistT_llvm__Argument_t x) {
    return new Argument_vector(llvmJNI.toVector__SWIG_3(SWIGTYPE_p_llvm__iplistT_llvm__Argument_t.getCPtr(x)), true);
  }

  public static BasicBlock_vector toVector(SWIGTYPE_p_llvm__iplistT_llvm__BasicBlock_t x) {
    return new BasicBlock_vector(llvmJNI.toVector__SWIG_4(SWIGTYPE_p_llvm__iplistT_llvm__BasicBlock_t.getCPtr(x)), true);
  }

  public static Function_vector toVector(SWIGTYPE_p_llvm__iplistT_llvm__Function_t x) {
    return new Function_vector(llvmJNI.toVector__SWIG_5(SWIGTYPE_p_llvm__iplistT_llvm__Function_t.getCPtr(x)), true);
  }

  public static GlobalAlias_vector toVector(SWIGTYPE_p_llvm__iplistT_llvm__GlobalAlias_t x) {
    return new GlobalAlias_vector(llvmJNI.toVector__SWIG_6(SWIGTYPE_p_llvm__iplistT_llvm__GlobalAlias_t.getCPtr(x)), true);
  }

  public static GlobalVariable_vector toVector(SWIGTYPE_p_llvm__iplistT_llvm__GlobalVariable_t x) {
    return new GlobalVariable_vector(llvmJNI.toVector__SWIG_7(SWIGTYPE_p_llvm__iplistT_llvm__GlobalVariable_t.getCPtr(x)), true);
  }

  public static Instruction_vector toVector(SWIGTYPE_p_llvm__iplistT_llvm__Instruction_t x) {
    return new Instruction_vector(llvmJNI.toVector__SWIG_8(SWIGTYPE_p_llvm__iplistT_llvm__Instruction_t.getCPtr(x)), true);
  }

}
