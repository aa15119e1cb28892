package com.aspose.slides.internal.markup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class Base64Codec
{
	protected final static byte[] encodeTable = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/' };

	protected final static byte[] decodeTable = new byte[256];

	static
	{
		for (int i = 0; i < decodeTable.length; i++)
		{
			decodeTable[i] = -1;
		}

		for (byte i = 0; i < encodeTable.length; i++)
		{
			decodeTable[encodeTable[i]] = i;
		}

		decodeTable[' '] = -2;
		decodeTable['\n'] = -2;
		decodeTable['\r'] = -2;
		decodeTable['\t'] = -2;
		decodeTable['\u000c'] = -2;

		decodeTable['='] = -3;
	}

	public static byte[] decode(final String input)
	{
		return decodeBytes(input.getBytes());
	}

	public static byte[] decodeBytes(final byte[] from)
	{
		ByteArrayInputStream inputStream = new ByteArrayInputStream(from);
		int eighteen = from.length;
		int mod = eighteen % 4;
		
		if (mod != 0)
			eighteen += 4 - mod;

		int toSize = eighteen * 3 / 4;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(toSize);

		try
		{
			decodeStream(inputStream, outputStream, false);
		}
		catch (IOException exc)
		{
			throw new RuntimeException(exc);
		}
		
		return outputStream.toByteArray();
	}

	// Reads the next 6-bit value; returns -1 at the end of the stream.
	private final static int readSextet(final InputStream in, final boolean strict) throws IOException
	{
		int padSeen = 0;
		int result = -1;

		do
		{
			int v = in.read();
			
			if (v == -1)
				return -1;
			
			result = decodeTable[v];
			
			if (strict)
			{
				if (result == -1 || padSeen > 0 && result > -1)
					throw new IOException("Unexpected char");
			}

			if (result == -3)
				padSeen++;
		}
		while (result <= -1);
		
		return result;
	}

	public static void decodeStream(final InputStream inputStream, final OutputStream outputStream, final boolean strict) throws IOException
	{
		int[] res = new int[4];
		boolean eof = false;

		while (!eof && (res[0] = readSextet(inputStream, strict)) != -1 && (res[1] = readSextet(inputStream, strict)) != -1)
		{
			res[2] = readSextet(inputStream, strict);
			res[3] = readSextet(inputStream, strict);

			int byte0 = res[0] << 2 | res[1] >> 4;
			outputStream.write(byte0);

			if (res[2] != -1)
			{
				int byte1 = res[1] << 4 | res[2] >> 2;
				outputStream.write(byte1);

				if (res[3] != -1)
				{
					int byte2 = res[2] << 6 | res[3];
					outputStream.write(byte2);
				}
				else
					eof = true;
			}
			else
				eof = true;
		}

		outputStream.flush();
	}
}
