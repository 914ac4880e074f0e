/*
 * Wraps a native comparison instruction in a Java class whose methods each forward to a static
 * method in llvmJNI, passing the stored native pointer together with the wrapper object. The
 * factories and casts shown wrap the returned pointers with ownership off, so calling delete on
 * those wrappers never frees native memory, and a zero pointer from native code becomes null.
 * Predicate codes cross the boundary as plain ints and are turned back into shared Predicate
 * constants by a table lookup, so a code with no matching constant throws. After delete the stored
 * pointer is zero, and later calls send that zero to the native side.
 */
package llvm;

public  class CmpInst extends Instruction {
  /**
   * Native address of this object as a CmpInst; the superclass keeps its own address, produced by
   * the upcast in the constructor.
   */
  private long swigCPtr;

  protected CmpInst(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the pointer converted by the native upcast, while this level stores
    // the original, so each level of the hierarchy holds an address for its own native type.
    super(llvmJNI.SWIGCmpInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CmpInst obj) {
    // A null wrapper maps to pointer 0, which is what classof and dyn_cast send when given null.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Frees native memory only when this wrapper owns it, then zeroes the pointer and lets the
   * superclass clear its copy; synchronized so two threads cannot both pass the ownership check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // swigCMemOwn is inherited rather than declared here, so clearing it before the free is
        // seen by every level of the hierarchy when super.delete() runs.
        swigCMemOwn = false;
        llvmJNI.delete_CmpInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Typesafe set of comparison predicates whose integer codes are read from the native library
   * when the class is loaded, so each number matches the native enumeration rather than the
   * declaration order.
   */
  public final static class Predicate {
    public final static Predicate FCMP_FALSE = new Predicate("FCMP_FALSE", llvmJNI.CmpInst_FCMP_FALSE_get());
    public final static Predicate FCMP_OEQ = new Predicate("FCMP_OEQ", llvmJNI.CmpInst_FCMP_OEQ_get());
    public final static Predicate FCMP_OGT = new Predicate("FCMP_OGT", llvmJNI.CmpInst_FCMP_OGT_get());
    public final static Predicate FCMP_OGE = new Predicate("FCMP_OGE", llvmJNI.CmpInst_FCMP_OGE_get());
    public final static Predicate FCMP_OLT = new Predicate("FCMP_OLT", llvmJNI.CmpInst_FCMP_OLT_get());
    public final static Predicate FCMP_OLE = new Predicate("FCMP_OLE", llvmJNI.CmpInst_FCMP_OLE_get());
    public final static Predicate FCMP_ONE = new Predicate("FCMP_ONE", llvmJNI.CmpInst_FCMP_ONE_get());
    public final static Predicate FCMP_ORD = new Predicate("FCMP_ORD", llvmJNI.CmpInst_FCMP_ORD_get());
    public final static Predicate FCMP_UNO = new Predicate("FCMP_UNO", llvmJNI.CmpInst_FCMP_UNO_get());
    public final static Predicate FCMP_UEQ = new Predicate("FCMP_UEQ", llvmJNI.CmpInst_FCMP_UEQ_get());
    public final static Predicate FCMP_UGT = new Predicate("FCMP_UGT", llvmJNI.CmpInst_FCMP_UGT_get());
    public final static Predicate FCMP_UGE = new Predicate("FCMP_UGE", llvmJNI.CmpInst_FCMP_UGE_get());
    public final static Predicate FCMP_ULT = new Predicate("FCMP_ULT", llvmJNI.CmpInst_FCMP_ULT_get());
    public final static Predicate FCMP_ULE = new Predicate("FCMP_ULE", llvmJNI.CmpInst_FCMP_ULE_get());
    public final static Predicate FCMP_UNE = new Predicate("FCMP_UNE", llvmJNI.CmpInst_FCMP_UNE_get());
    public final static Predicate FCMP_TRUE = new Predicate("FCMP_TRUE", llvmJNI.CmpInst_FCMP_TRUE_get());
    public final static Predicate FIRST_FCMP_PREDICATE = new Predicate("FIRST_FCMP_PREDICATE", llvmJNI.CmpInst_FIRST_FCMP_PREDICATE_get());
    public final static Predicate LAST_FCMP_PREDICATE = new Predicate("LAST_FCMP_PREDICATE", llvmJNI.CmpInst_LAST_FCMP_PREDICATE_get());
    public final static Predicate BAD_FCMP_PREDICATE = new Predicate("BAD_FCMP_PREDICATE", llvmJNI.CmpInst_BAD_FCMP_PREDICATE_get());
    public final static Predicate ICMP_EQ = new Predicate("ICMP_EQ", llvmJNI.CmpInst_ICMP_EQ_get());
    public final static Predicate ICMP_NE = new Predicate("ICMP_NE", llvmJNI.CmpInst_ICMP_NE_get());
    public final static Predicate ICMP_UGT = new Predicate("ICMP_UGT", llvmJNI.CmpInst_ICMP_UGT_get());
    public final static Predicate ICMP_UGE = new Predicate("ICMP_UGE", llvmJNI.CmpInst_ICMP_UGE_get());
    public final static Predicate ICMP_ULT = new Predicate("ICMP_ULT", llvmJNI.CmpInst_ICMP_ULT_get());
    public final static Predicate ICMP_ULE = new Predicate("ICMP_ULE", llvmJNI.CmpInst_ICMP_ULE_get());
    public final static Predicate ICMP_SGT = new Predicate("ICMP_SGT", llvmJNI.CmpInst_ICMP_SGT_get());
    public final static Predicate ICMP_SGE = new Predicate("ICMP_SGE", llvmJNI.CmpInst_ICMP_SGE_get());
    public final static Predicate ICMP_SLT = new Predicate("ICMP_SLT", llvmJNI.CmpInst_ICMP_SLT_get());
    public final static Predicate ICMP_SLE = new Predicate("ICMP_SLE", llvmJNI.CmpInst_ICMP_SLE_get());
    public final static Predicate FIRST_ICMP_PREDICATE = new Predicate("FIRST_ICMP_PREDICATE", llvmJNI.CmpInst_FIRST_ICMP_PREDICATE_get());
    public final static Predicate LAST_ICMP_PREDICATE = new Predicate("LAST_ICMP_PREDICATE", llvmJNI.CmpInst_LAST_ICMP_PREDICATE_get());
    public final static Predicate BAD_ICMP_PREDICATE = new Predicate("BAD_ICMP_PREDICATE", llvmJNI.CmpInst_BAD_ICMP_PREDICATE_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static Predicate swigToEnum(int swigValue) {
      // Fast path for dense codes: code 3 checks swigValues[3] and returns it if its swigValue is
      // 3; otherwise a linear scan returns the earliest array entry carrying that code.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      // Reached for codes with no constant, so getPredicate and the inverse and swapped lookups
      // throw instead of returning null.
      throw new IllegalArgumentException("No enum " + Predicate.class + " with value " + swigValue);
    }

    private Predicate(String swigName) {
      this.swigName = swigName;
      // Numbers a constant one past the previously recorded code.
      this.swigValue = swigNext++;
    }

    private Predicate(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Records the next free code so that a following one-argument constructor would continue
      // from here.
      swigNext = swigValue+1;
    }

    private Predicate(String swigName, Predicate swigEnum) {
      this.swigName = swigName;
      // Gives a second name to an existing constant's code.
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Declared after the constants, so static initialization fills it with already-built objects;
     * moving it above them would leave null entries and break swigToEnum.
     */
    private static Predicate[] swigValues = { FCMP_FALSE, FCMP_OEQ, FCMP_OGT, FCMP_OGE, FCMP_OLT, FCMP_OLE, FCMP_ONE, FCMP_ORD, FCMP_UNO, FCMP_UEQ, FCMP_UGT, FCMP_UGE, FCMP_ULT, FCMP_ULE, FCMP_UNE, FCMP_TRUE, FIRST_FCMP_PREDICATE, LAST_FCMP_PREDICATE, BAD_FCMP_PREDICATE, ICMP_EQ, ICMP_NE, ICMP_UGT, ICMP_UGE, ICMP_ULT, ICMP_ULE, ICMP_SGT, ICMP_SGE, ICMP_SLT, ICMP_SLE, FIRST_ICMP_PREDICATE, LAST_ICMP_PREDICATE, BAD_ICMP_PREDICATE };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Each Create overload passes the opcode, the raw predicate int and both operands; the returned
   * wrapper does not own the native instruction.
   */
  public static CmpInst Create(Instruction.OtherOps Op, int predicate, Value S1, Value S2, Twine Name, Instruction InsertBefore) {
    long cPtr = llvmJNI.CmpInst_Create__SWIG_0(Op.swigValue(), predicate, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(Name), Name, Instruction.getCPtr(InsertBefore), InsertBefore);
    return (cPtr == 0) ? null : new CmpInst(cPtr, false);
  }

  /**
   * Same as the first overload, without an insertion point.
   */
  public static CmpInst Create(Instruction.OtherOps Op, int predicate, Value S1, Value S2, Twine Name) {
    long cPtr = llvmJNI.CmpInst_Create__SWIG_1(Op.swigValue(), predicate, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new CmpInst(cPtr, false);
  }

  /**
   * Same again, also without a name.
   */
  public static CmpInst Create(Instruction.OtherOps Op, int predicate, Value S1, Value S2) {
    long cPtr = llvmJNI.CmpInst_Create__SWIG_2(Op.swigValue(), predicate, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2);
    return (cPtr == 0) ? null : new CmpInst(cPtr, false);
  }

  /**
   * Same as the first overload, but hands over a BasicBlock for placement instead of an
   * Instruction.
   */
  public static CmpInst Create(Instruction.OtherOps Op, int predicate, Value S1, Value S2, Twine Name, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.CmpInst_Create__SWIG_3(Op.swigValue(), predicate, Value.getCPtr(S1), S1, Value.getCPtr(S2), S2, Twine.getCPtr(Name), Name, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new CmpInst(cPtr, false);
  }

  public Instruction.OtherOps getOpcodeEnum() {
    // An opcode number outside the Instruction.OtherOps table throws IllegalArgumentException.
    return Instruction.OtherOps.swigToEnum(llvmJNI.CmpInst_getOpcode(swigCPtr, this));
  }

  public Predicate getPredicate() {
    // Goes through Predicate.swigToEnum, so the result is one of the shared constants and can be
    // compared with ==.
    return (Predicate.swigToEnum(llvmJNI.CmpInst_getPredicate(swigCPtr, this)));
  }

  public void setPredicate(Predicate predicate) {
    // A null predicate fails with NullPointerException in Java before native code is reached.
    llvmJNI.CmpInst_setPredicate(swigCPtr, this, predicate.swigValue());
  }

  /**
   * The static form tests a given predicate; the instance form below tests this instruction's own
   * predicate.
   */
  public static boolean isFPPredicate(Predicate predicate) {
    return llvmJNI.CmpInst_isFPPredicate__SWIG_0(predicate.swigValue());
  }

  public static boolean isIntPredicate(Predicate predicate) {
    return llvmJNI.CmpInst_isIntPredicate__SWIG_0(predicate.swigValue());
  }

  public boolean isFPPredicate() {
    return llvmJNI.CmpInst_isFPPredicate__SWIG_1(swigCPtr, this);
  }

  public boolean isIntPredicate() {
    return llvmJNI.CmpInst_isIntPredicate__SWIG_1(swigCPtr, this);
  }

  public Predicate getInversePredicate() {
    return (Predicate.swigToEnum(llvmJNI.CmpInst_getInversePredicate__SWIG_0(swigCPtr, this)));
  }

  public static Predicate getInversePredicate(Predicate pred) {
    // Static form maps any predicate through native code and back through swigToEnum.
    return Predicate.swigToEnum(llvmJNI.CmpInst_getInversePredicate__SWIG_1(pred.swigValue()));
  }

  public Predicate getSwappedPredicate() {
    return (Predicate.swigToEnum(llvmJNI.CmpInst_getSwappedPredicate__SWIG_0(swigCPtr, this)));
  }

  public static Predicate getSwappedPredicate(Predicate pred) {
    return Predicate.swigToEnum(llvmJNI.CmpInst_getSwappedPredicate__SWIG_1(pred.swigValue()));
  }

  public Value getOperandValue(long i) {
    long cPtr = llvmJNI.CmpInst_getOperand(swigCPtr, this, i);
    // Every call builds a fresh non-owning Value, so two calls for the same index give distinct
    // Java objects over one native pointer.
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i, Value val) {
    // A null val is sent as pointer 0.
    llvmJNI.CmpInst_setOperand(swigCPtr, this, i, Value.getCPtr(val), val);
  }

  public Use op_begin() {
    long cPtr = llvmJNI.CmpInst_op_begin__SWIG_0(swigCPtr, this);
    // Non-owning Use wrapper; null when native code returns 0, as with op_end.
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.CmpInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.CmpInst_getNumOperands(swigCPtr, this);
  }

  public void swapOperands() {
    llvmJNI.CmpInst_swapOperands(swigCPtr, this);
  }

  public boolean isCommutative() {
    return llvmJNI.CmpInst_isCommutative(swigCPtr, this);
  }

  public boolean isEquality() {
    return llvmJNI.CmpInst_isEquality(swigCPtr, this);
  }

  public boolean isSigned() {
    return llvmJNI.CmpInst_isSigned__SWIG_0(swigCPtr, this);
  }

  public boolean isUnsigned() {
    return llvmJNI.CmpInst_isUnsigned__SWIG_0(swigCPtr, this);
  }

  public boolean isTrueWhenEqual() {
    return llvmJNI.CmpInst_isTrueWhenEqual__SWIG_0(swigCPtr, this);
  }

  public boolean isFalseWhenEqual() {
    return llvmJNI.CmpInst_isFalseWhenEqual__SWIG_0(swigCPtr, this);
  }

  /**
   * These static checks take the raw int code, for example Predicate.ICMP_SLT.swigValue(), instead
   * of a Predicate object.
   */
  public static boolean isUnsigned(int predicate) {
    return llvmJNI.CmpInst_isUnsigned__SWIG_1(predicate);
  }

  public static boolean isSigned(int predicate) {
    return llvmJNI.CmpInst_isSigned__SWIG_1(predicate);
  }

  public static boolean isOrdered(int predicate) {
    return llvmJNI.CmpInst_isOrdered(predicate);
  }

  public static boolean isUnordered(int predicate) {
    return llvmJNI.CmpInst_isUnordered(predicate);
  }

  public static boolean isTrueWhenEqual(int predicate) {
    return llvmJNI.CmpInst_isTrueWhenEqual__SWIG_1(predicate);
  }

  public static boolean isFalseWhenEqual(int predicate) {
    return llvmJNI.CmpInst_isFalseWhenEqual__SWIG_1(predicate);
  }

  public static boolean classof(CmpInst obj) {
    // A null argument is sent as pointer 0, as in the other classof overloads.
    return llvmJNI.CmpInst_classof__SWIG_0(getCPtr(obj), obj);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.CmpInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.CmpInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static Type makeCmpResultType(Type opnd_type) {
    long cPtr = llvmJNI.CmpInst_makeCmpResultType(Type.getCPtr(opnd_type), opnd_type);
    // The returned Type wrapper does not own the native type; a zero pointer becomes null.
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public static CmpInst dyn_cast(Instruction I) {
    // Returns null when the native cast yields 0, so callers check for null instead of catching an
    // exception.
    long cPtr = llvmJNI.CmpInst_dyn_cast(Instruction.getCPtr(I), I);
    return (cPtr == 0) ? null : new CmpInst(cPtr, false);
  }

}
