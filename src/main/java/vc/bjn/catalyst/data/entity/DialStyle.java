package vc.bjn.catalyst.data.entity;

/**
 * A named way of building dial strings, either built in or created by an Enterprise.
 */
public class DialStyle {
    private final String name;

    public DialStyle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
