/*
 * Drives the CSV import wizard end to end over HTTP against the running server. A multipart upload
 * starts it; each later step fetches its page, posts its control page and checks the 302 redirect
 * to the next step. toConflict walks from the upload to the conflict choice, and commit continues
 * through preview, the destination step when reached, the status page's row commits and the
 * summary. req then reads requirements back through a pooled connection to check what was written.
 * Every request carries one session cookie, so the steps must run in the wizard's order.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.webclasses.BeanCSVImport;

/** The CSV import wizard through its served pages, behind the licence check. */
public class CSVImportPagesTest extends PageTestBase {

    /** Posts the CSV file as CSVImport_Page.jsp's form does (multipart, field CSVfile). */
    private String upload(String name, String csv) throws Exception {
        // Adding nanoTime to the boundary makes it unlikely to occur inside the CSV text; the body
        // holds a single part, closed by the boundary followed by "--".
        String b = "----csv" + System.nanoTime();
        String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"CSVfile\"; filename=\"" + name
            + "\"\r\nContent-Type: text/csv\r\n\r\n" + csv + "\r\n--" + b + "--\r\n";
        // The URL uses the port the embedded server actually listens on.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + context.getServer().getURI().getPort() + "/ReqWeb/CSVImport_Ctl.jsp").openConnection();
        // Redirects are not followed, so the 302 and its Location header show which step the
        // control page chose.
        c.setInstanceFollowRedirects(false);
        // Reusing the session id puts the upload in the same wizard session as the requests before
        // and after it.
        c.setRequestProperty("Cookie", "JSESSIONID=" + sessionId);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // status and location go into the fields that assertGoesTo and the callers check.
        status = c.getResponseCode();
        location = c.getHeaderField("Location");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // For error codes the body comes from getErrorStream, which may be null; the loop's null
        // check then yields an empty string.
        try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
            for (int n; in != null && (n = in.read()) >= 0;)
                buf.write(n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * html only appears in the failure message; a pass needs a 302 whose Location ends with page,
     * so a redirect carrying a query string matches only when page includes it, as the csvCommit
     * check in commit does.
     */
    private void assertGoesTo(String page, String html) {
        assertTrue(status + " " + location + " " + html, status == 302 && location.endsWith(page));
    }

    /** Uploads a file and walks the wizard to the conflict decision; returns the page it leads to. */
    private String toConflict(String csv, String choice) throws Exception {
        get("CSVImport_Page.jsp?PkgKey=2");
        // The package chosen on the first page, PkgKey=2, is where the created requirements are
        // later expected.
        assertGoesTo("CSVImport_ReqType_Page.jsp", upload("reqs.csv", csv));
        assertTrue(get("CSVImport_ReqType_Page.jsp").contains("reqTypeChoice"));
        assertGoesTo("CSVImport_Match_Page.jsp", post("CSVImport_ReqType_Ctl.jsp", "reqTypeChoice", "1"));
        assertTrue(get("CSVImport_Match_Page.jsp").contains("Priority"));
        assertGoesTo("CSVImport_Conflict_Page.jsp", post("CSVImport_Match_Ctl.jsp"));
        // Choice "1" expects the radio with id conflictResolutionCreate and any other choice
        // conflictResolutionUpdate; for example "2" gives id="conflictResolutionUpdate" value="2".
        String radio = "id=\"conflictResolution" + ("1".equals(choice) ? "Create" : "Update") + "\" value=\"" + choice + "\"";
        assertTrue(get("CSVImport_Conflict_Page.jsp").contains(radio));
        String html = post("CSVImport_Conflict_Ctl.jsp", "conflictResolutionChoice", choice);
        // Only the status is checked because the target varies: the preview page, or the
        // attribute-error page when a value lies outside its list.
        assertEquals(html, 302, status);
        // Keeps the text after the last slash, so ".../ReqWeb/CSVImport_Preview_Page.jsp" becomes
        // "CSVImport_Preview_Page.jsp".
        return location.substring(location.lastIndexOf('/') + 1);
    }

    /** Previews, commits the rows as the status page's script does, and shows the summary. */
    private void commit(String csv, String choice, String next, String result) throws Exception {
        assertEquals("CSVImport_Preview_Page.jsp", toConflict(csv, choice));
        assertTrue(get("CSVImport_Preview_Page.jsp").contains("Alpha"));
        assertGoesTo(next, post("CSVImport_Preview_Ctl.jsp"));
        // The create run expects the destination step after preview; the update run expects the
        // status page and skips it.
        if (next.startsWith("CSVImport_Destination")) {
            get(next);
            assertGoesTo("CSVImport_Status_Page.jsp", post("CSVImport_Destination_Ctl.jsp", "destinationChoice", "destinationCurrentDatabase"));
        }
        get("CSVImport_Status_Page.jsp");
        // Posting csvCommit=yes is expected to come back to the status page with the quoted query,
        // which renders the script that commits the rows.
        assertGoesTo("CSVImport_Status_Page.jsp?csvCommit='yes'", post("CSVImport_Status_Ctl.jsp", "csvCommit", "yes"));
        assertTrue(get("CSVImport_Status_Page.jsp?csvCommit='yes'").contains("dojo.io.bind"));
        // Posts the three row indexes in one request, one per CSV row; the response is not
        // checked.
        post("CSVImport_Status_Ctl.jsp", "reqIndex", "1", "reqIndex", "2", "reqIndex", "3");
        // csvCommit=no finishes committing and leads to the summary.
        assertGoesTo("CSVImport_Summary_Page.jsp", post("CSVImport_Status_Ctl.jsp", "csvCommit", "no"));
        String html = get("CSVImport_Summary_Page.jsp");
        assertTrue(html, html.contains(result));
        post("CSVImport_Summary_Ctl.jsp");
        // A run through the destination step must return to a URL holding PkgKey=2; otherwise any
        // .jsp redirect passes.
        assertTrue(location, status == 302 && location.contains(next.startsWith("CSVImport_Destination") ? "PkgKey=2" : ".jsp"));
    }

    /** A requirement of the seed project by tag, or (null) the first of its type FEAT. */
    private Requirement req(String tag) throws Exception {
        // The pool manager comes from the servlet context attribute s_bnRPXPoolMgr.
        RPXPool pool = ((RPXPoolManager) context.getServletContext().getAttribute("s_bnRPXPoolMgr")).getRPXPool(SEED_PROJECT);
        RPXInstance rpx = pool.getRPX("CSVImportPagesTest");
        // The finally releases the connection under the same owner name even when a lookup throws.
        try {
            Project proj = rpx.getProject();
            return tag == null ? proj.GetRequirements(new Integer(1), 1, 0, 0, 10, 1).getItemCurrent() : proj.GetRequirement(tag, 2, 0, 0);
        } finally {
            pool.releaseRPX(rpx, "CSVImportPagesTest");
        }
    }

    @Test
    public void wizardCreatesThenUpdatesAChangedRowAndShowsValuesOutsideTheList() throws Exception {
        loginBehindLicence();
        get("PackageExplorer_Page.jsp");  // the main frame's explorer, whose nodes the summary refreshes
        String header = "Feature,Requirement,Name,Priority,Status,Cost\r\n";
        String csv = header + "FEAT1,\"One, the first\",Alpha,High,Proposed,1.5\r\n"
            + "FEAT1.1,Two,Beta,Low,Approved,2\r\nFEAT3,Three,Gamma,Medium,Incorporated,3\r\n";
        String before = req(null).getName();   // the rows' values are tried on the type's first requirement
        commit(csv, "1", "CSVImport_Destination_Page.jsp", "Created requirement FEAT");
        assertEquals(before, req(null).getName());
        // The map's keys are the CSV tag followed by the row number: "FEAT1" in row 1 gives
        // "FEAT11", "FEAT1.1" in row 2 gives "FEAT1.12".
        HashMap real = ((BeanCSVImport) session().getAttribute("p_bnCSVImport")).getRawReqTagRowToRealReqTagMap();
        String[] tags = { (String) real.get("FEAT11"), (String) real.get("FEAT1.12"), (String) real.get("FEAT33") };
        Requirement r = req(tags[0]);
        assertEquals("One, the first", r.getText());
        assertEquals("Alpha", r.getName());
        assertEquals("High", r.getAttrValue("Priority", 4).getText());
        assertEquals("1.5", r.getAttrValue("Cost", 4).getText());
        assertEquals(2, r.getPackageKey());
        // The parent link of the second row's requirement must point at the first's key.
        assertEquals(r.getKey(), req(tags[1]).getParent(0).getSourceKey());   // FEAT1.1 under FEAT1

        // the same file again, its tags now those of the requirements, one row changed: updated
        csv = header + tags[0] + ",\"One, the first\",Alpha,High,Proposed,1.5\r\n"
            + tags[1] + ",Two,Beta,High,Approved,2\r\n" + tags[2] + ",Three,Gamma,Medium,Incorporated,3\r\n";
        // Choice "2" takes the update path; only FEAT1.1's Priority differs from the first file.
        commit(csv, "2", "CSVImport_Status_Page.jsp", "Updated");
        assertEquals("High", req(tags[1]).getAttrValue("Priority", 4).getText());
        assertEquals("Gamma", req(tags[2]).getName());

        // a value outside its list attribute shows on the attribute-error step
        csv = header + "FEAT1,One,Alpha,Urgent,Proposed,1\r\nFEAT2,Two,Beta,Low,Approved,2\r\nFEAT3,Three,Gamma,Low,Approved,3\r\n";
        assertEquals("CSVImport_AttrError_Page.jsp", toConflict(csv, "1"));
        String html = get("CSVImport_AttrError_Page.jsp");
        assertTrue(html, html.contains("Urgent") && html.contains("Priority"));
    }

    @Test
    public void previewWithoutALoginSendsItsQueryToTheLoginPageAsScriptText() throws Exception {
        // Without a login the query is carried to the login page inside a script string; the check
        // expects the quote escaped as \' and "<" as \x3C.
        String page = get("CSVImport_Preview_Page.jsp?a=x'<b");
        assertTrue(page, page.contains("'Login_Page.jsp?a=x\\'\\x3Cb'"));
    }
}
