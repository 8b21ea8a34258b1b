/*
 * Renders the web client's project-administration pages as HTML strings and applies an
 * administrator's edits to the project model. A JSP calls initialize with the RPX instance and
 * page context, then calls either a get...HTML builder for a listing or an action handler that
 * changes users, groups, document types, requirement types, attributes, permissions, external
 * projects or project settings. Each listing builder walks a project collection and hands each
 * item to a private row builder, which puts visible cells next to an identifier attribute carrying
 * keys. Action handlers change the model, call Save then Refresh on the project, and return the
 * row rebuilt by the same row builder. The resource bean, the table-markup helper and the
 * templates helper are set up in initialize and shared by the builders.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.DocType;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Groups;
import com.bravoria.reqpro.rpx.ListItem;
import com.bravoria.reqpro.rpx.ListItems;
import com.bravoria.reqpro.rpx.Permission;
import com.bravoria.reqpro.rpx.Permissions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.jsp.PageContext;

/**
 * Holds per-page state between initialize and release. The builders use the helper beans without
 * null checks, so initialize must run before any get...HTML or action method, and after release
 * the bean needs initialize again.
 */
public class BeanProjAdmin {

  //  === [ INSTANCE DATA ] ===================================================

  //  Member variables
  private boolean  m_bInitialized    = false;
  /**
   * Produces the image tags and HTML-encoded text for the expandable attribute and permission
   * rows; created in initialize.
   */
  private BeanHTMLUtils m_bnHTMLUtils = null;
  /**
   * Emits the table, row, header and cell markup and the JSON key-value fragments used by the
   * builders here.
   */
  private BeanProjAdminCommon    m_bnProjAdminCommon = null;
  /**
   * Turns color, style and data-type codes into display text and renders the project template and
   * exclusive-access fragments; it needs its own initialize(PageContext) call, which initialize
   * makes.
   */
  private BeanProjAdminTemplates m_bnProjAdminTemplates = null;
  
  /**
   * Cached project; getProject refills it from m_oRPXInstance when it is null.
   */
  private Project m_oProject         = null;
  private BeanRPX m_oBeanRPX         = null;
  /**
   * Source of the project and BeanRPX. getInitialized also requires it to report isValid, so an
   * instance that becomes invalid makes the next initialize call rebuild everything.
   */
  private RPXInstance m_oRPXInstance = null;
  /**
   * Session bean taken from session scope; modifyUser updates its stored user ID and password when
   * the edited user is the one logged in.
   */
  private ServSession m_svSession = null;
  /**
   * Set in initialize from the current user's group project-permission value; see the mask test
   * there.
   */
  public boolean bUserManagesSecurity = false;
  public boolean bUserManagesStructure = false;

  //  Sub-Beans
  BeanResource m_bnResource = null;

  //  === [ INSTANCE METHODS ] ================================================

  public boolean getInitialized() {
    // True only when initialize has completed and the RPX instance it stored is still non-null and
    // valid; a new bean, a released bean or an invalidated instance all give false.
    return (m_bInitialized && (null != m_oRPXInstance) && m_oRPXInstance.isValid());
  }

  /**
   * Drops every reference and clears both permission flags, so getInitialized returns false and
   * the next initialize call builds new helper beans.
   */
  public void release() {
    //  Uninitialize member variables
    m_bInitialized    = false;
    m_bnHTMLUtils     = null;
    m_oProject        = null;
    m_oBeanRPX        = null;
    m_oRPXInstance    = null;
    m_bnResource      = null;
    m_bnProjAdminTemplates = null;
    m_bnProjAdminCommon = null;
    m_svSession       = null;
    bUserManagesSecurity   = false;
    bUserManagesStructure  = false;
  }

  /** Initialize the bean */
  public void initialize(RPXInstance p_oRPX, PageContext p_oPageCntxt) {

    // The guard turns repeated initialize calls on a live bean into no-ops: a later RPX instance
    // or page context is ignored until release is called or the stored instance stops being valid.
    if ( !getInitialized() ) {

      m_bnProjAdminCommon = new BeanProjAdminCommon();
      m_bnProjAdminTemplates = new BeanProjAdminTemplates();
      m_bnHTMLUtils     = new BeanHTMLUtils();
      m_oRPXInstance    = p_oRPX;
      m_oProject        = m_oRPXInstance.getProject();
      m_oBeanRPX        = m_oRPXInstance.getBeanRPX();
      try {
        // Looks up the current user by the project's user key, then that user's group, to read the
        // group's project permissions. Any exception in this chain is swallowed, and both flags
        // keep the values they had before (false on a new or released bean).
        User uUser = new User(m_oProject.getUser(new Integer(m_oProject.getUserKey()), 1));
        Group grUserGroup = new Group (m_oProject.getGroup(new Integer(uUser.getGroupKey()), 1));
        int iProjPermissions = grUserGroup.getProjPermissions();
        // Each flag needs every bit of its mask set. With permissions 7, 7&3 is 3 and 7&5 is 5, so
        // both are true. With 3, the structure flag is true but 3&5 is 1, so the security flag is
        // false.
        bUserManagesStructure = 3 == (iProjPermissions & 3);
        bUserManagesSecurity = 5 == (iProjPermissions & 5);
      } catch (Exception e) {
      }

      // Get the beans
      m_bnResource = (BeanResource)p_oPageCntxt.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
      // Both attributes must be present. The resource bean comes from application scope and the
      // session bean from session scope; if either is absent its field is null, and the builders,
      // or modifyUser, throw NullPointerException when they use it.
      m_svSession = (ServSession)p_oPageCntxt.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
      // Runs after the templates helper is built and before m_bInitialized is set, so a bean
      // reported as initialized has a prepared templates helper.
      m_bnProjAdminTemplates.initialize(p_oPageCntxt);

      //  Initialize member variables
      m_bInitialized = true;
    }
  }

  /** Get the project associated with this bean */
  public Project getProject() {
    // Lazily refetches the project. After release, m_oRPXInstance is null, so calling this before
    // initialize throws NullPointerException.
    if ( m_oProject == null ) {
      m_oProject = m_oRPXInstance.getProject();
    }
    return m_oProject;
  }

  /** Get the BeanRPX associated with this bean */
  public BeanRPX getBeanRPX() {
    // Uses the same lazy pattern as getProject, refilling the cached BeanRPX from the RPX
    // instance.
    if ( null == m_oBeanRPX ) {
      m_oBeanRPX = m_oRPXInstance.getBeanRPX();
    }
    return m_oBeanRPX;
  }

  /** Get the RPX Instance associated with this bean */
  public RPXInstance getRPXInstance() {
    // Returned as stored; modifyProject reaches the web document settings through it.
    return m_oRPXInstance;
  }

  //  Administration interface routines

  /** This routine returns an HTML representation of the table of users
      contained within the users element. */
  public String getUsersHTML(Project p_oProject, String p_szGroupKey)
    throws Exception
  {
    // Looks up the group by its key string and lists its users. The table id embeds the group's
    // key: group 4 gives rwUser4Table, which matches the rwUser4 row prefix that getUserHTML
    // builds from each user's group key.
    StringBuffer sbOut = new StringBuffer (1024);
    Group grGroup = new Group (p_oProject.getGroup(p_szGroupKey, 1));
    Users usUsers = new Users (grGroup.getGroupUsers());
    int iCount = usUsers.getCount();
    String szWidth = "20%";

    sbOut.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwUser" + grGroup.getKey() + "Table\""));
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen());
    // Four header cells at 20% each, one for each cell getUserHTML writes, in the same order.
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200094), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200093), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200091), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200090), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    // Users are read by index from 1 to the count, so an empty group yields a table with only the
    // header row.
    for (int i = 1; i <= iCount; i++) {
      User uUser = new User (usUsers.getItem(new Integer (i), 3));
      sbOut.append(getUserHTML(uUser));
    }
    sbOut.append(m_bnProjAdminCommon.getTableClose());
    return sbOut.toString();
  }

  /** This routine returns an HTML representation of the user object
      provided. */
  private String getUserHTML(User p_uUser)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    int iKey = p_uUser.getKey();

    // The row prefix comes from the user's own group key, not from the key passed to getUsersHTML,
    // and the JSON identifier is written inside the row's opening tag.
    sbOut.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwUser" + p_uUser.getGroupKey(), iKey, getUserRowJsonIdentifier(p_uUser)));
    // Each cell id is a fixed prefix plus the user key, so user 12 gets rwUsername12,
    // rwUserFullName12 and so on, unique per row.
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_uUser.getName(), "rwUsername" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_uUser.getFullName(), "rwUserFullName" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_uUser.getEMailAddress(), "rwUserEmail" + iKey));
    // Authentication mode 2 is the value createUser and modifyUser set when LDAP is requested. It
    // selects resource 200125, and any other mode selects 200126, the same pair used for the other
    // boolean cells in this class.
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell((p_uUser.getAuthenticationMode() == 2) ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwUserLDAPAuthenticated" + iKey));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    return sbOut.toString();
  }

  /** This routine returns a string that serves as the RWJsonIdentifier
      for a user row. */
  private String getUserRowJsonIdentifier(User p_uUser)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    // Builds an attribute whose value is a two-pair sequence. The first pair passes the flags
    // true,false and the last false,true, the pattern every identifier in this class follows; a
    // single-pair identifier passes true,true.
    sbOut.append("rwJsonIdentifier=\"");
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(p_uUser.getKey()), true, false));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(p_uUser.getGroupKey()), false, true));
    sbOut.append("\"");
    return sbOut.toString();
  }


  /** This routine returns an HTML representation of the table of groups
      contained within the groups element. */
  public String getGroupsHTML(Project p_oProject)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer (1024);
    // Lists every group of the project in one table, with five 20% header columns matching the
    // cells getGroupHTML writes.
    Groups grGroups = new Groups (p_oProject.getGroups());
    int iCount = grGroups.getCount();

    sbOut.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwGroupTable\""));
    String szWidth = "20%";

    sbOut.append(m_bnProjAdminCommon.getTableRowOpen());
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200024), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200023), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200084), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200083), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200085), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    // Groups are read by index from 1 to the count.
    for (int i = 1; i <= iCount; i++) {

      sbOut.append(getGroupHTML(new Group (grGroups.getItem(new Integer (i), 3))));

    }
    sbOut.append(m_bnProjAdminCommon.getTableClose());
    return sbOut.toString();
  }

  /** This routine returns an HTML representation of the group object
      provided. */
  private String getGroupHTML(Group p_grGroup)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    // The group's user list is fetched only to count its members for the last cell.
    Users uUsers = new Users (p_grGroup.getGroupUsers());
    int iProjPermissions = p_grGroup.getProjPermissions();
    int iKey = p_grGroup.getKey();

    sbOut.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwGroup", iKey, getGroupRowJsonIdentifier(p_grGroup)));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_grGroup.getName(), "rwGroupName" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_grGroup.getDescription(), "rwGroupDesc" + iKey));
    // Uses the same mask tests as initialize: bits 3 for the structure column and bits 5 for the
    // security column. For permissions 5, 5&3 is 1, which shows 200126, and 5&5 is 5, which shows
    // 200125.
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell((3 == (iProjPermissions & 3)) ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwGroupManageProjStructure" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell((5 == (iProjPermissions & 5)) ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwGroupManageProjSecurity" + iKey));
    // The member-count cell passes null as its id, unlike the key-based ids of the other cells.
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(Integer.toString(uUsers.getCount()), null));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    return sbOut.toString();
  }

  /** This routine returns a string that serves as the RWJsonIdentifier
      for a group row. */
  private String getGroupRowJsonIdentifier(Group p_grGroup)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append("rwJsonIdentifier=\"");
    // Only the key is needed, so the single pair both opens and closes the sequence.
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(p_grGroup.getKey()), true, true));
    sbOut.append("\"");
    return sbOut.toString();
  }


  /** Build the document type listing for this bean's project. */
  public String getDocTypesHTML (Project p_oProject)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(1024);
    // Requirement types are loaded once and shared with every row, so getDocTypeHTML can resolve
    // each document type's default requirement type without reading the collection again.
    DocTypes hTypes = new DocTypes (p_oProject.getDocTypes());
    ReqTypes rtRTs = new ReqTypes (p_oProject.getReqTypes());
    int iCount = hTypes.getCount();
    // Five columns at 18% and the extension column at 10%, for 100% in total.
    String szWidth = "18%";
    String szTiny = "10%";

    sbOut.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwDocTypeTable\""));
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen());
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(22001), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(22002), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(22000), szTiny));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200073), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(22003), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(22004), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    for (int i = 1; i <= iCount; i++) {
      DocType dtDocType = new DocType (hTypes.getItem(new Integer(i), 3));
      // Rows are built with p_bHasTableTags false because this method has already opened the
      // surrounding table.
      sbOut.append(getDocTypeHTML(dtDocType, rtRTs, false));
    }
    sbOut.append(m_bnProjAdminCommon.getTableClose());
    return sbOut.toString();
  }

  /** Build the document type row for the given key. */
  public String getDocTypeHTMLByKey (Project p_oProject, String p_szKey)
    throws Exception
  {
    // Single-row variant for a known key. It passes true, so the row comes back wrapped in its own
    // table open and close, the same shape that modifyDocType and createDocType return.
    return getDocTypeHTML(new DocType (p_oProject.getDocType(p_szKey, 1)), new ReqTypes(p_oProject.getReqTypes()), true);
  }

  /** This routine returns an HTML representation of the docType object
      provided. */
  private String getDocTypeHTML(DocType p_dtDocType, ReqTypes p_rtRTs, boolean p_bHasTableTags)
    throws Exception
  {
    ReqType rtRT = null;

    StringBuffer sbOut = new StringBuffer(512);
    int iKey = p_dtDocType.getKey();

    if ( p_bHasTableTags ) sbOut.append(m_bnProjAdminCommon.getTableOpen(true));
    sbOut.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwDocType", iKey, getDocTypeRowJsonIdentifier(p_dtDocType)));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_dtDocType.getName(), "rwDocTypeName" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_dtDocType.getDescription(), "rwDocTypeDesc" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_dtDocType.getExtension(), "rwDocTypeFileExt" + iKey));
    // The default requirement type is fetched from the passed collection using the document type's
    // default requirement type key, and only its name is shown.
    rtRT = new ReqType(p_rtRTs.getItem(new Integer(p_dtDocType.getDefReqTypeKey()), 1));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(rtRT.getName(), "rwDocTypeReqType" + iKey));
    // An empty template name is displayed as resource 36016. modifyDocType treats that same string
    // in the outline file name as a request to clear all three template fields, so the placeholder
    // can come back unchanged.
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_dtDocType.getTemplateName().equals("") ? m_bnResource.resStr(36016) : p_dtDocType.getTemplateName(), "rwDocTypeOutlineName" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_dtDocType.getTemplateDesc(), "rwDocTypeOutlineDesc" + iKey));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    if ( p_bHasTableTags ) sbOut.append(m_bnProjAdminCommon.getTableClose());
    return sbOut.toString();
  }

  /** This routine returns a string that serves as the RWJsonIdentifier
      for a doctype row. */
  private String getDocTypeRowJsonIdentifier(DocType p_dtDocType)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append("rwJsonIdentifier=\"");
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(p_dtDocType.getKey()), true, false));
    // Trims the file name before testing it, so a name made only of spaces is also sent as
    // resource 36016.
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwDocTypeOutlineFileName", ((p_dtDocType.getTemplateFileName().trim().equals(""))?m_bnResource.resStr(36016):p_dtDocType.getTemplateFileName().trim())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwDocTypeReqType", Integer.toString(p_dtDocType.getDefReqTypeKey()), false, true));
    sbOut.append("\"");
    return sbOut.toString();
  }

  /** Build the external project listing for this bean's project. */
  public String getExtProjsHTML (Project p_oProject)
    throws Exception
  {
    // Lists the related project contexts in one table with six columns.
    StringBuffer sbOut = new StringBuffer(1024);
    RelatedProjectContexts rpcProjContxts = new RelatedProjectContexts (p_oProject.getRelatedProjectContexts());
    int iCount = (rpcProjContxts == null)?1:rpcProjContxts.getCount();

    sbOut.append(m_bnProjAdminCommon.getTableOpen(true));
    String szWidth = "16%";
    String szTiny = "8%";
    String szWide = "30%";

    sbOut.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwExtProjTable\""));
    // Column widths are 8%, 16%, 30%, 8%, 8% and 30%, which total 100%.
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200025), szTiny));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200024), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200023), szWide));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200079), szTiny));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200078), szTiny));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200077), szWide));

    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    for (int i = 1; i <= iCount; i++) {
      RelatedProjectContext rpcProjContxt = new RelatedProjectContext(rpcProjContxts.getItem(new Integer(i), 2));
      // Skips the entry whose GUID equals the current project's GUID, so the project is not listed
      // as its own external project.
      if (rpcProjContxt != null && !p_oProject.getGUID().equals(rpcProjContxt.getGUID()))      {
        sbOut.append(getExtProjHTML(rpcProjContxt, false));
      }
    } 
    sbOut.append(m_bnProjAdminCommon.getTableClose());
    return sbOut.toString();
  }

  /** Build the external project row for the given key. */
  public String getExtProjHTMLByKey (Project p_oProject, String p_szKey)
    throws Exception
  {
    return getExtProjHTML(new RelatedProjectContext(p_oProject.getRelatedProjectContext(p_szKey, 1)), true);
  }

  /** This routine returns an HTML representation of the projContxt object
      provided. */
  private String getExtProjHTML(RelatedProjectContext p_rpcProjContxt, boolean p_bHasTableTags)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    // The context key arrives as a string. It is parsed to an int for the row and cell ids, so a
    // non-numeric key throws NumberFormatException.
    int iKey = Integer.parseInt(p_rpcProjContxt.getKey());
    
    if (p_bHasTableTags) sbOut.append(m_bnProjAdminCommon.getTableOpen(true));

    String szDescription = "";
    // The description is read from the opened project only when the context is open; a closed
    // context shows an empty description cell.
    if (p_rpcProjContxt.IsOpen())
    {
      szDescription = p_rpcProjContxt.getThisProject().getDescription();
    }

    sbOut.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwExtProj", iKey, getExtProjRowJsonIdentifier(p_rpcProjContxt)));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_rpcProjContxt.getPrefix(), "rwExtProjPrefix" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_rpcProjContxt.getName(), "rwExtProjName" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(szDescription, "rwExtProjDesc" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell((p_rpcProjContxt.isAutoConnect()) ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwExtProjAutoConnect" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell((p_rpcProjContxt.IsOpen()) ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwExtProjOpen" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_rpcProjContxt.getFullPath(), "rwExtProjFullPath" + iKey));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    if (p_bHasTableTags) sbOut.append(m_bnProjAdminCommon.getTableClose());

    return sbOut.toString();
  }

  /** This routine returns a string that serves as the RWJsonIdentifier
      for a context row. */
  private String getExtProjRowJsonIdentifier(RelatedProjectContext p_rpcProjContxt)
    throws Exception {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append("rwJsonIdentifier=\"");
    // The key string is passed as it is, without the Integer conversion the other identifiers use.
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", p_rpcProjContxt.getKey(), true, true));
    sbOut.append("\"");
    return sbOut.toString();
  }

  /** Build the requirement type listing for this bean's project. */
  public String getReqTypesHTML (Project p_oProject)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(1024);
    // Lists requirement types in one table of eight header columns, in the order of the cells
    // getReqTypeHTML writes: two at 20% and six at 10%, for 100% in total.
    ReqTypes rtRTs = new ReqTypes (p_oProject.getReqTypes());
    int iCount = rtRTs.getCount();
    String szWidth = "20%";
    String szTiny = "10%";

    sbOut.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwReqTypeTable\""));
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen());
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200025), szTiny));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200024), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200023), szWidth));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200109), szTiny));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200108), szTiny));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200107), szTiny));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200105), szTiny));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200106), szTiny));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    for (int i = 1; i <= iCount; i++) {
      sbOut.append(getReqTypeHTML(new ReqType (rtRTs.getItem(new Integer(i), 3)), false));
    }
    sbOut.append(m_bnProjAdminCommon.getTableClose());
    return sbOut.toString();
  }

  /** Build the requirement type row for the given key. */
  public String getReqTypeHTMLByKey (Project p_oProject, String p_szKey)
    throws Exception
  {
    // Single-row variant wrapped in its own table tags; the requirement type create and modify
    // handlers return this same shape.
    return getReqTypeHTML(new ReqType (p_oProject.getReqType(p_szKey, 1)), true);
  }

  /** This routine returns an HTML representation of the reqType object
      provided. */
  private String getReqTypeHTML(ReqType p_rtReqType, boolean p_bHasTableTags)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(1024);

    if (p_bHasTableTags) sbOut.append(m_bnProjAdminCommon.getTableOpen(true));
    int iKey = p_rtReqType.getKey();
    sbOut.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwReqType", iKey, getReqTypeRowJsonIdentifier(p_rtReqType)));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_rtReqType.getReqPrefix(), "rwReqTypePrefix" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_rtReqType.getName(), "rwReqTypeName" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_rtReqType.getDescription(), "rwReqTypeDesc" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_rtReqType.getMustContain(), "rwReqTypeMustContain" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_rtReqType.isAllowExternalReferences() ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwReqTypeExtTraceable" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(Integer.toString(p_rtReqType.getInitReqNumber()), "rwReqTypeInitNumber" + iKey));
    // Color and style are shown as text from the templates helper, while the row's JSON identifier
    // keeps their raw integer codes.
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(m_bnProjAdminTemplates.getReqColorText(p_rtReqType.getReqColor()), "rwReqTypeColor" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(m_bnProjAdminTemplates.getReqStyleText(p_rtReqType.getReqStyle()), "rwReqTypeStyle" + iKey));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    if (p_bHasTableTags) sbOut.append(m_bnProjAdminCommon.getTableClose());
    return sbOut.toString();
  }

  /** This routine returns a string that serves as the RWJsonIdentifier
      for a reqtype row. */
  private String getReqTypeRowJsonIdentifier(ReqType p_rtReqType)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append("rwJsonIdentifier=\"");
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(p_rtReqType.getKey()), true, false));
    // The middle pair passes no flags; only the first and last pairs carry them.
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwReqTypeColor", Integer.toString(p_rtReqType.getReqColor())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwReqTypeStyle", Integer.toString(p_rtReqType.getReqStyle()), false, true));
    sbOut.append("\"");
    return sbOut.toString();
  }


  /** Build the attribute listing for this bean's project. */
  public String getAttrsHTML (Project p_oProject)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(1024);
    // Builds one collapsible section per requirement type rather than a single table. Each section
    // is a bold link with a plus image, followed by a hidden span holding that type's attribute
    // table.
    ReqTypes rtRTs = new ReqTypes (p_oProject.getReqTypes());
    int iCount = rtRTs.getCount();

    //  Go through the requirement types
    for (int i = 1; i <= iCount; i++) {
      ReqType rtReqType = new ReqType (rtRTs.getItem(new Integer(i), 3));
      Attrs atAttrs = new Attrs (rtReqType.getAttrs());
      int iAttrsCount = atAttrs.getCount();
      sbOut.append("<p>");

      //  Create a plus link for the Requirement type
      sbOut.append("<a style=\"font-weight:bold\">");
      // The onclick passes the image and the id of the span built below, such as rwAttr7Container
      // for requirement type 7; the two ids must stay in step.
      sbOut.append(m_bnHTMLUtils.getHTMLImg("plus.gif", m_bnResource.resStr(200114), "16", "16", null, "top", null, "onclick=\"expandReqTypePermissions(this, 'rwAttr" + rtReqType.getKey() + "Container')\""));
      sbOut.append(m_bnHTMLUtils.getHTMLEncode(rtReqType.getName()) + "</a>");

      //  Create the table to hold the attributes
      String szWidth = "20%";
      String szTiny = "10%";
      String szWide = "40%";

      // The span starts with class Hidden; showing it is left to expandReqTypePermissions, which
      // the plus image calls.
      sbOut.append("<span id=\"rwAttr" + rtReqType.getKey() + "Container\" class=\"Hidden\">");
      // The table id rwAttr<key>Table matches the row prefix that getAttrHTML builds from each
      // attribute's requirement type key.
      sbOut.append(m_bnProjAdminCommon.getTableOpen(true, "id=\"rwAttr" + rtReqType.getKey() + "Table\""));
      sbOut.append(m_bnProjAdminCommon.getTableRowOpen());
      sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200102), szWidth));
      sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200101), szWidth));
      sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200100), szWide));
      sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200097), szTiny));
      sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200098), szTiny));
      sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200099), szTiny));

      sbOut.append(m_bnProjAdminCommon.getTableRowClose());
      // Attributes are read by index from 1 to the count and rendered without their own table
      // tags.
      for (int j = 1; j <= iAttrsCount; j++) {
        Attr atAttr = new Attr(atAttrs.getItem(new Integer(j), 3));
        sbOut.append(getAttrHTML(atAttr, false));
      }
      sbOut.append(m_bnProjAdminCommon.getTableClose());
      sbOut.append("</span>");
    }
    return sbOut.toString();
  }

  /** This routine returns an HTML representation of the attr object
      provided. */
  private String getAttrHTML(Attr p_atAttr, boolean p_bHasTableTags)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(1024);

    int iKey = p_atAttr.getKey();
    if (p_bHasTableTags) sbOut.append(m_bnProjAdminCommon.getTableOpen(true));
    // The row prefix rwAttr plus the requirement type key ties each row to its type's table id.
    sbOut.append(m_bnProjAdminCommon.getAdminTableRowOpen("rwAttr" + p_atAttr.getReqTypeKey(), iKey, getAttrRowJsonIdentifier(p_atAttr)));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_atAttr.getLabel(), "rwAttrLabel" + iKey));
    // Custom attributes show the name of their custom type; built-in ones show the templates
    // helper's text for their data-type code.
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell((p_atAttr.IsCustom()) ? p_atAttr.GetCustomType().getName() : m_bnProjAdminTemplates.getReqAttrDataTypeText(p_atAttr.getDataType()), "rwAttrType" + iKey));
    //  Data types 0 and 10 hold list items; the others a default value
    if (p_atAttr.getDataType() != 0 && p_atAttr.getDataType() != 10 ) {
      sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_atAttr.getDefText() == null ? "" : p_atAttr.getDefText(), "rwAttrDefValue" + iKey));
    } else {
      // Joins the item texts with commas: items A, B and C give the cell "A, B, C", and an
      // attribute with no items gets an empty cell.
      ListItems liItems = new ListItems( p_atAttr.getListItems());
      StringBuffer sbListItemsRow = new StringBuffer (256);
      int iCount = liItems.getCount();
      for (int i=0; i<iCount; i++)      {
        ListItem liItem = new ListItem(liItems.getItem(new Integer (i), 2));
        sbListItemsRow.append(liItem.getText() + ((i != iCount - 1) ? ", " : ""));
      }
      sbOut.append(m_bnProjAdminCommon.getAdminTableCell(sbListItemsRow.toString(), "rwAttrDefValue" + iKey));
    }

    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_atAttr.isAutoSuspect() ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwAttrAffectsSuspect" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(p_atAttr.isHidden() ? m_bnResource.resStr(200125) : m_bnResource.resStr(200126), "rwAttrHidden" + iKey));
    sbOut.append(m_bnProjAdminCommon.getAdminTableCell(Integer.toString(p_atAttr.getRank()), "rwAttrRank" + iKey));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    if (p_bHasTableTags) sbOut.append(m_bnProjAdminCommon.getTableClose());
    return sbOut.toString();
  }

  /** This routine returns a string that serves as the RWJsonIdentifier
      for an attribute row. */
  private String getAttrRowJsonIdentifier(Attr p_atAttr)
    throws Exception
  {

    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append("rwJsonIdentifier=\"");
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(p_atAttr.getKey()), true, false));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwAttrReqTypeKey", Integer.toString(p_atAttr.getReqTypeKey())));
    // For custom attributes the type is sent as the custom type's ProgID string instead of a
    // number. modifyReqAttr and createReqAttr treat a type string that does not parse as an int as
    // a custom type.
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwAttrType", (p_atAttr.IsCustom()) ? p_atAttr.GetCustomType().getProgID() : Integer.toString(p_atAttr.getDataType())));

    //  List attributes also carry their list items
    if( p_atAttr.getDataType() == 0 || p_atAttr.getDataType() == 10 )
    {
      // Each item adds a key pair and a value pair, opened and closed by the flags and separated
      // by commas, inside an array named rwAttrListItems. The array is followed by a comma because
      // the rwAttrRank pair is written after it unconditionally.
      ListItems liItems = new ListItems( p_atAttr.getListItems());
      StringBuffer sbListItemsRows = new StringBuffer (256);
      int iCount = liItems.getCount();
      for (int i=0; i<iCount; i++)      {
        ListItem liItem = new ListItem(liItems.getItem(new Integer (i), 2));
        sbListItemsRows.append(m_bnProjAdminCommon.getJsonAttrPair("rwAttrListItemKey", Integer.toString(liItem.getKey()), true, false));
        sbListItemsRows.append(m_bnProjAdminCommon.getJsonAttrPair("rwAttrListItemValue", liItem.getText(), false, true));
        sbListItemsRows.append((i != iCount - 1) ? "," : "");
      }
      sbOut.append("'rwAttrListItems':[" + sbListItemsRows + "],");
    }
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwAttrRank", Integer.toString(p_atAttr.getRank()), false, true));
    sbOut.append("\"");
    return sbOut.toString();
  }

  /** Get the group's permissions associated with this bean's project
      using HTML. */
  public String getGroupPermissionsHTML(Project p_oProject, String p_szGroupKey) throws Exception {
    StringBuffer sbOut = new StringBuffer(1024);
    Group grGroup = new Group(p_oProject.getGroup(p_szGroupKey, 1));
    // Groups named Administrators (after trimming) and inactive groups get two resource strings
    // joined by a line break instead of permission tables. The name check runs first, so an
    // inactive group named Administrators gets the 200123 message.
    if (grGroup.getName().trim().equals("Administrators")) return (m_bnResource.resStr(200122) + "<br>" + m_bnResource.resStr(200123));
    if (!grGroup.IsActive()) return (m_bnResource.resStr(200122) + "<br>" + m_bnResource.resStr(200124));
    Permissions psPerms = new Permissions (grGroup.getDocTypePermissions());
    int iCount = psPerms.getCount();
    String szSize = "40px";

    // Document type permissions come first, one row per permission, and each row is passed its
    // index from 1 as the zebra index.
    sbOut.append(m_bnProjAdminCommon.getTableOpen(true));

    //  Make permissions table for Document Types
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen());
    // The name column takes 100%, followed by four fixed 40px columns, one for each image cell
    // that getImagePermissions writes.
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200038), "100%", false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200119), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200121), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200116), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200115), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    for (int i = 1; i <= iCount; i++) {
      sbOut.append(getDocPermHTML(new Permission (psPerms.getItem(new Integer(i), 3)), i));
    }
    sbOut.append(m_bnProjAdminCommon.getTableClose());

    //  Add white space:
    sbOut.append("&nbsp;<p><p>");

    //  Make permissions table for Requirement Types
    psPerms = new Permissions (grGroup.getReqTypePermissions());
    iCount = psPerms.getCount();
    // Requirement type permissions use a header-only table; each requirement type then gets its
    // own one-row table followed by a hidden span with its detail rows.
    sbOut.append(m_bnProjAdminCommon.getTableOpen(true));
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen());
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200039), "100%", false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200119), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200121), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200116), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200115), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    sbOut.append(m_bnProjAdminCommon.getTableClose());

    for (int j = 1; j <= iCount; j++) {
      Permission permProjReqTypePerm = new Permission(psPerms.getItem(new Integer(j), 3));
      // Attribute permissions are fetched with the requirement type permission's key, which also
      // forms the container ids below.
      Permissions psAttrPerms = new Permissions (grGroup.getAttrPermissions(permProjReqTypePerm.getKey()));
      int iAttrsCount = psAttrPerms.getCount();
      sbOut.append(m_bnProjAdminCommon.getTableOpen(true));
      sbOut.append(getReqPermHTML(permProjReqTypePerm, j));
      sbOut.append(m_bnProjAdminCommon.getTableClose());
      // The span id ReqTypePermissionsContainer<key> is the one targeted by the plus image that
      // getReqPermHTML writes for this permission.
      sbOut.append("<span id=\"ReqTypePermissionsContainer" + permProjReqTypePerm.getKey() + "\" class=\"Hidden\">");
      //  Negative indexes are the requirement type's property permissions
      for (int k = -2; k <= iAttrsCount; k++) {
        Permission permProjAttrPerm = null;
        Permissions psListItemsPerms = null;
        boolean biHasList = false;
        // k runs from -2 to the attribute count and 0 is skipped, so with 3 attributes the rows
        // are for -2, -1, 1, 2 and 3: two property permissions, then the attributes in order.
        if (k != 0) {
          if (k < 0) {
            Permissions psProperties = new Permissions(grGroup.getReqTypePropertyPermissions(permProjReqTypePerm.getKey()));
            // Property permissions are fetched with the negative k itself, while attributes use
            // their positive position.
            permProjAttrPerm = new Permission(psProperties.getItem(new Integer(k), 1));
          } else {
            permProjAttrPerm = new Permission (psAttrPerms.getItem(new Integer(k), 3));
          }
          // If the list-item permission lookup throws, the entry counts as having no list; if it
          // returns normally, biHasList is set and the nested list-item rows are drawn.
          try {
            psListItemsPerms = new Permissions (grGroup.getListItemPermissions(permProjReqTypePerm.getKey(), permProjAttrPerm.getKey()));
            biHasList = true;
          } catch (Exception e) {
          }
          // The unique id joins the requirement type key and the attribute key with an underscore,
          // such as 4_-1 or 4_7, and names the nested list span below.
          sbOut.append(getReqAttrPermHTML(permProjAttrPerm, permProjReqTypePerm.getKey(), j, permProjReqTypePerm.getKey() + "_" + permProjAttrPerm.getKey(), biHasList));
          if (biHasList) {
            sbOut.append("<span id=\"ReqTypeAttrPermissionsContainer" + permProjReqTypePerm.getKey() + "_" + permProjAttrPerm.getKey() + "\" class=\"Hidden\">");
            sbOut.append(m_bnProjAdminCommon.getTableOpen(true));
            // List-item permissions are read from 1 to the count, and getCount is evaluated again
            // on each pass.
            for (int m = 1; m <= psListItemsPerms.getCount(); m++) {
              sbOut.append(getReqListAttrPermHTML(new Permission(psListItemsPerms.getItem(new Integer(m), 3)), permProjReqTypePerm.getKey(), permProjAttrPerm.getKey(), j));
            }
            sbOut.append(m_bnProjAdminCommon.getTableClose());
            sbOut.append("</span>");
          }
        }
      }
      sbOut.append("</span>");
    }

    //  Add white space:
    sbOut.append("&nbsp;<p><p>");

    //  Make permissions table for Requirement Traceability
    ReqTypes rtRTs = new ReqTypes (p_oProject.getReqTypes());
    iCount = rtRTs.getCount();
    szSize = "40px";
    // Two of the five permission columns are 80px wide and the other three stay at 40px, matching
    // the five cells that getImageTracePermissions writes.
    String szSize2 = "80px";
    sbOut.append(m_bnProjAdminCommon.getTableOpen(true));
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen());
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200120), "100%", false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200119), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200118), szSize2, false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200117), szSize2, false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200116), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableHeader(m_bnResource.resStr(200115), szSize, false));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    // One row per requirement type, each built from the first item of that type's traceability
    // permissions.
    for (int l = 1; l <= iCount; l++) {
      ReqType rtRT = new ReqType(rtRTs.getItem(new Integer(l), 3));
      Permissions psTracePerms = new Permissions(grGroup.getReqTraceabilityPermissions(rtRT.getKey()));
      // The row's identifier carries the requirement type key, not the permission key; see
      // getAdminReqTracePermTableRowOpen.
      sbOut.append(getReqTracePermHTML(new Permission(psTracePerms.getItem(new Integer(1), 3)), rtRT));
    }
    sbOut.append(m_bnProjAdminCommon.getTableClose());
    return sbOut.toString();
  }

  /** Get the permission's HTML representation. */
  public String getReqPermHTML(Permission p_permPermission, int p_iIndex) throws Exception {
    StringBuffer sbOut = new StringBuffer(512);
    // The name cell holds a plus image that toggles ReqTypePermissionsContainer<key>, the span
    // that getGroupPermissionsHTML writes after this row, followed by the HTML-encoded permission
    // type name.
    sbOut.append(getAdminReqPermTableRowOpen(p_permPermission, p_iIndex));
    sbOut.append(m_bnProjAdminCommon.getTableCell(m_bnHTMLUtils.getHTMLImg("plus.gif", m_bnResource.resStr(200113), "16", "16", null, "top", null, "onclick=\"expandReqTypePermissions(this, 'ReqTypePermissionsContainer" + p_permPermission.getKey() + "', 1)\"") + m_bnHTMLUtils.getHTMLEncode(p_permPermission.getPermissionTypeName()), true, "", false, "100%", "style=\"font-weight:bold\""));
    sbOut.append(getImagePermissions("", p_permPermission.getPermissions(), "ReqType"));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    return sbOut.toString();
  }

  /** Get the permission's HTML representation. */
  public String getReqAttrPermHTML(Permission p_permPermission, int p_iReqTypeKey, int p_iZebraIndex, String p_szUniqueID, boolean p_biHasList) throws Exception {
    StringBuffer sbOut = new StringBuffer(512);
    // Wraps its single row in its own table, unlike the other permission row builders, which leave
    // table tags to their callers.
    sbOut.append(m_bnProjAdminCommon.getTableOpen(true));
    sbOut.append(getAdminReqAttrPermTableRowOpen(p_permPermission, p_iReqTypeKey, p_iZebraIndex));
    // Entries without list-item permissions get a plain cell indented 56px; for negative keys, the
    // requirement type property permissions, the name comes from the templates helper instead of
    // the permission. Entries with a list get a bold cell indented 40px, with a plus image
    // toggling ReqTypeAttrPermissionsContainer<uniqueID>.
    if (!p_biHasList) {
      sbOut.append(m_bnProjAdminCommon.getTableCell(((p_permPermission.getKey() < 0)?m_bnProjAdminTemplates.getDefAttrPermName(p_permPermission.getKey()):p_permPermission.getPermissionTypeName()), true, "", true, "100%", "style=\"padding-left:56px\""));
    } else {
      sbOut.append(m_bnProjAdminCommon.getTableCell(m_bnHTMLUtils.getHTMLImg("plus.gif", m_bnResource.resStr(200112), "16", "16", null, "top", null, "onclick=\"expandReqTypePermissions(this, 'ReqTypeAttrPermissionsContainer" + p_szUniqueID + "', 1)\"") + m_bnHTMLUtils.getHTMLEncode(p_permPermission.getPermissionTypeName()), true, "", false, "100%", "style=\"padding-left:40px;font-weight:bold\""));
    }
    // For this id type the modify and delete cells come back empty; see getImagePermissions.
    sbOut.append(getImagePermissions("", p_permPermission.getPermissions(), "ReqTypeAttr"));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    sbOut.append(m_bnProjAdminCommon.getTableClose());
    return sbOut.toString();
  }

  /** Get the permission's HTML representation. */
  public String getReqListAttrPermHTML(Permission p_permPermission, int p_iReqTypeKey, int p_iAttrKey, int p_iZebraIndex) throws Exception {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append(getAdminReqListAttrPermTableRowOpen(p_permPermission, p_iReqTypeKey, p_iAttrKey, p_iZebraIndex));
    // Indented 80px, one level deeper than the attribute rows it sits under.
    sbOut.append(m_bnProjAdminCommon.getTableCell(p_permPermission.getPermissionTypeName(), true, "", true, "100%", "style=\"padding-left:80px\""));
    sbOut.append(getImagePermissions("", p_permPermission.getPermissions(), "ReqTypeListAttr"));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    return sbOut.toString();
  }

  /** Get the permission's HTML representation. */
  public String getDocPermHTML(Permission p_permPermission, int p_iIndex) throws Exception {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append(getAdminDocPermTableRowOpen(p_permPermission, p_iIndex));
    // Document type rows have no indent and no expansion image.
    sbOut.append(m_bnProjAdminCommon.getTableCell(p_permPermission.getPermissionTypeName(), true, "", true));
    sbOut.append(getImagePermissions("", p_permPermission.getPermissions(), "DocType"));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    return sbOut.toString();
  }

  /** Get the permission's HTML representation. */
  public String getReqTracePermHTML(Permission p_permPermission, ReqType p_rtReqType) throws Exception {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append(getAdminReqTracePermTableRowOpen(p_permPermission, p_rtReqType));
    // The visible name comes from the requirement type, not from the permission.
    sbOut.append(m_bnProjAdminCommon.getTableCell(p_rtReqType.getName(), true, "", true));
    sbOut.append(getImageTracePermissions("", p_permPermission.getPermissions(), "ReqTypeTrace"));
    sbOut.append(m_bnProjAdminCommon.getTableRowClose());
    return sbOut.toString();
  }

  /** This routine returns a opening table row tag for an administrator
      Requirement Type permission row. */
  public String getAdminReqPermTableRowOpen(Permission p_permPermission, int p_iZebraIndex)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    // The attributes appended after getTableRowOpen(true), and the closing quote and bracket at
    // the end, rely on that call leaving the tr tag open. The identifier carries Type, Key, the
    // group key, the permission value and rwPermType, which names the permission kind of the row.
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen(true));
    sbOut.append("RWType=\"AdminRow\" ");
    sbOut.append("JsonIdentifier=\"");
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Type", "rwPermission", true, false));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(p_permPermission.getKey())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(p_permPermission.getGroupKey())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermissionsValue", Integer.toString(p_permPermission.getPermissions())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermType", "rwReqPermission", false, true));
    sbOut.append("\">");
    return sbOut.toString();
  }

  /** This routine returns a opening table row tag for an administrator
      Requirement Attribute permission row. */
  public String getAdminReqAttrPermTableRowOpen(Permission p_permPermission, int p_iReqTypeKey, int p_iZebraIndex)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen(true));
    sbOut.append("RWType=\"AdminRow\" ");
    sbOut.append("JsonIdentifier=\"");
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Type", "rwPermission", true, false));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(p_permPermission.getKey())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(p_permPermission.getGroupKey())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermissionsValue", Integer.toString(p_permPermission.getPermissions())));
    // Adds the requirement type key as rwPermReqTypeKey before rwPermType; otherwise it matches
    // the requirement type row.
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermReqTypeKey", Integer.toString(p_iReqTypeKey)));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermType", "rwReqAttrPermission", false, true));
    sbOut.append("\">");
    return sbOut.toString();
  }

  /** This routine returns a opening table row tag for an administrator
      Requirement List Attribute permission row. */
  public String getAdminReqListAttrPermTableRowOpen(Permission p_permPermission, int p_iReqTypeKey, int p_iAttrKey, int p_iZebraIndex)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen(true));
    sbOut.append("RWType=\"AdminRow\" ");
    sbOut.append("JsonIdentifier=\"");
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Type", "rwPermission", true, false));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(p_permPermission.getKey())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(p_permPermission.getGroupKey())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermissionsValue", Integer.toString(p_permPermission.getPermissions())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermReqTypeKey", Integer.toString(p_iReqTypeKey)));
    // Carries both the requirement type key and the attribute key, which correspond to the
    // p_iReqTypeKey and p_iAttrKey parameters of modifyReqListAttrPermissions.
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermReqAttrKey", Integer.toString(p_iAttrKey)));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermType", "rwReqListAttrPermission", false, true));
    sbOut.append("\">");
    return sbOut.toString();
  }

  /** This routine returns a opening table row tag for an administrator
      Document Type permission row. */
  public String getAdminDocPermTableRowOpen(Permission p_permPermission, int p_iZebraIndex)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen(true));
    sbOut.append("RWType=\"AdminRow\" ");
    sbOut.append("JsonIdentifier=\"");
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Type", "rwPermission", true, false));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(p_permPermission.getKey())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(p_permPermission.getGroupKey())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermissionsValue", Integer.toString(p_permPermission.getPermissions())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermType", "rwDocPermission", false, true));
    sbOut.append("\">");
    return sbOut.toString();
  }

  /** This routine returns a opening table row tag for an administrator
      Requirement Traceability permission row. */
  public String getAdminReqTracePermTableRowOpen(Permission p_permPermission, ReqType p_rtReqType)
    throws Exception
  {
    StringBuffer sbOut = new StringBuffer(512);
    sbOut.append(m_bnProjAdminCommon.getTableRowOpen(true));
    sbOut.append("RWType=\"AdminRow\" ");
    sbOut.append("JsonIdentifier=\"");
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Type", "rwPermission", true, false));
    // Key is the requirement type key; modifyReqTracePermissions parses it back to find both the
    // traceability permission and the requirement type.
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("Key", Integer.toString(p_rtReqType.getKey())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwUserGroupKey", Integer.toString(p_permPermission.getGroupKey())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermissionsValue", Integer.toString(p_permPermission.getPermissions())));
    sbOut.append(m_bnProjAdminCommon.getJsonAttrPair("rwPermType", "rwReqTracePerm", false, true));
    sbOut.append("\">");
    return sbOut.toString();
  }

  //  === [ INSTANCE - ACTION HANDLERS ] ======================================

  /** Delete a user from rpx. */
  public void deleteUser(Project p_poProject, String p_szUserKey, String p_szGroupKey)
    throws Exception
  {
    // Deletes through the group's user collection by user key, then saves and refreshes. The same
    // Save then Refresh(false) sequence ends the user, group, type, permission and attribute
    // handlers.
    Group grParent = new Group(p_poProject.getGroup(p_szGroupKey, 1));
    Users usUserHolder = grParent.getGroupUsers();
    usUserHolder.Delete(p_szUserKey, 1);
    p_poProject.Save();
    p_poProject.Refresh(false);
  }

  /** Create a new user in rpx. */
  public String createUser(Project p_poProject, String p_szGroupKey, String p_szUserName, String p_szFullName, String p_szNewPwd, String p_szCnfPwd, String p_szEmail, boolean p_biLDAPAuthenticated, String p_szLDAPParam)
    throws Exception
  {
    Group grParent = new Group(p_poProject.getGroup(p_szGroupKey, 1));
    Users usUserHolder = new Users (grParent.getGroupUsers());
    // The user is added under the group number parsed from p_szGroupKey, with an empty third
    // argument; a non-numeric group key throws NumberFormatException before Add runs.
    User uNewUser = new User (usUserHolder.Add(p_szUserName, Integer.parseInt(p_szGroupKey), "", p_szFullName, p_szEmail));
    //  The confirmation field carries the placeholder reversed when left empty
    if (!p_szNewPwd.equals("<NO ENTRY>") || !p_szCnfPwd.equals(new StringBuffer("<NO ENTRY>").reverse().toString())) {
      uNewUser.ChangePassword("", p_szNewPwd, p_szCnfPwd);
    }
    // Only LDAP requests change the mode here. A non-blank parameter goes to SetAuthenticationMode
    // along with the mode; otherwise only the mode is set, through a one-element array. Non-LDAP
    // users keep the mode that Add gave them.
    if (p_biLDAPAuthenticated) {
      int iAuthType = 2;
      if (p_szLDAPParam != null && !p_szLDAPParam.trim().equals("")) {
        uNewUser.SetAuthenticationMode(iAuthType, p_szLDAPParam);
      } else {
        uNewUser.setAuthenticationMode(new int[] {iAuthType});
      }
    }
    p_poProject.Save();
    p_poProject.Refresh(false);
    // Returns the new row wrapped in a bare table element.
    return "<table>" + getUserHTML(uNewUser) + "</table>";
  }

  /** Modify a user in rpx. */
  public String modifyUser(Project p_poProject, String p_szUserKey, String p_szGroupKey, String p_szUserUserName, String p_szUserFullName, String p_szUserNewPassword, String p_szUserConfirmedPassword, String p_szUserEmail,  boolean p_biLDAPAuthenticated, String p_szLDAPParam)
    throws Exception
  {
    User uUser = new User (p_poProject.getUser(p_szUserKey, 1));
    // The previous name is read before setName, so the session comparison below uses the name the
    // user had when the request started.
    String szUserPrevName = uUser.getName();
    // Same test as in createUser: the password changes unless both fields are exactly their
    // placeholders.
    boolean biChangePwd = !(p_szUserNewPassword.equals("<NO ENTRY>") && p_szUserConfirmedPassword.equals(new StringBuffer("<NO ENTRY>").reverse().toString()));
    uUser.setName(p_szUserUserName);
    uUser.setFullName(p_szUserFullName);
    uUser.setEMailAddress(p_szUserEmail);
    if (biChangePwd) {
      uUser.ChangePassword("", p_szUserNewPassword, p_szUserConfirmedPassword);
    }
    uUser.setGroupKey(Integer.parseInt(p_szGroupKey));
    // Mode 2 for LDAP and 1 otherwise. The LDAP parameter is used only when LDAP is chosen and the
    // parameter is non-blank, so turning LDAP off sets mode 1 with no parameter.
    int iAuthType = p_biLDAPAuthenticated ? 2 : 1;
    if (p_szLDAPParam != null && !p_szLDAPParam.trim().equals("") && p_biLDAPAuthenticated) {
      uUser.SetAuthenticationMode(iAuthType, p_szLDAPParam);
    } else {
      uUser.setAuthenticationMode(new int[] {iAuthType});
    }
    p_poProject.Save();
    p_poProject.Refresh(false);
    // When the edited user is the session's user, the session's stored ID, and its password if
    // that changed, are updated to the saved values. This runs after Save, so a save that throws
    // leaves the session as it was.
    if (szUserPrevName.equals(m_svSession.getUserID())) {
      m_svSession.setUserID(p_szUserUserName);
      if (biChangePwd) {
        m_svSession.setUserPWD(p_szUserNewPassword);
      }
    }
    return "<table>" + getUserHTML(uUser) + "</table>";
  }

  /** Delete a group from rpx. */
  public void deleteGroup(Project p_poProject, String p_szGroupKey)
    throws Exception
  {
    // Deletes by key from the project's group collection.
    Groups grGroupHolder = p_poProject.getGroups();
    grGroupHolder.Delete(p_szGroupKey, 1);
    p_poProject.Save();
    p_poProject.Refresh(false);
  }

  /** Create a new group in rpx. */
  public String createGroup(Project p_poProject, String p_szGroupName, int p_iParentKey, String p_szDescription)
    throws Exception
  {
    // Every new group gets these fixed permission values through Add; modifyGroup later changes
    // only the project-permission value.
    int iDocPermission = 15;
    int iReqTypePermission = 15;
    int iAttrPermission = 15;
    int iProjectPermission = 3;
    int iSecurityPermission = 3;
    Groups grGroupHolder = new Groups (p_poProject.getGroups());
    Group grNewGroup = new Group(grGroupHolder.Add(p_szGroupName, p_iParentKey, p_szDescription, iDocPermission, iReqTypePermission, iAttrPermission, iProjectPermission, iSecurityPermission));
    p_poProject.Save();
    p_poProject.Refresh(false);
    return "<table>" + getGroupHTML(grNewGroup) + "</table>";
  }

  /** Modify a group in rpx. */
  public String modifyGroup(Project p_poProject, String p_szGroupKey, String p_szGroupName, String p_szDescription, int p_iPermissions)
    throws Exception
  {
    Group grGroup = new Group(p_poProject.getGroup(p_szGroupKey, 1));
    grGroup.setName(p_szGroupName);
    grGroup.setDescription(p_szDescription);
    // p_iPermissions replaces the whole project-permission value, which getGroupHTML and
    // initialize test with masks 3 and 5.
    grGroup.setProjPermissions(p_iPermissions);
    p_poProject.Save();
    p_poProject.Refresh(false);
    return "<table>" + getGroupHTML(grGroup) + "</table>";
  }

  /** Delete a document type from rpx. */
  public void deleteDocType(Project p_poProject, String p_szDocTypeKey)
    throws Exception
  {
    DocTypes dtHolder = p_poProject.getDocTypes();
    dtHolder.Delete(p_szDocTypeKey, 1);
    p_poProject.Save();
    p_poProject.Refresh(false);
  }

  /** Modify a document type in rpx. */
  public String modifyDocType(Project p_poProject, String p_szDocTypeKey, String p_szDocTypeName, String p_szDescription, String p_szFileExtension, String p_szOutlineFileName, String p_szOutlineName, String p_szOutlineDescription, int p_iReqTypeKey)
    throws Exception
  {
    DocType dtDocType = new DocType (p_poProject.getDocType(p_szDocTypeKey, 1));
    dtDocType.setName(p_szDocTypeName);
    dtDocType.setDescription(p_szDescription);
    dtDocType.setExtension(p_szFileExtension);
    dtDocType.setDefReqTypeKey(p_iReqTypeKey);
    // When the outline file name equals resource 36016, the placeholder shown for no template, the
    // file name, template name and description are all cleared; otherwise the three submitted
    // values are stored.
    dtDocType.setTemplateFileName((p_szOutlineFileName.equals(m_bnResource.resStr(36016)) ? "" : p_szOutlineFileName));
    dtDocType.setTemplateName((p_szOutlineFileName.equals(m_bnResource.resStr(36016)) ? "" : p_szOutlineName));
    dtDocType.setTemplateDesc((p_szOutlineFileName.equals(m_bnResource.resStr(36016)) ? "" : p_szOutlineDescription));
    p_poProject.Save();
    p_poProject.Refresh(false);
    return getDocTypeHTML(dtDocType, new ReqTypes(p_poProject.getReqTypes()), true);
  }

  /** Create a new document type in rpx. */
  public String createDocType(Project p_poProject, String p_szDocTypeName, String p_szFileExtension, String p_szDescription, String p_szOutlineDescription, String p_szOutlineFileName, String p_szOutlineName, int p_iReqTypeKey)
    throws Exception
  {
    DocTypes htDocTypes = p_poProject.getDocTypes();
    // Add receives the name, description, default requirement type key, extension and the three
    // outline fields, with null as its last argument.
    DocType dtNewDocType = new DocType (htDocTypes.Add(p_szDocTypeName, p_szDescription, p_iReqTypeKey, p_szFileExtension, p_szOutlineFileName, p_szOutlineName, p_szOutlineDescription, null));
    p_poProject.Save();
    p_poProject.Refresh(false);
    return getDocTypeHTML(dtNewDocType, new ReqTypes(p_poProject.getReqTypes()), true);
  }

  /** Delete an requirement type from rpx. */
  public void deleteReqType(Project p_poProject, String p_szReqTypeKey)
    throws Exception
  {
    ReqTypes rtReqTypes = p_poProject.getReqTypes();
    rtReqTypes.Delete(p_szReqTypeKey, 1);
    p_poProject.Save();
    p_poProject.Refresh(false);
  }

  /** Modify a requirement type in rpx. */
  public String modifyReqType(Project p_poProject, String p_szReqTypeKey, String p_szReqPrefix, String p_szReqTypeName, String p_szDescription, String p_szMustContain, boolean p_biReqExtRef, int p_iReqColor, int p_iReqStyle, int p_iReqInitNumber)
    throws Exception
  {
    // Sets each field of the requirement type; the initial number is passed as a one-element
    // array.
    ReqType rtReqType = new ReqType (p_poProject.getReqType(p_szReqTypeKey, 1));
    rtReqType.setReqPrefix(p_szReqPrefix);
    rtReqType.setName(p_szReqTypeName);
    rtReqType.setDescription(p_szDescription);
    rtReqType.setMustContain(p_szMustContain);
    rtReqType.setAllowExternalReferences(p_biReqExtRef);
    rtReqType.setReqColor(p_iReqColor);
    rtReqType.setReqStyle(p_iReqStyle);
    rtReqType.setInitReqNumber(new int[] {p_iReqInitNumber});
    p_poProject.Save();
    p_poProject.Refresh(false);
    return getReqTypeHTML(rtReqType, true);
  }

  /** Create a new requirement type in rpx. */
  public String createReqType(Project p_poProject, String p_szReqTypeName, String p_szReqPrefix, String p_szMustContain, String p_szDescription, boolean p_biReqExtRef, int p_iReqColor, int p_iReqStyle, int p_iReqInitNumber)
    throws Exception
  {
    ReqTypes rtReqTypes = p_poProject.getReqTypes();
    // Add takes the prefix before the name and the style before the color, an order different from
    // this method's parameters.
    ReqType rtNewReqType = new ReqType (rtReqTypes.Add(p_szReqPrefix, p_szReqTypeName, p_iReqStyle, p_iReqColor, p_iReqInitNumber, p_szMustContain, p_szDescription, p_biReqExtRef));
    p_poProject.Save();
    p_poProject.Refresh(false);
    return getReqTypeHTML(rtNewReqType, true);
  }

  /** Modify the requirement type permissions of a group. */
  public String modifyReqTypePermissions(Project p_poProject, String p_szGroupKey, String p_szKey, int p_iPermission)
    throws Exception
  {
    Group grGroup = new Group(p_poProject.getGroup(p_szGroupKey, 1));
    // Looks up the group's permission by its key string, sets the new value, and returns the row
    // with zebra index 2, wrapped in a bare table.
    Permission permPerm = new Permission(grGroup.getReqTypePermission(p_szKey, 1));
    permPerm.setPermissions(p_iPermission);
    p_poProject.Save();
    p_poProject.Refresh(false);
    return "<table>" + getReqPermHTML(permPerm, 2) + "</table>";
  }

  /** Modify the requirement attribute permissions of a group. */
  public String modifyReqAttrPermissions(Project p_poProject, String p_szGroupKey, int p_iReqTypeIndex, String p_szKey, int p_iPermission)
    throws Exception
  {
    //  Update the requirement type permissions
    Group grGroup = new Group(p_poProject.getGroup(p_szGroupKey, 1));

    //  Get the key for this requirement type
    Permissions psReqPerms = new Permissions (grGroup.getReqTypePermissions());
    // p_iReqTypeIndex selects the requirement type permission whose key then scopes the attribute
    // and property lookups.
    Permission permReqType = new Permission(psReqPerms.getItem(new Integer(p_iReqTypeIndex), 1));

    //  Modify the administrator permission
    Permissions psAttrPerms = new Permissions (grGroup.getAttrPermissions(permReqType.getKey()));
    Permissions psPropPerms = null;
    Permission permAttr;
    // Negative keys select requirement type property permissions and other keys select attribute
    // permissions, the same split getGroupPermissionsHTML uses; a non-numeric key throws
    // NumberFormatException.
    if (Integer.parseInt(p_szKey) < 0) {
      psPropPerms = new Permissions (grGroup.getReqTypePropertyPermissions(permReqType.getKey()));
      permAttr = new Permission (psPropPerms.getItem(new Integer(p_szKey), 1));
    } else {
      permAttr = new Permission (psAttrPerms.getItem(new Integer(p_szKey), 1));
    }
    permAttr.setPermissions(p_iPermission);
    p_poProject.Save();
    p_poProject.Refresh(false);

    // biHasList is true only when getListItemPermissions returns a non-null value without
    // throwing; it decides whether the returned row takes the expandable form.
    boolean biHasList = false;
    try {
      if (grGroup.getListItemPermissions(permReqType.getKey(), permAttr.getKey()) != null) biHasList = true;
    } catch (Exception e) {
    }
    // Returned without an extra table wrapper because getReqAttrPermHTML already wraps its row;
    // p_iReqTypeIndex is passed as the requirement type argument.
    return getReqAttrPermHTML(permAttr, p_iReqTypeIndex, 2, (permReqType.getKey() + "_" + permAttr.getKey()), biHasList);
  }

  /** Modify the requirement list attribute permissions of a group. */
  public String modifyReqListAttrPermissions(Project p_poProject, String p_szGroupKey, int p_iReqTypeKey, int p_iAttrKey, int p_iReqListAttrKey, int p_iPermission)
    throws Exception
  {
    //  Update the requirement type permissions
    Group grGroup = new Group(p_poProject.getGroup(p_szGroupKey, 1));

    //  Get the list item for this requirement attribute
    Permissions psListItemsPerms = new Permissions (grGroup.getListItemPermissions(p_iReqTypeKey, p_iAttrKey));
    // Picks the permission selected by p_iReqListAttrKey from the list-item permissions of the
    // given requirement type and attribute.
    Permission permListItem = new Permission (psListItemsPerms.getItem(new Integer(p_iReqListAttrKey), 1));

    //  Modify the permission
    permListItem.setPermissions(p_iPermission);
    p_poProject.Save();
    p_poProject.Refresh(false);

    return "<table>" + getReqListAttrPermHTML(permListItem, p_iReqTypeKey, p_iAttrKey, 2) + "</table>";
  }

  /** Modify the document type permissions of a group. */
  public String modifyDocTypePermissions(Project p_poProject, String p_szGroupKey, String p_szKey, int p_iPermission)
    throws Exception
  {
    //  Update the document type permissions
    Group grGroup = new Group(p_poProject.getGroup(p_szGroupKey, 1));
    Permissions psPermissions = new Permissions (grGroup.getDocTypePermissions());
    // The document type permission is selected by its key string.
    Permission permDocType = new Permission(psPermissions.getItem(p_szKey, 1));

    permDocType.setPermissions(p_iPermission);
    p_poProject.Save();
    p_poProject.Refresh(false);
    return "<table>" + getDocPermHTML(permDocType, 2) + "</table>";
  }

  /** Modify the traceability permissions for a group. */
  public String modifyReqTracePermissions(Project p_poProject, String p_szGroupKey, String p_szKey, int p_iPermission)
    throws Exception
  {
    Group grGroup = new Group(p_poProject.getGroup(p_szGroupKey, 1));
    // The key string is parsed for the traceability lookup, which asks for item 1, the same item
    // getGroupPermissionsHTML displays; the same string then fetches the requirement type whose
    // name labels the row.
    Permission permTrace = new Permission(grGroup.getReqTraceabilityPermission(Integer.parseInt(p_szKey), new Integer(1), 3));
    permTrace.setPermissions(p_iPermission);
    p_poProject.Save();
    p_poProject.Refresh(false);

    return "<table>" + getReqTracePermHTML(permTrace, new ReqType(p_poProject.getReqType(p_szKey, 1))) + "</table>";
  }

  /** Modify an external project. */
  public String modifyExternalProject(Project p_poProject, String p_szProjKey, String userName, String password, String filename, boolean autoConnect, boolean open)
    throws Exception
  {
    RelatedProjectContext piProjContxt = new RelatedProjectContext (p_poProject.getRelatedProjectContext(p_szProjKey, 1));
    // Opens the context with the given credentials only when it is closed and opening is
    // requested, and closes it only when it is open and opening is not requested, so repeating the
    // same request changes nothing.
    if (open) {
      if (!piProjContxt.IsOpen()) {
        piProjContxt.OpenProject (userName, password);
      }
    } else {
      if (piProjContxt.IsOpen()) {
        piProjContxt.CloseProject();
      }
    }
    // The file location is set only while the context is closed, including one just closed above.
    // The filename must contain a backslash: dir\sub\p.rqs gives directory dir\sub and file p.rqs;
    // without one, lastIndexOf returns -1 and substring(0, -1) throws
    // StringIndexOutOfBoundsException.
    if (!piProjContxt.IsOpen()) {
      String szDirectory = filename.substring(0, filename.lastIndexOf("\\"));
      String szFileName = filename.substring(filename.lastIndexOf("\\") + 1);
      piProjContxt.setFileDirectory (szDirectory);
      piProjContxt.setFilename(szFileName);
    }
    // The connect-at-open setting is applied on every call. The external project handlers refresh
    // with true, unlike the other handlers.
    piProjContxt.setConnectAtOpen(autoConnect);
    p_poProject.Save();
    p_poProject.Refresh(true);
    return getExtProjHTML(piProjContxt, true);
  }

  /** Remove an external project. */
  public String removeExternalProject(Project p_poProject, String p_szProjKey)
    throws Exception
  {
    RelatedProjectContext piProjContxt = new RelatedProjectContext (p_poProject.getRelatedProjectContext(p_szProjKey, 1));
    RelatedProjectContexts prcHldr = p_poProject.getRelatedProjectContexts();
    // Deletes by passing the context object itself rather than a key, and returns an empty string
    // because no row remains.
    prcHldr.Delete(piProjContxt);
    p_poProject.Save();
    p_poProject.Refresh(true);
    return "";
  }

  /** Add an external project. */
  public String addExternalProject(Project p_poProject, String p_szProjKey, String p_szName, String p_szDesc, boolean p_biConnectAtOpen, boolean p_biIsOpen )
    throws Exception
  {
    RelatedProjectContexts prcCntxts = p_poProject.getRelatedProjectContexts();
    // Only the description and the connect-at-open flag reach Add; the new context is rendered as
    // a single wrapped row.
    RelatedProjectContext piProjContxt = new RelatedProjectContext (prcCntxts.Add(p_szDesc, p_biConnectAtOpen));
    p_poProject.Save();
    p_poProject.Refresh(true);
    return getExtProjHTML(piProjContxt, true);
  }

  /** Modify a requirement type attribute in rpx. */
  public String modifyReqAttr(Project p_poProject, String p_szReqTypeKey, String p_szReqAttrKey, String p_szReqAttrLabel, String p_szReqAttrDefValue, String p_szReqAttrType, boolean p_biReqAttrAffectsSuspect, boolean p_biReqAttrHidden, int p_iReqAttrRank, Vector p_vcListItems)
    throws Exception
  {
    ReqType rtReqType = new ReqType (p_poProject.getReqType(p_szReqTypeKey, 1));
    // The attribute is looked up by its key within the given requirement type; label, suspect
    // flag, hidden flag and rank are set whatever the type.
    Attr atReqAttr = new Attr(rtReqType.getAttr(p_szReqAttrKey, 1));
    atReqAttr.setLabel(p_szReqAttrLabel);
    atReqAttr.setAutoSuspect(p_biReqAttrAffectsSuspect);
    atReqAttr.setHidden(p_biReqAttrHidden);
    atReqAttr.setRank(p_iReqAttrRank);

    //  If this routine does not receive an "int" for the type, it should
    //  reset the attribute type to custom.
    if (atReqAttr.getDataType() == 1) {
      boolean biIsACustomType = false;
      try {
        Integer.parseInt(p_szReqAttrType);
      } catch (Exception e)
      {
        biIsACustomType = true;
      }
      if (biIsACustomType) atReqAttr.SetCustomType(p_szReqAttrType, 1);
    }

    //  Modify either the attribute list items or the attribute default value
    //  based on whether the reqAttr is a list type or not.
    if (atReqAttr.getDataType() == 0 || atReqAttr.getDataType() == 10 )
    {
      // iCrid stays -1 when the submitted type is not numeric, so no list-type change is
      // attempted.
      int iCrid = -1;
      try
      {
        iCrid = Integer.parseInt(p_szReqAttrType);
      }
      catch (Exception e)
      {
      }

      // ChangeAttrListType runs only when the submitted type is the other list kind: current 0
      // with submitted 10, or current 10 with submitted 0.
      if (((iCrid == 0 || iCrid == 10 ) && (atReqAttr.getDataType() != iCrid))) atReqAttr.ChangeAttrListType();
      ListItems liItems = new ListItems( atReqAttr.getListItems());

      //  Delete from the array those list items that have been removed
      for (int i=1; i<= liItems.getCount(); i++)      {
        // An existing item is kept if its key appears as the second field of any submitted entry.
        // Otherwise it is deleted when the scan reaches the last entry, and i is decremented so
        // the item that shifted into this position is checked next. With an empty vector the inner
        // loop does not run and no item is deleted.
        ListItem liItem = new ListItem(liItems.getItem(new Integer (i), 3));
        int iKey = liItem.getKey();
        for (int j=0; j<p_vcListItems.size(); j++)      {
          // Entries have the form rank_key_text, and the first two tokens are parsed as ints, so a
          // non-numeric rank or key throws NumberFormatException.
          StringTokenizer tcToken = new StringTokenizer(p_vcListItems.get(j).toString(), "_", false);
          int iRank = Integer.parseInt(tcToken.nextToken());
          int iTmpKey = Integer.parseInt(tcToken.nextToken());
          if (iKey == iTmpKey) {
            break;
          } else if (j == p_vcListItems.size() - 1) {
            liItems.Delete(new Integer (iKey), 1, null);
            i--;
          }
        }
      }

      //  Update the tracked list items and add the new ones
      for (int i=0; i<p_vcListItems.size(); i++)
      {
        // Parses each entry again: for 2_-1_High the rank is 2, the key is -1 and the text is
        // High. The text is taken by cutting up to the second underscore, so 1_5_a_b keeps a_b
        // intact.
        StringTokenizer tcToken = new StringTokenizer(p_vcListItems.get(i).toString(), "_", false);
        int iRank = Integer.parseInt(tcToken.nextToken());
        String szKey = tcToken.nextToken();
        String szVal = p_vcListItems.get(i).toString();
        szVal = szVal.substring(szVal.indexOf("_") + 1);
        szVal = szVal.substring(szVal.indexOf("_") + 1);
        Object tmHolder = null;
        try
        {
          // An item found by its key gets the submitted rank and text.
          ListItem liItem = new ListItem(liItems.getItem(szKey, 1));
          liItem.setRank(iRank);
          liItem.setText(szVal);
        }
        catch (Exception e)
        {
          //  Items not found with a negative key are new ones
          if (Integer.parseInt(szKey) < 0)
          {
            // Added with the submitted rank and text; a missing item whose key is not negative is
            // neither updated nor added.
            liItems.Add(iRank, szVal, false);
          }
        }
      }
    }
    else
    {
      // Non-list attributes store the submitted default value as text; p_vcListItems is not read
      // on this path.
      atReqAttr.setDefText(p_szReqAttrDefValue);
    }
    p_poProject.Save();
    p_poProject.Refresh(false);
    return getAttrHTML(atReqAttr, true);
  }

  /** Add a requirement type attribute to rpx. */
  public String createReqAttr(Project p_poProject, String p_szReqTypeKey, String p_szReqAttrName, String p_szReqAttrLabel, String p_szReqAttrType, boolean p_biReqAttrAffectsSuspect, boolean p_biReqAttrHidden, int p_iReqAttrRank, Vector p_vcListItems)
    throws Exception
  {
    boolean biIsACustomType = false;
    int iDefValue = 0;
    int iDataType = -1;
    try
    {
      // A numeric type string becomes the data type; any other string creates the attribute with
      // type 1 and marks it as custom.
      iDataType = Integer.parseInt(p_szReqAttrType);
    }
    catch (Exception e)
    {
      iDataType = 1; //default
      biIsACustomType = true;
    }

    //  Add the requirement to the requirement type
    ReqType rtReqType = new ReqType (p_poProject.getReqType(p_szReqTypeKey, 1));
    Attrs atHolder = rtReqType.getAttrs();
    // Add receives the name, rank, suspect flag, data type and label, with false as its last
    // argument; the hidden flag is set afterwards.
    Attr atReqAttr = new Attr(atHolder.Add(p_szReqAttrName, p_iReqAttrRank, p_biReqAttrAffectsSuspect, iDataType, p_szReqAttrLabel, false));

    atReqAttr.setHidden(p_biReqAttrHidden);

    // List attributes, types 0 and 10, get each submitted entry added in order, parsed as in
    // modifyReqAttr; the key field is parsed, but every entry is added as a new item.
    if (atReqAttr.getDataType() == 0 || atReqAttr.getDataType() == 10 )
    {
      ListItems liItems = new ListItems( atReqAttr.getListItems());
      for (int j=0; j<p_vcListItems.size(); j++){
        StringTokenizer tcToken = new StringTokenizer(p_vcListItems.get(j).toString(), "_", false);
        int iRank = Integer.parseInt(tcToken.nextToken());
        String szKey = tcToken.nextToken();
        String szVal = p_vcListItems.get(j).toString();
        szVal = szVal.substring(szVal.indexOf("_") + 1);
        szVal = szVal.substring(szVal.indexOf("_") + 1);
        liItems.Add(iRank, szVal, false);
      }
    }

    // For a custom type the project is saved before SetCustomType and again after, so
    // SetCustomType acts on an attribute that has already been saved.
    if (biIsACustomType)
    {
      p_poProject.Save();
      atReqAttr.SetCustomType(p_szReqAttrType, 1);
    }

    p_poProject.Save();
    p_poProject.Refresh(false);
    return getAttrHTML(atReqAttr, true);
  }

  /** Delete a requirement type attribute from rpx. */
  public void deleteReqAttr(Project p_poProject, String p_szReqTypeKey, String p_szKey)
    throws Exception
  {
    // The attribute is deleted by key from its requirement type's attribute collection.
    ReqType rtReqType = new ReqType(p_poProject.getReqType(p_szReqTypeKey, 1));
    Attrs atList = rtReqType.getAttrs();
    atList.Delete(p_szKey, 1);
    p_poProject.Save();
    p_poProject.Refresh(false);

  }

  /** Modify a project in rpx. */
  public String modifyProject(Project p_poProject, BeanRPX p_rpxBean, String p_szProjectName, String p_szProjectPrefix, String p_szProjectDescription, String p_szVersionNumber, String p_szVersionDescription, boolean p_biCreateVersion, boolean p_biProjSaveChoice, boolean p_biEnableInPlaceTextEdit, boolean p_biEnableSecurity, String p_szTemplateDir, String p_szProjTemplateIndex)
    throws Exception
  {
    // Sets the project fields, then saves and refreshes with true before it updates the alternate
    // template directory and renders the template fragment.
    p_poProject.setName(p_szProjectName);
    p_poProject.setPrefix(p_szProjectPrefix);
    p_poProject.setDescription(p_szProjectDescription);
    // Save format 2 when p_biProjSaveChoice is true, 1 otherwise.
    p_poProject.setDocSaveFormat((p_biProjSaveChoice) ? 2 : 1);
    p_poProject.setDocTextEditEnabled(p_biEnableInPlaceTextEdit);
    p_poProject.setSecurityEnabled(p_biEnableSecurity);
    // The version label and reason are set together, and only when at least one of them is
    // non-blank after trimming; if both are blank the existing version data stays as it was.
    if (!p_szVersionNumber.trim().equals("") || !p_szVersionDescription.trim().equals("")) {
      p_poProject.setVersionLabel(p_szVersionNumber);
      p_poProject.setVersionReason(p_szVersionDescription);
    }
    p_poProject.Save();
    p_poProject.Refresh(true);

    // The template directory is passed as a one-element array to the web document settings, which
    // are reached through the RPX instance rather than through p_rpxBean.
    String[] szAltTemplate = {p_szTemplateDir};

    getRPXInstance().getBeanRPX().getSOPI().getWebDoc().SetAltTemplateDir(szAltTemplate);

    return m_bnProjAdminTemplates.getProjectTemplateHTML(p_poProject, getRPXInstance(), p_szProjTemplateIndex);
  }

  /** Exclusively access the project. */
  public String setProjectExclusiveAccess(Project p_oProject, boolean p_biExclusiveAccess) throws Exception
  {
    // Passes the flag in a one-element array and calls neither Save nor Refresh, unlike the other
    // handlers.
    p_oProject.setSetExclusiveAccess(new boolean[] {p_biExclusiveAccess});
    return m_bnProjAdminTemplates.getProjectExclusiveAccessHTML(p_oProject);
  }

  /**
   * Writes four centered cells, each an enabled or disabled image chosen by a cumulative mask
   * (0x1, 0x3, 0x7, 0xF), so each column also needs every lower bit. With permissions 7 the first
   * three cells are enabled and the fourth disabled; with 2 all four are disabled because bit 0 is
   * clear.
   */
  private String getImagePermissions(String p_szAction, int p_iPermisions, String p_szIDType) {
    StringBuffer sbOut = new StringBuffer(512);
    String szImgEnabledRaw = m_bnHTMLUtils.getHTMLImg("permission_en.gif", m_bnResource.resStr(200068), "16", "16");
    String szImgEnabled = szImgEnabledRaw;
    String szImgDisabledRaw = m_bnHTMLUtils.getHTMLImg("permission_dis.gif", m_bnResource.resStr(200069), "16", "16");
    String szImgDisabled = szImgDisabledRaw;
    String szLinkBegin = "";
    String szLinkEnd = "";

    String szTag = "<td align=\"center\">";
    // DocType cells are plain centered cells; every other id type gets a fixed 40px width with no
    // horizontal padding, matching the 40px permission headers.
    if (p_szIDType.equalsIgnoreCase("DocType")) {
      szTag = "<td align=\"center\">";
    } else {
      szTag = "<td align=\"center\" width=\"40px\" style=\"padding-left:0px;padding-right:0px;\">";
    }
    String szCellCloseTag = "</td>";

    //  Import permissions
    sbOut.append(szTag);
    // For rows other than DocType, the enabled image in this first column is requested under the
    // name read-only permission_en.gif; the disabled image is the same one the other columns use.
    if (0x0001 == (p_iPermisions & 0x0001)) {
      if (p_szIDType.equalsIgnoreCase("DocType")) {
        sbOut.append(szImgEnabled);
      } else {
        sbOut.append(m_bnHTMLUtils.getHTMLImg("read-only " + "permission_en.gif", m_bnResource.resStr(200068), "16", "16"));
      }
    } else sbOut.append(szImgDisabled);
    sbOut.append(szCellCloseTag);

    //  Create permissions
    sbOut.append(szTag);
    if (0x0003 == (p_iPermisions & 0x0003)) sbOut.append(szImgEnabled);
    else sbOut.append(szImgDisabled);
    sbOut.append(szCellCloseTag);

    //  Modify permissions
    if (p_szIDType.equalsIgnoreCase("ReqTypeAttr") || p_szIDType.equalsIgnoreCase("ReqTypeListAttr")) {
      szImgEnabled = "";
      szImgDisabled = "";
    }
    sbOut.append(szTag);
    if (0x0007 == (p_iPermisions & 0x0007)) sbOut.append(szImgEnabled);
    else sbOut.append(szImgDisabled);
    sbOut.append(szCellCloseTag);

    //  Delete permissions
    sbOut.append(szTag);
    if (0x000f == (p_iPermisions & 0x000f)) sbOut.append(szImgEnabled);
    else sbOut.append(szImgDisabled);
    sbOut.append(szCellCloseTag);

    //  Print the end of the cell
    sbOut.append("</td>");
    return sbOut.toString();
  }

  /**
   * Writes five centered cells for a traceability row; the first holds an image unconditionally,
   * and the rest test masks 0x13, 0x33, 0x7 and 0xF. With permissions 0x37, the tests give 0x13,
   * 0x33 and 0x7, so three cells are enabled, while 0x37&0xF is 0x7, so the last is disabled.
   */
  private String getImageTracePermissions(String p_szAction, int p_iPermisions, String p_szIDType) {
    StringBuffer sbOut = new StringBuffer(512);
    String szImgEnabledRaw = m_bnHTMLUtils.getHTMLImg("permission_en.gif", m_bnResource.resStr(200068), "16", "16");
    String szImgEnabled = szImgEnabledRaw;
    String szImgDisabledRaw = m_bnHTMLUtils.getHTMLImg("permission_dis.gif", m_bnResource.resStr(200069), "16", "16");
    String szImgDisabled = szImgDisabledRaw;
    String szLinkBegin = "";
    String szLinkEnd = "";

    String szTag = "<td align=\"center\">";
    String szCellCloseTag = "</td>";

    //  Import permission (always read-only)
    sbOut.append(szTag);
    sbOut.append(m_bnHTMLUtils.getHTMLImg("read-only " + "permission_en.gif", m_bnResource.resStr(200068), "16", "16"));
    sbOut.append(szCellCloseTag);

    //  Link to from permissions
    sbOut.append(szTag);
    // Unlike getImagePermissions, these masks do not form one chain: 0x13 and 0x33 need bit 4 (and
    // 0x33 bit 5 too) besides bits 0 and 1, while 0x7 and 0xF test only bits 0 to 3. For
    // permissions 0xF the first two tests give 0x3 and fail, while the last two pass.
    if (0x0013 == (p_iPermisions & 0x0013)) sbOut.append(szImgEnabled);
    else sbOut.append(szImgDisabled);
    sbOut.append(szCellCloseTag);

    //  Link to from permissions
    sbOut.append(szTag);
    if (0x0033 == (p_iPermisions & 0x0033)) sbOut.append(szImgEnabled);
    else sbOut.append(szImgDisabled);
    sbOut.append(szCellCloseTag);

    //  Link from permissions
    sbOut.append(szTag);
    if (0x0007 == (p_iPermisions & 0x0007)) sbOut.append(szImgEnabled);
    else sbOut.append(szImgDisabled);
    sbOut.append(szCellCloseTag);

    //  Break permissions
    sbOut.append(szTag);
    if (0x000f == (p_iPermisions & 0x000f)) sbOut.append(szImgEnabled);
    else sbOut.append(szImgDisabled);
    sbOut.append(szCellCloseTag);

    //  Print the end of the cell
    sbOut.append("</td>");
    return sbOut.toString();
  }

}
