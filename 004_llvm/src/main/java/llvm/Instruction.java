/*
 * Wraps a native LLVM instruction behind a long handle and forwards every query and edit to static
 * methods of llvmJNI, passing the handle together with this object. Wrappers returned by clone,
 * use_back, getParent and dyn_cast are created without ownership, so deleting them frees nothing;
 * only a wrapper built with cMemoryOwn true frees native memory in delete. The nested TermOps,
 * BinaryOps, MemoryOps, CastOps and OtherOps classes turn opcode numbers into named constants and
 * back. They read those numbers from llvmJNI when each class loads.
 */
package llvm;

public class Instruction extends User {
  /**
   * Handle used for this class's own llvmJNI calls; the superclass holds an upcast copy, and 0
   * marks a wrapper that has been deleted.
   */
  private long swigCPtr;

  /**
   * The superclass gets the handle converted by SWIGInstructionUpcast rather than cPtr itself, so
   * there are two handles to clear, which delete does by zeroing this one and then calling
   * super.delete.
   */
  protected Instruction(long cPtr, boolean cMemoryOwn) {
    super(llvmJNI.SWIGInstructionUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so methods such as isIdenticalTo pass handle 0 to llvmJNI instead of
   * throwing NullPointerException when given a null argument.
   */
  protected static long getCPtr(Instruction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Performs the same release as delete; the moment it happens is up to the caller, since this
   * class defines no finalize method.
   */
  @SuppressWarnings("deprecation")
  protected void dont_finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both find ownership set and free the same native object
   * twice.
   */
  public synchronized void delete() {
    if(swigCPtr != 0 && swigCMemOwn) {
      // Ownership is cleared before the native free, so a later call reaches only the zeroing
      // below and never frees the object again.
      swigCMemOwn = false;
      llvmJNI.delete_Instruction(swigCPtr);
    }
    // Zeroed whether or not this wrapper owned the object, so a non-owning wrapper also holds no
    // handle after delete.
    swigCPtr = 0;
    // swigCMemOwn is inherited and already false here if the object was freed above, so the
    // superclass sees ownership as cleared while it resets its own upcast handle.
    super.delete();
  }

  /**
   * Wraps the copy llvmJNI produces, or returns null when the handle comes back as 0; the wrapper
   * does not own the copy, so its delete leaves the native copy alive.
   */
  public Instruction clone() {
    long cPtr = llvmJNI.Instruction_clone(swigCPtr, this);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  /**
   * Forwards both handles to llvmJNI, with a null argument sent as 0; isIdenticalToWhenDefined and
   * isSameOperationAs below follow the same pattern.
   */
  public boolean isIdenticalTo(Instruction I) {
    return llvmJNI.Instruction_isIdenticalTo(swigCPtr, this, Instruction.getCPtr(I), I);
  }

  public boolean isIdenticalToWhenDefined(Instruction I) {
    return llvmJNI.Instruction_isIdenticalToWhenDefined(swigCPtr, this, Instruction.getCPtr(I), I);
  }

  public boolean isSameOperationAs(Instruction I) {
    return llvmJNI.Instruction_isSameOperationAs(swigCPtr, this, Instruction.getCPtr(I), I);
  }

  /**
   * The block's handle comes from BasicBlock.getCPtr, so a null block is passed as 0 here too.
   */
  public boolean isUsedOutsideOfBlock(BasicBlock BB) {
    return llvmJNI.Instruction_isUsedOutsideOfBlock(swigCPtr, this, BasicBlock.getCPtr(BB), BB);
  }

  /**
   * As with every wrapper-returning method here, handle 0 becomes null and the result is a
   * non-owning wrapper typed as Instruction whatever kind of instruction it refers to.
   */
  public Instruction use_back() {
    long cPtr = llvmJNI.Instruction_use_back__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  /**
   * Returns null when llvmJNI reports handle 0; the BasicBlock wrapper is created without
   * ownership, so deleting it does not free the block.
   */
  public BasicBlock getParent() {
    long cPtr = llvmJNI.Instruction_getParent__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new BasicBlock(cPtr, false);
  }

  public void removeFromParent() {
    llvmJNI.Instruction_removeFromParent(swigCPtr, this);
  }

  public void eraseFromParent() {
    llvmJNI.Instruction_eraseFromParent(swigCPtr, this);
  }

  /**
   * insertBefore, insertAfter and moveBefore each pass this instruction plus the position's
   * handle, with a null position passed as 0.
   */
  public void insertBefore(Instruction InsertPos) {
    llvmJNI.Instruction_insertBefore(swigCPtr, this, Instruction.getCPtr(InsertPos), InsertPos);
  }

  public void insertAfter(Instruction InsertPos) {
    llvmJNI.Instruction_insertAfter(swigCPtr, this, Instruction.getCPtr(InsertPos), InsertPos);
  }

  public void moveBefore(Instruction MovePos) {
    llvmJNI.Instruction_moveBefore(swigCPtr, this, Instruction.getCPtr(MovePos), MovePos);
  }

  /**
   * The opcode comes back as a long that can be fed to the static overloads below, such as
   * getOpcodeName(long), or compared with the swigValue of the nested opcode constants.
   */
  public long getOpcode() {
    return llvmJNI.Instruction_getOpcode(swigCPtr, this);
  }

  public String getOpcodeName() {
    return llvmJNI.Instruction_getOpcodeName__SWIG_0(swigCPtr, this);
  }

  /**
   * These class checks ask about this instruction; same-named static overloads further down take a
   * bare opcode number instead.
   */
  public boolean isTerminator() {
    return llvmJNI.Instruction_isTerminator__SWIG_0(swigCPtr, this);
  }

  public boolean isBinaryOp() {
    return llvmJNI.Instruction_isBinaryOp__SWIG_0(swigCPtr, this);
  }

  public boolean isShift() {
    return llvmJNI.Instruction_isShift__SWIG_0(swigCPtr, this);
  }

  public boolean isCast() {
    return llvmJNI.Instruction_isCast__SWIG_0(swigCPtr, this);
  }

  /**
   * Works on a raw opcode with no wrapper involved, for example the number returned by getOpcode
   * on some other instruction.
   */
  public static String getOpcodeName(long opcode) {
    return llvmJNI.Instruction_getOpcodeName__SWIG_1(opcode);
  }

  public static boolean isTerminator(long opcode) {
    return llvmJNI.Instruction_isTerminator__SWIG_1(opcode);
  }

  public static boolean isBinaryOp(long opcode) {
    return llvmJNI.Instruction_isBinaryOp__SWIG_1(opcode);
  }

  public static boolean isShift(long opcode) {
    return llvmJNI.Instruction_isShift__SWIG_1(opcode);
  }

  public boolean isLogicalShift() {
    return llvmJNI.Instruction_isLogicalShift(swigCPtr, this);
  }

  public boolean isArithmeticShift() {
    return llvmJNI.Instruction_isArithmeticShift(swigCPtr, this);
  }

  public static boolean isCast(long opcode) {
    return llvmJNI.Instruction_isCast__SWIG_1(opcode);
  }

  public boolean isAssociative() {
    return llvmJNI.Instruction_isAssociative__SWIG_0(swigCPtr, this);
  }

  /**
   * Unlike the other static checks this one also needs a Type, passed by handle with null sent as
   * 0.
   */
  public static boolean isAssociative(long Opcode, Type Ty) {
    return llvmJNI.Instruction_isAssociative__SWIG_1(Opcode, Type.getCPtr(Ty), Ty);
  }

  public boolean isCommutative() {
    return llvmJNI.Instruction_isCommutative__SWIG_0(swigCPtr, this);
  }

  public static boolean isCommutative(long opcode) {
    return llvmJNI.Instruction_isCommutative__SWIG_1(opcode);
  }

  /**
   * The memory and side-effect queries are answered by llvmJNI on each call; the wrapper caches
   * nothing, so results follow the current native state.
   */
  public boolean mayWriteToMemory() {
    return llvmJNI.Instruction_mayWriteToMemory(swigCPtr, this);
  }

  public boolean mayReadFromMemory() {
    return llvmJNI.Instruction_mayReadFromMemory(swigCPtr, this);
  }

  public boolean mayThrow() {
    return llvmJNI.Instruction_mayThrow(swigCPtr, this);
  }

  public boolean mayHaveSideEffects() {
    return llvmJNI.Instruction_mayHaveSideEffects(swigCPtr, this);
  }

  public boolean isSafeToSpeculativelyExecute() {
    return llvmJNI.Instruction_isSafeToSpeculativelyExecute(swigCPtr, this);
  }

  /**
   * Both classof overloads pass only the argument's handle, so a null argument reaches llvmJNI as
   * 0.
   */
  public static boolean classof(Instruction I) {
    return llvmJNI.Instruction_classof__SWIG_0(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.Instruction_classof__SWIG_1(Value.getCPtr(V), V);
  }

  /**
   * Returns null when llvmJNI yields handle 0, so callers test the result for null instead of
   * catching an exception; a non-null result is a non-owning wrapper.
   */
  public static Instruction dyn_cast(User Val) {
    long cPtr = llvmJNI.Instruction_dyn_cast(User.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new Instruction(cPtr, false);
  }

  /**
   * Typesafe enumeration of terminator opcodes: each constant holds a name and the number llvmJNI
   * reports, and swigToEnum maps a number back to its constant. The other nested opcode classes
   * repeat this layout.
   */
  public final static class TermOps {
    /**
     * Static fields initialise in textual order, so every constant exists before swigValues is
     * built from them further down.
     */
    public final static TermOps TermOpsBegin = new TermOps("TermOpsBegin", llvmJNI.Instruction_TermOpsBegin_get());
    public final static TermOps Ret = new TermOps("Ret", llvmJNI.Instruction_Ret_get());
    public final static TermOps Br = new TermOps("Br", llvmJNI.Instruction_Br_get());
    public final static TermOps Switch = new TermOps("Switch", llvmJNI.Instruction_Switch_get());
    public final static TermOps IndirectBr = new TermOps("IndirectBr", llvmJNI.Instruction_IndirectBr_get());
    public final static TermOps Invoke = new TermOps("Invoke", llvmJNI.Instruction_Invoke_get());
    public final static TermOps Unwind = new TermOps("Unwind", llvmJNI.Instruction_Unwind_get());
    public final static TermOps Unreachable = new TermOps("Unreachable", llvmJNI.Instruction_Unreachable_get());
    public final static TermOps TermOpsEnd = new TermOps("TermOpsEnd", llvmJNI.Instruction_TermOpsEnd_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * Tries swigValues[swigValue] directly, which succeeds only when a constant's number equals
     * its array position, then falls back to scanning the whole array. For example, swigToEnum(2)
     * returns swigValues[2] at once if its value is 2, otherwise the first entry whose value is 2;
     * an unknown number throws IllegalArgumentException.
     */
    public static TermOps swigToEnum(int swigValue) {
      // The bounds checks run first so a negative or too large number goes to the scan instead of
      // throwing ArrayIndexOutOfBoundsException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // If two constants share a number, the scan returns whichever comes earlier in swigValues.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + TermOps.class + " with value " + swigValue);
    }

    /**
     * Takes the number after the last one assigned, e.g. 6 if the previous constant took 5.
     */
    private TermOps(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Records the explicit number and moves swigNext to one past it, so a following name-only
     * constant would continue from there.
     */
    private TermOps(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Creates an alias carrying another constant's number, again moving swigNext one past it.
     */
    private TermOps(String swigName, TermOps swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The order here is the order swigToEnum scans; all nine TermOps constants are listed.
     */
    private static TermOps[] swigValues = { TermOpsBegin, Ret, Br, Switch, IndirectBr, Invoke, Unwind, Unreachable, TermOpsEnd };
    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
  }

  /**
   * Same layout as TermOps, for binary opcodes.
   */
  public final static class BinaryOps {
    public final static BinaryOps BinaryOpsBegin = new BinaryOps("BinaryOpsBegin", llvmJNI.Instruction_BinaryOpsBegin_get());
    public final static BinaryOps Add = new BinaryOps("Add", llvmJNI.Instruction_Add_get());
    public final static BinaryOps FAdd = new BinaryOps("FAdd", llvmJNI.Instruction_FAdd_get());
    public final static BinaryOps Sub = new BinaryOps("Sub", llvmJNI.Instruction_Sub_get());
    public final static BinaryOps FSub = new BinaryOps("FSub", llvmJNI.Instruction_FSub_get());
    public final static BinaryOps Mul = new BinaryOps("Mul", llvmJNI.Instruction_Mul_get());
    public final static BinaryOps FMul = new BinaryOps("FMul", llvmJNI.Instruction_FMul_get());
    public final static BinaryOps UDiv = new BinaryOps("UDiv", llvmJNI.Instruction_UDiv_get());
    public final static BinaryOps SDiv = new BinaryOps("SDiv", llvmJNI.Instruction_SDiv_get());
    public final static BinaryOps FDiv = new BinaryOps("FDiv", llvmJNI.Instruction_FDiv_get());
    public final static BinaryOps URem = new BinaryOps("URem", llvmJNI.Instruction_URem_get());
    public final static BinaryOps SRem = new BinaryOps("SRem", llvmJNI.Instruction_SRem_get());
    public final static BinaryOps FRem = new BinaryOps("FRem", llvmJNI.Instruction_FRem_get());
    public final static BinaryOps Shl = new BinaryOps("Shl", llvmJNI.Instruction_Shl_get());
    public final static BinaryOps LShr = new BinaryOps("LShr", llvmJNI.Instruction_LShr_get());
    public final static BinaryOps AShr = new BinaryOps("AShr", llvmJNI.Instruction_AShr_get());
    public final static BinaryOps And = new BinaryOps("And", llvmJNI.Instruction_And_get());
    public final static BinaryOps Or = new BinaryOps("Or", llvmJNI.Instruction_Or_get());
    public final static BinaryOps Xor = new BinaryOps("Xor", llvmJNI.Instruction_Xor_get());
    public final static BinaryOps BinaryOpsEnd = new BinaryOps("BinaryOpsEnd", llvmJNI.Instruction_BinaryOpsEnd_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static BinaryOps swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + BinaryOps.class + " with value " + swigValue);
    }

    private BinaryOps(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private BinaryOps(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private BinaryOps(String swigName, BinaryOps swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * BinaryOpsBegin is listed last, so if it shares a number with another constant the scan finds
     * the other constant first.
     */
    private static BinaryOps[] swigValues = { Add, FAdd, Sub, FSub, Mul, FMul, UDiv, SDiv, FDiv, URem, SRem, FRem, Shl, LShr, AShr, And, Or, Xor, BinaryOpsEnd, BinaryOpsBegin };
    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
  }

  /**
   * Same layout as TermOps, for memory opcodes.
   */
  public final static class MemoryOps {
    public final static MemoryOps MemoryOpsBegin = new MemoryOps("MemoryOpsBegin", llvmJNI.Instruction_MemoryOpsBegin_get());
    public final static MemoryOps Alloca = new MemoryOps("Alloca", llvmJNI.Instruction_Alloca_get());
    public final static MemoryOps Load = new MemoryOps("Load", llvmJNI.Instruction_Load_get());
    public final static MemoryOps Store = new MemoryOps("Store", llvmJNI.Instruction_Store_get());
    public final static MemoryOps GetElementPtr = new MemoryOps("GetElementPtr", llvmJNI.Instruction_GetElementPtr_get());
    public final static MemoryOps MemoryOpsEnd = new MemoryOps("MemoryOpsEnd", llvmJNI.Instruction_MemoryOpsEnd_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static MemoryOps swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + MemoryOps.class + " with value " + swigValue);
    }

    private MemoryOps(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private MemoryOps(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private MemoryOps(String swigName, MemoryOps swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * As in BinaryOps, the Begin marker comes last in scan order.
     */
    private static MemoryOps[] swigValues = { Alloca, Load, Store, GetElementPtr, MemoryOpsEnd, MemoryOpsBegin };
    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
  }

  /**
   * Same layout as TermOps, for cast opcodes.
   */
  public final static class CastOps {
    public final static CastOps CastOpsBegin = new CastOps("CastOpsBegin", llvmJNI.Instruction_CastOpsBegin_get());
    public final static CastOps Trunc = new CastOps("Trunc", llvmJNI.Instruction_Trunc_get());
    public final static CastOps ZExt = new CastOps("ZExt", llvmJNI.Instruction_ZExt_get());
    public final static CastOps SExt = new CastOps("SExt", llvmJNI.Instruction_SExt_get());
    public final static CastOps FPToUI = new CastOps("FPToUI", llvmJNI.Instruction_FPToUI_get());
    public final static CastOps FPToSI = new CastOps("FPToSI", llvmJNI.Instruction_FPToSI_get());
    public final static CastOps UIToFP = new CastOps("UIToFP", llvmJNI.Instruction_UIToFP_get());
    public final static CastOps SIToFP = new CastOps("SIToFP", llvmJNI.Instruction_SIToFP_get());
    public final static CastOps FPTrunc = new CastOps("FPTrunc", llvmJNI.Instruction_FPTrunc_get());
    public final static CastOps FPExt = new CastOps("FPExt", llvmJNI.Instruction_FPExt_get());
    public final static CastOps PtrToInt = new CastOps("PtrToInt", llvmJNI.Instruction_PtrToInt_get());
    public final static CastOps IntToPtr = new CastOps("IntToPtr", llvmJNI.Instruction_IntToPtr_get());
    public final static CastOps BitCast = new CastOps("BitCast", llvmJNI.Instruction_BitCast_get());
    public final static CastOps CastOpsEnd = new CastOps("CastOpsEnd", llvmJNI.Instruction_CastOpsEnd_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static CastOps swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + CastOps.class + " with value " + swigValue);
    }

    private CastOps(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private CastOps(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private CastOps(String swigName, CastOps swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * The Begin marker again comes last, so a constant sharing its number is found before it.
     */
    private static CastOps[] swigValues = { Trunc, ZExt, SExt, FPToUI, FPToSI, UIToFP, SIToFP, FPTrunc, FPExt, PtrToInt, IntToPtr, BitCast, CastOpsEnd, CastOpsBegin };
    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
  }

  /**
   * Same layout as TermOps, for the remaining opcodes.
   */
  public final static class OtherOps {
    public final static OtherOps OtherOpsBegin = new OtherOps("OtherOpsBegin", llvmJNI.Instruction_OtherOpsBegin_get());
    public final static OtherOps ICmp = new OtherOps("ICmp", llvmJNI.Instruction_ICmp_get());
    public final static OtherOps FCmp = new OtherOps("FCmp", llvmJNI.Instruction_FCmp_get());
    public final static OtherOps PHI = new OtherOps("PHI", llvmJNI.Instruction_PHI_get());
    public final static OtherOps Call = new OtherOps("Call", llvmJNI.Instruction_Call_get());
    public final static OtherOps Select = new OtherOps("Select", llvmJNI.Instruction_Select_get());
    public final static OtherOps UserOp1 = new OtherOps("UserOp1", llvmJNI.Instruction_UserOp1_get());
    public final static OtherOps UserOp2 = new OtherOps("UserOp2", llvmJNI.Instruction_UserOp2_get());
    public final static OtherOps VAArg = new OtherOps("VAArg", llvmJNI.Instruction_VAArg_get());
    public final static OtherOps ExtractElement = new OtherOps("ExtractElement", llvmJNI.Instruction_ExtractElement_get());
    public final static OtherOps InsertElement = new OtherOps("InsertElement", llvmJNI.Instruction_InsertElement_get());
    public final static OtherOps ShuffleVector = new OtherOps("ShuffleVector", llvmJNI.Instruction_ShuffleVector_get());
    public final static OtherOps ExtractValue = new OtherOps("ExtractValue", llvmJNI.Instruction_ExtractValue_get());
    public final static OtherOps InsertValue = new OtherOps("InsertValue", llvmJNI.Instruction_InsertValue_get());
    public final static OtherOps OtherOpsEnd = new OtherOps("OtherOpsEnd", llvmJNI.Instruction_OtherOpsEnd_get());

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    public static OtherOps swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + OtherOps.class + " with value " + swigValue);
    }

    private OtherOps(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private OtherOps(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private OtherOps(String swigName, OtherOps swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * OtherOpsBegin comes last in scan order, as in the other opcode classes.
     */
    private static OtherOps[] swigValues = { ICmp, FCmp, PHI, Call, Select, UserOp1, UserOp2, VAArg, ExtractElement, InsertElement, ShuffleVector, ExtractValue, InsertValue, OtherOpsEnd, OtherOpsBegin };
    private final int swigValue;
    private final String swigName;
    private static int swigNext = 0;
  }

}
