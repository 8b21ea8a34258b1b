/*
 * Exercises the document pages over HTTP with a fresh login before each test, keeping document
 * files in a temporary folder shared by the class. It checks pages, redirects, file contents and
 * write permission, and reads requirements straight from the project. Offline round trips use the
 * helpers in a fixed order: take the document offline from its properties page, download the
 * offline copy for its key line, upload an edited copy as multipart form data, then view and
 * confirm the report. The upload uses a raw HttpURLConnection that reuses the session cookie and
 * records status and location in the same fields the other requests fill. After the class, the
 * temporary folder and two folders the pages write under the web application are deleted.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.rjcb.ComException;

/**
 * The documents part's pages: create, import, properties, revisions, download, delete, take
 * offline (with pending database changes), bring online (with a wrong offline key) and cancel
 * offline. Documents are written to a temporary folder; the offline copies the pages keep under
 * the web application's WEB-INF are removed at the end.
 */
public class DocumentPagesTest extends PageTestBase {
    /**
     * The temporary folder for document files, made once by the first test and deleted after the
     * class.
     */
    private static File s_oDir;
    /**
     * Counter behind newName, guarded by that method's lock.
     */
    private static int s_iNames = 0;

    @Before
    public void login() throws Exception {
        loginBehindLicence();
        get("PackageExplorer_Page.jsp");
        // Creating the folder under the class lock stops two threads from each making their own
        // folder.
        synchronized (DocumentPagesTest.class) {
            if (s_oDir == null)
                s_oDir = Files.createTempDirectory("docs").toFile();
        }
    }

    @AfterClass
    public static void removeFiles() throws Exception {
        // The temporary folder, plus two folders the pages fill under the web application source
        // tree; the braced name is used exactly as it stands, and a folder that doesn't exist is
        // skipped.
        for (File f : new File[] { s_oDir, new File("src/main/webapp/WEB-INF/{5E3D2A10-7C41-4B8E-9F20-6A1B2C3D4E5F}"),
            new File("src/main/webapp/GenDoc") })
            if (f != null && f.exists())
                try (Stream<java.nio.file.Path> s = Files.walk(f.toPath())) {
                    // Reverse order puts deeper paths before their parents, so files and
                    // subfolders are deleted before the folder holding them.
                    s.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
                }
    }

    private String error() throws Exception {
        return ((ServSession) session().getAttribute("s_svSession")).getErrorMessage();
    }

    /**
     * Names look like Doc3_123456789; the counter and the nano time keep them unique across tests.
     */
    private static synchronized String newName() {
        return "Doc" + (++s_iNames) + "_" + System.nanoTime();
    }

    /** Creates a document with a new name in a package (1: the root), opens its page and returns its key. */
    private int create(int pkg, String name) throws Exception {
        // docFile is the file name without extension and docFileDir is the temporary folder, so
        // the file appears there as the .txt name that file() builds.
        post("DocCreate_Ctl.jsp", "PackageID", String.valueOf(pkg), "lstDocTypes", "1", "docName", name, "docDesc", "made by a test",
            "docFile", name, "docFileDir", s_oDir.getPath());
        // On success the control redirects to the document frame; the error message is added to
        // the assertion text to explain a failure.
        assertTrue(location + ": " + error(), location.contains("Doc_Frame.jsp?DocKey="));
        // The key is everything after DocKey=; for example, Doc_Frame.jsp?DocKey=42 gives 42.
        int key = Integer.parseInt(location.replaceAll(".*DocKey=", ""));
        get(location);      // the browser follows to the new document's page
        return key;
    }

    /**
     * The path of the file made for a name given to create, with the .txt extension that document
     * type 1 writes.
     */
    private File file(String name) {
        return new File(s_oDir, name + ".txt");
    }

    /** Posts a form with a file as multipart/form-data, in the order of the form: fields, the file, fields. */
    private String upload(String page, String[] before, String fileField, String fileName, String content, String... after) throws Exception {
        // A boundary with the nano time in it, so it won't appear inside the content.
        String b = "----docs" + System.nanoTime();
        StringBuilder s = new StringBuilder();
        // before and after hold name, value pairs; the condition i + 1 < length drops a trailing
        // name that has no value.
        for (int i = 0; i + 1 < before.length; i += 2)
            s.append("--" + b + "\r\nContent-Disposition: form-data; name=\"" + before[i] + "\"\r\n\r\n" + before[i + 1] + "\r\n");
        s.append("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
            + "\"\r\nContent-Type: text/plain\r\n\r\n" + content + "\r\n");
        for (int i = 0; i + 1 < after.length; i += 2)
            s.append("--" + b + "\r\nContent-Disposition: form-data; name=\"" + after[i] + "\"\r\n\r\n" + after[i + 1] + "\r\n");
        // The closing boundary ends with two extra dashes.
        s.append("--" + b + "--\r\n");
        // The request is built by hand on the running server's own port, under the application's
        // context path.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + context.getServer().getURI().getPort() + "/ReqWeb/" + page).openConnection();
        // Redirects are not followed, so the control's Location header stays readable.
        c.setInstanceFollowRedirects(false);
        // The base class session id goes in the cookie, so the upload runs in the logged-in
        // session.
        c.setRequestProperty("Cookie", "JSESSIONID=" + sessionId);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream os = c.getOutputStream()) {
            os.write(s.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Stored in the shared fields that the helpers and tests read after every request.
        status = c.getResponseCode();
        location = c.getHeaderField("Location");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Codes of 400 and above deliver their body on the error stream, which can be null; the
        // loop then reads nothing.
        try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
            byte[] a = new byte[8192];
            // Reads in 8 KB chunks until read stops returning bytes.
            for (int n; in != null && (n = in.read(a)) > 0;)
                buf.write(a, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File f, String s) throws Exception {
        Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * True when the owner write bit is set; the pages make an offline document's file read-only.
     * This needs a file system with POSIX permissions.
     */
    private static boolean writable(File f) throws Exception {
        return Files.getPosixFilePermissions(f.toPath()).contains(PosixFilePermission.OWNER_WRITE);
    }

    @Test
    public void createMakesTheDocumentFileInItsPackageAndRefusesAnEmptyName() throws Exception {
        String page = get("DocCreate_Page.jsp?PkgKey=2");
        assertEquals(200, status);
        // The create page lists type 1 as a text Feature Specification.
        assertTrue(page, page.contains("<OPTION VALUE=\"1\" >txt: Feature Specification</OPTION>"));
        String name = newName();
        // A blank name is refused, and no file is made for it.
        post("DocCreate_Ctl.jsp", "PackageID", "2", "lstDocTypes", "1", "docName", " ", "docFile", name, "docFileDir", s_oDir.getPath());
        assertEquals("Error_Page.jsp", location);
        assertTrue(error(), error().startsWith("Enter"));
        assertFalse(file(name).exists());
        int key = create(2, name);
        assertTrue(file(name).isFile());
        page = get("DocProperties_Page.jsp?DocKey=" + key);
        assertTrue(page, page.contains(name) && page.contains("made by a test") && page.contains(">Features</a>")
            && page.contains("Feature Specification"));
        page = get("Doc_Menu.jsp?DocKey=" + key);
        // An online document's menu offers taking it offline but not bringing it online.
        assertTrue(page, page.contains("DocTakeOffline_Page.jsp?DocKey=" + key) && !page.contains("DocBringOnline_Page.jsp"));
        get("DocProperties_Page.jsp?DocKey=x");
        // A key that isn't a number sends the request to the error page.
        assertEquals("Error_Page.jsp", location);
        get("DocBringOnline_Page.jsp?DocKey=" + key);
        assertEquals("Error_Page.jsp", location);
        assertTrue(error(), error().contains("not offline"));
        // An existing document name used again with a different file is refused.
        post("DocCreate_Ctl.jsp", "PackageID", "2", "lstDocTypes", "1", "docName", name, "docFile", name + "b", "docFileDir", s_oDir.getPath());
        assertEquals("Error_Page.jsp", location);
    }

    /** Takes a document offline from its page, as the take-offline status page does; returns the status page. */
    private String takeOffline(int key) throws Exception {
        get("DocProperties_Page.jsp?DocKey=" + key);
        // The properties page is requested first, as the user reaches the status page from it, and
        // the reason travels encoded in the query.
        return get("DocTakeOfflineStatus_Page.jsp?DocKey=" + key + "&showOfflineStatus=false&TakeOfflineReason=to+edit+it");
    }

    /** Uploads a returned offline copy to bring a document online; returns where the page goes. */
    private String bringOnline(int key, String copy) throws Exception {
        // The fields before the file are the key and an empty reason, and the description of
        // changes follows the file, matching the form's order.
        upload("DocBringOnline_Ctl.jsp", new String[] { "DocKey", String.valueOf(key), "TakeOfflineReason", "" }, "OfflineDoc", "copy.txt", copy,
            "BringOnlineDescChanges", "edited offline");
        // Only the redirect target is returned, such as the report page or, when the key line
        // differs, the mismatch page.
        return location;
    }

    /** Shows the bring-online report and confirms it, as the user does; returns the report page. */
    private String confirm(int key) throws Exception {
        // The report is fetched before confirming, so the page listing the changes can be
        // returned.
        String page = get("DocBringOnlineConf_Page.jsp?DocKey=" + key);
        // Continue accepts the changes, and the control must then redirect back to the document
        // frame.
        post("DocBringOnlineConf_Ctl.jsp", "DocKey", String.valueOf(key), "SUBMIT", "Continue");
        assertEquals(error(), "Doc_Frame.jsp?DocKey=" + key, location);
        get(location);
        return page;
    }

    /** The offline copy's key line, as the offline download sends it. */
    private String keyLine(int key) throws Exception {
        String copy = get("DocDownload_Ctl.jsp?DocKey=" + key + "&Offline=true");
        // The offline download begins with a key line, which an uploaded copy must repeat to
        // match.
        assertTrue(copy, copy.startsWith("[OFFLINE KEY "));
        // Keeps everything up to and including the first newline, ready to go in front of the
        // edited text.
        return copy.substring(0, copy.indexOf('\n') + 1);
    }

    /** Gives a document one new requirement by taking it offline and bringing it back; returns its tag. */
    private String addRequirement(int key, String docName, String reqName) throws Exception {
        takeOffline(key);
        // The copy is the key line followed by one untagged requirement block, and its tag is read
        // back from the document file after confirming.
        bringOnline(key, keyLine(key) + "[REQ] " + reqName + "\n" + reqName.toLowerCase() + " text\n[/REQ]");
        confirm(key);
        return tag(reqName, read(file(docName)));
    }

    /** The tag of the requirement block with a name in a document's file. */
    private String tag(String name, String text) throws Exception {
        // Matches a block header with the tag in brackets followed by the given name and a
        // newline; untagged blocks get their tag assigned when brought online.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[REQ (\\w+)\\] " + name + "\n").matcher(text);
        assertTrue(text + " " + location + " " + error(), m.find());
        return m.group(1);
    }

    @Test
    public void importTakesTheUploadedFileAndRemovesItsRequirementMarksOnlyWhenAsked() throws Exception {
        // A tagged requirement block followed by a plain line; the block marks stay unless their
        // removal is asked for.
        String source = "[REQ FEAT1] Old\nold text\n[/REQ]\nplain line";
        upload("DocImport_Ctl.jsp", new String[] { "PkgKey", "2" }, "importDoc", "source.txt", source, "importFormat", "textAndFormat");
        assertEquals("Error_Page.jsp", location);
        // Without removeBMs the import is refused with a message asking for that option.
        assertTrue(error(), error().startsWith("Select the option to remove"));
        upload("DocImport_Ctl.jsp", new String[] { "PkgKey", "2" }, "importDoc", "source.txt", source, "removeBMs", "yes", "importFormat", "textAndFormat");
        // With removal asked for, the import hands over to the create page marked fromDocImport.
        assertEquals("DocCreate_Page.jsp?PkgKey=2&fromDocImport=true", location);
        String page = get("DocImport_Page.jsp?PkgKey=2");
        assertTrue(page, page.contains("source.txt"));
        String name = newName();
        // With fromDocImport, the new document takes the imported text; the expected file has the
        // marks gone and ends with a newline.
        post("DocCreate_Ctl.jsp", "PackageID", "2", "lstDocTypes", "1", "docName", name, "docFile", name, "docFileDir", s_oDir.getPath(),
            "fromDocImport", "true");
        assertTrue(location, location.contains("Doc_Frame.jsp?DocKey="));
        assertEquals("Old\nold text\nplain line\n", read(file(name)));
    }

    @Test
    public void propertiesChangeMovesTheDocumentToAnotherPackage() throws Exception {
        int key = create(1, newName());
        String page = get("DocPropertiesMod_Page.jsp?DocKey=" + key);
        assertTrue(page, page.contains("Feature Specification"));
        post("DocPropertiesMod_Ctl.jsp", "DocKey", String.valueOf(key), "PackageID", "999");
        // Package 999 doesn't exist, so the move is refused.
        assertEquals("Error_Page.jsp", location);
        post("DocPropertiesMod_Ctl.jsp", "DocKey", String.valueOf(key), "PackageID", "3");
        assertEquals("Doc_Frame.jsp?DocKey=" + key, location);
        page = get("DocProperties_Page.jsp?DocKey=" + key);
        // After the move, the properties page shows package 3, labelled Login.
        assertTrue(page, page.contains(">Login</a>"));
        get("PackageExplorer_Page.jsp?action=expand&PkgID=2");
        // Expanding package 3 in the explorer lists the moved document.
        page = get("PackageExplorer_Page.jsp?action=expand&PkgID=3");
        assertTrue(page, page.contains("href=\"Doc_Frame.jsp?DocKey=" + key + "\""));
    }

    @Test
    public void revisionsListTheDocumentsSaves() throws Exception {
        int key = create(1, newName());
        String page = get("DocRev_Page.jsp?DocKey=" + key);
        assertEquals(200, status);
        // The revision list shows the user who created the document, accepted under either of two
        // spellings of that name.
        assertTrue(page, page.contains("Ada Admin") || page.contains("admin"));
    }

    @Test
    public void openingADocumentFromTheExplorerShowsItsMenuAndItsRequirementsAndMakesTheCopyDownloadSends() throws Exception {
        String name = newName();
        int key = create(1, name);
        // A requirement is added so that the document's view has a requirement link to check.
        String tag = addRequirement(key, name, "Shown");
        // a session that has seen the document's properties but not opened it has no copy to send
        sessionId = null;
        // With the session id cleared, login starts a fresh session that has never opened the
        // document.
        loginBehindLicence();
        get("DocProperties_Page.jsp?DocKey=" + key);
        get("DocDownload_Ctl.jsp?DocKey=" + key);
        // The download needs the copy that opening the document frame makes; this session only saw
        // the properties, so the download fails.
        assertEquals("Error_Page.jsp", location);
        assertTrue(error(), error().contains("could not be found"));
        String page = get("PackageExplorer_Page.jsp");
        assertTrue(page, page.contains("href=\"Doc_Frame.jsp?DocKey=" + key + "\""));
        page = get("Doc_Frame.jsp?DocKey=" + key);
        assertTrue(page, page.contains("src=\"Doc_Menu.jsp?DocKey=" + key + "\""));
        // The frame's view is an html file under the web application; its path is pulled out so it
        // can be requested.
        java.util.regex.Matcher view = java.util.regex.Pattern.compile("src=\"/ReqWeb/([^\"]+\\.html)\"").matcher(page);
        assertTrue(page, view.find());
        // The braces in the path are percent-encoded before the request.
        page = get(view.group(1).replace("{", "%7B").replace("}", "%7D"));
        // Each requirement in the view links to its own frame by key, found in the project by tag
        // with the same lookup arguments used throughout this class.
        assertTrue(page, page.contains("href=\"/ReqWeb/Req_Frame.jsp?ReqKey=" + project().GetRequirement(tag, 2, 1, 0).getKey() + "\">" + tag + "</a> <b>Shown</b>")
            && page.contains("shown text"));
        // After opening, the download returns the document file's text exactly.
        assertEquals(read(file(name)), get("DocDownload_Ctl.jsp?DocKey=" + key));
        get("Doc_Frame.jsp?DocKey=x");
        assertEquals("Error_Page.jsp", location);
    }

    @Test
    public void offlineDocumentIsReadOnlyUntilItsReturnedCopyIsBroughtOnlineWithItsRequirementChanges() throws Exception {
        String name = newName();
        int key = create(1, name);
        String page = get("DocTakeOffline_Page.jsp?DocKey=" + key);
        assertTrue(page, page.contains(name));
        takeOffline(key);
        assertEquals(200, status);
        // Taking the document offline removes the owner write permission from its file.
        assertFalse(writable(file(name)));
        page = get("PackageExplorer_Page.jsp");
        // The explorer builds the offline menu with the properties change and cancel-offline
        // entries.
        assertTrue(page, page.contains("DocOfflineMenuOptions, ['DocPropertiesMod_Page.jsp?DocKey=" + key + "','DocCancelOffline_Page.jsp?DocKey="));
        get("DocProperties_Page.jsp?DocKey=" + key);
        page = get("Doc_Menu.jsp?DocKey=" + key);
        // Offline, the menu offers bringing the document online and cancelling the offline state.
        assertTrue(page, page.contains("DocBringOnline_Page.jsp?DocKey=" + key) && page.contains("DocCancelOffline_Page.jsp?DocKey=" + key));
        page = get("DocBringOnline_Page.jsp?DocKey=" + key);
        assertTrue(page, page.contains("OfflineDoc"));
        get("DocTakeOffline_Ctl.jsp?DocKey=" + key + "&FromDocProps=true");
        // Taking offline again from the properties page sends straight to the offline download.
        assertEquals("DocDownload_Ctl.jsp?Offline=true", location);
        get("DocTakeOffline_Ctl.jsp?DocKey=x");
        assertEquals("Error_Page.jsp", location);
        // two new requirements
        assertEquals("DocBringOnlineConf_Page.jsp?DocKey=" + key,
            bringOnline(key, keyLine(key) + "[REQ] First\nfirst text\n[/REQ]\n[REQ] Second\nsecond text\n[/REQ]"));
        // Confirming returns the report listing both new blocks, after which the file is writable
        // again.
        page = confirm(key);
        assertTrue(page, page.contains("first text") && page.contains("second text"));
        assertTrue(writable(file(name)));
        String text = read(file(name));
        // The tags assigned on bringing the document online are read back from the file.
        String first = tag("First", text), second = tag("Second", text);
        Project proj = project();
        assertEquals("first text", proj.GetRequirement(first, 2, 1, 0).getText());
        // The second requirement is tied to this document by its key.
        assertEquals(key, proj.GetRequirement(second, 2, 1, 0).getDocKey());
        // the first changed and renamed, the second deleted, a third new
        takeOffline(key);
        // First keeps its tag with a new name and text, Second is left out so it is deleted, and
        // Third is untagged so it is new.
        assertEquals("DocBringOnlineConf_Page.jsp?DocKey=" + key,
            bringOnline(key, keyLine(key) + "[REQ " + first + "] First again\nchanged text\n[/REQ]\n[REQ] Third\nthird text\n[/REQ]"));
        page = confirm(key);
        // The report also lists the second text, the text of the requirement being deleted.
        assertTrue(page, page.contains("changed text") && page.contains("First again") && page.contains("third text")
            && page.contains("second text"));
        text = read(file(name));
        // The key line is stripped from the file written back.
        assertFalse(text, text.contains("OFFLINE KEY"));
        Requirement req = proj.GetRequirement(first, 2, 1, 0);
        assertEquals("changed text", req.getText());
        assertEquals("First again", req.getName());
        // Looking up the deleted requirement throws ComException.
        assertThrows(ComException.class, () -> proj.GetRequirement(second, 2, 1, 0));
        assertEquals("third text", proj.GetRequirement(tag("Third", text), 2, 1, 0).getText());
        page = get("DocRev_Page.jsp?DocKey=" + key);
        // The revision history keeps the description of changes and the offline reason.
        assertTrue(page, page.contains("edited offline") && page.contains("Reason: to edit it"));
    }

    @Test
    public void returnedCopyWithAnotherKeyGoesToTheMismatchPage() throws Exception {
        String name = newName();
        int key = create(1, name);
        takeOffline(key);
        // A key line that doesn't match the document's sends the upload to the mismatch page.
        assertEquals("DocOfflineKeyMisMatch_Page.jsp?DocKey=" + key, bringOnline(key, "[OFFLINE KEY 0]\nsome text"));
        String page = get("DocOfflineKeyMisMatch_Page.jsp?DocKey=" + key);
        assertTrue(page, page.contains(name));
        get("DocOfflineKeyMisMatch_Ctl.jsp?DocKey=" + key + "&SUBMIT=Cancel");
        // Cancel on the mismatch page returns to the document, while Continue goes on to the
        // report.
        assertEquals("Doc_Frame.jsp?DocKey=" + key, location);
        get("DocOfflineKeyMisMatch_Ctl.jsp?DocKey=" + key + "&SUBMIT=Continue");
        assertEquals("DocBringOnlineConf_Page.jsp?DocKey=" + key, location);
        get(location);
        // Cancelling the report leaves the document offline and its file read-only.
        post("DocBringOnlineConf_Ctl.jsp", "DocKey", String.valueOf(key), "SUBMIT", "Cancel");
        assertEquals("Doc_Frame.jsp?DocKey=" + key, location);
        assertFalse(writable(file(name)));
    }

    @Test
    public void pendingDatabaseChangesStopTakingOfflineUntilTheyAreWrittenIntoTheDocument() throws Exception {
        String name = newName();
        int key = create(1, name);
        String only = addRequirement(key, name, "Only");
        // Changing and saving the requirement in the project leaves the document file out of step
        // with the database.
        Requirement req = project().GetRequirement(only, 2, 1, 0);
        req.setText("changed in the database");
        req.Save();
        takeOffline(key);
        // Taking the document offline then stops at the synchronization page and leaves the file
        // writable.
        assertEquals("DocTakeOfflineDBSynch_Page.jsp?DocKey=" + key, location);
        assertTrue(writable(file(name)));
        String page = get("DocTakeOfflineDBSynch_Page.jsp?DocKey=" + key);
        assertTrue(page, page.contains("changed in the database"));
        post("DocTakeOfflineDBSynch_Ctl.jsp", "DocKey", String.valueOf(key), "SUBMIT", "Cancel");
        assertEquals("Doc_Frame.jsp?DocKey=" + key, location);
        // Cancel leaves the file without the database text.
        assertFalse(read(file(name)).contains("changed in the database"));
        post("DocTakeOfflineDBSynch_Ctl.jsp", "DocKey", String.valueOf(key), "SUBMIT", "Continue");
        // Continue writes the database text into the file and goes on to the take-offline page.
        assertEquals("DocTakeOffline_Page.jsp?DocKey=" + key, location);
        assertTrue(read(file(name)).contains("[REQ " + only + "] Only\nchanged in the database\n[/REQ]"));
        takeOffline(key);
        // Now taking offline succeeds, and the file becomes read-only.
        assertFalse(writable(file(name)));
        get("DocTakeOfflineStatus_Page.jsp?DocKey=" + key + "&showOfflineStatus=false&TakeOfflineReason=again");
        // Asking again for a document that is already offline is refused.
        assertTrue(error(), error().contains("already offline"));
    }

    @Test
    public void cancelOfflineMakesTheDocumentWritableAgain() throws Exception {
        String name = newName();
        int key = create(1, name);
        get("DocCancelOffline_Page.jsp?DocKey=" + key);
        // Cancelling the offline state of an online document sends the request to the error page.
        assertEquals("Error_Page.jsp", location);
        takeOffline(key);
        String page = get("DocCancelOffline_Page.jsp?DocKey=" + key);
        assertTrue(page, page.contains(name));
        // Yes ends the offline state and gives the file back its write permission.
        post("DocCancelOffline_Ctl.jsp", "DocKey", String.valueOf(key), "SUBMIT", "Yes");
        assertEquals("Doc_Frame.jsp?DocKey=" + key, location);
        assertTrue(writable(file(name)));
        get(location);
        page = get("DocProperties_Page.jsp?DocKey=" + key);
        // The properties record that the offline state was cancelled, and by whom.
        assertTrue(page, page.contains("Offline state cancelled by"));
        page = get("Doc_Menu.jsp?DocKey=" + key);
        assertTrue(page, page.contains("DocTakeOffline_Page.jsp?DocKey=" + key));
    }

    @Test
    public void eachOfflineDocumentSendsItsOwnOfflineCopy() throws Exception {
        // Both documents are offline at once, and the first one's properties page is opened so
        // that the download and upload act on it.
        int first = create(1, newName()), second = create(1, newName());
        takeOffline(first);
        takeOffline(second);
        get("DocProperties_Page.jsp?DocKey=" + first);
        // The key line read belongs to the first document, so the upload matches it instead of the
        // second document's copy.
        assertEquals("DocBringOnlineConf_Page.jsp?DocKey=" + first, bringOnline(first, keyLine(first) + "[REQ] Own\nown text\n[/REQ]"));
    }

    @Test
    public void documentPagesThatCannotOpenTheProjectGiveTheirConnectionBack() throws Exception {
        int key = create(1, newName());
        // Base names only; each one gets the same query carrying every parameter that any of these
        // pages reads.
        String[] pages = { "DocCreate_Page", "DocCreate_Ctl", "DocDelete_Page", "DocDelete_Ctl", "DocCancelOffline_Page",
            "DocCancelOffline_Ctl", "DocBringOnline_Page", "DocBringOnline_Ctl", "DocBringOnlineConf_Page", "DocBringOnlineConf_Ctl",
            "DocProperties_Page", "DocPropertiesMod_Page", "DocPropertiesMod_Ctl", "DocRev_Page", "DocImport_Ctl", "DocTakeOffline_Ctl",
            "DocTakeOfflineDBSynch_Page", "DocTakeOfflineDBSynch_Ctl", "DocTakeOfflineStatus_Page" };
        for (int i = 0; i < pages.length; i++)
            pages[i] += ".jsp?PkgKey=1&PackageID=1&showOfflineStatus=false&TakeOfflineReason=x&DocKey=" + key;
        // Each page, given the document's key, goes to the base class check that a page failing to
        // open the project gives its instance back.
        assertPagesGiveTheirInstanceBack(pages);
    }

    @Test
    public void deleteRemovesTheDocumentItsFileAndItsRequirementsOnlyWhenConfirmed() throws Exception {
        String name = newName();
        int key = create(1, name);
        // A requirement is added so its deletion along with the document can be checked.
        String gone = addRequirement(key, name, "Gone");
        // asked from the explorer's menu, in a session that has not opened the document
        sessionId = null;
        // A fresh session, as when deletion is chosen from the explorer menu without opening the
        // document.
        loginBehindLicence();
        String page = get("DocDelete_Page.jsp?DocKey=" + key);
        assertTrue(page, page.contains(name) && page.contains("name=\"SUBMIT\" value=\"Continue\""));
        post("DocDelete_Ctl.jsp", "DocKey", String.valueOf(key), "SUBMIT", "Cancel");
        // Cancel returns to the document and keeps its file.
        assertEquals("Doc_Frame.jsp?DocKey=" + key, location);
        assertTrue(file(name).exists());
        post("DocDelete_Ctl.jsp", "DocKey", String.valueOf(key), "SUBMIT", "Continue");
        // Continue deletes the document and sends the browser to the pages of its package, the
        // root.
        assertTrue(location, location.startsWith("PkgProperties_Page.jsp?PkgKey=1") || location.contains("PkgKey=1"));
        assertFalse(file(name).exists());
        // The document's requirement was deleted with it.
        assertThrows(ComException.class, () -> project().GetRequirement(gone, 2, 1, 0));
    }
}
