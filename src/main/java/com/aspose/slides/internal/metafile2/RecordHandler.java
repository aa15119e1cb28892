/*
 * Holds the data for one brush object read from either metafile form and builds the matching Brush
 * when it is resolved. One of the read methods fills kind, colors, style or bitmap bytes, and
 * resolve then chooses the brush by kind: 0 solid, 2 hatched, 240 texture, and 1 gives null. Any
 * other kind returns whatever brush was built last, or null if none was.
 */
package com.aspose.slides.internal.metafile2;

public class RecordHandler implements Record {
	@Override
	public final int getFormat() {
		// Always 1 for this record type.
		return 1;
	}

	private int level;

	@Override
	public final int getLevel() {
		return level;
	}

	@Override
	public final void setLevel(int value) {
		level = value;
	}

	private int kind = 0;

	public final int getKind() {
		return kind;
	}

	public final void setKind(int value) {
		kind = value;
	}

	private com.aspose.slides.internal.graphics2.Color2 color = com.aspose.slides.internal.graphics2.Color2.White;

	public final void setMode(com.aspose.slides.internal.graphics2.Color2 value) {
		color = value;
	}

	/**
	 * Used only as the second color of a hatch brush.
	 */
	private com.aspose.slides.internal.graphics2.Color2 altColor = com.aspose.slides.internal.graphics2.Color2.Empty;

	public final void setAltMode(com.aspose.slides.internal.graphics2.Color2 value) {
		altColor = value;
	}

	private int style = 0;

	private com.aspose.slides.internal.pen.Brush content;

	private byte[] data;

	private int length;

	public final void readHeader(CompactMetafileReader reader) {
		// The compact form stores the kind and style as shorts, with no level.
		kind = reader.readShort();
		color = reader.readColor();
		style = reader.readShort();
	}

	public final void readData(CompactMetafileReader reader) {
		kind = 240;
		length = 0;
		// Reads as many bytes as the whole stream is long and stores them as texture data.
		data = reader.readBytes((int) reader.getStream().getLength());
	}

	public final void readRemaining(CompactMetafileReader reader) {
		// Stores everything from the current position to the end of the stream as texture data.
		kind = 240;
		length = 0;
		data = com.aspose.slides.internal.imaging.BitmapBytes.readBytes(reader,
				(int) (reader.getStream().getLength() - reader.getStream().getPosition()));
	}

	public final void readRecord(MetafileReader reader) {
		level = reader.readInt();
		kind = (int) reader.readShort();
		color = reader.readColor();
		style = reader.readInt();
	}

	public final void readShape(MetafileReader reader) {
		// The record starts 8 bytes before the current position, and headerOffset is measured from
		// that start.
		int recordStart = (int) reader.getStream().getPosition() - 8;
		level = reader.readInt();
		kind = 240;
		length = 0;
		reader.readInt();

		int headerOffset = reader.readInt();
		int headerSize = reader.readInt();
		reader.readInt();

		int bitsSize = reader.readInt();

		// Seeks to the bitmap header so that the header and its bits can be read together.
		reader.getStream().setPosition(recordStart + headerOffset);

		data = com.aspose.slides.internal.imaging.BitmapBytes.readBitmapBytes(reader, headerSize, bitsSize);
	}

	public final com.aspose.slides.internal.pen.Brush resolve(com.aspose.slides.internal.pen.BrushContext context) {
		// The result is also cached in content, so later calls with an unknown kind return the
		// last brush built.
		switch (kind) {
			case 0: {
				content = new com.aspose.slides.internal.pen.SolidBrush(color);
				break;
			}
			case 1: {
				return null;
			}
			case 2: {
				content = new com.aspose.slides.internal.pen.HatchBrush2(style, color, altColor);
				break;
			}
			case 240: {
				{
					com.aspose.slides.internal.pen.TextureBrush textureBrush = new com.aspose.slides.internal.pen.TextureBrush(data,
							length);
					textureBrush.load(context);
					content = textureBrush;
					break;
				}

			}
		}

		return content;
	}
}
