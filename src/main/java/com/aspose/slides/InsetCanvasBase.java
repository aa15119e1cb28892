/*
 * Abstract renderer base that has no bitmap and reports its four constructor numbers back as scale
 * and size. It keeps the last applied transform twice: once as given, and once scaled by the X and
 * Y scale values over 576.
 */
package com.aspose.slides;

abstract class InsetCanvasBase extends GraphicsRenderer
{
  private float offsetX;
  private float offsetY;
  private int rowIndex;
  private int columnIndex;
  protected com.aspose.slides.internal.pen.Matrix baseCanvas;
  protected com.aspose.slides.internal.pen.Matrix canvas2;

  protected InsetCanvasBase(int rowIndex, int columnIndex, float offsetX, float offsetY)
  {
    super((com.aspose.slides.internal.fs.Bitmap)null);
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.rowIndex = rowIndex;
    this.columnIndex = columnIndex;
  }

  /**
   * The scale getters return the offset fields, and the size getters return the row and column
   * index fields, exactly as the constructor stored them.
   */
  @Override
  public float getScaleX()
  {
    return this.offsetX;
  }

  @Override
  public float getScaleY()
  {
    return this.offsetY;
  }

  @Override
  public int getWidth()
  {
    return this.rowIndex;
  }

  @Override
  public int getHeight()
  {
    return this.columnIndex;
  }

  @Override
  protected com.aspose.slides.internal.pen.Matrix getCurrentTransform()
  {
    return this.baseCanvas;
  }

  @Override
  protected void applyTransform(com.aspose.slides.internal.pen.Matrix transform)
  {
    // getCurrentTransform returns baseCanvas, so callers see the transform without the extra
    // scaling. Only canvas2 is scaled; for example, a scale X of 288 gives an X factor of 0.5.
    // resetDirection runs after both fields are set.
    this.baseCanvas = transform.copy();
    this.canvas2 = transform.copy();
    this.canvas2.scale(this.getScaleX() / 576.0F, this.getScaleY() / 576.0F, 1);
    this.resetDirection();
  }
}
