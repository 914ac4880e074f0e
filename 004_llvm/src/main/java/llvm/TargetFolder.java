/*
 * Wraps a native constant-folding object, held only as a raw address in a long, and forwards each
 * Create request to a matching static method on llvmJNI, passing that address along with the
 * addresses and objects of the Java operands. Every Create method turns a zero address from the
 * native call into null, and otherwise wraps the result in a new Constant built with false as its
 * second argument. That is the same position this class uses for its own ownership flag. Ownership
 * of the folder's own native object is recorded at construction, and delete releases it at most
 * once before zeroing the address. A usable folder comes from the public constructor, which takes
 * a TargetData wrapper's address once and keeps nothing else from it.
 */
package llvm;

public class TargetFolder {
  /**
   * Native address of the wrapped object. Zero means there is no object, either because none was
   * given or because delete has already run; after that, Create calls pass zero to the native
   * side.
   */
  private long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object. delete clears it before
   * the native free, so the free cannot be repeated.
   */
  protected boolean swigCMemOwn;

  /**
   * Wraps an existing address without allocating anything. cMemoryOwn decides whether delete frees
   * the object; the public constructor always passes true.
   */
  protected TargetFolder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0 and otherwise returns the stored address; the address is
   * still zero if that wrapper has already been deleted.
   */
  protected static long getCPtr(TargetFolder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the native object at once by calling delete. This class does not override finalize,
   * so the native object is released only through delete.
   */
  @SuppressWarnings("deprecation")
  protected void dont_finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads calling delete cannot both pass the checks and free the
   * object twice. For an owned object, the first call frees it and zeroes the address, and a
   * second call sees zero and does nothing. For a wrapper that does not own its object, the
   * address is still zeroed, which detaches it without freeing anything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_TargetFolder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a new native folder through llvmJNI and takes ownership of it, so the caller must
   * call delete to release it. A null TD is passed to the native side as address 0.
   */
  public TargetFolder(SWIGTYPE_p_llvm__TargetData TD) {
    this(llvmJNI.new_TargetFolder(SWIGTYPE_p_llvm__TargetData.getCPtr(TD)), true);
  }

  /**
   * Every binary method follows this pattern. The Java operands are passed next to their
   * addresses, which keeps them reachable for the length of the native call. Only the address is
   * checked afterwards: 0 becomes null, and anything else becomes a new Constant wrapper.
   */
  public Constant CreateAdd(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateAdd(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Same call shape as CreateAdd, but with its own native entry point; the same holds for each
   * arithmetic variant that follows.
   */
  public Constant CreateNSWAdd(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateNSWAdd(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFAdd(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateFAdd(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateSub(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateSub(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateNSWSub(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateNSWSub(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFSub(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateFSub(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateMul(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateMul(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFMul(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateFMul(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The unsigned, signed and exact division forms each call a separate native entry. The Java side
   * passes both operands unchanged and does no checking of its own.
   */
  public Constant CreateUDiv(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateUDiv(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateSDiv(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateSDiv(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateExactSDiv(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateExactSDiv(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFDiv(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateFDiv(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateURem(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateURem(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateSRem(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateSRem(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFRem(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateFRem(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The three shift forms take the shift amount as the right operand, in the same way as the other
   * binary methods.
   */
  public Constant CreateShl(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateShl(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateLShr(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateLShr(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateAShr(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateAShr(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateAnd(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateAnd(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateOr(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateOr(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateXor(Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateXor(swigCPtr, this, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The opcode enum is turned into an int with swigValue before the call, so a null Opc throws
   * NullPointerException before any native code runs.
   */
  public Constant CreateBinOp(Instruction.BinaryOps Opc, Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateBinOp(swigCPtr, this, Opc.swigValue(), Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The unary forms take one operand and pass only its address and object, along with this folder.
   */
  public Constant CreateNeg(Constant C) {
    long cPtr = llvmJNI.TargetFolder_CreateNeg(swigCPtr, this, Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFNeg(Constant C) {
    long cPtr = llvmJNI.TargetFolder_CreateFNeg(swigCPtr, this, Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateNot(Constant C) {
    long cPtr = llvmJNI.TargetFolder_CreateNot(swigCPtr, this, Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * IdxList is the address of a native array and NumIdx is its element count. Nothing on the Java
   * side checks that the two agree, so the caller must keep them consistent.
   */
  public Constant CreateGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Constant IdxList, long NumIdx) {
    long cPtr = llvmJNI.TargetFolder_CreateGetElementPtr__SWIG_0(swigCPtr, this, Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Constant.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Differs from the overload above only in the element type of the index array, and calls a
   * different native entry. The compiler picks the overload from the static type of IdxList.
   */
  public Constant CreateGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Value IdxList, long NumIdx) {
    long cPtr = llvmJNI.TargetFolder_CreateGetElementPtr__SWIG_1(swigCPtr, this, Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Value.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Takes the same arguments as CreateGetElementPtr and calls a separate native entry for the
   * Constant-array overload.
   */
  public Constant CreateInBoundsGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Constant IdxList, long NumIdx) {
    long cPtr = llvmJNI.TargetFolder_CreateInBoundsGetElementPtr__SWIG_0(swigCPtr, this, Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Constant.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The Value-array counterpart of the overload above.
   */
  public Constant CreateInBoundsGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Value IdxList, long NumIdx) {
    long cPtr = llvmJNI.TargetFolder_CreateInBoundsGetElementPtr__SWIG_1(swigCPtr, this, Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Value.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The cast opcode enum is converted with swigValue, and the destination type is passed as an
   * address plus its object. A null Op throws before the native call is made.
   */
  public Constant CreateCast(Instruction.CastOps Op, Constant C, Type DestTy) {
    long cPtr = llvmJNI.TargetFolder_CreateCast(swigCPtr, this, Op.swigValue(), Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * isSigned is passed through as a boolean, with no conversion on the Java side.
   */
  public Constant CreateIntCast(Constant C, Type DestTy, boolean isSigned) {
    long cPtr = llvmJNI.TargetFolder_CreateIntCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy, isSigned);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateBitCast(Constant C, Type DestTy) {
    long cPtr = llvmJNI.TargetFolder_CreateBitCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateIntToPtr(Constant C, Type DestTy) {
    long cPtr = llvmJNI.TargetFolder_CreateIntToPtr(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreatePtrToInt(Constant C, Type DestTy) {
    long cPtr = llvmJNI.TargetFolder_CreatePtrToInt(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The three combined cast helpers share CreateBitCast's signature and differ only in the native
   * entry they call.
   */
  public Constant CreateZExtOrBitCast(Constant C, Type DestTy) {
    long cPtr = llvmJNI.TargetFolder_CreateZExtOrBitCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateSExtOrBitCast(Constant C, Type DestTy) {
    long cPtr = llvmJNI.TargetFolder_CreateSExtOrBitCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateTruncOrBitCast(Constant C, Type DestTy) {
    long cPtr = llvmJNI.TargetFolder_CreateTruncOrBitCast(swigCPtr, this, Constant.getCPtr(C), C, Type.getCPtr(DestTy), DestTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The predicate is passed as an int. ICmp and FCmp accept the same Predicate enum type, so
   * nothing in Java limits either one to integer or floating-point predicates.
   */
  public Constant CreateICmp(CmpInst.Predicate P, Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateICmp(swigCPtr, this, P.swigValue(), Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateFCmp(CmpInst.Predicate P, Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.TargetFolder_CreateFCmp(swigCPtr, this, P.swigValue(), Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * C is the condition operand and is passed first, followed by the True and False operands in
   * that order.
   */
  public Constant CreateSelect(Constant C, Constant True, Constant False) {
    long cPtr = llvmJNI.TargetFolder_CreateSelect(swigCPtr, this, Constant.getCPtr(C), C, Constant.getCPtr(True), True, Constant.getCPtr(False), False);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The vector forms pass their operands in the order given, with the index as a Constant rather
   * than a Java number.
   */
  public Constant CreateExtractElement(Constant Vec, Constant Idx) {
    long cPtr = llvmJNI.TargetFolder_CreateExtractElement(swigCPtr, this, Constant.getCPtr(Vec), Vec, Constant.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateInsertElement(Constant Vec, Constant NewElt, Constant Idx) {
    long cPtr = llvmJNI.TargetFolder_CreateInsertElement(swigCPtr, this, Constant.getCPtr(Vec), Vec, Constant.getCPtr(NewElt), NewElt, Constant.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant CreateShuffleVector(Constant V1, Constant V2, Constant Mask) {
    long cPtr = llvmJNI.TargetFolder_CreateShuffleVector(swigCPtr, this, Constant.getCPtr(V1), V1, Constant.getCPtr(V2), V2, Constant.getCPtr(Mask), Mask);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * IdxList is a native unsigned-int array of NumIdx entries. As with the element-pointer methods,
   * its length is not checked on the Java side.
   */
  public Constant CreateExtractValue(Constant Agg, SWIGTYPE_p_unsigned_int IdxList, long NumIdx) {
    long cPtr = llvmJNI.TargetFolder_CreateExtractValue(swigCPtr, this, Constant.getCPtr(Agg), Agg, SWIGTYPE_p_unsigned_int.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The inserted value comes between the aggregate and the index array, and the call returns the
   * resulting constant in the same way as the other methods.
   */
  public Constant CreateInsertValue(Constant Agg, Constant Val, SWIGTYPE_p_unsigned_int IdxList, long NumIdx) {
    long cPtr = llvmJNI.TargetFolder_CreateInsertValue(swigCPtr, this, Constant.getCPtr(Agg), Agg, Constant.getCPtr(Val), Val, SWIGTYPE_p_unsigned_int.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

}
