/*
 * Wraps a native bit-cast instruction as a CastInst, keeping its own address for the calls made
 * here. Each of the four public constructors takes ownership of the instruction it creates, so
 * delete on such a wrapper frees it natively. The overloads drop Name and the insertion point in
 * turn, and the fourth takes a BasicBlock in place of an Instruction. dyn_cast gives a non-owning
 * view of an existing CastInst.
 */
package llvm;

public class BitCastInst extends CastInst {
  private long swigCPtr;

  protected BitCastInst(long cPtr, boolean cMemoryOwn) {
    // CastInst receives the upcast address, and this class keeps the original one for its own
    // llvmJNI calls.
    super(llvmJNI.SWIGBitCastInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BitCastInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_BitCastInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public BitCastInst(Value S, Type Ty, Twine Name, Instruction InsertBefore) {
    // InsertBefore may be null, which reaches the native side as address zero.
    this(llvmJNI.new_BitCastInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public BitCastInst(Value S, Type Ty, Twine Name) {
    this(llvmJNI.new_BitCastInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name), true);
  }

  public BitCastInst(Value S, Type Ty) {
    this(llvmJNI.new_BitCastInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
  }

  public BitCastInst(Value S, Type Ty, Twine Name, BasicBlock InsertAtEnd) {
    // This overload has the same argument count as the first one. Java chooses between them by the
    // static type of the last argument.
    this(llvmJNI.new_BitCastInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  public static boolean classof(BitCastInst arg0) {
    return llvmJNI.BitCastInst_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.BitCastInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    // Three classof overloads take ever wider types: BitCastInst, Instruction, then any Value.
    // Each one calls its own native check.
    return llvmJNI.BitCastInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static BitCastInst dyn_cast(CastInst Val) {
    long cPtr = llvmJNI.BitCastInst_dyn_cast(CastInst.getCPtr(Val), Val);
    // Takes only a CastInst. It returns null when the native call yields zero, and the result does
    // not own the instruction.
    return (cPtr == 0) ? null : new BitCastInst(cPtr, false);
  }

}
