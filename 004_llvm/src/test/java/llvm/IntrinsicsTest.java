/*
 * Checks intrinsic handling: a function named like "llvm.sqrt.f64" gets an id while a plain "sqrt"
 * does not. Overloaded ids gain a type suffix in their names and declarations, and a
 * non-overloaded one keeps its bare name. A memcpy call is read back through the intrinsic
 * instruction wrappers.
 */
package llvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import llvm.Module;
import org.junit.jupiter.api.Test;

/** Job 9: intrinsic ids, names, overloading and declarations (LLVM.getDeclaration/getName/isOverloaded). */
class IntrinsicsTest {

  @Test
  void namesAndDeclaresIntrinsics() {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("job9"), ctx);
    Type dbl = Type.getDoubleTy(ctx);
    Function sqrt = Functions.create(m, "llvm.sqrt.f64", dbl, dbl);
    Function plain = Functions.create(m, "sqrt", dbl, dbl);
    assertTrue(sqrt.isIntrinsic());
    assertFalse(plain.isIntrinsic());

    // The id comes back as a long and is narrowed to int to look up the ID constant.
    ID id = ID.swigToEnum((int) sqrt.getIntrinsicID());
    assertTrue(LLVM.isOverloaded(id));
    assertEquals("llvm.sqrt", LLVM.getName(id));
    SWIGTYPE_p_p_llvm__Type tys = LLVM.new_Type_array(1);
    LLVM.Type_array_setitem(tys, 0, Type.getFloatTy(ctx));
    // Given one float type, the overloaded name gets the .f32 suffix, and getDeclaration adds that
    // declaration to m.
    assertEquals("llvm.sqrt.f32", LLVM.getName(id, tys, 1));
    Function f32 = LLVM.getDeclaration(m, id, tys, 1);
    assertEquals("llvm.sqrt.f32", f32.getNameStr());
    assertEquals(id.swigValue(), (int) f32.getIntrinsicID());
    LLVM.delete_Type_array(tys);

    ID trap = ID.swigToEnum((int) Functions.create(m, "llvm.trap", Type.getVoidTy(ctx)).getIntrinsicID());
    assertFalse(LLVM.isOverloaded(trap));
    assertEquals("llvm.trap", LLVM.getName(trap));
    assertEquals("llvm.trap", LLVM.getDeclaration(m, trap).getNameStr());

    // memcpy: its function type, and a call read through MemCpyInst
    Type i8p = PointerType.getUnqual(Type.getInt8Ty(ctx));
    IntegerType i32 = Type.getInt32Ty(ctx);
    Function memcpy = Functions.create(m, "llvm.memcpy.p0i8.p0i8.i32", Type.getVoidTy(ctx), i8p, i8p, i32, Type.getInt1Ty(ctx));
    ID cpy = ID.swigToEnum((int) memcpy.getIntrinsicID());
    SWIGTYPE_p_p_llvm__Type three = LLVM.new_Type_array(3);
    LLVM.Type_array_setitem(three, 0, i8p);
    LLVM.Type_array_setitem(three, 1, i8p);
    LLVM.Type_array_setitem(three, 2, i32);
    // getType builds the memcpy type from the three overload types (destination, source, length);
    // it has four parameters, and types are compared by native address because the same pointer
    // type comes back.
    FunctionType ft = LLVM.getType(ctx, cpy, three, 3);
    LLVM.delete_Type_array(three);
    assertEquals(4, ft.getNumParams());
    assertEquals(Type.getCPtr(i8p), Type.getCPtr(ft.getParamType(1)));
    Function f = Functions.create(m, "f", Type.getVoidTy(ctx), PointerType.getUnqual(i32), i8p);
    Argument_vector args = LLVM.toVector(f.getArgumentList());
    JNIIRBuilder b = new JNIIRBuilder(BasicBlock.Create(ctx, new Twine("entry"), f));
    CallInst call = b.CreateCall4(memcpy, b.CreateBitCast(args.get(0), i8p), args.get(1), ConstantInt.get(i32, BigInteger.TEN), ConstantInt.getFalse(ctx));
    assertTrue(MemCpyInst.classof((Value) call));
    assertTrue(MemTransferInst.classof((Value) call));
    assertFalse(MemSetInst.classof((Value) call));
    MemTransferInst mt = MemTransferInst.dyn_cast(MemIntrinsic.dyn_cast(IntrinsicInst.dyn_cast(call)));
    assertEquals(cpy, mt.getIntrinsicID());
    // The destination goes through a bitcast from i32*, so getDest strips it back to the argument
    // while getRawDest returns the cast itself.
    assertEquals(Value.getCPtr(args.get(0)), Value.getCPtr(mt.getDest()));
    assertNotEquals(Value.getCPtr(args.get(0)), Value.getCPtr(mt.getRawDest()));
    assertEquals(Value.getCPtr(args.get(1)), Value.getCPtr(mt.getRawSource()));
    // The length's address is wrapped directly as a ConstantInt to read 10.
    assertEquals(BigInteger.TEN, new ConstantInt(Value.getCPtr(mt.getLength()), false).getZExtValue());
    // setAlignment takes a constant, and getAlignment reads back the plain 8.
    mt.setAlignment(ConstantInt.get(i32, BigInteger.valueOf(8)));
    assertEquals(8, mt.getAlignment());
    b.delete();
    m.delete();
    ctx.delete();
  }
}
