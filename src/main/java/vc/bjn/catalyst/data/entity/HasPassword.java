package vc.bjn.catalyst.data.entity;

/**
 * An entity that holds a password.
 */
public interface HasPassword {
    String getPassword();

    void setPassword(String password);
}
