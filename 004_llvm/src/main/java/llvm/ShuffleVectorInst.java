/*
 * Wraps a native instruction built from two vector operands and a mask. Every call forwards the
 * wrapper's address and each argument's getCPtr address to llvmJNI, and turns a zero result into
 * null. The public constructors create a new native object and pass true as the second argument,
 * unlike the dyn_cast path, which passes false.
 */
package llvm;

public class ShuffleVectorInst extends Instruction {
  private long swigCPtr;

  protected ShuffleVectorInst(long cPtr, boolean bFutureUse) {
    // The upcast address goes to Instruction, and the raw address stays here for the native calls
    // below.
    super(llvmJNI.SWIGShuffleVectorInstUpcast(cPtr), bFutureUse);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShuffleVectorInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void dont_finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // The ownership flag is cleared before the native free, and the address is zeroed either way,
    // so a second delete is a no-op before the superclass cleanup.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ShuffleVectorInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Constructors chain to the protected one with true, so the superclass gets that flag for the
   * native object just created. Null arguments reach native code as address 0.
   */
  public ShuffleVectorInst(Value V1, Value V2, Value Mask, Twine NameStr, Instruction InsertBefore) {
    this(llvmJNI.new_ShuffleVectorInst__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Value.getCPtr(Mask), Mask, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore), true);
  }

  public ShuffleVectorInst(Value V1, Value V2, Value Mask, Twine NameStr) {
    this(llvmJNI.new_ShuffleVectorInst__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Value.getCPtr(Mask), Mask, Twine.getCPtr(NameStr), NameStr), true);
  }

  public ShuffleVectorInst(Value V1, Value V2, Value Mask) {
    this(llvmJNI.new_ShuffleVectorInst__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Value.getCPtr(Mask), Mask), true);
  }

  public ShuffleVectorInst(Value V1, Value V2, Value Mask, Twine NameStr, BasicBlock InsertAtEnd) {
    this(llvmJNI.new_ShuffleVectorInst__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Value.getCPtr(Mask), Mask, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
  }

  /**
   * Static check; it needs no existing instruction, only the three operand addresses.
   */
  public static boolean isValidOperands(Value V1, Value V2, Value Mask) {
    return llvmJNI.ShuffleVectorInst_isValidOperands(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Value.getCPtr(Mask), Mask);
  }

  /**
   * The result is wrapped as a VectorType rather than a plain Type.
   */
  public VectorType getType() {
    long cPtr = llvmJNI.ShuffleVectorInst_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorType(cPtr, false);
  }

  /**
   * i goes to native code with no Java-side bound; stay below getNumOperands().
   */
  public Value getOperandValue(long i) {
    long cPtr = llvmJNI.ShuffleVectorInst_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i, Value Val) {
    llvmJNI.ShuffleVectorInst_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
  }

  public Use op_begin() {
    long cPtr = llvmJNI.ShuffleVectorInst_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.ShuffleVectorInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.ShuffleVectorInst_getNumOperands(swigCPtr, this);
  }

  /**
   * Returns the native int for mask position i as is.
   */
  public int getMaskValue(long i) {
    return llvmJNI.ShuffleVectorInst_getMaskValue(swigCPtr, this, i);
  }

  public static boolean classof(ShuffleVectorInst arg0) {
    return llvmJNI.ShuffleVectorInst_classof__SWIG_0(ShuffleVectorInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.ShuffleVectorInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.ShuffleVectorInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Check for null: a zero native result means the cast did not apply.
   */
  public static ShuffleVectorInst dyn_cast(Instruction Val) {
    long cPtr = llvmJNI.ShuffleVectorInst_dyn_cast(Instruction.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new ShuffleVectorInst(cPtr, false);
  }

}
