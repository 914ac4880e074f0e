package llvm;

/**
 * What the verifier does on finding a broken module or function, numbered 0 to 2 in declaration
 * order.
 */
public final class VerifierFailureAction {
  /**
   * Values come from swigNext in declaration order, 0, 1, 2, so reordering these constants changes
   * every swigValue.
   */
  public final static VerifierFailureAction AbortProcessAction = new VerifierFailureAction("AbortProcessAction");
  public final static VerifierFailureAction PrintMessageAction = new VerifierFailureAction("PrintMessageAction");
  public final static VerifierFailureAction ReturnStatusAction = new VerifierFailureAction("ReturnStatusAction");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  private VerifierFailureAction(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
