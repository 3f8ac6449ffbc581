/*
 * Calendar kinds an entity can link; GOOGLE is the only one.
 */
package vc.bjn.catalyst.common.enums;

public enum CalendarType {
    GOOGLE
}
