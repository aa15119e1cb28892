/*
 * Reads image data into a region, either starting a fresh region from the stream or continuing one
 * passed in, and dispatches on the region's type to a bitmap or metafile reader. A fresh region
 * first consumes an 8-byte header and flags, so the start and end handed on are both reduced by 8.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing3.ImageDataType;
import com.aspose.imaging.internal.exceptions.ImageDataException;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.BlendEffect;
import com.aspose.imaging.internal.records5.Effect;
import com.aspose.imaging.internal.records5.MetafileData;
import com.aspose.imaging.internal.records5.Region2;
import com.aspose.imaging.system.Enum;

public class ImageDataReader
{
	private final Region2 region;
	private final int start;
	private final int end;

	public ImageDataReader(Region2 region, int start, int end)
	{
		this.region = region;
		this.start = start;
		this.end = end;
	}

	public final Region2 readImageData(DataInput input)
	{
		Region2 region;
		Effect data;
		Effect effect;
		int $start;
		int $end;

		// A continued region passes its existing effect to the sub-reader so it can keep filling
		// it; a fresh region passes null.
		if (this.region == null)
		{
			region = new Region2();

			region.setHeader(IntValueReader.readIntValue(input));
			region.setFlags(input.readInt());

			data = null;
			effect = data;
			$start = this.start - 8;
			$end = this.end - 8;
		}
		else
		{
			region = this.region;

			effect = region.getEffect();

			$start = this.start;
			$end = this.end;
		}

		switch (region.getType())
		{
			case 1:
				data = new BitmapObjectReader
				(
					(BlendEffect) effect, 
					$start,
					$end
				)
				.readBitmap(input);
				break;

			case 2:
				data = new MetafileDataReader
				(
					(MetafileData) effect,
					$start,
					$end
				)
				.readMetafileData(input);
				break;

			// Type 0 keeps no data and skips start bytes; e.g. a fresh region built with start 40
			// skips 32.
			case 0:
				data = null;
				// skip the payload relative to the current position
				input.getStream().seek($start, 1);
				break;

			default:
				throw new ImageDataException
				(
					StringUtils2.concat(new String[]
					{
						"Unknown image data type: ",
						Enum.getName(ImageDataType.class, region.getType())
					})
				);
		}

		region.setEffect(data);

		return region;
	}
}
