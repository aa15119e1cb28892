/*
 * Reads text body layout settings from an algorithm element's parameter list. The constructor sets
 * defaults, then walks each parameter and uses its numeric type to parse the value into wrap mode,
 * insets, anchors, overflow, centering, orientation or base-class alignment. Parsing uses
 * base-class helpers or plain string checks, and unmatched types are ignored. After the loop,
 * overflow values still at 0 are replaced with fixed defaults. Later the values are read through
 * the getters only.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.odf.AlgorithmElementData;
import com.aspose.slides.internal.odf.DiagramAttributeElement;
import com.aspose.slides.ms.System.IntegerHelper;

class TextBodyProperties2 extends ShapeOptionsBase {
    /**
     * Stays 1 unless a type 2 parameter replaces it through parseWrap.
     */
    private int mode = 1;
    /**
     * These inset defaults are also passed to parseDouble as the fallback for the matching inset
     * parameter.
     */
    private double topInset = 15;
    private double bottomInset = 35;
    private double leftInset = 90;
    private double rightInset = 90;
    private int wrapMode;
    private boolean vertical;
    private boolean centered;
    private boolean middle;

    public final int getMode() {
        return this.mode;
    }

    public final double getTopInset() {
        return this.topInset;
    }

    public final double getBottomInset() {
        return this.bottomInset;
    }

    public final double getLeftInset() {
        return this.leftInset;
    }

    public final double getRightInset() {
        return this.rightInset;
    }

    private int horizontalAnchor = 2;

    public final int getHorizontalAnchor() {
        return this.horizontalAnchor;
    }

    private int horizontalOverflow = 0;

    public final int getHorizontalOverflow() {
        return this.horizontalOverflow;
    }

    private int verticalAnchor = 2;

    public final int getWrapMode() {
        return this.wrapMode;
    }

    private int verticalOverflow = 0;

    private int horizontalWrap;

    public final int getHorizontalWrap() {
        return this.horizontalWrap;
    }

    private int autoFit;

    public final int getAutoFit() {
        return this.autoFit;
    }

    public final boolean isVertical() {
        return this.vertical;
    }

    public final boolean isCentered() {
        return this.centered;
    }

    public final boolean isMiddle() {
        return this.middle;
    }

    private static final NameIndex gravityMap =
            new NameIndex(
                    "upr",
                    "grav"
            );

    /**
     * Maps "upr" to 1 and "grav" to 2 through gravityMap; any other value gives 0.
     */
    private int parseWrap(String val) {
        switch (gravityMap.indexOf(val)) {
            case 0:
                return 1;
            case 1:
                return 2;

        }

        return 0;
    }

    public TextBodyProperties2(AlgorithmElementData element) {
        this.wrapMode = 2;
        this.horizontalWrap = 2;
        this.autoFit = 1;
        this.vertical = false;
        this.centered = false;
        this.middle = false;
        // Parameters apply in list order, so later ones win. A type 30 anchor also sets
        // horizontalOverflow, so a type 41 after it replaces only the overflow, while a type 41
        // before it is overwritten.
        for (DiagramAttributeElement param : element.getParams()) {

            switch (param.getType()) {
                case 2:
                    this.mode = this.parseWrap(param.getVal());
                    break;
                case 21:
                    this.setHorizontalAlignment(this.parseHorizontalAlignment(param.getVal()));
                    break;
                case 23:
                    this.topInset = this.parseDouble(param.getVal(), 15.0);
                    break;
                case 24:
                    this.bottomInset = this.parseDouble(param.getVal(), 35.0);
                    break;
                case 25:
                    this.leftInset = this.parseDouble(param.getVal(), 90.0);
                    break;
                case 26:
                    this.rightInset = this.parseDouble(param.getVal(), 90.0);
                    break;
                case 30:
                    this.horizontalAnchor = this.parseHorizontalAlignment(param.getVal());
                    this.horizontalOverflow = this.horizontalAnchor;
                    break;
                case 31:
                    this.verticalAnchor = this.parseHorizontalAlignment(param.getVal());
                    this.verticalOverflow = this.verticalAnchor;
                    break;
                case 41:
                    this.horizontalOverflow = this.parseHorizontalAlignment(param.getVal());
                    break;
                case 42:
                    this.verticalOverflow = this.parseHorizontalAlignment(param.getVal());
                    break;
                case 46:
                    this.wrapMode = IntegerHelper.parse(param.getVal());
                    break;
                case 48:
                    // Only the exact string "ctr" sets true; any other value, null included, sets
                    // false.
                    this.centered = "ctr".equals(param.getVal());
                    break;
                case 49:
                    this.middle = "ctr".equals(param.getVal());
                    break;
                case 50:
                    this.horizontalWrap = this.parseVerticalAlignment(param.getVal());
                    break;
                case 51:
                    this.autoFit = this.parseVerticalAlignment(param.getVal());
                    break;
                case 52:
                    // Only the exact string "vert" marks the text vertical.
                    this.vertical = "vert".equals(param.getVal());
                    break;
                case 54:
                    this.setVerticalAlignment(this.parseVerticalAlignment(param.getVal()));
            }
        }

        // A zero overflow counts as unset, whether nothing set it or a parameter parsed to 0. It
        // becomes 1 horizontally and 3 vertically.
        if (this.horizontalOverflow == 0) {
            this.horizontalOverflow = 1;
        }

        if (this.verticalOverflow == 0) {
            this.verticalOverflow = 3;
        }

    }
}
