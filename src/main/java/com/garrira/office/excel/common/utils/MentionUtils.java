package com.garrira.office.excel.common.utils;

/**
 * Where a mentioned file lives under the server's base url.
 */
public final class MentionUtils {

    private MentionUtils() {
    }

    /**
     * The kinds of file a mention can point at, with their url path (the same paths the import
     * builds sheet urls with).
     */
    public enum MentionTarget {
        SHEET("sheet", "sheet"),
        /**
         * The url path differs from the type here: "mosheet" maps to "sheets".
         */
        MOSHEET("mosheet", "sheets");

        private final String type;
        private final String path;

        MentionTarget(String type, String path) {
            this.type = type;
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /** The target of a mention type, null when the type is unknown. */
    public static MentionTarget findTarget(String type) {
        // Null and unknown types both give null, so callers check only one case.
        if (type == null) {
            return null;
        }
        for (MentionTarget target : MentionTarget.values()) {
            // Types are matched ignoring case, so "SHEET" finds SHEET.
            if (target.type.equalsIgnoreCase(type)) {
                return target;
            }
        }
        return null;
    }
}
