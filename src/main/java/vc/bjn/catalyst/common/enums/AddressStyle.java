/*
 * Address styles an entity can use; only IP_ADDRESS exists.
 */
package vc.bjn.catalyst.common.enums;

public enum AddressStyle {
    IP_ADDRESS
}
