/*
 * Wraps a native value handle that refers to an LLVM value and exposes the same queries and
 * updates as Value, forwarding each call with the handle's address to llvmJNI. The three public
 * constructors build owned handles of a chosen HandleBaseKind: an empty handle, one pointing at a
 * Value, or one made from another handle. Pointers returned through the handle are wrapped without
 * ownership, so deleting those wrappers never frees native objects. HandleBaseKind maps the four
 * handle kinds to the ints 0 to 3.
 */
package llvm;

public class ValueHandleBase {
	/**
	 * Native handle address; it is 0 after delete.
	 */
	private long swigCPtr;

	/**
	 * Protected so that subclasses such as WeakVH share it; their delete clears it before calling
	 * this class's delete.
	 */
	protected boolean swigCMemOwn;

	protected ValueHandleBase(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(ValueHandleBase obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize() {
		delete();
	}

	public static final class HandleBaseKind {
		public final int swigValue() {
			return swigValue;
		}

		public String toString() {
			return swigName;
		}

		/**
		 * Assert through Weak are 0 to 3 and sit at matching indices, so each of those ints is
		 * found by direct index; any other int fails the scan and throws IllegalArgumentException.
		 */
		public static HandleBaseKind swigToEnum(int swigValue) {
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException("No enum "
					+ HandleBaseKind.class + " with value " + swigValue);
		}

		/**
		 * swigNext is still at its default 0 when Assert is built, which gives Assert 0, Callback
		 * 1, Tracking 2 and Weak 3.
		 */
		private HandleBaseKind(String swigName) {
			this.swigName = swigName;
			swigValue = swigNext++;
		}

		private HandleBaseKind(String swigName, int swigValue) {
			this.swigName = swigName;
			this.swigValue = swigValue;
			swigNext = swigValue + 1;
		}

		private HandleBaseKind(String swigName, HandleBaseKind swigEnum) {
			this.swigName = swigName;
			swigValue = swigEnum.swigValue;
			swigNext = swigValue + 1;
		}

		public static final HandleBaseKind Assert = new HandleBaseKind("Assert");
		public static final HandleBaseKind Callback = new HandleBaseKind(
				"Callback");
		public static final HandleBaseKind Tracking = new HandleBaseKind(
				"Tracking");
		public static final HandleBaseKind Weak = new HandleBaseKind("Weak");

		private final String swigName;
		private final int swigValue;
		private static HandleBaseKind[] swigValues = { Assert, Callback,
				Tracking, Weak };
		private static int swigNext = 0;
	}

	/**
	 * Follows the same release rule as Value.delete: only an owning wrapper frees the native
	 * handle, and only once; the address is zeroed either way.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				llvmJNI.delete_ValueHandleBase(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public ValueHandleBase(HandleBaseKind Kind) {
		// Kind is sent as its int through swigValue(), so a null Kind throws NullPointerException
		// before any native call.
		this(llvmJNI.new_ValueHandleBase__SWIG_0(Kind.swigValue()), true);
	}

	/**
	 * A null V is sent as address 0.
	 */
	public ValueHandleBase(HandleBaseKind Kind, Value V) {
		this(llvmJNI.new_ValueHandleBase__SWIG_1(Kind.swigValue(), Value
				.getCPtr(V), V), true);
	}

	/**
	 * Builds a new owned handle from Kind and RHS; the new wrapper is released independently of
	 * RHS's wrapper.
	 */
	public ValueHandleBase(HandleBaseKind Kind, final ValueHandleBase RHS) {
		this(llvmJNI.new_ValueHandleBase__SWIG_2(Kind.swigValue(),
				getCPtr(RHS), RHS), true);
	}

	/**
	 * Returns the referenced value as a non-owning wrapper, or null when the native side gives 0.
	 */
	public Value __deref__() {
		long cPtr = llvmJNI.ValueHandleBase___deref__(swigCPtr, this);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}

	/**
	 * Unlike __deref__ there is no null check, so address 0 would yield a Value wrapping 0.
	 */
	public Value __ref__() {
		return new Value(llvmJNI.ValueHandleBase___ref__(swigCPtr, this) ,
				false);
	}

	public void dump() {
		llvmJNI.ValueHandleBase_dump(swigCPtr, this);
	}

	public void print(raw_ostream OS,
			SWIGTYPE_p_llvm__AssemblyAnnotationWriter AAW) {
		llvmJNI.ValueHandleBase_print__SWIG_0(swigCPtr, this, raw_ostream
				.getCPtr(OS), OS, SWIGTYPE_p_llvm__AssemblyAnnotationWriter
				.getCPtr(AAW));
	}

	public void print(raw_ostream OS) {
		llvmJNI.ValueHandleBase_print__SWIG_1(swigCPtr, this, raw_ostream
				.getCPtr(OS), OS);
	}

	public Type getType() {
		long cPtr = llvmJNI.ValueHandleBase_getType(swigCPtr, this);
		return (cPtr == 0) ? null : new Type(cPtr, false);
	}

	public LLVMContext getContext() {
		return new LLVMContext(llvmJNI.ValueHandleBase_getContext(swigCPtr,
				this), false);
	}

	public boolean hasName() {
		return llvmJNI.ValueHandleBase_hasName(swigCPtr, this);
	}

	public SWIGTYPE_p_llvm__StringMapEntryT_llvm__Value_p_t getValueName() {
		long cPtr = llvmJNI.ValueHandleBase_getValueName(swigCPtr, this);
		return (cPtr == 0) ? null
				: new SWIGTYPE_p_llvm__StringMapEntryT_llvm__Value_p_t(cPtr,
						false);
	}

	/**
	 * The returned StringRef owns its native object.
	 */
	public StringRef getName() {
		return new StringRef(llvmJNI.ValueHandleBase_getName(swigCPtr, this),
				true);
	}

	public String getNameStr() {
		return llvmJNI.ValueHandleBase_getNameStr(swigCPtr, this);
	}

	public void setName(Twine Name) {
		llvmJNI.ValueHandleBase_setName(swigCPtr, this, Twine.getCPtr(Name),
				Name);
	}

	/**
	 * Value arguments are converted through Value.getCPtr, because the handle is not itself a
	 * Value.
	 */
	public void takeName(Value V) {
		llvmJNI.ValueHandleBase_takeName(swigCPtr, this,
				Value.getCPtr(V), V);
	}

	public void replaceAllUsesWith(Value V) {
		llvmJNI.ValueHandleBase_replaceAllUsesWith(swigCPtr, this,
				Value.getCPtr(V), V);
	}

	public void uncheckedReplaceAllUsesWith(Value V) {
		llvmJNI.ValueHandleBase_uncheckedReplaceAllUsesWith(swigCPtr, this,
				Value.getCPtr(V), V);
	}

	public boolean use_empty() {
		return llvmJNI.ValueHandleBase_use_empty(swigCPtr, this);
	}

	public User use_back() {
		long cPtr = llvmJNI.ValueHandleBase_use_back__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null: new User(cPtr, false);
	}

	public boolean hasOneUse() {
		return llvmJNI.ValueHandleBase_hasOneUse(swigCPtr, this);
	}

	public boolean hasNUses(long N) {
		return llvmJNI.ValueHandleBase_hasNUses(swigCPtr, this, N);
	}

	public boolean hasNUsesOrMore(long N) {
		return llvmJNI.ValueHandleBase_hasNUsesOrMore(swigCPtr, this, N);
	}

	public boolean isUsedInBasicBlock(BasicBlock BB) {
		return llvmJNI.ValueHandleBase_isUsedInBasicBlock(swigCPtr, this,
				BasicBlock.getCPtr(BB), BB);
	}

	public long getNumUses() {
		return llvmJNI.ValueHandleBase_getNumUses(swigCPtr, this);
	}

	public void addUse(Use U) {
		llvmJNI.ValueHandleBase_addUse(swigCPtr, this, Use.getCPtr(U), U);
	}

	public long getValueID() {
		return llvmJNI.ValueHandleBase_getValueID(swigCPtr, this);
	}

	public long getRawSubclassOptionalData() {
		return llvmJNI.ValueHandleBase_getRawSubclassOptionalData(swigCPtr,
				this);
	}

	public boolean hasSameSubclassOptionalData(Value V) {
		return llvmJNI.ValueHandleBase_hasSameSubclassOptionalData(swigCPtr,
				this, Value.getCPtr(V), V);
	}

	public void intersectOptionalDataWith(Value V) {
		llvmJNI.ValueHandleBase_intersectOptionalDataWith(swigCPtr, this,
				Value.getCPtr(V), V);
	}

	/**
	 * An instance method here, while it is static on Value; it sends this handle's address
	 * together with the address of value.
	 */
	public boolean classof(Value value) {
		return llvmJNI.ValueHandleBase_classof(swigCPtr, this, Value
				.getCPtr(value), value);
	}

	public Type getRawType() {
		long cPtr = llvmJNI.ValueHandleBase_getRawType(swigCPtr, this);
		return (cPtr == 0) ? null : new Type(cPtr, false);
	}

	/**
	 * Returns a non-owning plain Value wrapper, or null when the native side returns 0.
	 */
	public Value stripPointerCasts() {
		long cPtr = llvmJNI.ValueHandleBase_stripPointerCasts__SWIG_0(
				swigCPtr, this);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}
	
	public Value getUnderlyingObject()
	{
	    long cPtr = llvmJNI.ValueHandleBase_getUnderlyingObject__SWIG_0(swigCPtr, this);
		return (cPtr == 0) ? null : new Value(cPtr, false);
	}
	
	/**
	 * Both blocks are passed as native addresses, with null blocks sent as 0.
	 */
	public Value DoPHITranslation(final BasicBlock CurBB, final BasicBlock PredBB)
	{
	    long cPtr = llvmJNI.ValueHandleBase_DoPHITranslation__SWIG_0(swigCPtr, this, BasicBlock.getCPtr(CurBB), CurBB, BasicBlock.getCPtr(PredBB), PredBB);
	    return (cPtr == 0) ? null : new Value(cPtr, false);
	}
	
	public boolean hasMetadata()
	{
		return llvmJNI.ValueHandleBase_hasMetadata(swigCPtr, this);
	}
}
