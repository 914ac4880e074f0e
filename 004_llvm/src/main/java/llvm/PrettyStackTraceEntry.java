/*
 * Base wrapper for a native stack-trace entry. It declares the ownership flag that its subclasses
 * share. print passes an output stream to the native side, and getNextEntry moves to the following
 * entry.
 */
package llvm;

public class PrettyStackTraceEntry {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected PrettyStackTraceEntry(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(PrettyStackTraceEntry obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void dont_finalize()
	{
		delete();
	}

	/**
	 * Frees the entry only when this wrapper owns it, then zeroes the address.
	 */
	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				llvmJNI.delete_PrettyStackTraceEntry(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

  public void print(raw_ostream OS) {
    llvmJNI.PrettyStackTraceEntry_print(swigCPtr, this, raw_ostream.getCPtr(OS),OS);
  }

  /**
   * Returns a non-owning wrapper, so walking the chain until null never frees any entry.
   */
  public PrettyStackTraceEntry getNextEntry() {
    long cPtr = llvmJNI.PrettyStackTraceEntry_getNextEntry(swigCPtr, this);
    return (cPtr == 0) ? null : new PrettyStackTraceEntry(cPtr, false);
  }
}
