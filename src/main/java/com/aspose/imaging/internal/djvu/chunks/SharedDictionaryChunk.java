/*
 * Decodes a shared shape dictionary lazily. readData records the body offset and skips it.
 * getDictionary decodes a TileMap from a slice of that body on first use. When the parent is a
 * ChunkGroup whose first string chunk names a RecordChunk in the image, that record's shapes serve
 * as the parent set for decoding.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.chunktypes.ChunkType;
import com.aspose.imaging.internal.codec2.ShapeGroup;
import com.aspose.imaging.internal.codec2.TileMap;
import com.aspose.imaging.internal.djvu.ChunkReader;
import com.aspose.imaging.internal.enums.ValueConverter;

public class SharedDictionaryChunk extends DjvuChunk
{
	private long dataOffset;

	private TileMap dictionary;

	public SharedDictionaryChunk(ChunkReader stream, DjvuChunk parent, DjvuImage image)
	{
		super(stream, parent, image);
	}

	@Override
	public int getChunkType()
	{
		return ChunkType.SHARED_DICTIONARY;
	}

	public TileMap getDictionary()
	{
		if (this.dictionary == null)
		{
			this.dictionary = loadDictionary();
		}
		return this.dictionary;
	}

	public final void setDictionary(TileMap value)
	{
		// Calls getDictionary first, so setting a value may trigger a full decode before it is
		// replaced.
		if (getDictionary() != value)
		{
			this.dictionary = value;
		}
	}

	@Override
	protected void readData(ChunkReader stream)
	{
		this.dataOffset = stream.getPosition();
		stream.setPosition(stream.getPosition() + getLength());
	}

	private TileMap loadDictionary()
	{
		// Without a stream the result is null; as null is not cached, each later call tries again.
		if (getStream() == null)
		{
			return null;
		}

		try
		{
			ChunkReader imageStream = this.getStream().slice(this.dataOffset, this.getLength());
			try
			{
				TileMap tileMap = new TileMap();
				ShapeGroup parentShapes = null;
				// Only the first string chunk is used; with none, or no matching record, decoding
				// runs with a null parent.
				if (ValueConverter.isInstance(getParent(), ChunkGroup.class))
				{
					StringChunk[] strings = ((ChunkGroup) this.getParent()).getStringChunks();
					if (strings != null && strings.length > 0)
					{
						StringChunk stringChunk = strings[0];
						RecordChunk rec = this.getImage().findItem(RecordChunk.class, stringChunk.getText());
						if (rec != null)
						{
							parentShapes = rec.getValue();
						}
					}
				}
				tileMap.decodeWithParent(imageStream, parentShapes);
				return tileMap;
			}
			finally
			{
				imageStream.close();
			}
		}
		catch (RuntimeException e)
		{
			// a dictionary that cannot be decoded is treated as missing
			return null;
		}
	}
}
