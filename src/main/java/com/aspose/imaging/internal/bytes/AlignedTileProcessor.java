/*
 * Crops a window of the new width and height out of the source image, with no scaling, and places
 * it at a corner or the centre chosen by the resize type. Pixel rows reach fillRowsWithPalette as
 * arbitrary target rectangles. Pixels that fall inside the pending rectangle are copied into a
 * tile buffer. When the incoming data reaches the pending rectangle's right and bottom edges, the
 * tile goes to the target's fillRowsWithTable in region-relative coordinates. The region, tile,
 * pending rectangle and cursor all carry over between calls.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.codec4.TableRowFiller;

/// <summary>
/// Defines the <see cref="AlignedTileProcessor" />
/// </summary>
class AlignedTileProcessor extends Resampler {
	/// <summary>
	/// Defines the Region
	/// </summary>
	private Rectangle2 region = new Rectangle2();

	/// <summary>
	/// Defines the Tile
	/// </summary>
	private PixelData tile;

	/// <summary>
	/// Defines the CurrentRect
	/// </summary>
	private Rectangle2 currentRect = new Rectangle2();

	/// <summary>
	/// Defines the RelativeRect
	/// </summary>
	private Rectangle2 relativeRect = new Rectangle2();

	/// <summary>
	/// Defines the CurrentX
	/// </summary>
	private int currentX;

	/// <summary>
	/// Defines the CurrentY
	/// </summary>
	private int currentY;

	/// <summary>
	/// Initializes a new instance of the <see cref="AlignedTileProcessor" /> class.
	/// </summary>
	/// <param name="resizeType">The resizeType<see cref="ResizeType2" /></param>
	/// <param name="sourceWidth">The sourceWidth<see cref="int" /></param>
	/// <param name="sourceHeight">The sourceHeight<see cref="int" /></param>
	/// <param name="newWidth">The newWidth<see cref="int" /></param>
	/// <param name="newHeight">The newHeight<see cref="int" /></param>
	/// <param name="copyTo">The copyTo<see cref="TableRowFiller" /></param>
	public AlignedTileProcessor(int resizeType, int sourceWidth, int sourceHeight, int newWidth, int newHeight,
			TableRowFiller copyTo) {
		super(sourceWidth, sourceHeight, newWidth, newHeight, copyTo);

		// The first tile spans the whole region, so the first pending rectangle can take every row
		// at once.
		this.tile = IntPoint.create(new Rectangle2(0, 0, this.getNewWidth(), this.getNewHeight()));
		// The region's origin comes from the anchor. For a 100x80 source and a 40x30 result,
		// CenterToCenter gives (30,25) and RightBottomToRightBottom gives (60,50).
		switch (resizeType) {
		case ResizeType2.LeftTopToLeftTop:
			this.region = new Rectangle2(0, 0, this.getNewWidth(),
					this.getNewHeight());
			break;
		case ResizeType2.RightTopToRightTop:
			this.region = new Rectangle2(
					this.getSourceWidth() - this.getNewWidth(), 0, this.getNewWidth(),
					this.getNewHeight());
			break;
		case ResizeType2.RightBottomToRightBottom:
			this.region = new Rectangle2(
					this.getSourceWidth() - this.getNewWidth(),
					this.getSourceHeight() - this.getNewHeight(),
					this.getNewWidth(),
					this.getNewHeight());
			break;
		case ResizeType2.LeftBottomToLeftBottom:
			this.region = new Rectangle2(
					0, this.getSourceHeight() - this.getNewHeight(), this.getNewWidth(),
					this.getNewHeight());
			break;
		case ResizeType2.CenterToCenter:
			this.region = new Rectangle2(
					(this.getSourceWidth() - this.getNewWidth()) / 2,
					(this.getSourceHeight() - this.getNewHeight()) / 2,
					this.getNewWidth(),
					this.getNewHeight());
			break;

		// None, both resample modes and any other value are rejected here.
		default:
			throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
		}

		// The cursor starts at the region's top-left corner and only moves forward.
		this.currentX = this.region.getX();
		this.currentY = this.region.getY();
	}

	/// <summary>
	/// The FillRowsWithPalette
	/// </summary>
	/// <param name="targetRect">The targetRect<see cref="Rectangle2" /></param>
	/// <param name="sourceTable">The sourceTable<see cref="int[]" /></param>
	/// <param name="sourceOffset">The sourceOffset<see cref="Point2" /></param>
	/// <param name="resultOffset">The resultOffset<see cref="Point2" /></param>
	@Override
	public void fillRowsWithPalette(Rectangle2 targetRect, int[] sourceTable, Point2 sourceOffset,
			Point2 resultOffset) {
		// The tile is null once the whole region has been emitted, so later calls are ignored.
		if (this.tile == null)
			return;

		boolean dirty;
		do {
			dirty = false;

			// An empty currentRect means the previous tile was flushed and a new pending rectangle
			// must be built from the cursor and the tile size.
			if (currentRect.isEmpty()) {
				// 1 plane prediction
				// currentRect - update

				int x2 = this.currentX + tile.getInfo().getWidth();
				// At the start of a row the tile is as wide as the region, so the pending block
				// covers full rows, clipped to the region bottom. Otherwise it is the single rest
				// of one row.
				if (this.currentX == region.getX() && x2 == region.getRight()) {
					int y2 = this.currentY
							+ tile.getInfo().getHeight();

					if (y2 > this.region.getBottom())
						y2 = this.region.getBottom();

					currentRect = new Rectangle2(
							this.currentX,
							this.currentY,
							tile.getInfo().getWidth(),
							y2 - this.currentY);
				} else {
					if (x2 > this.region.getRight())
						x2 = this.region.getRight();

					currentRect = new Rectangle2(
							this.currentX,
							this.currentY,
							x2 - this.currentX,
							1);
				}

				// This is the same rectangle in region coordinates, used both for the tile row
				// stride and as the destination passed to the target.
				relativeRect = new Rectangle2(
						currentRect.getX() - region.getX(),
						currentRect.getY() - region.getY(),
						currentRect.getWidth(),
						currentRect.getHeight());
			}

			// fill tile (for currentRect)

			Rectangle2 scopeRect = Rectangle2.intersect(targetRect, currentRect);

			// intersect
			if (scopeRect.getWidth() > 0 && scopeRect.getHeight() > 0) {
				Point2 location = scopeRect.getLocation();
				// This is the index of scopeRect's top-left pixel in the row-major sourceTable.
				// For target (10,20) of width 50 and location (15,22), it is 5 + 2*50 = 105.
				int sourceTableOffset = location.getX() - targetRect.getX() +
						(location.getY() - targetRect.getY()) * targetRect.getWidth();
				// Shifting scopeRect makes its coordinates tile-local.
				scopeRect.offset(-currentRect.getX(), -currentRect.getY());

				final int[] tileBuffer = tile.getPixels();

				for (int y = scopeRect.getY(); y < scopeRect.getBottom(); y++) {
					int sourcePaletteIndex = sourceTableOffset + (y - scopeRect.getY()) * targetRect.getWidth();
					for (int x = scopeRect.getX(); x < scopeRect.getRight(); x++) {
						final int sourceColor = sourceTable[sourcePaletteIndex++];
						tileBuffer[x + y * relativeRect.getWidth()] = sourceColor;
					}
				}
			}

			// subtract this plane is not enough
			Rectangle2.intersect(new Rectangle2(
					0,
					0,
					this.getSourceWidth(),
					this.getSourceHeight()), currentRect.copy()).copyTo(scopeRect);
			// If the pending rectangle, clipped to the source, reaches beyond this target's right
			// or bottom, the tile is kept for later calls to finish.
			if (scopeRect.getWidth() != 0 && scopeRect.getHeight() != 0
					&& (scopeRect.getRight() > targetRect.getRight()
							|| scopeRect.getBottom() > targetRect.getBottom())) {
				// do nothing
			} else {
				this.getTarget().fillRowsWithTable(
						relativeRect.copy(),
						tile.getPixels(),
						relativeRect.getLocation().copy(),
						new Point2(
								relativeRect.getRight(),
								relativeRect.getBottom()));

				// After each flush the cursor moves right and wraps to the region's left edge on
				// the next row.
				this.currentX += currentRect.getWidth();

				if (this.currentX == this.region.getRight()) {
					this.currentY += currentRect.getHeight();
					this.currentX = this.region.getX();
				}

				// currentRect - update
				Rectangle2.getEmpty().copyTo(currentRect);

				scopeRect = new Rectangle2();

				// tile - update
				if (this.currentX == this.region.getX()) {
					// At a row start the next tile covers all remaining rows. Otherwise it covers
					// the rest of the current row, one pixel high.
					scopeRect = new Rectangle2(
							0,
							0,
							region.getWidth(),
							this.region.getBottom() - this.currentY);
				} else {
					scopeRect = new Rectangle2(
							0,
							0,
							this.region.getRight() - this.currentX,
							1);
				}

				// A size of zero means the region is finished, so the tile is dropped.
				if (scopeRect.getWidth() > 0 && scopeRect.getHeight() > 0) {
					tile = IntPoint.create(scopeRect.copy());

					// The loop repeats while the new cursor still lies inside this target, or
					// while the target reaches the source's bottom-right corner, so the same
					// incoming data can fill the next pending rectangle.
					dirty = this.currentY < targetRect.getBottom() && this.currentX < targetRect.getRight()
							|| targetRect.getBottom() == this.getSourceHeight()
									&& targetRect.getRight() == this.getSourceWidth();
				} else {
					tile = null;
					dirty = false;
				}
			}

		} while (dirty);
	}
}
