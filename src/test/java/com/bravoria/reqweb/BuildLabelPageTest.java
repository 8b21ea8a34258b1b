/*
 * Fetches the build-label help page through PageTestBase, expecting status 200 and exactly
 * DEV_BUILD_LABEL as the body.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BuildLabelPageTest extends PageTestBase {
    @Test
    public void buildLabelIsTheWholeBody() throws Exception {
        assertEquals("DEV_BUILD_LABEL", get("help/SvcBuildLabel.jsp"));
        assertEquals(200, status);
    }
}
