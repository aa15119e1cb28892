/*
 * Reads a group shape's offset, size, rotation and flips from an OfficeArt container and applies
 * them to a GroupShape. applyGroupTransform has readTransformValues fill one-element arrays and
 * copies the results back. It then adds a child offset and extent taken from the container's group
 * bounds. readTransformValues takes the preferred bounds as they are, or scaled fallback bounds,
 * and swaps the bounds for near-quarter-turn angles before dividing by 12700.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.internal.records5.BoundsProvider;
import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.GroupBounds;
import com.aspose.slides.internal.records5.OfficeArtContainer;

class GroupShapeXfrmLoader {
    static void applyGroupTransform(GroupShape shape, OfficeArtContainer container) {
        DoubleSize offsetValue = new DoubleSize();
        DoubleSize sizeValue = new DoubleSize();
        FlagHolder flagHolder = new FlagHolder();
        // readTransformValues puts new objects into these arrays instead of writing into the
        // existing ones, so the copyTo calls below are what bring its results back into the
        // locals.
        DoubleSize[] offset = new DoubleSize[] { offsetValue };
        DoubleSize[] size   = new DoubleSize[] { sizeValue };
        FlagHolder[] flags  = new FlagHolder[] { flagHolder };

        readTransformValues(container, offset, size, flags);

        offset[0].copyTo(offsetValue);
        size  [0].copyTo(sizeValue  );
        flags [0].copyTo(flagHolder );

        GroupBounds chSpPr = container.getGroupBounds();
        DoubleSize childSize = new DoubleSize();
        if (chSpPr != null) {
            double top = chSpPr.getTop() / 12700.0;
            double width = chSpPr.getWidth() / 12700.0;
            double height = chSpPr.getHeight() / 12700.0;
            shape.setOffset(new DoubleSize(chSpPr.getLeft() / 12700.0, top));
            childSize = new DoubleSize(width, height);
        } else {
            // Without group bounds, the offset and child size fall back to DoubleSize.EMPTY, and
            // the shape is given a copy of EMPTY rather than EMPTY itself.
            shape.setOffset(DoubleSize.EMPTY.copy());
            DoubleSize.EMPTY.copyTo(childSize);
        }

        shape.applyTransform(
                offsetValue.copy(),
                sizeValue.copy(),
                flagHolder.getFlags(),
                childSize.copy());
    }

    static void readTransformValues(
            OfficeArtContainer container,
            DoubleSize[] offset, DoubleSize[] size,
            FlagHolder[] flags) {
        float rotation = 0;
        // -1 marks a missing flags record. It becomes false in the FlagHolder, and since both
        // values stay -1 it never causes the angle negation below.
        int flipH = -1;
        int flipV = -1;

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        BoundsProvider parent1 = container.getPreferredBounds();
        if (parent1 != null) {
            left = parent1.getLeft();
            top = parent1.getTop();
            right = parent1.getRight();
            bottom = parent1.getBottom();
        } else {
            BoundsProvider parent2 = container.getFallbackBounds();
            // Right and bottom are halved before left and top change, because their extra bit
            // reads the unhalved left and top. Right gains one only when right is odd and left is
            // even: left 2 and right 5 give right 3, while left 3 and right 5 give right 2. Left
            // and top round up, so 3 becomes 2.
            left = parent2.getLeft() * 3175;
            top = parent2.getTop() * 3175;
            right = parent2.getRight() * 3175;
            bottom = parent2.getBottom() * 3175;
            right += (left ^ 0x1) & (right & 0x1);
            right >>= 1;
            bottom += (top ^ 0x1) & (bottom & 0x1);
            bottom >>= 1;
            left += left & 0x1;
            left >>= 1;
            top += top & 0x1;
            top >>= 1;
        }

        if (container.getFlags() != null) {
            flipH = container.getFlags().isFlipH() ? 1 : 0;
            flipV = container.getFlags().isFlipV() ? 1 : 0;
        }

        if (container.getOfficeArtProps() != null) {
            // Only the property at index 4 is read as the angle, and only when it is a ColorEntry;
            // otherwise rotation stays 0.
            ColorEntry parent2 = TypeChecks.as(container.getOfficeArtProps().getChildren().get(4), ColorEntry.class);
            if (parent2 != null) {
                // integer part of the 16.16 value; a set sign bit marks a negative angle
                long value = (parent2.getValue() & 0xFFFF_FFFFL) >> 16 & 0xFFFF_FFFFL;
                if ((value & 0xFFFF_FFFFL & 0x8000L & 0xFFFF_FFFFL) != 0) {
                    // A negative angle becomes 360 minus its magnitude: 0xFFA6 (65446) gives 65536
                    // - 65446 = 90, so the result is 270.
                    value = 360L - ((65535L - (value & 0xFFFF_FFFFL) & 0xFFFF_FFFFL) + 1L & 0xFFFF_FFFFL) & 0xFFFF_FFFFL;
                }
                rotation = ((int)value % 360);
                if (rotation < 0) rotation += 360;
                // near 90 or 270 degrees the bounds are swapped around their center
                if ((rotation >= 45 && rotation < 135) || (rotation >= 225 && rotation < 315)) {
                    // The halves of bottom and right are each rounded up. With right 200 and
                    // bottom 100, delta is -50, so left grows by 50, top shrinks by 50, and the
                    // swap leaves right 100 and bottom 200.
                    final int delta = (bottom + (bottom & 1) >> 1) - (right + (right & 1) >> 1);
                    left -= delta;
                    top += delta;
                    right ^= bottom;
                    bottom ^= right;
                    right ^= bottom;
                }
                // The angle is mirrored only when exactly one flip is set; two flips, or no flags
                // record, keep it as it is.
                if (flipH != flipV) {
                    rotation = -rotation;
                }
                if (rotation < 0) {
                    rotation += 360;
                }
            }
        }

        flags[0] = new FlagHolder();
        flags[0].rotation = rotation;
        flags[0].flipH = flipH == 1;
        flags[0].flipV = flipV == 1;

        offset[0] = new DoubleSize(
                left   / 12700.0,
                top    / 12700.0);
        size[0] = new DoubleSize(
                right  / 12700.0,
                bottom / 12700.0);
    }
}
