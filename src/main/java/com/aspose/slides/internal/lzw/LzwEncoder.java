package com.aspose.slides.internal.lzw;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.pixels.BufferProcessor;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class LzwEncoder extends LzwCodecBase
{
	/**
	 * The code table is laid out as rows of endCode ints, one row per code: slot 0 holds the
	 * emitted code and slot b + 1 holds the offset to the child row for byte b.
	 */
	static final int HASH_TABLE_SIZE = 4095;

	//
	// Fields and properties
	//

	private final BufferProcessor bufferProcessor;

	private int[] codeTable;

	private int clearCode;

	private int endCode;

	private boolean started;

	private int prefix;

	private int codeCount = -1;

	private int nextFreeCode;

	//
	// LzwEncoder methods
	//

	protected BufferProcessor getBufferProcessor()
	{
		return bufferProcessor;
	}

	protected LzwEncoder(BufferProcessor bufferProcessor, int minCodeSize, int maxCodeSize)
	{
		super(minCodeSize, maxCodeSize);

		if (bufferProcessor == null)
		{
			throw new ArgumentNullException("bufferProcessor");
		}

		this.bufferProcessor = bufferProcessor;
	}

	/**
	 * Activate encoding operation. Prepares required variables.
	 */
	public void start()
	{
		// Initialize routine variables
		setCodeSize(getMinCodeSize() + 1); // Number of bits per code
		clearCode = 1 << getMinCodeSize();
		endCode = clearCode + 1;

		// Initialize working variables
		resetTable();
		initializeCodeSize();

		started = false;
	}

	/**
	 * Finish LZW encoding.
	 *
	 * @param remaining Ignored.
	 */
	public void finish(int remaining)
	{
		// Output the final code.
		emitCode(codeTable[prefix]);
	}

	/**
	 * Encode data as LZW
	 *
	 * @param values Data to be encoded.
	 * @param count Size of the buffer.
	 */
	public void encode(byte[] values, int count)
	{
		if (values == null)
		{
			throw new ArgumentNullException("values");
		}

		// codeCount is -1 only until start calls resetTable, which shows whether the encoder was
		// initialized.
		if (codeCount == -1)
		{
			throw new IllegalArgumentException(
					"LzwCompressorException:StartEncoding method was not called first.");
		}

		if (count > 0)
		{
			int sp = 0;

			if (!started)
			{
				// If this is the beginning of the compression, output a
				// clear code to start the compression.
				emitCode(getClearCode());

				// Read the first byte
				prefix = (values[0] & 0xff) * endCode;

				sp++;
				started = true;
			}

			while (sp < count)
			{
				// Read the next byte (this is the base byte for search string)
				int bt = values[sp] & 0xff;

				// For example, with endCode 257, the prefix row for byte 3 starts at 771, so byte
				// 5 looks up slot 777.
				int index = prefix + bt + 1;

				int code = codeTable[index];

				if (code != 0)
				{
					// If this string is already in the table, than make it a
					// final source for search operations.
					prefix = index + code;
				}
				else
				{
					// Otherwise, add this string to the table.
					int codeOffset = nextFreeCode - index;
					// A stored offset of zero means no child exists, which works because a child
					// row always lies beyond its parent's slot.
					codeTable[index] = codeOffset;

					codeTable[nextFreeCode] = getFirstTableCode() + (codeCount++);

					nextFreeCode = (clearCode + codeCount) * endCode;

					// Output the code for the current source of search operations.
					emitCode(codeTable[prefix]);

					// Applying dynamic code size increment
					if (codeCount > getMaxCodes())
					{
						increaseCodeSize();
					}

					// Check if we have crossed the hard wall
					if (getCodeSize() == 12 && codeCount == getMaxCodes())
					{
						// Reset table
						emitCode(getClearCode());
						resetCodeSize();
						resetTable();
					}

					// Make the current byte new final source of search operations.
					prefix = (bt * endCode);
				}

				sp++;
			}
		}
	}

	/**
	 * Resets table of codes.
	 */
	private void resetTable()
	{
		if (codeTable == null)
		{
			codeTable = new int[HASH_TABLE_SIZE * endCode];
		}
		else
		{
			ArrayHolder.fill(codeTable, 0, codeTable.length);
		}

		// Initialize the base strings
		for (int i = 0; i < clearCode; i++)
		{
			codeTable[i * endCode] = i;
		}

		codeCount = 0;
		nextFreeCode = clearCode * endCode;
	}

	/**
	 * Emits the specified code to the LZW output stream.
	 *
	 * @param code The code to emit.
	 */
	protected abstract void emitCode(int code);
}
