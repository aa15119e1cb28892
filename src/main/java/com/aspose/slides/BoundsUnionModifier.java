/*
 * Lays out a group bounds node. It sets the container's origin from its properties, places every
 * child at that same origin, and enlarges the container to the widest and tallest child. Both
 * overrides report the node as composite and as a group. mergeBounds changes the container's and
 * the children's positions and sizes in place, and always returns true.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class BoundsUnionModifier extends MathFence {
    @Override
    public boolean isComposite() {
        return true;
    }

    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public boolean mergeBounds(BoundsNode container) {
        // X starts from property 61, and property 63 is added only when both properties are
        // present. For example, 10 and 5 give X = 15.
        container.getPosition().setX(container.getPropertyValue(61));
        if (container.hasProperty(61) && container.hasProperty(63)) {
            container.getPosition().setX(container.getPosition().getX() + container.getPropertyValue(63));
        }

        // Y is built the same way from properties 15 and 17.
        container.getPosition().setY(container.getPropertyValue(15));
        if (container.hasProperty(15) && container.hasProperty(17)) {
            container.getPosition().setY(container.getPosition().getY() + container.getPropertyValue(17));
        }

        Iterator iterator = container.getChildren().iterator();

        try {
            while(iterator.hasNext()) {
                BoundsNode child = (BoundsNode)iterator.next();
                BoundsRect childRect = child.getPosition();
                // Every child gets the container's origin, so the children overlap rather than
                // flow one after another.
                childRect.setX(container.getPosition().getX());
                childRect.setY(container.getPosition().getY());
                // Grow the container so it covers every child
                if (child.getSize().getWidth() > container.getSize().getWidth()) {
                    // Width and height grow independently, and the container never shrinks. For
                    // example, children of 30x10 and 20x40 leave the container at least 30x40.
                    container.setSize(new BoundsPoint(child.getSize().getWidth(), container.getSize().getHeight()));
                }

                if (child.getSize().getHeight() > container.getSize().getHeight()) {
                    container.setSize(new BoundsPoint(container.getSize().getWidth(), child.getSize().getHeight()));
                }
            }
        } finally {
            // The iterator is disposed even if the loop throws, but only when it implements
            // IDisposable.
            if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable)iterator).dispose();
            }

        }

        return true;
    }
}
