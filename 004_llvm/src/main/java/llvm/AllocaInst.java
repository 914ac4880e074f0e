/*
 * Wraps a native alloca instruction and forwards each query to llvmJNI. It keeps its own address
 * alongside the upcast address held by UnaryInstruction. Create and dyn_cast return non-owning
 * wrappers, or null for address 0.
 */
package llvm;

public class AllocaInst extends UnaryInstruction {
  /**
   * Address as this type; the superclass is given the upcast address instead.
   */
  private long swigCPtr;

  protected AllocaInst(long cPtr, boolean cMemoryOwn) {
    // The upcast address goes to UnaryInstruction while cPtr is kept here, so each level passes
    // its own view to its native calls.
    super(llvmJNI.SWIGAllocaInstUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AllocaInst obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  /**
   * Frees at most once. Ownership lives in the inherited swigCMemOwn, which is cleared here before
   * the native delete, so super.delete then sees false and only zeroes its own address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_AllocaInst(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static AllocaInst Create(Type Ty, Value ArraySize) {
    long cPtr = llvmJNI.AllocaInst_Create(Type.getCPtr(Ty), Ty, Value.getCPtr(ArraySize), ArraySize);
    // Built with ownership false, so the wrapper never frees the new instruction.
    return (cPtr == 0) ? null : new AllocaInst(cPtr, false);
  }

  public boolean isArrayAllocation() {
    return llvmJNI.AllocaInst_isArrayAllocation(swigCPtr, this);
  }

  public Value getArraySize() {
    long cPtr = llvmJNI.AllocaInst_getArraySize__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new Value(cPtr, false);
  }

  public PointerType getType() {
    long cPtr = llvmJNI.AllocaInst_getType(swigCPtr, this);
    return (cPtr == 0) ? null : new PointerType(cPtr, false);
  }

  public Type getAllocatedType() {
    long cPtr = llvmJNI.AllocaInst_getAllocatedType(swigCPtr, this);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public long getAlignment() {
    return llvmJNI.AllocaInst_getAlignment(swigCPtr, this);
  }

  public void setAlignment(long Align) {
    llvmJNI.AllocaInst_setAlignment(swigCPtr, this, Align);
  }

  public boolean isStaticAlloca() {
    return llvmJNI.AllocaInst_isStaticAlloca(swigCPtr, this);
  }

  public static boolean classof(AllocaInst inst) {
    return llvmJNI.AllocaInst_classof__SWIG_0(AllocaInst.getCPtr(inst), inst);
  }

  public static boolean classof(Instruction I) {
    return llvmJNI.AllocaInst_classof__SWIG_1(Instruction.getCPtr(I), I);
  }

  public static boolean classof(Value V) {
    return llvmJNI.AllocaInst_classof__SWIG_2(Value.getCPtr(V), V);
  }

  public static AllocaInst dyn_cast(UnaryInstruction val) {
    long cPtr = llvmJNI.AllocaInst_dyn_cast(UnaryInstruction.getCPtr(val), val);
    // Returns null when the native cast returns 0; otherwise it returns a non-owning wrapper.
    return (cPtr == 0) ? null : new AllocaInst(cPtr, false);
  }

}
