/*
 * Abstract base for metafile records. Each subclass decodes its payload from a byte buffer in
 * read, reports its type code and payload length, and writes the payload back with writeData.
 * writeData returns the offset after its last byte, so calls can be chained through one buffer.
 * getSize adds the 6-byte header to the payload length. play and applyIndexes are hooks whose
 * default bodies do nothing, and mapIndex helps subclasses remap object indexes.
 */
package com.aspose.imaging.internal.records8;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

import java.io.IOException;

public abstract class Record implements EmfRecord2
{

	/***
	 * Record header size in bytes
	 */
	public static final int RECORD_TYPE_6 = 6;
	/**
	 * Type codes that subclasses return from getType; for example, BitmapRecord returns 2368,
	 * RectPairRecord 2851 and ColorClipRecord 2881.
	 */
	public static final short RECORD_TYPE_0 = 0;	
	public static final short RECORD_TYPE_30 = 30;
	public static final short RECORD_TYPE_53 = 53;
	public static final short RECORD_TYPE_55 = 55;
	public static final short RECORD_TYPE_247 = 247;
	public static final short RECORD_TYPE_258 = 258;
	public static final short RECORD_TYPE_259 = 259;
	public static final short RECORD_TYPE_260 = 260;
	public static final short RECORD_TYPE_261 = 261;
	public static final short RECORD_TYPE_262 = 262;
	public static final short RECORD_TYPE_263 = 263;
	public static final short RECORD_TYPE_264 = 264;
	public static final short RECORD_TYPE_295 = 295;
	public static final short RECORD_TYPE_298 = 298;
	public static final short RECORD_TYPE_299 = 299;
	public static final short RECORD_TYPE_300 = 300;
	public static final short RECORD_TYPE_301 = 301;
	public static final short RECORD_TYPE_302 = 302;
	public static final short RECORD_TYPE_313 = 313;
	public static final short RECORD_TYPE_322 = 322;
	public static final short RECORD_TYPE_329 = 329;
	public static final short RECORD_TYPE_496 = 496;
	public static final short RECORD_TYPE_505 = 505;
	public static final short RECORD_TYPE_513 = 513;
	public static final short RECORD_TYPE_521 = 521;
	public static final short RECORD_TYPE_522 = 522;
	public static final short RECORD_TYPE_523 = 523;
	public static final short RECORD_TYPE_524 = 524;
	public static final short RECORD_TYPE_525 = 525;
	public static final short RECORD_TYPE_526 = 526;
	public static final short RECORD_TYPE_527 = 527;
	public static final short RECORD_TYPE_529 = 529;
	public static final short RECORD_TYPE_531 = 531;
	public static final short RECORD_TYPE_532 = 532;
	public static final short RECORD_TYPE_544 = 544;
	public static final short RECORD_TYPE_552 = 552;
	public static final short RECORD_TYPE_561 = 561;
	public static final short RECORD_TYPE_564 = 564;
	public static final short RECORD_TYPE_762 = 762;
	public static final short RECORD_TYPE_763 = 763;
	public static final short RECORD_TYPE_764 = 764;
	public static final short RECORD_TYPE_804 = 804;
	public static final short RECORD_TYPE_805 = 805;
	public static final short RECORD_TYPE_1040 = 1040;
	public static final short RECORD_TYPE_1042 = 1042;
	public static final short RECORD_TYPE_1045 = 1045;
	public static final short RECORD_TYPE_1046 = 1046;
	public static final short RECORD_TYPE_1048 = 1048;
	public static final short RECORD_TYPE_1049 = 1049;
	public static final short RECORD_TYPE_1051 = 1051;
	public static final short RECORD_TYPE_1055 = 1055;
	public static final short RECORD_TYPE_1065 = 1065;
	public static final short RECORD_TYPE_1078 = 1078;
	public static final short RECORD_TYPE_1313 = 1313;
	public static final short RECORD_TYPE_1336 = 1336;
	public static final short RECORD_TYPE_1352 = 1352;
	public static final short RECORD_TYPE_1564 = 1564;
	public static final short RECORD_TYPE_1565 = 1565;
	public static final short RECORD_TYPE_1574 = 1574;
	public static final short RECORD_TYPE_1791 = 1791;
	public static final short RECORD_TYPE_2071 = 2071;
	public static final short RECORD_TYPE_2074 = 2074;
	public static final short RECORD_TYPE_2096 = 2096;
	public static final short RECORD_TYPE_2338 = 2338;
	public static final short RECORD_TYPE_2368 = 2368;
	public static final short RECORD_TYPE_2610 = 2610;
	public static final short RECORD_TYPE_2851 = 2851;
	public static final short RECORD_TYPE_2881 = 2881;
	public static final short RECORD_TYPE_3379 = 3379;
	public static final short RECORD_TYPE_3907 = 3907;

	/**
	 * Initializes a new instance of the Record class.
	 */
	protected Record()
	{
	}

	/**
	 * Decodes a payload that starts at startPos and spans size bytes; not every subclass checks
	 * size against the buffer.
	 */
	@Override
	public abstract void read(byte[] buffer, int startPos,int size) throws ImageException2, IOException;

	@Override
	public abstract int getType();

	/**
	 * Counts payload bytes only; getSize adds the header on top of this value.
	 */
	@Override
	public abstract int getPayloadSize();
	
	@Override
	public int getSize()
	{
		// A RectangleRecord with its 8-byte payload gives 14, and a ByteArrayRecord holding 10
		// bytes gives 16.
		return 6 + getPayloadSize();
	}

	/**
	 * Writes the payload at startPos and returns the offset just past it; the buffer must already
	 * have room for getPayloadSize bytes.
	 */
	@Override
	public abstract int writeData(byte[] buffer, int startPos);

	/**
	 * Drawing records override this, draw through the renderer and then call the base method.
	 */
	@Override
	public void play(GraphicsRenderer renderer, Metafile metaFile, int lastRecord) throws ImageException2
	{
	}
	
	/**
	 * Does nothing by default; ShortRecord overrides it to pass its value through mapIndex.
	 */
	public void applyIndexes(int[] objectIndexes)
	{
	}

	/**
	 * Maps a value through the index table; values outside the table are returned unchanged.
	 */
	protected short mapIndex(int[] objectIndexes, short value)
	{
		// Negative values and values at or past the table length fall through and come back
		// unchanged.
		if (value >= 0 && value < objectIndexes.length)
		{
			// Returns the stored entry minus one: with table {5, 3} and value 1, the result is 3 -
			// 1 = 2.
			return (short) (objectIndexes[value] - 1);
		}
		return value;
	}
}
