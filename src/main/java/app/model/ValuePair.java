/*
 * Mutable holder pairing a long with an int; the fields are public, so the getters and setters are
 * only one way to reach the same two values.
 */
package app.model;

public class ValuePair {
  public long longValue;
  public int intValue;

  public ValuePair(long longValue, int intValue) {
    this.longValue = longValue;
    this.intValue = intValue;
  }

  public int getIntValue() {
    return this.intValue;
  }

  public long getLongValue() {
    return this.longValue;
  }

  public void setIntValue(int value) {
    this.intValue = value;
  }

  public void setLongValue(long value) {
    this.longValue = value;
  }
}
