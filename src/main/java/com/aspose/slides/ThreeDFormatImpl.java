/*
 * Holds the 3D settings of a shape: four scalar values in fields, plus owned bevel, color, camera
 * and light rig objects. Scalar setters and both copy methods bump a private change counter.
 * getVersion adds that counter to the versions of the effective-data settings and every owned
 * object, so a change anywhere moves the combined number. copyFrom takes values from another
 * IThreeDFormat, while copyFromEffective takes them from resolved effective data of type
 * ThreeDFormatData. The private constructor builds the shared DEFAULT whose scalar values the
 * package constructor copies.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.events2.TypeChecks;

class ThreeDFormatImpl implements IThreeDFormat, IDomContainer {
    private double contourWidth;

    /**
     * Gets the width of the contour applied to the shape.
     */
    public final double getContourWidth() {
        return contourWidth;
    }
    /**
     * Each scalar setter calls markChanged after storing, so getVersion changes on every
     * assignment, even when the value stays the same.
     */
    public final void setContourWidth(double value) {
        contourWidth = value;
        markChanged();
    }

    private double extrusionHeight;

    /**
     * Gets the height of the 3D extrusion.
     */
    public final double getExtrusionHeight() {
        return extrusionHeight;
    }
    public final void setExtrusionHeight(double value) {
        extrusionHeight = value;
        markChanged();
    }

    private double depth;

    /**
     * Gets or sets the depth of the 3D format.
     */
    public final double getDepth() {
        return depth;
    }
    public final void setDepth(double value) {
        depth = value;
        markChanged();
    }

    /**
     * The bevel, color, camera and light rig getters return these held instances, so edits through
     * them change this format. Their own versions feed getVersion.
     */
    private final ShapeBevel bevelTop;

    /**
     * Gets the top bevel of the 3D format.
     */
    public final IShapeBevel getBevelTop() {
        return bevelTop;
    }

    private final ShapeBevel bevelBottom;

    /**
     * Gets the bottom bevel of the 3D format.
     */
    public final IShapeBevel getBevelBottom() {
        return bevelBottom;
    }

    private final ColorFormat contourColor;

    /**
     * Gets the color format of the shape contours.
     */
    public final IColorFormat getContourColor() {
        return contourColor;
    }

    private final ColorFormat extrusionColor;

    /**
     * Gets the color format of the 3D extrusion.
     */
    public final IColorFormat getExtrusionColor() {
        return extrusionColor;
    }

    private final Camera camera;

    /**
     * Gets the camera of the 3D format.
     */
    public final ICamera getCamera() {
        return camera;
    }

    private final LightRig lightRig;

    /**
     * Gets the light rig of the 3D format.
     */
    public final ILightRig getLightRig() {
        return lightRig;
    }

    private int material;

    /**
     * Gets or sets the material of the 3D format.
     */
    public final int getMaterial() {
        return material;
    }
    public final void setMaterial(int value) {
        material = value;
        markChanged();
    }

    /**
     * Not supported by this implementation; always throws.
     */
    public final IThreeDFormatEffectiveData getEffective() {
        throw new InvalidOperationException("Impl classes don't need GetEffective() method.");
    }

    /**
     * Effective settings are written by both copy methods, and their version is part of the
     * combined version.
     */
    private final ThreeDFormatSettings effectiveData;
    final ThreeDFormatSettings getEffectiveData() {
        return effectiveData;
    }

    final boolean hasVisibleEffects(final boolean allowMaterial) {
        // Material counts only when allowed and not -1 or 14. Example: allowMaterial false with
        // camera and light types both -1 gives false whatever the material.
        return (allowMaterial && material != -1 && material != 14)
            || camera.getCameraType() != -1
            || lightRig.getLightType() != -1;
    }

    final void copyFrom(IThreeDFormat threeDFormat) {
        // Effective settings are copied only from the two known implementations; any other
        // IThreeDFormat still gets all of its public properties copied below.
        if (TypeChecks.isInstanceOf(threeDFormat, ThreeDFormatImpl.class)) {
            getEffectiveData().copyFrom(((ThreeDFormatImpl) threeDFormat).getEffectiveData());
        } else if (TypeChecks.isInstanceOf(threeDFormat, ThreeDFormat.class)) {
            getEffectiveData().copyFrom(((ThreeDFormat) threeDFormat).getEffectiveData());
        }

        camera.copyFrom(threeDFormat.getCamera());
        contourColor.copyFrom(threeDFormat.getContourColor());
        // Fields are assigned directly instead of through the setters, so the single markChanged
        // at the end bumps the version once.
        contourWidth = threeDFormat.getContourWidth();
        depth = threeDFormat.getDepth();
        extrusionColor.copyFrom(threeDFormat.getExtrusionColor());
        extrusionHeight = threeDFormat.getExtrusionHeight();
        lightRig.copyFrom(threeDFormat.getLightRig());
        material = threeDFormat.getMaterial();
        bevelBottom.copyFrom(threeDFormat.getBevelBottom());
        bevelTop.copyFrom(threeDFormat.getBevelTop());
        markChanged();
    }

    final void copyFromEffective(final IThreeDFormatEffectiveData threeDFormatData) {
        camera.copyFromEffective(threeDFormatData.getCamera());
        // Precondition: the argument must be a ThreeDFormatData, since both color copies cast to
        // it before the type check below.
        contourColor.setColorData(((ThreeDFormatData) threeDFormatData)
            .getContourColorEffective()
            .getColorData());
        contourWidth = threeDFormatData.getContourWidth();
        depth = threeDFormatData.getDepth();
        extrusionColor.setColorData(((ThreeDFormatData) threeDFormatData)
            .getExtrusionColorEffective()
            .getColorData());
        extrusionHeight = threeDFormatData.getExtrusionHeight();
        lightRig.copyFromEffective(threeDFormatData.getLightRig());
        material = threeDFormatData.getMaterial();
        bevelBottom.copyFromEffective(threeDFormatData.getBevelBottom());
        bevelTop.copyFromEffective(threeDFormatData.getBevelTop());

        // Scene and shape properties and the three backdrop vectors go into the effective
        // settings, then the version is bumped once.
        if (TypeChecks.isInstanceOf(threeDFormatData, ThreeDFormatData.class)) {
            getEffectiveData()
                .setSceneProperties((((ThreeDFormatData) threeDFormatData).getSceneProperties()));
            getEffectiveData()
                .setShapeProperties((((ThreeDFormatData) threeDFormatData).getShapeProperties()));
            getEffectiveData()
                .getBackdrop()
                .setAnchorPoint(((ThreeDFormatData) threeDFormatData).backdropData
                    .getAnchorPoint());
            getEffectiveData()
                .getBackdrop()
                .setNormalVector(((ThreeDFormatData) threeDFormatData).backdropData
                    .getNormalVector());
            getEffectiveData()
                .getBackdrop()
                .setUpVector(((ThreeDFormatData) threeDFormatData).backdropData
                    .getUpVector());
            markChanged();
            return;
        }
        throw new NotImplementedException();
    }

    private long version;

    // Versions are summed as unsigned 32-bit values.
    public final long getVersion() {
        // Each part is masked to 32 bits and the sum is masked after every add, so the total wraps
        // within 0 to 2^32-1. Example: 0xFFFFFFFF plus 2 gives 1.
        long ver = version & 0xffffffffL;
        ver = ver + (effectiveData.getVersion() & 0xffffffffL) & 0xffffffffL;
        ver = ver + (bevelTop.getVersion() & 0xffffffffL) & 0xffffffffL;
        ver = ver + (bevelBottom.getVersion() & 0xffffffffL) & 0xffffffffL;
        ver = ver + (contourColor.getVersion() & 0xffffffffL) & 0xffffffffL;
        ver = ver + (extrusionColor.getVersion() & 0xffffffffL) & 0xffffffffL;
        ver = ver + (camera.getVersion() & 0xffffffffL) & 0xffffffffL;
        ver = ver + (lightRig.getVersion() & 0xffffffffL) & 0xffffffffL;
        return ver;
    }

    private void markChanged() {
        // The counter is a long that is only incremented; getVersion reduces it to 32 bits.
        version++;
    }

    private ParentContainer parent;
    public final ParentContainer getParent_Immediate() {
        return parent;
    }

    private IPresentationComponent cachedComponent;
    public final IPresentationComponent getParent_IPresentationComponent() {
        // The ancestor search repeats on every call until it finds a component; after that the
        // cached one is returned.
        if (cachedComponent == null) {
            // The one-element array serves as an out parameter that findAncestorOfType fills.
            IPresentationComponent[] components = {cachedComponent};
            ComponentResolver.findAncestorOfType(IPresentationComponent.class, parent, components);
            cachedComponent = components[0];
        }
        return cachedComponent;
    }

    ThreeDFormatImpl(ParentContainer parent, ShapeBevel bevelTop,
                     ShapeBevel bevelBottom, ColorFormat contourColor,
                     ColorFormat extrusionColor, Camera camera,
                     LightRig lightRig, ThreeDFormatSettings effectiveData) {
        this.parent = parent;
        this.bevelTop = bevelTop;
        this.bevelBottom = bevelBottom;
        this.contourColor = contourColor;
        this.extrusionColor = extrusionColor;
        this.camera = camera;
        this.lightRig = lightRig;
        this.effectiveData = effectiveData;
        // Scalar values start from DEFAULT: 0 for the three sizes and -1 for material.
        this.contourWidth = DEFAULT.getContourWidth();
        this.extrusionHeight = DEFAULT.getExtrusionHeight();
        this.depth = DEFAULT.getDepth();
        this.material = DEFAULT.getMaterial();
    }

    static final ThreeDFormatImpl DEFAULT = new ThreeDFormatImpl();

    /**
     * Builds DEFAULT without a parent; every owned object is created fresh, and all except the
     * light rig receive this instance as owner.
     */
    private ThreeDFormatImpl() {
        contourWidth = 0;
        extrusionHeight = 0;
        depth = 0;
        // Material -1 is also the value that hasVisibleEffects treats as no material.
        material = -1;
        contourColor = new ColorFormat(this);
        extrusionColor = new ColorFormat(this);
        bevelTop = new ShapeBevel(this, true);
        bevelBottom = new ShapeBevel(this, false);
        camera = new Camera(this);
        lightRig = new LightRig();
        effectiveData = new ThreeDFormatSettings(this);
    }

    /**
     * Tests whether this ThreeDFormat object has the same properties as the specified object.
     *
     * @param obj The ThreeDFormat object to test for equality with this object.
     *
     * @return Returns true if this ThreeDFormat object is the same as the
     * specified object.
     */
    public boolean equals(Object obj)
    {
        // Any object that is not an IThreeDFormat, null included, compares unequal.
        IThreeDFormat threeDFormat = (IThreeDFormat) ((obj instanceof IThreeDFormat)
            ? obj
            : null);

        if (threeDFormat == null) {
            return false;
        }

        // Doubles are compared with ==, and the owned objects are compared through their equals.
        // Effective settings and parent take no part.
        return contourWidth == threeDFormat.getContourWidth()
            && extrusionHeight == threeDFormat.getExtrusionHeight()
            && depth == threeDFormat.getDepth()
            && material == threeDFormat.getMaterial()
            && this.bevelTop.equals(threeDFormat.getBevelTop())
            && this.bevelBottom.equals(threeDFormat.getBevelBottom())
            && this.contourColor.equals(threeDFormat.getContourColor())
            && this.extrusionColor.equals(threeDFormat.getExtrusionColor())
            && this.camera.equals(threeDFormat.getCamera())
            && this.lightRig.equals(threeDFormat.getLightRig());
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
