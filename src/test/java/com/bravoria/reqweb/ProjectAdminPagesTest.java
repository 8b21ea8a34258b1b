/*
 * Drives the project pages and the administration tool through real HTTP requests. Project
 * creation runs on a copy of config.txt whose catalog is a copy in a temporary folder, so new
 * projects land there. The config path is restored after each test. The other tests log in behind
 * the licence check as the seed project's administrator. Most of them post jobs to
 * ProjAdminTool_Ctl.jsp, which answers with an HTML row or form. The tests read the new item's key
 * from a row's tr id and undo their changes in finally blocks, so the shared seed project is left
 * as found.
 */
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
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanConfig;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.ServSession;

/** The project pages: create a project, connect external projects, the revisions, a type's attributes, and the
 *  administration tool (its page and the jobs its controller does, with the rules BeanProjAdmin applies). */
public class ProjectAdminPagesTest extends PageTestBase {

    /**
     * Resource text by id, taken from the application's resource bean, so that messages are
     * compared with the application's own text.
     */
    private String res(int id) {
        return ((BeanResource) context.getServletContext().getAttribute("g_bnResource")).resStr(id);
    }

    /**
     * The message the controllers leave in the session when a job fails.
     */
    private String error() throws Exception {
        return ((ServSession) session().getAttribute("s_svSession")).getErrorMessage();
    }

    /** Runs the pages on a copy of config.txt whose catalog is a copy in a temporary folder, with create-project on or off. */
    private File withTempConfig(boolean disableCreate, File dir) throws Exception {
        get("Login_Page.jsp");
        // The login page has been loaded first, before the application bean is read from the
        // servlet context by config() below; the catalog is copied so created projects are
        // appended to the copy, not the file in the source tree.
        File catalog = new File(dir, "catalog.txt");
        Files.copy(new File("src/main/webapp/WEB-INF/classes/catalog.txt").toPath(), catalog.toPath());
        // Rewrites two whole lines of the config: the catalog path, with backslashes turned into
        // slashes, and the create-project switch.
        String cfg = new String(Files.readAllBytes(new File("src/main/webapp/WEB-INF/classes/config.txt").toPath()), StandardCharsets.UTF_8)
            .replaceAll("RPXCatalog=.*", "RPXCatalog=" + catalog.getPath().replace("\\", "/"))
            .replaceAll("DisableCreateProject=.*", "DisableCreateProject=" + disableCreate);
        File config = new File(dir, "config.txt");
        Files.write(config.toPath(), cfg.getBytes(StandardCharsets.UTF_8));
        // Keeps the current path for restoreConfig, then points the application at the temporary
        // config.
        savedConfig = config().getConfigPath();
        config().setConfigPath(config.getPath());
        return catalog;
    }

    /**
     * Null unless a test called withTempConfig; each test runs on a new instance, so it never
     * carries over.
     */
    private String savedConfig;

    @After
    public void restoreConfig() {
        // Only tests that switched the config put it back.
        if (savedConfig != null)
            config().setConfigPath(savedConfig);
    }

    private BeanConfig config() {
        return ((BeanApplication) context.getServletContext().getAttribute("g_bnApplication")).getBeanConfig();
    }

    /**
     * A new folder each time, so every test starts from an empty directory.
     */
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
        assertTrue(page, page.contains("ID=\"ProjFileDir\"  VALUE=\"\""));	// no directory given yet

        post("ProjCreate_Ctl.jsp", "lstDBTypes", "Microsoft Access", "lstTemplates", "Features", "ProjName", "  ",
            "ProjDesc", "d", "ProjFileDir", dir.getPath());
        // A blank name is refused with that resource message and nothing is written: the folder
        // still holds only the two copied files.
        assertEquals(res(23120), error());
        assertEquals(2, dir.list().length);	// the config and catalog only

        post("ProjCreate_Ctl.jsp", "lstDBTypes", "Microsoft Access", "lstTemplates", "Features", "ProjName", "Alpha",
            "ProjDesc", "First|line\r\nsecond", "ProjFileDir", dir.getPath() + "/new");
        // Success sends the user to the login page with the new project preselected.
        assertTrue(location, location.endsWith("Login_Page.jsp?txtProject=Alpha"));
        // The project gets a folder of its own name below the given directory:
        // dir/new/Alpha/Alpha.rqs.
        File rqs = new File(dir, "new/Alpha/Alpha.rqs");
        String text = new String(Files.readAllBytes(rqs.toPath()), StandardCharsets.UTF_8);
        // The project record reads "First line second": the "|" and the CRLF each turned into one
        // space, keeping one record on one line.
        assertTrue(text, text.matches("(?s).*\nproject\\|\\{[0-9A-F-]{36}\\}\\|Alpha\\|PRJ\\|First line second\\|Microsoft Access\n.*reqtype\\|1\\|FEAT.*"));
        // The new project's path is appended as the catalog's last entry.
        assertTrue(new String(Files.readAllBytes(catalog.toPath()), StandardCharsets.UTF_8).endsWith(rqs.getPath()));
        get("Login_Page.jsp?txtProject=Alpha");	// the login page rereads the catalog when reloaded
        String login = get("Login_Page.jsp?txtProject=Alpha");
        // The reloaded login page lists the new project and selects it.
        assertTrue(login, login.contains("new/Alpha/Alpha.rqs\"\n selected >Alpha"));
    }

    @Test
    public void createProjectIsRefusedWhenTheConfigTurnsItOff() throws Exception {
        File dir = tempDir();
        withTempConfig(true, dir);
        // With creation turned off, the login page no longer offers it.
        assertFalse(get("Login_Page.jsp").contains("ProjCreate_Page.jsp"));
        post("ProjCreate_Ctl.jsp", "lstDBTypes", "Microsoft Access", "lstTemplates", "Features", "ProjName", "Beta",
            "ProjDesc", "", "ProjFileDir", dir.getPath());
        // A direct post is refused too, with that resource message, and no project folder appears.
        assertEquals(res(23050), error());
        assertFalse(new File(dir, "Beta").exists());
    }

    @Test
    public void connectsAnExternalProjectWithItsUsersPasswordOnly() throws Exception {
        // A minimal project file with one user, "ext", whose password is "secret".
        File rqs = new File(tempDir(), "Ext.rqs");
        Files.write(rqs.toPath(), ("project|{11111111-2222-3333-4444-555555555555}|Ext|EXT|External project|Microsoft Access\n"
            + "group|1|Administrators|all\nuser|1|ext|secret|Ext User||1\n").getBytes(StandardCharsets.UTF_8));
        loginBehindLicence();
        Project seed = project();
        // The external project is attached to the seed project directly, not through the pages, so
        // only the connect page is under test.
        RelatedProjectContext ctx = new RelatedProjectContexts(seed.getRelatedProjectContexts()).Add(rqs.getPath(), false);
        try {
            String key = ctx.getExternalKey();
            // The connect form names its fields after the context's external key, one pair per
            // external project.
            assertTrue(get("ProjExternal_Page.jsp").contains(key + "txtUID"));
            // A wrong password leaves the project closed and records connection errors in the
            // session.
            post("ProjExternal_Ctl.jsp", key + "txtUID", "ext", key + "txtPWD", "wrong");
            assertFalse(ctx.IsOpen());
            assertTrue(((ServSession) session().getAttribute("s_svSession")).getExtProjConnErrors().length() > 0);
            // The right password opens it and clears those errors.
            post("ProjExternal_Ctl.jsp", key + "txtUID", "ext", key + "txtPWD", "secret");
            assertTrue(ctx.IsOpen());
            assertEquals("", ((ServSession) session().getAttribute("s_svSession")).getExtProjConnErrors());
        } finally {
            // Closes and detaches the external project so the seed project is left as it was.
            ctx.CloseProject();
            seed.getRelatedProjectContexts().Delete(ctx);
        }
    }

    @Test
    public void revisionsListTheProjectsSavedVersions() throws Exception {
        loginBehindLicence();
        Project seed = project();
        // Saving with a version label and reason makes a revision that the revisions page must
        // list.
        seed.setVersionLabel("Baseline 7");
        seed.setVersionReason("release");
        seed.Save();
        String page = get("ProjRevs_Page.jsp");
        assertTrue(page, page.contains("Baseline 7") && page.contains("release"));
    }

    @Test
    public void aTypesAttributesAndAnUnreadableTypeKey() throws Exception {
        loginBehindLicence();
        // The type with key 1 has a "Priority" attribute with a "High" value.
        String page = get("ProjReqTypeAttrs_Page.jsp?ReqTypeKey=1");
        assertTrue(page, page.contains("Priority") && page.contains("High"));
        get("ProjReqTypeAttrs_Page.jsp?ReqTypeKey=x");
        assertEquals(res(62000), error());
    }

    /** Posts a job to the administration tool's controller: Type, Action, then further fields. */
    private String admin(String type, String action, String... fields) throws Exception {
        // The controller reads the job from the Type and Action fields, so they go first and the
        // job's own fields follow.
        String[] a = new String[fields.length + 4];
        a[0] = "Type"; a[1] = type; a[2] = "Action"; a[3] = action;
        System.arraycopy(fields, 0, a, 4, fields.length);
        return post("ProjAdminTool_Ctl.jsp", a);
    }

    @Test
    public void adminToolShowsSecurityOnlyToGroupsThatManageIt() throws Exception {
        loginBehindLicence();
        String page = get("ProjAdminTool_Popup.jsp");
        // The administrator's groups manage security, so the page shows the groups, a user
        // template and the permission flag set to true.
        assertTrue(page.contains("widgetId=\"rwGroup2\" title=\"Authors\"") && page.contains("id=\"rwUserTemplate\"")
            && page.contains("var bUserHasModSecurityPerms = true;"));
        assertTrue(admin("rwGroups", "GetHtmlData").contains("<td id=\"rwGroupManageProjSecurity1\">Yes</td>"));
        // The whole answer is the job name as a tag followed by two resource texts joined with
        // "<br>".
        assertEquals("<GetGroupPermissions>" + res(200122) + "<br>" + res(200123), admin("rwGroup1", "GetGroupPermissions", "Key", "1"));

        // A new session logged in as "author": without security rights the flag is false and the
        // groups widget is left out.
        sessionId = null;
        loginBehindLicence("author", "author");
        page = get("ProjAdminTool_Popup.jsp");
        assertTrue(page.contains("var bUserHasModSecurityPerms = false;") && !page.contains("widgetId=\"rwGroups\""));
    }

    @Test
    public void requirementTypesAreCreatedChangedAndDeletedAndNamesStayUnique() throws Exception {
        loginBehindLicence();
        // Name and value alternate, so fields[3] is the type name and fields[11] the initial
        // number, which the modify step changes.
        String[] fields = {"rwReqTypePrefix", "UC", "rwReqTypeName", "Use Case", "rwReqTypeDesc", "d", "rwReqTypeMustContain", "",
            "rwReqTypeExtTraceable", "true", "rwReqTypeInitNumber", "", "rwReqTypeStyle", "1", "rwReqTypeColor", "255"};
        String row = admin("rwReqType", "Create", fields);
        // The new type's key is read from the tr id of the returned row.
        String key = row.replaceAll("(?s).*<tr id=\"rwReqType(\\d+)\".*", "$1");
        try {
            // The colour number 255 comes out as #FF0000, its low byte becoming the first pair,
            // and style 1 as underline.
            assertTrue(row, row.contains(">Use Case</td>") && row.contains(">#FF0000</td>") && row.contains(">underline</td>"));
            // Creating the same type again is refused, since names must stay unique.
            assertTrue(admin("rwReqType", "Create", fields).startsWith("ReqWeb Error: "));
            fields[3] = "Use Cases";
            fields[11] = "7";
            // Modify needs the key in front of the same fields.
            String[] mod = new String[fields.length + 2];
            mod[0] = "Key"; mod[1] = key;
            System.arraycopy(fields, 0, mod, 2, fields.length);
            row = admin("rwReqType", "Modify", mod);
            assertTrue(row, row.contains(">Use Cases</td>") && row.contains("id=\"rwReqTypeInitNumber" + key + "\">7</td>"));
        } finally {
            // Deletes the type even when an assert failed.
            admin("rwReqType", "Delete", "Key", key);
        }
        assertFalse(admin("rwReqTypes", "GetHtmlData").contains("Use Case"));
    }

    @Test
    public void attributeListValuesAreKeptRenamedDeletedAndAddedByKey() throws Exception {
        loginBehindLicence();
        // Each list value is position, item key and text joined by "_"; a negative key stands for
        // a new item, and the text may itself hold "_", as in "High_ish".
        String row = admin("rwAttr", "Create", "rwAttrReqTypeKey", "1", "rwAttrLabel", "Risk", "rwAttrType", "0", "rwAttrDefValue", "",
            "rwAttrHidden", "false", "rwAttrAffectsSuspect", "true", "rwAttrRank", "4",
            "rwAttrListValues0", "1_-1_Low", "rwAttrListValues1", "2_-2_High_ish");
        // The row id joins the type key 1 and the attribute's own key.
        String key = row.replaceAll("(?s).*<tr id=\"rwAttr1(\\d+)\".*", "$1");
        try {
            assertTrue(row, row.contains(">Low, High_ish</td>") && row.contains("id=\"rwAttrAffectsSuspect" + key + "\">Yes"));
            // item 1 (Low) renamed and moved second, item 2 (High_ish) removed, a new one first
            row = admin("rwAttr", "Modify", "Key", key, "rwAttrReqTypeKey", "1", "rwAttrLabel", "Risk", "rwAttrType", "0", "rwAttrDefValue", "",
                "rwAttrHidden", "true", "rwAttrAffectsSuspect", "false", "rwAttrRank", "4",
                "rwAttrListValues0", "2_1_Lowest", "rwAttrListValues1", "1_-1_Critical");
            assertTrue(row, row.contains(">Critical, Lowest</td>") && row.contains("'rwAttrListItemKey':'1','rwAttrListItemValue':'Lowest'")
                && row.contains("id=\"rwAttrHidden" + key + "\">Yes"));
            // both items removed at once, a new one added
            row = admin("rwAttr", "Modify", "Key", key, "rwAttrReqTypeKey", "1", "rwAttrLabel", "Risk", "rwAttrType", "0", "rwAttrDefValue", "",
                "rwAttrHidden", "true", "rwAttrAffectsSuspect", "false", "rwAttrRank", "4", "rwAttrListValues0", "1_-1_Only");
            assertTrue(row, row.contains(">Only</td>"));
        } finally {
            // Deleting an attribute also needs its type key.
            admin("rwAttr", "Delete", "rwAttrReqTypeKey", "1", "Key", key);
        }
        // The type's attributes no longer include it.
        assertFalse(admin("rwReqTypes", "GetReqAttrs").contains("Risk"));
    }

    @Test
    public void usersAndGroupsAreManagedAndTheSessionFollowsTheLoggedInUsersRename() throws Exception {
        loginBehindLicence();
        // A group that may manage structure but not security.
        String group = admin("rwGroup", "Create", "rwGroupName", "Reviewers", "rwGroupDesc", "review",
            "rwGroupManageProjStructure", "true", "rwGroupManageProjSecurity", "false");
        String gkey = group.replaceAll("(?s).*<tr id=\"rwGroup(\\d+)\".*", "$1");
        assertTrue(group, group.contains("rwGroupManageProjStructure" + gkey + "\">Yes") && group.contains("rwGroupManageProjSecurity" + gkey + "\">No"));
        // fields[11] is the confirmation password; it first differs from the password.
        String[] user = {"rwUserGroupKey", gkey, "rwUsername", "rita", "rwUserFullName", "Rita", "rwUserEmail", "r@x", "rwUserPassword", "a",
            "rwUserConfPassword", "b", "rwUserLDAPAuthenticated", "false", "rwUserLDAPLogin", ""};
        assertTrue(admin("rwUser", "Create", user).startsWith("ReqWeb Error: "));	// the passwords differ
        user[11] = "a";
        String row = admin("rwUser", "Create", user);
        // A user's row id joins the group key and the user's key.
        String ukey = row.replaceAll("(?s).*<tr id=\"rwUser" + gkey + "(\\d+)\".*", "$1");
        assertTrue(row, row.contains(">rita</td>"));
        // A group that still has a user cannot be deleted, so the user goes first.
        assertTrue(admin("rwGroup", "Delete", "Key", gkey).startsWith("ReqWeb Error: "));	// it has a user
        admin("rwUser", "Delete", "Key", ukey, "rwUserGroupKey", gkey);
        admin("rwGroup", "Delete", "Key", gkey);
        assertFalse(admin("rwGroups", "GetHtmlData").contains("Reviewers"));

        // Renames user 1, the logged-in administrator; me[11] is the confirmation password and is
        // set before each post.
        String[] me = {"Key", "1", "rwUserGroupKey", "1", "rwUsername", "boss", "rwUserFullName", "Ada Admin", "rwUserEmail", "admin@example.com",
            "rwUserPassword", "<NO ENTRY>", "rwUserConfPassword", ">YRTNE ON<", "rwUserLDAPAuthenticated", "false", "rwUserLDAPLogin", ""};
        // Password and confirmation differ, so the job fails and nothing changes, as the unchanged
        // name "admin" then shows.
        me[11] = "new";
        assertTrue(admin("rwUser", "Modify", me).startsWith("ReqWeb Error: "));	// the passwords differ: nothing is changed
        assertTrue(admin("rwGroup1", "GetHtmlData", "Key", "1").contains("id=\"rwUsername1\">admin</td>"));
        // Both fields now hold "<NO ENTRY>", which keeps the password: the session follows the new
        // name and keeps the old password.
        me[11] = "<NO ENTRY>";
        try {
            admin("rwUser", "Modify", me);
            assertEquals("boss", ((ServSession) session().getAttribute("s_svSession")).getUserID());
            assertEquals("admin", ((ServSession) session().getAttribute("s_svSession")).getUserPWD());
        } finally {
            // me[5] is the user name; setting it back undoes the rename.
            me[5] = "admin";
            admin("rwUser", "Modify", me);
        }
    }

    @Test
    public void permissionsAreSetAsCumulativeMasks() throws Exception {
        loginBehindLicence();
        // The permission value is a bit mask over four rights: 3 = 0b0011 sets the two lowest
        // bits, giving two enabled and two disabled icons.
        String row = admin("rwPermission", "Modify", "Key", "1", "rwUserGroupKey", "2", "rwPermType", "rwDocPermission", "rwPermissionsValue", "3");
        try {
            // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one
            // counts the icons.
            assertEquals(2, row.split("permission_en.gif", -1).length - 1);	// read and create, not update and delete
            assertEquals(2, row.split("permission_dis.gif", -1).length - 1);
        } finally {
            // 15 sets all four bits again.
            admin("rwPermission", "Modify", "Key", "1", "rwUserGroupKey", "2", "rwPermType", "rwDocPermission", "rwPermissionsValue", "15");
        }
    }

    @Test
    public void documentTypesTakeNoneAsNoTemplate() throws Exception {
        loginBehindLicence();
        // A document type based on requirement type 1, with an outline file.
        String row = admin("rwDocType", "Create", "rwDocTypeName", "Vision", "rwDocTypeDesc", "The vision", "rwDocTypeFileExt", "vis",
            "rwDocTypeReqType", "1", "rwDocTypeOutlineFileName", "vision.txt", "rwDocTypeOutlineName", "Vision outline", "rwDocTypeOutlineDesc", "outline");
        String key = row.replaceAll("(?s).*<tr id=\"rwDocType(\\d+)\".*", "$1");
        try {
            assertTrue(row, row.contains(">Vision outline</td>"));
            // Giving resource text 36016 as the outline file shows that same text as the outline
            // name, with an empty outline description.
            row = admin("rwDocType", "Modify", "Key", key, "rwDocTypeName", "Vision", "rwDocTypeDesc", "The vision", "rwDocTypeFileExt", "vis",
                "rwDocTypeReqType", "1", "rwDocTypeOutlineFileName", res(36016), "rwDocTypeOutlineName", "Vision outline", "rwDocTypeOutlineDesc", "outline");
            assertTrue(row, row.contains("id=\"rwDocTypeOutlineName" + key + "\">" + res(36016) + "</td>") && row.contains("id=\"rwDocTypeOutlineDesc" + key + "\"></td>"));
        } finally {
            // Deletes the document type even when an assert failed.
            admin("rwDocType", "Delete", "Key", key);
        }
    }

    @Test
    public void externalProjectsAreAddedConnectedAndRemoved() throws Exception {
        // A minimal external project whose administrator has the seed project's credentials, so it
        // can be opened.
        File rqs = new File(tempDir(), "Other.rqs");
        Files.write(rqs.toPath(), ("project|{22222222-2222-3333-4444-555555555555}|Other|OTH|Other project|Microsoft Access\n"
            + "group|1|Administrators|all\nuser|1|admin|admin|Admin||1\n").getBytes(StandardCharsets.UTF_8));
        loginBehindLicence();
        // Added with auto-connect on but not opened.
        String row = admin("rwExtProj", "Create", "rwExtProjFullPath", rqs.getPath(), "rwExtProjAutoConnect", "true", "rwExtProjOpen", "false");
        String key = row.replaceAll("(?s).*<tr id=\"rwExtProj(\\d+)\".*", "$1");
        try {
            assertTrue(row, row.contains(">Other</td>") && row.contains("rwExtProjAutoConnect" + key + "\">Yes") && row.contains("rwExtProjOpen" + key + "\">No"));
            String info = get("ProjInfo_Page.jsp");	// not open, no error to show: an empty description
            assertTrue(info, info.contains(">Other&nbsp;</td>") && !info.contains(">null&nbsp;</td>"));
            // Opening it through the tool makes its description readable in the row.
            row = admin("rwExtProj", "Modify", "Key", key, "rwExtProjFullPath", rqs.getPath(), "rwExtProjAutoConnect", "false", "rwExtProjOpen", "true");
            assertTrue(row, row.contains("rwExtProjOpen" + key + "\">Yes") && row.contains(">Other project</td>"));
            info = get("ProjInfo_Page.jsp");	// read again: now open, with its description
            assertTrue(info, info.contains(">Other project&nbsp;</td>"));
            String winPath = row.replaceAll("(?s).*id=\"rwExtProjFullPath" + key + "\"[^>]*>([^<]*)<.*", "$1");	// the form sends the row's path back
            assertEquals(rqs.getPath().replace(File.separatorChar, '\\'), winPath);	// in the server's form
            // Sending back the path in that backslash form is accepted as the same project.
            assertFalse(admin("rwExtProj", "Modify", "Key", key, "rwExtProjFullPath", winPath, "rwExtProjAutoConnect", "false", "rwExtProjOpen", "false").startsWith("ReqWeb Error"));
        } finally {
            // Deletes the external project even when an assert failed.
            admin("rwExtProj", "Delete", "Key", key);
        }
        assertFalse(admin("rwExtProjs", "GetHtmlData").contains("Other"));
        // Once removed, it is gone from the project information page as well.
        assertFalse(get("ProjInfo_Page.jsp").contains(">Other&nbsp;</td>"));
    }

    @Test
    public void projectPropertiesAndAVersionLabelMakeARevision() throws Exception {
        loginBehindLicence();
        Project seed = project();
        String name = seed.getName(), desc = seed.getDescription();
        try {
            // A version label and reason save the changed properties as a revision, which the
            // returned form lists under R2.
            String form = admin("rwProject", "Modify", "rwProjName", name, "rwProjPrefix", seed.getPrefix(), "rwProjDesc", "Changed",
                "rwProjRevLabel", "R2", "rwProjRevReason", "admin tool", "rwDocOutlinesPath", "", "rwProjSelectedTab", "rwProjRevs",
                "rwProjDocsSaveFormat", "true", "rwProjDocsExtEdit", "false", "rwProjEnableSecurity", "true");
            assertTrue(form, form.contains("'rwProjDesc':'Changed'") && form.contains("'rwProjDocsSaveFormat':'true'") && form.contains("<td>R2</td>"));
            // Each call toggles exclusive access, so two calls leave it as it was.
            assertTrue(admin("rwProject", "SwitchExclusiveAccess").contains("checked"));
            assertFalse(admin("rwProject", "SwitchExclusiveAccess").contains("checked"));
        } finally {
            // Only the description changed; the name and prefix were sent back unchanged.
            seed.setDescription(desc);
        }
    }
}
