package llvm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import llvm.Module;
import org.junit.jupiter.api.Test;

/** Job 10: assembler names of globals through Mangler. */
class ManglerTest {

  @Test
  void manglesGlobalNames() {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("job10"), ctx);
    FunctionType ft = FunctionType.get(Type.getVoidTy(ctx), new Type_vector(), false);
    Function spaced = Function.Create(ft, GlobalValue.LinkageTypes.ExternalLinkage, new Twine("my func"), m);
    Function local = Function.Create(ft, GlobalValue.LinkageTypes.PrivateLinkage, new Twine("tmp"), m);
    Function linkerLocal = Function.Create(ft, GlobalValue.LinkageTypes.LinkerPrivateLinkage, new Twine("tmp2"), m);
    Function anon1 = Function.Create(ft, GlobalValue.LinkageTypes.ExternalLinkage, new Twine(""), m);
    Function anon2 = Function.Create(ft, GlobalValue.LinkageTypes.ExternalLinkage, new Twine(""), m);

    Mangler mangler = new Mangler(m, "_", "L", "l");
    assertEquals("_my_20_func", mangler.getMangledName(spaced));
    assertEquals("L_tmp", mangler.getMangledName(local));
    assertEquals("l_tmp2", mangler.getMangledName(linkerLocal));
    assertEquals("L_my_20_func$stub", mangler.getMangledName(spaced, "$stub", true));
    assertEquals("___unnamed_1", mangler.getMangledName(anon1));
    assertEquals("___unnamed_2", mangler.getMangledName(anon2));
    assertEquals("___unnamed_1", mangler.getMangledName(anon1));
    assertEquals("__31_st", mangler.makeNameProper("1st"));
    assertEquals("x", mangler.makeNameProper("\u0001x"));

    mangler.setSymbolsCanStartWithDigit(true);
    mangler.markCharAcceptable((short) ' ');
    assertEquals("_1st place", mangler.makeNameProper("1st place"));
    mangler.delete();
    m.delete();
    ctx.delete();
  }
}
