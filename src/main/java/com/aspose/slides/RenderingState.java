/*
 * Holds the mutable state of one rendered element as plain fields with getters and setters:
 * rotation, ordering and nesting numbers, visibility and lock flags, start, end and current
 * extension-list values, element lists for shapes, images, audio frames and frames, and timing
 * data. The only logic is the hash key, which each instance generates for itself when it is
 * constructed. Nothing here ties the fields together or checks their values, so callers may set
 * them in any order.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.ExtensionListElement;
import com.aspose.slides.internal.ooxml.TimingData;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.UniqueIdentifier;

class RenderingState extends AnimationBase
{
	private double rotation;

	public final double getRotation()
	{
		return rotation;
	}

	public final void setRotation(double value)
	{
		rotation = value;
	}

	/**
	 * New states start visible; only setVisible changes this.
	 */
	private boolean visible = true;
	/**
	 * Index and level both default to -1 until a caller sets them.
	 */
	private int index = -1;
	private ExtensionListBase startValue;

	public final ExtensionListBase getStartValue()
	{
		return startValue;
	}

	public final void setStartValue(ExtensionListBase value)
	{
		startValue = value;
	}

	private ExtensionListBase endValue;

	public final ExtensionListBase getEndValue()
	{
		return endValue;
	}

	public final void setEndValue(ExtensionListBase value)
	{
		endValue = value;
	}

	private ExtensionListBase currentValue;

	public final ExtensionListBase getCurrentValue()
	{
		return currentValue;
	}

	public final void setCurrentValue(ExtensionListBase value)
	{
		currentValue = value;
	}

	public final int getIndex()
	{
		return index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	private boolean isLocked = false;

	public final boolean isLocked()
	{
		return isLocked;
	}

	public final void setLocked(boolean value)
	{
		isLocked = value;
	}

	private int level = -1;

	public final int getLevel()
	{
		return level;
	}

	public final void setLevel(int value)
	{
		level = value;
	}

	/**
	 * Field initializers run before the constructor body, so every instance has a key as soon as
	 * it exists; setHashKey may later replace it with any value.
	 */
	private int hashKey = computeHashKey();

	public final int getHashKey()
	{
		return hashKey;
	}

	public final void setHashKey(int value)
	{
		hashKey = value;
	}

	private int order;

	public final int getOrder()
	{
		return order;
	}

	public final void setOrder(int value)
	{
		order = value;
	}

	public final boolean isVisible()
	{
		return this.visible;
	}

	public final void setVisible(boolean value)
	{
		this.visible = value;
	}

	/**
	 * Takes the String hashCode of a freshly generated identifier and passes it through
	 * MathHelper.abs; different identifiers can share a hashCode, so keys are not guaranteed to be
	 * distinct.
	 */
	private int computeHashKey()
	{
		String stringKey = UniqueIdentifier.newIdentifier().toString();
		return MathHelper.abs(stringKey.hashCode());
	}

	private ExtensionListElement shapes;

	public RenderingState()
	{
	}

	public final ExtensionListElement getShapes()
	{
		return shapes;
	}

	public final void setShapes(ExtensionListElement value)
	{
		shapes = value;
	}

	private ExtensionListElement images;

	public final ExtensionListElement getImages()
	{
		return images;
	}

	public final void setImages(ExtensionListElement value)
	{
		images = value;
	}

	private ExtensionListElement audioFrames;

	public final ExtensionListElement getAudioFrames()
	{
		return audioFrames;
	}

	public final void setAudioFrames(ExtensionListElement value)
	{
		audioFrames = value;
	}

	private ExtensionListElement frames;

	public final ExtensionListElement getFrames()
	{
		return frames;
	}

	public final void setFrames(ExtensionListElement value)
	{
		frames = value;
	}

	private TimingData timing;

	public final TimingData getTiming()
	{
		return timing;
	}

	public final void setTiming(TimingData value)
	{
		timing = value;
	}
}
