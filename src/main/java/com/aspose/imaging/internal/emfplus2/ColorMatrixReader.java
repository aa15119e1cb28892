/*
 * Reads a 5×5 int matrix row by row, 25 ints in all. The first five ints read form row 0, and each
 * row gets its own new array.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.RowSet;

public class ColorMatrixReader
{
	public static RowSet readColorMatrix(DataInput reader)
	{
		final RowSet colorMatrix = new RowSet();

		int[][] m = new int[5][];

		for (int i = 0; i < m.length; i++)
		{
			int[] row = new int[5];

			for (int j = 0; j < row.length; j++)
			{
				row[j] = reader.readInt();
			}

			m[i] = row;
		}

		colorMatrix.setRows(m);
		
		return colorMatrix;
	}
}
