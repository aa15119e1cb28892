/*
 * Compresses a byte array with an LZ-style scheme whose symbols go through three BitTreeEncoder
 * instances that share one BitWriter. compress builds a fresh instance, and encode places the
 * input after a preset history area. encodeLZBlock then walks the data and, at each position,
 * chooses a back-reference, one of three short-distance repeat symbols, or a literal byte.
 * Candidate matches come from hash chains keyed by byte pairs. findBestCodeNumber scores them
 * against the encoders' current cost estimates, and computeOptimumCodeNumbers refines the choice
 * by looking ahead. All working state lives in instance fields that encode sets up, so the helpers
 * only work after it has sized the tables and filled buf.
 */
package com.aspose.slides.internal.compression2;

import com.aspose.slides.ms.System.ArrayHolder;

public class ContextModelCompressor
{
	/**
	 * Two-byte matches are rejected at or beyond this distance. At or beyond it, match lengths are
	 * also stored three smaller instead of two smaller.
	 */
	private static int initialContextSize = 512;
	private static int baseContextSize = 1;
	/**
	 * Distances are written as digits of this many bits, that is, in base 8.
	 */
	private static int contextSizeIncrement = 3;
	private static int minimumMatchLength = 2;
	private static int matchLengthAdjustment = 3;
	/**
	 * Match tokens come in groups of 1 << 3 = 8 symbols per digit count. The low three bits carry
	 * a continuation flag and two length bits.
	 */
	private static int codeNumberRadixBits = 3;
	/**
	 * Length bits after the first token are sent two at a time.
	 */
	private static int codeNumberExtraBits = codeNumberRadixBits - 1;
	/**
	 * Gives 7168 bytes of preset history ahead of the data: 3072 two-byte pairs (6144 bytes) plus
	 * each byte value repeated four times (1024 bytes).
	 */
	private static int historySize = 0x1c00;
	private final BitWriter bits;
	/**
	 * Written as the first bit of every output, and always false here.
	 */
	private final boolean isRawDeflateModeSupported = false;
	private static int maxWindowSize = Integer.MAX_VALUE;
	private int size;
	/**
	 * windowSize starts at Integer.MAX_VALUE and is not changed here, so in practice
	 * blockSizeLimit and the 256-node chain cap bound the search.
	 */
	private int windowSize = maxWindowSize;
	private BitTreeEncoder codeNumberLengthTreeEncoder;
	private BitTreeEncoder codeNumberCodeTreeEncoder;
	private BitTreeEncoder byteTree;
	/**
	 * Number of distance digits available, which is also the number of 8-symbol match-token groups
	 * in the alphabet of byteTree.
	 */
	private int blockSizeBits;
	/**
	 * Largest distance a match may encode, equal to 8 to the power blockSizeBits.
	 */
	private int blockSizeLimit;
	/**
	 * Symbol for a byte equal to the one two positions back. The l2 and l3 symbols cover four and
	 * six back, and l4ExtraCodeNumber is the alphabet size of byteTree.
	 */
	private int extraCodeNumber;
	private int l2ExtraCodeNumber;
	private int l3ExtraCodeNumber;
	private int l4ExtraCodeNumber;
	/**
	 * History area followed by the input; positions below historySize belong to the history.
	 */
	private byte buf[];
	private ContextModelCompressor()
	{
		this.bits = new com.aspose.slides.internal.compression2.BitWriter();
	}

	private void encode(byte[] uncompressedData)
	{
		this.bits.writeBoolean(this.isRawDeflateModeSupported);
		size = uncompressedData.length;
		// Must run before byteTree is created, because its alphabet size depends on
		// l4ExtraCodeNumber.
		generateBlockSizeTable(size);
		this.codeNumberCodeTreeEncoder = new BitTreeEncoder(this.bits, 1 << contextSizeIncrement);
		this.codeNumberLengthTreeEncoder = new BitTreeEncoder(this.bits, 1 << codeNumberRadixBits);
		this.byteTree = new BitTreeEncoder(this.bits, this.l4ExtraCodeNumber);
		// The data sits behind the history so that matches can reach back into the preset
		// patterns. buildLZBlockHashTable fills the front part later.
		buf = new byte[historySize + size];
		ArrayHolder.copy(ArrayHolder.wrap(uncompressedData), 0, ArrayHolder.wrap((buf)), historySize, size);
		encodeLZBlock();
		// Writes out the last partial byte so that collectOutput sees every bit.
		this.bits.flush();
	}

	/**
	 * Picks the smallest digit count whose limit 8^n covers size. For size 100 the limits are 8,
	 * 64 and 512, so blockSizeBits = 3, blockSizeLimit = 512, extraCodeNumber = 256 + 8 * 3 = 280
	 * and l4ExtraCodeNumber = 283.
	 */
	private void generateBlockSizeTable(int size)
	{
		blockSizeBits = 1;
		blockSizeLimit = (1 << contextSizeIncrement * blockSizeBits) + baseContextSize - 1;
		while (blockSizeLimit < size)
		{
			blockSizeBits++;
            blockSizeLimit = (1 << contextSizeIncrement * blockSizeBits) + baseContextSize - 1;
		}
		this.extraCodeNumber = 256 + (1 << codeNumberRadixBits) * blockSizeBits;
		this.l2ExtraCodeNumber = this.extraCodeNumber + 1;
		this.l3ExtraCodeNumber = this.l2ExtraCodeNumber + 1;
		this.l4ExtraCodeNumber = this.l3ExtraCodeNumber + 1;
	}

	/**
	 * Every position from historySize onward is inserted into the hash chains exactly once. This
	 * happens either inside computeOptimumCodeNumbers or in the loop that steps over the remaining
	 * bytes of a match.
	 */
	private void encodeLZBlock()
	{
		buildLZBlockHashTable();
		// Only the low 24 bits of size are written ahead of the tokens.
		bits.writeBits(size, 24);
		int end = size + historySize;
		int next[] = new int[1];
		for (int idx = historySize; idx < end;)
		{
			int start = idx++;
			int length = computeOptimumCodeNumbers(idx - 1, next);
			if (length > 0)
			{
				int codeNumberBitLength = getCodeNumber(next[0]);
				encodeLZCodes(length, next[0], codeNumberBitLength);
				encodeCodeNumberBits(next[0], codeNumberBitLength);
				// The first position of the match was already indexed inside
				// computeOptimumCodeNumbers, so only the remaining length - 1 positions are added
				// here.
				for (int i = 1; i < length; i++)
					addLZBlockToHashTable(idx++);
			}
			else if (start >= 2 && buf[start] == buf[start - 2])
			{
				// Repeat symbols are tried for distances 2, 4 and 6 in that order. start is always
				// at least historySize, so the start >= checks always pass, and the first data
				// bytes compare against the history.
				byteTree.encode(this.extraCodeNumber);
			}
			else if (start >= 4 && buf[start] == buf[start - 4])
			{
				byteTree.encode(this.l2ExtraCodeNumber);
			}
			else if (start >= 6 && buf[start] == buf[start - 6])
			{
				byteTree.encode(this.l3ExtraCodeNumber);
			}
			else
			{
				// A plain literal uses the unsigned byte value 0..255 as its symbol.
				byteTree.encode(buf[start] & 0xFF & 0xFF);
			}
		}
	}

	/**
	 * Holds 65536 chain heads, one per ordered byte pair with the earlier byte as the high byte.
	 * Each chain lists earlier positions starting with that pair, newest first.
	 */
	private LZBlockHashTable indices[];

    // Fills the history area with fixed byte patterns and indexes them.
    private void buildLZBlockHashTable()
    {
        indices = new LZBlockHashTable[65536];
        int idx = 0;
        // Pairs (i, j) with i below 0x20 and j below 0x60 fill the first 6144 bytes.
        for (int i = 0; i < 0x20; i++)
        {
            for (int j = 0; j < 0x60; j++)
            {
                buf[idx] = (byte)i;
                addLZBlockToHashTable(idx++);
                buf[idx] = (byte)j;
                addLZBlockToHashTable(idx++);
            }
        }
        // The remaining 1024 bytes hold each byte value four times in a row, so both loop bounds
        // are reached together at b = 256.
        for (int b = 0; idx < historySize && b < 0x100; b++)
        {
            buf[idx] = (byte)b;
            addLZBlockToHashTable(idx++);
            buf[idx] = (byte)b;
            addLZBlockToHashTable(idx++);
            buf[idx] = (byte)b;
            addLZBlockToHashTable(idx++);
            buf[idx] = (byte)b;
            addLZBlockToHashTable(idx++);
        }
    }

    /**
     * Returns the chosen match length, or 0 for none, and writes the stored distance to next[0].
     * It always indexes one pair, whether or not a match is kept.
     */
    private int computeOptimumCodeNumbers(int index, int[] next)
    {
        int[] distance = new int[1];
        int[] byteSaving = new int[1];
        int[] bitsPerByte = new int[1];
        int originalIndex = index;
        int length = findBestCodeNumber(index, distance, byteSaving, bitsPerByte);
        // Adds the pair buf[index - 1], buf[index] under position index - 1 before any lookahead
        // search, so the chains stay in increasing position order.
        addLZBlockToHashTable(index++);
        if (byteSaving[0] > 0)
        {
            int[] nextDistance = new int[1];
            int[] nextByteSaving = new int[1];
            int[] nextBitsPerByte = new int[1];
            int nextLength = findBestCodeNumber(index, nextDistance, nextByteSaving, nextBitsPerByte);
            int literalBits = byteTree.cost(buf[originalIndex] & 0xFF & 0xFF);
            // Gives up this match in favour of a literal when the match at index + 1 saves at
            // least as much and this match's cost per byte exceeds the average of a literal plus
            // that next match. For example, bitsPerByte 12 against (10 * 4 + 9) / 5 = 9 chooses
            // the literal.
            if (nextByteSaving[0] >= byteSaving[0] && bitsPerByte[0] > (nextBitsPerByte[0] * nextLength + literalBits) / (nextLength + 1))
            {
                length = 0;
            }
            else if (length > 3)
            {
                // For long matches, tests whether the last byte is better handed to the following
                // match. The following match, started one byte earlier, must be longer and cheaper
                // per byte.
                nextLength = findBestCodeNumber(originalIndex + length, nextDistance, nextByteSaving, nextBitsPerByte);
                if (nextLength >= 2)
                {
                    int[] deeperDistance = new int[1];
                    int[] deeperByteSaving = new int[1];
                    int[] deeperBitsPerByte = new int[1];
                    int deeperLength = findBestCodeNumber(originalIndex + length - 1, deeperDistance, deeperByteSaving, deeperBitsPerByte);
                    if (deeperLength > nextLength && deeperBitsPerByte[0] < nextBitsPerByte[0])
                    {
                        int codeNumberBitLength = getCodeNumber(distance[0] + 1);
                        int codeCost = (estimateCodeCost(length - 1, distance[0] + 1, codeNumberBitLength)) + estimateCodeNumberBitsCost(distance[0] + 1, codeNumberBitLength) + deeperBitsPerByte[0] * deeperLength;
                        // Compares the average cost per byte of the current plan with that of the
                        // shortened match plus the deeper one. Integer division rounds both sides
                        // down.
                        if ((bitsPerByte[0] * length + nextBitsPerByte[0] * nextLength) / (length + nextLength) > (codeCost / (length - 1 + deeperLength)))
                        {
                            length--;
                            // Distances are stored as d - length + 1, so shortening the match by
                            // one raises the distance by one while the source position stays the
                            // same.
                            distance[0]++;
                        }
                    }
                }
            }
            // A two-byte match is dropped when a repeat symbol plus a literal would cost less. The
            // first branch covers the first byte repeating two back, and the second covers the
            // following byte repeating two back.
            if (length == 2)
            {
                if (originalIndex >= 2 && buf[originalIndex] == buf[originalIndex - 2])
                {
                    int litBits = byteTree.cost(extraCodeNumber);
                    if (bitsPerByte[0] * 2 > litBits + byteTree.cost(buf[originalIndex + 1] & 0xFF & 0xFF))
                        length = 0;
                }
                else if (originalIndex >= 1 && originalIndex + 1 < buf.length && buf[originalIndex + 1] == buf[originalIndex - 1])
                {
                    int litBits = byteTree.cost(extraCodeNumber);
                    if (bitsPerByte[0] * 2 > literalBits + litBits)
                        length = 0;
                }
            }
        }
        next[0] = distance[0];
        return length;
    }

    /**
     * Walks the hash chain for the pair at index and keeps the match with the largest saving,
     * where saving is literal cost minus match cost. If no candidate saves anything, it returns
     * length 0 and bitsPerByte 0.
     */
    private int findBestCodeNumber(int index, int[] nextDistance, int[] byteSaving, int[] bitsPerByte)
    {
        // Literal costs are summed exactly only for this many leading bytes; longer matches are extrapolated.
        int literalCostLimit = 0x20;
        int[] literalCosts = new int[literalCostLimit + 1];
        // This local size is the number of bytes left in buf from index, and it shadows the field.
        int size = this.buf.length - index;
        int bestLength = 0, bestDistance = 0, bestSaving = 0, bestCodeCost = 0, costSoFar = 0;
        if (size > 1)
        {
            // The chain key is the exact two-byte pair, so every entry already matches the first
            // two bytes.
            int hashIndex = ((this.buf[index] & 0xFF & 0xFF) << 8) | ((this.buf[index + 1] & 0xFF & 0xFF));
            LZBlockHashTable prev = null;
            int node = 0;
            LZBlockHashTable entry = indices[hashIndex];
            while (entry != null)
            {
                int pos = entry.index;
                int d = index - pos;
                node++;
                // Entries are pushed at the head in increasing position order, so d grows along
                // the chain. Once an entry is too far, or the chain passes 256 nodes, the rest of
                // the chain is cut off for good. For the distance tests this loses nothing,
                // because later indices only see those entries even farther away.
                if (node > 256 || d > this.windowSize || d > this.blockSizeLimit)
                {
                    if (indices[hashIndex] == entry)
                    {
                        indices[hashIndex] = null;
                    }
                    else
                    {
                        prev.next = null;
                    }
                    break;
                }
                // Capping at d keeps the source from overlapping the bytes being encoded, and
                // capping at size stops at the end of buf.
                int maxLength = index - pos;
                if (size < maxLength)
                {
                    maxLength = size;
                }
                if (maxLength < minimumMatchLength)
                {
                    prev = entry;
                    entry = entry.next;
                    continue;
                }
                // Comparison resumes after the two bytes that the key already guarantees.
                int actualPos = pos + 2;
                int length = 2;
                while (length < maxLength)
                {
                    if (this.buf[actualPos] != this.buf[index + length])
                        break;
                    actualPos++;
                    length++;
                }
                if (length < minimumMatchLength)
                {
                    prev = entry;
                    entry = entry.next;
                    continue;
                }
                // dist is the gap from the last source byte to index; for example, d = 10 with
                // length 4 gives 7.
                int dist = d - length + 1;
                if (dist > this.blockSizeLimit)
                {
                    prev = entry;
                    entry = entry.next;
                    continue;
                }
                // Two-byte matches are only taken at distances below 512.
                if (length == 2 && dist >= initialContextSize)
                {
                    prev = entry;
                    entry = entry.next;
                    continue;
                }
                int cost = 0;
                // Skips a candidate that is no longer and farther than the best if it is two or
                // more bytes shorter, or more than 8 times as far and either shorter or more than
                // 16 times as far. With a best of length 10 at dist 4, a length-10 candidate at
                // dist 40 is kept and one at dist 70 is skipped.
                if (length <= bestLength && dist > bestDistance)
                {
                    if (length <= bestLength - 2 || dist > bestDistance << contextSizeIncrement && (length < bestLength || dist > bestDistance << contextSizeIncrement + 1))
                    {
                        prev = entry;
                        entry = entry.next;
                        continue;
                    }
                }
                // literalCosts[k] caches the literal cost of the first k bytes and is extended
                // only as far as needed, up to 32. Longer matches are extrapolated from the
                // average of the first 32: literalCosts[32] = 320 and length 40 give 320 + 10 * 8
                // = 400.
                if (length > costSoFar)
                {
                    int costLength = length;
                    if (costLength > literalCostLimit)
                    {
                        costLength = literalCostLimit;
                    }
                    for (int i = costSoFar; i < costLength; i++)
                    {
                        literalCosts[i + 1] = literalCosts[i] + this.byteTree.cost(this.buf[index + i] & 0xFF & 0xFF);
                    }
                    costSoFar = costLength;
                    if (length > literalCostLimit)
                    {
                        int weightedAverage = literalCosts[literalCostLimit];
                        cost = weightedAverage + weightedAverage / literalCostLimit * (length - literalCostLimit);
                    }
                    else
                    {
                        cost = literalCosts[length];
                    }
                }
                else
                {
                    cost = literalCosts[length];
                }
                // A match cannot save more than its literal cost, so this candidate cannot beat
                // the current best.
                if (cost <= bestSaving)
                {
                    prev = entry;
                    entry = entry.next;
                    continue;
                }
                int codeNumberBitLength = getCodeNumber(dist);
                int codeCost = estimateCodeCost(length, dist, codeNumberBitLength);
                // A cheap pre-check charges codeNumberBitLength << 16 for the distance digits
                // before their exact cost is added.
                if (cost - codeCost - (codeNumberBitLength << 16) <= bestSaving)
                {
                    prev = entry;
                    entry = entry.next;
                    continue;
                }
                codeCost += estimateCodeNumberBitsCost(dist, codeNumberBitLength);
                int saving = cost - codeCost;
                if (saving > bestSaving)
                {
                    bestSaving = saving;
                    bestLength = length;
                    bestDistance = dist;
                    bestCodeCost = codeCost;
                }
                prev = entry;
                entry = entry.next;
            }
        }
        // bitsPerByte is the match cost divided by its length, rounded down.
        int bits = 0;
        if (bestLength > 0)
            bits = bestCodeCost / bestLength;
        bitsPerByte[0] = bits;
        nextDistance[0] = bestDistance;
        byteSaving[0] = bestSaving;
        return bestLength;
    }

    /**
     * Number of 3-bit digits used for distance - 1, computed as the ceiling of
     * BitTreeEncoder.log2(distance - 1) / 3.
     */
    private static int getCodeNumber(int distance)
    {
        return (BitTreeEncoder.log2(distance - baseContextSize) + contextSizeIncrement - 1) / contextSizeIncrement;
    }

    private void encodeLZCodes(int commandLength, int distance, int codeNumber)
    {
        // Lengths are stored relative to a minimum: 3 for distances of 512 or more, where two-byte
        // matches are never taken, and 2 otherwise.
        int shortedLenStart = distance >= initialContextSize ? commandLength - matchLengthAdjustment : commandLength - minimumMatchLength;
        int c = BitTreeEncoder.log2(shortedLenStart);
        int offset = codeNumberExtraBits;
        // offset is the bit width c rounded up to a multiple of 2, and it is at least 2.
        while (offset < c)
            offset += codeNumberExtraBits;
        int l = 1 << offset - 1;
        int code = 0;
        // The first symbol combines the digit count with a more-groups flag and the top two length
        // bits, as 256 + flag * 4 + bits + (codeNumber - 1) * 8. It stays below extraCodeNumber
        // while codeNumber is at most blockSizeBits.
        if (c > codeNumberExtraBits)
            code |= 2;
        if ((shortedLenStart & l) != 0)
            code |= 1;
        l >>= 1;
        code <<= 1;
        if ((shortedLenStart & l) != 0)
            code |= 1;
        l >>= 1;
        byteTree.encode(256 + code + (codeNumber - 1) * (1 << codeNumberRadixBits));
        // Each further two-bit group goes to codeNumberLengthTreeEncoder with its own flag. For
        // example, c = 4 gives offset 4, a token with flag 1 and bits 3..2, then one symbol with
        // flag 0 and bits 1..0.
        for (int i = c - codeNumberExtraBits; i >= 1; i -= codeNumberExtraBits)
        {
            code = 0;
            if (i > codeNumberExtraBits)
                code |= 2;
            if ((shortedLenStart & l) != 0)
                code |= 1;
            l >>= 1;
            code <<= 1;
            if ((shortedLenStart & l) != 0)
                code |= 1;
            l >>= 1;
            codeNumberLengthTreeEncoder.encode(code);
        }
    }

    /**
     * Prices exactly the symbols that encodeLZCodes emits, using cost instead of encode. The two
     * must stay in step, or the match search misjudges costs.
     */
    private int estimateCodeCost(int length, int distance, int codeNumber)
    {
        int cost = 0;
        int shortedLenStart = distance >= initialContextSize ? length - matchLengthAdjustment : length - minimumMatchLength;
        int middleValue = BitTreeEncoder.log2(shortedLenStart);
        int offset = codeNumberExtraBits;
        while (offset < middleValue)
        {
            offset += codeNumberExtraBits;
        }

        int l = 1 << offset - 1;
        int code = 0;
        if (middleValue > codeNumberExtraBits)
            code |= 2;
        if ((shortedLenStart & l) != 0)
            code |= 1;
        l >>= 1;
        code <<= 1;
        if ((shortedLenStart & l) != 0)
            code |= 1;
        l >>= 1;
        cost += byteTree.cost(256 + code + (codeNumber - 1) * (1 << codeNumberRadixBits));
        for (int i = middleValue - codeNumberExtraBits; i >= 1; i -= codeNumberExtraBits)
        {
            code = 0;
            if (i > codeNumberExtraBits)
                code |= 2;
            if ( (shortedLenStart & l) != 0 )
                code |= 1;
            l >>= 1;
            code <<= 1;
            if ((shortedLenStart & l) != 0)
                code |= 1;
            l >>= 1;
            cost += codeNumberLengthTreeEncoder.cost(code);
        }
        return cost;
    }

    /**
     * Writes distance - 1 as codeNumber base-8 digits, most significant first; distance 20 with
     * codeNumber 2 sends 2 and then 3.
     */
    private void encodeCodeNumberBits(int distance, int codeNumber)
    {
        int distanceMinusBaseContextSize = distance - baseContextSize;
        int mask = (1 << contextSizeIncrement) - 1;
        for (int i = (codeNumber - 1) * contextSizeIncrement; i >= 0; i -= contextSizeIncrement)
        {
            codeNumberCodeTreeEncoder.encode((distanceMinusBaseContextSize >> i) & mask);
        }
    }

    /**
     * Cost counterpart of encodeCodeNumberBits, and it must visit the same digits.
     */
    private int estimateCodeNumberBitsCost(int distance, int codeNumber)
    {
        int cost = 0;
        int distanceMinusBaseContextSize = distance - baseContextSize;
        int mask = (1 << contextSizeIncrement) - 1;
        for (int i = (codeNumber - 1) * contextSizeIncrement; i >= 0; i -= contextSizeIncrement)
        {
            cost += codeNumberCodeTreeEncoder.cost((distanceMinusBaseContextSize >> i) & mask);
        }
        return cost;
    }

    /**
     * Pushes position index - 1 onto the head of the chain for the pair buf[index - 1],
     * buf[index]. Index 0 has no preceding byte and is skipped.
     */
    private void addLZBlockToHashTable(int index)
    {
        byte b = buf[index];
        if (index <= 0)
            return;
        LZBlockHashTable hashTable = new LZBlockHashTable();
        int hashTableIndex = ((this.buf[index - 1] & 0xFF & 0xFF) << 8) | (b & 0xFF & 0xFF);
        hashTable.index = index - 1;
        hashTable.next = indices[hashTableIndex];
        indices[hashTableIndex] = hashTable;
    }

    private byte[] collectOutput()
	{
		return this.bits.toByteArray();
	}

	/**
	 * LZ Compression method.
	 * @param uncompressedData bytes to be compressed.
	 * @return data compressed with LZ.
	 */
	public static byte[] compress(byte[] uncompressedData)
	{
		// Each call uses a fresh instance, so no state carries over between calls.
		ContextModelCompressor encoder = new ContextModelCompressor();
		encoder.encode(uncompressedData);
		return encoder.collectOutput();
	}

	/**
	 * Length of the preset history area that precedes the data in buf.
	 */
	public static int getHistorySize()
	{
		return historySize;
	}

	/**
	 * Singly linked chain node that holds a position in buf.
	 */
	private static class LZBlockHashTable
    {
        public int index;
        public LZBlockHashTable next;
    }
}
