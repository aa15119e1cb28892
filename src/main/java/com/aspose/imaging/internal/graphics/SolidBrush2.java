/*
 * A brush that paints a single ARGB colour and hands Java2D a Paint built from it on each request.
 * The brush owns a private ArgbColor that the constructor and setColor fill by copying. A mutable
 * flag, when cleared, makes setColor and disposing throw. Cloning fails once the brush is
 * disposed.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.StringUtils2;

import java.awt.Paint;

public final class SolidBrush2 extends TransformablePaint {
  /**
   * Package-visible switch; when false, setColor refuses new values and dispose(true) throws.
   */
  boolean mutable = true;

  @Override
  protected Paint getPaint() {
    return color.toPaint();
  }

  /**
   * Field initializers run before the constructor body, so this object exists when the constructor
   * copies into it.
   */
  private final ArgbColor color = new ArgbColor();
  public SolidBrush2(ArgbColor color) {
    color.copyTo(this.color);
  }

    /**
     * Returns the brush's own instance, so changes to it alter what getPaint produces.
     */
    public ArgbColor getColor() {
    return color;
  }

    public void setColor(ArgbColor value) {
    if (mutable) {
      value.copyTo(color);
    } else {
      throw new ArgumentException("This SolidBrush object can't be modified.");
    }
  }

  public SolidBrush2 cloneBrush()    {
      if (isDisposed()) throw new ArgumentException("Parameter is invalid.");
      return new SolidBrush2(color.copy());
  }

  @Override public Object deepClone() {
    if (isDisposed()) throw new ArgumentException("Parameter is invalid.");
    ArgbColor argbColor = color.copy();
    // Names the copied colour with its ARGB value in hexadecimal before building the new brush.
    argbColor.name = StringUtils2.format("{0:x}", argbColor.toArgb());
    return new SolidBrush2(argbColor);
  }

  @Override
  protected void disposeResources(boolean disposing) {
    if (!mutable && disposing) throw new ArgumentException("This SolidBrush object can't be modified.");
    markDisposed();
  }
}
