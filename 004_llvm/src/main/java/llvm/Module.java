/*
 * Wraps a module object held outside the Java heap behind a long handle, and each instance method
 * forwards to a matching static method of llvmJNI, passing the handle together with this wrapper.
 * Typed arguments are turned into handles with their class's getCPtr, which yields 0 for null.
 * Most returned handles become new wrappers built with ownership false, so their delete() never
 * reaches a native delete, and nullable lookups map a 0 handle to null. The two nested enum-like
 * classes turn integer codes from llvmJNI into fixed constants for endianness and pointer size.
 */
package llvm;

public class Module {
  /**
   * Handle passed to every instance call; delete() sets it to 0, after which any further call on
   * this wrapper passes 0.
   */
  private long swigCPtr;
  /**
   * True only when this wrapper is responsible for releasing the native object; cleared before
   * that release so a second delete() cannot repeat it.
   */
  protected boolean swigCMemOwn;

  /**
   * Lookups in this class build wrappers through here with false, while the public constructor
   * passes true.
   */
  protected Module(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers hand a Module to llvmJNI as a handle, with null sent as 0.
   */
  protected static long getCPtr(Module obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Forwards to delete(), so it releases only what delete() itself would.
   */
  protected void dont_finalize() {
  delete();
  }

  /**
   * Synchronized so two threads cannot both see an owned non-zero handle and release it twice.
   * Repeat calls do nothing once the handle is 0, and a non-owning wrapper only forgets its
   * handle.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // Dropped before the native call, so ownership is already gone even if that call throws.
        swigCMemOwn = false;
        llvmJNI.delete_Module(swigCPtr);
      }
      swigCPtr = 0;
    }

  }

  /**
   * The new native module is owned by this wrapper, so delete() will pass it to delete_Module.
   */
  public Module(StringRef ModuleID, LLVMContext C) {
    this(llvmJNI.new_Module(StringRef.getCPtr(ModuleID), ModuleID, LLVMContext.getCPtr(C), C), true);
  }

  public String getModuleIdentifier() {
    return llvmJNI.Module_getModuleIdentifier(swigCPtr, this);
  }

  public String getDataLayout() {
    return llvmJNI.Module_getDataLayout(swigCPtr, this);
  }

  public String getTargetTriple() {
    return llvmJNI.Module_getTargetTriple(swigCPtr, this);
  }

  public Endianness getEndianness() {
    // The integer goes through Endianness.swigToEnum, which throws IllegalArgumentException for a
    // code with no matching constant.
    return Endianness.swigToEnum(llvmJNI.Module_getEndianness(swigCPtr, this));
  }

  public PointerSize getPointerSize() {
    return PointerSize.swigToEnum(llvmJNI.Module_getPointerSize(swigCPtr, this));
  }

  public LLVMContext getContext() {
    // The context wrapper is built with ownership false, so deleting it does not release the
    // context.
    return new LLVMContext(llvmJNI.Module_getContext(swigCPtr, this), false);
  }

  public String getModuleInlineAsm() {
    return llvmJNI.Module_getModuleInlineAsm(swigCPtr, this);
  }

  public void setModuleIdentifier(StringRef ModID) {
    llvmJNI.Module_setModuleIdentifier(swigCPtr, this, StringRef.getCPtr(ModID), ModID);
  }

  public void setDataLayout(StringRef DL) {
    llvmJNI.Module_setDataLayout(swigCPtr, this, StringRef.getCPtr(DL), DL);
  }

  public void setTargetTriple(StringRef T) {
    llvmJNI.Module_setTargetTriple(swigCPtr, this, StringRef.getCPtr(T), T);
  }

  public void setModuleInlineAsm(StringRef Asm) {
    llvmJNI.Module_setModuleInlineAsm(swigCPtr, this, StringRef.getCPtr(Asm), Asm);
  }

  public void appendModuleInlineAsm(StringRef Asm) {
    llvmJNI.Module_appendModuleInlineAsm(swigCPtr, this, StringRef.getCPtr(Asm), Asm);
  }

  public GlobalValue getNamedValue(StringRef Name) {
    long cPtr = llvmJNI.Module_getNamedValue(swigCPtr, this, StringRef.getCPtr(Name), Name);
    // A 0 handle becomes null rather than a wrapper around 0.
    return (cPtr == 0) ? null : new GlobalValue(cPtr, false);
  }

  /**
   * Four overloads take either a FunctionType or a return type, each with or without an attribute
   * list; each calls its own numbered llvmJNI entry point and shares the 0-to-null rule.
   */
  public Constant getOrInsertFunction(StringRef Name, FunctionType T, AttrListPtr AttributeList) {
    long cPtr = llvmJNI.Module_getOrInsertFunction__SWIG_0(swigCPtr, this, StringRef.getCPtr(Name), Name, FunctionType.getCPtr(T), T, AttrListPtr.getCPtr(AttributeList), AttributeList);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant getOrInsertFunction(StringRef Name, FunctionType T) {
    long cPtr = llvmJNI.Module_getOrInsertFunction__SWIG_1(swigCPtr, this, StringRef.getCPtr(Name), Name, FunctionType.getCPtr(T), T);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant getOrInsertFunction(StringRef Name, AttrListPtr AttributeList, Type RetTy) {
    long cPtr = llvmJNI.Module_getOrInsertFunction__SWIG_2(swigCPtr, this, StringRef.getCPtr(Name), Name, AttrListPtr.getCPtr(AttributeList), AttributeList, Type.getCPtr(RetTy), RetTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant getOrInsertFunction(StringRef Name, Type RetTy) {
    long cPtr = llvmJNI.Module_getOrInsertFunction__SWIG_3(swigCPtr, this, StringRef.getCPtr(Name), Name, Type.getCPtr(RetTy), RetTy);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Constant getOrInsertTargetIntrinsic(StringRef Intrinsic, FunctionType T, AttrListPtr AttributeList) {
    long cPtr = llvmJNI.Module_getOrInsertTargetIntrinsic(swigCPtr, this, StringRef.getCPtr(Intrinsic), Intrinsic, FunctionType.getCPtr(T), T, AttrListPtr.getCPtr(AttributeList), AttributeList);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public Function getFunction(StringRef Name) {
    long cPtr = llvmJNI.Module_getFunction(swigCPtr, this, StringRef.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Function(cPtr, false);
  }

  /**
   * AllowInternal is passed through as given; the one-argument overload calls a separate entry
   * point instead of supplying a default here.
   */
  public GlobalVariable getGlobalVariable(StringRef Name, boolean AllowInternal) {
    long cPtr = llvmJNI.Module_getGlobalVariable__SWIG_0(swigCPtr, this, StringRef.getCPtr(Name), Name, AllowInternal);
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }

  public GlobalVariable getGlobalVariable(StringRef Name) {
    long cPtr = llvmJNI.Module_getGlobalVariable__SWIG_1(swigCPtr, this, StringRef.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }

  public GlobalVariable getNamedGlobal(StringRef Name) {
    long cPtr = llvmJNI.Module_getNamedGlobal(swigCPtr, this, StringRef.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new GlobalVariable(cPtr, false);
  }

  public Constant getOrInsertGlobal(StringRef Name, Type Ty) {
    long cPtr = llvmJNI.Module_getOrInsertGlobal(swigCPtr, this, StringRef.getCPtr(Name), Name, Type.getCPtr(Ty), Ty);
    return (cPtr == 0) ? null : new Constant(cPtr, false);
  }

  public GlobalAlias getNamedAlias(StringRef Name) {
    long cPtr = llvmJNI.Module_getNamedAlias(swigCPtr, this, StringRef.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new GlobalAlias(cPtr, false);
  }

  public NamedMDNode getNamedMetadata(StringRef Name) {
    long cPtr = llvmJNI.Module_getNamedMetadata(swigCPtr, this, StringRef.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new NamedMDNode(cPtr, false);
  }

  public NamedMDNode getOrInsertNamedMetadata(StringRef Name) {
    long cPtr = llvmJNI.Module_getOrInsertNamedMetadata(swigCPtr, this, StringRef.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new NamedMDNode(cPtr, false);
  }

  public boolean addTypeName(StringRef Name, Type Ty) {
    return llvmJNI.Module_addTypeName(swigCPtr, this, StringRef.getCPtr(Name), Name, Type.getCPtr(Ty), Ty);
  }

  public String getTypeName(Type Ty) {
    return llvmJNI.Module_getTypeName(swigCPtr, this, Type.getCPtr(Ty), Ty);
  }

  public Type getTypeByName(StringRef Name) {
    long cPtr = llvmJNI.Module_getTypeByName(swigCPtr, this, StringRef.getCPtr(Name), Name);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  /**
   * No 0 check here: the list wrapper is always created, without ownership, even if the returned
   * handle is 0.
   */
  public SWIGTYPE_p_llvm__iplistT_llvm__GlobalVariable_t getGlobalList() {
    return new SWIGTYPE_p_llvm__iplistT_llvm__GlobalVariable_t(llvmJNI.Module_getGlobalList__SWIG_0(swigCPtr, this), false);
  }

  /**
   * Static, so it works from the element's own handle and never uses a module handle; the
   * overloads pick an entry point by element type, and a 0 result gives null.
   */
  public static SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalVariable_t getSublistAccess(GlobalVariable N) {
    long cPtr = llvmJNI.Module_getSublistAccess__SWIG_0(GlobalVariable.getCPtr(N), N);
    return (cPtr == 0) ? null : new SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalVariable_t(cPtr, false);
  }

  public SWIGTYPE_p_llvm__iplistT_llvm__Function_t getFunctionList() {
    return new SWIGTYPE_p_llvm__iplistT_llvm__Function_t(llvmJNI.Module_getFunctionList__SWIG_0(swigCPtr, this), false);
  }

  public static SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__Function_t getSublistAccess(Function N) {
    long cPtr = llvmJNI.Module_getSublistAccess__SWIG_1(Function.getCPtr(N), N);
    return (cPtr == 0) ? null : new SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__Function_t(cPtr, false);
  }

  public SWIGTYPE_p_llvm__iplistT_llvm__GlobalAlias_t getAliasList() {
    return new SWIGTYPE_p_llvm__iplistT_llvm__GlobalAlias_t(llvmJNI.Module_getAliasList__SWIG_0(swigCPtr, this), false);
  }

  public static SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalAlias_t getSublistAccess(GlobalAlias N) {
    long cPtr = llvmJNI.Module_getSublistAccess__SWIG_2(GlobalAlias.getCPtr(N), N);
    return (cPtr == 0) ? null : new SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__GlobalAlias_t(cPtr, false);
  }

  public SWIGTYPE_p_llvm__iplistT_llvm__NamedMDNode_t getNamedMDList() {
    return new SWIGTYPE_p_llvm__iplistT_llvm__NamedMDNode_t(llvmJNI.Module_getNamedMDList__SWIG_0(swigCPtr, this), false);
  }

  public static SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__NamedMDNode_t getSublistAccess(NamedMDNode N) {
    long cPtr = llvmJNI.Module_getSublistAccess__SWIG_3(NamedMDNode.getCPtr(N), N);
    return (cPtr == 0) ? null : new SWIGTYPE_m_llvm__Module__llvm__iplistT_llvm__NamedMDNode_t(cPtr, false);
  }

  public SWIGTYPE_p_llvm__ValueSymbolTable getValueSymbolTable() {
    return new SWIGTYPE_p_llvm__ValueSymbolTable(llvmJNI.Module_getValueSymbolTable__SWIG_0(swigCPtr, this), false);
  }

  public SWIGTYPE_p_llvm__TypeSymbolTable getTypeSymbolTable() {
    return new SWIGTYPE_p_llvm__TypeSymbolTable(llvmJNI.Module_getTypeSymbolTable__SWIG_0(swigCPtr, this), false);
  }

  public boolean global_empty() {
    return llvmJNI.Module_global_empty(swigCPtr, this);
  }

  public long size() {
    return llvmJNI.Module_size(swigCPtr, this);
  }

  public boolean empty() {
    return llvmJNI.Module_empty(swigCPtr, this);
  }

  public long lib_size() {
    return llvmJNI.Module_lib_size(swigCPtr, this);
  }

  public void addLibrary(StringRef Lib) {
    llvmJNI.Module_addLibrary(swigCPtr, this, StringRef.getCPtr(Lib), Lib);
  }

  public void removeLibrary(StringRef Lib) {
    llvmJNI.Module_removeLibrary(swigCPtr, this, StringRef.getCPtr(Lib), Lib);
  }

  /**
   * The vector wrapper is built with ownership false, like the list accessors.
   */
  public string_vector getLibraries() {
    return new string_vector(llvmJNI.Module_getLibraries(swigCPtr, this), false);
  }

  public long alias_size() {
    return llvmJNI.Module_alias_size(swigCPtr, this);
  }

  public boolean alias_empty() {
    return llvmJNI.Module_alias_empty(swigCPtr, this);
  }

  /**
   * Unlike the other accessors, this iterator wrapper is built with ownership true, so the
   * caller's wrapper owns the returned handle; begin and end each return a fresh wrapper.
   */
  public SWIGTYPE_p_llvm__Module__NamedMDListType__iterator named_metadata_begin() {
    return new SWIGTYPE_p_llvm__Module__NamedMDListType__iterator(llvmJNI.Module_named_metadata_begin__SWIG_0(swigCPtr, this), true);
  }

  public SWIGTYPE_p_llvm__Module__NamedMDListType__iterator named_metadata_end() {
    return new SWIGTYPE_p_llvm__Module__NamedMDListType__iterator(llvmJNI.Module_named_metadata_end__SWIG_0(swigCPtr, this), true);
  }

  public long named_metadata_size() {
    return llvmJNI.Module_named_metadata_size(swigCPtr, this);
  }

  public boolean named_metadata_empty() {
    return llvmJNI.Module_named_metadata_empty(swigCPtr, this);
  }

  /**
   * AAW is passed only as a handle, with no wrapper argument after it, unlike OS.
   */
  public void print(raw_ostream OS, SWIGTYPE_p_llvm__AssemblyAnnotationWriter AAW) {
    llvmJNI.Module_print(swigCPtr, this, raw_ostream.getCPtr(OS), OS, SWIGTYPE_p_llvm__AssemblyAnnotationWriter.getCPtr(AAW));
  }

  public void dump() {
    llvmJNI.Module_dump(swigCPtr, this);
  }

  public void dropAllReferences() {
    llvmJNI.Module_dropAllReferences(swigCPtr, this);
  }

  /**
   * Enum-like class with a private constructor and three shared instances; swigValue() is the
   * integer exchanged with llvmJNI and toString() gives the constant's name.
   */
  public final static class Endianness {
    /**
     * Built with the one-argument constructor in textual order, before swigValues and the swigNext
     * initializer run, so swigNext still holds its default 0 and these get 0, 1 and 2.
     */
    public final static Endianness AnyEndianness = new Endianness("AnyEndianness");
    public final static Endianness LittleEndian = new Endianness("LittleEndian");
    public final static Endianness BigEndian = new Endianness("BigEndian");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * The fast path indexes swigValues when the code equals its position, e.g. 1 gives
     * LittleEndian directly; otherwise every entry is scanned, and a code such as 5 matches none
     * and throws. The bounds checks keep negative or large codes from indexing out of range.
     */
    public static Endianness swigToEnum(int swigValue) {
      if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for(int i = 0; i < swigValues.length; i++)
        if(swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Endianness.class + " with value " + swigValue);
    }

    private Endianness(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Sets an explicit code and makes the next one-argument constant follow it, e.g. a code of 4
     * makes the next one 5.
     */
    private Endianness(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Copies another constant's code, making an alias with the same swigValue; swigToEnum would
     * then return whichever entry in swigValues holds that code first.
     */
    private Endianness(String swigName, Endianness swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Order must match the codes, since the fast path in swigToEnum uses a code as the index.
     */
    private static Endianness[] swigValues = { AnyEndianness, LittleEndian, BigEndian };
    /**
     * Initialized after the constants, so this explicit 0 resets the counter once they are built.
     */
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  /**
   * Same mapping scheme as Endianness: AnyPointerSize, Pointer32 and Pointer64 get 0, 1 and 2, so
   * swigToEnum(2) returns Pointer64 by direct index.
   */
  public final static class PointerSize {
    public final static PointerSize AnyPointerSize = new PointerSize("AnyPointerSize");
    public final static PointerSize Pointer32 = new PointerSize("Pointer32");
    public final static PointerSize Pointer64 = new PointerSize("Pointer64");

    public final int swigValue() {
      return swigValue;
    }

    public String toString() {
      return swigName;
    }

    /**
     * A code outside 0 to 2 fails the index check, finds no match in the scan and throws
     * IllegalArgumentException naming this class.
     */
    public static PointerSize swigToEnum(int swigValue) {
      if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for(int i = 0; i < swigValues.length; i++)
        if(swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + PointerSize.class + " with value " + swigValue);
    }

    private PointerSize(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private PointerSize(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private PointerSize(String swigName, PointerSize swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static PointerSize[] swigValues = { AnyPointerSize, Pointer32, Pointer64 };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

}
