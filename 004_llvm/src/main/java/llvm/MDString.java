/*
 * Wraps a native metadata string. This class keeps its own raw address, while the MetadataBase
 * parent receives the address converted by SWIGMDStringUpcast, so both layers must be cleared on
 * delete. Lookups through get and dyn_cast hand back borrowed wrappers. getString instead returns
 * a StringRef that owns its native object.
 */
package llvm;

public class MDString extends MetadataBase {
  private long swigCPtr;

  protected MDString(long cPtr, boolean cMemoryOwn)
  {
    super(llvmJNI.SWIGMDStringUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MDString obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize()
    {
    delete();
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        llvmJNI.delete_MDString(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after this layer is cleared so the parent's separately converted handle is zeroed too.
    // swigCMemOwn is the inherited field, already set false above when native delete ran, so the
    // parent does not free a second time.
    super.delete();
  }

  public static MDString get(LLVMContext Context, StringRef Str) {
    long cPtr = llvmJNI.MDString_get__SWIG_0(LLVMContext.getCPtr(Context), Context, StringRef.getCPtr(Str), Str);
    return (cPtr == 0) ? null : new MDString(cPtr, false);
  }

  public static MDString get(LLVMContext Context, String Str) {
    long cPtr = llvmJNI.MDString_get__SWIG_1(LLVMContext.getCPtr(Context), Context, Str);
    return (cPtr == 0) ? null : new MDString(cPtr, false);
  }

  public StringRef getString() {
    // Passing true makes the caller responsible for calling delete on the returned StringRef.
    return new StringRef(llvmJNI.MDString_getString(swigCPtr, this), true);
  }

  public long getLength() {
    return llvmJNI.MDString_getLength(swigCPtr, this);
  }

  public String begin() {
    return llvmJNI.MDString_begin(swigCPtr, this);
  }

  public String end() {
    return llvmJNI.MDString_end(swigCPtr, this);
  }

  public static boolean classof(MDString arg0) {
    return llvmJNI.MDString_classof__SWIG_0(MDString.getCPtr(arg0), arg0);
  }

  public static boolean classof(Value arg0) {
    return llvmJNI.MDString_classof__SWIG_1(Value.getCPtr(arg0), arg0);
  }

  public static MDString dyn_cast(MetadataBase Val) {
    long cPtr = llvmJNI.MDString_dyn_cast(MetadataBase.getCPtr(Val), Val);
    return (cPtr == 0) ? null : new MDString(cPtr, false);
  }

}
