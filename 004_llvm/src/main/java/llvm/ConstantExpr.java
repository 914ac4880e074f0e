/*
 * Wraps a native LLVM ConstantExpr in a Java proxy whose only state is the raw address in
 * swigCPtr, and offers static factories that build constant expressions from other Constant
 * proxies. Most methods follow one path: each argument proxy is turned into an address with its
 * getCPtr helper, the matching llvmJNI function runs, and a nonzero result address is wrapped in a
 * new proxy that does not own the native object, while a zero address becomes null. Instance
 * methods act on the expression this proxy points at, so they rely on swigCPtr still being valid,
 * and delete() ends that by zeroing it. Factory results are typed as plain Constant, and dyn_cast
 * is the way back to a ConstantExpr proxy for the instance methods.
 */
package llvm;

/**
 * Adds no Java state beyond its own copy of the native address, kept next to the one held by
 * Constant.
 */
public class ConstantExpr extends Constant {
  /**
   * Address of the native ConstantExpr, or 0 once delete() has run; every instance method passes
   * it to llvmJNI as the object to act on.
   */
  private long swigCPtr;

  /**
   * cMemoryOwn decides whether delete() frees the native object; every proxy this class creates
   * itself passes false, so only code that builds one with true makes it an owner.
   */
  protected ConstantExpr(long cPtr, boolean cMemoryOwn) {
    // The superclass is handed the address after SWIGConstantExprUpcast converts it to the
    // base-class view, while this class keeps the unconverted address, so the two fields can
    // differ and each layer uses its own.
    super(llvmJNI.SWIGConstantExprUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Maps a null proxy to address 0 instead of throwing, so passing null to any wrapper below sends
   * 0 to the native side; for example getCPtr(null) is 0 and getCPtr(x) is x.swigCPtr.
   */
  protected static long getCPtr(ConstantExpr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the native side through delete(), with the same ownership checks and the same effect
   * on swigCPtr.
   */
  protected void dont_finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see a nonzero address and free it twice. Trace for an
   * owning proxy: first call sees swigCPtr nonzero and swigCMemOwn true, clears the flag, frees,
   * zeroes the address, then runs the superclass cleanup; a second call skips the whole block
   * because swigCPtr is 0 but still reaches super.delete().
   */
  @Override
  public synchronized void delete() {
    // A zero address means nothing is attached, so there is nothing to free or clear at this
    // level.
    if (swigCPtr != 0) {
      // Non-owning proxies, which include every result this class returns, only drop their address
      // and leave the native object alive.
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so even if that call fails this proxy will
        // not try to free the same object again.
        swigCMemOwn = false;
        llvmJNI.delete_ConstantExpr(swigCPtr);
      }
      // Zeroed whether or not memory was freed, so later instance calls pass 0 rather than a stale
      // address.
      swigCPtr = 0;
    }
    // Runs last so the base class can release its own view of the object after this class has
    // finished with the shared native memory.
    super.delete();
  }

  /**
   * Builds the expression without owning it; the ty proxy is passed next to its address so the
   * Java object stays reachable for the whole native call, the usual SWIG pattern repeated by the
   * other wrappers here.
   */
  public static Constant getAlignOf(Type ty) {
    long cPtr = llvmJNI.ConstantExpr_getAlignOf(Type.getCPtr(ty), ty);
    // A zero result becomes null rather than a proxy holding address 0; a nonzero one is wrapped
    // with ownership false, so deleting the returned Constant never frees the native constant.
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getSizeOf(Type ty) {
    long cPtr = llvmJNI.ConstantExpr_getSizeOf(Type.getCPtr(ty), ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * FieldNo is a Java long carrying an unsigned native index, so values beyond the int range pass
   * through unchanged; no range check against the structure's field count happens on the Java
   * side.
   */
  public static Constant getOffsetOf(StructType STy, long FieldNo) {
    long cPtr = llvmJNI.ConstantExpr_getOffsetOf(StructType.getCPtr(STy), STy, FieldNo);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The unary factories getNeg, getFNeg and getNot take one operand and share the same
   * null-on-zero result rule.
   */
  public static Constant getNeg(Constant C) {
    long cPtr = llvmJNI.ConstantExpr_getNeg(Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFNeg(Constant C) {
    long cPtr = llvmJNI.ConstantExpr_getFNeg(Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getNot(Constant C) {
    long cPtr = llvmJNI.ConstantExpr_getNot(Constant.getCPtr(C), C);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * The binary arithmetic, bitwise and shift factories from here to getAShr all pass both operand
   * addresses in order, so swapping C1 and C2 changes the result for getSub, the divisions,
   * remainders and shifts.
   */
  public static Constant getAdd(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getAdd(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFAdd(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getFAdd(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getSub(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getSub(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFSub(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getFSub(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getMul(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getMul(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFMul(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getFMul(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getUDiv(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getUDiv(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getSDiv(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getSDiv(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFDiv(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getFDiv(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getURem(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getURem(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getSRem(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getSRem(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFRem(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getFRem(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getAnd(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getAnd(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getOr(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getOr(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getXor(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getXor(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getShl(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getShl(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getLShr(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getLShr(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getAShr(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getAShr(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Each cast factory pairs a source constant with a target Type proxy; whether the cast is
   * allowed for those types is decided natively, and the Java side only turns a zero result into
   * null.
   */
  public static Constant getTrunc(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getTrunc(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getSExt(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getSExt(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getZExt(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getZExt(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFPTrunc(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getFPTrunc(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFPExtend(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getFPExtend(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getUIToFP(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getUIToFP(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getSIToFP(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getSIToFP(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFPToUI(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getFPToUI(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFPToSI(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getFPToSI(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getPtrToInt(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getPtrToInt(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getIntToPtr(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getIntToPtr(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getBitCast(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getBitCast(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * These variants use the same operand order as getAdd, getSub and getSDiv and differ only in
   * which native function builds the expression.
   */
  public static Constant getNSWAdd(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getNSWAdd(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getNSWSub(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getNSWSub(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getExactSDiv(Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getExactSDiv(Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Index i is forwarded as is and not bounds-checked here; getNumOperands gives the count to stay
   * within, and the result is a non-owning Constant or null.
   */
  public Constant getOperand(long i) {
    long cPtr = llvmJNI.ConstantExpr_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Changes the native operand in place through this proxy's address; Val may be null, in which
   * case address 0 is what reaches the native side.
   */
  public void setOperand(long i, Constant Val) {
    llvmJNI.ConstantExpr_setOperand(swigCPtr, this, i, Constant.getCPtr(Val), Val);
  }

  /**
   * op_begin and op_end each return a non-owning Use proxy or null, marking the start and end of
   * the native operand list.
   */
  public Use op_begin() {
    long cPtr = llvmJNI.ConstantExpr_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.ConstantExpr_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  /**
   * Returned as long so an unsigned native count fits without turning negative.
   */
  public long getNumOperands() {
    return llvmJNI.ConstantExpr_getNumOperands(swigCPtr, this);
  }

  /**
   * This overload takes its indices as a Constant_vector; the overloads further down take a raw
   * pointer plus an explicit count instead.
   */
  public static Constant getGetElementPtr(Constant C, Constant_vector IdxList) {
    long cPtr = llvmJNI.ConstantExpr_getGetElementPtr__SWIG_0(Constant.getCPtr(C), C, Constant_vector.getCPtr(IdxList), IdxList);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * ops is an opcode number passed straight through, so the same call can produce any cast that
   * the dedicated factories above produce.
   */
  public static Constant getCast(long ops, Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getCast(ops, Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getZExtOrBitCast(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getZExtOrBitCast(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getSExtOrBitCast(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getSExtOrBitCast(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getTruncOrBitCast(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getTruncOrBitCast(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getPointerCast(Constant S, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getPointerCast(Constant.getCPtr(S), S, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * IsSigned is handed to the native call to choose how the integer is widened, which is the only
   * difference from calling the cast without it.
   */
  public static Constant getIntegerCast(Constant C, Type Ty, boolean IsSigned) {
    long cPtr = llvmJNI.ConstantExpr_getIntegerCast(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty, IsSigned);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFPCast(Constant C, Type Ty) {
    long cPtr = llvmJNI.ConstantExpr_getFPCast(Constant.getCPtr(C), C, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * These predicates ask the native object about the expression this proxy points at, so they need
   * swigCPtr to be nonzero.
   */
  public boolean isCast() {
    return llvmJNI.ConstantExpr_isCast(swigCPtr, this);
  }

  public boolean isCompare() {
    return llvmJNI.ConstantExpr_isCompare(swigCPtr, this);
  }

  public boolean hasIndices() {
    return llvmJNI.ConstantExpr_hasIndices(swigCPtr, this);
  }

  public boolean isGEPWithNoNotionalOverIndexing() {
    return llvmJNI.ConstantExpr_isGEPWithNoNotionalOverIndexing(swigCPtr, this);
  }

  /**
   * C is the condition and V1, V2 the two choices, passed in that order.
   */
  public static Constant getSelect(Constant C, Constant V1, Constant V2) {
    long cPtr = llvmJNI.ConstantExpr_getSelect(Constant.getCPtr(C), C, Constant.getCPtr(V1), V1, Constant.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Same opcode-driven builder as the three-argument get, with Flags forwarded as an extra native
   * argument; Opcode and Flags are not validated on the Java side.
   */
  public static Constant get(long Opcode, Constant C, Constant C2, long Flags) {
    long cPtr = llvmJNI.ConstantExpr_get__SWIG_0(Opcode, Constant.getCPtr(C), C, Constant.getCPtr(C2), C2, Flags);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant get(long Opcode, Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_get__SWIG_1(Opcode, Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * getCompare takes the predicate as an int alongside both operands; getICmp and getFCmp below
   * take the same arguments and call their own native builders.
   */
  public static Constant getCompare(int pred, Constant C1, Constant C2) {
    long cPtr = llvmJNI.ConstantExpr_getCompare(pred, Constant.getCPtr(C1), C1, Constant.getCPtr(C2), C2);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getICmp(int pred, Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantExpr_getICmp(pred, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getFCmp(int pred, Constant LHS, Constant RHS) {
    long cPtr = llvmJNI.ConstantExpr_getFCmp(pred, Constant.getCPtr(LHS), LHS, Constant.getCPtr(RHS), RHS);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Unlike most wrappers, only the address of IdxList is passed and not the proxy itself, and
   * NumIdx is trusted as the number of entries the native side reads from it.
   */
  public static Constant getGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Constant IdxList, long NumIdx) {
    long cPtr = llvmJNI.ConstantExpr_getGetElementPtr__SWIG_1(Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Constant.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Same as the overload above, but the indices are an array of Value pointers rather than
   * Constant pointers.
   */
  public static Constant getGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Value IdxList, long NumIdx) {
    long cPtr = llvmJNI.ConstantExpr_getGetElementPtr__SWIG_2(Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Value.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getInBoundsGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Constant IdxList, long NumIdx) {
    long cPtr = llvmJNI.ConstantExpr_getInBoundsGetElementPtr__SWIG_0(Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Constant.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getInBoundsGetElementPtr(Constant C, SWIGTYPE_p_p_llvm__Value IdxList, long NumIdx) {
    long cPtr = llvmJNI.ConstantExpr_getInBoundsGetElementPtr__SWIG_1(Constant.getCPtr(C), C, SWIGTYPE_p_p_llvm__Value.getCPtr(IdxList), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Vector element operations pass every argument address in the order shown and return a
   * non-owning result or null.
   */
  public static Constant getExtractElement(Constant Vec, Constant Idx) {
    long cPtr = llvmJNI.ConstantExpr_getExtractElement(Constant.getCPtr(Vec), Vec, Constant.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getInsertElement(Constant Vec, Constant Elt, Constant Idx) {
    long cPtr = llvmJNI.ConstantExpr_getInsertElement(Constant.getCPtr(Vec), Vec, Constant.getCPtr(Elt), Elt, Constant.getCPtr(Idx), Idx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getShuffleVector(Constant V1, Constant V2, Constant Mask) {
    long cPtr = llvmJNI.ConstantExpr_getShuffleVector(Constant.getCPtr(V1), V1, Constant.getCPtr(V2), V2, Constant.getCPtr(Mask), Mask);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Idxs points to NumIdx unsigned ints that select the member of Agg; getInsertValue below uses
   * the same pair, with Val placed at that position.
   */
  public static Constant getExtractValue(Constant Agg, SWIGTYPE_p_unsigned_int Idxs, long NumIdx) {
    long cPtr = llvmJNI.ConstantExpr_getExtractValue(Constant.getCPtr(Agg), Agg, SWIGTYPE_p_unsigned_int.getCPtr(Idxs), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public static Constant getInsertValue(Constant Agg, Constant Val, SWIGTYPE_p_unsigned_int Idxs, long NumIdx) {
    long cPtr = llvmJNI.ConstantExpr_getInsertValue(Constant.getCPtr(Agg), Agg, Constant.getCPtr(Val), Val, SWIGTYPE_p_unsigned_int.getCPtr(Idxs), NumIdx);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Asks the native object whether this expression is a null value; it needs a live swigCPtr like
   * the other instance queries.
   */
  public boolean isNullValue() {
    return llvmJNI.ConstantExpr_isNullValue(swigCPtr, this);
  }

  public long getOpcode() {
    return llvmJNI.ConstantExpr_getOpcode(swigCPtr, this);
  }

  public long getPredicate() {
    return llvmJNI.ConstantExpr_getPredicate(swigCPtr, this);
  }

  /**
   * Unlike the other getters there is no zero check, so this always returns a wrapper, possibly
   * around address 0, and the wrapper does not own the native index list.
   */
  public SWIGTYPE_p_llvm__SmallVectorT_unsigned_int_4_t getIndices() {
    return new SWIGTYPE_p_llvm__SmallVectorT_unsigned_int_4_t(llvmJNI.ConstantExpr_getIndices(swigCPtr, this), false);
  }

  /**
   * The opcode name comes back already converted to a Java String by the JNI layer.
   */
  public String getOpcodeName() {
    return llvmJNI.ConstantExpr_getOpcodeName(swigCPtr, this);
  }

  /**
   * Returns a new non-owning Constant with operand OpNo replaced by Op; this expression's own
   * operands are not changed by the call.
   */
  public Constant getWithOperandReplaced(long OpNo, Constant Op) {
    long cPtr = llvmJNI.ConstantExpr_getWithOperandReplaced(swigCPtr, this, OpNo, Constant.getCPtr(Op), Op);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Builds a copy of this expression that uses Ops as its operand list instead of its current
   * operands.
   */
  public Constant getWithOperands(Constant_vector Ops) {
    long cPtr = llvmJNI.ConstantExpr_getWithOperands__SWIG_0(swigCPtr, this, Constant_vector.getCPtr(Ops), Ops);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Raw-pointer form of getWithOperands in which NumOps states how many entries the native side
   * reads from Ops.
   */
  public Constant getWithOperands(SWIGTYPE_p_p_llvm__Constant Ops, long NumOps) {
    long cPtr = llvmJNI.ConstantExpr_getWithOperands__SWIG_1(swigCPtr, this, SWIGTYPE_p_p_llvm__Constant.getCPtr(Ops), NumOps);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  /**
   * Destroys the native constant through swigCPtr but does not touch swigCPtr or swigCMemOwn, so
   * this proxy keeps the old address afterwards.
   */
  public void destroyConstant() {
    llvmJNI.ConstantExpr_destroyConstant(swigCPtr, this);
  }

  /**
   * All three arguments go in as addresses, with From and To as Value proxies and U as the Use
   * being rewritten.
   */
  public void replaceUsesOfWithOnConstant(Value From, Value To, Use U) {
    llvmJNI.ConstantExpr_replaceUsesOfWithOnConstant(swigCPtr, this, Value.getCPtr(From), From, Value.getCPtr(To), To, Use.getCPtr(U), U);
  }

  /**
   * Both classof overloads pass the argument's address, which is 0 for null, and return the native
   * answer unchanged.
   */
  public static boolean classof(ConstantExpr arg0) {
    return llvmJNI.ConstantExpr_classof__SWIG_0(ConstantExpr.getCPtr(arg0), arg0);
  }

  public static boolean classof(Value arg0) {
    return llvmJNI.ConstantExpr_classof__SWIG_1(Value.getCPtr(arg0), arg0);
  }

  /**
   * The only method that yields a ConstantExpr proxy; it gives null when the native cast returns
   * 0, which in LLVM means v is not a constant expression.
   */
  public static ConstantExpr dyn_cast(Constant v) {
    long cPtr = llvmJNI.ConstantExpr_dyn_cast(Constant.getCPtr(v), v);
    // Wrapped with ownership false like every other result, so deleting this proxy leaves the
    // native constant alive.
    return (cPtr == 0) ? null : new ConstantExpr(cPtr, false);
  }

}
