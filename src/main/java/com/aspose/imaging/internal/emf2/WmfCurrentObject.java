/*
 * Marks an object-table slot with type code 11, CURRENT in WmfObjectType, and keeps only the slot
 * index given through setLevel.
 */
package com.aspose.imaging.internal.emf2;

class WmfCurrentObject implements RenderLevel {
    private int slotIndex;

    @Override
    public int getLevel() {
        return 11;
    }

    @Override
    public int getMaxLevel() {
        return this.slotIndex;
    }

    @Override
    public void setLevel(int slotIndex) {
        this.slotIndex = slotIndex;
    }
}
