/*
 * Checks that EnvironmentEnum.getEnumByCode maps "kunpeng_test" to JICHENG while null and
 * unmatched codes such as "TEST" fall back to RELEASE.
 */
package com.dratemex.registration.entity.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnvironmentEnumTest {

    @Test
    public void codeChoosesEnvironmentAndAnythingElseFallsBackToRelease() {
        assertEquals(EnvironmentEnum.JICHENG, EnvironmentEnum.getEnumByCode("kunpeng_test"));
        assertEquals(EnvironmentEnum.RELEASE, EnvironmentEnum.getEnumByCode(null));
        assertEquals(EnvironmentEnum.RELEASE, EnvironmentEnum.getEnumByCode("TEST"));
    }
}
