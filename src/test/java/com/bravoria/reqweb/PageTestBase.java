package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Before;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.ServSession;

/**
 * Runs the web application in-process (embedded Jetty on src/main/webapp and the compiled classes,
 * port 0) and sends real HTTP requests to its pages, keeping one session cookie per test.
 */
public abstract class PageTestBase {
    /**
     * The server is shared by every test in the JVM and is never stopped, so the application's
     * state (the pool manager, the config path, the seed project's contents) carries over from one
     * test to the next.
     */
    private static Server server;
    protected static WebAppContext context;
    private static int port;

    /** The session cookie of this test's client, null until the server sets one. */
    protected String sessionId;
    /** Status and Location header of the last response. */
    protected int status;
    protected String location;

    @Before
    public void startServer() throws Exception {
        // Each test starts as a new client with no cookie, even though the server it talks to is
        // the one earlier tests used.
        sessionId = null;
        // The check and the start run under one class lock so that at most one server is started.
        synchronized (PageTestBase.class) {
            if (server != null)
                return;
            // The container's JSP initializer is not run by a plain WebAppContext; the precompiled
            // pages only need Jasper's page factory.
            JspFactory.setDefaultFactory(new JspFactoryImpl());
            server = new Server();
            ServerConnector connector = new ServerConnector(server);
            // Port 0 has the system choose a free port; the port actually bound is read back after
            // the start.
            connector.setPort(0);
            server.addConnector(connector);
            context = new WebAppContext("src/main/webapp", "/ReqWeb");
            context.setExtraClasspath(System.getProperty("classesDir", "target/classes"));
            // Classes found on the test's class path are loaded by the parent loader first, so the
            // session and context attributes cast in the tests are of the classes the tests see.
            context.setParentLoaderPriority(true);
            // Jasper compiles the pages written as JSPs (not precompiled) only with an instance manager.
            context.setAttribute("org.apache.tomcat.InstanceManager", new org.apache.tomcat.SimpleInstanceManager());
            server.setHandler(context);
            server.start();
            port = connector.getLocalPort();
        }
    }

    /** GET a page of the application ("Login_Page.jsp?x=1"); redirects are not followed. */
    protected String get(String page) throws Exception {
        return send(page, null);
    }

    /** POST form fields given as name, value, name, value... */
    protected String post(String page, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields are read in pairs; an odd last name with no value is dropped.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (body.length() > 0)
                body.append('&');
            body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return send(page, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private String send(String page, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/ReqWeb/" + page).openConnection();
        // Redirects are not followed so that a test can check the controller's own status and
        // Location.
        c.setInstanceFollowRedirects(false);
        if (sessionId != null)
            c.setRequestProperty("Cookie", "JSESSIONID=" + sessionId);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
        }
        status = c.getResponseCode();
        location = c.getHeaderField("Location");
        String cookie = c.getHeaderField("Set-Cookie");
        // The value starts after "JSESSIONID=" (11 characters) and ends at the first ';' before
        // the cookie's attributes, or at the end of the header when there is none.
        if (cookie != null && cookie.startsWith("JSESSIONID="))
            sessionId = cookie.substring(11, cookie.indexOf(';') > 0 ? cookie.indexOf(';') : cookie.length());
        // From status 400 on, getInputStream throws and the body is in the error stream, which is
        // null when the response has no body.
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in != null) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0;)
                buf.write(b, 0, n);
            in.close();
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The server side of this client's session, made by a first request when there is none yet. */
    protected HttpSession session() throws Exception {
        if (sessionId == null)
            get("help/SvcBuildLabel.jsp");
        // The session handler looks sessions up by the id that its id manager derives from the
        // cookie's value.
        return context.getSessionHandler().getSession(context.getSessionHandler().getSessionIdManager().getId(sessionId));
    }

    /** The seed project's path as the catalog (WEB-INF/classes/catalog.txt) names it. */
    protected static final String SEED_PROJECT = "SeedProject.rqs";

    /** The application's pool manager (s_bnRPXPoolMgr), made as the pages make it when there is none yet. */
    protected RPXPoolManager poolManager() {
        // Checking and setting under the context's lock means a second caller locking the same
        // object finds the first manager instead of replacing it.
        synchronized (context.getServletContext()) {
            RPXPoolManager mgr = (RPXPoolManager) context.getServletContext().getAttribute("s_bnRPXPoolMgr");
            if (mgr == null)
                context.getServletContext().setAttribute("s_bnRPXPoolMgr", mgr = new RPXPoolManager());
            return mgr;
        }
    }

    /** The seed project as the server holds it. */
    protected Project project() throws Exception {
        RPXPool pool = poolManager().getRPXPool(SEED_PROJECT);
        RPXInstance rpx = pool.getRPX("test");
        try {
            return rpx.getProject();
        } finally {
            // Released in the finally under the name it was taken with, so the pool's active count
            // is the same after the call even when getProject throws.
            pool.releaseRPX(rpx, "test");
        }
    }

    /**
     * Requests each page after the session's password was changed since the login, so that the page
     * cannot open the project, and checks that none of them keeps an instance of the pool.
     */
    protected void assertPagesGiveTheirInstanceBack(String... pages) throws Exception {
        ((ServSession) session().getAttribute("s_svSession")).setUserPWD("changed since the login");
        // The count is taken once, before any page; every page must leave it as it was, and a
        // failure names that page.
        int active = poolManager().getRPXPool(SEED_PROJECT).getActiveRPXObjects();
        for (String page : pages) {
            get(page);
            assertEquals(page, active, poolManager().getRPXPool(SEED_PROJECT).getActiveRPXObjects());
        }
    }

    /** Begins behind the licence check as the seed project's administrator. */
    protected void loginBehindLicence() throws Exception {
        loginBehindLicence("admin", "admin");
    }

    /**
     * Puts into this client's session what Login_Ctl.jsp leaves there after opening the seed project
     * through the application's pool (ServSession with user, password, project path, GUID and name;
     * s_bLogin TRUE), without checking a licence out.
     */
    protected void loginBehindLicence(String user, String password) throws Exception {
        HttpSession s = session();
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        // The pool is used with the web application's class loader as the context loader, as on a
        // request thread; the previous loader is put back in the finally.
        Thread.currentThread().setContextClassLoader(context.getClassLoader());
        try {
            RPXPool pool = poolManager().getRPXPool(SEED_PROJECT);
            RPXInstance rpx = pool.getRPX("Login_Ctl.jsp");
            try {
                Project proj = rpx.getProject(SEED_PROJECT);
                // An instance can already hold the project from an earlier test on the shared
                // server; then the logged-in user is changed instead of opening the project again.
                if (proj == null)
                    proj = rpx.openProject(SEED_PROJECT, "localhost", user, password, 3);
                else
                    proj.ChangeLoggedInUser(user, 2, password);
                ServSession sv = new ServSession();
                sv.setUserID(user);
                sv.setUserPWD(password);
                sv.setRQSFilePath(SEED_PROJECT);
                sv.setProjGUID(proj.getGUID());
                sv.setProjName(proj.getName());
                s.setAttribute("s_svSession", sv);
                s.setAttribute("s_bLogin", Boolean.TRUE);
            } finally {
                pool.releaseRPX(rpx, "Login_Ctl.jsp");
            }
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
        }
    }
}
