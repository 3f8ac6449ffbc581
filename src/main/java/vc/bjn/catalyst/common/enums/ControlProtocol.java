/*
 * Lists the protocols used to send commands to an endpoint. Each constant carries a default
 * control port (80, 443 or 22) that callers read through getDefaultControlPort.
 */
package vc.bjn.catalyst.common.enums;

import vc.bjn.doc.annotations.DocComment;

public enum ControlProtocol {
    @DocComment("also works on Cisco-branded endpoints, like C40 and EX90")
    TANDBERG_HTTP(80),
    @DocComment("works on HDX and VSX only")
    POLYCOM_HTTP_HDX(80),
    @DocComment("works on RealPresence only")
    POLYCOM_HTTP_REALPRESENCE(443),
    @DocComment("works on Room and Express")
    LIFESIZE_SSH(22),
    @DocComment("works on Icon")
    LIFESIZE_HTTP_ICON(443)
    ;

    /**
     * Set once per constant by the constructor and not range-checked, so a new constant must pass
     * a real TCP port.
     */
    private final int defaultControlPort;

    ControlProtocol(int defaultControlPort) {
        this.defaultControlPort = defaultControlPort;
    }

    public int getDefaultControlPort() {
        return defaultControlPort;
    }
}
