/*
 * Collects the reusable definitions of one SVG document while its pages are drawn: linear and
 * radial gradients, tiled and pattern fills, pictures, shape image fills, arrowhead markers and
 * @font-face styles. Each save method builds a string key from the resource's parameters, stores
 * an entry under that key in the matching dictionary only if the key is new, and returns the key
 * for the drawing code to reference. buildSvgRoot later turns the stored entries into SVG
 * elements. The shared writtenKeys set makes a key emit once, so a later build adds only resources
 * saved since the previous one. Picture and image-fill names carry the current page number, so
 * setPageNumber must run before a page's resources are saved. Image and font bytes are either
 * exported through the options' link-embed controller or inlined as base64 data URIs.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.IOException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.BitmapRenderResult;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.drawing.RenderResult;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing2d.GraphicsPath2;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.globalization.CultureInfo;
import com.aspose.slides.internal.imaging.Encoder;
import com.aspose.slides.internal.imaging.EncoderParameter;
import com.aspose.slides.internal.imaging.EncoderParameters;
import com.aspose.slides.internal.imaging.ImageCodecInfo;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.imaging.ImageWrapper;
import com.aspose.slides.internal.io.FileStream2;
import com.aspose.slides.internal.io.FileStreamFactory;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.PathUtils;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.operators.CloneableValue;
import com.aspose.slides.internal.operators.Operators;
import com.aspose.slides.internal.blob.StreamUtils;
import com.aspose.slides.internal.svg.SvgDefinitions;
import com.aspose.slides.internal.svg.SvgImage;
import com.aspose.slides.internal.svg.SvgImageElement;
import com.aspose.slides.internal.svg.SvgUseElement;
import com.aspose.slides.internal.svgbase.SvgElement;
import com.aspose.slides.internal.svggroup.GroupElement;
import com.aspose.slides.internal.svgpaint.GradientElement;
import com.aspose.slides.internal.svgelements.GradientStop;
import com.aspose.slides.internal.svgpaint.LinearGradientElement;
import com.aspose.slides.internal.svgpaint.MarkerElement;
import com.aspose.slides.internal.svgelements.Pattern2;
import com.aspose.slides.internal.svgpaint.RadialGradientElement;
import com.aspose.slides.internal.paths2.PathElement;
import com.aspose.slides.internal.shapes2.EllipseElement;
import com.aspose.slides.internal.svgtext.CDataSection;
import com.aspose.slides.internal.svgtypes.PreserveAspectRatio;
import com.aspose.slides.internal.svgtypes.SvgColor;
import com.aspose.slides.internal.svgtypes.SvgLength;
import com.aspose.slides.internal.svgtypes.ViewBox;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.utils.MiscUtils;
import com.aspose.slides.internal.utils.PathSerializer;
import com.aspose.slides.internal.utils.TransformUtils;
import com.aspose.slides.ms.System.ArrayHelper;
import com.aspose.slides.ms.System.ByteHelper;
import com.aspose.slides.ms.System.ConvertHelper;
import com.aspose.slides.ms.System.EnumHelper;
import com.aspose.slides.ms.System.GuidHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Int32Helper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.Nullable;
import com.aspose.slides.ms.System.Predicate;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlValueFormatter;

import java.util.Iterator;

final class SvgResourceManager {
    /**
     * Incremented on every getClipPathId call, even when a cached id is returned, so the ids it
     * issues are unique but not consecutive.
     */
    private int clipIdCounter;
    private int pageNumber;
    /**
     * Resolved once when the class loads; it stays null if no registered encoder reports the
     * "image/jpeg" MIME type.
     */
    static final ImageCodecInfo jpegEncoderInfo = getJpegEncoderInfo();
    /**
     * Maps a clip path's text to the "clp_N" id issued for it, so repeated clip paths share one
     * id.
     */
    final Dictionary<String, String> clipPathIds;
    /**
     * Holds one running counter per name prefix. It is shared by getCachedUniqueName and
     * generateUniqueName, so names from both methods never collide within a prefix.
     */
    private final Dictionary<String, Integer> nameCounters = new Dictionary<String, Integer>();
    /**
     * Maps a source string to the name first generated for it. The lookup uses only the string, so
     * the prefix passed on the first call decides the name for every later call.
     */
    private final Dictionary<String, String> uniqueNameCache = new Dictionary<String, String>();
    final List<String> fontFamilyNames = new List<String>();
    /**
     * Picture name to picture data, turned into image elements by addImageElements and referenced
     * by patterns and shape image fills through '#name'.
     */
    final Dictionary<String, PictureEntry> pictures;
    final Dictionary<String, ArrowheadEntry> arrowheads;
    final Dictionary<String, LinearGradientEntry> linearGradients;
    final Dictionary<String, RadialGradientEntry> radialGradients;
    final Dictionary<String, PatternEntry> patterns;
    final Dictionary<String, PatternEntry> backgroundImages;
    final Dictionary<String, ShapeImageEntry> shapeImages;
    /**
     * Records every key already emitted by any add pass. All the dictionaries share this one key
     * space, so a key present in two of them is emitted only by the pass that reaches it first.
     */
    final Dictionary<String, Object> writtenKeys;
    /**
     * Assigns object ids to exported bytes and reports the embed or export decision for them in
     * tryExportExternal.
     */
    private final EmbeddedObjectIndex context;
    /**
     * Fonts that carry their own data stream; tryFindFontFile falls back to them when the external
     * font lookup fails.
     */
    private FontNameMapping[] fontFaces = new FontNameMapping[0];
    private String[] fontFileNames = new String[0];
    /**
     * Numbers the font files written into fontDirectory as font1.ttf, font2.ttf and so on.
     */
    private int nextFontId = 1;
    String fontDirectory = "";
    List<String> processedFonts;
    /**
     * The index of a content type in this list picks the encoding in saveEmbeddedPicture: 0 is
     * WMF, 1 is EMF, 2 is JPEG, and any other type falls to PNG.
     */
    private static final CloneableValue supportedImageTypes = new CloneableValue("image/x-wmf", "image/x-emf",
            "image/jpeg");

    /**
     * Starts with every resource dictionary empty. The context is kept for assigning object ids
     * when image or font bytes are exported.
     */
    public SvgResourceManager(EmbeddedObjectIndex context) {

        this.context = context;

        this.pictures = new Dictionary<String, PictureEntry>();
        this.arrowheads = new Dictionary<String, ArrowheadEntry>();
        this.clipPathIds = new Dictionary<String, String>();
        this.linearGradients = new Dictionary<String, LinearGradientEntry>();
        this.radialGradients = new Dictionary<String, RadialGradientEntry>();
        this.patterns = new Dictionary<String, PatternEntry>();
        this.backgroundImages = new Dictionary<String, PatternEntry>();
        this.shapeImages = new Dictionary<String, ShapeImageEntry>();
        this.writtenKeys = new Dictionary<String, Object>();
        this.processedFonts = new List<String>();
    }


    final EmbeddedObjectIndex getContext() {
        return context;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    public final void setPageNumber(int value) {
        pageNumber = value;
    }

    public final FontNameMapping[] getFontFaces() {
        return fontFaces;
    }

    public final void setFontFaces(FontNameMapping[] value) {
        fontFaces = value;
    }

    public final String[] getFontFileNames() {
        return fontFileNames;
    }

    public final void setFontFileNames(String[] value) {
        fontFileNames = value;
    }

    /**
     * Returns the name generated for s on its first call and the cached one afterwards. With
     * keyPart "page1-pic", a first string gets "page1-pic1", a second distinct string gets
     * "page1-pic2", and asking again for the first string returns "page1-pic1" without advancing
     * the counter.
     */
    final String getCachedUniqueName(String s, String keyPart) {
        boolean stringNotFound;
        String[] tempOut_result = new String[]{null};
        {
            stringNotFound = !uniqueNameCache.tryGetValue(s, tempOut_result);
        }
        String hash = tempOut_result[0];
        if (stringNotFound) {
            // The holder starts at 0, so a prefix with no counter yet produces its first name with
            // suffix 1.
            Integer[] tempOut_value = new Integer[]{0};
            nameCounters.tryGetValue(keyPart, tempOut_value);
            int n = tempOut_value[0];
            n++;
            nameCounters.set_Item(keyPart, n);
            hash = StringHelper.concat(keyPart, Int32Helper.toString(n));
            // Caching by s alone means a later call with the same s and a different keyPart still
            // returns this name.
            uniqueNameCache.set_Item(s, hash);
        }
        return hash;
    }

    /**
     * Always advances the counter and returns a fresh name, with no caching; addPicture uses it
     * when a picture name is already taken by different data.
     */
    final String generateUniqueName(String key) {
        Integer[] tempOut_value2 = new Integer[]{0};
        nameCounters.tryGetValue(key, tempOut_value2);
        int n = tempOut_value2[0];
        n++;
        nameCounters.set_Item(key, n);
        return StringHelper.concat(key, Int32Helper.toString(n));
    }

    /**
     * The counter advances before the lookup. A first path "A" gets clp_0; asking for "A" again
     * returns clp_0 but moves the counter to 2, so a new path "B" gets clp_2.
     */
    public final String getClipPathId(String clipPath) {
        String clipID = StringHelper.concat("clp_", Int32Helper.toStringWithProvider(clipIdCounter++,
                CultureInfo.getInvariantCulture()));
        if (clipPathIds.containsKey(clipPath)) {
            clipID = clipPathIds.get_Item(clipPath);
        } else {
            clipPathIds.addItem(clipPath, clipID);
        }
        return clipID;
    }

    /**
     * Builds a linear gradient when the direction index is 1 and a radial one otherwise,
     * normalizes its numbers to integers so equal gradients give equal keys, and returns the key
     * from saveLinearGradient or saveRadialGradient.
     */
    final String saveGradientFill(FillRenderer fill) {
        // Only fill type 2 is accepted; any other type throws instead of returning an empty key.
        if (fill.getFillType() != 2) {
            throw new InvalidOperationException("saving of gradient for nongradient fill called");
        }
        // A gradient angle of 90 with no shape rotation gives an axis angle of 0; the shape
        // rotation adds to it directly.
        float fillAngle = fill.getGradientAngle() - 90 + fill.getRotationAngle();
        SortedList<Float, ArgbColor> stops = getGradientStops(fill);
        if (fill.getGradientDirectionIndex() == 1) {
            // Java's % keeps the sign of the dividend, so -30 becomes -30 here and 330 after the
            // correction below.
            float phAngle = fillAngle % 360;
            if (phAngle < 0) {
                phAngle += 360;
            }
            // Angles in [180, 360) are folded into [0, 180) by flipping every stop offset to 1 -
            // offset. A 330-degree gradient with a stop at 0.25 becomes a 150-degree gradient with
            // that stop at 0.75, which draws the same colors, so both forms give one key.
            if (phAngle >= 180) {
                phAngle -= 180;
                int count = stops.size();
                SortedList<Float, ArgbColor> reversedStops = new SortedList<Float, ArgbColor>(count);
                for (int i = 0; i < count; i++) {
                    reversedStops.addItem(1.0F - stops.getKeys().get_Item(i), stops.getValues().get_Item(i)
                            .toArgbColor());
                }

                stops = reversedStops;
            }

            // Rounds to the nearest whole degree by adding 0.5 and truncating, so 150.4 becomes
            // 150 and 150.6 becomes 151.
            float fillRoundedAngle = Operators.toIntChecked(phAngle / 1 + 0.5f, 13) * 1;
            // The shape bounds are first mapped through the fill's bounds transform; the gradient
            // extent is measured on this outer rectangle.
            FloatRectangle outerRect = fill.getBoundsTransform().transformBounds(fill.getShapeBounds().copy()).copy();
            float z, z0;
            // With a rotation above 0.1 degrees, the four corners are rotated back around the fill
            // center before projection, so the extent is measured in the shape's unrotated frame.
            if (MathHelper.abs(fill.getRotationAngle()) > 0.1) {
                PointF2[] recPoints = new PointF2[]{new PointF2(outerRect.getLeft(), outerRect.getTop()), new PointF2(
                        outerRect.getRight(), outerRect.getTop()), new PointF2(outerRect.getRight(), outerRect
                        .getBottom()), new PointF2(outerRect.getLeft(), outerRect.getBottom())};
                Matrix2 matrix = new Matrix2();
                matrix.rotateAt(-fill.getRotationAngle(), fill.getCenterPoint().copy());
                matrix.transformPoints(recPoints);
                // z0 and z end up as the minimum and maximum projections of the four corners onto
                // the gradient axis.
                z = z0 = projectOntoAxis(recPoints[0].getX(), recPoints[0].getY(), fillRoundedAngle);
                for (int i = 1; i < recPoints.length; i++) {
                    float a = projectOntoAxis(recPoints[i].getX(), recPoints[i].getY(), fillRoundedAngle);
                    if (z0 > a) {
                        z0 = a;
                    }
                    if (z < a) {
                        z = a;
                    }
                }
            } else {
                // The unrotated case does the same min and max tracking over the four corners
                // without building a point array.
                float a = z0 = z = projectOntoAxis(outerRect.getLeft(), outerRect.getTop(), fillRoundedAngle);
                a = projectOntoAxis(outerRect.getRight(), outerRect.getTop(), fillRoundedAngle);
                if (z0 > a) {
                    z0 = a;
                }
                if (z < a) {
                    z = a;
                }

                a = projectOntoAxis(outerRect.getRight(), outerRect.getBottom(), fillRoundedAngle);
                if (z0 > a) {
                    z0 = a;
                }
                if (z < a) {
                    z = a;
                }

                a = projectOntoAxis(outerRect.getLeft(), outerRect.getBottom(), fillRoundedAngle);
                if (z0 > a) {
                    z0 = a;
                }
                if (z < a) {
                    z = a;
                }
            }

            // The stored length is twice the projected extent and the offset is the minimum
            // projection wrapped into [0, length). For z0 = -50 and z = 150 the length is 400 and
            // the offset is -50, corrected to 350.
            float length = (z - z0) * 2;
            float offset = z0 % length;
            if (offset < 0) {
                offset += length;
            }
            // The length is kept in 1/4096 units and the offset as a fraction of the length in
            // 1/256 units, so both are integers in the key. Length 400 becomes 1638400 and offset
            // 350 becomes 224; addLinearGradients reverses these scales.
            LinearGradientEntry gradient = new LinearGradientEntry(Operators.toIntChecked(fillRoundedAngle, 13),
                    stops,
                    Operators.toIntChecked(MathHelper.roundToEven(length * 4096), 14),
                    Operators.toIntChecked(MathHelper.roundToEven(offset / length * 256), 14));

            return saveLinearGradient(gradient);
        }

        float interpolation = 0;
        FloatRectangle bounds = fill.getShapeBounds().copy();
        // A zero or negative width is replaced by 1 so the height-to-width ratio below never
        // divides by zero.
        if (bounds.getWidth() <= 0) {
            bounds.setWidth(1);
        }
        // The aspect ratio is kept in sixteenths and truncated, with 0 raised to 1. A 200-wide,
        // 50-high shape gives 4; a 200-wide, 5-high shape gives 0, which becomes 1.
        int scale = Operators.toIntChecked(bounds.getHeight() / bounds.getWidth() * 16.0f, 13);
        if (scale == 0) {
            scale = 1;
        }

        // Dividing vertical distances by this rounded ratio measures them in a space where the
        // elliptical gradient becomes a circle, matching the scale(1, s) that addRadialGradients
        // applies later.
        float heightToWitdh = scale / 16.0f;
        float xCenter, yCenter;
        // Direction indexes 2 to 5 put the center on a corner of the untransformed bounds, as
        // their labels show. Every other index uses the center of the transformed bounds.
        switch (fill.getGradientDirectionIndex()) {
            case 2: // TopLeft
            {
                xCenter = bounds.getLeft();
                yCenter = bounds.getTop();
            }
            break;
            case 3: // TopRight
            {
                xCenter = bounds.getRight();
                yCenter = bounds.getTop();
            }
            break;
            case 4: // BotLeft
            {
                xCenter = bounds.getLeft();
                yCenter = bounds.getBottom();
            }
            break;
            case 5: // BotRight
            {
                xCenter = bounds.getRight();
                yCenter = bounds.getBottom();
            }
            break;
            default: {
                FloatRectangle outerRect = fill.getBoundsTransform().transformBounds(bounds.copy()).copy();
                xCenter = (outerRect.getLeft() + outerRect.getRight()) / 2;
                yCenter = (outerRect.getTop() + outerRect.getBottom()) / 2;
            }
        }

        float z;
        // Without a path of at least three points, the radius is the distance to the farthest
        // bounds corner and the interpolation value is the mean of the four corner distances. For
        // a centered 100x100 square both come out as about 70.71.
        if (fill.getPath() == null || fill.getPath().getPointCount() < 3) {
            z = distanceBetweenPoints(xCenter, yCenter, bounds.getLeft(), bounds.getTop(), heightToWitdh);
            interpolation = z;
            float a = distanceBetweenPoints(xCenter, yCenter, bounds.getRight(), bounds.getTop(), heightToWitdh);
            if (a > z) {
                z = a;
            }
            interpolation += a;

            a = distanceBetweenPoints(xCenter, yCenter, bounds.getRight(), bounds.getBottom(), heightToWitdh);
            interpolation += a;
            if (a > z) {
                z = a;
            }
            a = distanceBetweenPoints(xCenter, yCenter, bounds.getLeft(), bounds.getBottom(), heightToWitdh);
            interpolation += a;
            if (a > z) {
                z = a;
            }
            interpolation = interpolation / 4;
        } else {
            // Otherwise the radius is the distance to the farthest path point and the
            // interpolation value is the mean distance over all path points; the count is at least
            // 3 here, so the division is safe.
            PointF2[] points = fill.getPath().getPathPoints();
            z = 0;
            for (int i = 0; i < points.length; i++) {
                float distance = distanceBetweenPoints(xCenter, yCenter, points[i].getX(), points[i].getY(),
                        heightToWitdh);
                if (distance > z) {
                    z = distance;
                }
                interpolation += distance;
            }
            interpolation = interpolation / points.length;
        }

        // Each coordinate is rounded by adding 0.5 and truncating, which rounds half up for
        // positive values.
        RadialGradientEntry gradient = new RadialGradientEntry(stops, Operators.toIntChecked(xCenter + 0.5, 14),
                Operators.toIntChecked(yCenter + 0.5, 14),
                Operators.toIntChecked(z + 0.5, 14), Operators.toIntChecked(interpolation + 0.5, 14), scale);

        return saveRadialGradient(gradient);
    }

    /**
     * Derives the gradient axis from three points. The axis is perpendicular to the line through
     * start and end and passes through dest; the radial case centers on dest instead.
     */
    final String saveGradientByPoints(FillRenderer fill, PointF2 start, PointF2 end, PointF2 dest, FloatRectangle
            shapeRect) {
        float xDelta = start.getX() - end.getX();
        float yDelta = start.getY() - end.getY();

        // lengthRatio scales the perpendicular (-yDelta, xDelta) so that dest plus (xNormal,
        // yNormal) is the foot of the perpendicular from dest onto the line. For start (0,10), end
        // (0,0) and dest (5,3) the ratio is 0.5, the normal is (-5, 0), and the foot is (0, 3).
        float lengthRatio = (yDelta * (dest.getX() - end.getX()) - xDelta * (dest.getY() - end.getY())) / (
                yDelta * yDelta + xDelta * xDelta);

        float xNormal = -yDelta * lengthRatio;
        float yNormal = xDelta * lengthRatio;

        // The normal's direction in whole degrees; the normal (-5, 0) from the example gives 180.
        float fillAngle = Operators.toIntChecked(MathHelper.roundToEven((float) (MathHelper.atan2(yNormal, xNormal)
                * 180.0 / Math.PI) / 1.0F), 14) * 1.0F;

        float z, z0;
        // Projects dest and its foot onto the axis. In the example these give -5 and 0, so the
        // length is 10 and the offset -5 wraps to 5.
        float a = z0 = z = projectOntoAxis(dest.getX(), dest.getY(), fillAngle);
        a = projectOntoAxis(dest.getX() + xNormal, dest.getY() + yNormal, fillAngle);
        if (z0 > a) {
            z0 = a;
        }
        if (z < a) {
            z = a;
        }

        float length = (z - z0) * 2;
        float offset = z0 % length;
        if (offset < 0) {
            offset += length;
        }

        // The radial radius is the distance from dest to start, with the vertical part divided by
        // the shape's height-to-width ratio.
        if (fill.getGradientShape() == 2) // radial
        {
            float r = 0;
            float z2 = distanceBetweenPoints(dest.getX(), dest.getY(), start.getX(), start.getY(), shapeRect
                    .getHeight() / shapeRect.getWidth());
            if (z2 > r) {
                r = z2;
            }

            SortedList<Float, ArgbColor> radialStops = getGradientStops(fill);

            // Unlike saveGradientFill, the second radius is 0 here, and the scale is the
            // sixteenths ratio with a floor of 1.
            RadialGradientEntry radialGradient = new RadialGradientEntry(radialStops, Operators.toIntChecked(dest
                    .getX() + 0.5, 14),
                    Operators.toIntChecked(dest.getY() + 0.5, 14), Operators.toIntChecked(r + 0.5, 14), 0,
                    MathHelper.max(1, Operators.toIntChecked(shapeRect.getHeight() / shapeRect.getWidth() * 16.0f, 13)));
            return saveRadialGradient(radialGradient);
        }

        SortedList<Float, ArgbColor> linearStops = getGradientStops(fill);

        LinearGradientEntry linearGradient = new LinearGradientEntry(Operators.toIntChecked(fillAngle, 13),
                linearStops,
                Operators.toIntChecked(MathHelper.roundToEven(length * 4096), 14),
                Operators.toIntChecked(MathHelper.roundToEven(offset / length * 256), 14));

        return saveLinearGradient(linearGradient);

    }

    /**
     * The key encodes the stop colors, center, both radii and the scale in hex, so identical
     * gradients share one entry. Red to blue at center (50,50), radii 71 and scale 16 gives
     * "rg_ff0000_0000ff_50_50_71_71_10". The first entry stored under a key is kept.
     */
    final String saveRadialGradient(RadialGradientEntry gradient) {
        String key = StringHelper.concatValues("rg_", formatGradientStops(gradient.gradientStops), '_',
                XmlValueFormatter.formatInt(gradient.centerX), '_',
                XmlValueFormatter.formatInt(gradient.centerY), '_',
                XmlValueFormatter.formatInt(gradient.radiusX), '_',
                XmlValueFormatter.formatInt(gradient.radiusY), '_',
                Int32Helper.toStringWithFormat(gradient.scale, "x"));
        if (!radialGradients.containsKey(key)) {
            radialGradients.set_Item(key, gradient);
        }

        return key;
    }

    /**
     * Offset and length appear in hex. Angle 0, offset 224 and length 1638400 give
     * "lg_<stops>_0_e0_190000".
     */
    final String saveLinearGradient(LinearGradientEntry gradient) {
        String key = StringHelper.concatValues("lg_", formatGradientStops(gradient.gradientStops), '_',
                XmlValueFormatter.formatInt(gradient.angle), '_',
                Int32Helper.toStringWithFormat(gradient.offset, "x"), '_',
                Int32Helper.toStringWithFormat(gradient.length, "x"));

        if (!linearGradients.containsKey(key)) {
            linearGradients.set_Item(key, gradient);
        }

        return key;
    }

    /**
     * Uses the fill's own stop list when it has one; otherwise builds two stops at offsets 0 and 1
     * from the fore and back colors.
     */
    private static SortedList<Float, ArgbColor> getGradientStops(FillRenderer fill) {
        SortedList<Float, ArgbColor> stops = fill.getGradientStopsWithDefaults();
        if (stops == null) {
            ArgbColor c0 = fill.getForeColor2().toArgbColor(), c1 = fill.getBackColor2().toArgbColor(), c;

            if (fill.getGradientVariant() == 1) // one color pattern
            {
                // Shade levels below 10 darken the fore color by t/9: 0 gives black and 9 leaves
                // it unchanged. Levels from 10 move it toward white by (t-9)/10. With red 200,
                // level 4 gives 88 and level 14 gives 200 + 5 * 55 / 10 = 227 in integer math.
                int t = fill.getShadeLevel();
                int r, g, b;
                if (t < 10) {
                    r = (c0.getRed() & 0xFF) * t / (9);
                    g = (c0.getGreen() & 0xFF) * t / (9);
                    b = (c0.getBlue() & 0xFF) * t / (9);
                } else {
                    t -= 9;
                    r = ((c0.getRed() & 0xFF) + t * (255 - (c0.getRed() & 0xFF)) / (10));
                    g = ((c0.getGreen() & 0xFF) + t * (255 - (c0.getGreen() & 0xFF)) / (10));
                    b = ((c0.getBlue() & 0xFF) + t * (255 - (c0.getBlue() & 0xFF)) / (10));
                }

                // The shade keeps the back color's alpha, and copyTo writes it into c1, so the end
                // stop below uses the shade in place of the back color.
                c = ArgbColor.fromArgb((fill.getBackColor2().getAlpha() & 0xFF), r, g, b);
                c.copyTo(c1);
            }

            stops = new SortedList<Float, ArgbColor>(2);
            stops.set_Item(0f, c0.toArgbColor());
            stops.set_Item(1f, c1.toArgbColor());
        }

        return stops;
    }

    /**
     * Turns a stop list into key text. The first and last colors have no offset, and each middle
     * stop is prefixed by its two-character offset. An alpha byte appears only when it is not 255.
     * Red, white at 0.5 with alpha 128, and blue give "ff0000_I080ffffff_0000ff".
     */
    private static String formatGradientStops(SortedList<Float, ArgbColor> stops) {
        int count = stops.size();
        // An empty list gives an empty segment, so the gradient key then carries nothing for its
        // stops.
        if (count < 1) {
            return "";
        }

        // Capacity hint of about 11 characters per stop; the accumulator still grows as needed.
        StringAccumulator ret = new StringAccumulator(11 * count - 4);
        ArgbColor c = stops.getValues().get_Item(0).toArgbColor();
        if ((c.getAlpha() & 0xFF) != 255) {
            ret.append(ByteHelper.toHex(c.getAlpha(), "x2"));
        }

        ret.appendFormat("{0:x2}{1:x2}{2:x2}", c.getRed(), c.getGreen(), c.getBlue());

        for (int i = 1; i < count - 1; i++) {
            ret.appendChar('_');
            // The next color is copied into the same ArgbColor instead of allocating one per stop.
            stops.getValues().get_Item(i).copyTo(c);
            ret.append(encodeStopOffset(stops.getKeys().get_Item(i)));

            if ((c.getAlpha() & 0xFF) != 255) {
                ret.append(ByteHelper.toHex(c.getAlpha(), "x2"));
            }

            ret.appendFormat("{0:x2}{1:x2}{2:x2}", c.getRed(), c.getGreen(), c.getBlue());
        }

        // A single stop writes only the first color; the closing color is added when there are at
        // least two.
        if (count > 1) {
            ret.appendChar('_');
            stops.getValues().get_Item(count - 1).copyTo(c);

            if ((c.getAlpha() & 0xFF) != 255) {
                ret.append(ByteHelper.toHex(c.getAlpha(), "x2"));
            }

            ret.appendFormat("{0:x2}{1:x2}{2:x2}", c.getRed(), c.getGreen(), c.getBlue());
        }

        return ret.toString();
    }

    // Encodes a stop offset in [0, 1] as two base-36 digits.
    private static String encodeStopOffset(float offset) {
        // Scaling by 1296 = 36 * 36 and clamping to [0, 1295] makes the value fit in two digits.
        // An offset of 0.25 gives 324, written as "90"; an offset of 1.0 clamps to 1295, written
        // as "ZZ".
        int val = Operators.toIntChecked(offset * 1296, 13);
        if (val < 0) {
            val = 0;
        }
        if (val >= 1296) {
            val = 1295;
        }

        char[] charOffset = new char[2];

        int t = val / 36;
        charOffset[0] = (char) (t < 10 ? '0' + t : 'A' + t - 10);
        t = val % 36;
        charOffset[1] = (char) (t < 10 ? '0' + t : 'A' + t - 10);

        return StringHelper.newString(charOffset);
    }

    /**
     * Returns an empty key unless the fill type is 3. Otherwise it keys the pattern by style, fore
     * and back ARGB and an id-safe transform suffix, and registers the pattern bitmap as a PNG
     * picture the first time that key appears.
     */
    final String savePatternFill(SvgCanvas svgCanvas, FillRenderer fill) {
        if (fill.getFillType() != 3) {
            return "";
        }
        SvgTransform transform = null;
        // A fill rotation becomes a rotation about the fill's center point.
        if (fill.getRotationAngle() != 0) {
            transform = SvgTransform.rotation(fill.getRotationAngle(), fill.getCenterPoint().getX(), fill
                    .getCenterPoint().getY());
        }
        if (fill.getFillType() == 3) {
            // Only the linear part of the canvas pattern transform is used, with its translation
            // zeroed. When it is neither identity nor singular, its inverse becomes the pattern
            // transform, but only if no rotation transform was set above.
            Matrix2 gs = new Matrix2(svgCanvas.getPatternTransform().getM11(), svgCanvas.getPatternTransform()
                    .getM12(), svgCanvas.getPatternTransform().getM21(), svgCanvas.getPatternTransform().getM22(),
                    0, 0);
            if (!gs.isIdentity() && gs.isInvertible()) {
                gs.invert();
                if (transform == null) {
                    transform = new SvgTransform(gs, 4);
                }
            }
        }

        String transformAttribute = SvgTransform.toTransformAttribute(transform);
        if (transformAttribute.length() != 0) {
            // Makes the transform text fit in an id: '-' becomes 'm', ')' is dropped and '.'
            // becomes "dot", behind a leading '_'. A text such as "a(-1.5)" becomes "_a(m1dot5".
            String escaped = StringHelper.replace(StringHelper.replace(transformAttribute, "-", "m"), ")",
                    StringHelper.EMPTY);
            transformAttribute = StringHelper.concat("_", StringHelper.replace(escaped, ".", "dot"));
        }

        String key = StringHelper.concatValues(EnumHelper.getName(PatternStyle.class, fill.getPatternStyle2()), '_',
                ByteHelper.toHex(fill.getForeColor2().getAlpha(), "x2"),
                ByteHelper.toHex(fill.getForeColor2().getRed(), "x2"),
                ByteHelper.toHex(fill.getForeColor2().getGreen(), "x2"),
                ByteHelper.toHex(fill.getForeColor2().getBlue(), "x2"), '_',
                ByteHelper.toHex(fill.getBackColor2().getAlpha(), "x2"),
                ByteHelper.toHex(fill.getBackColor2().getRed(), "x2"),
                ByteHelper.toHex(fill.getBackColor2().getGreen(), "x2"),
                ByteHelper.toHex(fill.getBackColor2().getBlue(), "x2"), transformAttribute);

        // The picture name is cached per key, so equal patterns reuse one picture even across
        // repeated calls.
        String pattern = getCachedUniqueName(key, getPictureNamePrefix());

        if (!patterns.containsKey(key)) {
            ImageTypes img = fill.getPatternImage();
            // The picture is registered at the bitmap size times the canvas scale factor, while
            // the entry below keeps the unscaled size that addPatterns multiplies by the same
            // factor.
            registerPicture(svgCanvas, pattern, new ImageData(img), img.getWidth() * svgCanvas.getScaleFactor(),
                    img.getHeight() * svgCanvas.getScaleFactor(), ImageFormat.getPng());
            patterns.set_Item(key, new PatternEntry(pattern, img.getWidth(), img.getHeight(), transform));
        }
        return key;
    }

    /**
     * Handles only fill type 4 with fill mode 0 and returns an empty key otherwise. The tile is
     * rounded to whole pixels, the image is resampled to the tile when needed, and the resulting
     * picture and pattern entry are stored under a short cached "txN" key.
     */
    final String saveTiledImageFill(SvgCanvas svgCanvas, FillRenderer fill) {
        if (fill.getFillType() != 4 || fill.getFillMode() != 0) {
            return "";
        }

        String imageKey = fill.getImageKey();
        String pictureKey = getCachedUniqueName(imageKey, getPictureNamePrefix());

        // The tile bounds are asked for at the canvas zoom times the global scale, so the tile is
        // measured in output pixels.
        FloatRectangle tile = fill.getTileBounds(svgCanvas.getZoom() * ScaleHelper.getScale()).copy();

        // Wraps the tile origin into one period: x = 250 with width 100 becomes 50. Negative
        // origins stay negative because Java's % keeps the sign.
        tile.setX(tile.getX() % tile.getWidth());
        tile.setY(tile.getY() % tile.getHeight());

        // Width and height are taken from the rounded edges rather than rounded on their own, so
        // the tile meets its neighbours. x 50.4 and right edge 150.6 give offset 50 and width 151
        // - 50 = 101.
        int xOffset = Operators.toIntChecked(MathHelper.roundToEven(tile.getX()), 14);
        int yOffset = Operators.toIntChecked(MathHelper.roundToEven(tile.getY()), 14);
        int width = Operators.toIntChecked(MathHelper.roundToEven(tile.getRight()), 14) - xOffset;
        int height = Operators.toIntChecked(MathHelper.roundToEven(tile.getBottom()), 14) - yOffset;

        // A tile that rounds to nothing still gets one pixel, so the bitmap and pattern sizes stay
        // positive.
        if (height < 1) {
            height = 1;
        }
        if (width < 1) {
            width = 1;
        }

        SvgTransform transform = null;
        if (fill.getRotationAngle() != 0) {
            transform = SvgTransform.rotation(fill.getRotationAngle(), fill.getCenterPoint().getX(), fill
                    .getCenterPoint().getY());
        }

        String transformAttribute = SvgTransform.toTransformAttribute(transform);
        if (transformAttribute.length() != 0) {
            transformAttribute = StringHelper.concatValues('_', transformAttribute);
        }

        // The descriptive text is mapped to a short "txN" name, so the pattern id stays small
        // however long the image key is.
        String key = getCachedUniqueName(StringHelper.format("tx_{0}_{1}_{2}_{3}_{4}{5}", imageKey,
                XmlValueFormatter.formatInt(xOffset), XmlValueFormatter.formatInt(yOffset),
                XmlValueFormatter.formatInt(width), XmlValueFormatter.formatInt(height),
                transformAttribute), "tx");

        if (!patterns.containsKey(key)) {
            ImageData in;
            // The image is resampled to tile size only when the fill is unscaled and the image
            // size leaves a remainder above 30% of the tile. A 250-high image on a 100-high tile
            // leaves 50 and is resampled; a 310-high image leaves 10 and is used as is.
            if (fill.getScaleX() == 1.0F && fill.getScaleY() == 1.0F
                    && (fill.getImageBounds().getHeight() % height > height * 0.3F
                    || fill.getImageBounds().getWidth() % width > width * 0.3F)) {
                ImageData source = fill.getSourceImage();

                ImageTypes img = source == null ? null : source.getBitmap();
                if (img == null) {
                    // Resampling needs a bitmap, so a missing source image throws here.
                    throw new NullReferenceException("Image couldn't be empty.");
                }

                int pixelFormat = img.getPixelFormat();
                // at least 32 bpp ARGB
                if (pixelFormat < 2498570) {
                    pixelFormat = 2498570;
                }

                Bitmap out = new Bitmap(width, height, pixelFormat);
                // Sources wrapped as ImageWrapper are decoded straight from their bytes into the
                // tile rectangle, replacing the bitmap created just above.
                if (Operators.isInstanceOf(img, ImageWrapper.class)) {
                    out = CommonUtils.decodeImage(source.getBytes(), new FloatRectangle(0.0F, 0.0F, width, height));
                } else {
                    // Other images are drawn from their image bounds into the tile bitmap, and the
                    // graphics context is disposed even if drawing fails.
                    GraphicsContext gt2 = GraphicsContext.create(out);
                    try {
                        FloatRectangle r = new FloatRectangle(0.0F, 0.0F, width, height);
                        gt2.setInterpolationMode(7);
                        gt2.drawImage(img, r.copy(), fill.getImageBounds().copy(), 2);
                    } finally {
                        if (gt2 != null) {
                            gt2.dispose();
                        }
                    }
                }
                in = new ImageData(out);
            } else {
                in = fill.getSourceImage();
            }
            // The picture is registered at tile size as PNG, and the pattern entry records the
            // tile offset next to it.
            registerPicture(svgCanvas, pictureKey, in, width, height, ImageFormat.getPng());
            patterns.set_Item(key, new PatternEntry(pictureKey, xOffset, yOffset, width, height, transform));
        }
        return key;
    }

    /**
     * Returns "none" for style 0. Otherwise it returns a cached id built from the side, style
     * name, head and tail sizes, line width and ARGB color, and reports through computedLength how
     * far the line end is cropped for this arrowhead.
     */
    final String saveArrowhead(SvgCanvas canvas, ArrowheadBuilder arrowhead, boolean isStartArrow,
                               float[] computedLength) {
        // Cleared first so the "none" return reports a length of 0.
        computedLength[0] = 0;
        byte arrowheadStyle = isStartArrow ? arrowhead.getStartStyle() : arrowhead.getEndStyle();

        if (arrowheadStyle == 0) {
            return "none";
        }

        byte arrowheadLength = isStartArrow ? arrowhead.getStartHeadSize() : arrowhead.getEndHeadSize();
        byte arrowheadWidth = isStartArrow ? arrowhead.getStartTailSize() : arrowhead.getEndTailSize();

        ArgbColor color = arrowhead.getColor().toArgbColor();

        String id = getCachedUniqueName(StringHelper.concatValues(isStartArrow ? "ms_" : "me_",
                EnumHelper.getName(LineArrowheadStyle.class, arrowheadStyle), '_',
                Int32Helper.toString(arrowheadLength), 'x',
                Int32Helper.toString(arrowheadWidth), '_',
                SingleHelper.toString((float) arrowhead.getLineWidth()), '_',
                ByteHelper.toHex(color.getAlpha(), "x2"),
                ByteHelper.toHex(color.getRed(), "x2"),
                ByteHelper.toHex(color.getGreen(), "x2"),
                ByteHelper.toHex(color.getBlue(), "x2")), "ah");

        ArrowheadEntry ah;
        // A cached arrowhead hands back the length stored with it, so every line using the same
        // marker is cropped by the same amount.
        if (arrowheads.containsKey(id)) {
            ah = arrowheads.get_Item(id);
            computedLength[0] = ah.computedLength;
            return id;
        }

        // When cropping is disabled on the options, the length stays 0. Only the length output of
        // computeLineEnds is used here; the returned path is rebuilt in addArrowheads.
        if (!canvas.getNative().getDisableLineEndCropping()) {
            ArrowheadBuilder.computeLineEnds(arrowheadStyle, arrowheadLength, arrowheadWidth, computedLength);
        }

        ah = new ArrowheadEntry(arrowheadStyle, arrowheadLength, arrowheadWidth, isStartArrow, color.toArgbColor(),
                (float) arrowhead.getLineWidth(), computedLength[0]);
        arrowheads.set_Item(id, ah);

        return id;
    }

    /**
     * Returns an empty string unless the fill type is 4. It prepares a picture sized for the
     * shape, applies any fill overlay effect, and stores a shape image pattern keyed per page that
     * points at the picture's final name.
     */
    final String saveImageFill(SvgCanvas svgCanvas, FillRenderer fill, GraphicsPath2 shapePath) {
        if (fill.getFillType() != 4) {
            return StringHelper.EMPTY;
        }

        String imageKey = fill.getImageKey();
        String pictureKey = getCachedUniqueName(imageKey, getPictureNamePrefix());

        // Both rectangles are snapped so tiny float differences do not create distinct keys or
        // sizes.
        FloatRectangle imageViewboxF = snapRectangle(fill.getShapeBounds().copy()).copy();
        FloatRectangle imageBounds = snapRectangle(fill.getImageBounds().copy()).copy();

        ImageData source = fill.getSourceImage();
        ImageTypes sourceImage = source == null ? null : source.getBitmap();
        ImageData picture;
        // When the shape and image bounds match exactly, the bitmap is deep-cloned, or the source
        // data is reused as is when it has no bitmap.
        if (fill.getShapeBounds().getHeight() == fill.getImageBounds().getHeight()
                && fill.getShapeBounds().getWidth() == fill.getImageBounds().getWidth()) {
            picture = sourceImage != null
                    ? new ImageData((ImageTypes) sourceImage.deepClone())
                    : fill.getSourceImage();
        } else {
            // A size change needs a bitmap to draw from, so a missing source throws.
            if (sourceImage == null) {
                throw new NullReferenceException("Image couldn't be empty.");
            }
            int pixelFormat = sourceImage.getPixelFormat();
            // at least 32 bpp ARGB
            if (pixelFormat < 2498570) {
                pixelFormat = 2498570;
            }
            // The target size follows the picture's DPI. If the source is no larger than the
            // target in both directions, the source size is kept: a 200x100 source aimed at
            // 400x200 stays 200x100.
            SizeF2 imageSize = resolveImageSize(sourceImage, fill,
                    fill.getPictureFillFormat().pictureSource.getDpi(), imageViewboxF.getWidth(),
                    imageViewboxF.getHeight()).copy();
            if (sourceImage.getWidth() <= imageSize.getWidth() && sourceImage.getHeight() <= imageSize.getHeight()) {
                Size2.toSizeF(sourceImage.getSize()).copyTo(imageSize);
            }
            if (Operators.isInstanceOf(sourceImage, ImageWrapper.class)) {
                picture = new ImageData(CommonUtils.decodeImage(source.getBytes(),
                        new FloatRectangle(new PointF2(0.0F, 0.0F), imageSize.copy())));
            } else {
                // Bitmap dimensions are truncated from the float size.
                ImageTypes scaled = new Bitmap(Operators.toIntChecked(Float.valueOf(imageSize.getWidth()), 13),
                        Operators.toIntChecked(Float.valueOf(imageSize.getHeight()), 13), pixelFormat);
                GraphicsContext graphics = GraphicsContext.create(scaled);
                try {
                    FloatRectangle target = new FloatRectangle(0.0F, 0.0F,
                            Operators.toIntChecked(Float.valueOf(imageSize.getWidth()), 13),
                            Operators.toIntChecked(Float.valueOf(imageSize.getHeight()), 13));
                    graphics.setInterpolationMode(7);
                    graphics.drawImage(sourceImage, target.copy(), fill.getImageBounds().copy(), 2);
                } finally {
                    if (graphics != null) {
                        graphics.dispose();
                    }
                }
                // A JPEG source whose image bounds fit inside it is re-encoded as JPEG at the
                // options' quality; any other source keeps the scaled bitmap.
                if (GuidHelper.guidEquals(sourceImage.getRawFormat().getGuid(), ImageFormat.getJpeg().getGuid())
                        && fill.getImageBounds().getWidth() <= sourceImage.getWidth()
                        && fill.getImageBounds().getHeight() <= sourceImage.getHeight()) {
                    MemoryStream2 jpegStream = new MemoryStream2();
                    try {
                        EncoderParameters encoderParameters = new EncoderParameters();
                        encoderParameters.getEncoderParams()[0] = new EncoderParameter(Encoder.QUALITY,
                                svgCanvas.getNative().getJpegQuality());
                        scaled.saveWithEncoder(jpegStream, jpegEncoderInfo, encoderParameters);
                        picture = new ImageData(jpegStream.toArray());
                    } finally {
                        if (jpegStream != null) {
                            jpegStream.dispose();
                        }
                    }
                } else {
                    picture = new ImageData(scaled);
                }
            }
        }

        // With a fill overlay effect and a shape path, the fill is rendered into a canvas-sized
        // bitmap, which replaces the picture only when the result is a bitmap. The render result
        // is disposed either way.
        if (fill.getEffectFormat() != null && fill.getEffectFormat().getFillOverlayEffect() != null
                && shapePath != null) {
            RenderResult rendered = null;
            try {
                // 32 bpp RGB target
                rendered = new FillOverlayRenderer(fill, shapePath,
                        new RenderTarget(new Bitmap(svgCanvas.getWidth(), svgCanvas.getHeight(), 139273),
                        svgCanvas.getWidth(), svgCanvas.getHeight())).render();
                if (Operators.isInstanceOf(rendered, BitmapRenderResult.class)) {
                    picture = new ImageData(((BitmapRenderResult) rendered).getImage());
                }
            } finally {
                if (rendered != null) {
                    rendered.dispose();
                }
            }
        }

        // addPicture can return a different name when this picture name already holds different
        // data, so the shape image entry must use the returned id rather than pictureKey.
        String pictureId = addPicture(svgCanvas, pictureKey, picture, source, imageViewboxF.getSize().copy(),
                imageBounds.copy(), false, ImageFormat.getPng());

        SvgTransform transform = null;
        if (fill.getRotationAngle() != 0) {
            transform = SvgTransform.rotation(fill.getRotationAngle(), fill.getCenterPoint().getX(), fill
                    .getCenterPoint().getY());
        }
        // An empty transform adds nothing to the key; otherwise its text follows an underscore.
        String transformSuffix = SvgTransform.formatTransformAttribute(transform, "_{0}");

        // The key holds the image key, the snapped view box and the transform, and is shortened to
        // a per-page name of the form "page<n>-im<k>".
        String key = getCachedUniqueName(StringHelper.concat("im_", imageKey, "_",
                XmlValueFormatter.formatFloat(imageViewboxF.getX()), "_",
                XmlValueFormatter.formatFloat(imageViewboxF.getY()), "_",
                XmlValueFormatter.formatFloat(imageViewboxF.getWidth()), "_",
                XmlValueFormatter.formatFloat(imageViewboxF.getHeight()), transformSuffix),
                StringHelper.format("page{0}-im", getPageNumber()));

        if (!shapeImages.containsKey(key)) {
            if (shapePath != null) {
                // When the path bounds under the current canvas transform exceed the view box,
                // their size is rounded to whole pixels before snapping. They then become the
                // target rectangle and the view box becomes the source rectangle.
                FloatRectangle pathBounds = shapePath.getBounds(svgCanvas.getGraphics().getTransform()).copy();
                if (pathBounds.getWidth() > imageViewboxF.getWidth()
                        || pathBounds.getHeight() > imageViewboxF.getHeight()) {
                    pathBounds.setWidth((float) MathHelper.floor(pathBounds.getWidth() + 0.5F));
                    pathBounds.setHeight((float) MathHelper.floor(pathBounds.getHeight() + 0.5F));
                }
                shapeImages.set_Item(key, new ShapeImageEntry(pictureId, snapRectangle(pathBounds.copy()).copy(),
                        imageViewboxF.copy(), transform));
            } else {
                // Without a path, the view box serves as both the source and the target rectangle.
                shapeImages.set_Item(key, new ShapeImageEntry(pictureId, imageViewboxF.copy(),
                        imageViewboxF.copy(), transform));
            }
        }
        return key;
    }

    /**
     * Stores the image's binary data as a background picture named after its unique id and
     * positioned at the given area. The encoding comes from the content type, and the method
     * returns the picture name.
     */
    final String saveEmbeddedPicture(SvgCanvas svgCanvas, PPImage entryImage, float width, float height,
                                     FloatRectangle area) {
        String key = getCachedUniqueName(entryImage.getUniqueId().toString(), getPictureNamePrefix());
        ImageFormat encoding;

        // indexOf returns -1 for an unlisted type, which the default branch encodes as PNG.
        int imageType = supportedImageTypes.indexOf(entryImage.getContentType());
        switch (imageType) {
            case 0:
                encoding = ImageFormat.getWmf();
                break;
            case 1:
                encoding = ImageFormat.getEmf();
                break;
            case 2:
                encoding = ImageFormat.getJpeg();
                break;
            default:
                encoding = ImageFormat.getPng();
                break;
        }

        {
            ImageData imageData = new ImageData(entryImage.getBinaryData());
            SizeF2 imageSize = new SizeF2(width, height);
            addPicture(svgCanvas, key, imageData, null, imageSize, area.copy(), true, encoding);
        }
        return key;
    }

    /**
     * Dot product of the point with the unit vector at the given angle in degrees; (3, 4) at 90
     * degrees gives 4.
     */
    private static float projectOntoAxis(float x, float y, float angle) {
        return (float) (x * MathHelper.cos(angle / 180.0F * Math.PI) + y * MathHelper.sin(angle / 180.0F
                * Math.PI));
    }

    /**
     * Divides the vertical difference by delta before taking the length: dx 3, dy 8 and delta 2
     * give sqrt(9 + 16) = 5.
     */
    private static float distanceBetweenPoints(float x0, float y0, float x1, float y1, float delta) {
        float dx = x0 - x1;
        float dy = (y0 - y1) / delta;
        return (float) MathHelper.sqrt(dx * dx + dy * dy);
    }

    /**
     * Position is rounded to two decimals. Width and height are truncated, then rounded to nearest
     * only when the integer division by 100 is positive, which holds from 100 up. So 99.7 becomes
     * 99, while 150.6 becomes 151.
     */
    private static FloatRectangle snapRectangle(FloatRectangle rect) {
        float left, top;
        int right, bottom;

        left = (float) MathHelper.round(rect.getX(), 2);
        top = (float) MathHelper.round(rect.getY(), 2);

        right = Operators.toIntChecked(rect.getWidth(), 13);
        if (right < rect.getWidth() && (right / 100 > 0.5f)) {
            right = Operators.toIntChecked(rect.getWidth() + 0.5f, 13);
        }
        bottom = Operators.toIntChecked(rect.getHeight(), 13);
        if (bottom < rect.getHeight() && (bottom / 100 > 0.5f)) {
            bottom = Operators.toIntChecked(rect.getHeight() + 0.5f, 13);
        }

        return new FloatRectangle(left, top, right, bottom);
    }

    /**
     * A DPI of 72 keeps the view-box size, a DPI of 0 uses the bitmap's own pixel size, and any
     * other DPI scales the shape bounds to that DPI.
     */
    private static SizeF2 resolveImageSize(ImageTypes image, FillRenderer fill, int dpi, float
            realImageWidth, float realImageHeight) {
        if (dpi == 72) {
            return new SizeF2(realImageWidth, realImageHeight);
        }
        if (dpi == 0) {
            return Size2.toSizeF(image.getSize());
        }
        return CommonUtils.scaleSizeToDpi(dpi, fill.getShapeBounds().getSize().copy()).copy();
    }

    /**
     * Registers a picture with no original data and bounds from (0, 0) to the truncated size, as a
     * non-background entry.
     */
    private void registerPicture(SvgCanvas canvas, String key, ImageData imageData, float width, float
            height, ImageFormat encoding) {
        SizeF2 imageSize = new SizeF2(width, height);
        IntRectangle tempVar = new IntRectangle(0, 0, Operators.toIntChecked(Float.valueOf(imageSize.getWidth()),
                13), Operators.toIntChecked(Float.valueOf(imageSize.getHeight()), 13));
        addPicture(canvas, key, imageData, null, new SizeF2(width, height),
                FloatRectangle.fromIntRectangle(tempVar).copy(), false, encoding);
    }

    /**
     * Converts the requested size to device pixels, then stores or merges the entry under key. The
     * returned name differs from key when key is already used by different data.
     */
    private String addPicture(SvgCanvas canvas, String key, ImageData imageData, ImageData originalImageData,
                              SizeF2 imageSize,
                              FloatRectangle imageBounds, boolean isBackground, ImageFormat encoding) {
        String finalKey = key;

        Size2 imageSizeBmp = computeImageSize(canvas, imageSize.copy()).copy();
        PictureEntry[] tempOut_entry = new PictureEntry[]{null};
        boolean tempVar_containsKey = pictures.tryGetValue(key, tempOut_entry);
        PictureEntry entry = tempOut_entry[0];
        if (tempVar_containsKey) {
            // The comparisons are by reference. A new entry under a fresh name is made when the
            // byte array differs, or when the bitmap differs and its pixel size does too.
            if (imageData.hasBytes() && entry.croppedData.getBytes() != imageData.getBytes() || imageData.hasBitmap()
                    && entry.croppedData.getBitmap() != imageData.getBitmap()
                    && (entry.croppedData.getBitmap().getWidth() != imageSizeBmp.getWidth()
                    || entry.croppedData.getBitmap().getHeight() != imageSizeBmp.getHeight())) {
                entry = new PictureEntry(imageData, originalImageData, imageSizeBmp.copy(),
                        imageBounds.copy(), isBackground, encoding);
                finalKey = generateUniqueName(getPictureNamePrefix());
                pictures.addItem(finalKey, entry);
            } else {
                // The same data requested again at another size keeps the larger of each
                // dimension: a stored 100x50 asked for at 120x40 becomes 120x50.
                entry.imageSize.setWidth(MathHelper.max(entry.imageSize.getWidth(), imageSizeBmp.getWidth()));
                entry.imageSize.setHeight(MathHelper.max(entry.imageSize.getHeight(), imageSizeBmp.getHeight()));
            }
        } else {
            entry = new PictureEntry(imageData, originalImageData, imageSizeBmp.copy(), imageBounds.copy(),
                    isBackground, encoding);
            pictures.set_Item(key, entry);
        }
        return finalKey;
    }

    /**
     * Applies a 1 MiB limit to the pictures' stored byte arrays.
     */
    public final void releaseLargePictures() {
        releasePicturesOverLimit(1048576L);
    }

    /**
     * Walks the pictures in dictionary order and adds up their byte lengths. A picture that would
     * push the total to the limit or above is removed, while later smaller ones can still fit.
     * With limit 100 and sizes 60, 50 and 30, the 50 is removed and the total ends at 90.
     * Bitmap-only entries count as 0.
     */
    public final void releasePicturesOverLimit(long limit) {
        long total = 0L;
        List keysToRemove = new List<>();
        Iterator iterator = pictures.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                PictureEntry entry = (PictureEntry) pair.getValue();
                long newTotal = total + (entry.croppedData.hasBytes() && entry.croppedData.getBytes() != null
                        ? entry.croppedData.getBytes().length : 0);
                if (newTotal >= limit) {
                    keysToRemove.addItem(pair.getKey());
                    continue;
                }
                total = newTotal;
            }
        } finally {
            if (Operators.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Removal happens after the walk so the dictionary is not changed while it is being
        // iterated; each removed entry's bitmap is disposed first.
        Iterator keyIterator = keysToRemove.iterator();
        try {
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                if (pictures.get_Item(key).croppedData.hasBitmap()) {
                    pictures.get_Item(key).croppedData.getBitmap().dispose();
                }
                pictures.removeItemByKey(key);
            }
        } finally {
            if (Operators.isAssignable(keyIterator, IDisposable.class)) {
                ((IDisposable) keyIterator).dispose();
            }
        }
    }

    /**
     * Maps the width and height as vectors through the current transform, so translation is
     * ignored, and rounds their lengths. Under a 90-degree rotation with scale 2, a width of 100
     * becomes 200.
     */
    private Size2 computeImageSize(SvgCanvas canvas, SizeF2 size) {
        PointF2[] vectors = {new PointF2(size.getWidth(), 0.0F), new PointF2(0.0F, size.getHeight())};
        TransformUtils.transformVectors(canvas.getCurrentTransform(), vectors);
        PointF2 vector = vectors[0].copy();
        int width = Operators.toIntChecked(MathHelper.sqrt(vector.getX() * vector.getX() + vector.getY()
                * vector.getY()) + 0.5, 14);
        vectors[1].copyTo(vector);
        int height = Operators.toIntChecked(MathHelper.sqrt(vector.getX() * vector.getX() + vector.getY()
                * vector.getY()) + 0.5, 14);
        return new Size2(width, height);
    }

    /**
     * The per-page prefix for picture names, such as "page3-pic" on page 3.
     */
    private String getPictureNamePrefix() {
        return StringHelper.format("page{0}-pic", getPageNumber());
    }

    /**
     * The passes run in this order and all share writtenKeys, so images are emitted before the
     * patterns and shape images that reference them, and calling again emits only resources saved
     * since the last call.
     */
    final SvgDefinitions buildSvgRoot(SvgCanvas svgCanvas) {
        SvgDefinitions result = new SvgDefinitions();

        addImageElements(svgCanvas, result);
        addLinearGradients(result);
        addRadialGradients(result);
        addPatterns(svgCanvas, result);
        addShapeImages(result);
        addArrowheads(result);
        addFontFaceStyles(svgCanvas, result);

        return result;
    }

    private void addImageElements(SvgCanvas canvas, SvgDefinitions output) {
        // One encoder parameter is reserved for the JPEG quality taken from the options.
        EncoderParameters myEncoderParameters = new EncoderParameters(1);

        // jpeg quality used when re-encoding images
        myEncoderParameters.getEncoderParams()[0] = new EncoderParameter(Encoder.QUALITY, canvas.getNative()
                .getJpegQuality());

        Iterator iterator = pictures.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair resource = (KeyValuePair) iterator.next();
                // A key is marked as written before its entry is checked, so a null entry is also
                // skipped on later builds.
                if (((Dictionary) writtenKeys).containsKey(resource.getKey())) {
                    continue;
                }

                ((Dictionary) writtenKeys).addItem(resource.getKey(), resource.getValue());

                PictureEntry entry = (PictureEntry) resource.getValue();
                if (entry == null) {
                    continue;
                }

                String mimeType = null;
                String fileExtension = null;
                // The cropped data is used when the options ask to delete cropped areas or when
                // there is no original; otherwise the full original image is written.
                ImageData imageData =
                        !shouldUseCroppedImage(entry, canvas.getNative())
                                ? entry.originalData
                                : entry.croppedData;
                byte[] data = null;

                boolean usingBytes = imageData.hasBytes();

                // EMF or WMF bytes, and bitmaps that need rasterizing, are drawn to PNG at the
                // rasterization DPI. With DPI 96 and zoom times scale equal to 96 the factor is 2,
                // so a 100x50 entry becomes 200x100.
                if (usingBytes && (CommonUtils.isEmf(imageData.getBytes())
                        || CommonUtils.isWmf(imageData.getBytes()))
                        || !usingBytes && CommonUtils.needsRasterizing(imageData.getBitmap())) {
                    float scale = canvas.getNative().getMetafileRasterizationDpi()
                            / (canvas.getZoom() * ScaleHelper.getScale()) * 4.0F / 2.0F;
                    FloatRectangle imageBounds = new FloatRectangle(0.0F, 0.0F, entry.imageSize.getWidth() *
                            scale,
                            entry.imageSize.getHeight() * scale);

                    if (usingBytes) {
                        // A graphics context is passed only for EMF data; WMF is loaded without
                        // one.
                        GraphicsContext g = CommonUtils.isEmf(imageData.getBytes()) ? canvas.getGraphics() : null;
                        Bitmap img = CommonUtils.loadImage(imageData.getBytes(), g, imageBounds.copy(),
                                new SizeF2(1.0F, 1.0F));
                        try {
                            data = CommonUtils.encodeBytes(img);
                            mimeType = "image/png";
                            fileExtension = "png";
                        } finally {
                            if (img != null) {
                                img.dispose();
                            }
                        }
                    } else {
                        // Each side is at least one pixel, so tiny sizes still produce a bitmap.
                        int width = imageBounds.getWidth() < 1.0F ? 1
                                : Operators.toIntChecked(Float.valueOf(imageBounds.getWidth()), 13);
                        int height = imageBounds.getHeight() < 1.0F ? 1
                                : Operators.toIntChecked(Float.valueOf(imageBounds.getHeight()), 13);

                        // 32 bpp ARGB
                        Bitmap tempImage = new Bitmap(width, height, 2498570);
                        try {
                            GraphicsContext g = GraphicsContext.create(tempImage);
                            g.setSmoothingMode(2);
                            g.setInterpolationMode(7);
                            g.setPixelOffsetMode(4);
                            g.setCompositingMode(1);
                            g.drawImageInRect(imageData.getBitmap(), imageBounds.copy());
                            g.dispose();

                            mimeType = "image/png";
                            fileExtension = "png";
                            data = CommonUtils.encodeBytes(tempImage);
                        } finally {
                            if (tempImage != null) {
                                tempImage.dispose();
                            }
                        }
                    }
                } else if (usingBytes && CommonUtils.isGif(imageData.getBytes())
                        || !usingBytes && CommonUtils.isGifImage(imageData.getBitmap())) {
                    data = usingBytes ? imageData.getBytes()
                            : CommonUtils.encodeImage(imageData.getBitmap(), ImageFormat.getGif());
                    mimeType = "image/gif";
                    fileExtension = "gif";
                } else if (usingBytes && CommonUtils.isPng(imageData.getBytes())) {
                    data = imageData.getBytes();
                    mimeType = "image/png";
                    fileExtension = "png";
                } else if (usingBytes && CommonUtils.isJpeg(imageData.getBytes())) {
                    data = imageData.getBytes();
                    mimeType = "image/jpeg";
                    fileExtension = "jpg";
                }

                SvgImageElement svgImageElement = new SvgImageElement();

                svgImageElement.setId((String) resource.getKey());
                // Background pictures are placed at their rounded bounds; other pictures start at
                // the origin with their pixel size.
                if (entry.isBackground) {
                    svgImageElement.setPosition(new ViewBox(
                            Operators.toIntChecked(Double.valueOf(entry.bounds.getX() + 0.5), 14),
                            Operators.toIntChecked(Double.valueOf(entry.bounds.getY() + 0.5), 14),
                            Operators.toIntChecked(Double.valueOf(entry.bounds.getWidth() + 0.5), 14),
                            Operators.toIntChecked(Double.valueOf(entry.bounds.getHeight() + 0.5), 14)));
                } else {
                    svgImageElement.setPosition(new ViewBox(0.0F, 0.0F, entry.imageSize.getWidth(),
                            entry.imageSize.getHeight()));
                }

                svgImageElement.setPreserveAspectRatio(new PreserveAspectRatio(0));

                // No MIME type was chosen yet, so the data is decoded and re-encoded. PNG is used
                // when the pixel format supports it; otherwise the smaller of PNG and a re-encoded
                // JPEG is kept.
                if (mimeType == null) {
                    ImageTypes bmp = imageData.hasBitmap() ? imageData.getBitmap() :
                            ImageTypes.fromStream(new MemoryStream2(imageData.getBytes()));
                    boolean pngSupported = isPngSupported(bmp);
                    if (pngSupported) {
                        MemoryStream2 pngStream = new MemoryStream2();
                        bmp.save(pngStream, ImageFormat.getPng());
                        mimeType = "image/png";
                        fileExtension = "png";
                        data = pngStream.toArray();
                    } else {
                        data = imageData.hasBytes() ? imageData.getBytes() : CommonUtils.encodeBytes(bmp);
                        // The original byte count competes only for JPEG sources; other sources
                        // start at Long.MAX_VALUE and so always take the second branch.
                        long expectedPngSize = Long.MAX_VALUE;
                        if (GuidHelper.guidEquals(bmp.getRawFormat().getGuid(), ImageFormat.getJpeg().getGuid())) {
                            expectedPngSize = data.length;
                        }
                        MemoryStream2 ms = new MemoryStream2();
                        bmp.saveWithEncoder(ms, jpegEncoderInfo, myEncoderParameters);
                        // The re-encoded JPEG size is counted 5% larger when compared. For a JPEG
                        // source of 1000 bytes that re-encodes to 1200 (counted as 1260) with a
                        // 5000-byte PNG, the original 1000 bytes are kept as JPEG.
                        long expectedJpegSize = Operators.toLongChecked(ms.getLength() * 1.05, 14);
                        MemoryStream2 png = new MemoryStream2();
                        bmp.save(png, ImageFormat.getPng());

                        if (expectedPngSize < expectedJpegSize) {
                            if (expectedPngSize > png.getLength()) {
                                data = png.toArray();
                                mimeType = "image/png";
                                fileExtension = "png";
                            } else {
                                mimeType = "image/jpeg";
                                fileExtension = "jpg";
                            }
                        } else {
                            if (expectedJpegSize < png.getLength()) {
                                data = ms.toArray();
                                mimeType = "image/jpeg";
                                fileExtension = "jpg";
                            } else {
                                data = png.toArray();
                                mimeType = "image/png";
                                fileExtension = "png";
                            }
                        }
                        png.close();
                        ms.close();
                    }

                    // A bitmap decoded here from bytes is disposed; a bitmap owned by the entry is
                    // left alone.
                    if (!imageData.hasBitmap()) {
                        bmp.dispose();
                    }
                }

                // The href is an exported URL, a base64 data URI or the text "null". It is null
                // only when export was chosen but no URL came back, and then the image element
                // gets no image child.
                String href = resolveImageUri(canvas.getNative(), data, mimeType, fileExtension, canvas.pageIndex);
                if (href != null) {
                    // Cropped output uses the entry's pixel size; uncropped output uses the
                    // original bitmap's size.
                    int width = shouldUseCroppedImage(entry, canvas.getNative()) ? entry.imageSize.getWidth()
                            : entry.originalData.getBitmap().getWidth();
                    int height = shouldUseCroppedImage(entry, canvas.getNative()) ? entry.imageSize.getHeight()
                            : entry.originalData.getBitmap().getHeight();

                    SvgImage svgImage = new SvgImage();
                    svgImage.setWidth(SvgLength.unitless(width));
                    svgImage.setHeight(SvgLength.unitless(height));

                    svgImage.setPreserveAspectRatio(new PreserveAspectRatio(0));

                    // For the uncropped original, scale then translate maps the bounds region onto
                    // the entry size. Bounds (10, 20, 50, 25) and size 100x50 give scale(2, 2)
                    // translate(-10, -20).
                    if (!shouldUseCroppedImage(entry, canvas.getNative())) {
                        float scaleX = entry.imageSize.getWidth() / entry.bounds.getWidth();
                        float scaleY = entry.imageSize.getHeight() / entry.bounds.getHeight();
                        float translateX = -entry.bounds.getX();
                        float translateY = -entry.bounds.getY();
                        svgImage.setTransform(StringHelper.format("scale({0}, {1}) translate({2}, {3})",
                                XmlValueFormatter.formatFloat(scaleX),
                                XmlValueFormatter.formatFloat(scaleY),
                                XmlValueFormatter.formatFloat(translateX),
                                XmlValueFormatter.formatFloat(translateY)));

                    }

                    svgImage.setHref(href);
                    svgImageElement.addElement(svgImage);
                }

                output.addElement(svgImageElement);
            }
        } finally {
            if (Operators.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private boolean isPngSupported(ImageTypes bmp) {
        return ImageTypes.isPngSupported(bmp.getPixelFormat());
    }


    private void addLinearGradients(SvgDefinitions output) {
        Iterator iterator = linearGradients.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair gradient = (KeyValuePair) iterator.next();
                if (((Dictionary) writtenKeys).containsKey(gradient.getKey())) {
                    continue;
                }

                ((Dictionary) writtenKeys).addItem(gradient.getKey(), gradient.getValue());

                LinearGradientEntry entry = (LinearGradientEntry) gradient.getValue();
                // Reverses the fixed-point scales from saveGradientFill. Length 1638400 gives 400,
                // half length 200 and offset 224 * 400 / 256 = 350, so angle 0 gives x1 = 350, y1
                // = 0, x2 = 550 and y2 = 0.
                float length = entry.length / 4096.0F;
                float halfLength = length / 2.0F;
                float offset = entry.offset * length / 256.0F;
                // Endpoints are truncated to integers before conversion to SVG units.
                int x1 = Operators.toIntChecked(offset * MathHelper.cos(entry.angle / 180.0F * Math.PI), 14);
                int y1 = Operators.toIntChecked(offset * MathHelper.sin(entry.angle / 180.0F * Math.PI), 14);
                int x2 = x1 + Operators.toIntChecked(halfLength * MathHelper.cos(entry.angle / 180.0F * Math.PI), 14);
                int y2 = y1 + Operators.toIntChecked(halfLength * MathHelper.sin(entry.angle / 180.0F * Math.PI), 14);

                LinearGradientElement linearGradientElement = new LinearGradientElement();
                linearGradientElement.setId((String) gradient.getKey());

                linearGradientElement.setX1(SvgLength.unitless(SvgCanvas.toSvgUnits(x1)));
                linearGradientElement.setY1(SvgLength.unitless(SvgCanvas.toSvgUnits(y1)));
                linearGradientElement.setX2(SvgLength.unitless(SvgCanvas.toSvgUnits(x2)));
                linearGradientElement.setY2(SvgLength.unitless(SvgCanvas.toSvgUnits(y2)));
                linearGradientElement.setSpreadMethod(1);
                linearGradientElement.setGradientUnits(0);

                addGradientStops(linearGradientElement, entry.gradientStops);

                output.addElement(linearGradientElement);
            }
        } finally {
            if (Operators.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private void addRadialGradients(SvgDefinitions output) {
        Iterator iterator = radialGradients.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair gradient = (KeyValuePair) iterator.next();
                if (((Dictionary) writtenKeys).containsKey(gradient.getKey())) {
                    continue;
                }

                ((Dictionary) writtenKeys).addItem(gradient.getKey(), gradient.getValue());

                RadialGradientEntry entry = (RadialGradientEntry) gradient.getValue();

                // The stored scale is in sixteenths. cy is divided by the scale, and a gradient
                // transform scale(1, s) stretches it back. With scale 32, s is 2 and centerY 100
                // becomes cy 50, which the transform maps back to 100.
                float scale = entry.scale / 16.0F;
                float scaledCenterY = entry.centerY / scale;

                RadialGradientElement radialGradientElement = new RadialGradientElement();
                radialGradientElement.setId((String) gradient.getKey());

                radialGradientElement.setCx(SvgLength.unitless(SvgCanvas.toSvgUnits(entry.centerX)));
                radialGradientElement.setCy(SvgLength.unitless(SvgCanvas.toSvgUnits(scaledCenterY)));
                // Only the first radius becomes r; the second stays part of the key only.
                radialGradientElement.setR(SvgLength.unitless(SvgCanvas.toSvgUnits(entry.radiusX)));

                // A scale of exactly 16 means a ratio of 1, so no transform is written.
                if (entry.scale != 16) {
                    String value = StringHelper.concatValues("scale(1, ", XmlValueFormatter.formatFloat(scale), ')');
                    radialGradientElement.setGradientTransform(value);
                }

                radialGradientElement.setSpreadMethod(1);
                radialGradientElement.setGradientUnits(0);

                addGradientStops(radialGradientElement, entry.gradientStops);

                output.addElement(radialGradientElement);
            }
        } finally {
            if (Operators.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Writes one stop per entry with its stored offset, adding stop-opacity only when alpha is
     * below 255.
     */
    private static void addGradientStops(GradientElement gradient,
                                         SortedList<Float, ArgbColor> gradientStops) {
        for (int i = 0; i < gradientStops.size(); i++) {
            ArgbColor stopColor = gradientStops.getValues().get_Item(i).toArgbColor();
            GradientStop stop = new GradientStop();
            stop.setOffset(gradientStops.getKeys().get_Item(i));
            stop.setStopColor(new SvgColor(stopColor.toArgbColor()));
            if ((stopColor.getAlpha() & 0xff) < 255) {
                stop.setStopOpacity(SvgCanvas.toOpacity(stopColor.toArgbColor()));
            }

            gradient.addElement(stop);
        }
    }

    private void addPatterns(SvgCanvas svgCanvas, SvgDefinitions output) {
        Iterator iterator = patterns.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pattern = (KeyValuePair) iterator.next();
                if (((Dictionary) writtenKeys).containsKey(pattern.getKey())) {
                    continue;
                }

                ((Dictionary) writtenKeys).addItem(pattern.getKey(), pattern.getValue());
                PatternEntry entry = (PatternEntry) pattern.getValue();

                Pattern2 svgPattern = new Pattern2();
                svgPattern.setId((String) pattern.getKey());
                // The pattern and its use element both take the stored tile size times the canvas
                // scale factor, and the use element points at the picture by '#id'.
                svgPattern.setWidth(SvgLength.unitless(entry.width * svgCanvas.getScaleFactor()));
                svgPattern.setHeight(SvgLength.unitless(entry.height * svgCanvas.getScaleFactor()));

                svgPattern.setPatternUnits(0);

                String svgTransform = SvgTransform.toSvgTransform(entry.transform);
                if (svgTransform != null) {
                    svgPattern.setPatternTransform(svgTransform);
                }

                SvgUseElement image = new SvgUseElement();
                image.setWidth(SvgLength.unitless(entry.width * svgCanvas.getScaleFactor()));
                image.setHeight(SvgLength.unitless(entry.height * svgCanvas.getScaleFactor()));
                image.setHref(StringHelper.format("#{0}", entry.pictureId));
                svgPattern.addElement(image);

                output.addElement(svgPattern);
            }
        } finally {
            if (Operators.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private void addShapeImages(SvgDefinitions output) {
        Iterator iterator = shapeImages.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair shapeImage = (KeyValuePair) iterator.next();
                if (((Dictionary) writtenKeys).containsKey(shapeImage.getKey())) {
                    continue;
                }

                ((Dictionary) writtenKeys).addItem(shapeImage.getKey(), shapeImage.getValue());
                ShapeImageEntry entry = (ShapeImageEntry) shapeImage.getValue();

                Pattern2 svgPattern = new Pattern2();
                svgPattern.setId((String) shapeImage.getKey());
                // The pattern sits at the target rectangle's position and tiles at the source
                // size, while the referenced image is stretched to the target size with aspect
                // ratio mode 0.
                svgPattern.setX(SvgLength.unitless(entry.targetRect.getX()));
                svgPattern.setY(SvgLength.unitless(entry.targetRect.getY()));
                svgPattern.setWidth(SvgLength.unitless(entry.sourceRect.getWidth()));
                svgPattern.setHeight(SvgLength.unitless(entry.sourceRect.getHeight()));
                svgPattern.setPatternUnits(0);

                String svgTransform = SvgTransform.toSvgTransform(entry.transform);
                if (svgTransform != null) {
                    // Here the transform goes into the element's transform attribute rather than
                    // patternTransform as in addPatterns.
                    svgPattern.setTransform(svgTransform);
                }

                SvgUseElement image = new SvgUseElement();
                image.setWidth(SvgLength.unitless(entry.targetRect.getWidth()));
                image.setHeight(SvgLength.unitless(entry.targetRect.getHeight()));
                image.setHref(StringHelper.format("#{0}", entry.imageId));
                image.setPreserveAspectRatio(new PreserveAspectRatio(0));
                svgPattern.addElement(image);

                output.addElement(svgPattern);
            }
        } finally {
            if (Operators.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private void addArrowheads(SvgDefinitions output) {
        Iterator iterator = arrowheads.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair arrowHead = (KeyValuePair) iterator.next();
                if (((Dictionary) writtenKeys).containsKey(arrowHead.getKey())) {
                    continue;
                }

                ((Dictionary) writtenKeys).addItem(arrowHead.getKey(), arrowHead.getValue());

                ArrowheadEntry entry = (ArrowheadEntry) arrowHead.getValue();
                // Head sizes grow in powers of two: a size of 2 gives 1 + 4 = 5 units. Line widths
                // up to 1 use a scale of 1.
                int headLength = 1 + (1 << entry.headSize);
                int headWidth = 1 + (1 << entry.tailSize);
                float lineScale = entry.lineWidth > 1.0F ? entry.lineWidth : 1.0F;

                MarkerElement marker = new MarkerElement();
                marker.setId((String) arrowHead.getKey());
                marker.setMarkerUnits("userSpaceOnUse");
                // The marker box is 12 by 7 times the line scale, centered on the origin by its
                // view box, and turns with the line because orient is auto.
                marker.setMarkerWidth(SvgLength.unitless(12.0F * lineScale));
                marker.setMarkerHeight(SvgLength.unitless(7.0F * lineScale));
                marker.setViewBox(new ViewBox(-6.0F * lineScale, -3.5F * lineScale, 12.0F * lineScale,
                        7.0F * lineScale));
                marker.setOrient("auto");

                // Start markers are shifted the opposite way from end markers by the crop length.
                float offset = entry.isStart ? -entry.computedLength : entry.computedLength;
                SvgElement shape = null;
                StringAccumulator pathData = new StringAccumulator();
                switch (entry.style) {
                    case 1:
                    case 2:
                    case 3:
                    // For these styles, the arrowhead path is rebuilt and turned a quarter turn.
                    // Start arrows map (x, y) to (offset - y, x) and end arrows to (offset + y,
                    // -x). Points are then scaled by lineScale, the offset included.
                    case 5: {
                        float[] lengthOut = {0.0F};
                        GraphicsPath2 path = ArrowheadBuilder.computeLineEnds(entry.style, entry.headSize,
                                entry.tailSize, lengthOut);
                        path.transform(entry.isStart
                                ? new Matrix2(0.0F, 1.0F, -1.0F, 0.0F, offset, 0.0F)
                                : new Matrix2(0.0F, -1.0F, 1.0F, 0.0F, offset, 0.0F));
                        if (path.getPointCount() > 0 && lineScale > 1.0F) {
                            PointF2[] points = (PointF2[]) ArrayHelper.unboxArray(ArrayHelper.createInstance(
                                    Operators.typeOf(PointF2.class), path.getPointCount()));
                            for (int i = 0; i < path.getPointCount(); i++) {
                                points[i] = new PointF2(path.getPathPoints()[i].getX() * lineScale,
                                        path.getPathPoints()[i].getY() * lineScale);
                            }
                            path = new GraphicsPath2(points, path.getPathTypes(), path.getFillMode());
                        }
                        PathSerializer.writePath(path, pathData, pathData);
                        // Style 5 is drawn as an unfilled stroke of the arrow color with width
                        // lineScale; the other path styles are filled with no stroke.
                        if (entry.style == 5) {
                            shape = createPathElement(pathData.toString(), new Nullable<ArgbColor>(),
                                    new Nullable<ArgbColor>(entry.color.toArgbColor()));
                            shape.setStrokeWidth(SvgLength.unitless(lineScale));
                            shape.setStrokeLinejoin(1);
                            break;
                        }
                        shape = createPathElement(pathData.toString(),
                                new Nullable<ArgbColor>(entry.color.toArgbColor()),
                                new Nullable<ArgbColor>());
                        break;
                    }
                    // Style 4 is an ellipse with radii of half the head length and width times
                    // lineScale, with cx set only when the offset exceeds 0.1 in size.
                    case 4: {
                        EllipseElement ellipse = new EllipseElement();
                        if (MathHelper.abs(offset) > 0.1) {
                            ellipse.setCx(SvgLength.unitless(offset));
                        }
                        ellipse.setRx(SvgLength.unitless(headLength * lineScale * 0.5F));
                        ellipse.setRy(SvgLength.unitless(headWidth * lineScale * 0.5F));
                        ArgbColor color = entry.color.toArgbColor();
                        ellipse.setFill(new SvgColor(color.toArgbColor()).toString());
                        if ((color.getAlpha() & 0xff) < 255) {
                            ellipse.setFillOpacity(SvgCanvas.toOpacity(color.toArgbColor()));
                        }
                        shape = ellipse;
                        break;
                    }
                    // Any other style leaves the marker without a shape, but the empty marker is
                    // still emitted.
                    default:
                        break;
                }
                if (shape != null) {
                    marker.addElement(shape);
                }
                output.addElement(marker);
            }
        } finally {
            if (Operators.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        Iterator linkIterator = arrowheads.iterator();
        try {
            while (linkIterator.hasNext()) {
                KeyValuePair arrowHead = (KeyValuePair) linkIterator.next();
                if (((Dictionary) writtenKeys).containsKey(arrowHead.getKey())) {
                    continue;
                }

                ((Dictionary) writtenKeys).addItem(arrowHead.getKey(), arrowHead.getValue());

                String arrowKey = ((ArrowheadEntry) arrowHead.getValue()).toString();
                SvgUseElement useLink = new SvgUseElement();
                useLink.setHref(StringHelper.format("#{0}", arrowKey));

                GroupElement arrowDefs = new GroupElement();
                arrowDefs.setId((String) arrowHead.getKey());
                arrowDefs.addElement(useLink);

                output.addElement(arrowDefs);
            }
        } finally {
            if (Operators.isAssignable(linkIterator, IDisposable.class)) {
                ((IDisposable) linkIterator).dispose();
            }
        }
    }

    /**
     * A missing fill color writes fill="none", while a missing stroke color writes no stroke
     * attribute. Opacity attributes appear only for alpha below 255.
     */
    private static PathElement createPathElement(String pathData, Nullable<ArgbColor> fillColor,
                                                 Nullable<ArgbColor> strokeColor) {
        PathElement path = new PathElement();
        path.setD(pathData);
        if (fillColor.hasValue()) {
            ArgbColor color = fillColor.getValue().toArgbColor();
            path.setFill(new SvgColor(color.toArgbColor()).toString());
            if ((color.getAlpha() & 0xff) < 255) {
                path.setFillOpacity(SvgCanvas.toOpacity(color.toArgbColor()));
            }
        } else {
            path.setFill("none");
        }
        if (strokeColor.hasValue()) {
            ArgbColor color = strokeColor.getValue().toArgbColor();
            path.setStroke(new SvgColor(color.toArgbColor()).toString());
            if ((color.getAlpha() & 0xff) < 255) {
                path.setStrokeOpacity(SvgCanvas.toOpacity(color.toArgbColor()));
            }
        }
        return path;
    }

    private void addFontFaceStyles(SvgCanvas canvas, SvgDefinitions output) {
        if (canvas.getNative().getVectorizeText()) {
            return;
        }

        if (canvas.getNative().getExternalFontsHandling() == 2) {
            return;
        }

        Iterator iterator = fontFamilyNames.iterator();
        try {
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                String[] tempOut_fileName = new String[]{null};
                byte[][] tempOut_data = new byte[][]{null};
                boolean processed = tryFindFontFile(name, tempOut_fileName, tempOut_data);
                String fileName = tempOut_fileName[0];
                byte[] data = tempOut_data[0];
                // Families without a font source, and families already emitted, are skipped.
                if (!processed || processedFonts.containsItem(name)) {
                    continue;
                }

                byte[] ttf = null;
                byte[] eot = null;
                byte[] woff = null;
                try {
                    // In handling mode 1, found data is used for all three formats. Otherwise each
                    // format is read from the file next to the TTF by swapping the extension.
                    if (canvas.getNative().getExternalFontsHandling() == 1) {
                        byte[] ttfData = data;
                        if (ttfData == null) {
                            ttfData = readFontFile(name, fileName);
                        }
                        ttf = ttfData;
                        byte[] eotData = data;
                        if (eotData == null) {
                            eotData = readFontFile(name, StringHelper.replace(fileName, ".ttf", ".eot"));
                        }
                        eot = eotData;
                        byte[] woffData = data;
                        if (woffData == null) {
                            woffData = readFontFile(name, StringHelper.replace(fileName, ".ttf", ".woff"));
                        }
                        woff = woffData;
                    }

                } catch (IOException ex) {
                    MiscUtils.ignoreException(ex);
                    if (canvas.getNative().getWarningCallback() != null) {
                    }

                    return;
                }

                StringAccumulator css = new StringAccumulator();

                // Every rule starts with two local() sources; mode 0 keeps them and appends a
                // url() after them.
                writeLocalFontFace(canvas, css, name);

                if (canvas.getNative().getExternalFontsHandling() == 0) {
                    css.append(", ");
                    css.append("url(\"");

                    // With embedded font faces present, the font data is written through the
                    // export or embed decision. An embedded-name font restarts the rule with only
                    // the url() source and its URI-escaped name.
                    if (getFontFaces().length > 0) {
                        if (canvas.isFontNameEmbedded(name)) {
                            css = new StringAccumulator();

                            String nameUri = MiscUtils.escapeUri(name);
                            css.append(StringHelper.concat("@font-face { font-family: \"", nameUri, "\"; "));
                            css.append("src: url(\"");
                        }

                        writeFontData(canvas.getNative(), css, data, "data:application/x-font-ttf;charset=utf-8;base64,",
                                "ttf");

                        if (canvas.isFontNameEmbedded(name)) {
                            css.append("\")}");
                        } else {
                            css.append("\") format('truetype')}");
                        }
                    } else {
                        // Without embedded faces, a font with no file name is written to
                        // fontDirectory as "font<N>.ttf", and the path is referenced with forward
                        // slashes.
                        if (StringHelper.isNullOrEmpty(fileName)) {
                            fileName = PathUtils.combine(fontDirectory,
                                    StringHelper.concat("font", Int32Helper.toString(nextFontId++), ".ttf"));
                            FileStreamFactory.writeAllBytes(fileName, data);
                        }

                        appendRaw(css, StringHelper.replaceChar(fileName, '\\', '/'));
                        css.append("\") format('truetype')}");
                    }
                } else {
                    // Other handling modes drop the local() sources and embed one format,
                    // preferring TTF, then WOFF, then EOT.
                    boolean hasTtf = ttf != null;
                    boolean hasWoff = woff != null;
                    boolean hasEot = eot != null;

                    String mime = hasTtf ? "data:application/x-font-ttf;charset=utf-8;base64,"
                            : hasWoff ? "data:application/x-font-woff;charset=utf-8;base64,"
                            : hasEot ? "data:application/vnd.ms-fontobject;charset=utf-8;base64," : null;

                    byte[] fontData = hasTtf ? ttf : hasWoff ? woff : hasEot ? eot : null;

                    String ext = hasTtf ? "ttf" : hasWoff ? "woff" : hasEot ? "eot" : null;

                    css = new StringAccumulator();

                    String familyName = canvas.isFontNameEmbedded(name) ? MiscUtils.escapeUri(name)
                            : escapeCssString(name);

                    css.append(StringHelper.concat("@font-face { font-family: \"", familyName, "\"; "));

                    css.append("src: url(\"");
                    writeFontData(canvas.getNative(), css, fontData, mime, ext);
                    css.append("\")}");
                }

                // The name is marked before its style element is added, so a later build skips it.
                processedFonts.addItem(name);

                CDataSection cdata = new CDataSection(StringHelper.format("<![CDATA[{0}]]>", css), true);
                SvgElement style = new SvgElement("style");
                style.attributes.setAttribute("type", "text/css");
                style.addElement(cdata);
                output.addElement(style);
            }
        } finally {
            if (Operators.isAssignable(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Writes the rule's opening and two local() sources. The second drops spaces, so "Times New
     * Roman" also tries local("TimesNewRoman").
     */
    private void writeLocalFontFace(SvgCanvas canvas, StringAccumulator css, String name) {
        if (canvas.isFontNameEmbedded(name)) {
            String nameUri = MiscUtils.escapeUri(name);
            css.append(StringHelper.concat("@font-face { font-family: \"", nameUri, "\"; "));
        } else {
            css.append(StringHelper.concat("@font-face { font-family: \"", escapeCssString(name), "\"; "));
        }

        css.append("src: ");
        css.append(StringHelper.concat("local(\"", escapeCssString(name), "\"),"));
        css.append(StringHelper.concat("local(\"", escapeCssString(StringHelper.replace(name, " ", "")), "\")"));
    }

    // Escapes a value for use inside a double-quoted CSS string placed in a CDATA section.
    private static String escapeCssString(String s) {
        // Backslashes are escaped first so the escapes added afterwards are not doubled. The text
        // a"b> becomes a\"b\3e followed by a space.
        return StringHelper.replace(StringHelper.replace(StringHelper.replace(s, "\\", "\\\\"), "\"", "\\\""),
                ">", "\\3e ");
    }

    /**
     * An exported object returns its URL, decision 1 returns a base64 data URI, and any other
     * decision returns the text "null".
     */
    private String resolveImageUri(SVGOptions opts, byte[] bytes, String mime, String extension,
                                   int page_number) {

        String[] tempOut_uri = new String[]{null};
        int[] tempOut_decision = new int[]{0};
        boolean external = tryExportExternal(opts, bytes, mime, extension, page_number, "image", tempOut_decision,
                tempOut_uri);
        int decision = tempOut_decision[0];
        String uri = tempOut_uri[0];

        if (external) {
            return uri;
        }

        if (decision == 1) {
            return StringHelper.concat("data:", mime, ";base64,", ConvertHelper.toBase64String(bytes, 0,
                    bytes.length));
        } else {
            return "null";
        }
    }

    /**
     * An exported font writes its URL and decision 1 inlines base64 data. Decision 2 writes
     * nothing, which leaves an empty url(), and any other value throws.
     */
    private void writeFontData(SVGOptions opts, StringAccumulator writer, byte[] bytes, String mime, String
            extension) {
        int decision;

        String[] tempOut_uri = new String[]{null};
        int[] tempOut_decision2 = new int[]{0};
        boolean external = tryExportExternal(opts, bytes, mime, extension, 0, "font", tempOut_decision2, tempOut_uri);
        decision = tempOut_decision2[0];
        String uri = tempOut_uri[0];

        if (external) {
            appendRaw(writer, uri);
        } else if (decision == 1) {
            writeBase64Data(writer, mime, bytes);
        } else if (decision == 2) {
            // nothing is written for this decision
        } else {
            throw new InvalidOperationException("Unknown decision");
        }
    }

    /**
     * The context returns the object's index and decision. Decision 0 means export: the controller
     * supplies a URL, and the bytes are saved only when that URL is non-null. The decision is then
     * rewritten to 2 so callers take the non-embedding path.
     */
    private boolean tryExportExternal(SVGOptions opts, byte[] bytes, String mime, String extension, int page_number,
                                      String suggested_filename, int[] decision, String[] uri) {
        uri[0] = null;

        ILinkEmbedController elc = opts.getLinkEmbedController();
        int objectId = getContext().getOrStoreObjectIndex(elc, bytes, bytes, suggested_filename, mime,
                extension, decision);
        if (decision[0] == 0) {
            uri[0] = elc.getUrl(objectId, page_number);
            if (uri[0] != null) {
                elc.saveExternal(objectId, bytes);
            }
            decision[0] = 2;
            return true;
        } else {
            return false;
        }
    }

    private void appendRaw(StringAccumulator writer, String s) {
        writer.append(s);
    }

    /**
     * The MIME prefix already ends in ";base64,", so the encoded bytes follow it directly.
     */
    private void writeBase64Data(StringAccumulator css, String mime, byte[] bytes) {
        css.append(mime);
        css.append(ConvertHelper.toBase64(bytes));
    }

    /**
     * Holds one picture. croppedData is the image as drawn, originalData the full image used when
     * cropped areas are kept, imageSize the largest pixel size requested so far, and bounds the
     * region of the original that is shown.
     */
    static final class PictureEntry implements IDisposable {
        ImageData croppedData;
        ImageData originalData;
        Size2 imageSize = new Size2();
        FloatRectangle bounds = new FloatRectangle();
        boolean isBackground;
        ImageFormat encoding;

        public PictureEntry(ImageData croppedData, ImageData originalData, Size2 imageSize, FloatRectangle bounds,
                            boolean isBackground, ImageFormat encoding) {
            this.croppedData = croppedData;

            this.originalData = originalData;
            imageSize.copyTo(this.imageSize);
            bounds.copyTo(this.bounds);
            this.encoding = encoding;
            this.isBackground = isBackground;
        }

        @Override
        public final void dispose() {
            if (croppedData != null) {
                croppedData.getBitmap().dispose();
            }
        }

    }

    /**
     * Records a tile picture with its size and transform. The shorter constructor places the
     * source at (0, 0).
     */
    static final class PatternEntry {
        String pictureId;
        int sourceX;
        int sourceY;
        int width;
        int height;
        SvgTransform transform;

        public PatternEntry(String pictureId, int width, int height, SvgTransform transform) {
            this.pictureId = pictureId;
            this.sourceY = 0;
            this.sourceX = 0;
            this.width = width;
            this.height = height;
            this.transform = transform;
        }

        public PatternEntry(String pictureId, int x, int y, int width, int height, SvgTransform transform) {
            this.pictureId = pictureId;
            this.sourceX = x;
            this.sourceY = y;
            this.width = width;
            this.height = height;
            this.transform = transform;
        }
    }

    /**
     * sourceRect gives the pattern tile size and targetRect the position and size of the image
     * inside it.
     */
    static final class ShapeImageEntry {
        String imageId;
        FloatRectangle sourceRect = new FloatRectangle();
        FloatRectangle targetRect = new FloatRectangle();
        SvgTransform transform;

        public ShapeImageEntry(String imageId, FloatRectangle sourceRect, FloatRectangle targetRect,
                               SvgTransform transform) {
            this.imageId = imageId;
            sourceRect.copyTo(this.sourceRect);
            targetRect.copyTo(this.targetRect);
            this.transform = transform;
        }

    }

    /**
     * Length and offset are fixed-point: length in 1/4096 units, and offset as a fraction of the
     * length in 1/256 units.
     */
    static final class LinearGradientEntry {
        int angle;
        SortedList<Float, ArgbColor> gradientStops;
        int length;
        int offset;

        public LinearGradientEntry(int angle, SortedList<Float, ArgbColor> stops, int length, int offset) {
            this.angle = angle;
            this.gradientStops = stops;
            this.length = length;
            this.offset = offset;
        }
    }

    /**
     * scale is the height-to-width ratio in sixteenths, so 16 means a circle.
     */
    static final class RadialGradientEntry {
        SortedList<Float, ArgbColor> gradientStops;
        int centerX;
        int centerY;
        int radiusX;
        int radiusY;
        int scale;

        public RadialGradientEntry(SortedList<Float, ArgbColor> stops, int x, int y,
                                   int radiusX, int radius, int scale) {
            this.gradientStops = stops;
            this.centerX = x;
            this.centerY = y;
            this.radiusX = radiusX;
            this.radiusY = radius;
            this.scale = scale;
        }
    }

    /**
     * Stores the values behind an arrowhead key. The color is copied, so later changes to the
     * caller's color do not reach the entry.
     */
    static final class ArrowheadEntry {
        final byte style;
        final byte headSize;
        final byte tailSize;
        final boolean isStart;
        final ArgbColor color = new ArgbColor();
        final float lineWidth;
        final float computedLength;

        public ArrowheadEntry(byte style, byte headSize, byte tailSize, boolean isStart, ArgbColor color, float
                lineWidth, float computedLength) {
            this.style = style;
            this.headSize = headSize;
            this.tailSize = tailSize;
            this.isStart = isStart;
            color.copyTo(this.color);
            this.lineWidth = lineWidth;
            this.computedLength = computedLength;
        }
    }

    /**
     * Cropped data is used when cropped areas are to be deleted or when no original was kept.
     */
    private boolean shouldUseCroppedImage(PictureEntry entry, SVGOptions opts) {
        return opts.getDeletePicturesCroppedAreas() || entry.originalData == null;
    }

    /**
     * Returns null when the file does not exist, and throws IOException when fewer bytes are read
     * than the file's length.
     */
    private byte[] readFontFile(String fontName, String fileName) {
        FileStream2 fs = null;
        byte[] data = null;

        if (FileStreamFactory.exists(fileName)) {
            try {
                fs = FileStreamFactory.openRead(fileName);
                data = new byte[(int) fs.getLength()];
                if (fs.read(data, 0, data.length) != fs.getLength()) {
                    throw new IOException(StringHelper.concat(StringHelper.toUpper(PathUtils.getExtension(fileName)),
                            " font file content for '", fontName, "' font wasn't read correctly."));
                }
            } finally {
                if (fs != null) {
                    fs.close();
                    fs.dispose();
                }
            }
        }

        return data;
    }

    /**
     * Font names in the file-name list return false at once. The external font loader is tried
     * next, reading the file when it returns only a path. Last, a matching font face's stream is
     * copied into memory with its file name.
     */
    private boolean tryFindFontFile(final String name, String[] fileName, byte[][] data) {
        fileName[0] = StringHelper.EMPTY;
        data[0] = null;
        int index = ArrayHelper.findIndex(getFontFaces(), new Predicate() {
            public boolean matches(FontNameMapping font) {
                return StringHelper.stringEquals(font.getFontName(), name);
            }

            @Override
            public boolean invoke(Object o) {
                return matches((FontNameMapping) o);
            }
        });
        // fonts listed in the font file names are not processed here
        if (ArrayHelper.findIndex(getFontFileNames(), new Predicate() {
            public boolean matches(String s) {
                return StringHelper.stringEquals(s, name);
            }

            @Override
            public boolean invoke(Object o) {
                return matches((String) o);
            }
        }) != -1) {
            return false;
        }
        // An external font overrides a same-named font face, because this check runs before the
        // index found above is used.
        if (FontsLoader.tryGetExternalFont(name, fileName, data)) {
            if (data[0] == null) {
                data[0] = FileStreamFactory.readAllBytes(fileName[0]);
            }

            return true;
        }
        if (index != -1) {
            FontNameMapping font = getFontFaces()[index];
            Stream2 fileStream = font.getFont().getFontData().getSource().getStreamHandle();
            boolean found;
            try {
                MemoryStream2 ms = new MemoryStream2();
                try {
                    StreamUtils.copyStream(fileStream, ms);
                    data[0] = ms.toArray();
                    fileName[0] = font.getFont().getFontData().getFontFileName();
                    found = true;
                } finally {
                    if (ms != null) {
                        ms.dispose();
                    }
                }
            } finally {
                if (fileStream != null) {
                    fileStream.dispose();
                }
            }
            return found;
        }

        return false;
    }

    /**
     * Scans the registered encoders for the first one whose MIME type is "image/jpeg".
     */
    private static ImageCodecInfo getJpegEncoderInfo() {
        // Find and return the jpeg encoder info
        for (ImageCodecInfo encoder : ImageCodecInfo.getImageEncoders()) {
            if ("image/jpeg".equals(encoder.getMimeType())) {
                return encoder;
            }
        }

        return null;
    }
}
