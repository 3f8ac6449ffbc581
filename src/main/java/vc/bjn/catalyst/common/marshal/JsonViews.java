package vc.bjn.catalyst.common.marshal;

/**
 * Jackson views that choose which form of an entity is written.
 */
public class JsonViews {
    /**
     * The form returned to API callers.
     */
    public static class API {
    }
}
