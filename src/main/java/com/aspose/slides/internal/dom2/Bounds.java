/*
 * A rectangle's four edges as longs, together with the node that owns them and a name, all set
 * once in the constructor and only read afterwards.
 */
package com.aspose.slides.internal.dom2;

public class Bounds implements com.aspose.slides.internal.domapi.BoundsInfo {
    private long left;
    private long top;
    private long right;
    private long bottom;
    private Node2 owner;
    private String name;
    
    public Bounds(long left, long top, long right, long bottom, Node2 owner, String name) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.owner = owner;
        this.name = name;
    }
    
    public final long getLeft() {
        return this.left;
    }
    
    public final long getTop() {
        return this.top;
    }
    
    public final long getRight() {
        return this.right;
    }
    
    public final long getBottom() {
        return this.bottom;
    }
    
    /**
     * The stored Node2 owner is handed out through the wrapper interface type.
     */
    public final com.aspose.slides.internal.domapi.NodeWrapper getOwner() {
        return this.owner;
    }
    
    public final String getName() {
        return this.name;
    }
}
