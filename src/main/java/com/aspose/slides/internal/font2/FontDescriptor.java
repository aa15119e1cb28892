/*
 * Mutable record of one font face's metrics, style flags, names and raw data, filled through
 * setters and loadNames. FontCollection.add uses getAscent as its map key and ORs getWeight into
 * the collection's flag bits, so both should be set before adding. containsAlias and
 * getAliasesList depend on loadNames having run.
 */
package com.aspose.slides.internal.font2;

import com.aspose.slides.internal.bytes2.StringHelper;

public class FontDescriptor 
{
	private int weight;
	public int getWeight()
	{
		return weight;
	}
	public void setWeight(int value)
	{
		weight = value;
	}
	private boolean bold;
	public final void setBold(boolean value)
	{
		bold = value;
	}
	private boolean italic;
	public final void setItalic(boolean value)
	{
		italic = value;
	}
	private boolean embedded;
	private CmapTable info;
	private String[] aliases;
	private String fullName;
	private String familyName;
	private String subfamilyName;
	private String uniqueId;
	private CharMap classification;
	private int ascent;
	private int descent;
	private int lineGap;
	private int capHeight;
	private int xHeight;
	private int unitsPerEm;
	private int maxX;
	private int stemV;
	private int italicAngle;
	private int minX;
	private int minY;
	private int maxY;
	private int advanceWidth;
	private int glyphCount;
	/**
	 * Separate from FontCollection's flagBits; only setFlagBits writes it here.
	 */
	private int flagBits;
	private int encoding;
	private short reservedFlag = 0;
	private short reservedShort = 0;
	private int sequence;
	private float scale;
	private ByteBuffer2 source;
	private byte[] data;
	private short checksum;

	public final String getFamilyName()
	{
		return familyName;
	}

	public final CharMap getClassification()
	{
		return classification;
	}
	public final void setClassification(CharMap value)
	{
		classification = value;
	}

	public final int getAscent()
	{
		return ascent;
	}
	public final void setAscent(int value)
	{
		ascent= value;
	}

	public final int getDescent()
	{
		return descent;
	}
	public final void setDescent(int value)
	{
		descent = value;
	}

	public final int getLineGap()
	{
		return lineGap;
	}
	public final void setLineGap(int value)
	{
		lineGap = value;
	}

	public final int getCapHeight()
	{
		return capHeight;
	}
	public final void setUnitsPerEm(int value)
	{
		unitsPerEm = value;
	}
	public final void setCapHeight(int value)
	{
		capHeight = value;
	}
	public final int getXHeight()
	{
		return xHeight;
	}
	public final void setXHeight(int value)
	{
		xHeight = value;
	}

	public final void setStemV(int value)
	{
		stemV = value;
	}
	public final void setItalicAngle(int value)
	{
		italicAngle = value;
	}

	public final void setMinX(int value)
	{
		minX = value;
	}

	public final void setMinY(int value)
	{
		minY = value;
	}
	public final byte[] getData()
	{
		return data;
	}
	/**
	 * Stores the given array reference, and getData returns that same array.
	 */
	public final void setData(byte[] value)
	{
		data = value;
	}

	public final void setChecksum(short value)
	{
		checksum = value;
	}

	public final void setScale(float value)
	{
		scale = value;
	}



	/**
	 * Names 1, 2 and 4 come from getName and name 6 from findName. The alias array is whatever
	 * getAllNames returns for id 1, and it replaces any earlier array.
	 */
	public final void loadNames(NameTable names)
	{
		fullName = names.getName(1);
		familyName = names.getName(2);
		subfamilyName = names.getName(4);
		uniqueId = names.findName(6);
		aliases = names.getAllNames(1);
	}
	/**
	 * Requires loadNames first, because aliases is null before that and the loop would throw
	 * NullPointerException. Each alias is matched with StringHelper.areEqual, and the loop stops
	 * at the first hit.
	 */
	public final boolean containsAlias(String name)
	{
		final String[] arr = aliases;

		for (String aliase : arr)
			if (StringHelper.areEqual(aliase, name))
				return true;
		return false;
	}

	/**
	 * Returns the internal array itself, or null before loadNames, so changes made by the caller
	 * alter what containsAlias sees.
	 */
	public String[] getAliasesList()
	{
		return aliases;
	}

	public final void setInfo(CmapTable value)
	{
		info = value;
	}

	public final void setEmbedded(boolean value)
	{
		embedded = value;
	}

	public final boolean isItalic()
	{
		return italic;
	}

	public final void setSource(ByteBuffer2 value)
	{
		source = value;
	}

	public final void setSequence(int value)
	{
		sequence = value;
	}

	public final void setMaxX(int value)
	{
		maxX = value;
	}



	public final void setMaxY(int value)
	{
		maxY = value;
	}

	public final void setAdvanceWidth(int value)
	{
		advanceWidth = value;
	}

	public final void setGlyphCount(int value)
	{
		glyphCount = value;
	}



	public final void setFlagBits(int value)
	{
		flagBits = value;
	}

	public final void setEncoding(int value)
	{
		encoding = value;
	}





}
