/*
 * Reads OpenDocument drawing attributes and turns them into geometry and transform values.
 * parseTransform pulls rotate, translate and skew arguments out of a transform string in two regex
 * stages, using findAll, findAllIn and parseFloats. Frame, line and translate lengths are read in
 * centimetres and scaled by 39.4. The attribute and style lookups return an empty string, not
 * null, when nothing matches. Number lists are parsed leniently: any token that FloatParser
 * rejects is dropped.
 */
package com.aspose.imaging.internal.opendocument;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.opendocument.objects.OdTransformInfo;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.parsing.FloatParser;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.collections.FloatListBuilder;
import com.aspose.imaging.internal.xml.OdXmlElement;
import com.aspose.imaging.internal.odnodes.OdAttribute;
import com.aspose.imaging.internal.odnodes.OdElement;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.internal.odnodes.OdStyleNodeList;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class OdAttributeReader {
    /**
     * The position of a string in this map, plus one, is the marker type returned by
     * getMarkerType.
     */
    private static final StringIndexMap SHAPE_TYPES = new StringIndexMap("section", "cut", "arc");

    /**
     * Extracts the rotate, translate, skewX and skewY arguments in two stages: first each function
     * call is matched, then number-like runs inside those matches are parsed. Only the first value
     * of each kind is used, and a function that is absent leaves its field of transformInfo
     * unchanged.
     */
    public static void parseTransform(String transform, OdTransformInfo transformInfo) {
        // Zero or more of minus, comma, dot, digit or E. Under the case-insensitive flag used by
        // collectMatches it also matches e, so the "e" that ends "rotate" or "translate" becomes a
        // candidate and is kept only if FloatParser accepts it.
        String reFloat = "[-,\\.,0-9,E]*";
        String str = StringUtils.concat("rotate\\s\\(" , reFloat , "\\)");
        // Both translate arguments must carry a cm unit and be separated by whitespace, or the
        // call does not match at all.
        String transRegEx = StringUtils.concat("translate\\s\\(" , reFloat , "cm\\s" , reFloat , "cm\\)");
        String strSkewX = StringUtils.concat("skewX\\s\\(" , reFloat , "\\)");
        String strSkewY = StringUtils.concat("skewY\\s\\(" , reFloat , "\\)");

        List<String> list2 = findAll(transform, str);

        List<String> list = findAllIn(list2, reFloat);

        FloatListBuilder values = parseFloats(list);

        list2 = findAll(transform, transRegEx);

        List<String> t = findAllIn(list2, reFloat);

        FloatListBuilder transValues = parseFloats(t);

        list2 = findAll(transform, strSkewX);

        List<String> x = findAllIn(list2, reFloat);

        FloatListBuilder skewXValues = parseFloats(x);

        list2 = findAll(transform, strSkewY);

        List<String> y = findAllIn(list2, reFloat);

        FloatListBuilder skewYValues = parseFloats(y);

        // radians to degrees
        if (values.size() > 0) {
            // For example, rotate (0.5) gives 0.5 * 57.29578 = 28.65 degrees, which is stored as
            // 360 - 28.65 = 331.35.
            transformInfo.setRotateAngle(360 - values.get(0) * 57.29578f);
        }

        if (transValues.size() > 0) {
            // The same 39.4 scale as getFrame: translate (2cm 1cm) gives 78.8 and 39.4.
            transformInfo.setTranslateX(transValues.get(0) * 39.4f);
        }

        if (transValues.size() > 1) {
            transformInfo.setTranslateY(transValues.get(1) * 39.4f);
        }

        if (skewXValues.size() > 0) {
            // Skew values are stored exactly as parsed, with no conversion.
            transformInfo.setSkewX(skewXValues.get(0));
        }

        if (skewYValues.size() > 0) {
            transformInfo.setSkewY(skewYValues.get(0));
        }
    }

    /**
     * Appends each non-empty match of pattern in input to matches, in order. The pattern is
     * compiled again on each call.
     */
    private static void collectMatches(String input, String pattern, List<String> matches) {
        final java.util.regex.Matcher RegexMatcher =
                java.util.regex.Pattern.compile(
                        pattern,
                   34) // CASE_INSENSITIVE (2) | DOTALL (32) = 34
                .matcher(input);
        while (RegexMatcher.find()) {
            // A pattern ending in * matches the empty string at every position outside its class,
            // and those zero-length hits are dropped here.
            if (RegexMatcher.end() > RegexMatcher.start()) {
                matches.add(RegexMatcher.group());
            }
        }
    }

    /**
     * Runs collectMatches on each input string and merges all hits into one list, in input order.
     */
    public static List<String> findAllIn(List<String> input, String pattern) {
        List<String> matches = new List<>();
        Iterator<String> iterator = input.iterator();
        try {
            while (iterator.hasNext()) {
                collectMatches(iterator.next(), pattern, matches);
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return matches;
    }

    public static List<String> findAll(String input, String pattern) {
        List<String> matches = new List<>();
        collectMatches(input, pattern, matches);
        return matches;
    }

    /**
     * Tokens that FloatParser rejects are dropped rather than stored as 0, so the result can be
     * shorter than the input.
     */
    public static FloatListBuilder parseFloats(IGenericEnumerable<String> strings) {
        FloatListBuilder floats = new FloatListBuilder();

        Iterator<String> iterator = strings.iterator();
        try {
            while (iterator.hasNext()) {
                String str = iterator.next();
                float[] _param = new float[1];
                boolean b = FloatParser.parse(str, _param);
                float value = _param[0];
                if (b)
                    floats.add(value);
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return floats;

    }

    /**
     * Applies the same filtering as parseFloats but returns a plain array.
     */
    public static float[] parseFloatArray(IGenericEnumerable<String> strings) {
        FloatListBuilder floats = new FloatListBuilder();

        Iterator<String> iterator = strings.iterator();
        try {
            while (iterator.hasNext()) {
                String str = iterator.next();
                float[] _param = new float[1];
                boolean b = FloatParser.parse(str, _param);
                float value = _param[0];
                if (b)
                    floats.add(value);
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return floats.toArray();
    }

    /**
     * Removes every occurrence of replace (such as a "cm" unit) when it is non-empty, then parses
     * what is left. A missing attribute yields an empty string, and the result is whatever
     * FloatParser leaves in a slot that starts at 0.
     */
    public static float getFloatAttribute(OdXmlElement node, String name, String replace) {
        String str = getAttributeValue(node, name);
        if (!StringUtils.isNullOrEmpty(replace))
            str = StringUtils.replace(str, replace, "");

        float[] _param = new float[1];
        FloatParser.parse(str, _param);
        return _param[0];
    }

    /**
     * Never returns null: a missing attribute or style entry gives an empty string.
     */
    public static String getAttributeValue(OdXmlElement node, String name) {

        // An OdElement is looked up by property. Any other node is scanned as a sequence of style
        // nodes, and the first one with a matching name wins.
        OdElement element = ValueConverter.tryCast(node, OdElement.class);
        if (element != null) {

            OdAttribute attr = element.getProperty(name);
            if (attr != null)
                return attr.getValue();
            else {
                return StringUtils.EMPTY;
            }
        } else {
            for (OdStyleNode item : (OdXmlElement<OdStyleNode>) node) {
                if (StringUtils.equals(item.getName(), name)) {
                    return item.getValue();
                }
            }

        }
        return StringUtils.EMPTY;
    }

    /**
     * Returns the display value, not the raw value, of the first style node whose name matches, or
     * an empty string.
     */
    public static String getStyleProperty(OdStyleNodeList node, String name) {
        Iterator iterator = node.iterator();
        try {
            while (iterator.hasNext()) {
                OdStyleNode styleProperty = (OdStyleNode) iterator.next();
                if (StringUtils.equals(styleProperty.getName(), name)) {
                    return styleProperty.getDisplayValue();
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return StringUtils.EMPTY;
    }

    /**
     * Reads svg:x, svg:y, svg:width and svg:height in centimetres and scales each by 39.4; for
     * example, svg:width "2cm" gives a width of 78.8.
     */
    public static com.aspose.imaging.RectangleF getFrame(OdElement node) {
        float x = getFloatAttribute(node, "svg:x", "cm");
        float y = getFloatAttribute(node, "svg:y", "cm");
        float w = getFloatAttribute(node, "svg:width", "cm");
        float h = getFloatAttribute(node, "svg:height", "cm");
        return new com.aspose.imaging.RectangleF(x * 39.4f, y * 39.4f, w * 39.4f, h * 39.4f);
    }

    /**
     * Returns both endpoints through the first slot of pt1 and pt2, so each must be an array of
     * length at least 1.
     */
    public static void getLine(OdElement node, com.aspose.imaging.PointF[] pt1, com.aspose.imaging.PointF[] pt2) {
        float x1 = getFloatAttribute(node, "svg:x1", "cm");
        float y1 = getFloatAttribute(node, "svg:y1", "cm");
        float x2 = getFloatAttribute(node, "svg:x2", "cm");
        float y2 = getFloatAttribute(node, "svg:y2", "cm");

        pt1[0] = new com.aspose.imaging.PointF(x1 * 39.4f, y1 * 39.4f);
        pt2[0] = new com.aspose.imaging.PointF(x2 * 39.4f, y2 * 39.4f);
    }

    /**
     * A missing or empty svg:viewBox falls back to a 21600 by 21600 box at the origin. Fewer than
     * four space-separated parts throws ArgumentException, and any parts beyond the fourth are
     * ignored.
     */
    public static Rectangle getViewBox(OdElement node) {
        String str = getAttributeValue(node, "svg:viewBox");
        if (StringUtils.isNullOrEmpty(str))
            return new Rectangle(0, 0, 21600, 21600);

        String[] s = StringUtils.split(str, ' ');

        if (s.length < 4)
            throw new ArgumentException("The svg:ViewBox have 4 arguments");

        int x = 0, y = 0, w = 0, h = 0;

        // A fresh slot is used for each part, so a part that fails to parse cannot carry over the
        // previous part's value.
        int[] _param = new int[1];
        IntFormatter.parse(StringUtils.trim(s[0]), _param);
        x = _param[0];

        _param = new int[1];
        IntFormatter.parse(StringUtils.trim(s[1]), _param);
        y = _param[0];

        _param = new int[1];
        IntFormatter.parse(StringUtils.trim(s[2]), _param);
        w = _param[0];

        _param = new int[1];
        IntFormatter.parse(StringUtils.trim(s[3]), _param);
        h = _param[0];

        return new Rectangle(x, y, w, h);
    }

    /**
     * Maps section, cut and arc to 1, 2 and 3; any other string gives 0.
     */
    public static int getMarkerType(String str) {
        switch (SHAPE_TYPES.indexOf(str)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Reads draw:points as x,y pairs separated by commas or spaces, scales each coordinate by mx
     * or my and offsets it by pt. For example, "0,0 100,50" with mx 0.5, my 2 and pt (10,20) gives
     * (10,20) and (60,120).
     */
    public static com.aspose.imaging.PointF[] getPoints(OdElement node, float mx, float my, com.aspose.imaging.PointF pt) {

        String attributeValue = getAttributeValue(node, "draw:points");
        String strTemp = StringUtils.replace(attributeValue, ",", " ");
        float[] floats = parseFloatArray(ArrayFactory.asList(StringUtils.split(strTemp, ' ')));

        // Integer division keeps one slot per complete pair, so the loop fills every slot.
        PointF[] points = new PointF[floats.length / 2];
        int index = 0;
        for (int i = 0; i + 1 < floats.length; i += 2) {
            float x = floats[i];
            // An odd count of parsed numbers leaves a trailing value without a pair, which is
            // ignored.
            float y = floats[i + 1];
            float tx = (x * mx) + pt.getX();
            float ty = (y * my) + pt.getY();
            points[index++] = new PointF(tx, ty);
        }
        return points;
    }

    private OdAttributeReader() {
    }
}
