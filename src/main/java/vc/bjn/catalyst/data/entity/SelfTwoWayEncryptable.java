package vc.bjn.catalyst.data.entity;

import java.util.Map;

/**
 * An entity that names the key its secrets are encrypted under.
 */
public interface SelfTwoWayEncryptable {
    /**
     * @return The value of the field named by {@link #getKeyField()}.
     */
    String getKey();

    /**
     * @return The name of the field whose value is the key.
     */
    String getKeyField();

    /**
     * @return Every name that {@link #getKeyField()} can return.
     */
    String[] getAllPossibleKeyFields();

    /**
     * @param changingFields New values by field name, about to be applied.
     * @return The key once those values are applied.
     */
    String getKey(Map<String, Object> changingFields);
}
