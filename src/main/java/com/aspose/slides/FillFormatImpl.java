/*
 * Holds one fill: a fill-type code, a rotate-with-shape code and four owned sub-formats (solid
 * color, gradient, picture and pattern); the fill type selects which sub-format counts. Setters
 * and the bulk loaders copyFrom and loadFromEffective bump a private counter. getVersion adds that
 * counter to the sub-formats' versions, so a change anywhere in the tree shows up. A cached
 * transparency flag is rebuilt on demand by isTransparent after setFillType resets it. The parent
 * container is fixed at construction, and the presentation component is resolved from it on first
 * request.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.PixooPixelArtFactory;
import com.aspose.slides.ms.System.StringUtil;

class FillFormatImpl implements IFillFormat, IDomContainer {

    /**
     * Shared template whose -1 codes seed every instance built through the package constructor.
     */
    static final FillFormatImpl defaultInstance = new FillFormatImpl();

    FillFormatImpl(ParentContainer parent, ColorFormat solidFillColor, PictureFillFormat pictureFillFormat,
                   GradientFormat gradientFormat, PatternFormat patternFormat) {
        this.parent = parent;
        this.solidFillColor = solidFillColor;
        this.pictureFillFormat = pictureFillFormat;
        this.gradientFormat = gradientFormat;
        this.patternFormat = patternFormat;

        // New fills start with both codes at -1, read from defaultInstance, which the private
        // constructor set that way.
        fillType = FillFormatImpl.defaultInstance.getFillType();
        rotateWithShape = FillFormatImpl.defaultInstance.getRotateWithShape();
    }

    private FillFormatImpl() {
        fillType = -1;
        rotateWithShape = -1;

        // The template's transparency cache starts holding false.
        dirtyFlag = new PixooPixelArtFactory<Boolean>(false);

        // The template builds its own sub-formats with itself as parent, because no caller
        // supplies them.
        solidFillColor = new ColorFormat(this, 7);
        gradientFormat = new GradientFormat(this);
        pictureFillFormat = new PictureFillFormat(this);
        patternFormat = new PatternFormat(this);
    }

    private byte fillType;
    private byte rotateWithShape;
    private PixooPixelArtFactory<Boolean> dirtyFlag = new PixooPixelArtFactory<Boolean>();

    @Override
    public final byte getFillType() {
        return fillType;
    }

    @Override
    public final void setFillType(byte value) {
        fillType = value;

        incrementVersion();
        // Replacing the cache with a holder built with no value forces the next isTransparent call
        // to recompute, since the result depends on the fill type.
        dirtyFlag = new PixooPixelArtFactory<Boolean>();
    }

    private final ColorFormat solidFillColor;

    @Override
    public final IColorFormat getSolidFillColor() {
        return solidFillColor;
    }

    private final GradientFormat gradientFormat;

    @Override
    public final IGradientFormat getGradientFormat() {
        return gradientFormat;
    }

    private final PatternFormat patternFormat;

    @Override
    public final IPatternFormat getPatternFormat() {
        return patternFormat;
    }

    private final PictureFillFormat pictureFillFormat;

    @Override
    public final IPictureFillFormat getPictureFillFormat() {
        return pictureFillFormat;
    }

    @Override
    public final byte getRotateWithShape() {
        return rotateWithShape;
    }

    @Override
    public final void setRotateWithShape(byte value) {
        rotateWithShape = value;

        // Only the version moves here, because isTransparent does not read rotate-with-shape.
        incrementVersion();
    }

    @Override
    public final IFillFormatEffectiveData getEffective() {
        throw new InvalidOperationException("Impl classes don't need GetEffective() method.");
    }

    boolean isTransparent() {
        // When the cache has no value, it is first set to false. If it then reports a value, it is
        // replaced by: false, or fill type above 1, or type 1 with an alpha byte other than 255.
        // For example, type 1 with alpha 128 gives true and type 0 gives false.
        if (!dirtyFlag.hasValue()) {
            dirtyFlag = new PixooPixelArtFactory<Boolean>(false);

            dirtyFlag
                    = (dirtyFlag.hasValue())
                    ? new PixooPixelArtFactory<Boolean>(dirtyFlag.getValueOrDefault(boolean.class)
                    || (getFillType() > 1)
                    || (getFillType() == 1 && (((ColorFormat) getSolidFillColor()).getInternalColor().getAlpha() & 0xFF) != 255))
                    : new PixooPixelArtFactory<Boolean>();
        }

        return dirtyFlag.getValue();
    }

    final void copyFrom(IFillFormat format) {
        // Copying between two undefined fills does nothing and does not bump the version. In every
        // other case all four sub-formats are copied, whatever the fill type.
        if (fillType == -1 && format.getFillType() == -1) {
            return;
        }

        fillType = format.getFillType();

        solidFillColor.copyFrom(format.getSolidFillColor());
        gradientFormat.copyFrom(format.getGradientFormat());
        pictureFillFormat.copyFrom(format.getPictureFillFormat());
        patternFormat.copyFrom(format.getPatternFormat());

        rotateWithShape = format.getRotateWithShape();

        incrementVersion();
    }

    final void loadFromEffective(IFillFormatEffectiveData data) {
        fillType = data.getFillType();

        // In this effective-data numbering, 1 is a solid color, 2 a gradient, 3 a pattern and 4 a
        // picture. -1, 5 and unknown codes throw, and 0 keeps the sub-formats as they are.
        switch (data.getFillType()) {
            case -1:
                throw new ArgumentException();

            case 5:
                throw new ArgumentException();

            case 0: //Leave as is
                break;

            case 1:
                solidFillColor.applyInternalColor(((FillColorData) data).getColor().copy());
                break;

            case 2:
                gradientFormat.copyFromEffective(data.getGradientFormat());
                break;

            case 3:
                patternFormat.copyFromEffective(data.getPatternFormat());
                break;

            case 4:
                pictureFillFormat.copyFromEffective(data.getPictureFillFormat());
                break;

            default:
                throw new ArgumentException();
        }

        // The effective data holds a boolean, so a loaded code is always 0 or 1 and never -1.
        rotateWithShape = (data.getRotateWithShape()) ? (byte) 1 : (byte) 0;

        incrementVersion();
    }

    @Override
    public final long getVersion() {
        // Each term is taken as an unsigned 32-bit value and the running sum wraps at 32 bits. For
        // example, own 3 plus sub-versions 2, 0, 0 and 1 gives 6, and 0xFFFFFFFF plus 1 wraps to
        // 0.
        return ((((version & 0xFFFFFFFFL)
                + (solidFillColor.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL)
                + (gradientFormat.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL)
                + (pictureFillFormat.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL)
                + (patternFormat.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
    }

    private long version;

    private void incrementVersion() {
        version = (long) (((version + 1)));
    }

    private ParentContainer parent;

    @Override
    public final ParentContainer getParent_Immediate() {
        return parent;
    }

    private IPresentationComponent parentComponent;

    @Override
    public final IPresentationComponent getParent_IPresentationComponent() {
        // The component is resolved through a one-element array used as an out parameter and then
        // cached. A null result is not cached, so resolution repeats on the next call.
        if (parentComponent == null) {
            final IPresentationComponent[] parentComponent = {this.parentComponent};
            ComponentResolver.resolveParent(IPresentationComponent.class, parent, parentComponent);
            this.parentComponent = parentComponent[0];
        }
        return this.parentComponent;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects that are not an IFillFormat fall back to Object identity.
        IFillFormat other = com.aspose.slides.internal.runtime.TypeChecks.asType(obj, IFillFormat.class);
        if (other == null)
            return super.equals(obj);

        if (this.fillType != other.getFillType())
            return false;

        // Only the sub-format the fill type selects is compared, and solid fills ignore
        // rotate-with-shape. Any other type counts as equal once the types match.
        switch (this.fillType) {
            case FillType.Solid:
                return this.solidFillColor.equals(other.getSolidFillColor());

            case FillType.Gradient:
                return this.gradientFormat.equals(other.getGradientFormat()) &&
                        this.rotateWithShape == other.getRotateWithShape();

            case FillType.Pattern:
                return this.patternFormat.equals(other.getPatternFormat()) &&
                        this.rotateWithShape == other.getRotateWithShape();

            case FillType.Picture:
                return this.pictureFillFormat.equals(other.getPictureFillFormat()) &&
                        this.rotateWithShape == other.getRotateWithShape();

            default:
                return true;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        switch (this.fillType) {
            case FillType.NotDefined:
                return "FillFormat: NotDefined";
            case FillType.NoFill:
                return "FillFormat: NoFill";
            case FillType.Solid:
                return StringUtil.concat("FillFormat: ", this.solidFillColor.toString());
            case FillType.Gradient:
                return "FillFormat: Gradient";
            case FillType.Pattern:
                return "FillFormat: Pattern";
            case FillType.Picture:
                return "FillFormat: Picture";
            case FillType.Group:
                return "FillFormat: Group";
        }
        // Unknown fill codes throw instead of producing text.
        throw new ArgumentOutOfRangeException();
    }
}
