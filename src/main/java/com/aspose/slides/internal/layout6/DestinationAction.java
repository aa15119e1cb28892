/*
 * An action that listens for dependencies under a single name, keeping the first node of whichever
 * dependents list it receives. Both constructors end by setting name and names from the same
 * string; the descriptor form uses the descriptor's name.
 */
package com.aspose.slides.internal.layout6;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.actions.ActionDescriptor;
import com.aspose.slides.internal.layout3.DependencyNode;

public class DestinationAction extends BaseAction implements DependencyListener {
    private String name;
    private String[] names;

    @Override
    public final String[] getNames() {
        return this.names;
    }

    private DependencyNode node = null;

    @Override
    public final boolean isResolvable() {
        return true;
    }

    @Override
    public final void setResolvedNode(String paramString, List<DependencyNode> paramList) {
        // Only index 0 is kept, so a list with several nodes yields just the first one.
        this.node = paramList.get_Item(0);
    }

    public DestinationAction(ActionDescriptor paramActionDescriptor) {
        this(paramActionDescriptor.getName());
    }

    public DestinationAction(String paramString) {
        this.name = paramString;
        this.names = new String[]{paramString};
    }

    @Override
    public String getDisplayName() {
        return "Destination";
    }
}
