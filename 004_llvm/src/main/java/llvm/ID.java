package llvm;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Numeric id of a calling convention or of an intrinsic: the two native enums share this one
 * class. It lists no constants; swigToEnum keeps any value it is given and hands out one instance
 * per value.
 */
public final class ID {
  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return "ID " + swigValue;
  }

  public static ID swigToEnum(int swigValue) {
    // computeIfAbsent yields one instance per value even under concurrent calls, so swigToEnum(9)
    // twice returns the same object.
    return swigValues.computeIfAbsent(swigValue, ID::new);
  }

  private ID(int swigValue) {
    this.swigValue = swigValue;
  }

  private static final ConcurrentHashMap<Integer, ID> swigValues = new ConcurrentHashMap<>();
  private final int swigValue;
}
