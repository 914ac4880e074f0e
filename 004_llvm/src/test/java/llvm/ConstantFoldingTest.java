/*
 * Builds constants of several kinds in a fresh context and checks values computed without any
 * instructions. It covers folder and constant-expression arithmetic, float exactness, range union
 * and string and struct aggregates. It also covers the free fold functions, which take operands
 * through a native array and return null when they cannot fold.
 */
package llvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import llvm.Module;
import org.junit.jupiter.api.Test;

/** Job 3: constants of each kind, ConstantExpr, ConstantFolder, ConstantRange and the LLVM.ConstantFold* functions. */
class ConstantFoldingTest {

  @Test
  void buildsAndFoldsConstants() {
    LLVMContext ctx = new LLVMContext();
    IntegerType i32 = Type.getInt32Ty(ctx);
    ConstantInt two = ConstantInt.get(i32, BigInteger.valueOf(2));
    ConstantInt forty = ConstantInt.get(i32, BigInteger.valueOf(40));

    ConstantFolder folder = new ConstantFolder(ctx);
    // 2 + 40 = 42 read unsigned; then -2 * 40 = -80, read signed so the negative survives.
    assertEquals(BigInteger.valueOf(42), ConstantInt.dyn_cast(folder.CreateAdd(two, forty)).getZExtValue());
    assertEquals(-80, ConstantInt.dyn_cast(folder.CreateMul(folder.CreateNeg(two), forty)).getSExtValue());
    folder.delete();
    assertEquals(20, ConstantInt.dyn_cast(ConstantExpr.getUDiv(forty, two)).getSExtValue());
    // Predicates pass as their int value; 2 <s 40 holds, giving the i1 constant one.
    assertTrue(ConstantInt.dyn_cast(ConstantExpr.getICmp(CmpInst.Predicate.ICMP_SLT.swigValue(), two, forty)).isOne());
    assertEquals("42", ConstantInt.get(ctx, new APInt(32, BigInteger.valueOf(42))).getValue().toString(10, false));

    ConstantFP half = ConstantFP.dyn_cast(ConstantFP.get(Type.getDoubleTy(ctx), 0.5));
    assertEquals(0.5, half.getValueAPF().convertToDouble());
    assertTrue(half.isExactlyValue(0.5));
    // The double 0.1 is not a float value, yet this holds because isExactlyValue first rounds its
    // argument to the constant's float format before comparing.
    assertTrue(ConstantFP.dyn_cast(ConstantFP.get(Type.getFloatTy(ctx), 0.1)).isExactlyValue(0.1));

    // [10,20) and [200,5) lie apart: their union bridges the smaller gap, across the wrap
    ConstantRange low = new ConstantRange(new APInt(8, BigInteger.valueOf(10)), new APInt(8, BigInteger.valueOf(20)));
    // In 8 bits [200,5) covers 200..255 and 0..4; the gaps are [5,10) of 5 values and [20,200) of
    // 180, so the union closes the first, giving [200,20).
    ConstantRange union = low.unionWith(new ConstantRange(new APInt(8, BigInteger.valueOf(200)), new APInt(8, BigInteger.valueOf(5))));
    assertEquals("200", union.getLower().toString(10, false));
    assertEquals("20", union.getUpper().toString(10, false));

    ConstantArray hi = ConstantArray.dyn_cast(ConstantArray.get(ctx, new StringRef("hi")));
    assertTrue(hi.isCString());
    // "hi" gets a terminating null, hence three elements and isCString.
    assertEquals(3, hi.getNumOperands());
    assertEquals("hi", hi.getAsString());

    Constant_vector fields = new Constant_vector();
    fields.add(two);
    fields.add(half);
    // false asks for an unpacked struct; its fields are an i32 and a double, in the vector's
    // order.
    ConstantStruct pair = ConstantStruct.dyn_cast(ConstantStruct.get(ctx, fields, false));
    assertEquals(2, pair.getNumOperands());
    assertEquals(BigInteger.valueOf(2), ConstantInt.dyn_cast(pair.getOperand(0)).getZExtValue());
    fields.delete();
    ctx.delete();
  }

  @Test
  void foldsOperandsComparesAndCalls() {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("job3"), ctx);
    IntegerType i32 = Type.getInt32Ty(ctx);
    SWIGTYPE_p_p_llvm__Constant ops = LLVM.new_Constant_array(2);
    LLVM.Constant_array_setitem(ops, 0, ConstantInt.get(i32, BigInteger.valueOf(7)));
    LLVM.Constant_array_setitem(ops, 1, ConstantInt.get(i32, BigInteger.valueOf(6)));
    // The opcode goes as an int and the count 2 matches the filled slots: 7 * 6 = 42.
    Constant product = LLVM.ConstantFoldInstOperands(Instruction.BinaryOps.Mul.swigValue(), i32, ops, 2);
    assertEquals(42, ConstantInt.dyn_cast(product).getSExtValue());
    // 42 <u 10 is false, so the folded result is the zero i1.
    Constant lt = LLVM.ConstantFoldCompareInstOperands(CmpInst.Predicate.ICMP_ULT.swigValue(), product, ConstantInt.get(i32, BigInteger.TEN));
    assertTrue(ConstantInt.dyn_cast(lt).isZero());

    Type dbl = Type.getDoubleTy(ctx);
    Function sqrt = Functions.create(m, "sqrt", dbl, dbl);
    Function other = Functions.create(m, "other", dbl, dbl);
    assertTrue(LLVM.canConstantFoldCallTo(sqrt));
    LLVM.Constant_array_setitem(ops, 0, ConstantFP.get(dbl, 6.25));
    // With a count of 1 only the first slot is read; sqrt(6.25) = 2.5 folds, an unknown function
    // gives null, and sqrt(-1) gives null rather than a NaN.
    assertEquals(2.5, ConstantFP.dyn_cast(LLVM.ConstantFoldCall(sqrt, ops, 1)).getValueAPF().convertToDouble());
    assertNull(LLVM.ConstantFoldCall(other, ops, 1));
    LLVM.Constant_array_setitem(ops, 0, ConstantFP.get(dbl, -1.0));
    assertNull(LLVM.ConstantFoldCall(sqrt, ops, 1));
    assertNotNull(ConstantExpr.getSizeOf(i32));
    LLVM.delete_Constant_array(ops);
    m.delete();
    ctx.delete();
  }
}
