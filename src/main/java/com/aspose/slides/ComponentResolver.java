/*
 * Finds components by walking a ParentContainer chain upward through getParent_Immediate, starting
 * with the given node itself, and returns the results through one-element arrays. Each search
 * keeps the nearest match and stops once its targets are found or the chain ends, leaving null for
 * anything not found.
 */
package com.aspose.slides;

class ComponentResolver {
    /**
     * Returns false when start is null or when no node in the chain matches.
     */
    static <T> boolean findAncestorOfType(Class<T> type, ParentContainer start, T[] outT) {
        ParentContainer parent = start;
        outT[0] = null;

        while (parent != null && outT[0] == null) {
            outT[0] = com.aspose.slides.internal.events2.TypeChecks.asType(parent, type);
            parent = parent.getParent_Immediate();
        }

        boolean found = outT[0] != null;
        return found;
    }

    static void findPresentationAndSlideComponents(ParentContainer start, IPresentationComponent[] outPresentationComponent, ISlideComponent[] outSlideComponent) {
        ParentContainer parent = start;
        outPresentationComponent[0] = null;

        while (parent != null && outPresentationComponent[0] == null) {
            outPresentationComponent[0] = com.aspose.slides.internal.events2.TypeChecks.asType(parent, IPresentationComponent.class);
            parent = parent.getParent_Immediate();
        }

        // The slide search resumes at the found presentation component itself, so that node is
        // tested too. If none was found, parent is already null and the slide component stays
        // null.
        if (outPresentationComponent[0] != null) {
            parent = (ParentContainer) outPresentationComponent[0];
        }

        outSlideComponent[0] = null;

        while (parent != null && outSlideComponent[0] == null) {
            outSlideComponent[0] = com.aspose.slides.internal.events2.TypeChecks.asType(parent, ISlideComponent.class);
            parent = parent.getParent_Immediate();
        }
    }

    static void findSlideAndRelatedComponents(ParentContainer start, ISlideComponent[] outSlideComponent, ISlideContainer[] outSlideContainer) {
        ParentContainer parent = start;
        outSlideComponent[0] = null;
        outSlideContainer[0] = null;

        // One pass serves both outputs: each output keeps its first hit, and a single node may
        // fill both.
        while (parent != null && (outSlideComponent[0] == null || outSlideContainer[0] == null)) {
            if (outSlideComponent[0] == null) {
                outSlideComponent[0] = com.aspose.slides.internal.events2.TypeChecks.asType(parent, ISlideComponent.class);
            }

            if (outSlideContainer[0] == null) {
                outSlideContainer[0] = com.aspose.slides.internal.events2.TypeChecks.asType(parent, ISlideContainer.class);
            }

            parent = parent.getParent_Immediate();
        }

    }
}
