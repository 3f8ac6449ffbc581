/*
 * Reads and writes AddressStyle in CSV cells, with empty cells as null.
 */
package vc.bjn.catalyst.data.entity.converter;

import vc.bjn.catalyst.common.enums.AddressStyle;

public class AddressStyleConverter extends NullHandlingEnumConverter<AddressStyle> {
    public AddressStyleConverter() {
        super(AddressStyle.class);
    }
}
