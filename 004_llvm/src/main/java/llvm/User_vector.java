/*
 * Holds a growable list of User references behind a handle, mirroring Use_vector: the public
 * constructors create and own a new list, and each size, add, get and set call forwards the list
 * handle and any element handle to llvmJNI. Elements come back as non-owning User wrappers, and a
 * zero element handle comes back as null.
 */
package llvm;

public class User_vector {
	  private long swigCPtr;
	  protected boolean swigCMemOwn;

	  protected User_vector(long cPtr, boolean cMemoryOwn)
	  {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  protected static long getCPtr(User_vector obj)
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
	        llvmJNI.delete_User_vector(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public User_vector()
	  {
	    this(llvmJNI.new_User_vector__SWIG_0(), true);
	  }

	  public User_vector(long size)
	  {
	    // Passes size to llvmJNI when creating the owned list.
	    this(llvmJNI.new_User_vector__SWIG_1(size), true);
	  }

	  public long size()
	  {
	    return llvmJNI.User_vector_size(swigCPtr, this);
	  }

	  public long capacity()
	  {
	    return llvmJNI.User_vector_capacity(swigCPtr, this);
	  }

	  public void reserve(long n)
	  {
	    llvmJNI.User_vector_reserve(swigCPtr, this, n);
	  }

	  public boolean isEmpty()
	  {
	    return llvmJNI.User_vector_isEmpty(swigCPtr, this);
	  }

	  public void clear()
	  {
	    llvmJNI.User_vector_clear(swigCPtr, this);
	  }

	  public void add(User x)
	  {
	    llvmJNI.User_vector_add(swigCPtr, this, User.getCPtr(x), x);
	  }

	  public User get(int i)
	  {
	    long cPtr = llvmJNI.User_vector_get(swigCPtr, this, i);
	    return (cPtr == 0) ? null : new User(cPtr, false);
	  }

	  public void set(int i, User val)
	  {
	    // A null val is passed as handle 0.
	    llvmJNI.User_vector_set(swigCPtr, this, i, User.getCPtr(val), val);
	  }
}
