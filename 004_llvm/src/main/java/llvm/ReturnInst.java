/*
 * Wraps a native return instruction, a kind of terminator, for Java. The static Create overloads
 * build the instruction with or without a return value, optionally inserted before an instruction
 * or at the end of a block. They return wrappers that do not own it. Operand, return-value and
 * successor queries forward to llvmJNI using swigCPtr. classof and dyn_cast test or narrow other
 * wrappers. delete frees native memory only when this wrapper owns it, then calls
 * TerminatorInst.delete.
 */
package llvm;

public class ReturnInst extends TerminatorInst {
  private long swigCPtr;

  protected ReturnInst(long cPtr, boolean cMemoryOwn) {
    // TerminatorInst holds the address converted to its base type, and this field holds the
    // unconverted one used by the methods below.
    super(llvmJNI.SWIGReturnInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ReturnInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, so a repeated delete() cannot free the same
        // instruction twice.
        swigCMemOwn = false;
        llvmJNI.delete_ReturnInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static ReturnInst Create(LLVMContext C, Value retVal, Instruction InsertBefore) {
    long cPtr = llvmJNI.ReturnInst_Create__SWIG_0(LLVMContext.getCPtr(C), C, Value.getCPtr(retVal), retVal, Instruction.getCPtr(InsertBefore), InsertBefore);
    // Unlike this class's constructor path with ownership true, every Create overload wraps with
    // ownership false. Calling delete() on the result zeroes the pointer but never frees the
    // native instruction. A zero address from native gives null.
    return (cPtr == 0) ? null : new ReturnInst(cPtr, false);
  }

  public static ReturnInst Create(LLVMContext C, Value retVal) {
    long cPtr = llvmJNI.ReturnInst_Create__SWIG_1(LLVMContext.getCPtr(C), C, Value.getCPtr(retVal), retVal);
    return (cPtr == 0) ? null : new ReturnInst(cPtr, false);
  }

  public static ReturnInst Create(LLVMContext C) {
    long cPtr = llvmJNI.ReturnInst_Create__SWIG_2(LLVMContext.getCPtr(C), C);
    return (cPtr == 0) ? null : new ReturnInst(cPtr, false);
  }

  public static ReturnInst Create(LLVMContext C, Value retVal, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.ReturnInst_Create__SWIG_3(LLVMContext.getCPtr(C), C, Value.getCPtr(retVal), retVal, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new ReturnInst(cPtr, false);
  }

  public static ReturnInst Create(LLVMContext C, BasicBlock InsertAtEnd) {
    long cPtr = llvmJNI.ReturnInst_Create__SWIG_4(LLVMContext.getCPtr(C), C, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd);
    return (cPtr == 0) ? null : new ReturnInst(cPtr, false);
  }

  public Value getOperandValue(long i) {
    // The index i goes to native as a long. A zero address comes back as null, not as a wrapper
    // around 0.
    long cPtr = llvmJNI.ReturnInst_getOperand(swigCPtr, this, i);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public void setOperand(long i, Value Val) {
    llvmJNI.ReturnInst_setOperand(swigCPtr, this, i, Value.getCPtr(Val), Val);
  }

  public Use op_begin() {
    long cPtr = llvmJNI.ReturnInst_op_begin__SWIG_0(swigCPtr, this);
    // op_begin and op_end each return a separate Use wrapper that does not own its Use, and null
    // for a zero address.
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public Use op_end() {
    long cPtr = llvmJNI.ReturnInst_op_end__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Use(cPtr, false);
  }

  public long getNumOperands() {
    return llvmJNI.ReturnInst_getNumOperands(swigCPtr, this);
  }

  public Value getReturnValue(long n) {
    // Both getReturnValue overloads return null when native yields a zero address. This one passes
    // the index n along.
    long cPtr = llvmJNI.ReturnInst_getReturnValue__SWIG_0(swigCPtr, this, n);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public Value getReturnValue() {
    long cPtr = llvmJNI.ReturnInst_getReturnValue__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public long getNumSuccessors() {
    return llvmJNI.ReturnInst_getNumSuccessors(swigCPtr, this);
  }

  public static boolean classof(ReturnInst arg0) {
    return llvmJNI.ReturnInst_classof__SWIG_0(ReturnInst.getCPtr(arg0), arg0);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.ReturnInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.ReturnInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static ReturnInst dyn_cast(TerminatorInst Val) {
    long cPtr = llvmJNI.ReturnInst_dyn_cast(TerminatorInst.getCPtr(Val), Val);
    // Null means Val did not narrow to a return instruction, because native gave a zero address.
    return (cPtr == 0) ? null : new ReturnInst(cPtr, false);
  }

}
