/*
 * Decodes serializable-object records that carry an image effect: a GUID, a buffer size, and a
 * buffer parsed by the effect codec selected by the GUID's position in effectGuids. The buffer is
 * read from the main stream first, then parsed through its own in-memory reader.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.dtyp.commondatastructures.GuidPacketRepresentation;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImageEffectsObjectType;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusSerializableObject;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfplusserialization.BlurEffectCodec;
import com.aspose.imaging.internal.emfplusserialization.BrightnessContrastEffectCodec;
import com.aspose.imaging.internal.emfplusserialization.ColorBalanceEffectCodec;
import com.aspose.imaging.internal.emfplusserialization.ColorCurveEffectCodec;
import com.aspose.imaging.internal.emfplusserialization.ColorLookupTableEffectCodec;
import com.aspose.imaging.internal.emfplusserialization.ColorMatrixEffectCodec;
import com.aspose.imaging.internal.emfplusserialization.HueSaturationLightnessCodec;
import com.aspose.imaging.internal.emfplusserialization.LevelsEffectCodec;
import com.aspose.imaging.internal.emfplusserialization.RedEyeCorrectionEffectCodec;
import com.aspose.imaging.internal.emfplusserialization.SharpenEffectCodec;
import com.aspose.imaging.internal.emfplusserialization.TintEffectCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.system.io.MemoryStream;

import java.nio.ByteBuffer;

public class SerializableObjectRecordHandler extends EmfPlusRecordHandler {
	/**
	 * Each string's position is its case number in decode's switch, so inserting or reordering
	 * entries changes which codec parses a given GUID.
	 */
	public static final StringIndexMap effectGuids;
	static {
		effectGuids = new StringIndexMap("{633C80A4-1843-482B-9EF2-BE2834C5FDD4}",
				"{D3A1DBE1-8EC4-4C17-9F4C-EA97AD1C343D}", "{537E597D-251E-48DA-9664-29CA496B70F8}",
				"{DD6A0022-58E4-4A67-9D9B-D48EB881A53D}", "{A7CE72A9-0F7F-40D7-B3CC-D0C02D5C3212}",
				"{718F2615-7933-40E3-A511-5F68FE14DD74}", "{8B2DD6C3-EB07-4D87-A5F0-7108E26A9C5F}",
				"{99C354EC-2A31-4F3A-8C34-17A803B33A25}", "{74D29D05-69A4-4266-9549-3CC52836B632}",
				"{63CBF3EE-C526-402C-8F71-62C540BF5142}", "{1077AF00-2848-4441-9489-44AD4C2D7A2C}");
	}

	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable state) {
		EmfPlusSerializableObject emfRecord = new EmfPlusSerializableObject(records[0]);
		// The GUID is built from an int, two shorts and the last 8 bytes read as one long;
		// ByteBuffer.wrap defaults to big-endian, so those bytes keep their stored order.
		emfRecord.setObjectGuid(new GuidPacketRepresentation(reader.readInt(), reader.readShort(), reader.readShort(), ByteBuffer.wrap(reader.readBytes(8)).getLong()));
		emfRecord.setBufferSize(reader.readInt());
		// The 20 is the 16-byte GUID plus the 4-byte size field; e.g. a data size of 120 allows at
		// most 100 buffer bytes, and a negative size is rejected before any read.
		if (emfRecord.getBufferSize() < 0 || emfRecord.getBufferSize() > emfRecord.getDataSize() - 20) {
			throw new EmfException(StringUtils.concat(new Object[]{"Invalid buffer size: ", String.valueOf(emfRecord.getBufferSize())}));
		}
		emfRecord.setBuffer(reader.readBytes(emfRecord.getBufferSize()));
		// Parsing from a separate stream leaves the main reader just past the buffer, however much
		// the codec reads.
		DataInput reader1 = new DataInput(new MemoryStream(emfRecord.getBuffer()));
		EmfPlusImageEffectsObjectType imageEffect;
		try {
			// Matching goes through the GUID's string form, and any index without a case throws.
			switch (effectGuids.indexOf(emfRecord.getObjectGuid().toString())) {
				case 0:
					imageEffect = BlurEffectCodec.readBlurEffect(reader1);
					break;
				case 1:
					imageEffect = BrightnessContrastEffectCodec.readBrightnessContrastEffect(reader1);
					break;
				case 2:
					imageEffect = ColorBalanceEffectCodec.readColorBalanceEffect(reader1);
					break;
				case 3:
					imageEffect = ColorCurveEffectCodec.readColorCurveEffect(reader1);
					break;
				case 4:
					imageEffect = ColorLookupTableEffectCodec.readColorLookupTableEffect(reader1);
					break;
				case 5:
					imageEffect = ColorMatrixEffectCodec.readColorMatrixEffect(reader1);
					break;
				case 6:
					imageEffect = HueSaturationLightnessCodec.readHueSaturationLightness(reader1);
					break;
				case 7:
					imageEffect = LevelsEffectCodec.readLevelsEffect(reader1);
					break;
				case 8:
					imageEffect = RedEyeCorrectionEffectCodec.readRedEyeCorrectionEffect(reader1);
					break;
				case 9:
					imageEffect = SharpenEffectCodec.readSharpenEffect(reader1);
					break;
				case 10:
					imageEffect = TintEffectCodec.readTintEffect(reader1);
					break;
				default:
					throw new EmfException(StringUtils.concat(new Object[]{"Unknown ObjectGuid: ", emfRecord.getObjectGuid()}));
			}
		} finally {
			// Closing in finally releases the buffer reader even when a codec or the unknown-GUID
			// branch throws.
			reader1.close();
		}
		emfRecord.setImageEffect(imageEffect);
		records[0] = emfRecord;
		return true;
	}
}
