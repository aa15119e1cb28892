package com.aspose.imaging.internal.deflate;

import com.aspose.imaging.internal.arrays3.IndexedCollection;

/**
 * Iterates over symbols across linked blocks.
 */
public class BlockCursor {

    /** Current symbol table. */
    private IndexedCollection<Symbol> table;
    /** Current block, or {@code null} if exhausted. */
    private Block block;

    /** Current position in the block. */
    private int index;
    /** Position limit for the current block. */
    private int limit;
    /** Currently loaded symbol. */
    private Symbol current;

    /**
     * Creates a cursor starting at the first block.
     */
    BlockCursor(BlockSource source) {
        // An empty source leaves table null and limit 0, so loadCurrent returns false at once.
        block = source.getFirstBlock();
        if (source.getFirstBlock() != null) {
            table = block.getSymbols();
            limit = block.getCount();
        } else {
            table = null;
            limit = 0;
        }
    }

    /**
     * Returns the currently loaded symbol.
     */
    final Symbol getCurrent() {
        return current;
    }

    /**
     * Sets the currently loaded symbol.
     *
     * @param newCur the symbol to store
     */
    final void setCurrent(Symbol newCur) {
        current = newCur;
    }

    /**
     * Moves to the next position in the current block.
     * Advances to the next linked block when the limit is reached.
     */
    void advance() {
        // Pre-increment: reaching limit moves on to the next block, with index reset to 0.
        if (++index == limit) {
            nextBlock();
        }
    }

    /**
     * Loads the current position into {@code current}.
     *
     * @return {@code true} if a symbol entry was loaded.
     */
    boolean loadCurrent() {
        // A null table means every block is used up. A null element also counts as nothing loaded.
        if (table != null) {
            current = table.getElement(index);
            return current != null;
        }
        return false;
    }

    /**
     * Advances to the next linked block and resets the position.
     */
    private void nextBlock() {
        Block next = block.getNext();
        // A missing next block sets table to null and limit to 0, which marks the cursor as
        // exhausted.
        table = next == null ? null : next.getSymbols();
        limit = next == null ? 0 : next.getCount();
        block = next;
        index = 0;
    }
}
