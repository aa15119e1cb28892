package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.codec4.PaletteRowFiller;

/// <summary>
/// Defines the <see cref="ColorReplacer" />
/// </summary>
public class ColorReplacer implements PaletteRowFiller {

	/// <summary>
	/// Defines the newColor
	/// </summary>
	private final int newColor;

	/// <summary>
	/// Defines the subspace
	/// </summary>
	private final PaletteRowFiller subspace;

	/// <summary>
	/// Defines the color
	/// </summary>
	private final int color;

	/// <summary>
	/// Initializes a new instance of the <see cref="ColorReplacer" /> class.
	/// </summary>
	/// <param name="old">The old<see cref="int" /></param>
	/// <param name="newColor">The newColor<see cref="int" /></param>
	/// <param name="subspace">The subspace<see cref="PaletteRowFiller" /></param>
	public ColorReplacer(int old, int newColor, PaletteRowFiller subspace) {
		this.color = old;
		this.newColor = newColor;
		this.subspace = subspace;
	}

	/// <summary>
	/// The fillRowsWithPalette
	/// </summary>
	/// <param name="bounds">The bounds<see cref="Rectangle2" /></param>
	/// <param name="table">The table<see cref="int[]" /></param>
	/// <param name="startInTable">The startInTable<see cref="Point2" /></param>
	/// <param name="startInTarget">The startInTarget<see cref="Point2" /></param>
	@Override
	public void fillRowsWithPalette(Rectangle2 bounds, int[] table, Point2 startInTable, Point2 startInTarget) {
		// the old color and zero entries both get the new color
		for (int i = 0; i < table.length; i++) {
			// Zero entries are replaced too, not just the old color; the table is changed in place
			// before it is passed on.
			if (table[i] == this.color || table[i] == 0)
				table[i] = this.newColor;
		}
		// Copies of bounds and points are passed on so the next filler cannot change the caller's
		// objects, but the table itself is shared.
		subspace.fillRowsWithPalette(bounds.copy(), table, startInTable.copy(),
				startInTarget.copy());
	}
}
