package com.garrira.office.shark.attributor;

/**
 * Data URL helpers shared by the exporters.
 */
public final class DataUrls {

    /**
     * A holder of nested types only.
     */
    private DataUrls() {
    }

    /**
     * Reads an embedded picture given as a data URL, {@code data:<mime>;base64,<data>}.
     */
    public static final class DataUrlParser {
        private static final String PREFIX = "data:";
        private static final String BASE64 = ";base64";

        private final String url;
        private String mimeType;
        private String base64Data;

        public DataUrlParser(String url) {
            this.url = url;
        }

        /**
         * @return true when the url is a base64 data URL; its mime type and data are then set
         */
        public boolean parse() {
            // The data: prefix matches in any letter case.
            if (url == null || !url.regionMatches(true, 0, PREFIX, 0, PREFIX.length())) {
                return false;
            }
            int comma = url.indexOf(',');
            if (comma < 0) {
                return false;
            }
            String header = url.substring(PREFIX.length(), comma);
            // Only base64 URLs are accepted. e.g. data:image/png;base64,<data> gives the mime type
            // image/png.
            if (!header.toLowerCase(java.util.Locale.ROOT).endsWith(BASE64)) {
                return false;
            }
            String mime = header.substring(0, header.length() - BASE64.length());
            // Parameters placed before ;base64, such as a charset, are dropped from the mime type.
            int parameter = mime.indexOf(';');
            if (parameter >= 0) {
                mime = mime.substring(0, parameter);
            }
            String data = url.substring(comma + 1).trim();
            // An empty payload fails the parse.
            if (data.isEmpty()) {
                return false;
            }
            this.mimeType = mime.trim();
            // All whitespace is removed, so wrapped base64 lines join into one.
            this.base64Data = data.replaceAll("\\s", "");
            return true;
        }

        /**
         * Null until parse() returns true.
         */
        public String getMimeType() {
            return mimeType;
        }

        public String getBase64Data() {
            return base64Data;
        }
    }
}
