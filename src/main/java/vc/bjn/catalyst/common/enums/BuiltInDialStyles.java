package vc.bjn.catalyst.common.enums;

import vc.bjn.catalyst.data.entity.DialStyle;

public enum BuiltInDialStyles {
    ANNEX_O,
    IP_PLUS;

    /**
     * Named like the constant, so an Endpoint can refer to a built-in style by that name.
     */
    public final DialStyle dialStyle;

    BuiltInDialStyles() {
        this.dialStyle = new DialStyle(name());
    }

    /**
     * The style used when an Endpoint names none.
     */
    public static DialStyle getDefault() {
        return ANNEX_O.dialStyle;
    }
}
