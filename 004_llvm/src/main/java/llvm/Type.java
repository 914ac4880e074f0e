/*
 * Wraps a native type object for Java callers: each instance holds the native pointer, and every
 * query forwards that pointer, together with the wrapper itself, to a static llvmJNI method.
 * Static factories fetch primitive, integer and pointer types from an LLVMContext. Every method
 * that returns a type builds a fresh non-owning wrapper around the pointer it gets back, or
 * returns null when that pointer is 0. The nested TypeID class maps native integer kind codes onto
 * constants, which lets getTypeID and getPrimitiveType cross the boundary.
 */
package llvm;

public class Type extends AbstractTypeUser {
    /**
     * Pointer as this class sees it, while the superclass keeps the upcast form, so the calls
     * declared here must pass this field. It becomes 0 once delete has run.
     */
    private long swigCPtr;

    /**
     * The base class receives the pointer converted by SWIGTypeUpcast while this class stores the
     * unconverted one, so each level keeps the pointer form its own native calls expect.
     */
    protected Type(long cPtr, boolean cMemoryOwn) {
        super(llvmJNI.SWIGTypeUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    /**
     * Returns 0 for a null wrapper, which is how a Java null reaches native code as pointer 0 in
     * calls such as canLosslesslyBitCastTo and classof.
     */
    protected static long getCPtr(Type obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * For an owning wrapper, the first call clears the inherited ownership flag and throws,
     * leaving swigCPtr set and skipping the superclass delete. A second call then sees ownership
     * already false, zeroes the pointer and runs super.delete. A non-owning wrapper, which is what
     * every method here returns, just zeroes the pointer and delegates.
     */
    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    /**
     * rawOS goes through raw_ostream.getCPtr, so a null stream is sent as pointer 0.
     */
    public void print(raw_ostream rawOS) {
        llvmJNI.Type_print(swigCPtr, this, raw_ostream.getCPtr(rawOS), rawOS);
    }

    public void dump() {
        llvmJNI.Type_dump__SWIG_0(swigCPtr, this);
    }

    public void dump(Module M) {
        llvmJNI.Type_dump__SWIG_1(swigCPtr, this, Module.getCPtr(M), M);
    }

    /**
     * Unlike the type getters, this wraps the result without a 0 check, so it never returns null.
     * The wrapper does not own the context.
     */
    public LLVMContext getContext() {
        return new LLVMContext(llvmJNI.Type_getContext(swigCPtr, this), false);
    }

    /**
     * The native integer code is converted through TypeID.swigToEnum, which throws
     * IllegalArgumentException for a code with no matching constant.
     */
    public Type.TypeID getTypeID() {
        return Type.TypeID.swigToEnum(llvmJNI.Type_getTypeID(swigCPtr, this));
    }

    /**
     * Each is* predicate is a single native query with no Java-side logic. After delete has zeroed
     * swigCPtr, they would pass 0.
     */
    public boolean isVoidTy() {
        return llvmJNI.Type_isVoidTy(swigCPtr, this);
    }

    public boolean isFloatTy() {
        return llvmJNI.Type_isFloatTy(swigCPtr, this);
    }

    public boolean isDoubleTy() {
        return llvmJNI.Type_isDoubleTy(swigCPtr, this);
    }

    public boolean isX86_FP80Ty() {
        return llvmJNI.Type_isX86_FP80Ty(swigCPtr, this);
    }

    public boolean isFP128Ty() {
        return llvmJNI.Type_isFP128Ty(swigCPtr, this);
    }

    public boolean isPPC_FP128Ty() {
        return llvmJNI.Type_isPPC_FP128Ty(swigCPtr, this);
    }

    public boolean isLabelTy() {
        return llvmJNI.Type_isLabelTy(swigCPtr, this);
    }

    public boolean isMetadataTy() {
        return llvmJNI.Type_isMetadataTy(swigCPtr, this);
    }

    public String getDescription() {
        return llvmJNI.Type_getDescription(swigCPtr, this);
    }

    public boolean isInteger() {
        return llvmJNI.Type_isInteger(swigCPtr, this);
    }

    public boolean isIntOrIntVector() {
        return llvmJNI.Type_isIntOrIntVector(swigCPtr, this);
    }

    public boolean isFloatingPoint() {
        return llvmJNI.Type_isFloatingPoint(swigCPtr, this);
    }

    public boolean isFPOrFPVector() {
        return llvmJNI.Type_isFPOrFPVector(swigCPtr, this);
    }

    public boolean isAbstract() {
        return llvmJNI.Type_isAbstract(swigCPtr, this);
    }

    /**
     * Ty passes through getCPtr, so a null Ty is sent as pointer 0 rather than failing in Java.
     */
    public boolean canLosslesslyBitCastTo(Type Ty) {
        return llvmJNI.Type_canLosslesslyBitCastTo(swigCPtr, this, Type.getCPtr(Ty), Ty);
    }

    public boolean isPrimitiveType() {
        return llvmJNI.Type_isPrimitiveType(swigCPtr, this);
    }

    public boolean isDerivedType() {
        return llvmJNI.Type_isDerivedType(swigCPtr, this);
    }

    public boolean isFirstClassType() {
        return llvmJNI.Type_isFirstClassType(swigCPtr, this);
    }

    public boolean isSingleValueType() {
        return llvmJNI.Type_isSingleValueType(swigCPtr, this);
    }

    public boolean isAggregateType() {
        return llvmJNI.Type_isAggregateType(swigCPtr, this);
    }

    public boolean isSized() {
        return llvmJNI.Type_isSized(swigCPtr, this);
    }

    public long getPrimitiveSizeInBits() {
        return llvmJNI.Type_getPrimitiveSizeInBits(swigCPtr, this);
    }

    public long getScalarSizeInBits() {
        return llvmJNI.Type_getScalarSizeInBits(swigCPtr, this);
    }

    public int getFPMantissaWidth() {
        return llvmJNI.Type_getFPMantissaWidth(swigCPtr, this);
    }

    /**
     * Each call builds a new wrapper, so two calls for the same native type give distinct Java
     * objects, and == between results says nothing about native identity.
     */
    public Type getForwardedType() {
        long cPtr = llvmJNI.Type_getForwardedType(swigCPtr, this);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public Type getVAArgsPromotedType(LLVMContext C) {
        long cPtr = llvmJNI.Type_getVAArgsPromotedType(swigCPtr, this, LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public Type getScalarType() {
        long cPtr = llvmJNI.Type_getScalarType(swigCPtr, this);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    /**
     * subtype_begin and subtype_end return opaque non-owning SWIGTYPE_p_llvm__PATypeHandle
     * wrappers, or null for a 0 pointer.
     */
    public SWIGTYPE_p_llvm__PATypeHandle subtype_begin() {
        long cPtr = llvmJNI.Type_subtype_begin(swigCPtr, this);
        return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PATypeHandle(cPtr, false);
    }

    public SWIGTYPE_p_llvm__PATypeHandle subtype_end() {
        long cPtr = llvmJNI.Type_subtype_end(swigCPtr, this);
        return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__PATypeHandle(cPtr, false);
    }

    /**
     * The index i is forwarded without any Java-side range check. getNumContainedTypes gives the
     * count to loop against.
     */
    public Type getContainedType(long i) {
        long cPtr = llvmJNI.Type_getContainedType(swigCPtr, this, i);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public long getNumContainedTypes() {
        return llvmJNI.Type_getNumContainedTypes(swigCPtr, this);
    }

    /**
     * IDNumber.swigValue() is evaluated before the native call, so a null IDNumber throws
     * NullPointerException in Java. An ID for which native code yields pointer 0 gives null.
     */
    public static Type getPrimitiveType(LLVMContext C, Type.TypeID IDNumber) {
        long cPtr = llvmJNI.Type_getPrimitiveType(LLVMContext.getCPtr(C), C, IDNumber.swigValue());
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    /**
     * Each factory from here on asks context C for a native type and wraps it without ownership,
     * so delete on the result only zeroes that wrapper's pointer before delegating.
     */
    public static Type getVoidTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getVoidTy(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public static Type getLabelTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getLabelTy(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public static Type getFloatTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getFloatTy(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public static Type getDoubleTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getDoubleTy(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public static Type getMetadataTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getMetadataTy(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public static Type getX86_FP80Ty(LLVMContext C) {
        long cPtr = llvmJNI.Type_getX86_FP80Ty(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public static Type getFP128Ty(LLVMContext C) {
        long cPtr = llvmJNI.Type_getFP128Ty(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    public static Type getPPC_FP128Ty(LLVMContext C) {
        long cPtr = llvmJNI.Type_getPPC_FP128Ty(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new Type(cPtr, false);
    }

    /**
     * The integer factories wrap their result directly as IntegerType rather than as a plain Type.
     */
    public static IntegerType getInt1Ty(LLVMContext C) {
        long cPtr = llvmJNI.Type_getInt1Ty(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new IntegerType(cPtr, false);
    }

    public static IntegerType getInt8Ty(LLVMContext C) {
        long cPtr = llvmJNI.Type_getInt8Ty(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new IntegerType(cPtr, false);
    }

    public static IntegerType getInt16Ty(LLVMContext C) {
        long cPtr = llvmJNI.Type_getInt16Ty(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new IntegerType(cPtr, false);
    }

    public static IntegerType getInt32Ty(LLVMContext C) {
        long cPtr = llvmJNI.Type_getInt32Ty(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new IntegerType(cPtr, false);
    }

    public static IntegerType getInt64Ty(LLVMContext C) {
        long cPtr = llvmJNI.Type_getInt64Ty(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new IntegerType(cPtr, false);
    }

    /**
     * Each pointer factory comes in two forms: one forwards AS, and the other calls a separate
     * native entry that takes no AS argument.
     */
    public static PointerType getFloatPtrTy(LLVMContext C, long AS) {
        long cPtr = llvmJNI.Type_getFloatPtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getFloatPtrTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getFloatPtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getDoublePtrTy(LLVMContext C, long AS) {
        long cPtr = llvmJNI.Type_getDoublePtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getDoublePtrTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getDoublePtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getX86_FP80PtrTy(LLVMContext C, long AS) {
        long cPtr = llvmJNI.Type_getX86_FP80PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getX86_FP80PtrTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getX86_FP80PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getFP128PtrTy(LLVMContext C, long AS) {
        long cPtr = llvmJNI.Type_getFP128PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getFP128PtrTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getFP128PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getPPC_FP128PtrTy(LLVMContext C, long AS) {
        long cPtr = llvmJNI.Type_getPPC_FP128PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getPPC_FP128PtrTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getPPC_FP128PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getInt1PtrTy(LLVMContext C, long AS) {
        long cPtr = llvmJNI.Type_getInt1PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getInt1PtrTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getInt1PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getInt8PtrTy(LLVMContext C, long AS) {
        long cPtr = llvmJNI.Type_getInt8PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getInt8PtrTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getInt8PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getInt16PtrTy(LLVMContext C, long AS) {
        long cPtr = llvmJNI.Type_getInt16PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getInt16PtrTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getInt16PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getInt32PtrTy(LLVMContext C, long AS) {
        long cPtr = llvmJNI.Type_getInt32PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getInt32PtrTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getInt32PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getInt64PtrTy(LLVMContext C, long AS) {
        long cPtr = llvmJNI.Type_getInt64PtrTy__SWIG_0(LLVMContext.getCPtr(C), C, AS);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public static PointerType getInt64PtrTy(LLVMContext C) {
        long cPtr = llvmJNI.Type_getInt64PtrTy__SWIG_1(LLVMContext.getCPtr(C), C);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    /**
     * Static test with no receiver. A null Ty is sent as pointer 0.
     */
    public static boolean classof(Type Ty) {
        return llvmJNI.Type_classof(Type.getCPtr(Ty), Ty);
    }

    /**
     * addRef and dropRef each forward one native call with no Java-side bookkeeping, so any
     * pairing between them is the caller's to keep.
     */
    public void addRef() {
        llvmJNI.Type_addRef(swigCPtr, this);
    }

    public void dropRef() {
        llvmJNI.Type_dropRef(swigCPtr, this);
    }

    /**
     * U is converted with AbstractTypeUser.getCPtr, so any subclass wrapper, another Type
     * included, is passed as its base-class pointer. removeAbstractTypeUser takes the same kind of
     * argument.
     */
    public void addAbstractTypeUser(AbstractTypeUser U) {
        llvmJNI.Type_addAbstractTypeUser(swigCPtr, this, AbstractTypeUser.getCPtr(U), U);
    }

    public void removeAbstractTypeUser(AbstractTypeUser U) {
        llvmJNI.Type_removeAbstractTypeUser(swigCPtr, this, AbstractTypeUser.getCPtr(U), U);
    }

    /**
     * addrs is forwarded as given, and the no-argument overload uses a separate native entry
     * without it.
     */
    public PointerType getPointerTo(long addrs) {
        long cPtr = llvmJNI.Type_getPointerTo__SWIG_0(swigCPtr, this, addrs);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    public PointerType getPointerTo() {
        long cPtr = llvmJNI.Type_getPointerTo__SWIG_1(swigCPtr, this);
        return (cPtr == 0) ? null : new PointerType(cPtr, false);
    }

    /**
     * Enum-style class: each constant pairs a name with an int code that must match the native
     * enumeration, and codes are assigned as the static fields initialize in textual order.
     */
    public final static class TypeID {
        /**
         * VoidTyID takes its code from native code and sets swigNext to that code plus one. Each
         * name-only constant after it takes swigNext and bumps it, so if VoidTyID's code is 0,
         * FloatTyID gets 1, DoubleTyID 2, and NumTypeIDs ends at 15.
         */
        public final static Type.TypeID VoidTyID = new Type.TypeID("VoidTyID", llvmJNI.Type_VoidTyID_get());
        public final static Type.TypeID FloatTyID = new Type.TypeID("FloatTyID");
        public final static Type.TypeID DoubleTyID = new Type.TypeID("DoubleTyID");
        public final static Type.TypeID X86_FP80TyID = new Type.TypeID("X86_FP80TyID");
        public final static Type.TypeID FP128TyID = new Type.TypeID("FP128TyID");
        public final static Type.TypeID PPC_FP128TyID = new Type.TypeID("PPC_FP128TyID");
        public final static Type.TypeID LabelTyID = new Type.TypeID("LabelTyID");
        public final static Type.TypeID MetadataTyID = new Type.TypeID("MetadataTyID");
        public final static Type.TypeID IntegerTyID = new Type.TypeID("IntegerTyID");
        public final static Type.TypeID FunctionTyID = new Type.TypeID("FunctionTyID");
        public final static Type.TypeID StructTyID = new Type.TypeID("StructTyID");
        public final static Type.TypeID ArrayTyID = new Type.TypeID("ArrayTyID");
        public final static Type.TypeID PointerTyID = new Type.TypeID("PointerTyID");
        public final static Type.TypeID OpaqueTyID = new Type.TypeID("OpaqueTyID");
        public final static Type.TypeID VectorTyID = new Type.TypeID("VectorTyID");
        public final static Type.TypeID NumTypeIDs = new Type.TypeID("NumTypeIDs");
        /**
         * These two take their codes from native code instead of the counter, so their codes can
         * coincide with an earlier constant's.
         */
        public final static Type.TypeID LastPrimitiveTyID = new Type.TypeID("LastPrimitiveTyID", llvmJNI.Type_LastPrimitiveTyID_get());
        public final static Type.TypeID FirstDerivedTyID = new Type.TypeID("FirstDerivedTyID", llvmJNI.Type_FirstDerivedTyID_get());
        
        public final int swigValue() {
            return swigValue;
        }

        @Override
        public String toString() {
            return swigName;
        }

        /**
         * The fast path works when the array index equals the code, as for constants numbered
         * upward from 0: code 2 returns swigValues[2] directly. Otherwise a linear scan returns
         * the first constant in array order with that code. A code with no match throws
         * IllegalArgumentException.
         */
        public static Type.TypeID swigToEnum(int swigValue) {
            if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
                return swigValues[swigValue];
            for (int i = 0; i < swigValues.length; i++)
                if (swigValues[i].swigValue == swigValue)
                    return swigValues[i];
            throw new IllegalArgumentException("No enum " + Type.TypeID.class + " with value " + swigValue);
        }

        /**
         * Takes the next counter value, so declaration order alone fixes the code.
         */
        private TypeID(String swigName) {
            this.swigName = swigName;
            this.swigValue = swigNext++;
        }

        /**
         * An explicit code also resets the counter, so the name-only constants that follow
         * continue from it.
         */
        private TypeID(String swigName, int swigValue) {
            this.swigName = swigName;
            this.swigValue = swigValue;
            swigNext = swigValue+1;
        }

        /**
         * Copies another constant's code and resets the counter the same way.
         */
        private TypeID(String swigName, Type.TypeID swigEnum) {
            this.swigName = swigName;
            this.swigValue = swigEnum.swigValue;
            swigNext = this.swigValue+1;
        }

        /**
         * Declared after the constants, so every element is already built when this initializer
         * runs. Its order is the search order swigToEnum uses.
         */
        private static Type.TypeID[] swigValues = { VoidTyID, FloatTyID, DoubleTyID, X86_FP80TyID, FP128TyID, PPC_FP128TyID, LabelTyID, MetadataTyID, IntegerTyID, FunctionTyID, StructTyID, ArrayTyID, PointerTyID, OpaqueTyID, VectorTyID, NumTypeIDs, LastPrimitiveTyID, FirstDerivedTyID };
        /**
         * This initializer runs after all constants are constructed, so it does not affect their
         * codes. During their construction the field held its default 0 until VoidTyID set it.
         */
        private static int swigNext = 0;
        private final int swigValue;
        private final String swigName;
    }

}
