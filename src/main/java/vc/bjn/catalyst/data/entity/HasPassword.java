package vc.bjn.catalyst.data.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import vc.bjn.catalyst.common.marshal.PasswordSerializer;

/**
 * An entity that holds a password.
 */
public interface HasPassword {
    /**
     * Written by {@link PasswordSerializer}, which hides the password from API callers who are not
     * admins.
     */
    @JsonSerialize(using = PasswordSerializer.class)
    String getPassword();

    void setPassword(String password);
}
