/*
 * Builds the function i32 addmul(a, b, c) = (a + b) * c in a fresh context through the Java
 * bindings. It then verifies the module, prints whether it is broken and writes the module's IR to
 * the native output stream. Native objects are freed at the end, the builder first and the context
 * last.
 */
import llvm.Argument_vector;
import llvm.BasicBlock;
import llvm.Function;
import llvm.FunctionType;
import llvm.GlobalValue;
import llvm.IntegerType;
import llvm.JNIIRBuilder;
import llvm.LLVM;
import llvm.LLVMContext;
import llvm.Module;
import llvm.StringRef;
import llvm.Twine;
import llvm.Type;
import llvm.Type_vector;
import llvm.Value;
import llvm.VerifierFailureAction;

/**
 * Builds a module with i32 addmul(i32 a, i32 b, i32 c) = (a + b) * c, verifies it and prints it.
 * Run from the repository root after the build:
 *   java -Djava.library.path=stubs/llvm-native/target -cp 004_llvm/target/classes 004_llvm/example/AddMul.java
 */
public class AddMul {
  public static void main(String[] args) {
    LLVMContext ctx = new LLVMContext();
    Module module = new Module(new StringRef("addmul"), ctx);
    IntegerType i32 = Type.getInt32Ty(ctx);
    Type_vector params = new Type_vector();
    // The same i32 type object is added three times, once for each of a, b and c.
    for (int i = 0; i < 3; i++)
      params.add(i32);
    // false marks the function as not variadic; external linkage keeps the name addmul visible
    // outside the module.
    Function f = Function.Create(FunctionType.get(i32, params, false), GlobalValue.LinkageTypes.ExternalLinkage, new Twine("addmul"), module);
    // The argument list is copied into a vector so that the arguments can be reached by index 0 to
    // 2.
    Argument_vector a = LLVM.toVector(f.getArgumentList());
    a.get(0).setName(new Twine("a"));
    a.get(1).setName(new Twine("b"));
    a.get(2).setName(new Twine("c"));

    // The builder inserts at the end of the new entry block, so the add, the multiply and the
    // return follow one another in that block.
    JNIIRBuilder builder = new JNIIRBuilder(BasicBlock.Create(ctx, new Twine("entry"), f));
    Value sum = builder.CreateAdd(a.get(0), a.get(1), new Twine("sum"));
    builder.CreateRet(builder.CreateMul(sum, a.get(2), new Twine("product")));

    // verifyModule returns true when the module is broken, so a correct build prints "broken:
    // false". PrintMessageAction reports problems without aborting.
    boolean broken = LLVM.verifyModule(module, VerifierFailureAction.PrintMessageAction);
    System.out.println("broken: " + broken);
    // Java's buffered output is flushed first so that the status line comes before the IR that the
    // native stream writes.
    System.out.flush();
    module.print(LLVM.outs(), null);

    // The module belongs to the context, so the context is deleted last.
    builder.delete();
    module.delete();
    ctx.delete();
  }
}
