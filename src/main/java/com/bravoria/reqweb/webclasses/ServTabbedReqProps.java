package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;

import javax.servlet.jsp.PageContext;

/**
 * The traceability and hierarchy tabs of the requirement properties page: the HTML of a trace row
 * and of the parent choice, and the changes their fields ask for when the page is saved.
 * A trace row sends "TraceRow" + From|To + "_" + the related key, with the checkboxes "Trace..."
 * (unchecked: remove the trace) and "Suspect..."; a new trace comes in "Add_Trace_From|To".
 * The parent choice "ParentChoice" is 1 (keep), 2 (no parent) or 3 (the tag in "NewParentTag").
 */
public class ServTabbedReqProps extends ServReqWebServlet
{
	/** Set when the last hierarchy change gave the requirement a new parent; the page clears it. */
	public boolean bReqReparented = false;

	/** The permission a change of the requirement needs. */
	private static final int mc_iPermModify = 2;

	public ServTabbedReqProps()
	{
	}

	public boolean hasPermsToModifyReq(Requirement a_oReq)
	{
		return a_oReq.IsPermittedFor(mc_iPermModify, new int[1]);
	}

	public boolean hasPermsToAddTrace(Requirement a_oReq)
	{
		return hasPermsToModifyReq(a_oReq);
	}

	public boolean hasPermsToModifyTraces(Requirement a_oReq)
	{
		return hasPermsToModifyReq(a_oReq);
	}

	/** A row of the traced-from (a_bFrom) or traced-to table: keep and suspect boxes, the related requirement. */
	public String getHTMLModTraceReq(PageContext a_oPageContext, Requirement a_oReq, Relationship a_oRel, boolean a_bFrom)
	{
		Requirement a_oOther = a_oRel.getRelatedRequirement(a_oReq, 0);
		String a_sSuffix = (a_bFrom ? "From_" : "To_") + a_oOther.getKey();
		String a_sDisabled = hasPermsToModifyTraces(a_oReq) ? ">" : " disabled>";
		return "<tr><td align=\"center\">" + t_bnHTMLUtils.getHTMLInputHidden("TraceRow" + a_sSuffix, "1")
			+ t_bnHTMLUtils.getHTMLInputCheckbox("Trace" + a_sSuffix, true).replaceFirst(">$", a_sDisabled)
			+ "</td><td align=\"center\">"
			+ t_bnHTMLUtils.getHTMLInputCheckbox("Suspect" + a_sSuffix, a_oRel.isSuspect()).replaceFirst(">$", a_sDisabled)
			+ "</td><td>" + reqLink(a_oPageContext, a_oOther) + "</td></tr>\r\n";
	}

	/** The parent choice rows: the current parent (when there is one), no parent, a new parent by tag. */
	public String getHTMLReparentReq(PageContext a_oPageContext, Requirement a_oReq, Requirement a_oParentReq, Relationship a_oParentRel)
	{
		String a_sDisabled = hasPermsToModifyReq(a_oReq) ? "" : " disabled";
		String a_sRadio = "self.document.forms[0].ParentChoice[" + (a_oParentReq != null ? 2 : 1) + "].checked = true;";
		StringBuffer a_oHTML = new StringBuffer(1024);
		if (a_oParentReq != null)
			a_oHTML.append(row(t_bnHTMLUtils.getHTMLInputRadio("ParentChoice", "1", reqLink(a_oPageContext, a_oParentReq), true), a_sDisabled));
		a_oHTML.append(row(t_bnHTMLUtils.getHTMLInputRadio("ParentChoice", "2", t_bnResource.resStr(36300), a_oParentReq == null), a_sDisabled));
		a_oHTML.append(row(t_bnHTMLUtils.getHTMLInputRadio("ParentChoice", "3", t_bnResource.resStr(36204) + "&nbsp;"
			+ t_bnHTMLUtils.getHTMLInputTextbox("NewParentTag", "", 20, 100, "onChange=\"setHieModFlag();" + a_sRadio + "\"" + a_sDisabled)
			+ "&nbsp;" + t_bnHTMLUtils.getHTMLInputButton("button", "cmdParentBrowse", t_bnResource.resStr(80300),
				"onClick=\"ShowReqFindFromCmd(self.document.forms[0].NewParentTag); " + a_sRadio + "\"" + a_sDisabled), false), a_sDisabled));
		return a_oHTML.toString();
	}

	/**
	 * Removes the traces whose box was unchecked, sets their suspect flags and adds the traces asked
	 * for by tag. On a failure shows the error, with a_sRetURL to return to, and returns false.
	 */
	public boolean processTraceRels(PageContext a_oPageContext, Requirement a_oReq, String a_sRetURL)
	{
		if (!hasPermsToModifyTraces(a_oReq))
			return true;
		ServGetParams a_svParams = (ServGetParams) a_oPageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		try
		{
			for (int d = 0; d < 2; d++)
			{
				String a_sDir = d == 0 ? "From" : "To";
				Relationships a_oRels = new Relationships(d == 0 ? a_oReq.getTracesFrom() : a_oReq.getTracesTo());
				for (int i = a_oRels.getCount(); i >= 1; i--)
				{
					Relationship a_oRel = new Relationship(a_oRels.getItem(Integer.valueOf(i), 2));
					String a_sSuffix = a_sDir + "_" + a_oRel.getRelatedRequirement(a_oReq, 0).getKey();
					if (a_svParams.getParameter(a_oPageContext, "TraceRow" + a_sSuffix) == null)
						continue;
					boolean a_bSuspect = a_svParams.getParameter(a_oPageContext, "Suspect" + a_sSuffix) != null;
					if (a_svParams.getParameter(a_oPageContext, "Trace" + a_sSuffix) == null)
						a_oRel.Delete();
					else if (a_oRel.isSuspect() != a_bSuspect)
						a_oRel.setSuspect(a_bSuspect);
				}
				String a_sTag = a_svParams.getParameter(a_oPageContext, "Add_Trace_" + a_sDir);
				if (a_sTag != null && a_sTag.trim().length() > 0)
					a_oRels.Add(findReq(a_oPageContext, a_sTag), 0, null, 0,
						a_svParams.getParameter(a_oPageContext, "isNewTrace" + a_sDir + "Suspect") != null);
			}
			return true;
		}
		catch (Exception e)
		{
			trace("ServTabbedReqProps.processTraceRels: " + e);
			new ServRedir(a_oPageContext).showError(e.getMessage(), a_sRetURL);
			return false;
		}
	}

	/**
	 * Applies the parent choice to the saved requirement and saves it again (saving the traces
	 * rewrites the hierarchy, so this comes after). A failure shows the error and the requirement
	 * page to return to.
	 */
	public void processHierarchyChanges(PageContext a_oPageContext, Requirement a_oReq, String a_sSessKeyIfAny)
	{
		ServGetParams a_svParams = (ServGetParams) a_oPageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		String a_sChoice = a_svParams.getParameter(a_oPageContext, "ParentChoice");
		if (!hasPermsToModifyReq(a_oReq) || a_sChoice == null || a_sChoice.equals("1"))
			return;
		try
		{
			if (a_sChoice.equals("2"))
			{
				if (!a_oReq.IsRoot())
				{
					new Relationship(a_oReq.getParent(0)).Delete();
					a_oReq.Save();
				}
			}
			else if (a_sChoice.equals("3"))
			{
				String a_sTag = a_svParams.getParameter(a_oPageContext, "NewParentTag");
				if (a_sTag == null || a_sTag.trim().length() == 0)
					return;
				Requirement a_oParent = findReq(a_oPageContext, a_sTag);
				new Relationships(a_oParent.getChildren()).Add(a_oReq, 0, null, 0, false);
				a_oReq.Save();
				a_oParent.Save();
				bReqReparented = true;
			}
		}
		catch (Exception e)
		{
			trace("ServTabbedReqProps.processHierarchyChanges: " + e);
			BeanMainFrame a_bnMainFrame = (BeanMainFrame) a_oPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
			new ServRedir(a_oPageContext).showError(t_bnResource.resStr(36051) + e.getMessage(),
				a_bnMainFrame.getReqURL(1, "ReqKey=" + a_oReq.getKey() + a_sSessKeyIfAny));
		}
	}

	/** The requirement with the (possibly project-prefixed) tag; the error names the tag when there is none. */
	private Requirement findReq(PageContext a_oPageContext, String a_sTag) throws Exception
	{
		try
		{
			return ((ServReq) a_oPageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE)).getReqByFullTag(a_oPageContext, a_sTag, 0);
		}
		catch (Exception e)
		{
			throw new Exception(t_bnResource.resStr(40002) + a_sTag);
		}
	}

	/** The requirement's tag and name, linked to its properties page. */
	private String reqLink(PageContext a_oPageContext, Requirement a_oReq)
	{
		BeanMainFrame a_bnMainFrame = (BeanMainFrame) a_oPageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		return a_bnMainFrame.getReqHyperlink(1, "ReqKey=" + a_oReq.getKey(),
			t_bnHTMLUtils.getHTMLEncode(a_oReq.getTag(2) + ": " + a_oReq.getName()), null);
	}

	private static String row(String a_sCell, String a_sDisabled)
	{
		return "<tr><td colspan=\"3\">" + a_sCell.replaceFirst("<input type=\"radio\"([^>]*)>", "<input type=\"radio\"$1" + a_sDisabled + ">")
			+ "</td></tr>\r\n";
	}
}
