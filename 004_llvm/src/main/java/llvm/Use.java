/*
 * Wraps one operand edge by its handle. The methods get, set, swap and getUser read or change the
 * edge, getNext and getPrefix step to neighbouring edges, and the remaining methods forward
 * value-style queries such as names, use counts and casts to llvmJNI with this edge's handle.
 * Unlike the Value-derived wrappers it has no parent class, so it stores ownership itself in
 * swigCMemOwn. Every returned Value, User, Use and Type is wrapped without ownership; the
 * StringRef from getName is the exception.
 */
package llvm;

/**
 * A Use represents the edge between a Value definition and its users.
 * This is notionally a two-dimensional linked list. It supports traversing 
 * all of the uses for a particular value definition. It also supports jumping
 * directly to the used value when we arrive from the User's operands, and 
 * jumping directly to the User's operands from the use.
 */
public class Use
{
	  private long swigCPtr;
	  /**
	   * Set from the constructor; when true, delete refuses to release the edge rather than
	   * freeing it.
	   */
	  protected boolean swigCMemOwn;

	  protected Use(long cPtr, boolean cMemoryOwn)
	  {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(Use obj)
	  {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  public synchronized void delete()
	  {
	    if (swigCPtr != 0)
	    {
	      // An owned edge cannot be released from here: the flag is cleared and an
	      // UnsupportedOperationException is thrown before the handle is zeroed. A non-owning
	      // wrapper, which is what every getter returns, only has its handle zeroed.
	      if (swigCMemOwn)
	      {
	        swigCMemOwn = false;
	        throw new UnsupportedOperationException(
	            "C++ destructor does not have public access");
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void swap(Use RHS)
	  {
	    // A null RHS is passed as handle 0.
	    llvmJNI.Use_swap(swigCPtr, this, Use.getCPtr(RHS), RHS);
	  }

	  public Value get()
	  {
	    long cPtr = llvmJNI.Use_get(swigCPtr, this);
	    return (cPtr == 0) ? null : new Value(cPtr, false);
	  }

	  /**
	   * Returns the User that contains this Use.
	   * For an instruction operand, for example, this will return the
	   * instruction.
	   */
	  public User getUser()
	  {
	    long cPtr = llvmJNI.Use_getUser(swigCPtr, this);
	    return (cPtr == 0) ? null : new User(cPtr, false);
	  }

	  public void set(Value V)
	  {
	    llvmJNI.Use_set(swigCPtr, this, Value.getCPtr(V), V);
	  }

	  public Value __deref__()
	  {
	    long cPtr = llvmJNI.Use___deref____SWIG_0(swigCPtr, this);
	    // Reads the same kind of result as get, but through a separate llvmJNI entry, and wraps it
	    // without ownership.
	    return (cPtr == 0) ? null : new Value(cPtr, false);
	  }

	  public Use getNext()
	  {
	    long cPtr = llvmJNI.Use_getNext(swigCPtr, this);
	    // A zero handle comes back as null, so a loop over getNext stops when it sees null.
	    return (cPtr == 0) ? null : new Use(cPtr, false);
	  }

	  public static void zap(Use Start, Use Del, boolean Greedy)
	  {
	    llvmJNI.Use_zap__SWIG_0(Use.getCPtr(Start), Start, Use.getCPtr(Del), Del,
	      Greedy);
	  }

	  /**
	   * Calls a separate llvmJNI entry that takes no Greedy flag.
	   */
	  public static void zap(Use Start, Use Del)
	  {
	    llvmJNI.Use_zap__SWIG_1(Use.getCPtr(Start), Start, Use.getCPtr(Del), Del);
	  }

	  public Use getPrefix()
	  {
	    long cPtr = llvmJNI.Use_getPrefix(swigCPtr, this);
	    return (cPtr == 0) ? null : new Use(cPtr, false);
	  }

	  public void dump()
	  {
	    llvmJNI.Use_dump(swigCPtr, this);
	  }

	  public void print(raw_ostream os, SWIGTYPE_p_llvm__AssemblyAnnotationWriter AAW)
	  {
	    llvmJNI.Use_print__SWIG_0(swigCPtr, this, raw_ostream.getCPtr(os), os,
	      SWIGTYPE_p_llvm__AssemblyAnnotationWriter.getCPtr(AAW));
	  }

	  public void print(raw_ostream os)
	  {
	    llvmJNI.Use_print__SWIG_1(swigCPtr, this, raw_ostream.getCPtr(os), os);
	  }

	  public Type getType()
	  {
	    long cPtr = llvmJNI.Use_getType(swigCPtr, this);
	    return (cPtr == 0) ? null : new Type(cPtr, false);
	  }

	  public LLVMContext getContext()
	  {
	    // There is no zero check here: the context wrapper is always created, even if the returned
	    // handle is 0, and it does not own the context.
	    return new LLVMContext(llvmJNI.Use_getContext(swigCPtr, this), false);
	  }

	  public boolean hasName()
	  {
	    return llvmJNI.Use_hasName(swigCPtr, this);
	  }

	  public SWIGTYPE_p_llvm__StringMapEntryT_llvm__Value_p_t getValueName()
	  {
	    long cPtr = llvmJNI.Use_getValueName(swigCPtr, this);
	    return (cPtr == 0) ? null : new SWIGTYPE_p_llvm__StringMapEntryT_llvm__Value_p_t(
	      cPtr, false);
	  }

	  public StringRef getName()
	  {
	    // Passes true for ownership, unlike every other wrapper returned here.
	    return new StringRef(llvmJNI.Use_getName(swigCPtr, this), true);
	  }

	  public String getNameStr()
	  {
	    return llvmJNI.Use_getNameStr(swigCPtr, this);
	  }

	  public boolean use_empty()
	  {
	    return llvmJNI.Use_use_empty(swigCPtr, this);
	  }

	  public User use_back()
	  {
	    long cPtr = llvmJNI.Use_use_back__SWIG_1(swigCPtr, this);
	    return (cPtr == 0) ? null : new User(cPtr, false);
	  }

	  public boolean hasOneUse()
	  {
	    return llvmJNI.Use_hasOneUse(swigCPtr, this);
	  }

	  /**
	   * N is passed as given; a negative value is not checked here.
	   */
	  public boolean hasNUses(long N)
	  {
	    return llvmJNI.Use_hasNUses(swigCPtr, this, N);
	  }

	  public boolean hasNUsesOrMore(long N)
	  {
	    return llvmJNI.Use_hasNUsesOrMore(swigCPtr, this, N);
	  }

	  public boolean isUsedInBasicBlock(BasicBlock BB)
	  {
	    return llvmJNI.Use_isUsedInBasicBlock(swigCPtr, this,
	      BasicBlock.getCPtr(BB), BB);
	  }

	  public long getNumUses()
	  {
	    return llvmJNI.Use_getNumUses(swigCPtr, this);
	  }

	  public long getValueID()
	  {
	    return llvmJNI.Use_getValueID(swigCPtr, this);
	  }

	  public long getRawSubclassOptionalData()
	  {
	    return llvmJNI.Use_getRawSubclassOptionalData(swigCPtr, this);
	  }

	  public boolean hasSameSubclassOptionalData(Value V)
	  {
	    return llvmJNI.Use_hasSameSubclassOptionalData(swigCPtr, this,
	      Value.getCPtr(V), V);
	  }

	  public Type getRawType()
	  {
	    long cPtr = llvmJNI.Use_getRawType(swigCPtr, this);
	    return (cPtr == 0) ? null : new Type(cPtr, false);
	  }

	  public Value stripPointerCasts()
	  {
	    long cPtr = llvmJNI.Use_stripPointerCasts__SWIG_1(swigCPtr, this);
	    return (cPtr == 0) ? null : new Value(cPtr, false);
	  }

	  public Value getUnderlyingObject()
	  {
	    long cPtr = llvmJNI.Use_getUnderlyingObject__SWIG_1(swigCPtr, this);
	    return (cPtr == 0) ? null : new Value(cPtr, false);
	  }

	  /**
	   * Both blocks go by handle, with null becoming 0, and a zero result is returned as null.
	   */
	  public Value DoPHITranslation(BasicBlock CurBB, BasicBlock PredBB)
	  {
	    long cPtr = llvmJNI.Use_DoPHITranslation__SWIG_1(swigCPtr, this,
	      BasicBlock.getCPtr(CurBB), CurBB, BasicBlock.getCPtr(PredBB), PredBB);
	    return (cPtr == 0) ? null : new Value(cPtr, false);
	  }

	  public boolean hasMetadata()
	  {
	    return llvmJNI.Use_hasMetadata(swigCPtr, this);
	  }
}
