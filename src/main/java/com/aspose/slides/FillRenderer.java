/*
 * Turns one of several fill descriptions (fill formats, effective fill data, line fills, plain
 * colors, gradient and picture data) into one flat set of drawing parameters: fill type, fore and
 * back colors, gradient stops and geometry, pattern style, and a rendered picture with its
 * placement. Constructors first put every optional field at a sentinel such as -1 or -101, then
 * dispatch on the source's fill type, reading the RenderRequest's frame, geometry, pen and
 * context. applySource recurses into nested and colored sources and passes a selection color
 * through a one-element array. Getters turn the sentinels into defaults, and static helpers build
 * normalized stop lists and apply the darker or lighter modes. Clones get their own copies of the
 * value fields, and dispose frees only the bitmap it created itself.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.cache.CacheKey;
import com.aspose.slides.internal.cache.DarkerLighterCacheKey;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.drawing.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.imaging.ImageResolution;
import com.aspose.slides.internal.layout.Insets;
import com.aspose.slides.internal.metafile.MetafileData;
import com.aspose.slides.internal.rendering.Pen;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.markup.BiDictionary;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.util.UnitConverter;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

final class FillRenderer implements IGenericCloneable, IDisposable, Cloneable {
    /**
     * Fractions along a linear-light blend between two colors, used by normalizeStops. Entry i
     * goes with blendFactors[i], which gives the stop position. So the stop placed at 0.05 gets
     * the color 1.4% of the way from the first color, and its mirror at 0.95 gets the color 98.6%
     * of the way.
     */
    private static final float[] blendOffsets = {0.014F, 0.033F, 0.096F, 0.200F, 0.333F};
    /**
     * Positions of the extra stops added to a plain two-color gradient. Each entry is used twice,
     * at f and at 1 - f, so five entries add ten stops between 0 and 1.
     */
    private static final float[] blendFactors = {0.05F, 0.10F, 0.20F, 0.30F, 0.40F};

    /**
     * Filled in place by setForeColor. It is only meaningful while hasSolidColor is true, and
     * getForeColor2 hands out this very instance, not a copy.
     */
    private ArgbColor solidFillColor = new ArgbColor();
    /**
     * Filled in place by setBackColor. It is only meaningful while hasBackgroundColor is true, and
     * getBackColor2 returns this instance itself.
     */
    private ArgbColor backgroundColor = new ArgbColor();
    /**
     * Midpoint of the frame, taken from the request frame or computed as x + width / 2 and y +
     * height / 2 in resetState.
     */
    private PointF2 centerPoint = new PointF2();
    private boolean hasSolidColor;
    private boolean hasBackgroundColor;
    /**
     * Zero when the fill rotates with the shape. Otherwise it is the negated frame rotation, with
     * its sign reversed again when exactly one flip is set.
     */
    private float rotationAngle;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private IShape ownerShape;

    /**
     * Frame rectangle of the shape. The stretch picture path replaces it with a new scaled and
     * offset instance, so references obtained earlier from getShapeBounds keep the old rectangle.
     */
    private FloatRectangle shapeBounds = new FloatRectangle();
    /**
     * Pixel rectangle of the rendered picture after clipping, or 0,0,16,16 for the bitmap keyed
     * "dummy".
     */
    private FloatRectangle imageBounds = new FloatRectangle();
    private boolean hasImageTransform;
    /**
     * Fill-to rectangle of a gradient. Picture paths also use its transform to scale the requested
     * render size.
     */
    private TrackedRectangle tileTransform = new TrackedRectangle();
    /**
     * Tile rectangle for path gradients. The initial value is built from 0.5, 0.5, 0 and 0 until a
     * path-shaped gradient source replaces it.
     */
    private TrackedRectangle gradientTransform = new TrackedRectangle(0.5F, 0.5F, 0.0F, 0.0F);
    private byte gradientShape = 0;
    /**
     * The value -1 means unset, and getStopCount then reports 2. Every gradient path stores 3.
     * buildGradientStops derives an end color only when the value is 1.
     */
    private short gradientStopCount;
    /**
     * The value -1 means unset, and getGradientVariant then reports 0. buildGradientStops uses it
     * to shade the start color when the stop count is 1.
     */
    private short gradientVariant;
    /**
     * Linear angle after normalizeAngle has added 90 degrees. It stays -1 when the source angle is
     * NaN, and getLinearAngleInt then reports 0.
     */
    private short linearAngle;
    /**
     * Sentinel -101 lies below the accepted floor of -100, so getAngleOffset reports 0 for it.
     * Gradient paths store 0. buildGradientStops divides the value by 100 to choose whether and
     * how the stops are mirrored.
     */
    private short angleOffset;
    /**
     * When true, rotateAngle skews the angle by the aspect ratio of shapeBounds. resetState is the
     * only place that defaults it to true.
     */
    private boolean linearGradientScaled;
    /**
     * Stop positions mapped to colors, sorted by position. It is null until a gradient source
     * provides stops.
     */
    private SortedList<Float, ArgbColor> gradientStops;
    /**
     * Stores 1 for shape 0 gradients and 2 to 6 from the gradient direction or for path shapes.
     * buildGradientStops treats 1 and 6 apart from all other values.
     */
    private short gradientDirectionIndex;
    /**
     * Pattern style for fill type 3, or -1 when unset. getPatternImage passes it to
     * PatternFormat.createPatternImage.
     */
    private byte patternStyle;
    /**
     * When zero or more, getImageKey formats this index as hex instead of returning imageKey.
     */
    private int imageIndex = -1;
    /**
     * Signature of the rendered image, or "dummy" for the 16 by 16 bitmap. dispose checks this
     * value to decide whether it owns the stream.
     */
    private String imageKey;
    /**
     * The value -1 means unset, and getFillType reports 0. The paths here store 1 with a fore
     * color, 2 with gradient stops, 3 with two colors and a pattern style, and 4 with a picture.
     */
    private byte fillType;
    /**
     * Set to 1 when the picture fill mode is 1 and the stretch rectangle reshapes shapeBounds. Set
     * to 0 for the other mode, where the tile flags, alignment, offsets and scales are read.
     */
    private int fillMode;
    /**
     * Geometry of the request, kept for clipping. getSourceImage and getSourceImageClip both
     * return it.
     */
    private Geometry imageClip;
    /**
     * The picture rendered at fill size, a darker or lighter copy of it taken from the image
     * cache, or the 16 by 16 bitmap keyed "dummy".
     */
    private ImageData renderedImage;
    private PictureFillFormat pictureFill;
    /**
     * Holds the tile flags value of a picture fill when it is not -1. computeTileBounds switches
     * on it to anchor the tile, and getPictureAlpha returns the same byte.
     */
    private byte transparencyLevel = 0;
    /**
     * Tile alignment passed through indexMap, and returned by getDefaultIndex.
     */
    private int colorIndex = 0;
    /**
     * Tile scale factors. computeTileBounds multiplies the tile's pixel size by them, and they
     * stay 1 unless a tile-mode picture sets them.
     */
    private float scaleX = 1.0F;
    private float scaleY = 1.0F;
    /**
     * Tile offsets copied from the picture's tile data in tile mode.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Crop offsets as fractions of the image, for example 25 percent becomes 0.25. For metafiles
     * the picture's image adjusts them before they are stored.
     */
    private Insets imageRect;
    /**
     * Image transform collection taken from the effective picture. The PictureFillFormat path
     * stores null here.
     */
    private IImageTransformOCollectionEffectiveData imageTransform;
    private EffectFormat effectFormat;
    private RenderRequest owner;
    private MetafileData metafileData;
    /**
     * Maps alignments 0 to 3 to themselves and -1 to 0, so an unset alignment reads as 0. Keys
     * outside these five are not present.
     */
    private static final BiDictionary<Integer, Integer> indexMap = new BiDictionary<>();
    /**
     * Only copies of this matrix go in and out, so callers cannot change it through a reference
     * they hold.
     */
    private Matrix2 geometry = new Matrix2();

    static {
        indexMap.put(0, 0);
        indexMap.put(1, 1);
        indexMap.put(2, 2);
        indexMap.put(3, 3);
        indexMap.put(-1, 0);
    }

    /**
     * resetState runs first so every sentinel is in place before the color is set. The frame is
     * empty and the center is (0,0), so only the fore color and fill type 1 carry information.
     */
    public FillRenderer(ArgbColor solidColor) {
        resetState(new FloatRectangle(0.0F, 0.0F, 0.0F, 0.0F));
        this.hasSolidColor = true;
        solidColor.copyTo(this.solidFillColor);
        this.fillType = 1;
    }

    /**
     * Each source is applied in the given order through applySources. Later sources overwrite what
     * earlier ones set, and any field a source does not touch keeps its earlier value.
     */
    public FillRenderer(RenderRequest request, IFillParamSource... sources) {
        this.owner = request;
        applySources(request, sources);
    }

    /**
     * Same as the source-list constructor, but the effect format is stored first so
     * getEffectFormat can return it.
     */
    public FillRenderer(RenderRequest request, EffectFormat effect, IFillParamSource... sources) {
        this.owner = request;
        this.effectFormat = effect;
        applySources(request, sources);
    }

    /**
     * Mode 0 is rejected. Modes 2 to 5 darken or lighten the colors and images through
     * isDarkenOrLighten, and any other nonzero mode keeps the colors as given.
     */
    public FillRenderer(RenderRequest request, IFillFormatEffectiveData fillEffective, byte mode) {
        if (mode == 0) {
            throw new ArgumentException();
        }

        this.owner = request;
        applyFormat(request, fillEffective, mode);
    }

    public FillRenderer(RenderRequest request, IFillFormatEffectiveData fillEffective, byte mode, EffectFormat effect) {
        if (mode == 0) {
            throw new ArgumentException();
        }

        this.owner = request;

        this.effectFormat = effect;
        applyFormat(request, fillEffective, mode);
    }

    /**
     * Reads fill types 0 to 3 from simple fill data. It never computes rotation, so rotationAngle
     * stays 0 and both flips stay false. Types outside the switch leave fillType at its initial 0.
     */
    public FillRenderer(RenderRequest request, SimpleFillData fillData, int mode) {
        this.owner = request;
        this.imageClip = request.geometry;
        hasSolidColor = false;
        hasBackgroundColor = false;
        gradientStopCount = -1;
        gradientVariant = -1;
        linearAngle = -1;
        angleOffset = -101;
        gradientDirectionIndex = -1;
        patternStyle = -1;
        imageIndex = -1;

        ((ShapeFrame) request.frame).toRectangle().copyTo(shapeBounds);
        this.centerPoint = new PointF2(request.frame.getCenterX(), request.frame.getCenterY());
        switch (fillData.getFillType()) {
            // An undefined fill type is reported through DebugLog.fail. The constructor then
            // returns with only bounds and center set.
            case -1:
                DebugLog.fail("Must be defined");
                return;
            case 0:
                this.fillType = 0;
                break;
            case 1:
                this.fillType = 1;
                setForeColor(fillData.getSolidArgbColor().copy());
                break;
            case 2: {
                GradientFormatData gradientEffective = (GradientFormatData) fillData.getGradientFormat();

                // A gradient with fewer than two stops is drawn as a solid fill in the color of
                // its first stop.
                if (gradientEffective.getGradientStops().size() < 2) {
                    this.fillType = 1;
                    setForeColor(((GradientStopEffectiveData) gradientEffective.getGradientStops().get_Item(0))
                            .getArgbColor().copy());
                    break;
                }

                this.fillType = 2;

                // Shape 0 takes direction index 1 and its own TrackedRectangle copy. Shapes 1 and
                // 2 map directions 0 to 4 onto indices 2 to 6. Shape 3 clips to the request
                // geometry.
                switch (gradientEffective.getGradientShape()) {
                    case 0:
                        gradientDirectionIndex = 1;
                        tileTransform = new TrackedRectangle(gradientEffective.getFillToRectangle());
                        break;
                    case 1:
                    case 2:
                        tileTransform = gradientEffective.getFillToRectangle();
                        switch (gradientEffective.getGradientDirection()) {
                            case 0:
                                gradientDirectionIndex = 2;
                                break;
                            case 1:
                                gradientDirectionIndex = 3;
                                break;
                            case 2:
                                gradientDirectionIndex = 4;
                                break;
                            case 3:
                                gradientDirectionIndex = 5;
                                break;
                            case 4:
                                gradientDirectionIndex = 6;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        imageClip = request.geometry;
                        tileTransform = gradientEffective.getFillToRectangle();
                        break;
                    default:
                        break;
                }

                // Gradients always store 0 here, so buildGradientStops goes on to the mirroring or
                // reversal logic.
                this.angleOffset = 0;

                // A NaN angle leaves linearAngle at -1, and getLinearAngleInt then reports 0.
                if (!SingleHelper.isNaN(gradientEffective.getLinearGradientAngle())) {
                    linearAngle = normalizeAngle(gradientEffective.getLinearGradientAngle());
                }

                linearGradientScaled = gradientEffective.getLinearGradientScaled();
                this.gradientShape = gradientEffective.getGradientShape();
                gradientStops = new SortedList<>();

                Iterator iterator = gradientEffective.getGradientStops().iterator();
                try {
                    while (iterator.hasNext()) {
                        IGradientStopEffectiveData stop = (IGradientStopEffectiveData) iterator.next();

                        // The first stop seen at each position is kept. Duplicates go through the
                        // checks below.
                        if (!gradientStops.containsKey(stop.getPosition())) {
                            gradientStops.addItem(Float.valueOf(stop.getPosition()),
                                    ((GradientStopEffectiveData) stop).getArgbColor().copy());
                            continue;
                        }

                        // A duplicate at the start, within 1e-5, replaces the earlier color, so
                        // the last stop listed at position 0 wins. For example 0:red followed by
                        // 0:blue leaves 0:blue.
                        if (stop.getPosition() <= 1e-05) {
                            gradientStops.set_Item(stop.getPosition(),
                                    ((GradientStopEffectiveData) stop).getArgbColor().copy());
                            continue;
                        }

                        // a second stop with another color at the same inner position is moved slightly forward
                        if (stop.getPosition() != 0.0F && stop.getPosition() != 1.0F
                                && ArgbColor.notEquals(gradientStops.get_Item(stop.getPosition()),
                                ((GradientStopEffectiveData) stop).getArgbColor())) {
                            // For example 0.5:red followed by 0.5:blue keeps red at 0.5 and puts
                            // blue just above 0.5. A duplicate at 1 or with the same color is
                            // dropped.
                            gradientStops.addItem(Float.valueOf(stop.getPosition() + 1e-07F),
                                    ((GradientStopEffectiveData) stop).getArgbColor().copy());
                        }
                    }
                } finally {
                    // Runs even when reading a stop throws, so an iterator that holds resources is
                    // disposed either way.
                    if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                // Tells getStopCount and buildGradientStops that explicit stops are present, so no
                // end color is derived from the variant.
                gradientStopCount = 3;
                break;
            }
            case 3:
                this.fillType = 3;
                // A pattern needs both colors. getPatternImage paints mask pixels with the back
                // color and every other pixel with the fore color.
                setForeColor(((PatternFormatData) fillData.getPatternFormat()).getForeArgbColor().copy());
                setBackColor(((PatternFormatData) fillData.getPatternFormat()).getBackArgbColor().copy());
                patternStyle = fillData.getPatternFormat().getPatternStyle();
                break;
            default:
                break;
        }
    }

    /**
     * Works like the SimpleFillData constructor for types 0 to 3, but keeps only the first color
     * at a duplicated stop position, and it also builds picture fills for type 4.
     */
    public FillRenderer(RenderRequest request, FillColorData fillData) {
        this.owner = request;
        this.imageClip = request.geometry;
        hasSolidColor = false;
        hasBackgroundColor = false;
        gradientStopCount = -1;
        gradientVariant = -1;
        linearAngle = -1;
        angleOffset = -101;
        gradientDirectionIndex = -1;
        patternStyle = -1;
        imageIndex = -1;

        ((ShapeFrame) request.frame).toRectangle().copyTo(shapeBounds);
        this.centerPoint = new PointF2(request.frame.getCenterX(), request.frame.getCenterY());
        switch (fillData.getFillType()) {
            case -1:
                DebugLog.fail("Must be defined");
                return;
            case 0:
                this.fillType = 0;
                break;
            case 1:
                this.fillType = 1;
                setForeColor(fillData.getSolidArgbColor().copy());
                break;
            case 2: {
                GradientFormatData gradientEffective = (GradientFormatData) fillData.getGradientFormat();

                if (gradientEffective.getGradientStops().size() < 2) {
                    this.fillType = 1;
                    setForeColor(((GradientStopEffectiveData) gradientEffective.getGradientStops().get_Item(0))
                            .getArgbColor().copy());
                    break;
                }

                this.fillType = 2;

                switch (gradientEffective.getGradientShape()) {
                    case 0:
                        gradientDirectionIndex = 1;
                        this.tileTransform = new TrackedRectangle(gradientEffective.getFillToRectangle());
                        break;
                    case 1:
                    case 2:
                        this.tileTransform = gradientEffective.getFillToRectangle();
                        switch (gradientEffective.getGradientDirection()) {
                            case 0:
                                gradientDirectionIndex = 2;
                                break;
                            case 1:
                                gradientDirectionIndex = 3;
                                break;
                            case 2:
                                gradientDirectionIndex = 4;
                                break;
                            case 3:
                                gradientDirectionIndex = 5;
                                break;
                            case 4:
                                gradientDirectionIndex = 6;
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                        this.tileTransform = gradientEffective.getFillToRectangle();
                        imageClip = request.geometry;
                        break;
                    default:
                        break;
                }

                this.angleOffset = 0;

                if (!SingleHelper.isNaN(gradientEffective.getLinearGradientAngle())) {
                    linearAngle = normalizeAngle(gradientEffective.getLinearGradientAngle());
                }

                linearGradientScaled = gradientEffective.getLinearGradientScaled();
                this.gradientShape = gradientEffective.getGradientShape();
                gradientStops = new SortedList<>();

                Iterator iterator = gradientEffective.getGradientStops().iterator();
                try {
                    while (iterator.hasNext()) {
                        IGradientStopEffectiveData stop = (IGradientStopEffectiveData) iterator.next();

                        // Later stops at a position already present are dropped, including
                        // duplicates at 0.
                        if (!gradientStops.containsKey(stop.getPosition())) {
                            gradientStops.addItem(Float.valueOf(stop.getPosition()),
                                    ((GradientStopEffectiveData) stop).getArgbColor().copy());
                        }
                    }
                } finally {
                    if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }

                gradientStopCount = 3;
                break;
            }
            case 3:
                this.fillType = 3;
                setForeColor(((PatternFormatData) fillData.getPatternFormat()).getForeArgbColor().copy());
                setBackColor(((PatternFormatData) fillData.getPatternFormat()).getBackArgbColor().copy());
                patternStyle = fillData.getPatternFormat().getPatternStyle();
                break;
            case 4: {
                PictureFillData pictureFillEffective = (PictureFillData) fillData.getPictureFillFormat();

                // Without an image, the branch below uses a 16 by 16 bitmap with key "dummy", so
                // later code always has an image to read.
                if (pictureFillEffective.getPicture().getImage() != null) {
                    Vector4f cropOffsets = pictureFillEffective.getCropData().getCropOffsets();

                    float horizontalCrop = cropOffsets.right + cropOffsets.left;
                    float verticalCrop = cropOffsets.bottom + cropOffsets.top;
                    // Crop offsets are percents. Left 10 and right 15 give horizontalCrop 25 and
                    // fillWidth 0.75. A total of exactly 100 uses 0.99 so the division below never
                    // divides by zero.
                    float fillWidth = horizontalCrop == 100.0F ? 0.99F : 1.0F - horizontalCrop / 100.0F;
                    float fillHeight = verticalCrop == 100.0F ? 0.99F : 1.0F - verticalCrop / 100.0F;

                    // Stretch mode moves and scales shapeBounds by the fill rectangle transform. A
                    // 100 by 50 frame at (10,20) with scale (0.5,1) and offset (0.1,0) becomes 50
                    // by 50 at (20,20).
                    if (pictureFillEffective.getPictureFillMode() == 1) {
                        AffineMatrix fillRect = pictureFillEffective.getTileRect().getFillRect().getTransform();
                        float scaledWidth = shapeBounds.getWidth() * fillRect.scale.x;
                        float scaledHeight = shapeBounds.getHeight() * fillRect.scale.y;
                        this.shapeBounds = new FloatRectangle(
                                shapeBounds.getX() + fillRect.offset.x * shapeBounds.getWidth(),
                                shapeBounds.getY() + fillRect.offset.y * shapeBounds.getHeight(),
                                scaledWidth, scaledHeight);
                        hasImageTransform = TrackedRectangle.isTransformed(fillRect.getRectangle());
                    }

                    // Divides the frame size by the uncropped fraction. A width of 150 with 25
                    // percent cropped gives 200.
                    FloatRectangle startRectangle = new FloatRectangle(0.0F, 0.0F,
                            shapeBounds.getWidth() / fillWidth, shapeBounds.getHeight() / fillHeight);

                    // The enlarged size goes through the tile transform before the picture
                    // renders, so the rendered pixels match the requested fill size.
                    renderedImage = ((EffectivePicture) pictureFillEffective.getPicture()).renderImage(request.pen,
                            tileTransform.transform(startRectangle.copy()).getSize().copy(),
                            request.context);
                    // imageBounds takes the clipped rectangle for the rendered pixel size. The
                    // crop is also stored as fractions in imageRect.
                    pictureFillEffective.getClippedRect(renderedImage.getStream().getWidth(),
                            renderedImage.getStream().getHeight()).copyTo(imageBounds);
                    imageKey = renderedImage.getSignature();
                    imageRect = new Insets(cropOffsets.left / 100.0, cropOffsets.right / 100.0,
                            cropOffsets.top / 100.0, cropOffsets.bottom / 100.0);
                } else {
                    renderedImage = new ImageData(new Bitmap(16, 16));
                    imageBounds = new FloatRectangle(0.0F, 0.0F, 16.0F, 16.0F);
                    imageKey = "dummy";
                }

                imageIndex = -1;

                // Stretch mode skips the tile parameters below, which stay at their defaults of
                // scale 1 and offset 0.
                if (pictureFillEffective.getPictureFillMode() == 1) {
                    this.fillType = 4;
                    this.fillMode = 1;
                    break;
                }

                fillType = 4;
                fillMode = 0;

                // A flags value of -1 leaves transparencyLevel at 0, which computeTileBounds
                // treats as the top-left anchor.
                if (pictureFillEffective.getFlags() != -1) {
                    transparencyLevel = pictureFillEffective.getFlags();
                }

                // Alignment -1 is read as 0 through indexMap.
                colorIndex = indexMap.get(pictureFillEffective.getAlignment()).intValue();
                offsetX = (float) pictureFillEffective.getOffsetX();
                offsetY = (float) pictureFillEffective.getOffsetY();
                scaleX = pictureFillEffective.getScaleX();
                scaleY = pictureFillEffective.getScaleY();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Adds 90 degrees and wraps negative results once by 360. For example -135 gives 315, and 45
     * gives 135.
     */
    public final short normalizeAngle(float angle) {
        short value = TypeChecks.toShort(angle + 90.0F, 13);
        if (value < 0) {
            value += 360;
        }

        return value;
    }

    /**
     * Resets the same sentinels as the other entry points and sets fillType to -1, so an empty
     * source list leaves getFillType at 0.
     */
    private void applySources(RenderRequest request, IFillParamSource... sources) {
        imageClip = request.geometry;
        hasSolidColor = false;
        hasBackgroundColor = false;
        gradientStopCount = -1;
        gradientVariant = -1;
        linearAngle = -1;
        angleOffset = -101;
        gradientDirectionIndex = -1;
        patternStyle = -1;
        imageIndex = -1;
        fillType = -1;

        ((ShapeFrame) request.frame).toRectangle().copyTo(shapeBounds);
        this.centerPoint = new PointF2(request.frame.getCenterX(), request.frame.getCenterY());

        Color2 selectionColor = null;

        for (IFillParamSource source : sources) {
            // The one-element array lets applySource replace the selection color. A
            // ColoredFillSource earlier in the list then colors the sources after it.
            Color2[] carrier = {selectionColor};
            applySource(request, carrier, source);
            selectionColor = carrier[0];
        }
    }

    /**
     * The only reset that also clears gradientStops and sets linearGradientScaled to true. The
     * center is computed from the rectangle because no request frame is present.
     */
    private void resetState(FloatRectangle frame) {
        frame.copyTo(shapeBounds);
        float centerX = frame.getX() + frame.getWidth() / 2.0F;
        float centerY = frame.getY() + frame.getHeight() / 2.0F;
        centerPoint = new PointF2(centerX, centerY);
        imageClip = null;
        hasSolidColor = false;
        hasBackgroundColor = false;
        gradientStopCount = -1;
        gradientVariant = -1;
        linearAngle = -1;
        angleOffset = -101;
        linearGradientScaled = true;
        gradientDirectionIndex = -1;
        patternStyle = -1;
        imageIndex = -1;
        fillType = -1;
        gradientStops = null;
    }

    /**
     * Fills the parameters from effective fill data, applies the darker or lighter mode to colors,
     * stops or the picture, and then sets rotation and flips.
     */
    private void applyFormat(RenderRequest request, IFillFormatEffectiveData fillEffective, byte mode) {
        this.imageClip = request.geometry;
        hasSolidColor = false;
        hasBackgroundColor = false;
        gradientStopCount = -1;
        gradientVariant = -1;
        linearAngle = -1;
        angleOffset = -101;
        gradientDirectionIndex = -1;
        patternStyle = -1;
        imageIndex = -1;

        ((ShapeFrame) request.frame).toRectangle().copyTo(shapeBounds);
        this.centerPoint = new PointF2(request.frame.getCenterX(), request.frame.getCenterY());
        switch (fillEffective.getFillType()) {
            case -1:
                DebugLog.fail("Must be defined");
                return;
            case 0:
                this.fillType = 0;
                break;
            case 1: {
                this.fillType = 1;
                setForeColor(((FillColorData) fillEffective).getSolidArgbColor().copy());

                // The mode is applied after the base color is stored, so getForeColor2 returns the
                // adjusted color.
                if (isDarkenOrLighten(mode))
                    setForeColor(applyDarkenLighten(getForeColor2().copy(), mode).copy());

                break;
            }
            case 2: {
                GradientFormatData gradientEffective = (GradientFormatData) fillEffective.getGradientFormat();
                this.fillType = 2;

                // The shape is stored as given, including -1, before the switch reports an
                // undefined shape.
                setGradientShape(gradientEffective.getGradientShape());

                switch (gradientEffective.getGradientShape()) {
                    case -1:
                        DebugLog.fail("Must be defined");
                        break;
                    case 0: {
                        this.gradientDirectionIndex = 1;
                        tileTransform = new TrackedRectangle(gradientEffective.getFillToRectangle());
                        break;
                    }
                    case 1:
                    case 2: {
                        // Path shapes take direction index 6, so buildGradientStops does not apply
                        // the 1 - x flip for them.
                        gradientDirectionIndex = 6;
                        tileTransform = new TrackedRectangle(gradientEffective.getFillToRectangle());
                        gradientTransform = new TrackedRectangle(gradientEffective.getTileRectangle());
                        break;
                    }
                    case 3: {
                        this.imageClip = request.geometry;
                        this.gradientDirectionIndex = 6;
                        tileTransform = new TrackedRectangle(gradientEffective.getFillToRectangle());
                        gradientTransform = new TrackedRectangle(gradientEffective.getTileRectangle());
                        break;
                    }
                    default:
                        break;
                }

                // A tile rectangle whose right or bottom is negative is rebuilt at the same
                // location, with its size clamped to no less than zero.
                if (gradientTransform != null && (gradientTransform.getRight() < 0.0F
                        || gradientTransform.getBottom() < 0.0F)) {
                    gradientTransform = new TrackedRectangle(gradientTransform.getLocation().convert(),
                            SizeValue.max(gradientTransform.getSize().convert(), SizeValue.ZERO.convert())
                                    .convert());
                }

                this.angleOffset = 0;

                if (!SingleHelper.isNaN(gradientEffective.getLinearGradientAngle())) {
                    linearAngle = normalizeAngle(gradientEffective.getLinearGradientAngle());
                }

                this.linearGradientScaled = gradientEffective.getLinearGradientScaled();

                // An empty stop list leaves gradientStops as it was before this call.
                if (gradientEffective.getGradientStops().size() != 0) {
                    gradientStops = gradientEffective.getStopList();

                    // Every stop color is replaced in place through set_Item with its darker or
                    // lighter version.
                    if (isDarkenOrLighten(mode)) {
                        for (int index = 0; index < gradientStops.size(); index++) {
                            gradientStops.set_Item(gradientStops.getKeys().get_Item(index),
                                    applyDarkenLighten(((ArgbColor) gradientStops.getValues().get_Item(index)).copy(),
                                            mode).copy());
                        }
                    }
                }

                // A single stop also gets a copy of its color at position 0, so later code sees
                // two stops.
                if (gradientStops != null && gradientStops.size() == 1) {
                    gradientStops.addItem(Float.valueOf(0.0F),
                            ((ArgbColor) gradientStops.getValues().get_Item(0)).copy());
                }

                gradientStopCount = 3;
                break;
            }
            case 3: {
                this.fillType = 3;
                setForeColor(((PatternFormatData) fillEffective.getPatternFormat()).getForeArgbColor().copy());
                setBackColor(((PatternFormatData) fillEffective.getPatternFormat()).getBackArgbColor().copy());

                if (isDarkenOrLighten(mode)) {
                    setForeColor(applyDarkenLighten(getForeColor2().copy(), mode).copy());
                    setBackColor(applyDarkenLighten(getBackColor2().copy(), mode).copy());
                }

                patternStyle = fillEffective.getPatternFormat().getPatternStyle();
                break;
            }
            case 4: {
                PictureFillData pictureFillEffective = (PictureFillData) fillEffective.getPictureFillFormat();

                // Without an image, useDummyImage supplies the 16 by 16 bitmap, and a darker or
                // lighter mode still goes through the cache lookup below.
                if (pictureFillEffective.getPicture().getImage() != null) {
                    if (pictureFillEffective.getPictureFillMode() == 1) {
                        AffineMatrix fillRect = pictureFillEffective.getTileRect().getFillRect().getTransform();
                        float scaledWidth = shapeBounds.getWidth() * fillRect.scale.x;
                        float scaledHeight = shapeBounds.getHeight() * fillRect.scale.y;
                        shapeBounds = new FloatRectangle(
                                shapeBounds.getX() + fillRect.offset.x * shapeBounds.getWidth(),
                                shapeBounds.getY() + fillRect.offset.y * shapeBounds.getHeight(),
                                scaledWidth, scaledHeight);
                        hasImageTransform = TrackedRectangle.isTransformed(fillRect.getRectangle());
                    }

                    Vector4f cropOffsets = pictureFillEffective.getCropData().getCropOffsets();
                    imageRect = new Insets(cropOffsets.left / 100.0, cropOffsets.right / 100.0,
                            cropOffsets.top / 100.0, cropOffsets.bottom / 100.0);
                    PPImage image = (PPImage) pictureFillEffective.getPicture().getImage();

                    // Metafiles get their crop adjusted, and their raw bytes are kept so
                    // getMetafileType and getMetafileData can return them.
                    if (image.isMetafile()) {
                        imageRect = image.adjustCropForData(pictureFillEffective, imageRect);
                        metafileData = new MetafileData(image.getBinaryData());
                    }

                    applyPictureFill(pictureFillEffective, request.pen, request.context);
                } else {
                    useDummyImage();
                }

                // Darker and lighter modes swap the rendered image for an adjusted copy. Modes 2
                // and 3 give brightness -6 and -8, which lighten, and modes 4 and 5 give 6 and 8,
                // which darken. This matches the color rule in applyDarkenLighten. With no cache
                // key the image stays as rendered.
                if (isDarkenOrLighten(mode)) {
                    RenderContext context = request.context;
                    ImageTypes sourceImage = getImageData();
                    CacheKey cacheKey = context.getCacheKey(sourceImage);

                    if (cacheKey != null) {
                        int brightness;

                        switch (mode) {
                            case 2:
                                brightness = -6;
                                break;
                            case 3:
                                brightness = -8;
                                break;
                            case 4:
                                brightness = 6;
                                break;
                            case 5:
                                brightness = 8;
                                break;
                            default:
                                throw new InvalidOperationException("Fill source must be darker/lighter");
                        }

                        // The derived key joins the image's key with the brightness, so each image
                        // and mode pair is built once and then reused from the context's image
                        // cache.
                        CacheKey derivedKey = CacheKey.derive(cacheKey, new DarkerLighterCacheKey(brightness));

                        ImageData[] cachedHolder = {null};
                        boolean notCached = !context.getImageCache().tryGet(derivedKey, cachedHolder);
                        ImageData cachedImage = cachedHolder[0];

                        if (notCached) {
                            // The pixels are edited on a Bitmap, so any other image type is
                            // converted first.
                            Bitmap sourceBitmap = TypeChecks.asType(sourceImage, Bitmap.class);

                            if (sourceBitmap == null) {
                                sourceBitmap = new Bitmap(sourceImage);
                            }

                            PixelBuffer pixels = PixelBuffer.fromBitmap(sourceBitmap);

                            // positive values darken, negative values lighten the BGR channels
                            if (brightness > 0) {
                                // Four bytes per pixel. The bytes at offsets 0, 1 and 2 are scaled
                                // and offset 3 is left alone. Division comes before
                                // multiplication, so 200 with brightness 6 gives 200 / 10 * 6 =
                                // 120.
                                for (int i = 0; i < pixels.getPixels().length; i += 4) {
                                    pixels.getPixels()[i + 2] = (byte) ((pixels.getPixels()[i + 2] & 0xff) / 10
                                            * brightness);
                                    pixels.getPixels()[i + 1] = (byte) ((pixels.getPixels()[i + 1] & 0xff) / 10
                                            * brightness);
                                    pixels.getPixels()[i] = (byte) ((pixels.getPixels()[i] & 0xff) / 10 * brightness);
                                }
                            } else {
                                int lightness = -brightness;

                                for (int i = 0; i < pixels.getPixels().length; i += 4) {
                                    // Scales the distance from 255. A channel of 100 with
                                    // lightness 6 gives 255 - 155 / 10 * 6 = 255 - 90 = 165.
                                    pixels.getPixels()[i + 2] = (byte) (255
                                            - (255 - (pixels.getPixels()[i + 2] & 0xff)) / 10 * lightness);
                                    pixels.getPixels()[i + 1] = (byte) (255
                                            - (255 - (pixels.getPixels()[i + 1] & 0xff)) / 10 * lightness);
                                    pixels.getPixels()[i] = (byte) (255
                                            - (255 - (pixels.getPixels()[i] & 0xff)) / 10 * lightness);
                                }
                            }

                            // The adjusted bitmap is added under the derived key, so later renders
                            // of the same image and mode find it with tryGet.
                            cachedImage = new ImageData(pixels.toBitmap());
                            context.getImageCache().add(derivedKey, cachedImage);
                        }

                        // The image key now follows the adjusted image, so anything keyed by
                        // getImageKey tells it apart from the unadjusted one.
                        renderedImage = cachedImage;
                        imageKey = cachedImage.getSignature();
                    }
                }

                // The tile values below are read only for mode 0. Mode 1 stops after setting the
                // fill type and mode.
                imageIndex = -1;

                if (pictureFillEffective.getPictureFillMode() == 1) {
                    fillType = 4;
                    fillMode = 1;
                    break;
                }

                this.fillType = 4;
                this.fillMode = 0;

                if (pictureFillEffective.getFlags() != -1) {
                    transparencyLevel = pictureFillEffective.getFlags();
                }

                colorIndex = indexMap.get(pictureFillEffective.getAlignment()).intValue();
                offsetX = (float) pictureFillEffective.getOffsetX();
                offsetY = (float) pictureFillEffective.getOffsetY();
                scaleX = pictureFillEffective.getScaleX();
                scaleY = pictureFillEffective.getScaleY();
                break;
            }
            default:
                break;
        }

        // A fill that rotates with the shape keeps rotation 0 and does not record flips. Otherwise
        // it counter-rotates by the frame rotation, where a NaN rotation counts as 0.
        if (fillEffective.getRotateWithShape()) {
            rotationAngle = 0.0F;
        } else {
            if (SingleHelper.isNaN(request.frame.getRotation())) {
                rotationAngle = 0.0F;
            } else {
                rotationAngle = -request.frame.getRotation();
            }

            flipHorizontal = request.frame.getFlipH() == NullableBool.True;
            flipVertical = request.frame.getFlipV() == NullableBool.True;

            // Exactly one flip reverses the direction. A frame rotated 30 degrees with only flipH
            // set gives 30 instead of -30, and with both flips set it stays -30.
            if (flipHorizontal ^ flipVertical) {
                rotationAngle = -rotationAngle;
            }
        }
    }

    /**
     * Floors left and top and ceils right and bottom, giving the smallest whole-number rectangle
     * that contains the input. (1.2, 3.7) with size 4.5 by 2 becomes (1, 3) with size 5 by 3.
     */
    public static FloatRectangle roundBounds(FloatRectangle rectangle) {
        int left = TypeChecks.toInt(MathHelper.floor(rectangle.getLeft()), 14);
        int top = TypeChecks.toInt(MathHelper.floor(rectangle.getTop()), 14);
        int right = TypeChecks.toInt(MathHelper.ceiling(rectangle.getRight()), 14);
        int bottom = TypeChecks.toInt(MathHelper.ceiling(rectangle.getBottom()), 14);

        return new FloatRectangle(left, top, (float) right - left, (float) bottom - top);
    }

    /**
     * Returns the same copy as cloneRenderer.
     */
    public final FillRenderer cloneWithFrame(IShapeFrame frame) {
        return cloneRenderer();
    }

    /**
     * Dispatches on the runtime type of the source, in this order: fill formats, fill data, line
     * fills, colors, gradients, pictures, Color2, then colored sources. Gradient and picture fills
     * recurse into their sub-format. colors[0] is the selection color used to resolve
     * theme-dependent colors. A null source changes nothing.
     */
    public final void applySource(RenderRequest request, Color2[] colors, IFillParamSource source) {
        if (source == null) {
            return;
        }

        // Type -1 returns before the rotation block, so an undefined fill format leaves rotation
        // and flips untouched.
        if (TypeChecks.isInstance(source, IFillFormat.class)) {
            FillFormat format = (FillFormat) source;
            switch (format.getFillType()) {
                case -1:
                    return;
                case 0:
                    fillType = 0;
                    break;
                case 1:
                    fillType = 1;
                    setForeColor(((ColorFormat) format.getSolidFillColor()).resolveColor(request.colorContext, colors[0])
                            .toArgbColor().copy());
                    break;
                case 2:
                    // Recursing lands in the IGradientFormat branch, which sets fillType to 2.
                    applySource(request, colors, format.getGradientFormat());
                    break;
                case 3:
                    fillType = 3;
                    setForeColor(((ColorFormat) format.getPatternFormat().getForeColor())
                            .resolveColor(request.colorContext, colors[0]).toArgbColor().copy());
                    setBackColor(((ColorFormat) format.getPatternFormat().getBackColor())
                            .resolveColor(request.colorContext, colors[0]).toArgbColor().copy());
                    patternStyle = format.getPatternFormat().getPatternStyle();
                    break;
                case 4:
                    applySource(request, colors, format.getPictureFillFormat());
                    break;
                default:
                    break;
            }

            // A rotate-with-shape value of -1 means not set, and rotation and flips keep whatever
            // an earlier source gave them.
            if (format.getRotateWithShape() != -1) {
                if (format.getRotateWithShape() == 1) {
                    rotationAngle = 0.0F;
                } else {
                    if (SingleHelper.isNaN(request.frame.getRotation())) {
                        rotationAngle = 0.0F;
                    } else {
                        rotationAngle = -request.frame.getRotation();
                    }

                    flipHorizontal = request.frame.getFlipH() == NullableBool.True;
                    flipVertical = request.frame.getFlipV() == NullableBool.True;

                    if (flipHorizontal ^ flipVertical) {
                        rotationAngle = -rotationAngle;
                    }
                }
            }
        } else if (TypeChecks.isInstance(source, FillColorData.class)) {
            FillColorData fillData = (FillColorData) source;
            switch (fillData.getFillType()) {
                case 0:
                    fillType = 0;
                    break;
                case 1:
                    fillType = 1;
                    setForeColor(fillData.getSolidArgbColor().copy());
                    break;
                case 2:
                    // Recursing with the data object lands in the GradientFormatData branch.
                    applySource(request, colors, (GradientFormatData) fillData.getGradientFormat());
                    break;
                case 3:
                    fillType = 3;
                    setForeColor(((PatternFormatData) fillData.getPatternFormat()).getForeArgbColor().copy());
                    setBackColor(((PatternFormatData) fillData.getPatternFormat()).getBackArgbColor().copy());
                    patternStyle = fillData.getPatternFormat().getPatternStyle();
                    break;
                case 4:
                    applySource(request, colors, fillData.getPictureFillFormat());
                    break;
                default:
                    break;
            }

            if (fillData.getRotateWithShape()) {
                rotationAngle = 0.0F;
            } else {
                if (SingleHelper.isNaN(request.frame.getRotation())) {
                    rotationAngle = 0.0F;
                } else {
                    rotationAngle = -request.frame.getRotation();
                }

                flipHorizontal = request.frame.getFlipH() == NullableBool.True;
                flipVertical = request.frame.getFlipV() == NullableBool.True;

                if (flipHorizontal ^ flipVertical) {
                    rotationAngle = -rotationAngle;
                }
            }
        } else if (TypeChecks.isInstance(source, ILineFillFormat.class)) {
            // Line fills read their gradient inline and have no picture case. The rotation block
            // does not apply to them.
            LineFillFormat format = (LineFillFormat) source;
            switch (format.getFillType()) {
                case -1:
                    return;
                case 0:
                    fillType = 0;
                    break;
                case 1:
                    fillType = 1;
                    setForeColor(((ColorFormat) format.getSolidFillColor()).resolveColor(request.colorContext, colors[0])
                            .toArgbColor().copy());
                    break;
                case 2: {
                    // Fewer than two stops fall back to the solid fill color of the line format.
                    if (format.getGradientFormat().getGradientStops().size() < 2) {
                        fillType = 1;
                        setForeColor(((ColorFormat) format.getSolidFillColor()).getArgbValue().copy());
                        break;
                    }

                    fillType = 2;

                    switch (format.getGradientFormat().getGradientShape()) {
                        case -1:
                        case 0:
                            gradientDirectionIndex = 1;
                            break;
                        case 1:
                        case 2:
                            switch (format.getGradientFormat().getGradientDirection()) {
                                case 0:
                                    gradientDirectionIndex = 2;
                                    break;
                                case 1:
                                    gradientDirectionIndex = 3;
                                    break;
                                case 2:
                                    gradientDirectionIndex = 4;
                                    break;
                                case 3:
                                    gradientDirectionIndex = 5;
                                    break;
                                case 4:
                                    gradientDirectionIndex = 6;
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 3:
                            imageClip = request.geometry;
                            break;
                        default:
                            break;
                    }

                    angleOffset = 0;

                    if (!SingleHelper.isNaN(format.getGradientFormat().getLinearGradientAngle())) {
                        linearAngle = normalizeAngle(format.getGradientFormat().getLinearGradientAngle());
                    }

                    // The stored flag is numeric here, and only values above zero count as scaled.
                    linearGradientScaled = format.getGradientFormat().getLinearGradientScaled() > 0;
                    gradientStops = new SortedList<>();

                    // Each stop color is resolved against the color context and the selection
                    // color as it is added.
                    Iterator iterator = format.getGradientFormat().getGradientStops().iterator();
                    try {
                        while (iterator.hasNext()) {
                            IGradientStop stop = (IGradientStop) iterator.next();
                            gradientStops.addItem(Float.valueOf(stop.getPosition()),
                                    ((ColorFormat) stop.getColor()).resolveColor(request.colorContext, colors[0])
                                            .toArgbColor().copy());
                        }
                    } finally {
                        if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }

                    gradientStopCount = 3;
                    break;
                }
                case 3:
                    fillType = 3;
                    setForeColor(((ColorFormat) format.getPatternFormat().getForeColor())
                            .resolveColor(request.colorContext, colors[0]).toArgbColor().copy());
                    setBackColor(((ColorFormat) format.getPatternFormat().getBackColor())
                            .resolveColor(request.colorContext, colors[0]).toArgbColor().copy());
                    patternStyle = format.getPatternFormat().getPatternStyle();
                    break;
                default:
                    break;
            }
        } else if (TypeChecks.isInstance(source, IColorFormat.class)) {
            // Only the fore color changes. fillType stays as earlier sources left it, and color
            // type -1 changes nothing.
            ColorFormat format = (ColorFormat) source;

            if (format.getColorType() == -1) {
                return;
            }

            setForeColor(format.resolveColor(request.colorContext, colors[0]).toArgbColor().copy());
        } else if (TypeChecks.isInstance(source, IGradientFormat.class)) {
            GradientFormat format = (GradientFormat) source;
            fillType = 2;
            // An undefined shape is stored as 0, and the switch gives it direction index 1 like
            // shape 0.
            setGradientShape(format.getGradientShape() != -1 ? format.getGradientShape() : (byte) 0);

            switch (format.getGradientShape()) {
                case -1:
                case 0:
                    gradientDirectionIndex = 1;
                    tileTransform = format.getFillToRectangle();
                    break;
                case 1:
                case 2:
                    gradientDirectionIndex = 6;
                    tileTransform = format.getFillToRectangle();
                    gradientTransform = new TrackedRectangle(format.getTileRectangleData().getRectangle());
                    break;
                case 3:
                    imageClip = request.geometry;
                    gradientDirectionIndex = 6;
                    tileTransform = format.getFillToRectangle();
                    gradientTransform = new TrackedRectangle(format.getTileRectangleData().getRectangle());
                    break;
                default:
                    break;
            }

            if (gradientTransform != null && (gradientTransform.getRight() < 0.0F
                    || gradientTransform.getBottom() < 0.0F)) {
                gradientTransform = new TrackedRectangle(gradientTransform.getLocation().convert(),
                        SizeValue.max(gradientTransform.getSize().convert(), SizeValue.ZERO.convert()).convert());
            }

            angleOffset = 0;

            if (!SingleHelper.isNaN(format.getLinearGradientAngle())) {
                linearAngle = normalizeAngle(format.getLinearGradientAngle());
            }

            linearGradientScaled = format.getLinearGradientScaled() > 0;

            if (format.getGradientStops().size() != 0) {
                // Stops are resolved with the current selection color. An empty list keeps the
                // previous stops.
                gradientStops = format.resolveStops(request.colorContext, colors[0]);
            }

            gradientStopCount = 3;
        } else if (TypeChecks.isInstance(source, GradientFormatData.class)) {
            // Mirrors the IGradientFormat branch for effective data. The stop list comes from
            // getStopList without resolving colors.
            GradientFormatData gradientData = (GradientFormatData) source;
            fillType = 2;
            setGradientShape(gradientData.getGradientShape() != -1 ? gradientData.getGradientShape() : (byte) 0);

            switch (gradientData.getGradientShape()) {
                case -1:
                case 0:
                    gradientDirectionIndex = 1;
                    tileTransform = new TrackedRectangle(gradientData.getFillToRectangle());
                    break;
                case 1:
                case 2:
                    gradientDirectionIndex = 6;
                    tileTransform = gradientData.getFillToRectangle();
                    gradientTransform = gradientData.getTileRectangle();
                    break;
                case 3:
                    imageClip = request.geometry;
                    gradientDirectionIndex = 6;
                    tileTransform = gradientData.getFillToRectangle();
                    gradientTransform = gradientData.getTileRectangle();
                    break;
                default:
                    break;
            }

            if (gradientTransform != null && (gradientTransform.getRight() < 0.0F
                    || gradientTransform.getBottom() < 0.0F)) {
                gradientTransform = new TrackedRectangle(gradientTransform.getLocation().convert(),
                        SizeValue.max(gradientTransform.getSize().convert(), SizeValue.ZERO.convert()).convert());
            }

            angleOffset = 0;

            if (!SingleHelper.isNaN(gradientData.getLinearGradientAngle())) {
                linearAngle = normalizeAngle(gradientData.getLinearGradientAngle());
            }

            linearGradientScaled = gradientData.getLinearGradientScaled();

            if (gradientData.getGradientStops().size() != 0) {
                gradientStops = gradientData.getStopList();
            }

            gradientStopCount = 3;
        } else if (TypeChecks.isInstance(source, IPictureFillFormat.class)) {
            PictureFillFormat format = (PictureFillFormat) source;

            // A linked picture without loaded data is loaded from its link path through the
            // presentation's image collection and stored on the picture.
            if (!StringUtil.isNullOrEmpty(format.getPicture().getLinkPathLong())
                    && format.getPicture().getImage() == null) {
                format.getPicture().setImage(((ImageCollection) format.getPicture().getPresentation().getImages())
                        .loadLinkedImage(format.getPicture().getLinkPathLong(), null));
            }

            if (format.getPicture().getImage() != null) {
                // A picture that carries an SVG path gets its SVG image loaded before rendering.
                if (!StringUtil.isNullOrEmpty(((Picture) format.getPicture()).getSvgData().getPath())) {
                    format.getPicture().getImage()
                            .setSvgImage(((ImageCollection) format.getPicture().getPresentation().getImages())
                                    .loadSvgImage(((Picture) format.getPicture()).getSvgData().getPath()));
                }

                if (format.getPictureFillMode() == 1) {
                    AffineMatrix fillRect = format.getTileData().getStretchRect().getTransform();
                    float scaledWidth = shapeBounds.getWidth() * fillRect.scale.x;
                    float scaledHeight = shapeBounds.getHeight() * fillRect.scale.y;
                    shapeBounds = new FloatRectangle(
                            shapeBounds.getX() + fillRect.offset.x * shapeBounds.getWidth(),
                            shapeBounds.getY() + fillRect.offset.y * shapeBounds.getHeight(),
                            scaledWidth, scaledHeight);
                    hasImageTransform = TrackedRectangle.isTransformed(fillRect.getRectangle());
                }

                Vector4f cropOffsets = format.getCropData().getCropOffsets();
                imageRect = new Insets(cropOffsets.left / 100.0, cropOffsets.right / 100.0,
                        cropOffsets.top / 100.0, cropOffsets.bottom / 100.0);
                PPImage image = (PPImage) format.getPicture().getImage();

                if (image.isMetafile()) {
                    imageRect = image.adjustCropForFormat(format, imageRect);
                    metafileData = new MetafileData(image.getBinaryData());
                }

                // A non-empty crop makes renderImage apply the fill matrix.
                applyPictureFillFormat(format, request, colors[0], !imageRect.isEmpty());
            } else {
                useDummyImage();
            }

            imageIndex = -1;

            if (format.getPictureFillMode() == 1) {
                fillType = 4;
                fillMode = 1;
            } else {
                fillType = 4;
                fillMode = 0;

                if (format.getTileData().getFlags() != -1) {
                    transparencyLevel = format.getTileData().getFlags();
                }

                // Alignment -1 is read as 0 through indexMap.
                colorIndex = indexMap.get(format.getTileData().getAlignment()).intValue();
                offsetX = (float) format.getTileData().getOffsetX();
                offsetY = (float) format.getTileData().getOffsetY();
                scaleX = format.getTileData().getScaleX();
                scaleY = format.getTileData().getScaleY();
            }
        } else if (TypeChecks.isInstance(source, PictureFillData.class)) {
            // Same steps as the IPictureFillFormat branch, but for effective picture data. It
            // renders through applyPictureFill and keeps the picture's image transform.
            PictureFillData pictureData = (PictureFillData) source;

            if (pictureData.getPicture().getImage() != null) {
                if (pictureData.getPictureFillMode() == 1) {
                    AffineMatrix fillRect = pictureData.getTileRect().getFillRect().getTransform();
                    float scaledWidth = shapeBounds.getWidth() * fillRect.scale.x;
                    float scaledHeight = shapeBounds.getHeight() * fillRect.scale.y;
                    shapeBounds = new FloatRectangle(
                            shapeBounds.getX() + fillRect.offset.x * shapeBounds.getWidth(),
                            shapeBounds.getY() + fillRect.offset.y * shapeBounds.getHeight(),
                            scaledWidth, scaledHeight);
                    hasImageTransform = TrackedRectangle.isTransformed(fillRect.getRectangle());
                }

                Vector4f cropOffsets = pictureData.getCropData().getCropOffsets();
                imageRect = new Insets(cropOffsets.left / 100.0, cropOffsets.right / 100.0,
                        cropOffsets.top / 100.0, cropOffsets.bottom / 100.0);
                PPImage image = (PPImage) pictureData.getPicture().getImage();

                if (image.isMetafile()) {
                    imageRect = image.adjustCropForData(pictureData, imageRect);
                    metafileData = new MetafileData(image.getBinaryData());
                }

                applyPictureFill(pictureData, request.pen, request.context);
            } else {
                useDummyImage();
            }

            imageIndex = -1;

            if (pictureData.getPictureFillMode() == 1) {
                fillType = 4;
                fillMode = 1;
            } else {
                fillType = 4;
                fillMode = 0;

                if (pictureData.getFlags() != -1) {
                    transparencyLevel = pictureData.getFlags();
                }

                colorIndex = indexMap.get(pictureData.getAlignment()).intValue();
                offsetX = (float) pictureData.getOffsetX();
                offsetY = (float) pictureData.getOffsetY();
                scaleX = pictureData.getScaleX();
                scaleY = pictureData.getScaleY();
            }
        } else if (TypeChecks.isInstance(source, Color2.class)) {
            setForeColor(((Color2) source).toArgbColor().copy());
        } else if (TypeChecks.isInstance(source, ColoredFillSource.class)) {
            // A non-null color replaces the selection color in the shared array before the wrapped
            // source is applied. The replacement stays in place for sources applied after this
            // one.
            ColoredFillSource coloredSource = (ColoredFillSource) source;

            if (coloredSource.color != null) {
                colors[0] = coloredSource.color;
            }

            applySource(request, colors, coloredSource.source);
        }
    }

    /**
     * When a color is set, this returns the stored instance, so changing the result changes this
     * object. When none is set, a fresh copy of the empty color is returned.
     */
    public final ArgbColor getForeColor2() {
        if (hasSolidColor) {
            return solidFillColor;
        }

        return ArgbColor.getEmpty().copy();
    }

    public final void setForeColor(ArgbColor value) {
        hasSolidColor = true;
        value.copyTo(solidFillColor);
    }

    /**
     * Same contract as getForeColor2, for the background color.
     */
    public final ArgbColor getBackColor2() {
        if (hasBackgroundColor) {
            return backgroundColor;
        }

        return ArgbColor.getEmpty().copy();
    }

    public final void setBackColor(ArgbColor value) {
        hasBackgroundColor = true;
        value.copyTo(backgroundColor);
    }

    /**
     * Falls back to 2 when no gradient path has run.
     */
    public final int getStopCount() {
        if (gradientStopCount >= 0) {
            return gradientStopCount;
        }

        return 2;
    }

    public final int getGradientVariant() {
        if (gradientVariant >= 0) {
            return gradientVariant;
        }

        return 0;
    }

    public final int getLinearAngleInt() {
        if (linearAngle >= 0) {
            return linearAngle;
        }

        return 0;
    }

    /**
     * Values of -100 and above pass through. The -101 sentinel reads as 0.
     */
    public final int getAngleOffset() {
        if (angleOffset >= -100) {
            return angleOffset;
        }

        return 0;
    }

    public final int getGradientDirectionIndex() {
        if (gradientDirectionIndex >= 0) {
            return gradientDirectionIndex;
        }

        return 0;
    }

    public final void setGradientDirectionIndex(int value) {
        this.gradientDirectionIndex = (short) value;
    }

    /**
     * Returns a new list, so callers may change it without touching this object's stops. The
     * colors in it may still be the same objects.
     */
    public final SortedList<Float, ArgbColor> getGradientStops2() {
        if (gradientStops != null) {
            return new SortedList<>(gradientStops);
        }

        return null;
    }

    public final byte getGradientShape2() {
        return gradientShape;
    }

    public final void setGradientShape(byte value) {
        this.gradientShape = value;
    }

    public final Geometry getSourceImage() {
        return imageClip;
    }

    public final byte getPatternStyle2() {
        return patternStyle;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final float getScaleY() {
        return scaleY;
    }

    public final float getOffsetX() {
        return offsetX;
    }

    public final float getOffsetY() {
        return offsetY;
    }

    public final byte getTransparencyLevel() {
        return transparencyLevel;
    }

    public final IImageTransformOCollectionEffectiveData getImageTransform() {
        return imageTransform;
    }

    /**
     * The tile size is the pixel size scaled from the image's own dpi to resolution, times the
     * tile scale. 200 pixels at 96 dpi with resolution 72 and scale 1 gives 150.
     */
    public final FloatRectangle computeTileBounds(float resolution) {
        getImageData();
        float x = shapeBounds.getX();
        float y = shapeBounds.getY();
        float height = renderedImage.getStream().getHeight() * resolution
                / ImageResolution.getVertical(renderedImage.getStream()) * scaleY;
        float width = renderedImage.getStream().getWidth() * resolution
                / ImageResolution.getHorizontal(renderedImage.getStream()) * scaleX;

        // Anchors the tile in shapeBounds by the value in transparencyLevel. 0 and unknown values
        // stay top-left, and 1 to 8 select top-center through bottom-right. A 300-wide frame at x
        // = 0 with a 150-wide tile and value 4 gives x = 75.
        switch (transparencyLevel) {
            case 1:
                x = shapeBounds.getLeft() + (shapeBounds.getWidth() - width) / 2.0F;
                break;
            case 2:
                x = shapeBounds.getRight() - width;
                break;
            case 3:
                y = shapeBounds.getTop() + (shapeBounds.getHeight() - height) / 2.0F;
                break;
            case 4:
                x = shapeBounds.getLeft() + (shapeBounds.getWidth() - width) / 2.0F;
                y = shapeBounds.getTop() + (shapeBounds.getHeight() - height) / 2.0F;
                break;
            case 5:
                x = shapeBounds.getRight() - width;
                y = shapeBounds.getTop() + (shapeBounds.getHeight() - height) / 2.0F;
                break;
            case 6:
                y = shapeBounds.getBottom() - height;
                break;
            case 7:
                x = shapeBounds.getLeft() + (shapeBounds.getWidth() - width) / 2.0F;
                y = shapeBounds.getBottom() - height;
                break;
            case 8:
                x = shapeBounds.getRight() - width;
                y = shapeBounds.getBottom() - height;
                break;
            default:
                break;
        }

        return new FloatRectangle(x, y, width, height);
    }

    /**
     * A zero or positive index is formatted as lowercase hex, so 255 gives "ff".
     */
    public final String getImageKey() {
        if (imageIndex >= 0) {
            return IntegerHelper.format(imageIndex, "x");
        }

        return imageKey;
    }

    public final byte getFillType() {
        if (fillType != -1) {
            return fillType;
        }

        return 0;
    }

    public final void setFillType(byte value) {
        fillType = value;
    }

    public final int getFillMode() {
        return fillMode;
    }

    /**
     * Returns the live rectangle, so changes made through it change this object.
     */
    public final FloatRectangle getShapeBounds() {
        return shapeBounds;
    }

    /**
     * Copies into the existing rectangle instead of replacing it, so references from
     * getShapeBounds see the new values.
     */
    public final void copyShapeBounds(FloatRectangle value) {
        value.copyTo(shapeBounds);
    }

    final Insets getCropInsets() {
        return imageRect;
    }

    public final FloatRectangle getImageBounds() {
        return imageBounds;
    }

    public final void copyImageBounds(FloatRectangle value) {
        value.copyTo(imageBounds);
    }

    public final TrackedRectangle getTileTransform() {
        return tileTransform;
    }

    /**
     * Returns the data of the tile rectangle of a path gradient, which starts built from 0.5, 0.5,
     * 0 and 0.
     */
    public final AffineMatrix getGradientTransform() {
        return gradientTransform.getData();
    }

    public final boolean hasFillTransform() {
        return hasImageTransform;
    }

    public final int getDefaultIndex() {
        return colorIndex;
    }

    public final PointF2 getCenterPoint() {
        return centerPoint;
    }

    public final float getRotationAngle() {
        return rotationAngle;
    }

    public final void setRotationAngle(float value) {
        this.rotationAngle = value;
    }

    /**
     * Modes 2 and 3 lighten and modes 4 and 5 darken. Every other mode leaves colors and images as
     * they are.
     */
    final boolean isDarkenOrLighten(byte mode) {
        return mode == 4 || mode == 5 || mode == 2 || mode == 3;
    }

    /**
     * Alpha is kept. Modes 2 and 3 keep 60 or 80 percent of the distance to 255, and modes 4 and 5
     * keep 60 or 80 percent of the value. A channel of 100 becomes 162 in mode 2 and 60 in mode 4.
     * Any other mode returns the argument unchanged.
     */
    static ArgbColor applyDarkenLighten(ArgbColor srcColor, byte mode) {
        switch (mode) {
            case 2:
                return ArgbColor.fromArgb(
                        srcColor.getA() & 0xff,
                        255 - (255 - (srcColor.getR() & 0xff)) * 6 / 10,
                        255 - (255 - (srcColor.getG() & 0xff)) * 6 / 10,
                        255 - (255 - (srcColor.getB() & 0xff)) * 6 / 10);
            case 3:
                return ArgbColor.fromArgb(
                        srcColor.getA() & 0xff,
                        255 - (255 - (srcColor.getR() & 0xff)) * 8 / 10,
                        255 - (255 - (srcColor.getG() & 0xff)) * 8 / 10,
                        255 - (255 - (srcColor.getB() & 0xff)) * 8 / 10);
            case 4:
                return ArgbColor.fromArgb(
                        srcColor.getA() & 0xff,
                        (srcColor.getR() & 0xff) * 6 / 10,
                        (srcColor.getG() & 0xff) * 6 / 10,
                        (srcColor.getB() & 0xff) * 6 / 10);
            case 5:
                return ArgbColor.fromArgb(
                        srcColor.getA() & 0xff,
                        (srcColor.getR() & 0xff) * 8 / 10,
                        (srcColor.getG() & 0xff) * 8 / 10,
                        (srcColor.getB() & 0xff) * 8 / 10);
            default:
                return srcColor;
        }
    }

    /**
     * Pads the stops so the array covers 0 to 1. Stops 0.2:red and 0.7:blue give four entries:
     * 0:red, 0.2:red, 0.7:blue and 1:blue. A null input gives null.
     */
    static PathData toGradientStopArray(SortedList<Float, ArgbColor> stops) {
        if (stops == null) {
            return null;
        }

        int stopCount = stops.size();
        int stopCnt = stopCount;
        int startShift = 0;

        // missing stops at 0 and 1 are filled with the nearest color
        if ((Float) stops.getKeys().get_Item(0) > 0.0F) {
            startShift = 1;
            stopCnt++;
        }

        if ((Float) stops.getKeys().get_Item(stopCount - 1) < 1.0F) {
            stopCnt++;
        }

        PathData array = new PathData(stopCnt);

        // startShift moves the copied stops one slot to the right, leaving slot 0 for the padding
        // stop.
        if (startShift > 0) {
            array.getValues()[0] = 0.0F;
            ((ArgbColor) stops.getValues().get_Item(0)).copyTo(array.getTypes()[0]);
        }

        for (int i = 0; i < stopCount; i++) {
            array.getValues()[startShift + i] = (Float) stops.getKeys().get_Item(i);
            ((ArgbColor) stops.getValues().get_Item(i)).copyTo(array.getTypes()[startShift + i]);
        }

        // The trailing entry is added only when stopCnt was raised for a last key below 1.
        if (startShift + stopCount < stopCnt) {
            array.getValues()[startShift + stopCount] = 1.0F;
            ((ArgbColor) stops.getValues().get_Item(stopCount - 1))
                    .copyTo(array.getTypes()[startShift + stopCount]);
        }

        return array;
    }

    /**
     * Requires setOwnerShape first, because it reads the owner shape's frame. The focus point is
     * built from the vertical ratio first, then the horizontal one. For an owner at x = 10 with
     * width 100 and bounds at 0 with width 120, the horizontal ratio is max(10, 20) / 120, about
     * 0.167.
     */
    public final void applyTileOffset(GradientBrush brush) {
        float gradientCenterX = getOwnerShape().getX() + getOwnerShape().getWidth() / 2.0F;
        float gradientCenterY = getOwnerShape().getY() + getOwnerShape().getHeight() / 2.0F;
        PointF2 pos = new PointF2(gradientCenterX, gradientCenterY);

        float maxOffsetX = MathHelper.max(getOwnerShape().getX() - shapeBounds.getX(),
                shapeBounds.getWidth() - getOwnerShape().getWidth());
        float maxOffsetY = MathHelper.max(getOwnerShape().getY() - shapeBounds.getY(),
                shapeBounds.getHeight() - getOwnerShape().getHeight());
        float scaleXForMaxOffsetX = maxOffsetX / shapeBounds.getWidth();
        float scaleYForMaxOffsetY = maxOffsetY / shapeBounds.getHeight();
        brush.copyFocusPoint(new PointF2(scaleYForMaxOffsetY, scaleXForMaxOffsetX));
        brush.copyCenterPoint(pos.copy());
    }

    /**
     * Fewer than two stops give null. Each position keeps its first color. lastColor follows the
     * highest key, so the list can be closed at 1 in that color.
     */
    static SortedList<Float, ArgbColor> normalizeStops(SortedList<Float, ArgbColor> stops) {
        if (stops.size() < 2) {
            return null;
        }

        SortedList r = new SortedList<>();
        float lastKey = -1.0F;
        ArgbColor lastColor = ArgbColor.DEFAULT.copy();

        Iterator iterator = stops.getKeys().iterator();
        try {
            while (iterator.hasNext()) {
                float key = TypeChecks.unbox(iterator.next(), float.class).floatValue();

                if (!r.containsKey(key)) {
                    r.addItem(Float.valueOf(key), stops.get_Item(Float.valueOf(key)).copy());
                }

                if (key >= lastKey) {
                    lastKey = key;
                    stops.get_Item(key).copyTo(lastColor);
                }
            }
        } finally {
            if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // A list ending before 1 gets a closing stop at 1 in the color of the highest key.
        if ((Float) r.getKeys().get_Item(r.size() - 1) < 1.0F) {
            r.addItem(Float.valueOf(1.0F), lastColor.copy());
        }

        // a plain two-color gradient gets extra stops interpolated in linear light
        if (stops.size() == 2 && r.size() == 2 && ((Float) r.getKeys().get_Item(0)).floatValue() == 0.0F
                && ((Float) r.getKeys().get_Item(1)).floatValue() == 1.0F) {
            Color2 c0 = new Color2(((ArgbColor) r.getValues().get_Item(0)).copy());
            Color2 c1 = new Color2(((ArgbColor) r.getValues().get_Item(1)).copy());

            if (!c1.isEqual(c0)) {
                float r0 = toLinearRgb(c0.r);
                float g0 = toLinearRgb(c0.g);
                float b0 = toLinearRgb(c0.b);
                float a0 = toLinearRgb(c0.a);
                float r1 = toLinearRgb(c1.r);
                float g1 = toLinearRgb(c1.g);
                float b1 = toLinearRgb(c1.b);
                float a1 = toLinearRgb(c1.a);

                // Room for the two end stops plus the ten interpolated ones.
                r.setCapacity(2 + blendOffsets.length * 2);
                for (int i = 0; i < blendOffsets.length; i++) {
                    // Each pair interpolates in linear light and converts back. For components 0
                    // and 1, the stop at 0.05 gets 0.014 raised to 1/2.2, about 0.144. Alpha is
                    // blended the same way.
                    r.addItem(Float.valueOf(blendFactors[i]),
                            new Color2(toSrgb(r0 + (r1 - r0) * blendOffsets[i]),
                                    toSrgb(g0 + (g1 - g0) * blendOffsets[i]),
                                    toSrgb(b0 + (b1 - b0) * blendOffsets[i]),
                                    toSrgb(a0 + (a1 - a0) * blendOffsets[i])).toArgbColor().copy());
                    r.addItem(Float.valueOf(1.0F - blendFactors[i]),
                            new Color2(toSrgb(r0 + (r1 - r0) * (1.0F - blendOffsets[i])),
                                    toSrgb(g0 + (g1 - g0) * (1.0F - blendOffsets[i])),
                                    toSrgb(b0 + (b1 - b0) * (1.0F - blendOffsets[i])),
                                    toSrgb(a0 + (a1 - a0) * (1.0F - blendOffsets[i]))).toArgbColor().copy());
                }
            }
        }

        return r;
    }

    /**
     * Raises a component to the power 2.2. toSrgb raises it to the inverse power, so the pair
     * converts into linear light and back.
     */
    private static float toLinearRgb(float component) {
        return (float) MathHelper.pow(component, 2.200000047683716);
    }

    private static float toSrgb(float component) {
        return (float) MathHelper.pow(component, 0.45454543828964233);
    }

    /**
     * Feeds the stored state, with its sentinel defaults already applied through the getters, into
     * buildGradientStops.
     */
    public final SortedList<Float, ArgbColor> getGradientStopsWithDefaults(boolean applyDropGlow) {
        return buildGradientStops(applyDropGlow, getGradientStops2(), getForeColor2().copy(),
                getBackColor2().copy(), getStopCount(), getGradientVariant(),
                getGradientDirectionIndex(), getAngleOffset());
    }

    /**
     * Without stops, it returns null unless applyDropGlow is set. In that case it builds a
     * two-stop list from the start and end colors. It then reverses or mirrors the stops by the
     * angle offset and normalizes the result.
     */
    public static SortedList<Float, ArgbColor> buildGradientStops(boolean applyDropGlow,
            SortedList<Float, ArgbColor> gradientStops2, ArgbColor startColor, ArgbColor endColor,
            int stopCount, int gradientVariant, int gradientDirectionIndex, int angleOffset) {
        SortedList stops = gradientStops2;

        if (stops == null) {
            if (!applyDropGlow) {
                return null;
            }

            ArgbColor startC = startColor.copy();
            ArgbColor endC = endColor.copy();

            // With a stop count of 1, the end color is derived from the start color. A variant
            // below 10 darkens, for example 200 with variant 3 gives 66. Higher variants move
            // toward 255, for example 200 with variant 14 gives 227. End alpha is kept.
            if (stopCount == 1) {
                int variant = gradientVariant;
                int r;
                int g;
                int b;
                if (variant < 10) {
                    r = (startC.getR() & 0xff) * variant / 9;
                    g = (startC.getG() & 0xff) * variant / 9;
                    b = (startC.getB() & 0xff) * variant / 9;
                } else {
                    r = (255 - (startC.getR() & 0xff)) * (variant - 9) / 10 + (startC.getR() & 0xff);
                    g = (255 - (startC.getG() & 0xff)) * (variant - 9) / 10 + (startC.getG() & 0xff);
                    b = (255 - (startC.getB() & 0xff)) * (variant - 9) / 10 + (startC.getB() & 0xff);
                }

                ArgbColor.fromArgb(endColor.getA() & 0xff, r, g, b).copyTo(endC);
            }

            stops = new SortedList<>(2);
            stops.set_Item(0.0F, startC.copy());
            stops.set_Item(1.0F, endC.copy());
        }

        SortedList newStops = stops;
        // An offset of 0 gives 0 for direction indices 1 and 6, which reverses the stops, and 1
        // for all other indices, which leaves them as they are.
        float gradientDirectionNumeric = angleOffset / 100.0F;

        if (gradientDirectionIndex != 1 && gradientDirectionIndex != 6) {
            gradientDirectionNumeric = 1.0F - gradientDirectionNumeric;
        }

        if (gradientDirectionNumeric != 1.0F) {
            int stopsCount = stops.size();

            // A whole number reverses positions as 1 - key, so {0:A, 1:B} becomes {0:B, 1:A}.
            if (gradientDirectionNumeric % 1.0F == 0.0F) {
                newStops = new SortedList<>(stopsCount);

                for (int i = 0; i < stopsCount; i++) {
                    newStops.set_Item(1.0F - (Float) stops.getKeys().get_Item(i),
                            ((ArgbColor) stops.getValues().get_Item(i)).copy());
                }
            } else {
                newStops = new SortedList<>(stopsCount * 2);
                float pt = gradientDirectionNumeric % 1.0F;
                // A positive fraction mirrors the stops around pt. With pt = 0.5, {0:A, 1:B}
                // becomes {0:A, 0.5:B, 1:A}, because set_Item overwrites the entry that lands
                // twice on 0.5.
                if (pt > 0.0F) {
                    for (int i = 0; i < stopsCount; i++) {
                        newStops.set_Item((Float) stops.getKeys().get_Item(i) * pt,
                                ((ArgbColor) stops.getValues().get_Item(i)).copy());
                        newStops.set_Item(pt + (1.0F - (Float) stops.getKeys().get_Item(i)) * (1.0F - pt),
                                ((ArgbColor) stops.getValues().get_Item(i)).copy());
                    }
                } else {
                    // A negative fraction mirrors the other way. With pt = -0.25, mirrored is
                    // 0.75, and {0:A, 1:B} becomes {0:B, 0.75:A, 1:B}.
                    float mirrored = 1.0F + pt;
                    for (int i = 0; i < stopsCount; i++) {
                        newStops.set_Item((1.0F - (Float) stops.getKeys().get_Item(i)) * mirrored,
                                ((ArgbColor) stops.getValues().get_Item(i)).copy());
                        newStops.set_Item(mirrored + (Float) stops.getKeys().get_Item(i) * (1.0F - mirrored),
                                ((ArgbColor) stops.getValues().get_Item(i)).copy());
                    }
                }
            }
        }

        // The final pass removes duplicate positions, closes the list at 1, and for plain
        // two-color lists adds the linear-light stops.
        return normalizeStops(newStops);
    }

    /**
     * Only pattern fills are accepted, and other fill types throw. An 8 by 8 copy of the rendered
     * image is recolored, with mask-colored pixels taking the back color and the others the fore
     * color. If there is no image, or any runtime error occurs, the pattern is created from
     * patternStyle and the two colors instead.
     */
    public final ImageTypes getPatternImage() {
        if (getFillType() != 3) {
            throw new InvalidOperationException(StringUtil.concat("GetPatternImage for ",
                    Enums.toEnumString(FillType.class, getFillType()), " filling called"));
        }

        Bitmap image;

        try {
            image = (Bitmap) getImageData();
            if (image != null) {
                // Works on a deep copy, so the shared rendered image keeps its mask colors.
                image = (Bitmap) image.deepClone();
                ArgbColor bc = getBackColor2().copy();
                ArgbColor fc = getForeColor2().copy();
                for (int i = 0; i < 8; i++) {
                    for (int j = 0; j < 8; j++) {
                        if (image.getPixel(i, j).toArgb() == ArgbColor.getMaskColor().toArgb()) {
                            image.setPixel(i, j, bc.copy());
                        } else {
                            image.setPixel(i, j, fc.copy());
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            CommonUtils.ignoreException(ex);
            image = null;
        }

        if (image == null) {
            image = PatternFormat.createPatternImage(false, patternStyle, getBackColor2().copy(),
                    getForeColor2().copy());
        }

        return image;
    }

    public final ImageData getRenderedImage() {
        return renderedImage;
    }

    /**
     * Gives the image stream of the rendered image, or null when nothing is rendered.
     */
    public final ImageTypes getImageData() {
        ImageData renderedImage = getRenderedImage();

        return (renderedImage != null) ? (renderedImage.getStream()) : (null);
    }

    public final PictureFillFormat getPictureFill() {
        return pictureFill;
    }

    public final IShape getOwnerShape() {
        return ownerShape;
    }

    public final void setOwnerShape(IShape value) {
        ownerShape = value;
    }

    public final byte[] getImageBytes() {
        ImageData renderedImage = getRenderedImage();
        return (renderedImage != null) ? (renderedImage.getBytes()) : (null);
    }

    public final boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public final boolean isFlipVertical() {
        return flipVertical;
    }

    public final float getRotation() {
        return rotationAngle;
    }

    public final FloatRectangle getShapeBoundsRef() {
        return shapeBounds;
    }

    public final void copyShapeBoundsTo(FloatRectangle value) {
        value.copyTo(shapeBounds);
    }

    public final Geometry getSourceImageClip() {
        return imageClip;
    }

    public final Insets getImageRectangle() {
        return imageRect;
    }

    public final float getTextureOffsetX() {
        return offsetX;
    }

    public final float getTextureOffsetY() {
        return offsetY;
    }

    public final byte getPictureAlpha() {
        return transparencyLevel;
    }

    public final EffectFormat getEffectFormat() {
        return effectFormat;
    }

    public final RenderRequest getOwner() {
        return owner;
    }

    /**
     * Returns a copy, so callers cannot change the stored matrix.
     */
    public final Matrix2 getGeometry() {
        return TypeChecks.asType(this.geometry.copy(), Matrix2.class);
    }

    /**
     * Stores a copy. Null resets to a new Matrix2.
     */
    public final void setGeometry(Matrix2 value) {
        if (value == null) {
            this.geometry = new Matrix2();
        } else {
            this.geometry = TypeChecks.asType(value.copy(), Matrix2.class);
        }
    }

    /**
     * Moves the location of imageBounds to (x, y) and leaves its width and height unchanged.
     */
    public final void setImageSize(float x, float y) {
        imageBounds.setX(x);
        imageBounds.setY(y);
    }

    public final void setShapeHeight(float value) {
        shapeBounds.setHeight(value);
    }

    public final void setShapeWidth(float value) {
        shapeBounds.setWidth(value);
    }

    public final float getRotatedAngle() {
        return rotateAngle(getLinearAngleInt());
    }

    /**
     * Adds 90 degrees to the given angle. When scaled, it multiplies the cosine by the frame
     * height and the sine by the width and takes atan2. A square frame keeps the angle, so 225
     * stays 225 after atan2 gives -135 and 360 is added.
     */
    public final float rotateAngle(int linearAngle) {
        float angle = linearAngle + 90.0F;

        if (!linearGradientScaled) {
            return angle;
        }

        // the angle is skewed by the aspect ratio of the shape bounds
        double cosA = MathHelper.cos(angle / 180.0F * 3.141592653589793);
        double sinA = MathHelper.sin(angle / 180.0F * 3.141592653589793);
        double scaledCos = cosA * shapeBounds.getHeight();
        float result = (float) (MathHelper.atan2(sinA * shapeBounds.getWidth(), scaledCos) * 180.0
                / 3.141592653589793);

        if (result < 0.0F) {
            result += 360.0F;
        }

        return result;
    }

    public final boolean hasMetafile() {
        return metafileData != null;
    }

    /**
     * Throws unless a metafile picture stored its data during construction.
     */
    public final int getMetafileType() {
        if (metafileData == null) {
            throw new InvalidOperationException("Source image is not a metafile");
        }

        return metafileData.getType();
    }

    public final byte[] getMetafileData() {
        if (metafileData == null) {
            throw new InvalidOperationException("Source image is not a metafile");
        }

        return metafileData.getData();
    }

    private SizeF2 getPictureSize(ISlidesPicture pic, int resolution) {
        return getImageSize(pic.getImage(), resolution);
    }

    private SizeF2 getEffectiveSize(IPictureEffectiveData effData, int resolution) {
        return getImageSize(effData.getImage(), resolution);
    }

    /**
     * The image's own size is used only at resolution 0. Otherwise, or without an image, the frame
     * size is used.
     */
    private SizeF2 getImageSize(IPPImage image, int resolution) {
        if (image != null && resolution == 0) {
            return new SizeF2(image.getWidth(), image.getHeight());
        }

        return shapeBounds.getSize();
    }

    /**
     * The size is enlarged by the uncropped fraction when both crop totals are below 101 percent,
     * transformed by tileTransform, and converted to pixels at resolution. With heavier crops the
     * unit rectangle is used.
     */
    private SizeF2 computeFillSize(SizeF2 imageSize, Vector4f cropOffsets, int resolution) {
        float horizontalCrop = cropOffsets.right + cropOffsets.left;
        float verticalCrop = cropOffsets.bottom + cropOffsets.top;
        FloatRectangle startRect = new FloatRectangle(0.0F, 0.0F, 1.0F, 1.0F);

        if (horizontalCrop < 101.0F && verticalCrop < 101.0F) {
            float fillWidth = horizontalCrop == 100.0F ? 0.99F : 1.0F - horizontalCrop / 100.0F;
            float fillHeight = verticalCrop == 100.0F ? 0.99F : 1.0F - verticalCrop / 100.0F;
            startRect = new FloatRectangle(0.0F, 0.0F, imageSize.getWidth() / fillWidth,
                    imageSize.getHeight() / fillHeight);
        }

        FloatRectangle transformedRect = tileTransform.transform(startRect.copy()).copy();
        SizeF2 result = UnitConverter.toPixels(resolution, transformedRect.getSize().copy()).copy();

        // At 96 dpi or below, when both pixel dimensions exceed the request's maxSize, the
        // transformed size is returned without the pixel conversion.
        if (resolution <= 96 && owner != null && owner.maxSize != null
                && result.getWidth() > owner.maxSize.getWidth() && result.getHeight() > owner.maxSize.getHeight()) {
            return transformedRect.getSize();
        }

        return result;
    }

    /**
     * Resolution comes from the context index, or 72 without a context. A metafile with a lower
     * native resolution lowers it, so a context of 150 and a metafile at 96 render at 96.
     */
    private void applyPictureFill(PictureFillData pictureFillFormat, Pen pen, RenderContext shapeCache) {
        int resolution = (shapeCache == null) ? (72) : (shapeCache.getIndex());

        if (((PPImage) pictureFillFormat.getPicture().getImage()).isMetafile()
                && ((PPImage) pictureFillFormat.getPicture().getImage()).getImageInfo().getResolution() < resolution) {
            resolution = TypeChecks.toInt(((PPImage) pictureFillFormat.getPicture().getImage()).getImageInfo()
                    .getResolution(), 13);
        }

        SizeF2 imageSize = computeFillSize(getEffectiveSize(pictureFillFormat.getPicture(), resolution).copy().copy(),
                pictureFillFormat.getCropData().getCropOffsets(), resolution).copy();
        EffectivePicture pic = (EffectivePicture) pictureFillFormat.getPicture();
        renderedImage = pic.renderImage(pen, imageSize.copy(), shapeCache);
        applyImageTransform(pictureFillFormat.getClippedRect(renderedImage.getStream().getWidth(),
                renderedImage.getStream().getHeight()).copy(), pic.getImageTransform());
    }

    /**
     * Same resolution rule as applyPictureFill. It also stores the picture fill and renders with
     * the request, color context and selection color.
     */
    private void applyPictureFillFormat(PictureFillFormat pictureFillFormat, RenderRequest request, Color2 color2,
            boolean forceFillMatrix) {
        int resolution = (request.context == null) ? (72) : (request.context.getIndex());

        if (((PPImage) pictureFillFormat.getPicture().getImage()).isMetafile()
                && ((PPImage) pictureFillFormat.getPicture().getImage()).getImageInfo().getResolution() < resolution) {
            resolution = TypeChecks.toInt(((PPImage) pictureFillFormat.getPicture().getImage()).getImageInfo()
                    .getResolution(), 13);
        }

        SizeF2 imageSize = computeFillSize(getPictureSize(pictureFillFormat.getPicture(), resolution).copy().copy(),
                pictureFillFormat.getCropData().getCropOffsets(), resolution).copy();
        // Each side is raised to at least 1 so the picture renders with a nonzero size.
        if (imageSize.getWidth() < 1.0F) {
            imageSize.setWidth(1.0F);
        }

        if (imageSize.getHeight() < 1.0F) {
            imageSize.setHeight(1.0F);
        }

        Picture pic = (Picture) pictureFillFormat.getPicture();
        this.pictureFill = pictureFillFormat;
        renderedImage = pic.renderImage(request, imageSize.copy(), request.context, request.colorContext, color2,
                forceFillMatrix);
        applyImageTransform(pictureFillFormat.getClippedRect(renderedImage.getStream().getWidth(),
                renderedImage.getStream().getHeight()).copy(), null);
    }

    /**
     * The image bounds, the key of the current rendered image and the transform are all stored
     * here, so the three stay in step.
     */
    private void applyImageTransform(FloatRectangle bounds, IImageTransformOCollectionEffectiveData transform) {
        bounds.copyTo(imageBounds);
        imageKey = renderedImage.getSignature();
        imageTransform = transform;
    }

    /**
     * Used whenever a picture has no image. The "dummy" key marks the bitmap as owned by this
     * object for dispose.
     */
    private void useDummyImage() {
        renderedImage = new ImageData(new Bitmap(16, 16));
        imageBounds = new FloatRectangle(0.0F, 0.0F, 16.0F, 16.0F);
        imageKey = "dummy";
    }

    public final FillRenderer cloneRenderer() {
        return (FillRenderer) cloneObject();
    }

    @Override
    public final void dispose() {
        // Only the bitmap keyed "dummy" is disposed. Images returned by renderImage or by the
        // cache are left open.
        if (renderedImage != null && renderedImage.hasStream() && "dummy".equals(imageKey)) {
            renderedImage.getStream().dispose();
            renderedImage = null;
        }
    }

    /**
     * Object.clone copies fields shallowly. Colors, points, rectangles and the matrix are then
     * copied again so the clone's setters do not change this object. The stop list, images and
     * referenced formats stay shared.
     */
    protected Object cloneObject() {
        try {
            FillRenderer clone = (FillRenderer) super.clone();

            if (this.solidFillColor != null)
                clone.solidFillColor = this.solidFillColor.copy();
            if (this.backgroundColor != null)
                clone.backgroundColor = this.backgroundColor.copy();
            if (this.centerPoint != null)
                clone.centerPoint = this.centerPoint.copy();
            if (this.shapeBounds != null)
                clone.shapeBounds = this.shapeBounds.copy();
            if (this.imageBounds != null)
                clone.imageBounds = this.imageBounds.copy();
            if (this.tileTransform != null) {
                // The tracked rectangles are rebuilt from their x, y, right and bottom values.
                clone.tileTransform = new TrackedRectangle(this.tileTransform.getX(),
                        this.tileTransform.getY(), this.tileTransform.getRight(), this.tileTransform.getBottom());
            }
            if (this.gradientTransform != null) {
                clone.gradientTransform = new TrackedRectangle(this.gradientTransform.getX(),
                        this.gradientTransform.getY(), this.gradientTransform.getRight(),
                        this.gradientTransform.getBottom());
            }
            if (this.geometry != null)
                clone.geometry = this.geometry.copy();

            return clone;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Generic clone entry point, returning the same copy as cloneRenderer.
     */
    @Override
    public Object cloneT() {
        return cloneRenderer();
    }
}
