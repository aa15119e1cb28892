package com.aspose.imaging;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.SerializableAttribute;

import java.util.Arrays;

/**
 * Defines the colors and positions of a gradient.
 */
@SerializableAttribute
public final class ColorBlend {
	private Color[] colors;
	private float[] positions;

	/**
	 * The default blend holds one default color at position 0, so the two arrays start the same
	 * length.
	 */
	public ColorBlend() {
		colors = new Color[] { new Color() };
		positions = new float[1];
	}

	/**
	 * Both arrays get count entries; zero gives empty arrays and a negative count throws.
	 */
	public ColorBlend(int count) {
		if (count < 0)
			throw new ArgumentOutOfRangeException("count");
		// array of default-initialized colors
		colors = (Color[]) ArrayFactory.toJavaArray(ArrayFactory.createInstance(ValueConverter.typeOf(Color.class), count));
		positions = new float[count];
	}

	/**
	 * Gets or sets array of colors that represent a gradient.
	 */
	public Color[] getColors() {
		return colors;
	}

	/**
	 * Gets or sets array of colors that represent a gradient.
	 */
	public void setColors(Color[] value) {
		if (value == null)
			throw new ArgumentNullException("value");
		colors = value;
	}

	/**
	 * Gets or sets array of positions that represent a gradient.
	 */
	public float[] getPositions() {
		return positions;
	}

	/**
	 * Gets or sets array of positions that represent a gradient.
	 */
	public void setPositions(float[] value) {
		if (value == null)
			throw new ArgumentNullException("value");
		positions = value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ColorBlend))
			return false;
		ColorBlend other = (ColorBlend) obj;
		// Compares element by element, so two blends with equal contents are equal even when the
		// arrays differ.
		return Arrays.equals(other.colors, colors) && Arrays.equals(other.positions, positions);
	}

	@Override
	public int hashCode() {
		// Built from the same arrays as equals, so equal blends hash alike.
		return Arrays.hashCode(colors) ^ Arrays.hashCode(positions);
	}
}
