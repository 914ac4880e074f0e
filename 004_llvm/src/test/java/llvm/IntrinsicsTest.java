package llvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

    ID id = ID.swigToEnum((int) sqrt.getIntrinsicID());
    assertTrue(LLVM.isOverloaded(id));
    assertEquals("llvm.sqrt", LLVM.getName(id));
    SWIGTYPE_p_p_llvm__Type tys = LLVM.new_Type_array(1);
    LLVM.Type_array_setitem(tys, 0, Type.getFloatTy(ctx));
    assertEquals("llvm.sqrt.f32", LLVM.getName(id, tys, 1));
    Function f32 = LLVM.getDeclaration(m, id, tys, 1);
    assertEquals("llvm.sqrt.f32", f32.getNameStr());
    assertEquals(id.swigValue(), (int) f32.getIntrinsicID());
    LLVM.delete_Type_array(tys);

    ID trap = ID.swigToEnum((int) Functions.create(m, "llvm.trap", Type.getVoidTy(ctx)).getIntrinsicID());
    assertFalse(LLVM.isOverloaded(trap));
    assertEquals("llvm.trap", LLVM.getName(trap));
    assertEquals("llvm.trap", LLVM.getDeclaration(m, trap).getNameStr());
    m.delete();
    ctx.delete();
  }
}
