/*
 * Captures a metafile's geometry and header values in one of two snapshots: a raster one for
 * placeable sources, read as WmfMetafile, and a vector one for the rest, read as EmfMetafile.
 * getInfo returns the bounds from whichever snapshot is set. isRasterState reports raster only for
 * coordinate modes 1 and 2.
 */
package com.aspose.slides.internal.imaging;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.emf.EmfHeader;
import com.aspose.slides.internal.metafile3.EmfMetafile;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.metafile3.WmfMetafile;

public final class RecordState
{
	/**
	 * The constructor fills exactly one of these, chosen by isPlaceable; the other stays null.
	 */
	RasterInfo rasterState;
	VectorInfo vectorState;

	RecordState(Metafile tm1)
	{
	
		if (tm1.isPlaceable())
		{
			WmfMetafile tm3 = ((WmfMetafile)(tm1));
			this.rasterState = new RasterInfo();
			this.rasterState.height = tm3.getHeight();
			this.rasterState.width = tm3.getWidth();
			this.rasterState.x = (int)tm3.getX();
			this.rasterState.y = (int)tm3.getY();
			this.rasterState.coordinateMode = tm1.getCoordinateMode();
			// Header counts are doubled into byte values, so a word count of 100 gives a byteCount
			// of 200.
			this.rasterState.byteCount = tm3.getHeader().getWordCount() * 2;
			this.rasterState.dpiX = tm3.getDpiX();
			this.rasterState.dpiY = tm3.getDpiY();
			this.rasterState.padding = 0;
			this.rasterState.padding2 = 0;
			this.rasterState.handleCount = tm3.getHeader().getHandleCount();
			this.rasterState.recordBytes = tm3.getHeader().getRecordWords() * 2;
			this.rasterState.headerInfo = new WmfHeaderInfo(tm3.getHeader());
		}
		else
		{
			this.vectorState = new VectorInfo();
			EmfMetafile tm2 = ((EmfMetafile)(tm1));
			EmfHeader emh2 = tm2.getHeader();
			// Adding 0.5 before the cast rounds positive values to the nearest integer, 10.6 to 11
			// and 10.4 to 10. A negative such as -10.6 becomes -10, because the cast truncates
			// toward zero.
			this.vectorState.x = (int) (tm2.getX() + 0.5);
			this.vectorState.y = (int) (tm2.getY() + 0.5);
			this.vectorState.width = (int) (tm2.getWidth() + 0.5);
			this.vectorState.height = (int) (tm2.getHeight() + 0.5);
			this.vectorState.dpiX = tm2.getDpiX();
			this.vectorState.dpiY = tm2.getDpiY();
			this.vectorState.coordinateMode = tm1.getCoordinateMode();
			this.vectorState.mapMode = tm2.getMapMode();
			this.vectorState.dataSize = emh2.size;
			// totalSize is always 80 more than the header size stored in dataSize.
			this.vectorState.totalSize = emh2.size + 80;
			this.vectorState.planeCount = 1;
			this.vectorState.reserved = 0;
			vectorState.reserved2 = 0;
		}
	}

	/**
	*     Returns the bounds of the metafile as an integer rectangle.
	
	*/
	public IntRectangle getInfo()
	{
		// isRasterState runs first and throws ArgumentException if neither snapshot is set.
		if (!isRasterState() && vectorState != null)
			return new IntRectangle(vectorState.x, vectorState.y, vectorState.width,
					vectorState.height);
		else
			return new IntRectangle(rasterState.x, rasterState.y, rasterState.width,
					rasterState.height);
	}
	
	public boolean isRasterState()
	{
		if ((rasterState == null) && (vectorState == null))
			throw new ArgumentException("Invalid state");
		// Only coordinate modes 1 and 2 count as raster; for other placeable modes getInfo still
		// uses the raster bounds, as no vector state exists.
		if(rasterState != null)
			return ((rasterState.coordinateMode == 1 || rasterState.coordinateMode == 2));
		else
			return false;
	}

}
