/*
 * Exposes version constants that llvmJNI supplies once, when the interface is first initialized,
 * rather than values fixed at compile time.
 */
package llvm;

public interface llvmConstants {
  public final static int LLVMDebugVersion = llvmJNI.LLVMDebugVersion_get();
  public final static int LLVMDebugVersion6 = llvmJNI.LLVMDebugVersion6_get();
  public final static int LLVMDebugVersion5 = llvmJNI.LLVMDebugVersion5_get();
  public final static int LLVMDebugVersion4 = llvmJNI.LLVMDebugVersion4_get();
  public final static int LLVMDebugVersionMask = llvmJNI.LLVMDebugVersionMask_get();
}
