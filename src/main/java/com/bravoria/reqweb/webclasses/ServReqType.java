package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Projects;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqpro.rpx.enums.rpxEnums;

import java.util.Vector;

import javax.servlet.jsp.PageContext;

/**
 * This class represents a servlet object associated with all servlets for
 * representing Requirement Type.
 *
 */

public class ServReqType extends ServReqWebServlet implements rpxEnums
{
    public static final int mc_iDefRTListBoxSize = 4;
    private ServProject m_svProj = null;

    public void initialize(PageContext oPageContext)
    {
        super.initialize(oPageContext);
        m_svProj = (ServProject) session.getAttribute("s_svProj");
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Method: public String getHTMLHandlerReqTypesListBox(PageContext,
    //					String, Project, int, Vector, String, boolean,
    //					boolean, String)
    //
    // Description: Create a selectlist box containing names of reqtypes
    //
    // Parameters:
    //			a_pageContext
    //			a_sFormFieldName --name of the FORM element in HTML
    //			a_oProj		   --Project from which to build list;
    //			a_iSize			-- size of display
    //			a_svVector		-- array of keys to mark as SELECTED
    //			a_sNoneFlagText -- display string for "no flag" list option
    //			a_bMultiSelect  -- true - multiselect box, false - single
    //								select
    //			a_bIncludeExternalProjs -- true - get all external RTs to
    //								 a_oProj
    //									false - only use RTs from a_oProj
    //				a_sAttributes	-- any additional attributes
    //
    // Results: String containing HTML create ListBox of RTs
    ///////////////////////////////////////////////////////////////////////
    public String getHTMLHandlerReqTypesListBox(PageContext a_pageContext,
                                                String a_sFormFieldName,
                                                Project a_oProj, int a_iSize,
                                                Vector a_svVector,
                                                String a_sNoneFlagText,
                                                boolean a_bMultiSelect,
                                                boolean a_bIncludeExternalProjs,
                                                String a_sAttributes)
    {
        StringBuffer oBuff = new StringBuffer(1024);

        // Validate size field
        //
        if ((a_iSize < 1) || (a_iSize > 10))
        {
            a_iSize = mc_iDefRTListBoxSize;
        }

        // Open the SELECT element
        //
        oBuff.append(t_bnHTMLUtils.getHTMLHandlerSelectBegin(
                a_sFormFieldName,
                a_iSize,
                a_bMultiSelect,
                a_sAttributes));

        // Main try block. Get the Reqtypes & cycle through populating the
        // options list.
        //
        try
        {

            // bForceSelect marks the first option written as selected when nothing was requested,
            // and is cleared after any option so at most one is forced.
            boolean bForceSelect = false;
            Application oApplication = new Application(a_oProj.getApplication());
            Projects oProjs = new Projects(oApplication.getProjects());
            int C = oProjs.getCount();

            // Create a temp string buffers for list of the 'use from current
            // proj' options & also for the 'use from external proj' options.
            // This is because we need to collect them, then add the current
            // project ones first if they exist, & then the rest of the external
            // ones regardless of which external projects.
            //
            StringBuffer oOptionsUseFromCurProj = new StringBuffer();
            StringBuffer oOptionsUseFromExtProj = new StringBuffer();

            // If the input has no array of Req Type keys or it's empty, then
            // set 1st RT to SELECTED, else don't select it.
            //
            if ((a_svVector == null) || (a_svVector.size() == 0))
            {
                bForceSelect = true;
            }

            // If allowed, add control code for no req. type to points list
            //
            if ((a_sNoneFlagText != null) && (!a_sNoneFlagText.equals("")))
            {
                // The "none" option has value "0", the same value getReqTypeKeyString returns on
                // error.
                oBuff.append(t_bnHTMLUtils.getHTMLSelectOption(
                        "0",
                        a_sNoneFlagText,
                        bForceSelect));

                // Don't let another entry be selected.
                bForceSelect = false;
            }

            // Iterate through all open projects in the current application, and
            // create options for the Req. Types in the current project first,
            // followed by any Req. Types in external projects that allow
            // external project references.
            //
            for (int iCurProj = 1; iCurProj <= C; iCurProj++)
            {

                Project oProj2 = new Project(oProjs.getItem(
                        new Integer(iCurProj),
                        2));
                // Only open projects can be read; a closed external project adds no options.
                if (oProj2.IsProjectOpen())
                {
                    ReqTypes oRTypes2 = new ReqTypes(oProj2.getReqTypes());
                    int iRTC = oRTypes2.getCount();

                    for (int iCurReqType = 1;
                         iCurReqType <= iRTC;
                         iCurReqType++)
                    {

                        // The 3 passed with the index selects lookup by position in the type list.
                        ReqType oRType = new ReqType(oRTypes2.getItem(new Integer(
                                iCurReqType),
                                3));

                        // Determine option based on if external or from calling
                        // project.  Specifically, don't add a [remote] req type
                        // from the calling project to the option group for
                        // external projects.
                        //
                        if (oProj2.getGUID().compareTo(a_oProj.getGUID()) == 0)
                        {
                            oOptionsUseFromCurProj.append(getHTMLReqTypeOption(
                                    a_pageContext,
                                    oRType,
                                    (a_svVector != null &&
                                     a_svVector.contains(getReqTypeKeyString(
                                    a_pageContext,
                                    oRType))) || bForceSelect));
                            bForceSelect = false;
                        }
                        else
                        {
                            // Else handle external the case.  Option only if
                            // external references are allowed, and append to
                            // the 'external' group of options.
                            //
                            if (a_bIncludeExternalProjs &&
                                oRType.isAllowExternalReferences())
                            {
                                oOptionsUseFromExtProj.append(
                                        getHTMLReqTypeOption(a_pageContext,
                                                             oRType,
                                                             (a_svVector != null &&
                                                              a_svVector.contains(
                                        getReqTypeKeyString(a_pageContext,
                                                            oRType))) ||
                                                             bForceSelect));
                                bForceSelect = false;

                            } // END if external projects are allowed
                        } // END if 'Same Project and/or else Mulitple projects
                    } // END for Each ReqType
                } // END if open project
            } // END for Each Project

            // We have our 2 seperate group of options, now add them to the
            // select list box, Project from calling project first, then
            // append options from external projects if allowed to the end
            // of the single list.
            //
            oBuff.append(oOptionsUseFromCurProj);

            // The external group is built only when external types are included, so this test just
            // keeps the order current project first.
            if (a_bIncludeExternalProjs)
            {
                oBuff.append(oOptionsUseFromExtProj);
            }

        } // ======== end try  ========

        catch (Exception e)
        {
            trace("Exception in ServReqType.getHTMLHandlerReqTypesListBox: " +
                  e);
        }

        finally
        {
            // The SELECT is always closed, even after an exception, so the page markup stays
            // balanced.
            oBuff.append(t_bnHTMLUtils.getHTMLSelectEnd());
        }

        return oBuff.toString();
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Method: private String getHTMLReqTypeOption(PageContext, ReqType,
    //					boolean)
    //
    // Description: helper method that creates an <OPTION> (HTML) string
    //		representing the ReqType passed in
    //
    // Parameters: a_oReqType	--ReqType to represent
    //		a_bSelectedFlag	--indicates whether to select this option
    //							when displayed
    //
    // Results: "<OPTION value=.. (selected)>RType name</OPTION>"
    //
    ///////////////////////////////////////////////////////////////////////
    private String getHTMLReqTypeOption(PageContext a_pageContext,
                                        ReqType a_oReqType,
                                        boolean a_bSelectedFlag)
    {
        String sLabel = null;
        String sKey = null;

        try
        {
            Project oRTProj = new Project(a_oReqType.getProject());

            // Create the tag with the label & value for the HTML option
            //
            if (m_svProj.isProjExternal(a_pageContext, oRTProj))
            {

                // External types show their project prefix, e.g. "EXT.SR: Name" instead of "SR:
                // Name".
                sLabel = new StringBuffer("" + oRTProj.getPrefix() + "." +
                                        a_oReqType.getReqPrefix()).append(": ").append(a_oReqType.getName()).
                       toString();
            }
            else
            {

                sLabel = new StringBuffer(a_oReqType.getReqPrefix()).
                       append(": ").
                       append(a_oReqType.getName()).
                       toString();
            }

            sKey = getReqTypeKeyString(a_pageContext, a_oReqType);

        } // ------ end  try block  ------

        catch (Exception e)
        {
            trace("Exception in ServReqType.getHTMLReqTypeOption: " + e);
            // A failing type adds no option rather than a broken one.
            return "";
        }

        return t_bnHTMLUtils.getHTMLSelectOption(sKey,
                                                 t_bnHTMLUtils.getHTMLEncode(
                sLabel),
                                                 a_bSelectedFlag);
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Method: public String getReqTypeKeyString(PageContext, ReqType)
    //
    // Description: generate a key string that uniquely identifies
    //		a ReqType in the context of the current baseline project
    //
    // Parameters:a_oReqType		--the ReqType to uniquely identify
    //
    // Returns: a unique key string for the ReqType in the form
    //	\"{RelatedProjKey}.{ReqType Key}\" for external projects, else
    //	\"{ReqType Key}\". "0" on error.
    //
    ///////////////////////////////////////////////////////////////////////
    public String getReqTypeKeyString(PageContext a_pageContext,
                                      ReqType a_oReqType)
    {
        RPXInstance oRPXInstance =
                (RPXInstance) a_pageContext.getAttribute("oRPXInstance",
                PageContext.PAGE_SCOPE);
        if (a_oReqType == null)
        {
            return "0";
        }

        try
        {
            Project oRTProj = new Project(a_oReqType.getProject());

            // External keys take the form "relKey.typeKey", e.g. "4.17"; local ones are just "17".
            // The relKey is specific to the session base project.
            if (m_svProj.isProjExternal(a_pageContext, oRTProj))
            {

                int iRPCKey[] = new int[1];
                // If the lookup fails, iRPCKey[0] stays 0, giving a key such as "0.17", which
                // isReqTypeKeyStringExternal treats as not external.
                m_svProj.getBaseRelProjByGUID(oRPXInstance, oRTProj.getGUID(), iRPCKey);
                return "" +
                        String.valueOf(iRPCKey[0]) +
                        '.' +
                        String.valueOf(a_oReqType.getKey());

            }
            else
            {

                return String.valueOf(a_oReqType.getKey());
            }

        } // ======== end try block ========

        catch (Exception e)
        {
            trace("Exception in ServReqType.getReqTypeKeyString: " + e);
        }

        return "0";
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Method: public boolean isReqTypeKeyStringExternal(String)
    //
    // Description: Check if a key string refers to a ReqType in an
    //		 external project
    //
    // Parameters: a_sKeyString		--string containing reqtypekey or
    //										 ext project key "."
    //
    // Returns: t - keyString is external project rq typekey; else f
    //
    ///////////////////////////////////////////////////////////////////////
    public boolean isReqTypeKeyStringExternal(String a_sKeyString)
    {

        if (a_sKeyString == null)
        {
            return (false);
        }

        a_sKeyString = a_sKeyString.trim();

        // A dot with a key part that is not positive counts as not external, so "0.17" goes down
        // the local path.
        return ((a_sKeyString.indexOf('.') != -1) ?
                (getExternalProjectKey(a_sKeyString) > 0) : false);
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Method: public ReqType resolveReqTypeKeyString(PageContext, String)
    //
    // Description: Takes a unique RequirementType key string &
    //		determines whether the RequirementType is internal
    //		or external.  Then returns the actual ReqType in
    //		the context of the current base project.
    //
    //		Note:  this routine cannot check if an extenral project
    //		it refers to exists currently. That is an exercise left
    //		to the caller
    //
    // Parameters: a_sKeyString		-- any string containing reqtypekey
    //		or ext project key "." reqtypekey
    //
    // Returns: ReqType that has a key value of the ReqType key
    //	specified. null if not exists
    //
    ///////////////////////////////////////////////////////////////////////
    public ReqType resolveReqTypeKeyString(PageContext a_pageContext,
                                           String a_sKeyString)
    {
        RPXInstance oRPX =
                (RPXInstance) a_pageContext.getAttribute("oRPXInstance",
                PageContext.PAGE_SCOPE);
        Project oThisProj = null;
        ReqType xref = null;
        Integer xref_proj_key;

        // Parsing throws on malformed input such as "abc" or "0.17"; that happens inside the try
        // below, so null is returned.
        int iInternalTypeKey;

        try
        {
            iInternalTypeKey = getReqTypeKey(a_sKeyString);
            if (isReqTypeKeyStringExternal(a_sKeyString))
            {
                xref_proj_key = new Integer(getExternalProjectKey(a_sKeyString));

                oThisProj = m_svProj.GetBaseRelProjByRelKey(xref_proj_key.
                        intValue());
                // The 1 passed with the key selects lookup by key; an unknown relKey leaves
                // oThisProj null and the resulting exception returns null.
                xref = new ReqType(oThisProj.getReqType(new Integer(iInternalTypeKey),
                                                        1));

            }
            else
            {

                xref = new ReqType(oRPX.getProject().getReqType(new Integer(iInternalTypeKey),
                        1));
            }

        }

        catch (Exception e)
        {
            trace("ServReqType.resolveReqTypeKeyString: " + e);
            xref = null;
        }

        return xref;
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Method: public int getExternalProjectKey(String)
    //
    // Description: Extracts the external Project key from a key string
    //
    // Parameters: a_sKeyString		--the string containing (or not) a
    //		 rqtypekey from an external project and its prefixing external
    //		 project key
    //
    // Returns: integer - external project's RPC Key; 0 if unknown.
    //
    ///////////////////////////////////////////////////////////////////////
    public int getExternalProjectKey(String a_sKeyString)
    {
        int iReturnValue = 0;

        try
        {
            // The dot position is taken from the untrimmed string, so leading spaces shift the
            // cut; " 4.17" yields " 4" and parsing fails, giving 0.
            iReturnValue = Integer.parseInt(a_sKeyString.trim().substring(0,
                    a_sKeyString.indexOf('.')));
            if (iReturnValue <= 0)
            {
                // Zero and negative keys both map to 0, meaning unknown.
                iReturnValue = 0;
            }

        }
        catch (Exception e)
        {
            trace("ServReqType.getExternalProjectKey: " + e);
            iReturnValue = 0;
        }

        return iReturnValue;
    }

    ///////////////////////////////////////////////////////////////////////
    //
    // Method: public int getReqTypeKey(String)
    //
    // Description:Extracts the ReqType key from a key string
    //
    // Parameters: a_sKeyString	--the string containing (or not)
    //		a rqtypekey from an external project
    //		(prefixed by its external project key)
    //
    // Returns: integer -  ReqType key; 0 if not positive.
    //
    ///////////////////////////////////////////////////////////////////////
    public int getReqTypeKey(String a_sKeyString)
    {
        int iReturnValue = 0;

        // if its an external project reqtype, then parse out the type key
        //
        if (isReqTypeKeyStringExternal(a_sKeyString))
        {

            // Only the part after the first dot is parsed; a second dot makes it throw
            // NumberFormatException.
            iReturnValue = Integer.parseInt(a_sKeyString.substring(a_sKeyString.
                    indexOf('.') + 1));

        }
        else
        {

            iReturnValue = Integer.parseInt(a_sKeyString);
        }

        // Non-positive keys become 0, which no valid type key uses.
        if (iReturnValue <= 0)
        {
            iReturnValue = 0;
        }

        return iReturnValue;
    }

}
