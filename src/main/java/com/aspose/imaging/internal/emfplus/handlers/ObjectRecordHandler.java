/*
 * Decodes and encodes EMF+ object records, picking a codec by object type; type 0 and unknown
 * types throw EmfException. Decode bounds each object by a size, skips unread bytes and padding to
 * a 4-byte boundary, and for continued records keeps partial objects in the shared
 * GraphicsObjectTable, keyed by the low 8 bits of the object id. Encode writes each object as one
 * non-continued record and pads its output to a multiple of 4 bytes.
 */
package com.aspose.imaging.internal.emfplus.handlers;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBrush;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCustomLineCap;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusFont;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusGraphicsObjectType;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImage;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImageAttributes;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPath;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPen;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusRegion;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusStringFormat;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusObject;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.emfplus.EmfPlusRecordHandler;
import com.aspose.imaging.internal.emfplusserialization.BrushCodec;
import com.aspose.imaging.internal.emfplusserialization.CustomLineCapCodec;
import com.aspose.imaging.internal.emfplusserialization.FontCodec;
import com.aspose.imaging.internal.emfplusserialization.ImageAttributesCodec;
import com.aspose.imaging.internal.emfplusserialization.ImageCodec;
import com.aspose.imaging.internal.emfplusserialization.EmfPlusPathCodec;
import com.aspose.imaging.internal.emfplusserialization.PenCodec;
import com.aspose.imaging.internal.emfplusserialization.RegionCodec;
import com.aspose.imaging.internal.emfplusserialization.StringFormatCodec;
import com.aspose.imaging.internal.emfstate2.GraphicsObjectTable;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

public class ObjectRecordHandler extends EmfPlusRecordHandler {
	@Override
	public boolean decode(EmfPlusRecord[] records, DataInput reader, GraphicsObjectTable states) {
		EmfPlusObject emfRecord = new EmfPlusObject(records[0]);
		EmfPlusGraphicsObjectType oldObject = null;
		IntKeyedMap graphicsObjects = states.getGraphicsObjects();
		int totalSize;
		int chunkSize;
		// For a continued record, the header's data size is taken as the whole object's size, and
		// the int that follows gives this chunk's size.
		if (emfRecord.isContinuable()) {
			 emfRecord.setTotalObjectSize(emfRecord.getDataSize());
			 // The 4 subtracted is the chunk-size int read next; e.g. a data size of 1004 gives
			 // totalSize 1000, and a following int of 500 gives chunkSize 500.
			 totalSize = emfRecord.getTotalObjectSize() - 4;
			 emfRecord.setDataSize(reader.readInt());
			 chunkSize = emfRecord.getDataSize();
			 // Only the low 8 bits index the table, so ids 0x0103 and 0x0003 both map to slot 3.
			 int index = emfRecord.getObjectId() & 255;
			 // An existing entry is a partial object from an earlier chunk and is later passed to
			 // the image codec; with no entry, this slot becomes the selected object instead.
			 if (graphicsObjects.containsKey(index)) {
			 	oldObject = (EmfPlusGraphicsObjectType)graphicsObjects.get(index);
			 } else {
			 	states.setSelectedObject((short)index);
			 }
		} else {
			totalSize = emfRecord.getDataSize();
			chunkSize = totalSize;
		}
		Stream baseReader = reader.getBaseStream();
		long startPosition = baseReader.getPosition();
		EmfPlusGraphicsObjectType objectData;
		switch (emfRecord.getObjectType()) {
			case 0:
				throw new EmfException("The object is not a valid object.");
			case 1:
				// Brush and pen codecs are bounded by the chunk size, while path and region codecs
				// get the total size.
				objectData = BrushCodec.readBrush(chunkSize, reader);
				break;
			case 2:
				objectData = PenCodec.readPen(chunkSize, reader);
				break;
			case 3:
				objectData = EmfPlusPathCodec.readPath(reader, false, totalSize);
				break;
			case 4:
				objectData = RegionCodec.readRegion(reader, totalSize);
				break;
			case 5:
				// Only the image codec receives the earlier partial object, both sizes and the
				// state table.
				objectData = ImageCodec.readImage((EmfPlusImage)oldObject, totalSize, chunkSize, reader, states);
				break;
			case 6:
				objectData = FontCodec.readFont(reader);
				break;
			case 7:
				objectData = StringFormatCodec.readStringFormat(reader);
				break;
			case 8:
				objectData = ImageAttributesCodec.readImageAttributes(reader);
				break;
			case 9:
				objectData = CustomLineCapCodec.readCustomLineCap(reader);
				break;
			default:
				throw new EmfException(StringUtils.concat(new String[]{"Unknown object type: ", String.valueOf(emfRecord.getObjectType())}));
		}
		// Reading more than totalSize bytes means the object overran its declared size, and
		// decoding stops with an exception.
		if ((int)(baseReader.getPosition() - startPosition) > totalSize) {
			throw new EmfException("Stream position is out of object bounds.");
		}
		// Jumping to start plus totalSize skips any bytes the codec left unread, so the next
		// record starts at the right place.
		baseReader.setPosition(startPosition + totalSize);
		// Example: ending at position 1006 gives padding 2, so the seek of 4 - 2 = 2 lands on
		// 1008.
		int padding = (int)(baseReader.getPosition() % (long)4);
		if (padding > 0) {
			baseReader.seek(4 - padding, 1);
		}
		emfRecord.setObjectData(objectData);
		records[0] = emfRecord;
		// For a continued record whose selected slot is listed among the auxiliary objects, the
		// partial object stays in the table and decode returns false. In any other continued case
		// the slot is cleared and the selection is reset to 0xffff.
		if (emfRecord.isContinuable()) {
			if (states.getAuxiliaryObjects().contains(states.getSelectedObject())) {
				graphicsObjects.put(emfRecord.getObjectId() & 255, objectData);
				return false;
			}
			graphicsObjects.remove(emfRecord.getObjectId() & 255);
			states.setSelectedObject((short)0xffff);
		}
		return true;
	}
	
	@Override
	public void encode(EmfPlusRecord record, BinaryStreamWriter writer, RecordStatus status) {
		long startPosition = writer.getBaseStream().getPosition();
		EmfPlusObject emfRecord = ValueConverter.tryCast(record, EmfPlusObject.class);
		// Encode writes the whole object at once, so the record is marked as not continued.
		emfRecord.setContinuable(false);
		switch (emfRecord.getObjectType()) {
			case 0:
				throw new EmfException("The object is not a valid object.");
			case 1:
				BrushCodec.writeBrush(ValueConverter.tryCast(emfRecord.getObjectData(), EmfPlusBrush.class), writer, status);
				break;
			case 2:
				PenCodec.writePen(ValueConverter.tryCast(emfRecord.getObjectData(), EmfPlusPen.class), writer, status);
				break;
			case 3:
				EmfPlusPathCodec.writePath(ValueConverter.tryCast(emfRecord.getObjectData(), EmfPlusPath.class), writer, false);
				break;
			case 4:
				RegionCodec.writeRegion(ValueConverter.tryCast(emfRecord.getObjectData(), EmfPlusRegion.class), writer);
				break;
			case 5:
				ImageCodec.writeImage(ValueConverter.tryCast(emfRecord.getObjectData(), EmfPlusImage.class), writer, status);
				break;
			case 6:
				FontCodec.writeFont(ValueConverter.tryCast(emfRecord.getObjectData(), EmfPlusFont.class), writer);
				break;
			case 7:
				StringFormatCodec.writeStringFormat(ValueConverter.tryCast(emfRecord.getObjectData(), EmfPlusStringFormat.class), writer);
				break;
			case 8:
				ImageAttributesCodec.writeImageAttributes(ValueConverter.tryCast(emfRecord.getObjectData(), EmfPlusImageAttributes.class), writer);
				break;
			case 9:
				CustomLineCapCodec.writeCustomLineCap(ValueConverter.tryCast(emfRecord.getObjectData(), EmfPlusCustomLineCap.class), writer);
				break;
			default:
				throw new EmfException(StringUtils.concat(new String[]{"Unknown object type: ", String.valueOf(emfRecord.getObjectType())}));
		}
		// The cast applies to the byte count before % 4; e.g. 10 bytes written gives padding 2,
		// and two zero bytes are appended.
		int padding = (int) (writer.getBaseStream().getPosition() - startPosition) % 4;
		if (padding != 0) {
			byte[] padBytes = new byte[4 - padding];
			writer.write(padBytes);
		}
	}
}
