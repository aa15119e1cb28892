/*
 * Reads a shape's options from the parameter list of an automatic-styles element into typed
 * fields. The constructor sets defaults, then walks every parameter once and routes it by its
 * numeric type to a field. The small parse helpers turn text keywords into integer codes. A later
 * parameter of the same type overwrites an earlier one, and unknown types are ignored.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.odf.AutomaticStylesElement;
import com.aspose.slides.internal.odf.DiagramAttributeElement;

class ShapeOptionsParser extends ShapeOptionsBase {
    private String altText;

    public final String getAltText() {
        return this.altText;
    }

    private String title;

    public final String getTitle() {
        return this.title;
    }

    private int dimension = 1;

    public final int getDimension() {
        return this.dimension;
    }

    private int[] primaryIndices;

    public final int[] getPrimaryIndices() {
        return this.primaryIndices;
    }

    private int[] secondaryIndices;

    public final int[] getSecondaryIndices() {
        return this.secondaryIndices;
    }

    private int connectorType;

    public final int getConnectorType() {
        return this.connectorType;
    }

    private int arrowEnd;

    public final int getArrowEnd() {
        return this.arrowEnd;
    }

    private boolean rotateWithShape = false;

    public final boolean getRotateWithShape() {
        return this.rotateWithShape;
    }

    private boolean alignWithText = true;

    public final boolean getAlignWithText() {
        return this.alignWithText;
    }

    private boolean hidden;
    private String colorName;
    private String textStyle;

    /**
     * The position of each name in this table is the index that parseIndexList stores: auto is 0
     * and radial is 10.
     */
    private static final com.aspose.slides.internal.markup.StringIndexLookup presetNames = new com.aspose.slides.internal.markup.StringIndexLookup(new String[]
            {"auto", "bCtr", "bL", "bR", "ctr", "midL", "midR", "tCtr", "tL", "tR", "radial"});

    public ShapeOptionsParser(AutomaticStylesElement graphicProperties) {
        // These default lists, bCtr, midL, midR and tCtr by the table's positions, stay in place
        // when no parameter of type 3 or 15 is present.
        this.primaryIndices = new int[]{1, 5, 6, 7};
        this.secondaryIndices = new int[]{1, 5, 6, 7};
        this.connectorType = 0;
        for (DiagramAttributeElement attribute : graphicProperties.getParams()) {
            if (attribute.getType() == 44) {
                altText = attribute.getVal();
            } else if (attribute.getType() == 14) {
                title = attribute.getVal();
            } else if (attribute.getType() == 3) {
                primaryIndices = com.aspose.slides.internal.markup.CommonUtils.toIntArrayFromList(parseIndexList(attribute.getVal()));
            } else if (attribute.getType() == 15) {
                secondaryIndices = com.aspose.slides.internal.markup.CommonUtils.toIntArrayFromList(parseIndexList(attribute.getVal()));
            } else if (attribute.getType() == 10) {
                connectorType = parseConnectorType(attribute.getVal());
            } else if (attribute.getType() == 4) {
                // Both flags become true only for the exact value arr. Any other value, including
                // null, sets them to false and overrides the defaults.
                rotateWithShape = isArray(attribute.getVal());
            } else if (attribute.getType() == 16) {
                alignWithText = isArray(attribute.getVal());
            } else if (attribute.getType() == 13) {
                dimension = parseDimension(attribute.getVal());
            } else if (attribute.getType() == 0) {
                hidden = com.aspose.slides.ms.System.BooleanHelper.parseBoolean(attribute.getVal());
            } else if (attribute.getType() == 21) {
                colorName = attribute.getVal();
            } else if (attribute.getType() == 54) {
                textStyle = attribute.getVal();
            } else if (attribute.getType() == 5) {
                arrowEnd = parseArrowEnd(attribute.getVal());
            }
        }
    }

    private boolean isArray(String val) {
        return "arr".equals(val);
    }

    /**
     * Unknown or missing values fall back to 1, the same as the field's default.
     */
    private int parseDimension(String val) {
        if ("1D".equals(val)) {
            return 0;
        }
        if ("2D".equals(val)) {
            return 1;
        }
        if ("custom".equals(val)) {
            return 2;
        }
        return 1;
    }

    /**
     * Any value other than beg or end yields 0.
     */
    private int parseArrowEnd(String val) {
        if ("beg".equals(val)) {
            return 1;
        }
        if ("end".equals(val)) {
            return 2;
        }
        return 0;
    }

    private List<Integer> parseIndexList(String val) {
        List<Integer> idx = new List<Integer>();
        // Commas become spaces before splitting, so both separators work: tL, ctr gives [8, 4].
        // Empty tokens and names not in the table are dropped.
        String[] splitVal = com.aspose.slides.ms.System.StringHelper.splitString(com.aspose.slides.ms.System.StringHelper.replaceChars(val, ',', ' '), ' ');
        for (int i = 0; i < splitVal.length; i++) {
            String cur = com.aspose.slides.ms.System.StringHelper.trimString(splitVal[i]);
            if (presetNames.contains(cur)) {
                idx.addItem(presetNames.indexOf(cur));
            }
        }
        // A list with no known names becomes [0], so the index arrays are never empty.
        if (idx.size() == 0) {
            idx.addItem(0);
        }
        return idx;
    }

    /**
     * Values other than bend, curve and longCurve map to 0, the constructor's default.
     */
    private int parseConnectorType(String val) {
        if ("bend".equals(val)) {
            return 1;
        }
        if ("curve".equals(val)) {
            return 2;
        }
        if ("longCurve".equals(val)) {
            return 3;
        }
        return 0;
    }
}
