/*
 * Exposes native constant folding to Java. Each Create method passes the folder's address, its
 * operand addresses and any enum codes to llvmJNI, then wraps the native result. A folder built
 * from an LLVMContext allocates and owns its native object until delete runs. The constants it
 * returns are wrapped without ownership, so their native memory stays with the native side.
 * Operations over index lists take a raw pointer plus a count rather than a Java array.
 */
package llvm;

public class ConstantFolder {
  /**
   * Native address of the folder; zero after delete, after which every Create call passes address
   * 0.
   */
  private long swigCPtr;
  /**
   * True only when this wrapper must free the native folder; the public constructor sets it, and
   * the protected one takes it from its caller.
   */
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing native address without allocating; cMemoryOwn decides whether delete will
   * free it.
   */
  protected ConstantFolder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantFolder obj) {
    // Null maps to address 0, so a null folder reaches native code as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only delegates to delete, so calling it after an explicit delete does nothing more.
   */
  protected void dont_finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the address zeroed after it, so repeated calls
   * neither free twice nor reuse a freed address. There is no superclass to notify, unlike
   * ConstantFP.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantFolder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConstantFolder(LLVMContext C) {
    // Allocates a new native folder bound to C and takes ownership, so this wrapper must be
    // deleted to release it.
    this(llvmJNI.new_ConstantFolder(LLVMContext.getCPtr(C), C), true);
  }

  public Constant CreateAdd(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateAdd(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    // Same for every Create method: a zero native result becomes null, anything else a non-owning
    // Constant wrapper that must not be treated as freeing the native value.
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Asks for the no-signed-wrap form of an add, which LLVM treats as a promise that signed
   * overflow does not happen.
   */
  public Constant CreateNSWAdd(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateNSWAdd(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Floating-point counterpart of CreateAdd.
   */
  public Constant CreateFAdd(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateFAdd(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateSub(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateSub(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateNSWSub(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateNSWSub(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFSub(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateFSub(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateMul(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateMul(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFMul(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateFMul(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Treats both operands as unsigned: for i8, 0xFE divided by 2 gives 127.
   */
  public Constant CreateUDiv(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateUDiv(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Treats both operands as signed: for i8, 0xFE is -2, and -2 divided by 2 gives -1.
   */
  public Constant CreateSDiv(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateSDiv(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Adds LLVM's exact flag to the signed division, a promise that the division leaves no
   * remainder.
   */
  public Constant CreateExactSDiv(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateExactSDiv(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFDiv(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateFDiv(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateURem(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateURem(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateSRem(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateSRem(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFRem(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateFRem(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateShl(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateShl(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Logical shift fills with zero bits: for i8, 0x80 shifted right by 1 gives 0x40.
   */
  public Constant CreateLShr(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateLShr(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Arithmetic shift copies the sign bit: for i8, 0x80 shifted right by 1 gives 0xC0.
   */
  public Constant CreateAShr(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateAShr(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateAnd(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateAnd(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateOr(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateOr(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateXor(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantFolder_CreateXor(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateBinOp(Instruction.BinaryOps Opc, Constant LHS, Constant RHS) {
    // Opc.swigValue() passes the enum's integer code, so the Java enum and the native enumeration
    // must agree on every code.
    long cPtr = llvmJNI.ConstantFolder_CreateBinOp(swigCPtr, this, Opc.swigValue(), Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateNeg(Constant C) {
    long cPtr = llvmJNI.ConstantFolder_CreateNeg(swigCPtr, this, Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFNeg(Constant C) {
    long cPtr = llvmJNI.ConstantFolder_CreateFNeg(swigCPtr, this, Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateNot(Constant C) {
    long cPtr = llvmJNI.ConstantFolder_CreateNot(swigCPtr, this, Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * IdxList points at native constant indices and NumIdx gives their count; only the pointer and
   * the count cross JNI, so NumIdx must match the array's real length.
   */
  public Constant CreateGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Constant IdxList, long NumIdx) {
    long cPtr = llvmJNI.ConstantFolder_CreateGetElementPtr__SWIG_0(swigCPtr, this, Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Constant.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Same as the overload above, but the indices are general values rather than constants.
   */
  public Constant CreateGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Value IdxList, long NumIdx) {
    long cPtr = llvmJNI.ConstantFolder_CreateGetElementPtr__SWIG_1(swigCPtr, this, Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Value.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * In-bounds form of the constant-index overload; the native side records that every index stays
   * inside its object.
   */
  public Constant CreateInBoundsGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Constant IdxList, long NumIdx) {
    long cPtr = llvmJNI.ConstantFolder_CreateInBoundsGetElementPtr__SWIG_0(swigCPtr, this, Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Constant.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateInBoundsGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Value IdxList, long NumIdx) {
    long cPtr = llvmJNI.ConstantFolder_CreateInBoundsGetElementPtr__SWIG_1(swigCPtr, this, Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Value.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Op is sent as its integer code, and the native side picks the cast kind from it.
   */
  public Constant CreateCast(Instruction.CastOps Op, Constant C, Type DestTy) {
    long cPtr = llvmJNI.ConstantFolder_CreateCast(swigCPtr, this, Op.swigValue(), Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreatePointerCast(Constant C, Type DestTy) {
    long cPtr = llvmJNI.ConstantFolder_CreatePointerCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * isSigned picks sign or zero extension when widening: i8 -1 becomes i32 -1 when signed and 255
   * when not.
   */
  public Constant CreateIntCast(Constant C, Type DestTy, boolean isSigned) {
    long cPtr = llvmJNI.ConstantFolder_CreateIntCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy, isSigned);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFPCast(Constant C, Type DestTy) {
    long cPtr = llvmJNI.ConstantFolder_CreateFPCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateBitCast(Constant C, Type DestTy) {
    long cPtr = llvmJNI.ConstantFolder_CreateBitCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateIntToPtr(Constant C, Type DestTy) {
    long cPtr = llvmJNI.ConstantFolder_CreateIntToPtr(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreatePtrToInt(Constant C, Type DestTy) {
    long cPtr = llvmJNI.ConstantFolder_CreatePtrToInt(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Zero-extends when DestTy is wider and bit-casts when the sizes match.
   */
  public Constant CreateZExtOrBitCast(Constant C, Type DestTy) {
    long cPtr = llvmJNI.ConstantFolder_CreateZExtOrBitCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Sign-extends when DestTy is wider and bit-casts when the sizes match.
   */
  public Constant CreateSExtOrBitCast(Constant C, Type DestTy) {
    long cPtr = llvmJNI.ConstantFolder_CreateSExtOrBitCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Truncates when DestTy is narrower and bit-casts when the sizes match.
   */
  public Constant CreateTruncOrBitCast(Constant C, Type DestTy) {
    long cPtr = llvmJNI.ConstantFolder_CreateTruncOrBitCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateICmp(CmpInst.Predicate P, Constant LHS, Constant RHS) {
    // The predicate is passed as its integer code; integer comparisons expect an integer
    // predicate.
    long cPtr = llvmJNI.ConstantFolder_CreateICmp(swigCPtr, this, P.swigValue(), Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFCmp(CmpInst.Predicate P, Constant LHS, Constant RHS) {
    // Floating-point comparison; P should be one of the floating-point predicates.
    long cPtr = llvmJNI.ConstantFolder_CreateFCmp(swigCPtr, this, P.swigValue(), Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateSelect(Constant C, Constant True, Constant False) {
    // C chooses between True and False; with a constant condition, the fold yields one of the two
    // operands.
    long cPtr = llvmJNI.ConstantFolder_CreateSelect(swigCPtr, this, Constant.getCPtr(C), C, Constant.getCPtr(True), True, Constant.getCPtr(False), False);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateExtractElement(Constant Vec, Constant Idx) {
    long cPtr = llvmJNI.ConstantFolder_CreateExtractElement(swigCPtr, this, Constant.getCPtr(Vec), Vec, Constant.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Returns a copy of Vec with NewElt at position Idx; Vec itself is left unchanged.
   */
  public Constant CreateInsertElement(Constant Vec, Constant NewElt, Constant Idx) {
    long cPtr = llvmJNI.ConstantFolder_CreateInsertElement(swigCPtr, this, Constant.getCPtr(Vec), Vec, Constant.getCPtr(NewElt), NewElt, Constant.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateShuffleVector(Constant V1, Constant V2, Constant Mask) {
    // Mask picks each result element from the concatenation of V1 and V2.
    long cPtr = llvmJNI.ConstantFolder_CreateShuffleVector(swigCPtr, this, Constant.getCPtr(V1), V1, Constant.getCPtr(V2), V2, Constant.getCPtr(Mask), Mask);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateExtractValue(Constant Agg, SWIGTYPE_p_unsigned_int IdxList, long NumIdx) {
    // IdxList points at NumIdx unsigned indices into the nested aggregate Agg, which are applied
    // in order, and the count must match the array.
    long cPtr = llvmJNI.ConstantFolder_CreateExtractValue(swigCPtr, this, Constant.getCPtr(Agg), Agg, SWIGTYPE_p_unsigned_int.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateInsertValue(Constant Agg, Constant Val, SWIGTYPE_p_unsigned_int IdxList, long NumIdx) {
    // Returns Agg with Val placed at the position that the NumIdx indices in IdxList reach.
    long cPtr = llvmJNI.ConstantFolder_CreateInsertValue(swigCPtr, this, Constant.getCPtr(Agg), Agg, Constant.getCPtr(Val), Val, SWIGTYPE_p_unsigned_int.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

}
