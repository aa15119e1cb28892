/*
 * Disposable contract that reports whether data is present and fills int or long pixel rows for a
 * rectangle.
 */
package com.aspose.imaging.internal.fv;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.system.IDisposable;

public interface IRowBuffer extends IDisposable
{
	boolean hasData();

	void fillRow(int []pixelRow, Rectangle rectangle);

    void fillRowLong(long []pixelRow, Rectangle rectangle);
}
