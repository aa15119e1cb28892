/*
 * Splits a version-3 MTX font buffer into three byte blocks using the offsets from its 10-byte
 * MtxHeader: bytes 10 up to secondOffset, secondOffset up to thirdOffset, and thirdOffset to the
 * end of the data. For example, 1000 bytes with secondOffset 400 and thirdOffset 700 give blocks
 * of 390, 300 and 300 bytes. Each block is a new array copied out of the input.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.InvalidOperationException;

class MtxFontParser
{
    public MtxHeader header;
    public byte[] firstBlock;
    public byte[] secondBlock;
    public byte[] thirdBlock;

    public MtxFontParser(byte[] data)
    {
        header = new MtxHeader(data);

        if (com.aspose.slides.internal.runtime.TypeChecks.toInt(header.version, 6) != 3)
            throw new InvalidOperationException(com.aspose.slides.ms.System.StringUtil.concat("Mtx font version is incorrect. Supported \'3\' but was ", com.aspose.slides.ms.System.Numbers.toText(header.version)));

        // Equal offsets are rejected here even though MtxHeader accepts them, so the second block
        // always has at least one byte.
        if (header.thirdOffset <= header.secondOffset)
            throw new InvalidOperationException("Incorrect structure of Mtx font. CodeBlockOffset less or equal to DataBlockOffset.");

        // the first block starts right after the 10-byte header
        firstBlock = new byte[header.secondOffset - com.aspose.slides.internal.runtime.TypeChecks.toInt((byte) 10, 6)];
        secondBlock = new byte[header.thirdOffset - header.secondOffset];
        thirdBlock = new byte[data.length - header.thirdOffset];
        com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(data), com.aspose.slides.internal.runtime.TypeChecks.toInt((byte) 10, 6), com.aspose.slides.ms.System.ArrayHolder.wrap(firstBlock), 0, firstBlock.length);
        com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(data), header.secondOffset, com.aspose.slides.ms.System.ArrayHolder.wrap(secondBlock), 0, secondBlock.length);
        com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(data), header.thirdOffset, com.aspose.slides.ms.System.ArrayHolder.wrap(thirdBlock), 0, thirdBlock.length);
    }
}
