package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.ResolutionSetting;

/**
 * Decoder's context.
 */
public class DecoderContext
{
	private com.aspose.imaging.internal.jpeg2000.CodestreamInfo codestream;

	/** 
	 Stream info.
	*/
public com.aspose.imaging.internal.jpeg2000.CodestreamInfo getCodestream()
{
return codestream;
}
	/** 
	 Stream info.
	*/
public void setCodestream(com.aspose.imaging.internal.jpeg2000.CodestreamInfo value)
{
this.codestream = value;
}

	private com.aspose.imaging.internal.jpeg2000.TileComponent tile;

	/** 
	 The resolution's data of the tile.
	*/
public com.aspose.imaging.internal.jpeg2000.TileComponent getTile()
{
return tile;
}
	/** 
	 The resolution's data of the tile.
	*/
public void setTile(com.aspose.imaging.internal.jpeg2000.TileComponent value)
{
this.tile = value;
}

	private com.aspose.imaging.internal.jpeg2000.TileComponent nextTile;

	/** 
	 The resolution's data of next tile.
	*/
public com.aspose.imaging.internal.jpeg2000.TileComponent getNextTile()
{
return nextTile;
}
	/** 
	 Sets the resolution's data of next tile.
	*/
public void setNextTile(com.aspose.imaging.internal.jpeg2000.TileComponent value)
{
this.nextTile = value;
}

	private com.aspose.imaging.internal.jpeg2000.ImageComponentInfo imageInfo;

	/** 
	 The image data.
	*/
public com.aspose.imaging.internal.jpeg2000.ImageComponentInfo getImageInfo()
{
return imageInfo;
}
	/** 
	 The image data.
	*/
public void setImageInfo(com.aspose.imaging.internal.jpeg2000.ImageComponentInfo value)
{
this.imageInfo = value;
}

	private com.aspose.imaging.internal.jpeg2000.CodingStyle codingStyle;

	/** 
	 The coding style.
	*/
public com.aspose.imaging.internal.jpeg2000.CodingStyle getCodingStyle()
{
return codingStyle;
}
	/** 
	 The coding style.
	*/
public void setCodingStyle(com.aspose.imaging.internal.jpeg2000.CodingStyle value)
{
this.codingStyle = value;
}

	private int tileIndex;

	/** 
	 The index of the current tile.
	*/
public int getTileIndex()
{
return tileIndex;
}
	/** 
	 The index of the current tile.
	*/
public void setTileIndex(int value)
{
this.tileIndex = value;
}

	private com.aspose.imaging.internal.jpeg2000.DecodeOptions options;

	/** 
	 Gets the decode param object.
	*/
public com.aspose.imaging.internal.jpeg2000.DecodeOptions getOptions()
{
return options;
}
	/** 
	 Sets the decode param object.
	*/
public void setOptions(com.aspose.imaging.internal.jpeg2000.DecodeOptions value)
{
this.options = value;
}

	/** 
	 Gets colors names array.
	 
	 @return Colors names array
	*/
	public String[] getNames()
	{
		// Every link in the chain is checked for null. A missing codestream, default tile data or
		// colour name list gives null, not an empty array.
		if (this.codestream != null 
			&& this.codestream.getDefaultTileData() != null 
			&& this.codestream.getDefaultTileData().getColorNames() != null)
		{
			// Returns the stored array itself, so callers share it with the tile data.
			return this.codestream.getDefaultTileData().getColorNames();
		}

		return null;
	}

	/**
	 * This always returns null here, so callers must handle a null resolution.
	 */
	public ResolutionSetting getResolution()
    {
		return null;
	}
}
