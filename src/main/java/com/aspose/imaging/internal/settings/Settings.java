/*
 * Holds four component references with shallow copying, equality and hashing over the same fields.
 * copy, clone, Clone and CloneTo all route through copyTo, so copies share component objects with
 * the source.
 */
package com.aspose.imaging.internal.settings;

import com.aspose.imaging.internal.lang.CloneableStruct;
import com.aspose.imaging.internal.util.ObjectHelper;

public class Settings extends CloneableStruct {
  private FirstComponent first;

  public FirstComponent getFirst() {
    return this.first;
  }

  public void setFirst(FirstComponent value) {
    this.first = value;
  }

  private SecondComponent second;

  public SecondComponent getSecond() {
    return this.second;
  }

  public void setSecond(SecondComponent value) {
    this.second = value;
  }

  private ThirdComponent third;

  public ThirdComponent getThird() {
    return this.third;
  }

  public void setThird(ThirdComponent value) {
    this.third = value;
  }

  private FourthComponent fourth;

  public FourthComponent getFourth() {
    return this.fourth;
  }

  public void setFourth(FourthComponent value) {
    this.fourth = value;
  }

  /**
   * Assigns references only, so dest ends up sharing the same component instances; dest must be
   * non-null.
   */
  public void copyTo(Settings dest) {
    dest.first = this.first;
    dest.second = this.second;
    dest.third = this.third;
    dest.fourth = this.fourth;
  }

  public Settings copy() {
    Settings dest = new Settings();
    this.copyTo(dest);
    return dest;
  }

  @Override
  public Object clone() {
    return copy();
  }

  /**
   * Compares all four fields in order through ObjectHelper.areEqual, stopping at the first
   * mismatch because of short-circuit evaluation.
   */
  private boolean equalsFields(Settings other) {
    return (ObjectHelper.areEqual(other.first, this.first)
      && ObjectHelper.areEqual(other.second, this.second)
      && ObjectHelper.areEqual(other.third, this.third)
      && ObjectHelper.areEqual(other.fourth, this.fourth));
  }

  @Override
  public boolean equals(Object obj) {
    assert obj != null;
    if (ObjectHelper.referenceEquals(null, obj))
      return false;
    if (ObjectHelper.referenceEquals(this, obj))
      return true;
    if (!(obj instanceof Settings))
      return false;
    return equalsFields((Settings) obj);
  }

  /**
   * Delegates to left's equals, so left must be non-null or a NullPointerException follows.
   */
  public static boolean areEqual(Settings left, Settings right) {
    return left.equals(right);
  }

  @Override
  public int hashCode() {
    // Each field is folded in with multiplier 31, a null field counting as 0; with only first set
    // and hashing to 1, the result is 31^3 = 29791.
    int result = 0;
    result = (31 * result) + (first != null ? first.hashCode() : 0);
    result = (31 * result) + (second != null ? second.hashCode() : 0);
    result = (31 * result) + (third != null ? third.hashCode() : 0);
    result = (31 * result) + (fourth != null ? fourth.hashCode() : 0);
    return result;
  }

  @Override
  public Object Clone() {
    return this.copy();
  }

  @Override
  public void CloneTo(Object dest) {
    // The cast throws ClassCastException when dest is not a Settings.
    this.copyTo((Settings)dest);
  }
}
