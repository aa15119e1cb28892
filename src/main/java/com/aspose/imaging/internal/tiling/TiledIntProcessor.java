/*
 * Walks the tiles covered by a bounds rectangle one row of tiles at a time, and asks an
 * IntTileSource for the part of each tile that lies inside the bounds. When a tile row spans
 * several columns, the pieces are assembled into a PixelRegionLoader covering the whole band, and
 * the ARGB32 loader is called once per tile row. With a single column, each piece goes straight to
 * the loader.
 */
package com.aspose.imaging.internal.tiling;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.helpers.PixelRegionLoader;

/**
 * Tile iteration and region intersection for int-based rasters.
 */
public class TiledIntProcessor
{
	private final int imageWidth;
	private final int tileWidth;
	private final int tileHeight;
	private final IPartialArgb32PixelLoader loader;

	public TiledIntProcessor(int imageWidth, int tileWidth, int tileHeight, IPartialArgb32PixelLoader loader)
	{
		this.imageWidth = imageWidth;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.loader = loader;
	}

	public void processTiles(Rectangle bounds, IntTileSource tileSource)
	{
		// The number of tiles across uses ceiling division. For example, width 1000 with 256-wide
		// tiles gives 4, and it turns tile column and row into a linear tile index.
		int tilesAcross = (imageWidth + tileWidth - 1) / tileWidth;
		int startTileY = bounds.getY() / tileHeight;
		// The last tile touched is computed from the last included pixel. For example, y 300 and
		// height 300 with 256-high tiles gives tile rows 1 through (599)/256 = 2.
		int endTileY = (bounds.getY() + bounds.getHeight() - 1) / tileHeight;
		int startTileX = bounds.getX() / tileWidth;
		int endTileX = (bounds.getX() + bounds.getWidth() - 1) / tileWidth;

		for (int tileY = startTileY; tileY <= endTileY; tileY++)
		{
			int currentY = tileY * tileHeight;
			int loadYStart = (tileY == startTileY) ? bounds.getY() % tileHeight : 0;
			// The first tile row starts at the bounds' offset inside it, and the last one stops at
			// the bounds bottom. Continuing the example, row 1 loads from 44 with height 212, and
			// row 2 loads from 0 with height 600-512 = 88, which covers 300 rows in total.
			int loadHeight = (tileY == endTileY) ? (bounds.getBottom() - currentY) - loadYStart : tileHeight - loadYStart;

			if (endTileX > startTileX)
			{
				// This band spans the full bounds width and only the rows that this tile row
				// contributes.
				Rectangle buffer = new Rectangle(bounds.getX(), currentY + loadYStart, bounds.getWidth(), loadHeight);
				PixelRegionLoader rectLoader = new PixelRegionLoader(buffer.Clone());

				for (int tileX = startTileX; tileX <= endTileX; tileX++)
				{
					int currentX = tileX * tileWidth;
					int loadXStart = (tileX == startTileX) ? bounds.getX() % tileWidth : 0;
					int loadWidth = (tileX == endTileX) ? (bounds.getRight() - currentX) - loadXStart : tileWidth - loadXStart;

					int tileIndex = (tileY * tilesAcross) + tileX;
					Rectangle loadRect = new Rectangle(loadXStart, loadYStart, loadWidth, loadHeight);

					// loadRect is in tile-local coordinates when it is passed to the source;
					// offset then moves it into image coordinates for placement in the band.
					int[] tilePixels = tileSource.fetchInts(tileIndex, tileX, tileY, loadRect.Clone());
					if (tilePixels != null)
					{
						loadRect.offset(currentX, currentY);
						rectLoader.process(loadRect, tilePixels, loadRect.getLocation(),
							new Point(loadRect.getRight(), loadRect.getBottom()));
					}
				}
				// The loader is called only if at least one tile delivered pixels into the band.
				if (rectLoader.getPixels() != null)
				{
					loader.process(buffer, rectLoader.getPixels(), buffer.getLocation(),
						new Point(buffer.getRight(), buffer.getBottom()));
				}
			}
			else if (endTileX == startTileX)
			{
				int tileX = startTileX;
				int currentX = tileX * tileWidth;
				int loadXStart = bounds.getX() % tileWidth;
				// With a single tile column, this width works out to the bounds width itself.
				int loadWidth = bounds.getRight() - currentX - loadXStart;

				int tileIndex = (tileY * tilesAcross) + tileX;
				Rectangle loadRect = new Rectangle(loadXStart, loadYStart, loadWidth, loadHeight);

				int[] tilePixels = tileSource.fetchInts(tileIndex, tileX, tileY, loadRect);
				if (tilePixels != null)
				{
					loadRect.offset(currentX, currentY);
					loader.process(loadRect, tilePixels, loadRect.getLocation(),
						new Point(loadRect.getRight(), loadRect.getBottom()));
				}
			}
		}
	}
}
