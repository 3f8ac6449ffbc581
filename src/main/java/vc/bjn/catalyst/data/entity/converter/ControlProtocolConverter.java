/*
 * Reads and writes ControlProtocol in CSV cells, with empty cells as null.
 */
package vc.bjn.catalyst.data.entity.converter;

import vc.bjn.catalyst.common.enums.ControlProtocol;

public class ControlProtocolConverter extends NullHandlingEnumConverter<ControlProtocol> {
    public ControlProtocolConverter() {
        super(ControlProtocol.class);
    }
}
