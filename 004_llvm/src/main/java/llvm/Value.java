/*
 * Wraps a native LLVM value behind a long address and forwards each method to a matching static
 * call on llvmJNI, passing that address and the wrapper itself. A wrapper made by the public
 * constructor owns its native object. Wrappers returned from getters are built with ownership off,
 * so their delete only forgets the address. ValueTy mirrors the native value-kind numbering as a
 * fixed set of constants numbered in declaration order. Once delete has run the address is 0, and
 * later calls pass 0 to the native side.
 */
package llvm;

public class Value {
	/**
	 * Native address of the wrapped value; 0 means there is none or it has been released.
	 */
	private long swigCPtr;

	/**
	 * True only when delete should free the native object; getter results set it false, so one
	 * native value can be wrapped many times without being freed more than once.
	 */
	protected boolean swigCMemOwn;

	protected Value(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Maps a null wrapper to address 0 so that methods taking a Value forward null as a native
	 * null pointer.
	 */
	protected static long getCPtr(Value obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize() {
		delete();
	}

	/**
	 * Enum-like class in which each constant holds a name and an int, and swigToEnum maps an int
	 * back to its constant.
	 */
	public static final class ValueTy {
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Tries the direct index first, which works for the sequential constants: ArgumentVal is 0
		 * through InstructionVal at 21, so swigToEnum(9) returns swigValues[9], ConstantIntVal.
		 * Other values fall back to a linear scan that returns the first match in swigValues, and
		 * an unmatched int throws.
		 */
		public static ValueTy swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum " + ValueTy.class
					+ " with value " + swigValue);
		}

		/**
		 * Takes the next number in sequence. swigNext is still at its default 0 when ArgumentVal
		 * is built, so constants without an explicit number get 0, 1, 2 and so on in declaration
		 * order.
		 */
		private ValueTy(String swigName) {
			this.swigName = swigName;
			swigValue = swigNext++;
		}

		/**
		 * Uses an explicit number and makes any following implicit constant continue from it.
		 */
		private ValueTy(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		/**
		 * Copies another constant's number, so two names share one value.
		 */
		private ValueTy(String swigName, ValueTy swigEnum) {
			this.swigName = swigName;
			swigValue = swigEnum.swigValue;
			swigNext = swigValue + 1;
		}

		public static final ValueTy ArgumentVal = new ValueTy("ArgumentVal");
		public static final ValueTy BasicBlockVal = new ValueTy("BasicBlockVal");
		public static final ValueTy FunctionVal = new ValueTy("FunctionVal");
		public static final ValueTy GlobalAliasVal = new ValueTy(
				"GlobalAliasVal");
		public static final ValueTy GlobalVariableVal = new ValueTy(
				"GlobalVariableVal");
		public static final ValueTy UndefValueVal = new ValueTy(
				"UndefValueVal");
		public static final ValueTy BlockAddressVal = new ValueTy(
				"BlockAddressVal");
		public static final ValueTy ConstantExprVal = new ValueTy(
				"ConstantExprVal");
		public static final ValueTy ConstantAggregateZeroVal = new ValueTy(
				"ConstantAggregateZeroVal");
		public static final ValueTy ConstantIntVal = new ValueTy(
				"ConstantIntVal");
		public static final ValueTy ConstantFPVal = new ValueTy("ConstantFPVal");
		public static final ValueTy ConstantArrayVal = new ValueTy(
				"ConstantArrayVal");
		public static final ValueTy ConstantStructVal = new ValueTy(
				"ConstantStructVal");
		public static final ValueTy ConstantVectorVal = new ValueTy(
				"ConstantVectorVal");
		public static final ValueTy ConstantPointerNullVal = new ValueTy(
				"ConstantPointerNullVal");
		public static final ValueTy MDNodeVal = new ValueTy("MDNodeVal");
		public static final ValueTy MDStringVal = new ValueTy("MDStringVal");
		public static final ValueTy NamedMDNodeVal = new ValueTy(
				"NamedMDNodeVal");
		public static final ValueTy InlineAsmVal = new ValueTy("InlineAsmVal");
		public static final ValueTy PseudoSourceValueVal = new ValueTy(
				"PseudoSourceValueVal");
		public static final ValueTy FixedStackPseudoSourceValueVal = new ValueTy(
				"FixedStackPseudoSourceValueVal");
		public static final ValueTy InstructionVal = new ValueTy(
				"InstructionVal");
		/**
		 * These two numbers are read from llvmJNI during class initialisation instead of from the
		 * sequence; swigToEnum resolves a shared number to the earliest matching entry.
		 */
		public static final ValueTy ConstantFirstVal = new ValueTy(
				"ConstantFirstVal", llvmJNI.Value_ConstantFirstVal_get());
		public static final ValueTy ConstantLastVal = new ValueTy(
				"ConstantLastVal", llvmJNI.Value_ConstantLastVal_get());

		private final String swigName;
		private final int swigValue;
		/**
		 * Lookup table for swigToEnum; each sequential constant sits at the index equal to its
		 * number, which the fast path relies on.
		 */
		private static ValueTy[] swigValues = { ArgumentVal, BasicBlockVal,
				FunctionVal, GlobalAliasVal, GlobalVariableVal, UndefValueVal,
				BlockAddressVal, ConstantExprVal, ConstantAggregateZeroVal,
				ConstantIntVal, ConstantFPVal, ConstantArrayVal,
				ConstantStructVal, ConstantVectorVal, ConstantPointerNullVal,
				MDNodeVal, MDStringVal, NamedMDNodeVal, InlineAsmVal,
				PseudoSourceValueVal, FixedStackPseudoSourceValueVal,
				InstructionVal, ConstantFirstVal, ConstantLastVal };
		private static int swigNext = 0;
	}

	/**
	 * Synchronized so that concurrent calls cannot both free the object. The flag is cleared
	 * before the native delete, and the address is zeroed even for non-owning wrappers, so
	 * repeated calls do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_Value(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Creates a new native value of type ty with kind number vty, and this wrapper owns it.
	 */
	public Value(Type ty, long vty) {
		this(llvmJNI.new_Value(Type.getCPtr(ty), ty, vty), true);
	}

	public void dump() {
		llvmJNI.Value_dump(swigCPtr, this);
	}

	public void print(raw_ostream OS,
			SWIGTYPE_p_llvm__AssemblyAnnotationWriter AAW) {
		llvmJNI.Value_print__SWIG_0(swigCPtr, this, raw_ostream
				.getCPtr(OS), OS, SWIGTYPE_p_llvm__AssemblyAnnotationWriter
				.getCPtr(AAW));
	}

	public void print(raw_ostream OS) {
		llvmJNI.Value_print__SWIG_1(swigCPtr, this, raw_ostream
				.getCPtr(OS), OS);
	}

	/**
	 * Returns null when the native side gives address 0, otherwise a non-owning wrapper, so
	 * deleting the result leaves the type alive.
	 */
	public Type getType() {
		long cPtr = llvmJNI.Value_getType(swigCPtr, this);
		return (cPtr == 0) ? null : new Type(cPtr, false);
	}

	/**
	 * Unlike getType there is no null check; the address is wrapped as it is, without ownership.
	 */
	public LLVMContext getContext() {
		return new LLVMContext(llvmJNI.Value_getContext(swigCPtr, this), false);
	}

	public boolean hasName() {
		return llvmJNI.Value_hasName(swigCPtr, this);
	}

	public SWIGTYPE_p_llvm__StringMapEntryT_llvm__Value_p_t getValueName() {
		long cPtr = llvmJNI.Value_getValueName(swigCPtr, this);
		return (cPtr == 0) ? null
				: new SWIGTYPE_p_llvm__StringMapEntryT_llvm__Value_p_t(cPtr,
						false);
	}

	/**
	 * The returned StringRef is the only result here built with ownership on, so its delete frees
	 * that native object.
	 */
	public StringRef getName() {
		return new StringRef(llvmJNI.Value_getName(swigCPtr, this), true);
	}

	public String getNameStr() {
		return llvmJNI.Value_getNameStr(swigCPtr, this);
	}

	public void setName(Twine Name) {
		llvmJNI.Value_setName(swigCPtr, this, Twine.getCPtr(Name), Name);
	}

	public void takeName(Value V) {
		llvmJNI.Value_takeName(swigCPtr, this, getCPtr(V), V);
	}

	/**
	 * A null V is forwarded as address 0 by getCPtr.
	 */
	public void replaceAllUsesWith(Value V) {
		llvmJNI.Value_replaceAllUsesWith(swigCPtr, this, getCPtr(V), V);
	}

	public void uncheckedReplaceAllUsesWith(Value V) {
		llvmJNI.Value_uncheckedReplaceAllUsesWith(swigCPtr, this, getCPtr(V), V);
	}

	public boolean use_empty() {
		return llvmJNI.Value_use_empty(swigCPtr, this);
	}

	/**
	 * Null when the native call returns 0, otherwise a non-owning User wrapper.
	 */
	public User use_back() {
		long cPtr = llvmJNI.Value_use_back__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new User(cPtr, false);
	}
	
	public boolean hasOneUse()
	{
		return llvmJNI.Value_hasOneUse(swigCPtr,this);
	}
	
	public boolean hasNUses(long i)
	{
		return llvmJNI.Value_hasNUses(swigCPtr, this, i);
	}
	
	public boolean hasNUsesOrMore(long i)
	{
		return llvmJNI.Value_hasNUsesOrMore(swigCPtr, this, i);
	}
	
	public boolean isUsedInBasicBlock(BasicBlock BB)
	{
	    return llvmJNI.Value_isUsedInBasicBlock(swigCPtr, this, BasicBlock.getCPtr(BB), BB);
	}
	
	public long getNumUses()
	{
	    return llvmJNI.Value_getNumUses(swigCPtr, this);
	}
	
	public void addUse(Use U)
	{
	    llvmJNI.Value_addUse(swigCPtr, this, Use.getCPtr(U), U);
	}
	
	public long getValueID()
	{
	    return llvmJNI.Value_getValueID(swigCPtr, this);
	}
	
	public long getRawSubclassOptionalData()
	{
	    return llvmJNI.Value_getRawSubclassOptionalData(swigCPtr, this);
	}
	
	public boolean hasSameSubclassOptionalData(Value V)
	{
	    return llvmJNI.Value_hasSameSubclassOptionalData(swigCPtr, this, getCPtr(V), V);
	}
	
	public void intersectOptionalDataWith(Value V)
	{
	    llvmJNI.Value_intersectOptionalDataWith(swigCPtr, this, getCPtr(V), V);
	}
	
	/**
	 * Static, unlike the instance classof on ValueHandleBase; a null value is sent as address 0.
	 */
	public static boolean classof(Value value)
	{
		return llvmJNI.Value_classof(getCPtr(value), value);
	}
	
	public Type getRawType()
	{
	    long cPtr  = llvmJNI.Value_getRawType(swigCPtr, this);
	    return (cPtr == 0) ? null : new Type(cPtr, false);
	}
	
	/**
	 * The result is a plain Value wrapper even when the native object is a more specific kind, and
	 * it does not own the object.
	 */
	public Value stripPointerCasts()
	{
	    long cPtr = llvmJNI.Value_stripPointerCasts__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}
	
	public Value getUnderlyingObject()
	{
	    long cPtr = llvmJNI.Value_getUnderlyingObject__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}
	
	/**
	 * Wrapped the same way as stripPointerCasts; both blocks are passed as native addresses, and
	 * null blocks are passed as 0.
	 */
	public Value DoPHITranslation(final BasicBlock CurBB, final BasicBlock PredBB)
	{
	    long cPtr = llvmJNI.Value_DoPHITranslation__SWIG_0(swigCPtr, this, BasicBlock.getCPtr(CurBB), CurBB, BasicBlock.getCPtr(PredBB), PredBB);
	    return (cPtr == 0) ? null : new Value(cPtr, false);
	}
	
	public boolean hasMetadata()
	{
		return llvmJNI.Value_hasMetadata(swigCPtr, this);
	}
}
