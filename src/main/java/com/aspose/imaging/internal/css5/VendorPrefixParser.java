/*
 * Splits a property name into a vendor prefix and the remaining name. split returns true with the
 * matching VendorPrefix and the name after its prefix string, or false with VendorPrefix.NONE and
 * the unchanged name, writing both results into the first slot of the caller's one-element arrays.
 * The rule list is built once, lazily, and shared by all calls.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

public final class VendorPrefixParser {
    private static IGenericList<PrefixRule> ruleCache;

    private VendorPrefixParser() {
    }

    /**
     * Synchronized so that concurrent first calls build the list only once; rules are tried in
     * this order and the first match wins.
     */
    private static synchronized IGenericList<PrefixRule> prefixRules() {
        if (ruleCache == null) {
            ruleCache = new List<PrefixRule>();
            ruleCache.addItem((new PrefixRule(VendorPrefix.MS, new String[]{"-ms-", "mso-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.MOZ, new String[]{"-moz-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.OPERA, new String[]{"-o-", "-xv-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.ATSC, new String[]{"-atsc-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.WAP, new String[]{"-wap-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.KHTML, new String[]{"-khtml-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.WEBKIT, new String[]{"-webkit-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.PRINCE, new String[]{"prince-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.AH, new String[]{"-ah-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.HP, new String[]{"-hp-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.RO, new String[]{"-ro-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.RIM, new String[]{"-rim-"})));
            ruleCache.addItem((new PrefixRule(VendorPrefix.TC, new String[]{"-tc-"})));
        }
        return ruleCache;
    }

    /**
     * The name must be non-empty, since charAt(0) throws otherwise. Example: "-webkit-transform"
     * gives WEBKIT and "transform", returning true; "-foo-x" matches no rule, so the name comes
     * back whole with NONE and false.
     */
    public static boolean split(String name, VendorPrefix[] prefix, String[] finalname) {
        if (name.charAt(0) != '-') {
            finalname[0] = name;
            prefix[0] = VendorPrefix.NONE;
            return false;
        }

        for (PrefixRule rule : prefixRules()) {
            if (rule.matches(name, finalname)) {
                prefix[0] = rule.getPrefix();
                return true;
            }
        }

        // Restores the full name, since each failed rule leaves null in finalname.
        finalname[0] = name;
        prefix[0] = VendorPrefix.NONE;
        return false;
    }

    static class PrefixRule {
        private final String[] names;
        private VendorPrefix prefix;

        public PrefixRule(VendorPrefix prefix, String... names) {
            this.prefix = prefix;
            this.names = names;
        }

        public VendorPrefix getPrefix() {
            return this.prefix;
        }
        public boolean matches(String name, String[] finalname) {
            if (name.charAt(0) != '-') {
                finalname[0] = name;
                this.prefix = VendorPrefix.NONE;
                return false;
            }

            // Tries this rule's prefix strings in order and strips the first one the name starts
            // with.
            for (String str : this.names) {
                if (StringUtils2.startsWith(name, str)) {
                    finalname[0] = StringUtils2.substring(name, str.length());
                    return true;
                }
            }

            finalname[0] = null;
            return false;
        }
    }
}
