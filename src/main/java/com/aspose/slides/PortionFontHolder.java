/*
 * Keeps per-portion font state: an underline style byte, and a font stored as an index into a font
 * registry built from the presentation component found above the portion format. Each setter that
 * changes a value invalidates the format's context when the format is a PVIObject.
 */
package com.aspose.slides;

class PortionFontHolder extends PropertiesBase {
    private byte underlineStyle;

    private IPortionFormat format;

    private IPresentationComponent component;

    /**
     * Holds no value when no font is set, and getFontData then returns null.
     */
    private com.aspose.slides.ms.System.NullableValue<Integer> fontIndex = new com.aspose.slides.ms.System.NullableValue<Integer>();

    private FontRegistry fontMap;

    public PortionFontHolder(IPortionFormat portionFormat) {
        format = portionFormat;
        // getComponent runs during construction, so format must already be assigned, as it is on
        // the line above.
        fontMap =
            FontRegistryFactory
                .create(getComponent());
    }

    public final byte getUnderlineStyle() {
        return underlineStyle;
    }

    public final void setUnderlineStyle(byte value) {
        if (!com.aspose.slides.internal.markup.CommonUtils.floatsEqual(underlineStyle, value)) {
            underlineStyle = value;
            notifyChanged();
        }
    }

    public final IFontData getFontData() {
        if (!fontIndex.hasValue())
            return null;

        // Only the low 16 bits of the stored index are used; for example, a stored 0x10003 looks
        // up entry 3.
        return getFontMap().getEntry((int)(fontIndex.getValue() & 0xFFFF)).getFontData();
    }

    public final void setFontData(IFontData value) {
        if (value != null)
            fontIndex = new com.aspose.slides.ms.System.NullableValue<Integer>(
                getFontMap().addFont(FontRegistry.getScriptType(value.getFontName()), value));
        else
            fontIndex = new com.aspose.slides.ms.System.NullableValue<Integer>();
        notifyChanged();
    }

    final IPresentationComponent getComponent() {
        if (component == null) {
            // The one-element array serves as an out parameter for the resolver and is read back
            // two lines later; while the result stays null, every call repeats the lookup.
            IPresentationComponent[] components = new IPresentationComponent[] {component};
            ComponentResolver.resolve(IPresentationComponent.class,
                    (ParentContainer)format,
                    components);
            component = components[0];
        }
        return component;
    }

    final FontRegistry getFontMap() {
        return fontMap;
    }

    private void notifyChanged() {
        if (com.aspose.slides.internal.lang.TypeChecks.isInstance(format, PVIObject.class)) {
            ((PVIObject)format).getContext().invalidate();
        }
    }
}
