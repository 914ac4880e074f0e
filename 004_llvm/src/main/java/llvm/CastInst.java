/*
 * Wraps a native cast instruction for Java. Each object keeps the native address in its own field
 * and hands an upcast address to its superclass. Static factories call into llvmJNI and wrap the
 * pointer they get back, returning null when it is 0. Instance queries pass this object's pointer,
 * so they rely on delete() not having run. The objects that the factories, type getters and
 * dyn_cast return are created without memory ownership.
 */
package llvm;

public class CastInst extends UnaryInstruction {
  /**
   * The address as this class sees it, kept apart from the superclass's copy, which may differ
   * after the upcast; delete() sets it to 0.
   */
  private long swigCPtr;

  protected CastInst(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the pointer converted by SWIGCastInstUpcast, while this class keeps
    // the unconverted cPtr for its own llvmJNI calls.
    super(llvmJNI.SWIGCastInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so callers can pass an absent CastInst straight into a
   * native call.
   */
  protected static long getCPtr(CastInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs the same release as an explicit delete() call.
   */
  protected void dont_finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see a nonzero pointer and free it twice. The native
   * object is freed only when this wrapper owns it. swigCMemOwn is cleared before the free, and
   * swigCPtr is zeroed afterwards, so a second call skips straight to super.delete(). Every object
   * this class creates passes false for ownership, so for those objects this method only zeroes
   * the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_CastInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Converts op to its integer value, so a null op throws NullPointerException before any native
   * call. This overload inserts the new cast before InsertBefore. The other three Create overloads
   * insert it at the end of InsertAtEnd, or place it nowhere, with or without a Name. The result
   * never owns native memory.
   */
  public static CastInst Create(Instruction.CastOps op, Value S, Type Ty, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.CastInst_Create__SWIG_0(op.swigValue(), Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst Create(Instruction.CastOps op, Value S, Type Ty, Twine Name) {
    long cPtr = llvmJNI.CastInst_Create__SWIG_1(op.swigValue(), Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst Create(Instruction.CastOps op, Value S, Type Ty) {
    long cPtr = llvmJNI.CastInst_Create__SWIG_2(op.swigValue(), Value.getCPtr(S), S, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst Create(Instruction.CastOps op, Value S, Type Ty, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CastInst_Create__SWIG_3(op.swigValue(), Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  /**
   * The ZExtOrBitCast, SExtOrBitCast, PointerCast, IntegerCast, FPCast and TruncOrBitCast families
   * all repeat the Create pattern without an op argument. Each has four overloads that differ only
   * in where the cast is placed and whether it is named.
   */
  public static CastInst CreateZExtOrBitCast(Value S, Type Ty, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.CastInst_CreateZExtOrBitCast__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateZExtOrBitCast(Value S, Type Ty, Twine Name) {
    long cPtr = llvmJNI.CastInst_CreateZExtOrBitCast__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateZExtOrBitCast(Value S, Type Ty) {
    long cPtr = llvmJNI.CastInst_CreateZExtOrBitCast__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateZExtOrBitCast(Value S, Type Ty, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CastInst_CreateZExtOrBitCast__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateSExtOrBitCast(Value S, Type Ty, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.CastInst_CreateSExtOrBitCast__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateSExtOrBitCast(Value S, Type Ty, Twine Name) {
    long cPtr = llvmJNI.CastInst_CreateSExtOrBitCast__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateSExtOrBitCast(Value S, Type Ty) {
    long cPtr = llvmJNI.CastInst_CreateSExtOrBitCast__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateSExtOrBitCast(Value S, Type Ty, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CastInst_CreateSExtOrBitCast__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  /**
   * Unlike the other families, the first PointerCast overload takes the BasicBlock form and the
   * second takes the Instruction form, so the __SWIG_ suffixes map differently here.
   */
  public static CastInst CreatePointerCast(Value S, Type Ty, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CastInst_CreatePointerCast__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreatePointerCast(Value S, Type Ty, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.CastInst_CreatePointerCast__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreatePointerCast(Value S, Type Ty, Twine Name) {
    long cPtr = llvmJNI.CastInst_CreatePointerCast__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreatePointerCast(Value S, Type Ty) {
    long cPtr = llvmJNI.CastInst_CreatePointerCast__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  /**
   * isSigned is passed through unchanged as the only extra argument compared with the other
   * families.
   */
  public static CastInst CreateIntegerCast(Value S, Type Ty, boolean isSigned, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.CastInst_CreateIntegerCast__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, isSigned, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateIntegerCast(Value S, Type Ty, boolean isSigned, Twine Name) {
    long cPtr = llvmJNI.CastInst_CreateIntegerCast__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, isSigned, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateIntegerCast(Value S, Type Ty, boolean isSigned) {
    long cPtr = llvmJNI.CastInst_CreateIntegerCast__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, isSigned);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateIntegerCast(Value S, Type Ty, boolean isSigned, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CastInst_CreateIntegerCast__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, isSigned, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateFPCast(Value S, Type Ty, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.CastInst_CreateFPCast__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateFPCast(Value S, Type Ty, Twine Name) {
    long cPtr = llvmJNI.CastInst_CreateFPCast__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateFPCast(Value S, Type Ty) {
    long cPtr = llvmJNI.CastInst_CreateFPCast__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateFPCast(Value S, Type Ty, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CastInst_CreateFPCast__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateTruncOrBitCast(Value S, Type Ty, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.CastInst_CreateTruncOrBitCast__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateTruncOrBitCast(Value S, Type Ty, Twine Name) {
    long cPtr = llvmJNI.CastInst_CreateTruncOrBitCast__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateTruncOrBitCast(Value S, Type Ty) {
    long cPtr = llvmJNI.CastInst_CreateTruncOrBitCast__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  public static CastInst CreateTruncOrBitCast(Value S, Type Ty, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CastInst_CreateTruncOrBitCast__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

  /**
   * Answers for a pair of types alone, without building any instruction.
   */
  public static boolean isCastable(Type SrcTy, Type DestTy) {
    return llvmJNI.CastInst_isCastable(Type.getCPtr(SrcTy), SrcTy, Type.getCPtr(DestTy), DestTy);
  }

  /**
   * The native integer result is converted back into a CastOps constant through swigToEnum.
   */
  public static Instruction.CastOps getCastOpcode(Value Val, boolean SrcIsSigned, Type DestTy, boolean DestIsSigned) {
    return Instruction.CastOps.swigToEnum(llvmJNI.CastInst_getCastOpcode(Value.getCPtr(Val), Val, SrcIsSigned, Type.getCPtr(DestTy), DestTy, DestIsSigned));
  }

  /**
   * Uses swigCPtr, so after delete() the native side receives 0.
   */
  public boolean isIntegerCast() {
    return llvmJNI.CastInst_isIntegerCast(swigCPtr, this);
  }

  public boolean isLosslessCast() {
    return llvmJNI.CastInst_isLosslessCast(swigCPtr, this);
  }

  public boolean isNoopCast(Type DestTy) {
    return llvmJNI.CastInst_isNoopCast(swigCPtr, this, Type.getCPtr(DestTy), DestTy);
  }

  /**
   * Returns the raw native long as is, with no swigToEnum conversion, unlike getCastOpcode. Both
   * opcodes are unboxed with swigValue(), so neither may be null.
   */
  public static long isEliminableCastPair(Instruction.CastOps firstOpcode, Instruction.CastOps secondOpcode, Type SrcTy, Type MidTy, Type DstTy, Type IntPtrTy) {
    return llvmJNI.CastInst_isEliminableCastPair(firstOpcode.swigValue(), secondOpcode.swigValue(), Type.getCPtr(SrcTy), SrcTy, Type.getCPtr(MidTy), MidTy, Type.getCPtr(DstTy), DstTy, Type.getCPtr(IntPtrTy), IntPtrTy);
  }

  /**
   * Same conversion as getCastOpcode, applied to this instruction's own opcode.
   */
  public Instruction.CastOps getOpcodeEnum() {
    return Instruction.CastOps.swigToEnum(llvmJNI.CastInst_getOpcode(swigCPtr, this));
  }

  /**
   * Returns a non-owning Type, so deleting it leaves the native type alone; a 0 pointer becomes
   * null.
   */
  public Type getSrcTy() {
    long cPtr = llvmJNI.CastInst_getSrcTy(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getDestTy() {
    long cPtr = llvmJNI.CastInst_getDestTy(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * Checks op against a source value and a destination type, without creating an instruction.
   */
  public static boolean castIsValid(Instruction.CastOps op, Value S, Type DstTy) {
    return llvmJNI.CastInst_castIsValid(op.swigValue(), Value.getCPtr(S), S, Type.getCPtr(DstTy), DstTy);
  }

  /**
   * Java chooses among the three classof overloads by the argument's static type at compile time.
   * For example, a CastInst held in a Value variable goes to the Value overload. A null CastInst
   * is sent as address 0.
   */
  public static boolean classof(CastInst Inst) {
    return llvmJNI.CastInst_classof__SWIG_0(CastInst.getCPtr(Inst), Inst);
  }

  public static boolean classof(Instruction Inst) {
    return llvmJNI.CastInst_classof__SWIG_1(Instruction.getCPtr(Inst), Inst);
  }

  public static boolean classof(Value V) {
    return llvmJNI.CastInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Returns null when the native check yields 0. Otherwise it returns a new, non-owning CastInst
   * that is a separate Java object from V.
   */
  public static CastInst dyn_cast(UnaryInstruction V) {
    long cPtr = llvmJNI.CastInst_dyn_cast(UnaryInstruction.getCPtr(V), V);
    return (cPtr == 0) ? null : new CastInst(cPtr, false);
  }

}
