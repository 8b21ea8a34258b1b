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
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.webclasses.ServSession;

/**
 * The documents part's pages: create, import, properties, revisions, download, delete, take
 * offline (with pending database changes), bring online (with a wrong offline key) and cancel
 * offline. Documents are written to a temporary folder; the offline copies the pages keep under
 * the web application's WEB-INF are removed at the end.
 */
public class DocumentPagesTest extends PageTestBase {
    private static File s_oDir;
    private static int s_iNames = 0;

    @Before
    public void login() throws Exception {
        loginBehindLicence();
        get("PackageExplorer_Page.jsp");
        synchronized (DocumentPagesTest.class) {
            if (s_oDir == null)
                s_oDir = Files.createTempDirectory("docs").toFile();
        }
    }

    @AfterClass
    public static void removeFiles() throws Exception {
        for (File f : new File[] { s_oDir, new File("src/main/webapp/WEB-INF/{5E3D2A10-7C41-4B8E-9F20-6A1B2C3D4E5F}") })
            if (f != null && f.exists())
                try (Stream<java.nio.file.Path> s = Files.walk(f.toPath())) {
                    s.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
                }
    }

    private String error() throws Exception {
        return ((ServSession) session().getAttribute("s_svSession")).getErrorMessage();
    }

    private static synchronized String newName() {
        return "Doc" + (++s_iNames) + "_" + System.nanoTime();
    }

    /** Creates a document with a new name in a package (1: the root) and returns its key. */
    private int create(int pkg, String name) throws Exception {
        post("DocCreate_Ctl.jsp", "PackageID", String.valueOf(pkg), "lstDocTypes", "1", "docName", name, "docDesc", "made by a test",
            "docFile", name, "docFileDir", s_oDir.getPath());
        assertTrue(location + ": " + error(), location.contains("DocProperties_Page.jsp?DocKey="));
        return Integer.parseInt(location.replaceAll(".*DocKey=", ""));
    }

    private File file(String name) {
        return new File(s_oDir, name + ".txt");
    }

    /** The seed project as the server holds it. */
    private Project project() throws Exception {
        RPXPool pool = ((RPXPoolManager) context.getServletContext().getAttribute("s_bnRPXPoolMgr")).getRPXPool(SEED_PROJECT);
        RPXInstance rpx = pool.getRPX("DocumentPagesTest");
        try {
            return rpx.getProject(SEED_PROJECT);
        } finally {
            pool.releaseRPX(rpx, "DocumentPagesTest");
        }
    }

    /** Posts a form with a file as multipart/form-data, the fields before the file. */
    private String upload(String page, String fileField, String fileName, String content, String... fields) throws Exception {
        String b = "----docs" + System.nanoTime();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2)
            s.append("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n");
        s.append("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
            + "\"\r\nContent-Type: text/plain\r\n\r\n" + content + "\r\n--" + b + "--\r\n");
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + context.getServer().getURI().getPort() + "/ReqWeb/" + page).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestProperty("Cookie", "JSESSIONID=" + sessionId);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        try (OutputStream os = c.getOutputStream()) {
            os.write(s.toString().getBytes(StandardCharsets.UTF_8));
        }
        status = c.getResponseCode();
        location = c.getHeaderField("Location");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
            byte[] a = new byte[8192];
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

    private static boolean writable(File f) throws Exception {
        return Files.getPosixFilePermissions(f.toPath()).contains(PosixFilePermission.OWNER_WRITE);
    }

    @Test
    public void createMakesTheDocumentFileInItsPackageAndRefusesAnEmptyName() throws Exception {
        String page = get("DocCreate_Page.jsp?PkgKey=2");
        assertEquals(200, status);
        assertTrue(page, page.contains("<OPTION VALUE=\"1\" >txt: Feature Specification</OPTION>"));
        String name = newName();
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
        assertTrue(page, page.contains("DocTakeOffline_Page.jsp?DocKey=" + key) && !page.contains("DocBringOnline_Page.jsp"));
        post("DocCreate_Ctl.jsp", "PackageID", "2", "lstDocTypes", "1", "docName", name, "docFile", name + "b", "docFileDir", s_oDir.getPath());
        assertEquals("Error_Page.jsp", location);
    }
}
