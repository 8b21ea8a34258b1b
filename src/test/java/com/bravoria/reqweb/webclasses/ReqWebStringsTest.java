/*
 * Gathers every resStr(number) call in the Java sources under src/main/java, with comments blanked
 * so that commented-out calls do not count. It then checks that the English ReqWebStrings bundle
 * has a non-empty string for each such number and no key that no code uses. Any directory named
 * rwconfig is skipped while walking the tree.
 */
package com.bravoria.reqweb.webclasses;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The strings file holds a line for each number the pages and beans pass to resStr, and no other. */
public class ReqWebStringsTest {
    /**
     * Only a literal number inside the parentheses is counted; a call such as resStr(n) or
     * resStr(i + 1) goes unseen.
     */
    private static final Pattern RESSTR = Pattern.compile("resStr\\s*\\(\\s*(\\d+)\\s*\\)");

    /** The source text with its comments blanked out (string and char literals are kept). */
    private static String code(String s) {
        StringBuilder b = new StringBuilder(s);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\'') {
                // A backslash skips the next character, so an escaped quote does not end the
                // literal, and comment markers inside literals stay as they are.
                for (i++; i < s.length() && s.charAt(i) != c; i++)
                    if (s.charAt(i) == '\\') i++;
            } else if (s.startsWith("//", i) || s.startsWith("/*", i)) {
                // A line comment ends before its newline, and blanking replaces each character
                // with a space, so the text keeps its length and line structure.
                int end = s.startsWith("//", i) ? s.indexOf('\n', i) : s.indexOf("*/", i + 2) + 2;
                if (end < i) end = s.length();
                for (; i < end; i++) b.setCharAt(i, ' ');
                // Stepping back one position lets the loop's increment land on the character right
                // after the comment, so that character is still examined.
                i--;
            }
        }
        return b.toString();
    }

    /** The numbers passed to resStr in the sources; the config tool (rwconfig) has its own strings. */
    private static void scan(File f, TreeSet<Integer> into) throws Exception {
        if (f.isDirectory()) {
            if (f.getName().equals("rwconfig")) return;
            for (File g : f.listFiles()) scan(g, into);
        } else if (f.getName().endsWith(".java")) {
            Matcher m = RESSTR.matcher(code(new String(Files.readAllBytes(f.toPath()), "UTF-8")));
            while (m.find()) into.add(Integer.valueOf(m.group(1)));
        }
    }

    @Test
    public void everyNumberTheCodeUsesHasAString() throws Exception {
        TreeSet<Integer> used = new TreeSet<Integer>();
        scan(new File("src/main/java"), used);
        // A run started outside the project root finds nothing under the relative path; this count
        // check makes that case fail with a clear message.
        assertTrue("scan found too few resStr calls: " + used.size(), used.size() > 900);
        ResourceBundle rb = ResourceBundle.getBundle("com.bravoria.reqweb.webclasses.ReqWebStrings", Locale.ENGLISH);
        TreeSet<Integer> missing = new TreeSet<Integer>(), unused = new TreeSet<Integer>();
        for (Integer n : used)
            if (!rb.containsKey(n.toString()) || rb.getString(n.toString()).length() == 0) missing.add(n);
        for (String k : rb.keySet())
            if (!used.contains(Integer.valueOf(k))) unused.add(Integer.valueOf(k));
        assertTrue("numbers the strings file lacks: " + missing, missing.isEmpty());
        assertTrue("numbers no code uses: " + unused, unused.isEmpty());
    }
}
