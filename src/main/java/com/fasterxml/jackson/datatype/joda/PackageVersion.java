/*
 * Provides this Jackson Joda datatype module's version, parsed once into a static constant and
 * returned by version() for anything that asks which module build is loaded.
 */
package com.fasterxml.jackson.datatype.joda;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.core.util.VersionUtil;

@SuppressWarnings("deprecation")
public final class PackageVersion implements Versioned {
    public final static Version VERSION = VersionUtil.parseVersion("2.4.0", "com.fasterxml.jackson.datatype", "jackson-datatype-joda");

    @Override
    public Version version() {
        return VERSION;
    }
}
