/*
 * Converts shape frames to and from a style string of semicolon-separated name:value pairs.
 * parseShapeFrame splits the string with parseStyleDeclarations. It reads left, top, width and
 * height as lengths and rotation as an angle, each 0 when absent, plus the flip tokens x and y.
 * applyRawFrame and applyControlFrame set the parsed frame on a shape or a control.
 * writeFrameStyle goes the other way, building a position:absolute string in points and storing it
 * as the data's title.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;

class ShapeFrameCodec {
    public static void applyRawFrame(IShape shape, String style) {
        shape.setRawFrame(parseShapeFrame(style));
    }

    public static void applyControlFrame(IControl shape, String style) {
        shape.setFrame(parseShapeFrame(style));
    }

    public static ShapeFrame parseShapeFrame(String style) {
        Dictionary<String, String> decls = parseStyleDeclarations(style);
        float x = getLengthValue(decls, "left");
        float y = getLengthValue(decls, "top");
        float width = getLengthValue(decls, "width");
        float height = getLengthValue(decls, "height");
        float rotation = getAngleValue(decls, "rotation");
        // -1 marks a flip as unset. Only the tokens x and y set a flip to 1, so a flip value
        // without them leaves both flips at -1 rather than 0.
        int flipH = -1;
        int flipV = -1;
        String[] outValue = {null};
        // When the key exists, tryGetValue puts its value into outValue[0].
        boolean hasFlip = decls.tryGetValue("flip", outValue);
        String fl = outValue[0];
        if (hasFlip) {
            com.aspose.slides.internal.markup.StyleValueReader reader = new com.aspose.slides.internal.markup.StyleValueReader(fl);
            // nextToken returns an empty string once the value is used up, which ends the loop.
            for (String token; !"".equals(token = reader.nextToken());) {
                if ("x".equals(token)) {
                    flipH = 1;
                } else if ("y".equals(token)) {
                    flipV = 1;
                }
            }
        }

        return new ShapeFrame(x, y, width, height, (byte)flipH, (byte)flipV, rotation);
    }

    public static void writeFrameStyle(com.aspose.slides.internal.odf.ElementDataBase2 data, IShapeFrame targetPart) {
        com.aspose.slides.internal.text3.StringAccumulator str = new com.aspose.slides.internal.text3.StringAccumulator("position:absolute");
        // NaN coordinates are left out of the string, so a frame with a NaN Y writes no top entry.
        if (!com.aspose.slides.ms.System.SingleHelper.isNaN(targetPart.getX()))
            str.appendFormat(";left:{0}pt", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatNumber(targetPart.getX()));
        if (!com.aspose.slides.ms.System.SingleHelper.isNaN(targetPart.getY()))
            str.appendFormat(";top:{0}pt", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatNumber(targetPart.getY()));
        if (!com.aspose.slides.ms.System.SingleHelper.isNaN(targetPart.getWidth()))
            str.appendFormat(";width:{0}pt", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatNumber(targetPart.getWidth()));
        if (!com.aspose.slides.ms.System.SingleHelper.isNaN(targetPart.getHeight()))
            str.appendFormat(";height:{0}pt", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatNumber(targetPart.getHeight()));
        // A zero rotation is also omitted; on parsing, a missing rotation reads back as 0 anyway.
        if (!com.aspose.slides.ms.System.SingleHelper.isNaN(targetPart.getRotation()) && targetPart.getRotation() != 0)
            str.appendFormat(";rotation:{0}", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatNumber(targetPart.getRotation()));
        // With both flips set to 1 this appends ";flip: x y", and with only flipV set it appends
        // ";flip: y".
        if (targetPart.getFlipH() == 1 || targetPart.getFlipV() == 1) {
            str.appendString(";flip:");
            if (targetPart.getFlipH() == 1)
                str.appendString(" x");
            if (targetPart.getFlipV() == 1)
                str.appendString(" y");
        }

        data.setTitle(str.toString());
    }

    /**
     * Names are lowercased and values kept as written, and a later duplicate name replaces an
     * earlier one. Characters at or below 32 (space and control characters) count as whitespace
     * and are trimmed around names and values. For example, " Left : 5pt ;top:;x" yields only
     * left=5pt: top has an empty value and x has no colon.
     */
    public static Dictionary<String, String> parseStyleDeclarations(String style) {
        Dictionary<String, String> foundDecls = new Dictionary<String, String>();
        for (int i = 0; i < style.length(); i++) {
            while (i < style.length() && style.charAt(i) <= 32) {
                i++;
            }

            int nameBegin = i;
            while (i < style.length() && style.charAt(i) != ':' && style.charAt(i) != ';') {
                i++;
            }

            // A name without a value is skipped.
            if (i >= style.length() || style.charAt(i) == ';') {
                i++;
                continue;
            }

            int nameEnd = i;
            while (nameBegin < nameEnd && style.charAt(nameEnd - 1) <= 32) {
                nameEnd--;
            }

            // Skips the colon. The value then runs to the next ';' or to the end, so a value may
            // itself contain colons.
            i++;
            while (i < style.length() && style.charAt(i) <= 32) {
                i++;
            }

            int valueBegin = i;
            while (i < style.length() && style.charAt(i) != ';') {
                i++;
            }

            int valueEnd = i;
            while (valueBegin < valueEnd && style.charAt(valueEnd - 1) <= 32) {
                valueEnd--;
            }

            if (nameBegin < nameEnd && valueBegin < valueEnd) {
                foundDecls.set_Item(com.aspose.slides.ms.System.StringUtil.toLowerCulture(com.aspose.slides.ms.System.StringUtil.substring(style, nameBegin, (nameEnd - nameBegin))), com.aspose.slides.ms.System.StringUtil.substring(style, valueBegin, (valueEnd - valueBegin)));
            }
        }

        return foundDecls;
    }

    /**
     * A missing name gives 0; a present value is parsed by StyleValueReader as a length.
     */
    private static float getLengthValue(Dictionary<String, String> decls, String name) {
        if (decls.containsKey(name))
            return new com.aspose.slides.internal.markup.StyleValueReader(decls.get_Item(name)).parseLength();
        return 0;
    }

    private static float getAngleValue(Dictionary<String, String> decls, String name) {
        if (decls.containsKey(name))
            return new com.aspose.slides.internal.markup.StyleValueReader(decls.get_Item(name)).parseAngle();
        return 0;
    }
}
