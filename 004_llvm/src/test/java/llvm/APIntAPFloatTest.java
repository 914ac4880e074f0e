/*
 * Checks the wrappers for arbitrary-width integers and IEEE floats against hand-worked values. It
 * covers signed and unsigned arithmetic, widening and printing, and float operations whose status,
 * comparison and rounding are asserted. It also covers format conversion and the bit-counting
 * helpers. Each test builds its own values.
 */
package llvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import org.junit.jupiter.api.Test;

/** Job 4: APInt and APFloat arithmetic, APFloat status results and the MathExtras helpers. */
class APIntAPFloatTest {

  @Test
  void computesWithAPInt() {
    APInt hundred = new APInt(32, BigInteger.valueOf(100)), seven = new APInt(32, BigInteger.valueOf(7));
    assertEquals(BigInteger.valueOf(107), LLVM.add(hundred, seven).getZExtValue());
    assertEquals(BigInteger.valueOf(14), hundred.udiv(seven).getZExtValue());
    assertEquals(BigInteger.valueOf(2), hundred.urem(seven).getZExtValue());
    assertEquals(BigInteger.valueOf(800), hundred.shl(3).getZExtValue());
    assertTrue(seven.ult(hundred));
    // 7 - 100 in 32 bits is -93; read unsigned it is 2^32 - 93 = 0xFFFFFFA3, and sdiv truncates
    // -93 / 7 = -13.29 toward zero, giving -13.
    APInt minus = LLVM.sub(seven, hundred);
    assertEquals("-93", minus.toString(10, true));
    assertEquals(-13, minus.sdiv(seven).getSExtValue());
    assertEquals(BigInteger.valueOf(0xFFFFFFA3L), minus.getZExtValue());

    // in place, as in 2.6: sext widens this value itself
    APInt wide = minus.sext(128);
    assertEquals(128, minus.getBitWidth());
    assertEquals("-93", wide.toString(10, true));
    // 2^63 * 4 = 2^65 needs more than 64 bits, hence width 128; in hex that is 2 followed by
    // sixteen zeros, and logBase2 gives 65.
    APInt big = LLVM.mul(new APInt(128, BigInteger.ONE.shiftLeft(63)), new APInt(128, BigInteger.valueOf(4)));
    assertEquals(BigInteger.ONE.shiftLeft(65).toString(), big.toString(10, false));
    assertEquals("20000000000000000", big.toString(16, false));
    assertEquals(65, big.logBase2());
    // 2.6 rounds the root to the nearest integer
    assertEquals(BigInteger.valueOf(4), new APInt(8, BigInteger.valueOf(15)).sqrt().getZExtValue());
    hundred.delete();
    seven.delete();
  }

  @Test
  void computesWithAPFloatAndMathExtras() {
    APFloat x = new APFloat(1.5);
    // add changes x in place and returns only a status; 1.5 + 2.25 = 3.75 is exact in binary, so
    // the status is opOK.
    assertSame(APFloat.opStatus.opOK, x.add(new APFloat(2.25), APFloat.roundingMode.rmNearestTiesToEven));
    assertEquals(3.75, x.convertToDouble());
    assertSame(APFloat.cmpResult.cmpGreaterThan, x.compare(new APFloat(1.0)));
    APFloat third = new APFloat(1.0);
    // 1/3 has no exact binary form, so the status is opInexact; rounding toward positive gives a
    // double just above Java's nearest-rounded 1.0 / 3, which lies below the true third.
    assertSame(APFloat.opStatus.opInexact, third.divide(new APFloat(3.0), APFloat.roundingMode.rmTowardPositive));
    assertTrue(third.convertToDouble() > 1.0 / 3);
    x.delete();

    // convert rounds to the target's own format: widening is exact, half keeps 11 bits in 16
    APFloat.roundingMode even = APFloat.roundingMode.rmNearestTiesToEven;
    assertSame(APFloat.opStatus.opOK, new APFloat(1e300).convert(APFloat.getIEEEdouble(), even, null));
    APFloat tenth = new APFloat(0.1);
    assertSame(APFloat.opStatus.opOK, tenth.convert(APFloat.getIEEEquad(), even, null));
    assertEquals(128, tenth.bitcastToAPInt().getBitWidth());
    APFloat half = new APFloat(2049.0);
    // 2049 = 2^11 + 1 needs 12 significant bits; halfway between 2048 and 2050, ties-to-even picks
    // 2048, whose half encoding has biased exponent 26, so 26 << 10 = 0x6800.
    assertSame(APFloat.opStatus.opInexact, half.convert(APFloat.getIEEEhalf(), even, null));
    assertEquals(2048.0, half.convertToDouble());
    APInt halfBits = half.bitcastToAPInt();
    assertEquals(16, halfBits.getBitWidth());
    assertEquals(BigInteger.valueOf(0x6800), halfBits.getZExtValue());

    // 1024 = 2^10, 1 has 31 leading zeros in 32 bits, the next power of two above 33 is 64, and
    // ByteSwap_64 reverses the eight bytes.
    assertEquals(10, LLVM.Log2_32(1024));
    assertTrue(LLVM.isPowerOf2_32(4096));
    assertEquals(31, LLVM.CountLeadingZeros_32(1));
    assertEquals(BigInteger.valueOf(64), LLVM.NextPowerOf2(BigInteger.valueOf(33)));
    assertEquals(new BigInteger("ffffffff00000000", 16), LLVM.ByteSwap_64(new BigInteger("00000000ffffffff", 16)));
  }

  /** The slip: an overflowing operation signals opOverflow|opInexact, which swigToEnum used to reject. */
  @Test
  void overflowingMultiplyReturnsItsStatus() {
    APFloat max = new APFloat(Double.MAX_VALUE);
    // Double.MAX_VALUE * 2 overflows and rounds to infinity in place; the single returned status
    // carries both flag bits, so its value is their bitwise OR.
    APFloat.opStatus status = max.multiply(new APFloat(2.0), APFloat.roundingMode.rmNearestTiesToEven);
    assertEquals(APFloat.opStatus.opOverflow.swigValue() | APFloat.opStatus.opInexact.swigValue(), status.swigValue());
    assertTrue(max.isInfinity());
    max.delete();
  }
}
