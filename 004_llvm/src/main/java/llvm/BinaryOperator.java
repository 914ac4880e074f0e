/*
 * Wraps a native binary-operator instruction reached through JNI. It exposes operand access,
 * static factories for each arithmetic, bitwise and shift kind, negation and "not" helpers,
 * predicates, and flag getters and setters. Each instance stores a native address in swigCPtr.
 * Every method passes that address, plus the addresses of any argument wrappers, to a static
 * llvmJNI function, and turns any returned address into a fresh Java wrapper, or null when it is
 * 0. Every wrapper made in this class is non-owning, so delete on it clears pointers and leaves
 * the native object in place.
 */
package llvm;

/**
 * Subclass of Instruction, so a BinaryOperator can be passed anywhere an Instruction or its own
 * ancestors are accepted. The Java side keeps two pointers for one native object: this class's
 * swigCPtr and the one stored by the superclass. Calls declared here use swigCPtr, and inherited
 * calls use the superclass pointer.
 */
public class BinaryOperator extends Instruction {
  /**
   * Native address of the wrapped binary operator, used for every call declared in this class; 0
   * means no object, either because none was wrapped or because delete has already run.
   */
  private long swigCPtr;

  /**
   * Only subclasses and same-package code can wrap a raw address. The cMemoryOwn flag decides
   * whether delete frees the native object. Every wrapper built in this class passes false.
   */
  protected BinaryOperator(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the address converted by SWIGBinaryOperatorUpcast, not cPtr itself,
    // so that inherited Instruction methods get a pointer of the type they expect. Passing cPtr
    // directly could be wrong wherever the native upcast changes the address.
    super(llvmJNI.SWIGBinaryOperatorUpcast(cPtr), cMemoryOwn);
    // Keeps the unconverted address for the BinaryOperator-specific native calls below.
    swigCPtr = cPtr;
  }

  /**
   * Null-tolerant unwrap used when a BinaryOperator is passed to native code, for example in
   * classof. A null argument becomes address 0, so native code, not Java, sees the missing object.
   * A deleted wrapper also yields 0, because delete zeroes swigCPtr.
   */
  protected static long getCPtr(BinaryOperator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the wrapper by routing to delete, so the same ownership checks and pointer clearing
   * apply here as on an explicit delete.
   */
  protected void dont_finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads deleting the same wrapper cannot both pass the swigCPtr != 0
   * test and free the native object twice. It is safe to call repeatedly: after the first call
   * swigCPtr is 0, and only super.delete runs again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // swigCMemOwn is not declared in this class, so it comes from a superclass. The native
      // object is freed only when this wrapper was built with cMemoryOwn true, which none of the
      // factories here do.
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so even a re-entrant path through delete
        // will not try to free the same object again.
        swigCMemOwn = false;
        // Frees the native object through the BinaryOperator-specific delete, which runs before
        // the superclass gets a chance to act on the same memory.
        llvmJNI.delete_BinaryOperator(swigCPtr);
      }
      // Zeroed whether or not memory was owned. Later calls declared in this class would then pass
      // 0 to native code, so a deleted wrapper must not be used again.
      swigCPtr = 0;
    }
    // Lets the superclass clear its own pointer too. Because swigCMemOwn is already false by this
    // point, the superclass should not free the object a second time.
    super.delete();
  }

  /**
   * Reads operand number i_nocast, a long index passed straight to native code with no Java-side
   * range check. getNumOperands gives the count to stay within.
   */
  public Value getOperandValue(long i_nocast) {
    long cPtr = llvmJNI.BinaryOperator_getOperand(swigCPtr, this, i_nocast);
    // The Value returned is non-owning, so deleting it never frees the operand. A native 0 comes
    // back as null rather than as a wrapper around address 0.
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Replaces operand i_nocast with v. The Java object v is passed alongside its address, which
   * keeps the wrapper reachable while the native call runs. A null v sends address 0.
   */
  public void setOperand(long i_nocast, Value v) {
    llvmJNI.BinaryOperator_setOperand(swigCPtr, this, i_nocast, Value.getCPtr(v), v);
  }

  /**
   * Start of the native operand sequence as a non-owning Use. Together with op_end it marks a
   * half-open range. Each call builds a new Use object, so two results should not be compared with
   * ==.
   */
  public Use op_begin() {
    long cPtr = llvmJNI.BinaryOperator_op_begin__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  /**
   * End marker matching op_begin: one past the last operand, not itself an operand.
   */
  public Use op_end() {
    long cPtr = llvmJNI.BinaryOperator_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  /**
   * Operand count reported by native code, returned as a long.
   */
  public long getNumOperands() {
    return llvmJNI.BinaryOperator_getNumOperands(swigCPtr, this);
  }

  /**
   * Generic factory: Op picks the kind of operation, and swigValue converts the Java enum to the
   * integer the native side expects. This overload places the new instruction before InsertBefore.
   * Like every factory here, it returns a non-owning wrapper, or null if native code returns
   * address 0.
   */
  public static BinaryOperator Create(Instruction.BinaryOps Op, Value S1, Value S2, Twine Name, Instruction InsertBefore) {
    // Each Java argument is sent twice, as its raw address from getCPtr (0 for null) and as the
    // object itself. A null Name or InsertBefore therefore arrives as address 0.
    long cPtr = llvmJNI.BinaryOperator_Create__SWIG_0(Op.swigValue(), Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    // Ownership is false even though this call creates the object, so deleting the returned
    // wrapper does not free the instruction.
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same as the overload above but with no insertion point argument, through the _SWIG_1 native
   * entry.
   */
  public static BinaryOperator Create(Instruction.BinaryOps Op, Value S1, Value S2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_Create__SWIG_1(Op.swigValue(), Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Shortest generic form: only the opcode and the two operands are passed; no name or insertion
   * point is sent.
   */
  public static BinaryOperator Create(Instruction.BinaryOps Op, Value S1, Value S2) {
    long cPtr = llvmJNI.BinaryOperator_Create__SWIG_2(Op.swigValue(), Value.getCPtr(S1), S1, Value.getCPtr(S2), S2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Generic form that sends the block InsertAtEnd instead of an instruction. The overload is
   * chosen by the static type of the last argument, so a BasicBlock reference lands here.
   */
  public static BinaryOperator Create(Instruction.BinaryOps Op, Value S1, Value S2, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.BinaryOperator_Create__SWIG_3(Op.swigValue(), Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * The per-operation factories from here follow one suffix scheme: _SWIG_0 takes a Name, _SWIG_1
   * takes only the operands, _SWIG_2 adds a BasicBlock and _SWIG_3 adds an Instruction. Keep that
   * mapping when adding or editing overloads.
   */
  public static BinaryOperator CreateAdd(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateAdd__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Two-operand form, through the _SWIG_1 entry. No name is passed.
   */
  public static BinaryOperator CreateAdd(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateAdd__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern as CreateAdd, through the FAdd native entries.
   */
  public static BinaryOperator CreateFAdd(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateFAdd__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFAdd(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateFAdd__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the Sub entries. Operand order matters: V1 is sent first and V2 second,
   * and the wrapper never swaps them.
   */
  public static BinaryOperator CreateSub(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateSub__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateSub(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateSub__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the FSub entries, with V1 first and V2 second.
   */
  public static BinaryOperator CreateFSub(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateFSub__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFSub(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateFSub__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the Mul entries.
   */
  public static BinaryOperator CreateMul(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateMul__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateMul(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateMul__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the FMul entries.
   */
  public static BinaryOperator CreateFMul(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateFMul__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFMul(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateFMul__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the UDiv entries. There is no Java-side check on V2, so any validation
   * of the divisor happens, if at all, in native code.
   */
  public static BinaryOperator CreateUDiv(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateUDiv__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateUDiv(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateUDiv__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the SDiv entries. CreateExactSDiv further down uses separate native
   * entries.
   */
  public static BinaryOperator CreateSDiv(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateSDiv__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateSDiv(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateSDiv__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the FDiv entries.
   */
  public static BinaryOperator CreateFDiv(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateFDiv__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFDiv(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateFDiv__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the URem entries.
   */
  public static BinaryOperator CreateURem(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateURem__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateURem(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateURem__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the SRem entries.
   */
  public static BinaryOperator CreateSRem(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateSRem__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateSRem(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateSRem__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the FRem entries.
   */
  public static BinaryOperator CreateFRem(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateFRem__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFRem(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateFRem__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the Shl entries. V1 is the shifted value and V2 the amount, in the order
   * passed.
   */
  public static BinaryOperator CreateShl(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateShl__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateShl(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateShl__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the LShr entries.
   */
  public static BinaryOperator CreateLShr(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateLShr__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateLShr(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateLShr__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the AShr entries.
   */
  public static BinaryOperator CreateAShr(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateAShr__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateAShr(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateAShr__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the And entries.
   */
  public static BinaryOperator CreateAnd(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateAnd__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateAnd(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateAnd__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the Or entries.
   */
  public static BinaryOperator CreateOr(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateOr__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateOr(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateOr__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Same pattern, through the Xor entries.
   */
  public static BinaryOperator CreateXor(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateXor__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateXor(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateXor__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Four-argument forms with a BasicBlock start here, one per operation, all through the _SWIG_2
   * entries. A null BB sends address 0.
   */
  public static BinaryOperator CreateAdd(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateAdd__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_2 form for FAdd, with the block passed as the last argument.
   */
  public static BinaryOperator CreateFAdd(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateFAdd__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_2 form for Sub.
   */
  public static BinaryOperator CreateSub(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateSub__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFSub(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateFSub__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_2 form for Mul.
   */
  public static BinaryOperator CreateMul(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateMul__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFMul(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateFMul__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_2 form for UDiv.
   */
  public static BinaryOperator CreateUDiv(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateUDiv__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateSDiv(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateSDiv__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_2 form for FDiv.
   */
  public static BinaryOperator CreateFDiv(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateFDiv__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateURem(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateURem__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateSRem(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateSRem__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFRem(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateFRem__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_2 form for Shl.
   */
  public static BinaryOperator CreateShl(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateShl__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateLShr(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateLShr__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateAShr(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateAShr__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_2 form for And.
   */
  public static BinaryOperator CreateAnd(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateAnd__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateOr(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateOr__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Last of the _SWIG_2 block forms. The _SWIG_3 forms that follow differ only in taking an
   * Instruction.
   */
  public static BinaryOperator CreateXor(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateXor__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Four-argument forms with an Instruction start here, one per operation, all through the _SWIG_3
   * entries. Because BasicBlock and Instruction are separate overloads, passing a literal null as
   * the last argument is ambiguous at compile time unless it is cast.
   */
  public static BinaryOperator CreateAdd(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateAdd__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFAdd(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateFAdd__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateSub(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateSub__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_3 form for FSub.
   */
  public static BinaryOperator CreateFSub(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateFSub__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateMul(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateMul__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFMul(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateFMul__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateUDiv(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateUDiv__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_3 form for SDiv.
   */
  public static BinaryOperator CreateSDiv(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateSDiv__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFDiv(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateFDiv__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateURem(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateURem__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateSRem(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateSRem__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_3 form for FRem.
   */
  public static BinaryOperator CreateFRem(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateFRem__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateShl(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateShl__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateLShr(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateLShr__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateAShr(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateAShr__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * _SWIG_3 form for And.
   */
  public static BinaryOperator CreateAnd(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateAnd__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateOr(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateOr__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Last of the _SWIG_3 instruction forms.
   */
  public static BinaryOperator CreateXor(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateXor__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * NSW add family: the same four shapes and suffixes as the plain factories, but through separate
   * native entries. Any flags set on the result are visible later through hasNoSignedWrap and
   * hasNoUnsignedWrap.
   */
  public static BinaryOperator CreateNSWAdd(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateNSWAdd__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNSWAdd(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateNSWAdd__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNSWAdd(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateNSWAdd__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNSWAdd(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateNSWAdd__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * NUW add family, with the same four shapes and suffixes as the plain factories.
   */
  public static BinaryOperator CreateNUWAdd(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateNUWAdd__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNUWAdd(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateNUWAdd__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNUWAdd(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateNUWAdd__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNUWAdd(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateNUWAdd__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * NSW sub family, with the same four shapes and suffixes as the plain factories.
   */
  public static BinaryOperator CreateNSWSub(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateNSWSub__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNSWSub(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateNSWSub__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNSWSub(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateNSWSub__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNSWSub(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateNSWSub__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * NUW sub family, with the same four shapes and suffixes as the plain factories.
   */
  public static BinaryOperator CreateNUWSub(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateNUWSub__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNUWSub(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateNUWSub__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNUWSub(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateNUWSub__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNUWSub(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateNUWSub__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Exact signed division family, with the same four shapes and suffixes. The result can be
   * checked with isExact.
   */
  public static BinaryOperator CreateExactSDiv(Value V1, Value V2, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateExactSDiv__SWIG_0(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateExactSDiv(Value V1, Value V2) {
    long cPtr = llvmJNI.BinaryOperator_CreateExactSDiv__SWIG_1(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateExactSDiv(Value V1, Value V2, Twine Name, BasicBlock BB) {
    long cPtr = llvmJNI.BinaryOperator_CreateExactSDiv__SWIG_2(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(BB), BB);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateExactSDiv(Value V1, Value V2, Twine Name, Instruction I) {
    long cPtr = llvmJNI.BinaryOperator_CreateExactSDiv__SWIG_3(Value.getCPtr(V1), V1, Value.getCPtr(V2), V2, Twine.getCPtr(Name), Name, Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Single-operand factories start here, and their suffix order differs from the two-operand ones:
   * _SWIG_0 takes Name and InsertBefore, _SWIG_1 takes Name, _SWIG_2 takes only the operand and
   * _SWIG_3 takes Name and a block. The result is still typed as a BinaryOperator.
   */
  public static BinaryOperator CreateNeg(Value Op, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.BinaryOperator_CreateNeg__SWIG_0(Value.getCPtr(Op), Op, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Name only, with no insertion point passed.
   */
  public static BinaryOperator CreateNeg(Value Op, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateNeg__SWIG_1(Value.getCPtr(Op), Op, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Operand only, with no name and no insertion point.
   */
  public static BinaryOperator CreateNeg(Value Op) {
    long cPtr = llvmJNI.BinaryOperator_CreateNeg__SWIG_2(Value.getCPtr(Op), Op);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Sends the block InsertAtEnd, through the _SWIG_3 entry.
   */
  public static BinaryOperator CreateNeg(Value Op, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.BinaryOperator_CreateNeg__SWIG_3(Value.getCPtr(Op), Op, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Floating-point counterpart of CreateNeg, using the same suffix order.
   */
  public static BinaryOperator CreateFNeg(Value Op, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.BinaryOperator_CreateFNeg__SWIG_0(Value.getCPtr(Op), Op, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFNeg(Value Op, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateFNeg__SWIG_1(Value.getCPtr(Op), Op, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFNeg(Value Op) {
    long cPtr = llvmJNI.BinaryOperator_CreateFNeg__SWIG_2(Value.getCPtr(Op), Op);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateFNeg(Value Op, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.BinaryOperator_CreateFNeg__SWIG_3(Value.getCPtr(Op), Op, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Creates the instruction that getNotArgument and isNot recognise, using the same single-operand
   * suffix order as CreateNeg.
   */
  public static BinaryOperator CreateNot(Value Op, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.BinaryOperator_CreateNot__SWIG_0(Value.getCPtr(Op), Op, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNot(Value Op, Twine Name) {
    long cPtr = llvmJNI.BinaryOperator_CreateNot__SWIG_1(Value.getCPtr(Op), Op, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNot(Value Op) {
    long cPtr = llvmJNI.BinaryOperator_CreateNot__SWIG_2(Value.getCPtr(Op), Op);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  public static BinaryOperator CreateNot(Value Op, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.BinaryOperator_CreateNot__SWIG_3(Value.getCPtr(Op), Op, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

  /**
   * Static test on any Value, including ones that are not BinaryOperator wrappers. A null V sends
   * address 0, and the result comes straight from native code.
   */
  public static boolean isNeg(Value V) {
    return llvmJNI.BinaryOperator_isNeg(Value.getCPtr(V), V);
  }

  /**
   * Floating-point form of isNeg.
   */
  public static boolean isFNeg(Value V) {
    return llvmJNI.BinaryOperator_isFNeg(Value.getCPtr(V), V);
  }

  /**
   * Test matching the shape built by CreateNot.
   */
  public static boolean isNot(Value V) {
    return llvmJNI.BinaryOperator_isNot(Value.getCPtr(V), V);
  }

  /**
   * Returns the operand being negated as a non-owning Value, or null on a native 0. Check isNeg
   * first, since this wrapper does not.
   */
  public static Value getNegArgument(Value Bop) {
    long cPtr = llvmJNI.BinaryOperator_getNegArgument__SWIG_0(Value.getCPtr(Bop), Bop);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Floating-point form of getNegArgument. Check isFNeg first, since this wrapper does not.
   */
  public static Value getFNegArgument(Value Bop) {
    long cPtr = llvmJNI.BinaryOperator_getFNegArgument__SWIG_0(Value.getCPtr(Bop), Bop);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Returns the value being inverted, non-owning, or null on 0. Check isNot first, since this
   * wrapper does not.
   */
  public static Value getNotArgument(Value Bop) {
    long cPtr = llvmJNI.BinaryOperator_getNotArgument__SWIG_0(Value.getCPtr(Bop), Bop);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  /**
   * Opcode of this instruction as a BinaryOps constant. This is the reverse of the swigValue
   * conversion used by Create.
   */
  public Instruction.BinaryOps getOpcodeEnum() {
    // The native integer opcode is mapped back to the Java enum through swigToEnum, so the enum's
    // numbering must match the native one.
    return Instruction.BinaryOps.swigToEnum(llvmJNI.BinaryOperator_getOpcode(swigCPtr, this));
  }

  /**
   * Exchanges the two operands in place. The boolean result comes from native code unchanged, and
   * this wrapper does not interpret it.
   */
  public boolean swapOperands() {
    return llvmJNI.BinaryOperator_swapOperands(swigCPtr, this);
  }

  /**
   * Sets or clears the flag that hasNoUnsignedWrap reads back.
   */
  public void setHasNoUnsignedWrap(boolean b) {
    llvmJNI.BinaryOperator_setHasNoUnsignedWrap__SWIG_0(swigCPtr, this, b);
  }

  /**
   * Form without a value, through the _SWIG_1 entry. The value used is decided in native code.
   */
  public void setHasNoUnsignedWrap() {
    llvmJNI.BinaryOperator_setHasNoUnsignedWrap__SWIG_1(swigCPtr, this);
  }

  /**
   * Sets or clears the flag that hasNoSignedWrap reads back.
   */
  public void setHasNoSignedWrap(boolean b) {
    llvmJNI.BinaryOperator_setHasNoSignedWrap__SWIG_0(swigCPtr, this, b);
  }

  /**
   * Form without a value for the signed-wrap flag, through the _SWIG_1 entry.
   */
  public void setHasNoSignedWrap() {
    llvmJNI.BinaryOperator_setHasNoSignedWrap__SWIG_1(swigCPtr, this);
  }

  /**
   * Sets or clears the flag that isExact reads back.
   */
  public void setIsExact(boolean b) {
    llvmJNI.BinaryOperator_setIsExact__SWIG_0(swigCPtr, this, b);
  }

  /**
   * Form without a value for the exact flag, through the _SWIG_1 entry.
   */
  public void setIsExact() {
    llvmJNI.BinaryOperator_setIsExact__SWIG_1(swigCPtr, this);
  }

  /**
   * Read side of setHasNoUnsignedWrap.
   */
  public boolean hasNoUnsignedWrap() {
    return llvmJNI.BinaryOperator_hasNoUnsignedWrap(swigCPtr, this);
  }

  /**
   * Read side of setHasNoSignedWrap.
   */
  public boolean hasNoSignedWrap() {
    return llvmJNI.BinaryOperator_hasNoSignedWrap(swigCPtr, this);
  }

  /**
   * Read side of setIsExact. It is also the way to check the instructions made by CreateExactSDiv.
   */
  public boolean isExact() {
    return llvmJNI.BinaryOperator_isExact(swigCPtr, this);
  }

  /**
   * Three classof overloads are chosen by the argument's static Java type, each with its own
   * native entry. This one unwraps with this class's getCPtr, so a null argument reaches native
   * code as 0.
   */
  public static boolean classof(BinaryOperator arg0) {
    return llvmJNI.BinaryOperator_classof__SWIG_0(getCPtr(arg0), arg0);
  }

  /**
   * Unwraps through Instruction.getCPtr, which is the superclass pointer. For a BinaryOperator
   * argument that is the converted address from the constructor, not swigCPtr.
   */
  public static boolean classof(Instruction I) {
    return llvmJNI.BinaryOperator_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  /**
   * Broadest overload, taking any Value.
   */
  public static boolean classof(Value V) {
    return llvmJNI.BinaryOperator_classof__SWIG_2(Value.getCPtr(V), V);
  }

  /**
   * Native down-conversion from Instruction. It is the route from a general Instruction wrapper to
   * these BinaryOperator-only methods, without a Java cast.
   */
  public static BinaryOperator dyn_cast(Instruction i) {
    long cPtr = llvmJNI.BinaryOperator_dyn_cast(Instruction.getCPtr(i), i);
    // A native 0 becomes null, so callers must null-check before use. A non-null result is a new
    // non-owning wrapper, separate from the argument, and deleting either one leaves the native
    // instruction in place.
    return (cPtr == 0) ? null : new BinaryOperator(cPtr, false);
  }

}
