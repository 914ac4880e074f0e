/*
 * Java handle for a native integer range value, with its own ownership flag because it does not
 * extend Constant. The public constructors, makeICmpRegion, and every operation that yields a
 * range (subtract, intersectWith, unionWith, arithmetic, shifts and width changes) return wrappers
 * that own the new native range, so each of these should be released with delete. APInt results
 * differ: getLower, getUpper and getSingleElement return non-owning wrappers, while the size and
 * min/max queries return owning ones.
 */
package llvm;

public class ConstantRange {
  /**
   * Native pointer to the range; it is zero after delete.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native range in delete.
   */
  protected boolean swigCMemOwn;

  protected ConstantRange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstantRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();  }

  public synchronized void delete() {
    // Frees only an owned range, clears the flag before freeing and zeroes the pointer, so calling
    // delete twice frees it once; there is no superclass to notify.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        llvmJNI.delete_ConstantRange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConstantRange(int BitWidth, boolean isFullSet) {
    // Each public constructor builds a new native range and passes ownership true, so the caller
    // is responsible for calling delete.
    this(llvmJNI.new_ConstantRange__SWIG_0(BitWidth, isFullSet), true);
  }

  public ConstantRange(int BitWidth) {
    this(llvmJNI.new_ConstantRange__SWIG_1(BitWidth), true);
  }

  public ConstantRange(APInt Value) {
    this(llvmJNI.new_ConstantRange__SWIG_2(APInt.getCPtr(Value), Value), true);
  }

  public ConstantRange(APInt L, APInt U) {
    this(llvmJNI.new_ConstantRange__SWIG_3(APInt.getCPtr(L), L, APInt.getCPtr(U), U), true);
  }

  public static ConstantRange makeICmpRegion(long pred, ConstantRange C) {
    // pred is passed unchanged to native code as a number; the result is owned by the returned
    // wrapper, and a null C is sent as pointer 0.
    return new ConstantRange(llvmJNI.ConstantRange_makeICmpRegion(pred, getCPtr(C), C), true);
  }

  public APInt getLower() {
    // Non-owning result: deleting this APInt frees no native memory.
    return new APInt(llvmJNI.ConstantRange_getLower(swigCPtr, this), false);
  }

  public APInt getUpper() {
    return new APInt(llvmJNI.ConstantRange_getUpper(swigCPtr, this), false);
  }

  public long getBitWidth() {
    return llvmJNI.ConstantRange_getBitWidth(swigCPtr, this);
  }

  public boolean isFullSet() {
    return llvmJNI.ConstantRange_isFullSet(swigCPtr, this);
  }

  public boolean isEmptySet() {
    return llvmJNI.ConstantRange_isEmptySet(swigCPtr, this);
  }

  public boolean isWrappedSet() {
    return llvmJNI.ConstantRange_isWrappedSet(swigCPtr, this);
  }

  public boolean contains(APInt V) {
    return llvmJNI.ConstantRange_contains__SWIG_0(swigCPtr, this, APInt.getCPtr(V), V);
  }

  public boolean contains(ConstantRange CR) {
    return llvmJNI.ConstantRange_contains__SWIG_1(swigCPtr, this, ConstantRange.getCPtr(CR), CR);
  }

  public APInt getSingleElement() {
    // Unlike the other APInt getters here, this one returns null when the native call yields
    // pointer 0.
    long cPtr = llvmJNI.ConstantRange_getSingleElement(swigCPtr, this);
    return (cPtr == 0) ? null : new APInt(cPtr, false);
  }

  public boolean isSingleElement() {
    return llvmJNI.ConstantRange_isSingleElement(swigCPtr, this);
  }

  public APInt getSetSize() {
    // Owning APInt result, so call delete on it when done; the four min/max getters below behave
    // the same way.
    return new APInt(llvmJNI.ConstantRange_getSetSize(swigCPtr, this), true);
  }

  public APInt getUnsignedMax() {
    return new APInt(llvmJNI.ConstantRange_getUnsignedMax(swigCPtr, this), true);
  }

  public APInt getUnsignedMin() {
    return new APInt(llvmJNI.ConstantRange_getUnsignedMin(swigCPtr, this), true);
  }

  public APInt getSignedMax() {
    return new APInt(llvmJNI.ConstantRange_getSignedMax(swigCPtr, this), true);
  }

  public APInt getSignedMin() {
    return new APInt(llvmJNI.ConstantRange_getSignedMin(swigCPtr, this), true);
  }

  public ConstantRange subtract(APInt CI) {
    // Each combinator from here on leaves this wrapper's fields unchanged and returns a fresh
    // owning wrapper around the native result.
    return new ConstantRange(llvmJNI.ConstantRange_subtract(swigCPtr, this, APInt.getCPtr(CI), CI), true);
  }

  public ConstantRange intersectWith(ConstantRange CR) {
    return new ConstantRange(llvmJNI.ConstantRange_intersectWith(swigCPtr, this, ConstantRange.getCPtr(CR), CR), true);
  }

  public ConstantRange unionWith(ConstantRange CR) {
    return new ConstantRange(llvmJNI.ConstantRange_unionWith(swigCPtr, this, ConstantRange.getCPtr(CR), CR), true);
  }

  public ConstantRange zeroExtend(int DstTySize) {
    // DstTySize is an int bit width handed straight to native code, and the same applies to the
    // four width-changing methods below.
    return new ConstantRange(llvmJNI.ConstantRange_zeroExtend(swigCPtr, this, DstTySize), true);
  }

  public ConstantRange signExtend(int DstTySize) {
    return new ConstantRange(llvmJNI.ConstantRange_signExtend(swigCPtr, this, DstTySize), true);
  }

  public ConstantRange truncate(int DstTySize) {
    return new ConstantRange(llvmJNI.ConstantRange_truncate(swigCPtr, this, DstTySize), true);
  }

  public ConstantRange zextOrTrunc(int DstTySize) {
    return new ConstantRange(llvmJNI.ConstantRange_zextOrTrunc(swigCPtr, this, DstTySize), true);
  }

  public ConstantRange sextOrTrunc(int DstTySize) {
    return new ConstantRange(llvmJNI.ConstantRange_sextOrTrunc(swigCPtr, this, DstTySize), true);
  }

  public ConstantRange add(ConstantRange Other) {
    return new ConstantRange(llvmJNI.ConstantRange_add(swigCPtr, this, ConstantRange.getCPtr(Other), Other), true);
  }

  public ConstantRange multiply(ConstantRange Other) {
    return new ConstantRange(llvmJNI.ConstantRange_multiply(swigCPtr, this, ConstantRange.getCPtr(Other), Other), true);
  }

  public ConstantRange smax(ConstantRange Other) {
    return new ConstantRange(llvmJNI.ConstantRange_smax(swigCPtr, this, ConstantRange.getCPtr(Other), Other), true);
  }

  public ConstantRange umax(ConstantRange Other) {
    return new ConstantRange(llvmJNI.ConstantRange_umax(swigCPtr, this, ConstantRange.getCPtr(Other), Other), true);
  }

  public ConstantRange udiv(ConstantRange Other) {
    return new ConstantRange(llvmJNI.ConstantRange_udiv(swigCPtr, this, ConstantRange.getCPtr(Other), Other), true);
  }

  public ConstantRange shl(ConstantRange Other) {
    return new ConstantRange(llvmJNI.ConstantRange_shl(swigCPtr, this, ConstantRange.getCPtr(Other), Other), true);
  }

  public ConstantRange ashr(ConstantRange Other) {
    return new ConstantRange(llvmJNI.ConstantRange_ashr(swigCPtr, this, ConstantRange.getCPtr(Other), Other), true);
  }

  public ConstantRange lshr(ConstantRange Other) {
    return new ConstantRange(llvmJNI.ConstantRange_lshr(swigCPtr, this, ConstantRange.getCPtr(Other), Other), true);
  }

  public void print(raw_ostream OS) {
    // print writes to the given native stream, while dump takes no stream argument.
    llvmJNI.ConstantRange_print(swigCPtr, this, raw_ostream.getCPtr(OS), OS);
  }

  public void dump() {
    llvmJNI.ConstantRange_dump(swigCPtr, this);
  }

}
