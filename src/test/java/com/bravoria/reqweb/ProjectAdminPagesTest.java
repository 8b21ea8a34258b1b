package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanConfig;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.ServSession;

/** The project pages: create a project, connect external projects, the revisions and a type's attributes. */
public class ProjectAdminPagesTest extends PageTestBase {

    private String res(int id) {
        return ((BeanResource) context.getServletContext().getAttribute("g_bnResource")).resStr(id);
    }

    private String error() throws Exception {
        return ((ServSession) session().getAttribute("s_svSession")).getErrorMessage();
    }

    /** Runs the pages on a copy of config.txt whose catalog is a copy in a temporary folder, with create-project on or off. */
    private File withTempConfig(boolean disableCreate, File dir) throws Exception {
        get("Login_Page.jsp");
        File catalog = new File(dir, "catalog.txt");
        Files.copy(new File("src/main/webapp/WEB-INF/classes/catalog.txt").toPath(), catalog.toPath());
        String cfg = new String(Files.readAllBytes(new File("src/main/webapp/WEB-INF/classes/config.txt").toPath()), StandardCharsets.UTF_8)
            .replaceAll("RPXCatalog=.*", "RPXCatalog=" + catalog.getPath().replace("\\", "/"))
            .replaceAll("DisableCreateProject=.*", "DisableCreateProject=" + disableCreate);
        File config = new File(dir, "config.txt");
        Files.write(config.toPath(), cfg.getBytes(StandardCharsets.UTF_8));
        savedConfig = config().getConfigPath();
        config().setConfigPath(config.getPath());
        return catalog;
    }

    private String savedConfig;

    @After
    public void restoreConfig() {
        if (savedConfig != null)
            config().setConfigPath(savedConfig);
    }

    private BeanConfig config() {
        return ((BeanApplication) context.getServletContext().getAttribute("g_bnApplication")).getBeanConfig();
    }

    private File tempDir() throws Exception {
        return Files.createTempDirectory("projcreate").toFile();
    }

    @Test
    public void createsAProjectFromTheLoginPagesListAndRefusesAnEmptyName() throws Exception {
        File dir = tempDir();
        File catalog = withTempConfig(false, dir);
        assertTrue(get("Login_Page.jsp").contains("<option value=\"ProjCreate_Page.jsp\">"));
        String page = get("ProjCreate_Page.jsp");
        assertTrue(page.contains("<OPTION VALUE=\"Features\" >") && page.contains("<OPTION VALUE=\"Microsoft Access\" >"));

        post("ProjCreate_Ctl.jsp", "lstDBTypes", "Microsoft Access", "lstTemplates", "Features", "ProjName", "  ",
            "ProjDesc", "d", "ProjFileDir", dir.getPath());
        assertEquals(res(23120), error());
        assertEquals(2, dir.list().length);	// the config and catalog only

        post("ProjCreate_Ctl.jsp", "lstDBTypes", "Microsoft Access", "lstTemplates", "Features", "ProjName", "Alpha",
            "ProjDesc", "First|line\r\nsecond", "ProjFileDir", dir.getPath() + "/new");
        assertTrue(location, location.endsWith("Login_Page.jsp?txtProject=Alpha"));
        File rqs = new File(dir, "new/Alpha/Alpha.rqs");
        String text = new String(Files.readAllBytes(rqs.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.matches("(?s).*\nproject\\|\\{[0-9A-F-]{36}\\}\\|Alpha\\|PRJ\\|First line second\\|Microsoft Access\n.*reqtype\\|1\\|FEAT.*"));
        assertTrue(new String(Files.readAllBytes(catalog.toPath()), StandardCharsets.UTF_8).endsWith(rqs.getPath()));
        get("Login_Page.jsp?txtProject=Alpha");	// the login page rereads the catalog when reloaded
        String login = get("Login_Page.jsp?txtProject=Alpha");
        assertTrue(login, login.contains("new/Alpha/Alpha.rqs\"\n selected >Alpha"));
    }

    @Test
    public void createProjectIsRefusedWhenTheConfigTurnsItOff() throws Exception {
        File dir = tempDir();
        withTempConfig(true, dir);
        assertFalse(get("Login_Page.jsp").contains("ProjCreate_Page.jsp"));
        post("ProjCreate_Ctl.jsp", "lstDBTypes", "Microsoft Access", "lstTemplates", "Features", "ProjName", "Beta",
            "ProjDesc", "", "ProjFileDir", dir.getPath());
        assertEquals(res(23050), error());
        assertFalse(new File(dir, "Beta").exists());
    }

    @Test
    public void connectsAnExternalProjectWithItsUsersPasswordOnly() throws Exception {
        File rqs = new File(tempDir(), "Ext.rqs");
        Files.write(rqs.toPath(), ("project|{11111111-2222-3333-4444-555555555555}|Ext|EXT|External project|Microsoft Access\n"
            + "group|1|Administrators|all\nuser|1|ext|secret|Ext User||1\n").getBytes(StandardCharsets.UTF_8));
        loginBehindLicence();
        Project seed = seed();
        RelatedProjectContext ctx = new RelatedProjectContexts(seed.getRelatedProjectContexts()).Add(rqs.getPath(), false);
        try {
            String key = ctx.getExternalKey();
            assertTrue(get("ProjExternal_Page.jsp").contains(key + "txtUID"));
            post("ProjExternal_Ctl.jsp", key + "txtUID", "ext", key + "txtPWD", "wrong");
            assertFalse(ctx.IsOpen());
            assertTrue(((ServSession) session().getAttribute("s_svSession")).getExtProjConnErrors().length() > 0);
            post("ProjExternal_Ctl.jsp", key + "txtUID", "ext", key + "txtPWD", "secret");
            assertTrue(ctx.IsOpen());
            assertEquals("", ((ServSession) session().getAttribute("s_svSession")).getExtProjConnErrors());
        } finally {
            ctx.CloseProject();
            seed.getRelatedProjectContexts().Delete(ctx);
        }
    }

    private Project seed() throws Exception {
        RPXPool pool = ((RPXPoolManager) context.getServletContext().getAttribute("s_bnRPXPoolMgr")).getRPXPool(SEED_PROJECT);
        RPXInstance rpx = pool.getRPX("test");
        try {
            return rpx.getProject(SEED_PROJECT);
        } finally {
            pool.releaseRPX(rpx, "test");
        }
    }

    @Test
    public void revisionsListTheProjectsSavedVersions() throws Exception {
        loginBehindLicence();
        Project seed = seed();
        seed.setVersionLabel("Baseline 7");
        seed.setVersionReason("release");
        seed.Save();
        String page = get("ProjRevs_Page.jsp");
        assertTrue(page, page.contains("Baseline 7") && page.contains("release"));
    }

    @Test
    public void aTypesAttributesAndAnUnreadableTypeKey() throws Exception {
        loginBehindLicence();
        String page = get("ProjReqTypeAttrs_Page.jsp?ReqTypeKey=1");
        assertTrue(page, page.contains("Priority") && page.contains("High"));
        get("ProjReqTypeAttrs_Page.jsp?ReqTypeKey=x");
        assertEquals(res(62000), error());
    }
}
