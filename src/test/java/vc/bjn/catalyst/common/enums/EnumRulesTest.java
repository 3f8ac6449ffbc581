/*
 * Checks values carried by enum constants: a control protocol's default port, meeting ID patterns
 * and an OAuth role, plus the Joda datatype module's reported version.
 */
package vc.bjn.catalyst.common.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.datatype.joda.PackageVersion;

import org.junit.Test;

public class EnumRulesTest {
    @Test
    public void enumRulesAndPackageVersion() {
        assertEquals(22, ControlProtocol.LIFESIZE_SSH.getDefaultControlPort());
        assertTrue("12345".matches(MeetingType.MEETME.getPattern()));
        assertFalse("Ab12345".matches(MeetingType.MEETME.getPattern()));
        assertTrue("Ab12345".matches(MeetingType.PRIMETIME_ATTENDEE.getPattern()));
        // No meeting type's pattern may accept a four-digit ID; the type name labels any failure.
        for (MeetingType type : MeetingType.values()) {
            assertFalse(type.name(), "1234".matches(type.getPattern()));
        }
        assertEquals("panelist", MeetingType.PRIMETIME_PANELIST.getOauthRole());

        // The version is read at run time, so this fails if another build of the module is on the
        // class path.
        Version version = new PackageVersion().version();
        assertEquals("2.4.0", version.toString());
        assertEquals("jackson-datatype-joda", version.getArtifactId());
    }
}
