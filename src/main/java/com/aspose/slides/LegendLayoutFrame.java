package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.ExtensionListElement;

/**
 * Holds the legend's layout frame state: a mode, a manual-layout extension element and layout
 * options. The options are set from the legend's extension list on load and written back on save.
 */
class LegendLayoutFrame extends LayoutFrame
{
    private int layoutMode;
    private ExtensionListElement manualLayout;
    private ExtensionListBase layoutOptions;

	public final ExtensionListBase getLayoutOptions()
	{
		return layoutOptions;
	}

	public final void setLayoutOptions(ExtensionListBase value)
	{
		layoutOptions = value;
	}
    
    public LegendLayoutFrame(IChart parentChart)
    {
        super(parentChart);
    }

	public final ExtensionListElement getManualLayout()
    {
        return this.manualLayout;
    }

	public final void setManualLayout(ExtensionListElement value)
    { 
        this.manualLayout = value; 
    }

	public final int getLayoutMode()
    {
        return this.layoutMode;
    }

	public final void setLayoutMode(int value)
    {
        this.layoutMode = value;
    }
}
