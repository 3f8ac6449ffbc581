/*
 * Reads and writes SignalingProtocol in CSV cells, with empty cells as null.
 */
package vc.bjn.catalyst.data.entity.converter;

import vc.bjn.catalyst.common.enums.SignalingProtocol;

public class SignalingProtocolConverter extends NullHandlingEnumConverter<SignalingProtocol> {
    public SignalingProtocolConverter() {
        super(SignalingProtocol.class);
    }
}
