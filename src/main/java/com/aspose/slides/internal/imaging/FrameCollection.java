/*
 * Keeps an ordered list of ImageFrame objects with a current position, which is checked against
 * the count each time it is read or set.
 */
package com.aspose.slides.internal.imaging;

import com.aspose.slides.exceptions.ArgumentException;

import java.util.Iterator;

public class FrameCollection implements Iterable<ImageFrame>
{
	private final com.aspose.slides.Collections.ArrayList frames = new com.aspose.slides.Collections.ArrayList();
	/**
	 * Starts at 0 and is not reset by clear, so on an empty collection getCurrentFrame and
	 * getPosition throw until a frame is added.
	 */
	private int position = 0;

	public int getCount()
	{
		return frames.size();
	}

	@Override
	public Iterator<ImageFrame> iterator()
	{
		return frames.iterator();
	}
	
	public void addFrame(ImageFrame frame)
	{
		frames.addItem(frame);
	}
	
	public void clear()
	{
		// Resets each frame's metadata before the list is emptied, skipping frames whose metadata
		// is null.
		for (int i = 0; i < frames.size(); i++)
		{
			if (((ImageFrame)frames.get(i)).getMetadata() != null)
			{
				((ImageFrame)frames.get(i)).getMetadata().reset();
			}
		}
	    frames.clear();
	}

	public ImageFrame getFrame(int index)
	{
		return (ImageFrame)frames.get_Item(index);
	}
	
	public ImageFrame getCurrentFrame()
	{
		return (ImageFrame)frames.get_Item(getValidPosition());
	}
	
	private int getValidPosition()
	{
		return validatePosition(position);
	}
	
	private int validatePosition(int value)
	{
		// Only the upper bound is checked: with 3 frames, 3 is rejected and 2 is accepted.
		if (value >= getCount())
		{
			throw new ArgumentException("Position is out of range!");
		}
		
		return value;
	}

	public int getPosition()
	{
		return getValidPosition();
	}
	
	public void setPosition(int value)
	{
		position = validatePosition(value);
	}
}
