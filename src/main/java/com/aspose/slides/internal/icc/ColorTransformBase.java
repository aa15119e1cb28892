package com.aspose.slides.internal.icc;

/**
 * Holds lazily created tone-curve slot arrays plus a cached CLUT and matrix for a colour transform
 * tag. Each get method creates its object on the first call and returns that same object
 * afterwards. The peek methods return whatever exists, possibly null, without creating anything.
 * The primary flag decides whether primaryCount or secondaryCount sizes each slot array.
 */
abstract class ColorTransformBase extends IccTag
{
	protected boolean primary = true;
	protected byte primaryCount = 0, secondaryCount = 0;
	private int lowerBound = 1061109567;
	private int upperBound = 1061109567;
	protected ToneCurve[] inputSlots = null;
	private ClutBase cachedClut = null;
	protected ToneCurve[] outputSlots = null;
	private ColorMatrixTransform cachedMatrix = null;
	protected ToneCurve[] linkSlots = null;

	public ToneCurve[] getInputSlots()
	{
		if (inputSlots == null)
		{
			// When primary is true, input slots are sized by secondaryCount and output and link
			// slots by primaryCount; when it is false, the sizes are reversed.
			inputSlots = new ToneCurve[(!primary) ? primaryCount : secondaryCount];
		}
		return inputSlots;
	}

	public ClutBase getClut(byte gcount, byte bpc)
	{
		// Only the first call's arguments are used; later calls return the cached CLUT whatever
		// gcount and bpc are passed.
		if (cachedClut == null)
		{
			cachedClut = ClutBase.create(primaryCount, secondaryCount, gcount, bpc);
		}
		return cachedClut;
	}

	public ToneCurve[] getOutputSlots()
	{
		if (outputSlots == null)
		{
			outputSlots = new ToneCurve[(primary) ? primaryCount : secondaryCount];
		}
		return outputSlots;
	}

	public ColorMatrixTransform getMatrix(float[] matrix)
	{
		// As with getClut, the matrix passed on later calls is ignored once one is cached.
		if (cachedMatrix == null)
		{
			cachedMatrix = new ColorMatrixTransform(matrix);
		}
		return cachedMatrix;
	}

	public ToneCurve[] getLinkSlots()
	{
		if (linkSlots == null)
		{
			linkSlots = new ToneCurve[(primary) ? primaryCount : secondaryCount];
		}
		return linkSlots;
	}

	public void setBounds(int lower, int upper)
	{
		lowerBound = lower;
		upperBound = upper;
	}

	public boolean isPrimary()
	{
		return primary;
	}

	public byte getSecondaryCount()
	{
		return secondaryCount;
	}

	public ToneCurve[] peekInputSlots()
	{
		return inputSlots;
	}

	public ToneCurve[] peekOutputSlots()
	{
		return outputSlots;
	}

	public ToneCurve[] peekLinkSlots()
	{
		return linkSlots;
	}

	public ClutBase peekClut()
	{
		return cachedClut;
	}

	public ColorMatrixTransform peekMatrix()
	{
		return cachedMatrix;
	}

	public boolean needsRebuild()
	{
		return false;
	}
}
