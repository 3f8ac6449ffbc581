/*
 * Pairs each meeting kind with a regular-expression string for its identifiers and an OAuth role
 * string. The two role variants share one pattern and differ only by role.
 */
package vc.bjn.catalyst.common.enums;

import vc.bjn.doc.annotations.DocComment;

public enum MeetingType {
    @DocComment("A normal Blue Jeans meeting")
    MEETME("\\d{5,}", null),
    /**
     * Matches two letters in either case, because of the (?i) flag, then five or more digits, such
     * as "ab12345"; MEETME's pattern allows digits only.
     */
    @DocComment("A Blue Jeans Primetime meeting, Attendee")
    PRIMETIME_ATTENDEE("(?i)[a-z]{2}\\d{5,}", "attendee"),
    @DocComment("A Blue Jeans Primetime meeting, Panelist")
    PRIMETIME_PANELIST("(?i)[a-z]{2}\\d{5,}", "panelist");

    private final String pattern;
    /**
     * Null for MEETME, so callers must check for null before using the role.
     */
    private final String oauthRole;

    MeetingType(String pattern, String oauthRole) {
        this.pattern = pattern;
        this.oauthRole = oauthRole;
    }

    public String getPattern() {
        return pattern;
    }

    public String getOauthRole() {
        return oauthRole;
    }
}
