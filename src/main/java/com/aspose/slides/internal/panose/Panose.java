/*
 * Wraps a 10-byte PANOSE font classification and exposes each byte as an unsigned value through
 * its own getter, from byte 0 for family type through byte 9 for x-height. toString joins every
 * field with the name registered for its value in the matching enum class, one field per line.
 */
package com.aspose.slides.internal.panose;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.EnumBase;

public class Panose
{
	/**
	 * Keeps the caller's array itself, so changes the caller makes to it later show through every
	 * getter.
	 */
	private byte[] data;

	public Panose(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}
		// Exactly ten bytes are required, one per field; any other length, including zero, throws
		// ArgumentException.
		if (data.length != 10)
		{
			throw new ArgumentException("data");
		}
		this.data = data;
	}

	/**
	 The FamilyType.
	 */
	public int getFamilyType()
	{
		// Masking with 0xff turns the signed byte into an unsigned value, so a stored -1 reads as
		// 255; every getter does the same.
		return data[0] & 0xff;
	}

	/**
	 The Serif Style.
	 */
	public int getSerifStyle()
	{
		return data[1] & 0xff;
	}

	/**
	 The Weight.
	 */
	public int getWeight()
	{
		return data[2] & 0xff;
	}

	/**
	 The Proportion.
	 */
	public int getProportion()
	{
		return data[3] & 0xff;
	}

	/**
	 The Contrast.
	 */
	public int getContrast()
	{
		return data[4] & 0xff;
	}

	/**
	 The Stroke Variation.
	 */
	public int getStrokeVariation()
	{
		return data[5] & 0xff;
	}

	/**
	 The Arm Style.
	 */
	public int getArmStyle()
	{
		return data[6] & 0xff;
	}

	/**
	 The Letterform.
	 */
	public int getLetterform()
	{
		return data[7] & 0xff;
	}

	/**
	 The Midline.
	 */
	public int getMidline()
	{
		return data[8] & 0xff;
	}

	/**
	 The X-Height.
	 */
	public int getXHeight()
	{
		return data[9] & 0xff;
	}

	/**
	 Lists every PANOSE field with the name of its value, one per line.
	 */
	@Override
	public String toString()
	{
		// Every line ends with Environment.NewLine, including the last one.
		return "FamilyType: " + EnumBase.getName(FamilyType.class, getFamilyType()) + Environment.NewLine
				+ "SerifStyle: " + EnumBase.getName(SerifStyle.class, getSerifStyle()) + Environment.NewLine
				+ "Weight: " + EnumBase.getName(Weight.class, getWeight()) + Environment.NewLine
				+ "Proportion: " + EnumBase.getName(Proportion.class, getProportion()) + Environment.NewLine
				+ "Contrast: " + EnumBase.getName(Contrast.class, getContrast()) + Environment.NewLine
				+ "StrokeVariation: " + EnumBase.getName(StrokeVariation.class, getStrokeVariation()) + Environment.NewLine
				+ "ArmStyle: " + EnumBase.getName(ArmStyle.class, getArmStyle()) + Environment.NewLine
				+ "Letterform: " + EnumBase.getName(Letterform.class, getLetterform()) + Environment.NewLine
				+ "Midline: " + EnumBase.getName(Midline.class, getMidline()) + Environment.NewLine
				+ "XHeight: " + EnumBase.getName(XHeight.class, getXHeight()) + Environment.NewLine;
	}
}
