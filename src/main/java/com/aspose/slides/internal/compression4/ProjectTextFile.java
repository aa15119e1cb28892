package com.aspose.slides.internal.compression4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.charsets.Encodings;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.bytes.ByteStream;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.ArrayExtensions;
import com.aspose.slides.ms.System.ArrayHelper;

/** 
Represent the generic text file object with text data,
 directory stream entry and project data item.
*/
public class ProjectTextFile
{
	public ProjectTextFile(DirStream header, ProjectData info)
	{
		if (header == null)
		{
			throw new ArgumentNullException();
		}
		if (info == null)
		{
			throw new ArgumentNullException();
		}

		this.header = header;
		this.info = info;
	}

	public ProjectTextFile(ByteStream stream, DirStream header, ProjectData info)
	{
		if (stream == null)
		{
			throw new ArgumentNullException();
		}
		if (header == null)
		{
			throw new ArgumentNullException();
		}
		if (info == null)
		{
			throw new ArgumentNullException();
		}

		this.header = header;
		this.info = info;
		// Text is decoded immediately, so the header and info must already be set.
		this.decodeText(stream.toByteArray());
	}

	/** 
	Source text from the text file.
	*/
	public final String getText()
	{
		return this.text;
	}
	public final void setText(String value)
	{
		this.text = value;
	}
	private String text;

	/** 
	Gets the header.
	 
	 <value>The header.</value>
	*/
	private final DirStream header;
	public final DirStream getHeader()
	{
		return this.header;
	}

	/** 
	Gets the information.
	 
	 <value>The information.</value>
	*/
	private final ProjectData info;
	public final ProjectData getInfo()
	{
		return this.info;
	}

	/** 
	Writes stream data after compression.
	 
	 <param name="stream">The stream for saving compressed data.</param>
	*/
	public final void writeTo(ByteStream stream)
	{
		// The code page is masked to 16 bits, as in decodeText.
		Encoding encoding = Encodings.getEncoding(this.getInfo().getHeader().getProperties().getCodePage() & 0xFFFF);
		byte[] textData = encoding.getBytes(this.getText());

		List<Byte> resultData = new List<Byte>(ArrayExtensions.toEnumerable(CommonUtils.toByteObjects(textData)));
		// A zero byte is appended after the text before compression.
		resultData.addItem(Byte.valueOf((byte) 0));

		byte[] compressed = BlockCodec.compress(CommonUtils.toByteArray(resultData));

		stream.write(compressed);
	}

	/** 
	Reads out the source text with decompression.
	 
	 <param name="textData">Compressed text data.</param>
	*/
	private void decodeText(byte[] textData)
	{
		// The compressed data starts at the directory entry's offset. For example, with a 100-byte
		// stream and offset 10, the last 90 bytes are decompressed.
		byte[] compressedData = new byte[(int) ((textData.length - (this.getHeader().getAlias().getOffset() & 0xFFFFFFFFL)) & 0xFFFFFFFFL)];
		ArrayHelper.copy(ArrayExtensions.toArrayHolder(textData), (int) this.getHeader().getAlias().getOffset(), ArrayExtensions.toArrayHolder(compressedData), 0, compressedData.length);
		// Decoded with the same masked code page that writeTo encodes with.
		this.text = ByteStrings.decode(BlockCodec.decompress(compressedData), this.getInfo().getHeader().getProperties().getCodePage() & 0xFFFF);
	}
}
