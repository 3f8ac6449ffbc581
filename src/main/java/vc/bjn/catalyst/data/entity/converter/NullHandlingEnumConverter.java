package vc.bjn.catalyst.data.entity.converter;

import org.csveed.bean.conversion.AbstractConverter;

/**
 * Reads an empty cell as null and any other as the constant it names; writes the constant's name.
 * An unknown name throws.
 */
public class NullHandlingEnumConverter<T extends Enum<T>> extends AbstractConverter<T> {
    public NullHandlingEnumConverter(Class<T> enumClass) {
        super(enumClass);
    }

    @Override
    public T fromString(String text) {
        return text.isEmpty() ? null : Enum.valueOf(getType(), text);
    }

    @Override
    public String toString(T value) {
        return value == null ? "" : value.name();
    }
}
