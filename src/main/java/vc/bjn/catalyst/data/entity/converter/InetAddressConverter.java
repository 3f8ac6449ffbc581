package vc.bjn.catalyst.data.entity.converter;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.csveed.bean.conversion.AbstractConverter;

/**
 * Reads an empty cell as null and any other as the address it holds; writes the address as text.
 */
public class InetAddressConverter extends AbstractConverter<InetAddress> {
    public InetAddressConverter() {
        super(InetAddress.class);
    }

    @Override
    public InetAddress fromString(String text) throws UnknownHostException {
        return text.isEmpty() ? null : InetAddress.getByName(text);
    }

    @Override
    public String toString(InetAddress value) {
        return value == null ? "" : value.getHostAddress();
    }
}
