/*
 * Piece table over character data. It keeps an ordered list of pieces, each a start position plus
 * a chunk of source data, beginning with one open-ended piece at 0 that has no data. insertRange
 * splits the piece at the insertion point and adds a piece for the new data. delete trims or drops
 * pieces so that a span is skipped, moving the piece after the span to its end. getChunks returns
 * the chunks in piece order.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.List;

public class Type3Font
{
    private List<Piece> pieces = new List<Piece>(16);

    public Type3Font()
    {
        pieces.addItem(new Piece(0, new Chunk(0, Integer.MAX_VALUE, null)));
    }

    // Binary search for the last piece whose position is not greater than the given one.
    private int findPieceIndex(int position)
    {
        int low = 0;
        int high = pieces.size();
        while (high - low > 1)
        {
            // + binds tighter than >>, so this is (low + high) >> 1. A position before the first
            // piece still yields index 0.
            int mid = low + high >> 1;
            if (position < pieces.get_Item(mid).position)
                high = mid;
            else
                low = mid;
        }
        return low;
    }

    public final void delete(int index, int count)
    {
        int i = findPieceIndex(index);
        int end = index + count;
        int tail = findPieceIndex(index + count);
        Piece startPiece = pieces.get_Item(i);

        // Only reachable at index 0 when the first piece starts later. If the span ends before
        // that piece, delta is negative and nothing is deleted.
        if (index < startPiece.position)
        {
            int delta = count - (startPiece.position - index);
            index = startPiece.position;
            if (delta < 0)
                return;
        }

        if (index > startPiece.position)
        {
            // Cuts the start piece's chunk at the deletion point and keeps the piece, so removal
            // begins with the next piece.
            if (startPiece.chunk.length > startPiece.chunk.offset + index - startPiece.position)
                startPiece.chunk.length = startPiece.chunk.offset + index - startPiece.position;
            i++;
        }

        if (tail > i)
            pieces.removeRange(i, tail - i);

        // Example: on the initial single piece, delete(5, 3) cuts its chunk at offset 5; no piece
        // is left after it, so a new open-ended piece is appended at 8.
        if (i == pieces.size())
        {
            pieces.addItem(new Piece(end, new Chunk(end, Integer.MAX_VALUE, null)));
            return;
        }

        Piece after = pieces.get_Item(i);
        int lengthBefore = end - after.position;
        if (lengthBefore > 0)
        {
            after.position = end;
            after.chunk.offset += lengthBefore;
        }
    }

    public final void insert(char[] data, int index)
    {
        insertRange(data, 0, data.length, index);
    }

    public final void insertRange(char[] data, int dataIndex, int dataLength, int index)
    {
        int i = findPieceIndex(index);
        Piece piece = pieces.get_Item(i);
        if (piece.position < index)
        {
            // Split the piece that contains the insertion point.
            if (index < piece.position + piece.chunk.getLength())
            {
                Chunk chunk = piece.chunk;
                Piece secondPiece = new Piece(index, new Chunk(
                        chunk.offset + index - piece.position,
                        chunk.length,
                        chunk.data));
                chunk.length = chunk.offset + index - piece.position;
                pieces.insertItem(i + 1, secondPiece);
            }
            i++;
        }

        // At an existing piece boundary no split occurs, and the new piece goes before the piece
        // that started at that position.
        pieces.insertItem(i, new Piece(index, new Chunk(dataIndex, dataLength, data)));
    }

    final Chunk[] getChunks()
    {
        Chunk[] chunks = new Chunk[pieces.size()];
        for (int i = 0; i < chunks.length; i++)
            chunks[i] = pieces.get_Item(i).chunk;
        return chunks;
    }
}
