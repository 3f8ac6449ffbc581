package vc.bjn.catalyst.data.entity.converter;

import org.csveed.bean.conversion.AbstractConverter;

/**
 * Reads an empty cell as null and writes null as an empty cell; any other text is kept as it is.
 */
public class NullHandlingStringConverter extends AbstractConverter<String> {
    public NullHandlingStringConverter() {
        super(String.class);
    }

    @Override
    public String fromString(String text) {
        return text.isEmpty() ? null : text;
    }

    @Override
    public String toString(String value) {
        return value == null ? "" : value;
    }
}
