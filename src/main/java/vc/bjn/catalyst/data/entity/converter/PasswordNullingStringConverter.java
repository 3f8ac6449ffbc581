package vc.bjn.catalyst.data.entity.converter;

/**
 * Reads like {@link NullHandlingStringConverter}, but writes every password as an empty cell, so
 * an export never carries one. Reading that file back gives null, which leaves a stored password
 * unchanged.
 */
public class PasswordNullingStringConverter extends NullHandlingStringConverter {
    @Override
    public String toString(String value) {
        return "";
    }
}
