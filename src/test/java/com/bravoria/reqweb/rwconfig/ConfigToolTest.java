/*
 * Runs the config tool's Section.main against a temporary copy of the shipped config.txt, feeding
 * console answers through System.in and capturing System.out. Each test then checks the result two
 * ways: the raw file lines, and the values BeanConfig reads back. The setup points user.dir at the
 * folder holding the copy, and the teardown restores it. That restore matters because the property
 * is JVM-wide and would otherwise leak into later tests.
 */
package com.bravoria.reqweb.rwconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bravoria.reqweb.webclasses.BeanConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The config tool run on a copy of the shipped config.txt, the working folder being a temporary one. */
public class ConfigToolTest {
    @Rule public TemporaryFolder m_oFolder = new TemporaryFolder();
    private File m_oConfig;
    private String m_sUserDir;

    @Before
    public void copyConfig() throws Exception {
        m_oConfig = m_oFolder.newFile("config.txt");
        Files.copy(Paths.get("src/main/webapp/WEB-INF/classes/config.txt"), m_oConfig.toPath(),
            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The old value is saved here so restoreFolder can put it back after every test.
        m_sUserDir = System.getProperty("user.dir");
        System.setProperty("user.dir", m_oFolder.getRoot().getPath());
    }

    @After
    public void restoreFolder() {
        System.setProperty("user.dir", m_sUserDir);
    }

    /** Runs the tool with these arguments, the console input given; returns what it printed. */
    private String run(String sInput, String... args) {
        // Both streams are saved and restored in the finally block, so an exception from main
        // cannot leave later tests reading from or printing into these buffers.
        InputStream oIn = System.in;
        PrintStream oOut = System.out;
        ByteArrayOutputStream oPrinted = new ByteArrayOutputStream();
        // Each newline-terminated piece of sInput answers one console prompt, in order.
        System.setIn(new ByteArrayInputStream(sInput.getBytes()));
        // With autoflush on, text printed with println reaches the byte buffer before toString
        // reads it.
        System.setOut(new PrintStream(oPrinted, true));
        try {
            Section.main(args);
        } finally {
            System.setIn(oIn);
            System.setOut(oOut);
        }
        return oPrinted.toString();
    }

    private List<String> lines() throws Exception {
        return Files.readAllLines(m_oConfig.toPath());
    }

    private BeanConfig config() {
        return new BeanConfig(m_oConfig.getPath());
    }

    @Test
    public void plainParameterRewritesOnlyItsLine() throws Exception {
        List<String> oExpected = lines();
        // The expected file is the original with only the Server Name line replaced.
        oExpected.replaceAll(s -> s.startsWith("Server Name=") ? "Server Name=host2" : s);
        run("", "-server", "host2");
        List<String> oAfter = lines();
        // Only that line is trimmed after the run, so trailing whitespace the tool writes there is
        // tolerated. Every other line must match exactly.
        oAfter.replaceAll(s -> s.startsWith("Server Name=") ? s.trim() : s);
        assertEquals(oExpected, oAfter);
        assertEquals("host2", config().getRPXServerName());
    }

    @Test
    public void passwordAsksTheCurrentOneWhenSetThenTheNewOneTwice() throws Exception {
        // Resource string 1007 is the prompt for the current password; counting its occurrences
        // shows how often the tool asked.
        String sAskCurrent = new RWConfigResource().resStr(1007);
        assertEquals("", config().getRPXPassword());
        // While the password is empty there is no current one to ask for, so the two answers are
        // the new password and its repetition.
        assertFalse(run("first\nfirst\n", "-password").contains(sAskCurrent));
        assertEquals("first", config().getRPXPassword());
        // The new password must not appear in the file as a plain Password= line.
        assertFalse(lines().contains("Password=first"));
        String sOut = run("wrong\nfirst\nsecond pwd\nsecond pwd\n", "-password");
        // The count of prompts is the length the output loses when every prompt is removed,
        // divided by the prompt length. For example, a 20-character prompt shown twice removes 40
        // characters, giving 2. So the wrong first answer caused a second ask.
        assertEquals(2, (sOut.length() - sOut.replace(sAskCurrent, "").length()) / sAskCurrent.length());
        assertEquals("second pwd", config().getRPXPassword());
    }

    @Test
    public void unknownSwitchListsTheSwitches() throws Exception {
        List<String> oBefore = lines();
        String sOut = run("", "-nosuch", "x");
        // Every switch in the first column of the table must appear followed by a space, and the
        // file must stay unchanged.
        for (String[] asRow : EnumSectionParms.enumSwitchToParam)
            assertTrue(asRow[0], sOut.contains(asRow[0] + " "));
        assertEquals(oBefore, lines());
    }
}
