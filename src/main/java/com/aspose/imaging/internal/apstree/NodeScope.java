/*
 * Keeps a per-thread stack of scopes, each holding a TreeNode. Constructing a scope pushes it and
 * makes it current, and dispose pops the stack and restores the previous scope. Scopes must be
 * disposed in the reverse order of their creation, because dispose removes the last entry no
 * matter which scope it is called on.
 */
package com.aspose.imaging.internal.apstree;

import com.aspose.imaging.internal.conversion.ThreadStatic;
import com.aspose.imaging.internal.lists.ListBuffer;
import com.aspose.imaging.system.IDisposable;

public class NodeScope implements IDisposable {
    @ThreadStatic
    private final static ThreadLocal<ListBuffer<NodeScope>> currentStack = new ThreadLocal<ListBuffer<NodeScope>>();

    @ThreadStatic
    private final static ThreadLocal<NodeScope> currentScope = new ThreadLocal<NodeScope>();
    private final TreeNode node;


    public NodeScope(TreeNode node) {
        ListBuffer<NodeScope> stack = currentStack.get();
        if (stack == null) {
            stack = new ListBuffer<>();
            currentStack.set(stack);
        }
        stack.addLast(this);
        currentScope.set(this);
        this.node = node;
    }

    public TreeNode getNode() {
        return node;
    }

    public static NodeScope current() {
        return currentScope.get();
    }

    @Override
    public void dispose() {
        currentScope.set(null);
        ListBuffer<NodeScope> stack = currentStack.get();
        if (stack != null) {
            stack.removeLast();
            // When the stack becomes empty, current() stays null.
            if (stack.size() != 0) {
                currentScope.set(stack.getLast());
            }
        }
    }
}
