/*
 * Exposes a native composite type through calls on llvmJNI, looking up element types and checking
 * indices either by an index Value or by a plain long. The Type and CompositeType wrappers it
 * returns do not own their native objects, and a zero pointer from native code becomes null.
 */
package llvm;

public  class CompositeType extends DerivedType {
  private long swigCPtr;

  protected CompositeType(long cPtr, boolean cMemoryOwn) {
    // The superclass keeps the upcast address, while this level keeps the original one.
    super(llvmJNI.SWIGCompositeTypeUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CompositeType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void dont_finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The ownership flag is inherited, so clearing it here is visible when super.delete()
        // runs.
        llvmJNI.delete_CompositeType(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Type getTypeAtIndex(Value V) {
    // The index is given as a native value; a null V is sent as pointer 0.
    long cPtr = llvmJNI.CompositeType_getTypeAtIndex__SWIG_0(swigCPtr, this, Value.getCPtr(V), V);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public Type getTypeAtIndex(long Idx) {
    long cPtr = llvmJNI.CompositeType_getTypeAtIndex__SWIG_1(swigCPtr, this, Idx);
    return (cPtr == 0) ? null : new Type(cPtr, false);
  }

  public boolean indexValid(Value V) {
    return llvmJNI.CompositeType_indexValid__SWIG_0(swigCPtr, this, Value.getCPtr(V), V);
  }

  public boolean indexValid(long Idx) {
    return llvmJNI.CompositeType_indexValid__SWIG_1(swigCPtr, this, Idx);
  }

  public static boolean classof(CompositeType operand) {
    return llvmJNI.CompositeType_classof__SWIG_0(getCPtr(operand), operand);
  }

  public static boolean classof(Type T) {
    return llvmJNI.CompositeType_classof__SWIG_1(Type.getCPtr(T), T);
  }

  public static CompositeType dyn_cast(DerivedType type) {
    // Returns null when the native cast yields 0.
    long cPtr = llvmJNI.CompositeType_dyn_cast(DerivedType.getCPtr(type), type);
    return (cPtr == 0) ? null : new CompositeType(cPtr, false);
  }

}
