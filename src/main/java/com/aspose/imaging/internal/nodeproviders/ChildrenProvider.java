package com.aspose.imaging.internal.nodeproviders;

/**
 * <p>Defines the methods used to provide of the children list
 */
public interface ChildrenProvider {
    /**
     * <p>Gets children list</p>
     *
     * @return the children list
     */
    com.aspose.imaging.internal.nodes.TreeNode[] getChildren();
}
