/*
 * Maps slot keys to metafile objects in one of two modes chosen at construction. In shared mode
 * the first slots are numbered by a counter with the high bit set, and that number is written back
 * into the object; later objects use their own slot index. Otherwise slots are dense keys from 0
 * that are reused once cleared to null.
 */
package com.aspose.imaging.internal.emf2;

class WmfObjectTable {

    private final com.aspose.imaging.internal.collections.AttributeMap objects =
        new com.aspose.imaging.internal.collections.AttributeMap();
    private final boolean sharedSlots;
    private int nextIndex;

    private static final int HIGH_BIT_FLAG = 0x80000000;
    private static final int MAX_SHARED_SLOTS = 19;

    WmfObjectTable(boolean sharedSlots) {
        this.sharedSlots = sharedSlots;
    }

    RenderLevel getObject(int index) {
        return (RenderLevel) this.objects.getItem(index);
    }

    void addObject(RenderLevel object) {
        int slot;
        if (this.sharedSlots) {
            // Example: the first object gets key 0x80000000 and the second 0x80000001. Once the
            // map holds 20 entries, the object's getMaxLevel value is used as the key.
            if (this.objects.size() <= 19) {
                // Slots handed out here carry the high bit and are never removed again.
                slot = this.nextIndex++ | 0x80000000;
                object.setLevel(slot);
            } else {
                slot = object.getMaxLevel();
            }
        } else if (object == null) {
            slot = this.nextIndex++;
        } else {
            slot = findFreeSlot();
        }
        this.objects.setItem(slot, object);
    }

    void removeObject(int index) {
        if (this.sharedSlots) {
            // Only keys with the high bit clear are removed.
            if ((index & 0x80000000) != Integer.MIN_VALUE) {
                this.objects.removeItem(index);
            }
        } else {
            // Clearing to null rather than removing keeps the keys dense, which findFreeSlot
            // requires.
            this.objects.setItem(index, null);
        }
    }

    private int findFreeSlot() {
        // Every key from 0 to size - 1 must exist or the scan throws, and the first null value
        // wins. Example: keys 0, 1 and 2 with 1 cleared return 1.
        for (int index = 0; index < this.objects.size(); index++) {
            if (!this.objects.containsKey(index)) {
                throw new com.aspose.imaging.internal.Exceptions.InvalidOperationException(
                    "WMF Objects find slot error");
            }
            if (this.objects.getItem(index) == null) {
                return index;
            }
        }
        throw new com.aspose.imaging.internal.Exceptions.InvalidOperationException(
            "Object count is out of range.");
    }
}
