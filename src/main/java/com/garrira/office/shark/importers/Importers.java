/*
 * Keeps one shared, ordered list of importers and turns a document element into its delta operator
 * through the first matching entry. An entry matches when the element is an instance of its
 * registered class and its importer accepts the element. The registration order therefore decides
 * the winner, and both the static block and register append to the same list. register and find
 * lock on the class, while toDelta runs outside the lock.
 */
package com.garrira.office.shark.importers;

import com.delta.changeset.operators.Operator;
import com.garrira.office.shark.converters.paragraph.ParagraphImporter;
import com.garrira.office.shark.converters.paragraph.SdtConverter;
import com.garrira.office.shark.importers.runs.FieldRunImporter;
import com.garrira.office.shark.importers.runs.HyperlinkRunImporter;
import com.garrira.office.shark.importers.runs.MathImporter;
import com.garrira.office.shark.importers.runs.RunImporter;
import org.apache.poi.xwpf.usermodel.XWPFFieldRun;
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFSDT;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The registry of importers: hands each element to the first importer registered for its class or
 * a supertype that accepts it (subclasses are registered before their supertypes).
 */
public final class Importers {

    private static final Logger log = LoggerFactory.getLogger(Importers.class);

    /**
     * A list of pairs rather than a map, so one class can have several importers and their order
     * is kept.
     */
    private static final List<Map.Entry<Class<?>, Importer>> importers = new ArrayList<>();

    static {
        register(XWPFParagraph.class, new ParagraphImporter());
        register(XWPFSDT.class, new SdtConverter());
        // Hyperlink and field runs are subclasses of XWPFRun, so they must come before
        // RunImporter, whose accepts takes every XWPFRun.
        register(XWPFHyperlinkRun.class, new HyperlinkRunImporter());
        register(XWPFFieldRun.class, new FieldRunImporter());
        register(XWPFRun.class, new RunImporter());
        // One MathImporter instance is registered for each of the two math element classes.
        register(CTOMathPara.class, new MathImporter());
        register(CTOMath.class, new MathImporter());
    }

    private Importers() {
    }

    /**
     * Appends after the static entries, so a later importer for XWPFRun is never reached, because
     * RunImporter accepts every run first.
     */
    public static synchronized void register(Class<?> type, Importer importer) {
        importers.add(new java.util.AbstractMap.SimpleImmutableEntry<>(type, importer));
    }

    /**
     * The delta form of the element, or null when no importer takes it.
     */
    public static Operator imp(Object o) {
        if (o == null) {
            // A null element gives null without a lookup.
            return null;
        }
        Importer importer = find(o);
        if (importer == null) {
            log.debug("importer missing: {}", o.getClass().getName());
            return null;
        }
        // The cast throws ClassCastException if an importer returns something other than an
        // Operator.
        return (Operator) importer.toDelta(o);
    }

    private static synchronized Importer find(Object o) {
        for (Map.Entry<Class<?>, Importer> e : importers) {
            if (e.getKey().isInstance(o) && e.getValue().accepts(o)) {
                return e.getValue();
            }
        }
        return null;
    }
}
