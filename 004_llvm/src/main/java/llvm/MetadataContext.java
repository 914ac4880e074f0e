/*
 * Wraps a native metadata context that attaches MDNode values to instructions by a numeric kind.
 * registerMDKind and getMDKind turn a StringRef name into the long that getMD, addMD and removeMD
 * take as Kind. The ValueIs* methods forward one or two values to the context. Every call passes
 * the context's handle along with the handles of its arguments.
 */
package llvm;

public class MetadataContext {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected MetadataContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MetadataContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_MetadataContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The only public constructor owns the native context, so delete() requests
   * llvmJNI.delete_MetadataContext exactly once.
   */
  public MetadataContext() {
    this(llvmJNI.new_MetadataContext(), true);
  }

  /**
   * Returns a long of the same type that getMD, addMD and removeMD accept as Kind.
   */
  public long registerMDKind(StringRef Name) {
    return llvmJNI.MetadataContext_registerMDKind(swigCPtr, this, StringRef.getCPtr(Name), Name);
  }

  public long getMDKind(StringRef Name) {
    return llvmJNI.MetadataContext_getMDKind(swigCPtr, this, StringRef.getCPtr(Name), Name);
  }

  /**
   * Static, so it needs no context, only the name's handle.
   */
  public static boolean isValidName(StringRef N) {
    return llvmJNI.MetadataContext_isValidName(StringRef.getCPtr(N), N);
  }

  /**
   * Returns null when llvmJNI yields handle 0; otherwise returns a non-owning MDNode wrapper.
   */
  public MDNode getMD(long Kind, Instruction Inst) {
    long cPtr = llvmJNI.MetadataContext_getMD(swigCPtr, this, Kind, Instruction.getCPtr(Inst), Inst);
    return (cPtr == 0) ? null : new MDNode(cPtr, false);
  }

  /**
   * Nothing is returned; the caller's MDs object is passed only by its handle.
   */
  public void getMDs(Instruction Inst, SWIGTYPE_p_llvm__SmallVectorImplT_std__pairT_unsigned_int_llvm__TrackingVHT_llvm__MDNode_t_t_t MDs) {
    llvmJNI.MetadataContext_getMDs(swigCPtr, this, Instruction.getCPtr(Inst), Inst, SWIGTYPE_p_llvm__SmallVectorImplT_std__pairT_unsigned_int_llvm__TrackingVHT_llvm__MDNode_t_t_t.getCPtr(MDs));
  }

  public void addMD(long Kind, MDNode MD, Instruction Inst) {
    llvmJNI.MetadataContext_addMD(swigCPtr, this, Kind, MDNode.getCPtr(MD), MD, Instruction.getCPtr(Inst), Inst);
  }

  public void removeMD(long Kind, Instruction Inst) {
    llvmJNI.MetadataContext_removeMD(swigCPtr, this, Kind, Instruction.getCPtr(Inst), Inst);
  }

  public void removeAllMetadata(Instruction Inst) {
    llvmJNI.MetadataContext_removeAllMetadata(swigCPtr, this, Instruction.getCPtr(Inst), Inst);
  }

  /**
   * The arguments reach llvmJNI in Src, Dst order.
   */
  public void copyMD(Instruction Src, Instruction Dst) {
    llvmJNI.MetadataContext_copyMD(swigCPtr, this, Instruction.getCPtr(Src), Src, Instruction.getCPtr(Dst), Dst);
  }

  public void getHandlerNames(SWIGTYPE_p_llvm__SmallVectorImplT_std__pairT_unsigned_int_llvm__StringRef_t_t Names) {
    llvmJNI.MetadataContext_getHandlerNames(swigCPtr, this, SWIGTYPE_p_llvm__SmallVectorImplT_std__pairT_unsigned_int_llvm__StringRef_t_t.getCPtr(Names));
  }

  /**
   * The overload is chosen by static type: an argument declared Instruction takes the second form,
   * and one declared Value takes this one.
   */
  public void ValueIsDeleted(Value Val) {
    llvmJNI.MetadataContext_ValueIsDeleted__SWIG_0(swigCPtr, this, Value.getCPtr(Val), Val);
  }

  public void ValueIsDeleted(Instruction Inst) {
    llvmJNI.MetadataContext_ValueIsDeleted__SWIG_1(swigCPtr, this, Instruction.getCPtr(Inst), Inst);
  }

  public void ValueIsRAUWd(Value V1, Value V2) {
    llvmJNI.MetadataContext_ValueIsRAUWd(swigCPtr, this, Value.getCPtr(V1), V1, Value.getCPtr(V2), V2);
  }

  public void ValueIsCloned(Instruction From, Instruction To) {
    llvmJNI.MetadataContext_ValueIsCloned(swigCPtr, this, Instruction.getCPtr(From), From, Instruction.getCPtr(To), To);
  }

}
