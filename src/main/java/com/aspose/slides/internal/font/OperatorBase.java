/*
 * Gives glyph operators a common flow. execute copies the incoming font matrix, applies the font's
 * transform to the copy, and fetches the font's layout cache for the class definition. It then
 * passes the matrix and the cache to the subclass's runOperator, together with the context given
 * at construction; if there is no cache, nothing runs.
 */
package com.aspose.slides.internal.font;

public abstract class OperatorBase implements Operator
{
    private OperatorContext context;

    OperatorBase(OperatorContext context)
    {
        this.context = context;
    }

    @Override
    public final void execute(FontProgram font, ClassDefinition def, FontMatrix fm)
    {
        // Clone font matrix to make immutable
        FontMatrix newFontMatrix = new FontMatrix();
        newFontMatrix.setM11(fm.getM11());
        newFontMatrix.setM12(fm.getM12());
        newFontMatrix.setM21(fm.getM21());
        newFontMatrix.setM22(fm.getM22());
        newFontMatrix.setDx(fm.getDx());
        newFontMatrix.setDy(fm.getDy());

        FontMatrix effectiveFm;
        // Font type 2 is cast to a CID dictionary, which gives a separate transform for each class
        // definition; any other type uses the single transform of its font dictionary.
        if (font.getFontType() == 2)
        {
            CidFontDictionary cidFd = (CidFontDictionary)(font.getFontDictionary());

            effectiveFm = cidFd.getFdEntry(def).apply(newFontMatrix);
        }
        else
        {
            FontDictionary fd = font.getFontDictionary();

            effectiveFm = (fd.getTransform()).apply(newFontMatrix);
        }

        
        // Asks for the cache associated with this class definition.
        LayoutCache layout = getLayoutCache(font, def, effectiveFm);
        if (layout == null)
            return;

        runOperator(effectiveFm, layout, context);
    }

    private static LayoutCache getLayoutCache(FontProgram font, ClassDefinition def, FontMatrix fm)
    {
        return font.getCache(def);
    }

    abstract void runOperator(FontMatrix fontMatrix, LayoutCache cache, OperatorContext context);
}
