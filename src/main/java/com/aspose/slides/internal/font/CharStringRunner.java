/*
 * Applies a font matrix to a cached layout and hands the resulting items to an ItemSink.
 * runOperator transforms the layout's items first and only then shifts them by the matrix offsets,
 * so the translation comes after the linear part. Each item is then passed to the sink method that
 * matches its runtime type.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.runtime.TypeChecks;

public class CharStringRunner extends OperatorBase
{
    public CharStringRunner(ItemSink itemSink)
    {
        super(itemSink);
    }

    @Override
    public void runOperator(FontMatrix fm, LayoutCache layout, OperatorContext itemSink)
    {
        layout.transformItems(fm);

        layout.offsetItems(fm.getDx(), fm.getDy());

        ItemSink charStringRunSink = (ItemSink)(TypeChecks.tryCast(itemSink, ItemSink.class));
        // The layout is already transformed and offset here, so a context that is not an ItemSink
        // still changes the items but gets no callbacks.
        if (charStringRunSink == null)
            return;

        for (IMatrix item : (Iterable<IMatrix>)layout.getItems().getElements())
        {
            PositionedItem pitem;
            // Types are tested in a fixed order (positioned, sized, multi-point, image) and the
            // first match wins; an item of none of these types is skipped.
            if ((pitem = (PositionedItem)(TypeChecks.tryCast(item, PositionedItem.class))) != null)
                charStringRunSink.addPositioned(pitem);

            else
            {
                SizedItem sitem;
                if ((sitem = (SizedItem)(TypeChecks.tryCast(item, SizedItem.class))) != null)
                    charStringRunSink.addSized(sitem);

                else
                {
                    MultiPointItem mitem;
                    if ((mitem = (MultiPointItem)(TypeChecks.tryCast(item, MultiPointItem.class))) != null)
                        charStringRunSink.addMultiPoint(mitem);

                    else if (TypeChecks.isInstance(item, ImageItem.class))
                        charStringRunSink.addImage();
                }
            }
        }
    }
}
