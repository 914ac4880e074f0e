/*
 * One test builds metadata in a fresh context and module and checks how the pieces fit. It makes
 * an MDString and an MDNode holding that string and an i32 7, files the node under the named
 * metadata "my.md" in the module, and reads the named node back as a Value. It then registers a
 * metadata kind in the context's MetadataContext and uses it to attach, copy and remove the node
 * on return instructions in two functions.
 */
package llvm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import llvm.Module;
import org.junit.jupiter.api.Test;

/** Job 8: MDString, MDNode, NamedMDNode and the metadata kinds of LLVMContext.getMetadata(). */
class MetadataTest {

  @Test
  void makesNodesNamedMetadataAndKinds() {
    LLVMContext ctx = new LLVMContext();
    Module m = new Module(new StringRef("job8"), ctx);
    MDString hello = MDString.get(ctx, "hello");
    assertEquals("hello", hello.getString().str());
    // getLength counts the five characters of "hello".
    assertEquals(5, hello.getLength());
    Value_vector elts = new Value_vector();
    elts.add(hello);
    elts.add(ConstantInt.get(Type.getInt32Ty(ctx), BigInteger.valueOf(7)));
    MDNode node = MDNode.get(ctx, elts);
    assertEquals(2, node.getNumElements());
    assertTrue(MDString.classof(node.getElement(0)));
    assertTrue(ConstantInt.classof(node.getElement(1)));

    MetadataBase_vector nodes = new MetadataBase_vector();
    nodes.add(node);
    NamedMDNode named = NamedMDNode.Create(ctx, m, new Twine("my.md"), nodes);
    // "my.md" starts with one node; adding an empty MDNode makes two, which the lookup by name on
    // the module confirms.
    named.addElement(MDNode.get(ctx, new Value_vector()));
    assertEquals(2, m.getNamedMetadata(new StringRef("my.md")).getNumElements());
    assertEquals(2, MDNode.dyn_cast(named.getElement(0)).getNumElements());
    assertNull(m.getNamedMetadata(new StringRef("other")));
    assertTrue(MetadataBase.classof(named));
    // A NamedMDNode is metadata but not an MDNode, so dyn_cast yields null.
    assertNull(MDNode.dyn_cast(named));
    // the Value members a NamedMDNode inherits answer for the named metadata
    assertEquals("my.md", named.getNameStr());
    assertTrue(named.hasName());
    // getValueID returns a long, which is narrowed to int for swigToEnum.
    assertEquals(Value.ValueTy.NamedMDNodeVal, Value.ValueTy.swigToEnum((int) named.getValueID()));
    assertTrue(named.getType().isMetadataTy());
    assertEquals(LLVMContext.getCPtr(ctx), LLVMContext.getCPtr(named.getContext()));
    assertTrue(named.use_empty());
    raw_string_ostream out = new raw_string_ostream(null);
    named.print(out);
    out.flush();
    // The flush comes first so the printed text is in the stream's std::string, which is read
    // through a StringRef built on its pointer; the two elements print as !0 and !1.
    assertEquals("!my.md = !{!0, !1}\n", new StringRef(SWIGTYPE_p_std__string.getCPtr(out.str()), false).str());
    named.dump();

    // kinds: registered per context, 0 for an unknown name; attach one to an instruction
    MetadataContext kinds = ctx.getMetadata();
    assertTrue(MetadataContext.isValidName(new StringRef("my.kind")));
    assertFalse(MetadataContext.isValidName(new StringRef("9lives")));
    // A name not yet registered has kind 0; registerMDKind returns the id that later lookups on
    // the same context give back.
    assertEquals(0, kinds.getMDKind(new StringRef("my.kind")));
    long kind = kinds.registerMDKind(new StringRef("my.kind"));
    assertEquals(kind, ctx.getMetadata().getMDKind(new StringRef("my.kind")));
    Function f = Functions.create(m, "f", Type.getVoidTy(ctx));
    JNIIRBuilder b = new JNIIRBuilder(BasicBlock.Create(ctx, new Twine("entry"), f));
    ReturnInst ret = b.CreateRetVoid();
    // A fresh instruction carries no metadata of the kind, so getMD gives null.
    assertNull(kinds.getMD(kind, ret));
    kinds.addMD(kind, node, ret);
    assertEquals(2, kinds.getMD(kind, ret).getNumElements());
    ReturnInst other = new JNIIRBuilder(BasicBlock.Create(ctx, new Twine("entry"), Functions.create(m, "g", Type.getVoidTy(ctx)))).CreateRetVoid();
    // copyMD carries ret's attachment over to the return of g, a separate function in the same
    // module.
    kinds.copyMD(ret, other);
    assertEquals(2, kinds.getMD(kind, other).getNumElements());
    kinds.removeMD(kind, ret);
    assertNull(kinds.getMD(kind, ret));
    b.delete();
    m.delete();
    ctx.delete();
  }
}
