/*
 * Signaling protocols supported here; H323 is the only constant defined.
 */
package vc.bjn.catalyst.common.enums;

public enum SignalingProtocol {
    H323
}
