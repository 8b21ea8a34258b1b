package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqpro.rpx._RelatedProjectContext;
import com.bravoria.reqweb.createproj.RqWebCreateProjApp;
import com.bravoria.reqweb.sopi.SOPI;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Enumeration;

import javax.servlet.jsp.PageContext;

/**
 * The session scope bean for the application. Maintains project related
 * data. 
 *
 */
public class ServProject extends ServReqWebServlet
{
    private Project m_oProject = null;
    private BeanProject m_bnProj;
    ServRedir m_svRedir = null;

    public ServProject()
    {
        super();
        m_bnProj = new BeanProject();
    }

    public ServProject(PageContext oPageContext)
    {
        super.initialize(oPageContext);
        m_bnProj = new BeanProject();
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Method:  public boolean isSameProject(PageContext,Project, Project)
    //
    // Description:Test two projects to see if on same database
    //
    // Parameters: oPageContext	--Jsp page context
    //			   oProj1		--first project
    //			   oProj2		--second project
    //
    // Returns: boolean true - yes
    //		    false- else             
    //
    //////////////////////////////////////////////////////////////////////////
    public boolean isSameProject(PageContext oPageContext, Project oProj1,
                                 Project oProj2)
    {
        // The resource bundle and redirector are fetched up front so the catch block can report a
        // comparison failure on the error page.
        BeanResource rb = t_bnResource;
        ServRedir svRedir = (ServRedir)
                            oPageContext.getAttribute("p_svRedir",
                                                      PageContext.PAGE_SCOPE);

        boolean bAns = false;

        // Either project being null is traced and answered as false rather than treated as an
        // error.
        if (oProj1 == null)
            trace("isSameProj, oProj1 is null");
        else if (oProj2 == null)
            trace("isSameProj, oProj2 is null");
        else
        {
            try
            {
                bAns = m_bnProj.isSameProject(oProj1, oProj2);
            }
            catch (Exception e)
            {
                trace("ServProj.isSameProject: error on GUID comparison");
                // After showError has redirected to the error page, false is still returned, so
                // callers cannot tell a failed comparison from two different projects.
                svRedir.showError(rb.resStr(75600) + e, "");
            }
        }

        return bAns;
    }

    /**
     * Check if the specified project is external to the base
     * project. 
     *
     * @param oPageContext is the jsp page context
     * @param oTestProj or the external project
     * @return true if oTestProj is external
     *	false - otherwise
     */
    public boolean isProjExternal(PageContext oPageContext, Project oTestProj)
    {
        // Get the base project from the page's RPX instance

        RPXInstance oRPX = (RPXInstance)
                           oPageContext.getAttribute("oRPXInstance",
                                                     PageContext.PAGE_SCOPE);
        // The base project is the one held by the page's RPX instance, not m_oProject, so this
        // works before readProjInfo has set the session project.
        Project oBaseProj = oRPX.getProject();

        if (oBaseProj == null)
            trace("isProjExternal, BaseProj is null");
        else if (oTestProj == null)
            trace("isProjExternal, proj argument is null");
        else
        {
            // A project is external exactly when it is not the same as the base; a failed
            // comparison inside isSameProject yields false, which makes the project count as
            // external here.
            return (!isSameProject(oPageContext, oBaseProj, oTestProj));
        }

        // A null base or test project is reported as not external.
        return false;
    }

    /**
     * Method: public Project getRelProjByGUID(Project, String, int[])
     *
     * Description: Get an external project from a project instance
     *              by the external project's GUID.  Fills a_ipRelProjContKey
     *              with the key corresponding to the external project's
     *              RelatedProjectContext within the specified project.
     *
     * Parameters: a_oProj				-project that contains external reqs
     *              a_sRemoteProjGUID	-GUID of external proj
     *              a_ipRelProjContKey	-key of RelProjCont corresponding to
     *							returned proj
     *
     * Returns: project
     *              or null if error occurred
     */
    public Project getRelProjByGUID(Project a_oProj, String a_sRemoteProjGUID,
                                    int[] a_ipRelProjContKey)
    {
        // Any failure in the lookup, including an unknown GUID, comes back as null; the key array
        // may then be left unfilled, so callers must check the project before reading
        // a_ipRelProjContKey[0].
        try
        {
            return (m_bnProj.getRelProjByGUID(a_oProj, a_sRemoteProjGUID,
                                              a_ipRelProjContKey));
        }
        catch (Exception e)
        {
            trace("getRelProj: Exception on RelProjCont " + e.getMessage());
            return null;
        }
    }

    /**
     * Method: public Project getBaseRelProjByGUID(RPXInstance, String, int[])
     *
     * Description: Get an external project from the base project of
     *              the RPX instance by the external project's GUID.
     *              Fills a_ipRelProjContKey with the key corresponding
     *              to the external project's RelatedProjectContext within
     *              the specified project.
     *
     * Parameters: oRPXInstance			-RPX instance holding the base project
     *              a_sRemoteProjGUID	-GUID of external proj
     *              a_ipRelProjContKey	-key of RelProjCont corresponding to
     *							returned proj
     *
     * Returns: project
     *              or null if error occurred
     */

    public Project getBaseRelProjByGUID(RPXInstance oRPXInstance,
                                        String a_sRemoteProjGUID,
                                        int[] a_ipRelProjContKey)
    {
        try
        {
            return (m_bnProj.getRelProjByGUID(oRPXInstance.getProject(),
                                              a_sRemoteProjGUID,
                                              a_ipRelProjContKey));
        }
        catch (Exception e)
        {
            trace("getRelProj: Exception on RelProjCont " + e.getMessage());
            return null;
        }
    }

    /**
     * Method: public Project getRelProjByPrefix(Project, String, int[])
     *
     * Description: Get an external project from a project instance
     *              by the external project's prefix.  Fills
     *              a_ipRelProjContKey with the key corresponding
     *              to the external project's RelatedProjectContext
     *              within the specified project.
     *
     * Parameters: a_oProj				-project that contains ext reqs
     *              a_sRemoteProjPrefix	-prefix of external project
     *              a_ipRelProjContKey	- key of...
     *
     * Returns: project
     *              or null if error occurred
     */

    public Project getRelProjByPrefix(Project a_oProj,
                                      String a_sRemoteProjPrefix,
                                      int[] a_ipRelProjContKey)
    {
        try
        {
            return (m_bnProj.getRelProjByPrefix(a_oProj, a_sRemoteProjPrefix,
                                                a_ipRelProjContKey));
        }
        catch (Exception e)
        {
            trace("getRelProj: Exception on RelProjCont " + e.getMessage());
            return null;
        }
    }

    /**
     * Method: public Project getBaseRelProjByPrefix(String, int[])
     *
     * Description: Get an external project from the base
     *              session project by the external project's prefix.
     *              Fills a_ipRelProjContKey with the key corresponding
     *              to the external project's
     *              RelatedProjectContext within the specified project.
     *
     * Parameters: a_sRemoteProjPrefix		- prefix of external project
     *              a_ipRelProjContKey		- key of ..
     *
     * Returns: project
     *              or null if error occurred
     */

    public Project getBaseRelProjByPrefix(String a_sRemoteProjPrefix,
                                          int[] a_ipRelProjContKey)
    {
        try
        {
            // Uses the session project set by readProjInfo; before that call m_oProject is null
            // and the lookup's exception is turned into a null result.
            return (m_bnProj.getRelProjByPrefix(m_oProject,
                                                a_sRemoteProjPrefix,
                                                a_ipRelProjContKey));
        }
        catch (Exception e)
        {
            trace("getRelProj: Exception on RelProjCont " + e.getMessage());
            return null;
        }
    }

    /**
     * Calculate the key string for the related project context for an
     * external project from the base project. This string key is specific
     * to the session base project. It can be used to arbitrarily access
     * the external project for requests.
     *
     * @param oExternalProj is the external project
     * @return the key string, "" in case of error
     */
    public String getBaseRelProjContKeyFromExtProj(Project oExternalProj)
    {
        // The empty string is the documented error value, so callers must test for "" rather than
        // null.
        String s = "";
        try
        {
            s = m_bnProj.getBaseRelProjContKeyFromExtProj(m_oProject,
                                                          oExternalProj);
        }
        catch (Exception e)
        {
            trace("Exception in GetBasRelProjContKeyFomExtProj.getRelatedProjectContext");
        }
        return s;
    }

    /**
     * Method: public Project getRelProjByRelKey(Project, int)
     *
     * Description: Get an external project from a project instance
     *              by the external project's RelatedProjectContext key
     *
     * Parameters: a_oProj		- project that contains ext reqs
     *              a_iRelProjContKey	- key of project
     *
     * Returns: project
     */

    public Project getRelProjByRelKey(Project a_oProj, int a_iRelProjContKey)
    {
        try
        {
            return (m_bnProj.getRelProjByRelKey(a_oProj, a_iRelProjContKey));
        }
        catch (Exception e)
        {
            trace("getRelProj: Exception on RelProjCont " + e.getMessage());
            return null;
        }
    }

    /**
     * Method: public Project GetBaseRelProjByRelKey(int)
     *
     * Description: Get an external project from the
     *              base project by the external project's
     *              RelatedProjectContext key.  The key is project specific.
     *
     * Parameters: a_iRelProjContKey			- returned key of related proj
     *
     * Returns: project
     */

    public Project GetBaseRelProjByRelKey(int a_iRelProjContKey)
    {

        try
        {
            // Keys are specific to the session base project; a key taken from another project's
            // contexts resolves against the wrong list.
            return (m_bnProj.getRelProjByRelKey(m_oProject, a_iRelProjContKey));
        }
        catch (Exception e)
        {
            trace("getRelProj: Exception on RelProjCont " + e.getMessage());
            return null;
        }
    }

    /**
     * Release method: clean up session vars
     *
     * throws an Exception
     */
    public void release()
            throws Exception
    {
        // Only references are dropped here; the project itself is not closed. After release, every
        // method that uses m_bnProj will fail.
        if (m_oProject != null)
        {
            m_oProject = null;
        }

        m_bnProj = null;
    }

    /**
     * Method: private boolean isSameGUIDs(String, String) Compare two GUIDs to
     * see if they're the same
     *
     * Parameters: a_sGUID1, a_sGUID2 - GUIDs ("{00000000-0000-....}")
     *
     * Returns: true	- if the GUIDs are the same
     *		    false	- else
     */

    private boolean isSameGUIDs(String a_sGUID1, String a_sGUID2)
    {

        boolean bResult;

        // Compare GUIDs (ignoring case)
        bResult = a_sGUID1.equalsIgnoreCase(a_sGUID2);
        trace("Is Same Proj GUIDs? " + bResult);
        return bResult;
    }

    /**
     * Method: public boolean isQDefProjExternal(QueryDef) Figure out if a
     * query is from an external project
     *
     * Parameters: a_oQDef - QueryDef to test
     *
     * Returns: true -	both projects exist & are not identical
     *	false - we couldn't determine or are NOT external
     *	or smth else failed
     */

    public boolean isQDefProjExternal(QueryDef a_oQDef)
    {
        // Anything other than a clear answer from the bean, including a null QDef or an exception,
        // is reported as not external.
        boolean bQIsExternal = false;

        if (a_oQDef != null)
        {
            try
            {
                bQIsExternal = m_bnProj.isQDefProjExternal(m_oProject,
                        a_oQDef);
            }
            catch (Exception e)
            {
                trace("Can't tell if QDef proj is external: QDef.getProj raised Exception " +
                      e.toString());
            }
        }
        else
        {
            trace("Can't tell if QDef proj is external: QDef is nothing");
        }

        trace("QDefProjExternal?" + bQIsExternal);
        return bQIsExternal;
    }

    /**
     * The getQDefProjContainingReqs is the same as QDef.getProj() except that
     * if the query contains subquery[ies], this routine digs one level deep
     * looking for a query that returns requirements (as opposed to query
     * definitions/pointers).  If the toplevel query in fact returns actual
     * requirements (i.e. the common case) this routine works exactly as
     * QDef.getProj() in that it returns that QDef's container proj.
     *
     * @param oInstance is the rpx instance that contains the oQDef
     * @param oQDef is the query definition whose project will be sought
     *	@return the project of oQDef or if that fails, the first subquery
     * 	of oQDef that returns requirements, or Null, if no requirements are
     * 	returned from oQDef or there was some other error.
     */
    public Project GetQDefProjContainingReqs(RPXInstance oInstance,
                                             QueryDef oQDef)
    {
        // Stays null on a null QDef or any failure, matching the documented null result.
        Project oQProject = null;

        if (oQDef != null)
        {
            try
            {
                oQProject = m_bnProj.GetQDefProjContainingReqs(oInstance,
                        oQDef);
            }
            catch (Exception e)
            {
                trace("Error getting project from QDef" + e.toString());
            }
        }
        else
        {
            trace("can't get QDef Proj: QDef is null");
        }
        return oQProject;
    }

    /**
     * get a instance of ReqWebCreateProj from SOPI
     *
     * @param oRPXInstance RPX app's RPX instance
     * @param oPageContext The JSP PageContext
     * @return an instance of RqWebCreateProjApp
     */

    public RqWebCreateProjApp getCreateProjApp(RPXInstance oRPXInstance,
                                               PageContext oPageContext)
            throws Exception
    {

        RqWebCreateProjApp oRqWebCreateProjApp = null;

        // The page's ServRedir is fetched here, but failures below are traced and rethrown rather
        // than shown through it.
        BeanRPX s_bnRPX = oRPXInstance.getBeanRPX();
        com.bravoria.reqweb.webclasses.ServRedir p_svRedir =
                (com.bravoria.reqweb.webclasses.ServRedir)
                oPageContext.getAttribute("p_svRedir",
                                          PageContext.PAGE_SCOPE);

        SOPI oSOPI = s_bnRPX.getSOPI();

        try
        {

            // The object is created through SOPI by its registered name in the named library; the
            // Java RqWebCreateProjApp only wraps the returned handle.
            oRqWebCreateProjApp =
                    new RqWebCreateProjApp(oSOPI.createObject(
                    "RqWebCreateProj.RqWebCreateProjApp", "",
                    "RqWebDoc.dll"));

        }
        catch (Exception e)
        {

            trace("ServDoc: exception creating RqCreateProj.RqCreateProjApp via SOPI: " +
                  e);
            // Traces are flushed before rethrowing so the message is not lost if the caller never
            // outputs them.
            outputTraces();

            throw e;
        }

        return oRqWebCreateProjApp;
    }

    /**
     * Added to support project Creation.
     *
     * @param pc is the jsp page context object
     * @param NewProjPathName is the name of the project path
     */
    public void addCatalogEntry(PageContext pc, String NewProjPathName)
            throws Exception
    {
        try
        {
            String Filename = "";

            FileWriter writer = null;
            BufferedWriter bWriter = null;
            try
            {
                // The catalog path comes from the application-scope config; a missing
                // g_bnApplication gives a NullPointerException that is rewrapped below with this
                // cause.
                Filename = ((BeanApplication)
                            pc.getAttribute("g_bnApplication",
                                            PageContext.APPLICATION_SCOPE)).getBeanConfig().getRPXCatalogPath(
                        pc);
            }
            catch (Exception e)
            {
                trace("Exception occured while getting the Catalog path");
                outputTraces();
                throw new Exception(
                        "** Exception occurred while getting the catalog file name",
                        e);
            }

            // Opened in append mode so existing catalog entries are kept; a line break is written
            // before the new path, so each entry starts on its own line even if the file lacked a
            // trailing newline.
            writer = new FileWriter(Filename, true);
            bWriter = new BufferedWriter(writer);
            bWriter.newLine();

            bWriter.write(NewProjPathName);
            // Closing the buffered writer flushes it; without the close the entry would stay in
            // the buffer. If write throws, neither writer is closed.
            bWriter.close();
            writer.close();

            bWriter = null;
            writer = null;

        }
        catch (Exception e)
        {
            trace("Exception occurred while updating the catalog file" + e);
            throw e;
        }
    }

    /**
     * Method: public void checkNchangeLoginUser(String, String) 
     * Change the login user, if required
     *
     * Parameters: a_sUserID, a_sUserPWD
     * Returns: None
     */
    public void checkNchangeLoginUser(String a_sUserID, String a_sUserPWD)
            throws Exception
    {
        try
        {
            // The base project's login is changed first; if it throws, the external projects are
            // left untouched.
            m_bnProj.changeLoginUser(m_oProject, a_sUserID, a_sUserPWD);
            checkNChangeLoginUserForExtProjects(m_oProject, a_sUserID,
                                                a_sUserPWD);
        }
        catch (Exception e)
        {
            System.out.println(
                    "Exception occurred while changing the login user id for project" +
                    e);
            throw e;
        }
    }

    /***
     * This is a public function and it checks for the login user
     * of the external projects and changes it if required.
     */
    public synchronized void checkNChangeLoginUserForExtProjects(Project a_oProj,
            String a_sUserID,
            String a_sUserPWD)
    {
        int iIdx = 0;
        int iRefCt = 0;
        int iCtr = 0;
        boolean bRet = false;
        try
        {
            // Contexts are refreshed first so the count and items below reflect projects linked
            // since the last read.
            a_oProj.RefreshAllRelatedProjectContexts();

            RelatedProjectContexts oRelCont =
                    new RelatedProjectContexts(a_oProj.getRelatedProjectContexts());
            // Collection items are indexed from 1 up to and including the count.
            iIdx = (oRelCont == null) ? 1 : oRelCont.getCount();

            trace("p_iRPCCount is " + iIdx);
            String a_sProjGUID = null;
            String a_sRelProjGUID = null;

            for (iCtr = 1; iCtr <= iIdx;
                 iCtr++)
            {
                // The 2 passed with the index selects lookup by position; the same value is passed
                // as the login mode to ChangeLoggedInUser below.
                RelatedProjectContext oRelProjCont =
                        new RelatedProjectContext(oRelCont.getItem(new Integer(
                        iCtr),
                        2));

                if (oRelProjCont == null)
                {
                    continue;
                }

                a_sProjGUID = a_oProj.getGUID();
                a_sRelProjGUID = oRelProjCont.getGUID();

                trace("a_sProjGUID and  a_sRelProjGUID are" + a_sProjGUID +
                      "and " +
                      a_sRelProjGUID);

                // The project's context for itself is skipped; this comparison, unlike
                // isSameGUIDs, is case-sensitive.
                if (a_sProjGUID.equals(a_sRelProjGUID))
                {
                    continue;
                }
                com.bravoria.reqweb.webclasses.BeanExtProjInfo oBeanExtProjInfo =
                        null;

                oBeanExtProjInfo = m_bnProj.getBeanExtProjInfo(a_sRelProjGUID);

                // if the login user for the ext project is established
                if (oRelProjCont.IsOpen())
                {
                    // iRefCt counts open external projects but nothing reads it.
                    iRefCt++;

                    try
                    {
                        bRet = false;
                        trace(
                                "Trying to change the login user for external project GUID " +
                                a_sRelProjGUID);

                        bRet = false;

                        // With no stored credentials for the external project, the base project's
                        // user and password are tried.
                        if (oBeanExtProjInfo == null ||
                            oBeanExtProjInfo.getUID() == null)
                        {
                            // no separate login is known for the ext project,
                            // so the baseline project's login is used
                            bRet = oRelProjCont.getThisProject().ChangeLoggedInUser(
                                    a_sUserID,
                                    2,
                                    a_sUserPWD);
                        }
                        else
                        {
                            bRet = oRelProjCont.getThisProject().ChangeLoggedInUser(
                                    oBeanExtProjInfo.getUID(),
                                    2,
                                    oBeanExtProjInfo.getPWD());
                        }

                        trace("Is change pwd of external project successful " +
                              bRet);
                    }
                    catch (Exception e)
                    {
                        outputTraces();
                        trace(
                                "Exception occurred while changing the login user for external project" +
                                e);
                        // let us close the external project ..
                        // bocz the authentication failed ..
                        oRelProjCont.getThisProject().CloseProject();
                        // re read the project context info ..
                        m_bnProj.reReadExtProjInfo(oRelProjCont);

                        if (oBeanExtProjInfo != null)
                        {
                            oBeanExtProjInfo.setProjOpenError(e.getMessage());
                        }
                    }
                }
                else
                {
                    if (oBeanExtProjInfo != null &&
                        oBeanExtProjInfo.getOpenProjFlag() == true)
                    {
                        // An open that failed before is never retried until the flag is cleared,
                        // so a bad password is not tried on every request.
                        if (!oBeanExtProjInfo.getFlagAttemptedToOpenExtProjFailed())
                        {
                            trace("trying to open ext project");

                            // With no stored ID, the base login is stored as the external
                            // project's credentials, so a later retry reuses it.
                            if (oBeanExtProjInfo.getUID() == null)
                            {
                                oBeanExtProjInfo.setUID(a_sUserID);
                                oBeanExtProjInfo.setPWD(a_sUserPWD);
                            }

                            try
                            {
                                oRelProjCont.OpenProject(oBeanExtProjInfo.getUID(),
                                        oBeanExtProjInfo.getPWD());

                                // re read the relprojcontext again ..
                                m_bnProj.reReadExtProjInfo(oRelProjCont);
                            }
                            catch (Exception e)
                            {
                                trace(
                                        "Exception occurred while opening the external project" +
                                        e);

                                // ok. let us remember not to open up the project again
                                // with this project info; bocz we failed to open up
                                // the project ..
                                oBeanExtProjInfo.setFlagAttemptedToOpenExtProjFailed();

                                // strip off the automation exception ..
                                String sToken = "AutomationException:";
                                String sErrMsg = e.getMessage();

                                // A leading "AutomationException:" is removed so only the server's
                                // message is shown; the rest of the text stays as is.
                                if (sErrMsg != null && sErrMsg.startsWith(sToken))
                                {
                                    sErrMsg = sErrMsg.substring(sToken.length());
                                }
                                if (oBeanExtProjInfo != null)
                                {
                                    oBeanExtProjInfo.setProjOpenError(sErrMsg);
                                }
                            }
                        }
                    }
                }
            } // end of for loop ..
        }
        catch (Exception e)
        {
            // One failure here aborts the loop, so the remaining external projects are not
            // checked.
            outputTraces();
            trace(
                    "Exception occurred while checking the ext projinfo" + e);
        }
        outputTraces();
    }

    /**
     * Closes every open project, other than the given one, that has no
     * related project context for the given project.
     */
    public void checkAndCloseDeletedExternalProjects(Project a_oProject)
            throws Exception
    {
        Enumeration oEnum;
        oEnum = a_oProject.getApplication().getProjects().NewEnum();
        Project oProject = null;
        _RelatedProjectContext oRelProjContext = null;

        while (oEnum.hasMoreElements())
        {

            oProject = new Project(oEnum.nextElement());
            oRelProjContext = null;

            // ignore if it is the baseline..
            if (oProject.getGUID().equals(a_oProject.getGUID()))
            {
                continue;
            }

            try
            {
                // Looks up, by GUID, whether this project still links back to the base; 3 is the
                // option value returned by getEnumRelProjOptionAsSpecified.
                oRelProjContext = oProject.getRelatedProjectContext(a_oProject.getGUID(),
                        3);
            }
            catch (Exception e)
            {
                // ignored; the project is closed below if oRelProjContext is null
            }

            if (oRelProjContext == null)
            {
                // A failed lookup is treated like a missing link, so any project whose lookup
                // throws is also closed.
                oProject.CloseProject();
            }
        }
    }

    public String getExtProjOpenError(String a_sExtProjGUID)
    {
        String sExtProjOpenError = null;

        // Returns null both when no info exists for the GUID and when no error was recorded.
        BeanExtProjInfo b = m_bnProj.getBeanExtProjInfo(a_sExtProjGUID);

        if (b != null)
        {
            sExtProjOpenError = b.getProjOpenError();
        }

        return sExtProjOpenError;
    }

    public void setExtProjAuthentication(String a_sExtProjGUID,
                                         String a_sUserID,
                                         String a_sUserPWD)
    {
        BeanExtProjInfo b = m_bnProj.getBeanExtProjInfo(a_sExtProjGUID);

        if (b != null)
        {
            b.setUID(a_sUserID);
            b.setPWD(a_sUserPWD);
            // Setting the open flag, together with credentials, lets
            // checkNChangeLoginUserForExtProjects try opening the project on its next run.
            b.setOpenProjFlag();
        }
    }

    /**
     * FUNCTION : public Project getProjectByGUID(RPXInstance oRPXInstance, String a_sGUID)
     * DESCRIPTION: returns a project if its found in the database; else returns null
     * PARAMETERS: a_sGUID - project's GUID
     */
    public Project getProjectByGUID(RPXInstance oRPXInstance, String a_sGUID)
            throws Exception
    {
        Project oProject = null;
        if (oRPXInstance != null)
        {
            oProject = m_bnProj.getProjectByGUID(oRPXInstance, a_sGUID);
        }
        return oProject;
    }

    /**
     * Method: public boolean isSameGUIDAsSessionProj(String)
     *
     * Description: is the project and the associated GUID the same
     *
     * Parameters: a_sGUID - project's GUID
     *
     * Returns: true if Matches, else false
     */

    public boolean isSameGUIDAsSessionProj(String a_sGUID)
    {

        boolean bResult = false;
        try
        {

            // Compare GUIDs (ignoring case)
            bResult = m_bnProj.isSameGUIDAsSessionProj(a_sGUID);
        }
        catch (Exception e)
        {
            trace("can't getGUID from session project???" + e.toString());
        }
        return bResult;
    }

    public int getEnumRelProjOptionNone()
    {
        // These values are passed as the option argument to RPX lookups, matching the literals
        // used in this class.
        return 2;
    }

    public int getEnumRelProjOptionAsSpecified()
    {
        return 3;
    }

    public void readProjInfo(RPXInstance oRPXInstance)
            throws Exception
    {
        m_oProject = oRPXInstance.getProject();
        ServSession oSession = null;
        try
        {
            // A missing or wrong session attribute leaves oSession null, which only skips the
            // external-project steps below.
            oSession = (ServSession) t_oPageContext.getAttribute("s_svSession",
                    PageContext.SESSION_SCOPE);
        }
        catch (Exception e)
        {
        }

        // Properties are reread when the project is modified, never read, or its version number
        // changed since the last read.
        if (m_oProject.IsModified() ||
            m_bnProj.getVersNumber() == null ||
            !m_bnProj.getVersNumber()
            .equalsIgnoreCase(m_oProject.getVersionNumber()))
        {
            m_bnProj.readProjProps(oRPXInstance);
        }

        // After readProjProps the stored version should match; security is refreshed only if it
        // still differs.
        if (!m_bnProj.getVersNumber()
            .equalsIgnoreCase(m_oProject.getVersionNumber()))
        {
            m_oProject.RefreshSecurity();
        }

        if (oSession != null)
        {
            // External project info is read before logins are checked, since that step looks up
            // each project's info by GUID.
            m_bnProj.readAllExtProjsInfo(m_oProject);
            checkNChangeLoginUserForExtProjects(m_oProject,
                                                oSession.getUserID(),
                                                oSession.getUserPWD());
        }

        return;
    }

    public BeanProject getBeanProject(PageContext oPageContext)
    {
        BeanResource rb = t_bnResource;
        ServRedir p_svRedir = (ServRedir)
                              oPageContext.getAttribute("p_svRedir",
                PageContext.PAGE_SCOPE);
        // m_bnProj is null only after release; the user is sent to the login page.
        if (m_bnProj == null)
        {
            trace("getSessionProject: it's null.");
            p_svRedir.showError(rb.resStr(13200) + "<br>" +
                                rb.resStr(13201),
                                "Login_Page.jsp");
            return null;
        }
        else
        {
            return m_bnProj;
        }
    }
}
