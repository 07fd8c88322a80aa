package app.model;

public class ValuePair {
  public long longValue;
  public int intValue;

  public ValuePair(long value1, int value2) {
    this.longValue = value1;
    this.intValue = value2;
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
