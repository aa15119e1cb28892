package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Represents the base class for a pixel loader that collects loaded pixel regions
 *
 */
public abstract class AbstractPixelCollector implements IPartialArgb32PixelLoader {
  private boolean flushed;
  private final Rectangle bounds;
  private final RasterImage image;
  /**
   * Portions are kept in arrival order until the final portion triggers writeRows.
   */
  private final List<ArgbRegionState> rows = new List<ArgbRegionState>();

  protected AbstractPixelCollector(RasterImage image, Rectangle bounds) {
    this.bounds = new Rectangle();
    // The bounds are cloned so that later changes to the caller's rectangle do not move the
    // collection area.
    bounds.CloneTo(this.bounds);
    this.image = image;
  }

  public boolean getFlushed() {
    return flushed;
  }

  public void setFlushed(boolean value) {
    flushed = value;
  }

  protected final Rectangle getBounds() {
    return this.bounds;
  }

  /**
   * Loads the pixels. Called when pixels were loaded from the image.
   * This methods is called chunk by chunk. All pixels (for current chunk) covered by portionRectangle are passed though this method.
   * When the last chunk of the bounds arrives, all collected rows are written.
   *
   * @param portionRect     The portion rectangle.
   * @param portionPixels   The portion of pixels.
   * @param fromRect        The origin of the portion in the source image.
   * @param bufferOffset    The buffer offset.
   */
  @Override
  public void process(Rectangle portionRect, int[] portionPixels, Point fromRect, Point bufferOffset) {
    ArgbRegionState rowState = new ArgbRegionState();
    rowState.setBounds(portionRect);
    rowState.setPixels(portionPixels);
    rows.addItem(rowState);

    // The final portion is detected by its bottom-right corner matching the bounds. Portions must
    // therefore arrive in order, with that corner last.
    if ((portionRect.getRight() == this.bounds.getRight()) && (portionRect.getBottom() == this.bounds.getBottom())) {
      this.writeRows(this.image, this.rows);
    }
  }

  public void flushRows() {
    Iterator iterator = this.rows.iterator();
    while (iterator.hasNext()) {
      ArgbRegionState region = (ArgbRegionState) iterator.next();
      this.image.saveArgb32Pixels(region.getBounds(), region.getPixels());
    }
  }

  protected abstract void writeRows(RasterImage image, List<ArgbRegionState> rows);

  /**
   * Rows are saved only while flushed is false. The flag itself is never set here; subclasses and
   * callers control it through setFlushed.
   */
  protected final void flushPending() {
    if (!this.flushed) {
      flushRows();
    }
  }
}
