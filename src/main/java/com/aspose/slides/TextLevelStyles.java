/*
 * Keeps copies of up to five text master style levels for one style group, identified by the group
 * record's index, and registers itself with its owner when constructed. loadLevels copies the
 * levels in. resolveLevels fills them from lower levels, and mergeLevels fills them from another
 * instance. apply then builds a TextStyle from the result through TextStyleLoader.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records5.TextMasterStyle;
import com.aspose.slides.internal.records5.TextMasterStyleLevel;

final class TextLevelStyles
{
    /**
     * Always five slots; a slot stays null when the source group supplies fewer levels.
     */
    private TextMasterStyleLevel[] levels;
    private int index;
    /**
     * Cleared by every loadLevels, so resolveLevels does its work again once after new data
     * arrives.
     */
    private boolean levelsResolved;
    private SlideLoader container;
    private SlideSerializationContext collection;
    private boolean applied;

    TextLevelStyles(TextMasterStyle group, SlideLoader container)
    {
        levels = new TextMasterStyleLevel[5];
        levelsResolved = false;
        applied = false;
        this.container = container;
        collection = container.getContext();
        index = group.getRecord().getIndex();
        // Stores this instance in the container's child-tree slot for its group index, replacing
        // whatever was there.
        container.getChildTree()[index] = this;
        loadLevels(group);
    }

    TextLevelStyles(TextMasterStyle group, SlideSerializationContext collection)
    {
        levels = new TextMasterStyleLevel[5];
        levelsResolved = false;
        applied = false;
        this.collection = collection;
        index = group.getRecord().getIndex();
        // This form registers with the context's text frames under the group index, and container
        // stays null.
        this.collection.getTextFrames().addItem(index, this);
        loadLevels(group);
    }

    final void loadLevels(TextMasterStyle group)
    {
        if (group == null)
        {
            return;
        }
        levels = new TextMasterStyleLevel[5];
        for (int i = 0; i < group.getLevels().size(); i++)
        {
            levels[i] = new TextMasterStyleLevel();
            levels[i].copyFrom((TextMasterStyleLevel)(group.getLevels().get_Item(i)));
        }
        levelsResolved = false;
    }

    final void resolveLevels()
    {
        if (levelsResolved)
        {
            return;
        }
        // Goes from level 4 down to 1. Each non-null level copies from every non-null lower level
        // in turn, j from i - 1 down to 0, so level 0 is applied last when it is present.
        for (int i = 4; i > 0; i--)
        {
            if (levels[i] != null)
            {
                for (int j = i - 1; j >= 0; j--)
                {
                    if (levels[j] != null)
                    {
                        levels[i].copyFrom(levels[j]);
                    }
                }
            }
        }
        levelsResolved = true;
    }

    final void mergeLevels(TextLevelStyles m)
    {
        if (m == null)
        {
            return;
        }
        for (int i = 0; i < 5; i++)
        {
            if (levels[i] != null)
            {
                int j;
                // Takes m's nearest non-null level at or below i. If m has none, the whole method
                // returns and the higher levels are left unmerged.
                for (j = i; j >= 0; j--)
                {
                    if (m.getLevels()[j] != null)
                    {
                        levels[i].copyFrom(m.getLevels()[j]);
                        break;
                    }
                }
                if (j < 0)
                {
                    return;
                }
            }
        }
    }

    final void apply()
    {
        // Created lazily from the container's slide, so a style already given through setTextStyle
        // is kept.
        if (textStyle == null)
        {
            textStyle = new TextStyle(container.getSlide());
        }
        TextStyleLoader.loadTextStyle(this);
        applied = true;
    }

    private TextStyle textStyle;


    final SlideLoader getContainer()
    {
        return container;
    }


    public final SlideSerializationContext getCollection()
    {
        return collection;
    }

    final TextMasterStyleLevel[] getLevels()
    {
        return levels;
    }


    final int getIndex()
    {
        return index;
    }


    final TextStyle getTextStyle()
    {
        return textStyle;
    }

    final void setTextStyle(TextStyle value)
    {
        textStyle = value;
    }


    final int getLevelKind()
    {
        // Index 0 to 4 gives -1, index 6 gives 0, and any other index, such as 5 or 7, gives 1.
        if (index < 5)
        {
            return -1;
        }
        else if (index == 6)
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }


    public final boolean isApplied()
    {
        return applied;
    }
}
