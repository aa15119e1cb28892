/*
 * For each descriptor in a list, looks up a media entry by the descriptor's content type and makes
 * sure a package part exists for that entry. For a valid descriptor it then hands the existing
 * part to the package's preservation helper; for any other descriptor it adds a relationship to
 * the source part's target. ensureNode creates and registers a missing part and copies the entry's
 * relationships onto it, and does nothing when the part already exists. Each iterator is disposed
 * in a finally block when it implements IDisposable.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.opc.Package;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.PartSpec;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.internal.util.TypeChecks;

import java.util.Iterator;

class RelationshipApplier {
    public static void applyRelations(PackagePart2 obj, NamedEntryCollection created,
            List<PartDescriptor> relations) {
        Iterator<PartDescriptor> iterator = relations.iterator();
        try {
            while (iterator.hasNext()) {
                final PartDescriptor relation = iterator.next();
                // Descriptors whose content type has no media entry are skipped entirely.
                MediaEntry ent = created.getEntry(relation.getContentType());
                if (ent != null) {
                    // Runs before the branch so that the getPart lookup below finds the part even
                    // if it did not exist yet.
                    ensureNode(obj.getPackage(), ent);
                    if (relation.isValid()) {
                        RelationshipPreservation pp = obj.getPackage().getPreservation();
                        PackagePart2 next = obj.getPackage().getPart(ent.getPartName());
                        pp.preservePart(next);
                    } else {
                        // The relationship is built from the descriptor's own id, path, content
                        // type and kind, in that argument order.
                        obj.getTarget().addRelationship(relation.getId(), relation.getPath(),
                                relation.getContentType(), relation.getKind());
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public static void ensureNode(Package pkg, MediaEntry ent) {
        // When the part already exists, nothing is created or registered and the entry's
        // relationships are not copied.
        if (pkg.getPart(ent.getPartName()) == null) {
            PackagePart2 part = pkg.createPart(ent.getPartName(), null,
                    new PartSpec(ent.getMediaType(), ent.getMediaSubtype()), ent.getCompressionOption());
            pkg.registerPart(part.getPartUri());
            if (ent.getRelationships() != null) {
                Iterator iterator = ent.getRelationships().iterator();
                try {
                    while (iterator.hasNext()) {
                        PackageRelationship2 en2 = (PackageRelationship2) iterator.next();
                        // createPart is called when the new part has no target yet, before the
                        // first relationship is added to it.
                        if (part.getTarget() == null) {
                            part.createPart();
                        }

                        part.getTarget().addRelationship(en2.getId(), en2.getType(), en2.getTarget(),
                                en2.getTargetMode());
                    }
                } finally {
                    if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }
        }
    }
}
