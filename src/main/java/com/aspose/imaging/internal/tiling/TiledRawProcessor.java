/*
 * Does the same tile walk as the int processor, but for raw bytes. It clips each tile to the
 * bounds and fetches its bytes from a ByteTileSource. In a multi-column tile row, it collects the
 * pieces into a RawRegionLoader built with the raw settings, so the raw loader is called once per
 * band with the load options. A single-column tile row is passed through piece by piece.
 */
package com.aspose.imaging.internal.tiling;

import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.RawRegionLoader;

/**
 * Tile iteration and region intersection for byte-based raw data.
 */
public class TiledRawProcessor
{
	private final int imageWidth;
	private final int tileWidth;
	private final int tileHeight;
	private final IPartialRawDataLoader loader;
	private final RawDataSettings settings;
	private final LoadOptions options;

	public TiledRawProcessor(int imageWidth, int tileWidth, int tileHeight, IPartialRawDataLoader loader, RawDataSettings settings, LoadOptions options)
	{
		this.imageWidth = imageWidth;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.loader = loader;
		this.settings = settings;
		this.options = options;
	}

	public final void processTiles(Rectangle bounds, ByteTileSource tileSource)
	{
		// tilesAcross is a ceiling division, so a partial last tile column still counts toward the
		// tile index.
		int tilesAcross = (imageWidth + tileWidth - 1) / tileWidth;
		int startTileY = bounds.getY() / tileHeight;
		int endTileY = (bounds.getY() + bounds.getHeight() - 1) / tileHeight;
		int startTileX = bounds.getX() / tileWidth;
		// The last covered tile column comes from the last included pixel. For example, x 200 and
		// width 100 with 256-wide tiles gives columns 0 and (299)/256 = 1.
		int endTileX = (bounds.getX() + bounds.getWidth() - 1) / tileWidth;

		for (int tileY = startTileY; tileY <= endTileY; tileY++)
		{
			int currentY = tileY * tileHeight;
			int loadYStart = (tileY == startTileY) ? bounds.getY() % tileHeight : 0;
			// Only the first tile row starts partway in, and only the last one is cut at the
			// bounds bottom; middle rows load whole tiles.
			int loadHeight = (tileY == endTileY) ? (bounds.getBottom() - currentY) - loadYStart : tileHeight - loadYStart;

			if (endTileX > startTileX)
			{
				Rectangle buffer = new Rectangle(bounds.getX(), currentY + loadYStart, bounds.getWidth(), loadHeight);
				// The band loader receives the raw settings along with a copy of the band
				// rectangle, so later changes to buffer do not reach it.
				RawRegionLoader rectLoader = new RawRegionLoader(buffer.Clone(), settings);

				for (int tileX = startTileX; tileX <= endTileX; tileX++)
				{
					int currentX = tileX * tileWidth;
					int loadXStart = (tileX == startTileX) ? bounds.getX() % tileWidth : 0;
					// Continuing the example, column 0 loads from 200 with width 56, and column 1
					// loads from 0 with width 300-256-0 = 44, which gives 100 in total.
					int loadWidth = (tileX == endTileX) ? (bounds.getRight() - currentX) - loadXStart : tileWidth - loadXStart;

					int tileIndex = (tileY * tilesAcross) + tileX;
					Rectangle loadRect = new Rectangle(loadXStart, loadYStart, loadWidth, loadHeight);

					// The source gets a clone of loadRect in tile-local coordinates, and a null
					// result leaves that piece out of the band.
					byte[] tileBytes = tileSource.fetchBytes(tileIndex, tileX, tileY, loadRect.Clone());
					if (tileBytes != null)
					{
						// Shifting by the tile origin turns the tile-local rectangle into image
						// coordinates before it is placed into the band.
						loadRect.offset(currentX, currentY);
						rectLoader.process(loadRect.Clone(), tileBytes, loadRect.getLocation(),
							new Point(loadRect.getRight(), loadRect.getBottom()));
					}
				}
				// If every fetch returned null, getData may stay null, and then nothing is sent
				// for this band.
				if (rectLoader.getData() != null)
				{
					loader.process(buffer.Clone(), rectLoader.getData(), buffer.getLocation(),
						new Point(buffer.getRight(), buffer.getBottom()), this.options);
				}
			}
			else if (endTileX == startTileX)
			{
				int tileX = startTileX;
				int currentX = tileX * tileWidth;
				int loadXStart = bounds.getX() % tileWidth;
				// In the single-column case, this width equals the bounds width, because currentX
				// + loadXStart is the bounds x.
				int loadWidth = bounds.getRight() - currentX - loadXStart;

				int tileIndex = (tileY * tilesAcross) + tileX;
				Rectangle loadRect = new Rectangle(loadXStart, loadYStart, loadWidth, loadHeight);

				byte[] tileBytes = tileSource.fetchBytes(tileIndex, tileX, tileY, loadRect.Clone());
				if (tileBytes != null)
				{
					loadRect.offset(currentX, currentY);
					// Each single-column piece goes to the raw loader directly in image
					// coordinates, together with the load options.
					loader.process(loadRect.Clone(), tileBytes, loadRect.getLocation().Clone(),
						new Point(loadRect.getRight(), loadRect.getBottom()), options);
				}
			}
		}
	}
}
