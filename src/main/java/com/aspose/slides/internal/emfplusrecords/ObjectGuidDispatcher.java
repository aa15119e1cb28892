/*
 * Reads a record that names an object kind by GUID and carries its data as a size-prefixed byte
 * block, then parses that block with the reader matching the GUID. The GUID's string form is
 * looked up in objectGuids, and its position there selects the switch case, so the list order and
 * the cases must stay aligned. Parsing runs over a MemoryStream2 that holds only the block, so a
 * reader cannot consume bytes of the outer stream. The parsed object is attached with setHandler,
 * and the wrapped record is returned through rec[0].
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.emfplus2.BlurEffectReader;
import com.aspose.slides.internal.emfplus2.BrightnessContrastEffectReader;
import com.aspose.slides.internal.emfplus2.ColorBalanceEffectReader;
import com.aspose.slides.internal.emfplus2.ColorCurveEffectReader;
import com.aspose.slides.internal.emfplus2.ColorLookupTableEffectReader;
import com.aspose.slides.internal.emfplus2.ColorMatrixEffectReader;
import com.aspose.slides.internal.emfplus2.HueSaturationLightnessEffectReader;
import com.aspose.slides.internal.emfplus2.LevelsEffectReader;
import com.aspose.slides.internal.emfplus2.PenRecordReader;
import com.aspose.slides.internal.emfplus2.SharpenEffectReader;
import com.aspose.slides.internal.emfplus2.TintEffectReader;
import com.aspose.slides.internal.records6.BinaryRecord;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.exceptions.ImageFormatException;
import com.aspose.slides.internal.ids.Guid;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.util.NameIndex;

public class ObjectGuidDispatcher extends com.aspose.slides.internal.emfplusparse.RecordHandler
{
	@Override
	public boolean apply(StyleRecord[] rec, Stream2 stream)
	{
		BinaryRecord parameters = new BinaryRecord(rec[0]);
		StreamReader2 binaryReader = new StreamReader2(stream);
		// The GUID is built from 16 bytes read in order: an int32, two int16 values and an int64.
		parameters.setIdentifier(new Guid(binaryReader.readInt32()
			, binaryReader.readInt16()
			, binaryReader.readInt16()
			, binaryReader.readInt64()));
		// The int32 size decides how many bytes readBytes takes as the object data.
		parameters.setSize(binaryReader.readInt32());
		parameters.setData(binaryReader.readBytes(parameters.getSize()));

		com.aspose.slides.internal.emfplus.ObjectStream ret = null;
		StreamReader2 br = new StreamReader2(new MemoryStream2(parameters.getData()));
		// The finally block disposes the block reader whether parsing returns normally or throws.
		try
		{
            // Any indexOf result without a case here falls to default and throws
            // ImageFormatException naming the GUID.
            switch(objectGuids.indexOf(parameters.getIdentifier().toString())) {
                case 0:
                    ret = BlurEffectReader.readRecord(br);
                    break;
                case 1:
                    ret = BrightnessContrastEffectReader.readRecord(br);
                    break;
                case 2:
                    ret = ColorBalanceEffectReader.readRecord(br);
                    break;
                case 3:
                    ret = ColorCurveEffectReader.readRecord(br);
                    break;
                case 4:
                    ret = ColorLookupTableEffectReader.readRecord(br);
                    break;
                case 5:
                    ret = ColorMatrixEffectReader.readRecord(br);
                    break;
                case 6:
                    ret = HueSaturationLightnessEffectReader.readRecord(br);
                    break;
                case 7:
                    ret = LevelsEffectReader.readRecord(br);
                    break;
                case 8:
                    ret = PenRecordReader.readPen(br);
                    break;
                case 9:
                    ret = SharpenEffectReader.readRecord(br);
                    break;
                case 10:
                    ret = TintEffectReader.readRecord(br);
                    break;
                default:
                    throw new ImageFormatException(com.aspose.slides.ms.System.StringUtil.concat("Unknown ObjectGuid: ", parameters.getIdentifier()));
            }
        }
		finally
		{
			br.dispose();
		}
		parameters.setHandler(ret);
		rec[0] = parameters;
		return true;
	}

	/**
	 * Entry n is handled by case n of the switch above and is matched against the Guid's toString
	 * result, so adding a kind means appending a string here and adding the case with the same
	 * position.
	 */
	private static final NameIndex objectGuids = new NameIndex(
			"{633C80A4-1843-482B-9EF2-BE2834C5FDD4}",
			"{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}",
			"{537E597D-251E-48DA-9664-29CA496B70F8}",
			"{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}",
			"{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}",
			"{718F2615-7933-40E3-A511-5F68FE14DD74}",
			"{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}",
			"{99C354EC-2A31-4F3A-8C34-17A803B33A25}",
			"{74D29D05-69A4-4266-9549-3CC52836B632}",
			"{63CBF3EE-C526-402C-8F71-62C540BF5142}",
			"{1077AF00-2848-4441-9489-44AD4C2D7A2C}"
	);
}
