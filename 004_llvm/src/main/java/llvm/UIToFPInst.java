/*
 * Wraps a native cast instruction as a CastInst subclass. The public constructors build the native
 * instruction and mark it owned. They differ only in whether it is placed before an instruction,
 * appended to a block, or left unplaced. classof tests existing values, and dyn_cast narrows an
 * existing value.
 */
package llvm;

public class UIToFPInst extends CastInst {
    private long swigCPtr;

    protected UIToFPInst(long cPtr, boolean cMemoryOwn) {
        super(llvmJNI.SWIGUIToFPInstUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    protected static long getCPtr(UIToFPInst obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void dont_finalize() {
        delete();
    }

    /**
     * Frees the native instruction only while owned, then zeroes the pointer and lets CastInst run
     * its own delete.
     */
    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                llvmJNI.delete_UIToFPInst(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public UIToFPInst(Value S, Type Ty, Twine NameStr, Instruction InsertBefore) {
        this(llvmJNI.new_UIToFPInst__SWIG_0(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, Instruction.getCPtr(InsertBefore), InsertBefore), true);
    }

    public UIToFPInst(Value S, Type Ty, Twine NameStr) {
        this(llvmJNI.new_UIToFPInst__SWIG_1(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr), true);
    }

    public UIToFPInst(Value S, Type Ty) {
        this(llvmJNI.new_UIToFPInst__SWIG_2(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty), true);
    }

    /**
     * Like the other constructors, every argument goes through getCPtr, so a null argument arrives
     * natively as pointer 0. This overload hands placement to InsertAtEnd.
     */
    public UIToFPInst(Value S, Type Ty, Twine NameStr, BasicBlock InsertAtEnd) {
        this(llvmJNI.new_UIToFPInst__SWIG_3(Value.getCPtr(S), S, Type.getCPtr(Ty), Ty, Twine.getCPtr(NameStr), NameStr, BasicBlock.getCPtr(InsertAtEnd), InsertAtEnd), true);
    }

    public static boolean classof(UIToFPInst max) {
        return llvmJNI.UIToFPInst_classof__SWIG_0(UIToFPInst.getCPtr(max), max);
    }

    public static boolean classof(Instruction I) {
        return llvmJNI.UIToFPInst_classof__SWIG_1(Instruction.getCPtr(I), I);
    }

    public static boolean classof(Value V) {
        return llvmJNI.UIToFPInst_classof__SWIG_2(Value.getCPtr(V), V);
    }

    /**
     * Returns null when native code reports pointer 0. Otherwise it returns a non-owning wrapper
     * around the narrowed pointer, so deleting it frees nothing.
     */
    public static UIToFPInst dyn_cast(CastInst CI) {
        long cPtr = llvmJNI.UIToFPInst_dyn_cast(CastInst.getCPtr(CI), CI);
        return (cPtr == 0) ? null : new UIToFPInst(cPtr, false);
    }

}
