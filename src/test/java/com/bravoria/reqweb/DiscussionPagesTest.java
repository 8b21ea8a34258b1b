/*
 * Exercises the discussion pages over HTTP, each test in its own logged-in session, reading
 * results from status codes, redirect locations, page text and the error message left in the
 * session object. The start helper creates a discussion under a unique subject, filters the list
 * by that subject and scrapes the new key from the list page, so later steps can address that
 * discussion. Failures are checked as a redirect to the error page whose message begins with a
 * resource string formatted with its arguments. The last test hands every page to the base class
 * check that a page unable to open the project returns its pool instance.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.ServSession;

/** The discussion pages, served, behind the licence check: list, filter, read, start, reply, change, close, reopen, delete. */
public class DiscussionPagesTest extends PageTestBase {
    /**
     * Together with the nano time, this counter keeps each subject made by start different from
     * every other one in the class.
     */
    private static int count;

    /**
     * Reads resource text by number from the bean kept in the servlet context, so expected
     * messages follow whatever text the resources hold.
     */
    private String res(int n) {
        return ((BeanResource) context.getServletContext().getAttribute("g_bnResource")).resStr(n);
    }

    /**
     * The last error message the pages stored in the session object.
     */
    private String error() throws Exception {
        return ((ServSession) session().getAttribute("s_svSession")).getErrorMessage();
    }

    /**
     * Expects a redirect to the error page whose stored message begins with resource string n,
     * formatted by MessageFormat with args; startsWith lets the page append more text after it.
     */
    private void assertError(int n, Object... args) throws Exception {
        assertEquals(302, status);
        assertTrue(location, location.endsWith("Error_Page.jsp"));
        assertTrue(error(), error().startsWith(MessageFormat.format(res(n), args)));
    }

    /** Starts a discussion with a new subject made from the word given and more form fields; returns its key. */
    private String start(String word, String... fields) throws Exception {
        // For example, "Lunch 3x123456789": word, a space, the counter, an x and the nano time, so
        // list matching finds only this discussion.
        String subject = word + " " + (++count) + "x" + System.nanoTime();
        // The first four slots hold the subject and text pairs, and the caller's name, value pairs
        // are copied in after them.
        String[] all = new String[fields.length + 4];
        all[0] = "MessageSubject"; all[1] = subject; all[2] = "MessageText"; all[3] = "About " + word;
        System.arraycopy(fields, 0, all, 4, fields.length);
        post("DiscCreate_Ctl.jsp", all);
        assertEquals(302, status);
        assertTrue(location, location.contains("Discs_Page.jsp"));
        get("DiscsFilter_Ctl.jsp?FilterText=" + URLEncoder.encode(subject, "UTF-8"));
        // Finds a DiscussionKey link whose text, inside the same tag, is exactly the subject;
        // quote keeps the subject's characters literal in the pattern.
        Matcher m = Pattern.compile("DiscussionKey=(\\d+)[^>]*>" + Pattern.quote(subject) + "<").matcher(get("Discs_Page.jsp"));
        assertTrue(subject, m.find());
        return m.group(1);
    }

    @Test
    public void startsReadsAndRefusesADiscussionWithoutSubject() throws Exception {
        loginBehindLicence();
        String form = get("DiscCreate_Page.jsp");
        assertEquals(200, status);
        assertTrue(form.contains("DiscCreate_Ctl.jsp") && form.contains("author(author@example.com)"));
        // The extra fields give a priority, a participant key, a group key and a requirement tag
        // typed in lower case.
        String key = start("Lunch", "Priority", "1", "Participants", "2", "Groups", "2", "DiscReqs", "feat1");
        String page = get("Disc_Page.jsp?DiscussionKey=" + key);
        assertEquals(200, status);
        // The requirement tag shows upper case on the page, although it was entered lower case.
        assertTrue(page, page.contains("About Lunch") && page.contains("author(author@example.com)") && page.contains("Authors")
            && page.contains(">FEAT1<"));

        // A subject of only a space counts as empty and is refused.
        post("DiscCreate_Ctl.jsp", "MessageSubject", " ", "MessageText", "no subject", "Priority", "2");
        assertError(52062);
        post("DiscCreate_Ctl.jsp", "MessageSubject", "Tagged", "MessageText", "x", "Priority", "2", "DiscReqs", "FEAT1, NOSUCH1");
        // The unknown tag is named in the message even though a known tag comes before it.
        assertError(52058, "NOSUCH1");
        get("Disc_Page.jsp?DiscussionKey=999999");
        // A key with no discussion behind it also ends on the error page.
        assertError(12001);
    }

    @Test
    public void repliesToTheDiscussionAndToAReply() throws Exception {
        loginBehindLicence();
        String key = start("Coffee", "Priority", "2");
        String form = get("DiscReply_Page.jsp?DiscussionKey=" + key);
        assertEquals(200, status);
        // Without a MessageKey, the reply form answers the discussion itself, carried as response
        // key 0.
        assertTrue(form.contains("NAME=\"ResponseKey\" VALUE=\"0\""));
        get("DiscReply_Page.jsp?DiscussionKey=" + key + "&MessageKey=999999");
        // A message key that doesn't exist in the discussion is refused.
        assertError(12003);
        post("DiscReply_Ctl.jsp", "DiscussionKey", key, "ResponseKey", "0", "MessageSubject", "First answer", "MessageText", "yes");
        assertEquals(302, status);
        assertTrue(location.contains("Disc_Page.jsp?DiscussionKey=" + key));
        // The optional amp; accepts the ampersand in the link either raw or as an entity.
        Matcher m = Pattern.compile("DiscussionKey=" + key + "&(?:amp;)?MessageKey=(\\d+)").matcher(get("Disc_Page.jsp?DiscussionKey=" + key));
        assertTrue(m.find());
        // The reply form opened on a reply puts resource string 101001 in front of that reply's
        // subject.
        assertTrue(get("DiscReply_Page.jsp?DiscussionKey=" + key + "&MessageKey=" + m.group(1)).contains(res(101001) + "First answer"));
        post("DiscReply_Ctl.jsp", "DiscussionKey", key, "ResponseKey", m.group(1), "MessageSubject", "Second answer", "MessageText", "no");
        String page = get("Disc_Page.jsp?DiscussionKey=" + key);
        // Answering the first reply nests under it, and the second answer must appear after the
        // first on the page.
        assertTrue(page, page.indexOf("First answer") < page.indexOf("Second answer"));

        post("DiscReply_Ctl.jsp", "DiscussionKey", key, "ResponseKey", "0", "MessageSubject", "", "MessageText", "x");
        // An empty subject in a reply is refused.
        assertError(70600);
    }

    @Test
    public void closedDiscussionsTakeNoRepliesReopenAndOnlyThenDelete() throws Exception {
        loginBehindLicence();
        String key = start("Party", "Priority", "2", "Participants", "2");
        get("DiscDelete_Ctl.jsp?DiscussionKey=" + key);
        // An open discussion cannot be deleted; it has to be closed first.
        assertError(52165);
        // The change form has a checkbox named U_2 for the participant key 2 given at start.
        assertTrue(get("DiscMod_Page.jsp?DiscussionKey=" + key).contains("NAME=\"U_2\""));
        get("DiscMod_Page.jsp?DiscussionKey=999999");
        assertError(12003);
        get("DiscMod_Ctl.jsp?DiscussionKey=" + key + "&Status=2&Priority=3&NewReqs=NOSUCH1");
        // The unknown requirement stops the whole change, so the discussion stays open at its old
        // priority, as the page check next shows.
        assertError(52058, "NOSUCH1");
        String page = get("Disc_Page.jsp?DiscussionKey=" + key);
        assertTrue(page.contains("DiscReply_Page.jsp") && page.contains("admin(admin@example.com)") && !page.contains("disc_prio_low.gif"));

        get("DiscMod_Ctl.jsp?DiscussionKey=" + key + "&Status=2&Priority=3&U_2=CHECKED&NewUsers=0&NewGroups=2");
        // This change closes the discussion at priority 3 and changes its participants; the page
        // then shows the closed text, the low-priority icon and no reply link.
        assertEquals(302, status);
        page = get("Disc_Page.jsp?DiscussionKey=" + key);
        assertTrue(page.contains(res(36015)) && !page.contains("DiscReply_Page.jsp") && page.contains("disc_prio_low.gif")
            && page.contains("author(author@example.com)") && !page.contains("admin(admin@example.com)") && page.contains("Authors"));
        post("DiscReply_Ctl.jsp", "DiscussionKey", key, "ResponseKey", "0", "MessageSubject", "Late", "MessageText", "x");
        // A closed discussion refuses replies.
        assertError(70600);

        get("DiscReopen_Ctl.jsp?DiscussionKey=" + key);
        assertEquals(302, status);
        // Reopening brings the reply link back.
        assertTrue(get("Disc_Page.jsp?DiscussionKey=" + key).contains("DiscReply_Page.jsp"));
        get("DiscReopen_Ctl.jsp?DiscussionKey=999999");
        assertError(52167);

        get("DiscMod_Ctl.jsp?DiscussionKey=" + key + "&Status=2&Priority=2");
        get("DiscDelete_Ctl.jsp?DiscussionKey=" + key);
        // The preceding change closed the discussion again, so deletion now succeeds and its page
        // reports it missing.
        assertEquals(302, status);
        get("Disc_Page.jsp?DiscussionKey=" + key);
        assertError(12001);
    }

    @Test
    public void filtersByStatusParticipantPrioritySubjectAndRequirementAndPages() throws Exception {
        loginBehindLicence();
        // A word unique to this run, so each filter sees only the three discussions made here.
        String word = "Filter" + System.nanoTime();
        String high = start(word + " high", "Priority", "1", "Participants", "2", "DiscReqs", "FEAT2");
        String low = start(word + " low", "Priority", "3");
        String closed = start(word + " closed", "Priority", "3");
        get("DiscMod_Ctl.jsp?DiscussionKey=" + closed + "&Status=2&Priority=3");
        assertTrue(get("DiscsFilter_Page.jsp").contains("DiscsFilter_Ctl.jsp"));

        get("DiscsFilter_Ctl.jsp?PageSize=50&FilterText=" + word + "&FilterPriority=3&FilterStatus=1&Participant=&ReqTag=");
        // Open status with priority 3 keeps only low: high has priority 1 and closed was closed
        // just above.
        assertEquals(302, status);
        String list = get("Discs_Page.jsp");
        assertTrue(list.contains("DiscussionKey=" + low + "\"") && !list.contains("DiscussionKey=" + high + "\"")
            && !list.contains("DiscussionKey=" + closed + "\""));
        get("DiscsFilter_Ctl.jsp?PageSize=50&FilterText=" + word + "&FilterPriority=0&FilterStatus=2&Participant=&ReqTag=");
        list = get("Discs_Page.jsp");
        // Status 2 shows only the closed discussion.
        assertTrue(list.contains("DiscussionKey=" + closed + "\"") && !list.contains("DiscussionKey=" + low + "\""));
        get("DiscsFilter_Ctl.jsp?PageSize=50&FilterText=" + word.toLowerCase() + "&FilterPriority=0&FilterStatus=0&Participant=2&ReqTag=");
        list = get("Discs_Page.jsp");
        // The lower-case text still matches, so the subject filter ignores case; participant 2
        // keeps only high, the one started with that participant.
        assertTrue(list.contains("DiscussionKey=" + high + "\"") && !list.contains("DiscussionKey=" + low + "\""));

        get("DiscsFilter_Ctl.jsp?FilterText=" + word + "&ReqTag=feat2");
        list = get("Discs_Page.jsp");
        // A lower-case tag still finds the discussion linked to FEAT2.
        assertTrue(list.contains("DiscussionKey=" + high + "\"") && !list.contains("DiscussionKey=" + low + "\""));
        get("DiscsFilter_Ctl.jsp?PageSize=1&FilterText=" + word);
        list = get("Discs_Page.jsp?DiscsPos=2");
        // With one entry per page, position 2 holds low and not high.
        assertTrue(list.contains("DiscussionKey=" + low + "\"") && !list.contains("DiscussionKey=" + high + "\""));
        get("DiscsFilter_Ctl.jsp?PageSize=none");
        // A page size that isn't a number is refused.
        assertError(80103);
        get("DiscsFilter_Ctl.jsp?PageSize=50&FilterText=&ReqTag=NOSUCH1");
        get("Discs_Page.jsp");
        // The filter control accepts an unknown requirement tag, and the refusal comes only when
        // the list page is built.
        assertError(42602);
        get("DiscsFilter_Ctl.jsp?PageSize=50");
        list = get("Discs_Page.jsp");
        // Only a page size is sent, and the list again holds both low and closed, so the earlier
        // filters no longer narrow it.
        assertTrue(list.contains("DiscussionKey=" + low + "\"") && list.contains("DiscussionKey=" + closed + "\""));
    }

    @Test
    public void pagesGiveTheConnectionBackWhenTheProjectCannotBeOpened() throws Exception {
        loginBehindLicence();
        String key = start("Pool", "Priority", "2");
        // Every discussion page and control, with a real key where one is read, goes to the base
        // class check that a page failing to open the project gives its pool instance back.
        assertPagesGiveTheirInstanceBack("Discs_Page.jsp", "DiscsFilter_Page.jsp", "DiscsFilter_Ctl.jsp?PageSize=50",
                "Disc_Page.jsp?DiscussionKey=" + key, "DiscCreate_Page.jsp", "DiscCreate_Ctl.jsp?MessageSubject=x",
                "DiscReply_Page.jsp?DiscussionKey=" + key, "DiscReply_Ctl.jsp?DiscussionKey=" + key,
                "DiscMod_Page.jsp?DiscussionKey=" + key, "DiscReopen_Ctl.jsp?DiscussionKey=" + key,
                "DiscDelete_Ctl.jsp?DiscussionKey=" + key);
    }
}
