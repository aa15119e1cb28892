package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.planes.BytePlane;

/**
 * Packs ARGB channel panels into a single packed array.
 */
final class ArgbPacker {
    private ArgbPacker() {
    }

    /**
     * Packs four channel panels into an integer array arranged as ARGB32.
     *
     * @param a alpha channel panel.
     * @param r red channel panel.
     * @param g green channel panel.
     * @param bb blue channel panel.
     * @param size output size where index 0 receives the width.
     * @return packed ARGB integers.
     */
    static int[] packPanels(BytePlane a, BytePlane r, BytePlane g, BytePlane bb, int[] size) {
        // All four panels are required; a single null panel fails the whole pack.
        if (a == null || r == null || g == null || bb == null) {
            throw new ImageException("One of panels has null value");
        }

        // Every panel must share the alpha panel's width and height, so a pixel index is valid in
        // each of them.
        if (a.getWidth() != r.getWidth() || a.getWidth() != g.getWidth() || a.getWidth() != bb.getWidth()
                || a.getHeight() != r.getHeight() || a.getHeight() != g.getHeight() || a.getHeight() != bb.getHeight()) {
            throw new ImageException("The source image can't be packed");
        }

        // The width is returned through size[0]; the array must have at least one element.
        size[0] = a.getWidth();
        int height = a.getHeight();
        int[] data = new int[size[0] * height];
        int index = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < size[0]; x++) {
                // Each channel is masked to 0..255 before shifting, so sign-extended bytes cannot
                // spill into other channels. Output order is A, R, G, B from the high byte down.
                data[index++] = (int) (((((long) (r.get(x, y) & 0xFF)) << 16)
                        | (((long) (g.get(x, y) & 0xFF)) << 8)
                        | (((long) (bb.get(x, y) & 0xFF)) << 0)
                        | (((long) (a.get(x, y) & 0xFF)) << 24)) & 0xFFFFFFFFL);
            }
        }

        return data;
    }
}
