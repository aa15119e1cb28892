/*
 * Writes a Type1Font as a font file whose eexec part keeps only the CharStrings entries that match
 * names in the font's glyph cache. save first copies the first source file unchanged up to and
 * including the "currentfile eexec" line. It then filters the wrapped font's data: bytes outside
 * /CharStrings are copied, and each entry inside it is kept only if a cached name occurs within
 * it. The filtered bytes replace the font's data, pass through Type1Cipher, and are written as one
 * binary segment with a length header, followed by the source trailer.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class Type1FontWriter extends FontSaver
{
	/**
	 * Returns true when any cached name occurs as a substring of name. name is the raw entry text
	 * from the slash up to the -| or RD token, so a cached "a" also matches "/aacute ".
	 */
	private final static boolean containsGlyphName (String name, GlyphCache cache)
	{
		Iterator iterator = cache.iterator ();
		try
		{
			while (iterator.hasNext ())
			{
				String cachedName = (String)iterator.next ();
				if (StringUtil.indexOf (name, cachedName) != -1)
					return true;
			}
		}
		finally
		{
			if (TypeChecks.isOfType (iterator, IDisposable.class))
				((IDisposable)iterator).dispose ();
		}
		return false;
	}

	@Override
	public void save ()
	{
		if (TypeChecks.is (font, Type1Font.class))
		{
			Type1Font writedFont = (Type1Font)font;
			// Every saved font gets a .notdef entry in its charset before filtering starts.
			if (!writedFont.getCharset ().contains (GlyphName.getNotdef ()))
				writedFont.getCharset ().add (GlyphName.getNotdef ());

			Stream2 glyphStream = font.getFaceRecord ().getFiles ()[0].getSource ().openStream ();
			StreamReader2 reader = new StreamReader2 (glyphStream);
			byte[] buffer;
			try
			{
				buffer = reader.readBytes (( int)glyphStream.getLength ());
			}
			finally
			{
				if (reader != null)
					reader.dispose ();
			}
			MemoryStream2 result = new MemoryStream2 ();
			EscherOutputStream output = new EscherOutputStream (context);
			try
			{
				byte[] eexecait = Encoding.getDefault ().getBytes ("currentfile eexec");
				byte[] charStringsait = Encoding.getDefault ().getBytes ("/CharStrings");
				byte[] kr = Encoding.getDefault ().getBytes ("\r");
				byte[] kn = Encoding.getDefault ().getBytes ("\n");
				byte[] endait = Encoding.getDefault ().getBytes ("end");
				byte[] endait2 = Encoding.getDefault ().getBytes ("end");
				byte[] iName = Encoding.getDefault ().getBytes ("/");
				byte[] dMIName1 = Encoding.getDefault ().getBytes ("-|");
				byte[] dMIName2 = Encoding.getDefault ().getBytes ("RD");
				byte[] dMIStartvab1 = Encoding.getDefault ().getBytes ("|-\r");
				byte[] dMIStartvab2 = Encoding.getDefault ().getBytes ("|-\n");
				byte[] dMIStartvab3 = Encoding.getDefault ().getBytes ("ND\r");
				byte[] dMIStartvab4 = Encoding.getDefault ().getBytes ("ND\n");
				byte[] dMIEndvab = Encoding.getDefault ()
					.getBytes ("0000000000000000000000000000000000000000000000000000000000000000");
				byte[] umk = new byte[] { (byte)0x80, 0x01 };
				int offset = 0;
				// Holds one CharStrings entry at a time; an entry longer than 65535 bytes runs
				// past its end and throws.
				byte[] paddedBuffer = new byte[65535];
				int paddedBufferOffset = 0;
				byte[] eexecEncodedBuffer = ((TrueTypeFont2)writedFont.getFontData ()).getData ().getBytes ();

				for (int startIndex = 0; startIndex < buffer.length; ++startIndex)
				{
					// Each byte is echoed before the marker test, so on a match the first marker
					// byte is already out and only the remaining length-1 bytes are written next.
					output.writeByte (buffer[startIndex]);
					if (startIndex != buffer.length - 1)
					{
						if (ByteMatcher.matchesAt (buffer, startIndex, eexecait))
						{
							output.write (buffer, startIndex + 1, eexecait.length - 1);
							startIndex += eexecait.length;
							// Up to two line-break bytes after the marker, such as CR LF, are
							// copied as well, which leaves startIndex on the first byte after
							// them.
							for (int i = 0; i < 2; i++)
								if (ByteMatcher.matchesAt (buffer, startIndex, kr)
									|| ByteMatcher.matchesAt (buffer, startIndex, kn))
									output.writeByte (buffer[startIndex++]);

							EscherOutputStream newBuffer = new EscherOutputStream (result);
							try
							{
								// Bytes before /CharStrings are copied as they are. Once it is
								// found, the rest of its line and up to two line breaks are
								// copied, and then entries are handled until "end".
								for (int j = 0; j < eexecEncodedBuffer.length; j++)
									if (ByteMatcher.matchesAt (eexecEncodedBuffer, j, charStringsait))
									{
										for (;
											!ByteMatcher.matchesAt (eexecEncodedBuffer, j, kr)
												&& !ByteMatcher.matchesAt (eexecEncodedBuffer, j, kn);
											j++)
											newBuffer.writeByte (eexecEncodedBuffer[j]);
										for (int i = 0; i < 2; i++)
											if (ByteMatcher.matchesAt (eexecEncodedBuffer, j, kr)
												|| ByteMatcher.matchesAt (eexecEncodedBuffer, j, kn))
												newBuffer.writeByte (eexecEncodedBuffer[j++]);
										while (j < eexecEncodedBuffer.length)
										{
											StringAccumulator encodedName =
												new StringAccumulator ();
											// An "end" token closes the dictionary: the rest of
											// the data is copied whole and the loop stops. Bytes
											// that match neither "end" nor a slash are dropped one
											// at a time.
											if (ByteMatcher.matchesAt (eexecEncodedBuffer, j, endait)
												|| ByteMatcher.matchesAt (eexecEncodedBuffer, j, endait2))
											{
												newBuffer.write (eexecEncodedBuffer, j,
													eexecEncodedBuffer.length - j);
												j += eexecEncodedBuffer.length - j;
												break;
											}
											else if (ByteMatcher.matchesAt (eexecEncodedBuffer, j, iName))
											{
												// The name part, from the slash up to -| or RD, is
												// gathered both as bytes for output and as text for
												// the cache check.
												paddedBufferOffset = 0;
												for (; !ByteMatcher.matchesAt (eexecEncodedBuffer, j, dMIName1)
													&& !ByteMatcher.matchesAt (eexecEncodedBuffer, j, dMIName2); ++j)
												{
													paddedBuffer[paddedBufferOffset++] =
														eexecEncodedBuffer[j];
													encodedName
														.append (( char)(eexecEncodedBuffer[j] & 255));
												}

												boolean isRequired =
													Type1FontWriter.containsGlyphName (encodedName.toString (),
														writedFont.getGlyphCache ());
												// The entry body runs up to a |- or ND terminator
												// followed by CR or LF. Its bytes are kept only for
												// a required glyph.
												for (;
													!ByteMatcher.matchesAt (eexecEncodedBuffer, j, dMIStartvab1)
														&& !ByteMatcher.matchesAt (eexecEncodedBuffer, j,
															dMIStartvab2)
														&& !ByteMatcher.matchesAt (eexecEncodedBuffer, j,
															dMIStartvab3)
														&& !ByteMatcher.matchesAt (eexecEncodedBuffer, j,
															dMIStartvab4);
													++j)
												{
													if (isRequired)
														paddedBuffer[paddedBufferOffset++] =
															eexecEncodedBuffer[j];
												}

												if (isRequired)
												{
													paddedBuffer[paddedBufferOffset++] = eexecEncodedBuffer[j];
													paddedBuffer[paddedBufferOffset++] =
														eexecEncodedBuffer[j + 1];
													paddedBuffer[paddedBufferOffset++] =
														eexecEncodedBuffer[j + 2];
												}

												// Steps past the two terminator characters and one
												// line break, and then past up to two more break
												// bytes. For example, "ND\r\n" is four bytes: three
												// are passed here and the \n in the loop below.
												j += 3;

												for (int i = 0; i < 2; i++)
													if (ByteMatcher.matchesAt (eexecEncodedBuffer, j, kr)
														|| ByteMatcher.matchesAt (eexecEncodedBuffer, j, kn))
													{
														if (isRequired)
															paddedBuffer[paddedBufferOffset++] = eexecEncodedBuffer[j];
														j++;
													}

												if (isRequired)
													newBuffer.write (paddedBuffer, 0, paddedBufferOffset);
											}
											else
												j++;
										}
									}
									else
										newBuffer.writeByte (eexecEncodedBuffer[j]);
							}
							finally
							{
								if (newBuffer != null)
									newBuffer.dispose ();
							}
							writedFont.getData ().setBytes (result.toArray ());

							// Each stored byte goes through a single Type1Cipher seeded with 0, in
							// order from the first byte.
							Type1Cipher cloneCipher = new Type1Cipher (0);
							int streamLength = writedFont.getData ().getBytes ().length;
							byte[] decodedBuffer = new byte[streamLength];
							for (int i = 0; i < streamLength; i++)
								decodedBuffer[i] = cloneCipher.decrypt (writedFont.getData ().getBytes ()[i]);

							// Segment header in the PFB layout: marker 0x80, type 2, then the
							// length in little-endian order, so 1000 bytes give E8 03 00 00.
							output.writeByte ((byte)0x80);
							output.writeByte (( byte)2);
							output.writeByte (( byte)(decodedBuffer.length));
							output.writeByte (( byte)(decodedBuffer.length >> 8));
							output.writeByte (( byte)(decodedBuffer.length >> 16));
							output.writeByte (( byte)(decodedBuffer.length >> 24));
							output.writeAll (decodedBuffer);
							// search for the trailer from where the eexec section started
							offset = startIndex;
							// The trailer begins at the first run of 64 '0' characters. If no run
							// is found, the scan stops at the last byte.
							while (offset != buffer.length - 1)
							{
								if (ByteMatcher.matchesAt (buffer, offset, dMIEndvab))
									break;
								offset++;
							}
							// When the six bytes before the trailer are a 0x80 0x01 segment header
							// (two marker bytes plus four length bytes), that header is copied
							// along with the trailer.
							if (ByteMatcher.matchesAt (buffer, offset - 6, umk))
								offset -= 6;
							output.write (buffer, offset, buffer.length - offset);
							// Only the first eexec marker is handled, and break ends the copy loop
							// once the trailer is written.
							break;
						}
					}
				}
			}
			finally
			{
				if (output != null)
					output.dispose ();
			}
		}
	}
}
