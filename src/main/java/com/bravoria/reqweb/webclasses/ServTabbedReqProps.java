package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;

import javax.servlet.jsp.PageContext;

/** The tabbed properties of the session's requirement (hierarchy and traceability tabs). */
public class ServTabbedReqProps extends ServReqWebServlet
{
	public ServTabbedReqProps()
	{
	}

	// set when the last hierarchy change gave the requirement another parent
	public boolean bReqReparented	=false;

	/** The user may change the requirement. */
	public boolean hasPermsToModifyReq(Requirement a_reqReq)
	{
		// Any failure reading the permissions denies the change instead of passing the exception
		// on.
		try{return 0!=(2&a_reqReq.getPermissions());}
		catch(Exception e){trace("ServTabbedReqProps.hasPermsToModifyReq: "+e);return false;}
	}

	/** The user may add traces to the requirement. */
	public boolean hasPermsToAddTrace(Requirement a_reqReq)
	{
		return hasPermsToModifyReq(a_reqReq);
	}

	/** The user may remove the requirement's traces or change their suspect marks. */
	public boolean hasPermsToModifyTraces(Requirement a_reqReq)
	{
		return hasPermsToModifyReq(a_reqReq);
	}

	/**
	 * A row of the traceability tab: the boxes to remove a trace from (a_bFrom) or to the requirement
	 * and to mark it suspect, and the requirement at its other end. The posted boxes carry the other
	 * requirement's key; a hidden field lists the rows shown.
	 */
	public String getHTMLModTraceReq(PageContext a_pgContext, Requirement a_reqReq, Relationship a_oRel, boolean a_bFrom)
	{
		// A missing s_svReq fails inside the try and so gives the error row.
		ServReq			l_svReq		=(ServReq)a_pgContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		String			l_sDir		=a_bFrom ? "From" : "To";
		StringBuffer	l_sbRow		=new StringBuffer(512);
		try
		{
			// A From row shows a trace coming from another requirement, so that requirement is the
			// source; a To row shows the destination. processTraceRels looks the trace up by this
			// same key.
			String	l_sKey	=String.valueOf(a_bFrom ? a_oRel.getSourceKey() : a_oRel.getDestinationKey());
			boolean	l_bMod	=hasPermsToModifyTraces(a_reqReq);
			// An unchecked checkbox posts nothing, so this hidden list of the keys shown is what
			// lets processTraceRels clear the suspect mark of a row whose box was left unchecked.
			l_sbRow.append("<tr><td align=\"center\">").append(t_bnHTMLUtils.getHTMLInputHidden("Trace"+l_sDir+"Keys", l_sKey));
			l_sbRow.append(l_bMod ? "<input type=\"checkbox\" name=\"DelTrace"+l_sDir+"\" value=\""+l_sKey+"\" onClick=\"setTaceModFlag()\">" : "&nbsp;");
			l_sbRow.append("</td><td align=\"center\"><input type=\"checkbox\" name=\"SuspectTrace"+l_sDir+"\" value=\""+l_sKey+"\"");
			// Without the right to change traces the suspect box only shows the mark and is
			// disabled; with it, a click marks the tab as changed through setTaceModFlag.
			l_sbRow.append(a_oRel.isSuspect() ? " checked" : "").append(l_bMod ? " onClick=\"setTaceModFlag()\">" : " disabled>");
			l_sbRow.append("</td><td>").append(l_svReq.getHtmlDisplayReq(a_pgContext, new Requirement(a_oRel.getRelatedRequirement(a_reqReq, 0)), true, true, 1));
			l_sbRow.append("</td></tr>\r\n");
		}
		catch(Exception e)
		{
			trace("ServTabbedReqProps.getHTMLModTraceReq: "+e);
			// Any failure drops the partly built row and gives one row spanning the three columns,
			// so the table stays well formed.
			return "<tr><td colspan=\"3\">"+t_bnResource.resStr(72501)+"</td></tr>\r\n";
		}
		return l_sbRow.toString();
	}

	/**
	 * The rows of the hierarchy tab that choose the requirement's parent: the current one (kept),
	 * none, or the requirement of a tag typed or browsed for.
	 */
	public String getHTMLReparentReq(PageContext a_pgContext, Requirement a_reqReq, Requirement a_reqParent, Relationship a_oParentRel)
	{
		ServReq			l_svReq		=(ServReq)a_pgContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		StringBuffer	l_sbRows	=new StringBuffer(1024);
		// Typing or browsing a tag selects the third radio. Its index in the ParentChoice array is
		// 2 when the keep-parent radio is shown and 1 when it is not.
		String			l_sLnk		="self.document.forms[0].ParentChoice["+(null!=a_reqParent ? 2 : 1)+"].checked = true; setHieModFlag();";
		if (null!=a_reqParent)
		{
			// The keep option (value 1) exists only when there is a parent, and it starts checked.
			l_sbRows.append("<tr><td>").append(t_bnHTMLUtils.getHTMLInputRadio("ParentChoice", "1", l_svReq.getHtmlDisplayReq(a_pgContext, a_reqParent, true, false, 1), true)).append("</td></tr>\r\n");
		}
		// The no-parent option (value 2) starts checked when the requirement has no parent.
		l_sbRows.append("<tr><td>").append(t_bnHTMLUtils.getHTMLInputRadio("ParentChoice", "2", t_bnResource.resStr(36300), null==a_reqParent)).append("</td></tr>\r\n");
		l_sbRows.append("<tr><td>").append(t_bnHTMLUtils.getHTMLInputRadio("ParentChoice", "3", t_bnResource.resStr(36204)+"&nbsp;"
			+t_bnHTMLUtils.getHTMLInputTextbox("NewParentTag", "", 20, 100, "onChange=\""+l_sLnk+"\"")+"&nbsp;"
			+"<input type=\"button\" name=\"cmdParentBrowse\" id=\"cmdParentBrowse\" value=\""+t_bnResource.resStr(80300)
			+"\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].NewParentTag); "+l_sLnk+"\">", false)).append("</td></tr>\r\n");
		return l_sbRows.toString();
	}

	/**
	 * Applies the posted changes of the traceability tab to the requirement: removes the traces
	 * checked, sets the suspect marks of the others shown, and adds the traces to and from the
	 * requirements whose tags (comma separated) were typed. Returns false after showing the error.
	 */
	public boolean processTraceRels(PageContext a_pgContext, Requirement a_reqReq, String a_sReturnURL)
	{
		ServReq			l_svReq			=(ServReq)a_pgContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		ServGetParams	l_svGetParams	=(ServGetParams)a_pgContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		String			l_sTag			="";
		try
		{
			// Pass 0 handles traces to the requirement and pass 1 traces from it; the posted field
			// names carry "To" or "From".
			for (int d=0; d<2; d++)
			{
				String			l_sDir		=0==d ? "To" : "From";
				String[]		l_asKeys	=l_svGetParams.getParameterValues(a_pgContext, "Trace"+l_sDir+"Keys");
				// Unchecked boxes post nothing, so a missing parameter becomes an empty list
				// rather than null.
				java.util.List	l_aDel		=asList(l_svGetParams.getParameterValues(a_pgContext, "DelTrace"+l_sDir));
				java.util.List	l_aSuspect	=asList(l_svGetParams.getParameterValues(a_pgContext, "SuspectTrace"+l_sDir));
				Relationships	l_oRels		=new Relationships(0==d ? a_reqReq.getTracesTo() : a_reqReq.getTracesFrom());
				for (int i=0; null!=l_asKeys && i<l_asKeys.length; i++)
				{
					// Each row shown is found again by the key it posted; the lookup argument is 4
					// for To and 3 for From.
					Relationship	l_oRel	=new Relationship(l_oRels.getItem(l_asKeys[i], 0==d ? 4 : 3));
					// A checked delete box wins over the suspect box of the same row.
					if (l_aDel.contains(l_asKeys[i])){l_oRel.Delete();}
					else{l_svReq.setRelationshipSuspect(l_oRel, l_aSuspect.contains(l_asKeys[i]));}
				}
				String		l_sAdd		=l_svGetParams.getParameter(a_pgContext, "Add_Trace_"+l_sDir);
				boolean		l_bSuspect	=null!=l_svGetParams.getParameter(a_pgContext, "isNewTrace"+l_sDir+"Suspect");
				// Tags are comma separated. "PR1, ,PR3" adds two traces, because blank entries are
				// skipped after trimming.
				String[]	l_asTags	=null==l_sAdd ? new String[0] : l_sAdd.split(",");
				for (int i=0; i<l_asTags.length; i++)
				{
					// l_sTag keeps the tag in progress so the error message can name it.
					if ((l_sTag=l_asTags[i].trim()).length()==0){continue;}
					Requirement	l_reqOther	=l_svReq.getReqByFullTag(a_pgContext, l_sTag, 30);
					// For To the session requirement is the source of the new trace; for From it
					// is the destination.
					if (0==d){l_svReq.createTraceRelationship(a_pgContext, a_reqReq, l_reqOther, l_bSuspect);}
					else{l_svReq.createTraceRelationship(a_pgContext, l_reqOther, a_reqReq, l_bSuspect);}
				}
				// Cleared after each direction, so an error in the next direction's key loop names
				// no tag.
				l_sTag	="";
			}
		}
		catch(Exception e)
		{
			trace("ServTabbedReqProps.processTraceRels: "+e);
			// The message is the resource text, then the tag in progress (empty when none), then
			// the exception message.
			new ServRedir(a_pgContext).showError(t_bnResource.resStr(108001)+l_sTag+" "+e.getMessage(), a_sReturnURL);
			return false;
		}
		return true;
	}

	/**
	 * Applies the posted parent choice of the hierarchy tab to the saved requirement (1 keeps the
	 * parent, 2 makes it a root, 3 puts it under the requirement of the tag given) and saves it
	 * again. An error is shown with a link back to the tab.
	 */
	public void processHierarchyChanges(PageContext a_pgContext, Requirement a_reqReq, String a_sSessKeyIfAny)
	{
		ServReq			l_svReq			=(ServReq)a_pgContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		ServGetParams	l_svGetParams	=(ServGetParams)a_pgContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		BeanMainFrame	l_bnMainFrame	=(BeanMainFrame)a_pgContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		String			l_sChoice		=l_svGetParams.getParameter(a_pgContext, "ParentChoice");
		// a_sSessKeyIfAny is appended as it is, so it must be empty or start with "&".
		String			l_sURL			=l_bnMainFrame.getReqURL(1, "ReqKey="+a_reqReq.getKey()+"&Context=5"+a_sSessKeyIfAny);
		ServPkgExplorer	l_svPkgExplorer	=(ServPkgExplorer)a_pgContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		try
		{
			// Old parent and package are read before the change, so the explorer can be refreshed
			// for them afterwards; 0 stands for no old parent.
			int		l_iOldParent	=a_reqReq.IsRoot() ? 0 : a_reqReq.getParent(0).getSourceKey(), l_iOldPkg=a_reqReq.getPackageKey();
			// Choice 2 on a root, choice 1 and a missing choice all reach the final else and
			// return without saving.
			if ("2".equals(l_sChoice) && !a_reqReq.IsRoot())
			{
				new Relationship(a_reqReq.getParent(0)).Delete();
			}
			else if ("3".equals(l_sChoice))
			{
				String	l_sTag	=l_svGetParams.getParameter(a_pgContext, "NewParentTag");
				// A blank tag shows the error and returns before anything is changed.
				if (null==l_sTag || l_sTag.trim().length()==0)
				{
					new ServRedir(a_pgContext).showError(t_bnResource.resStr(36038), l_sURL);
					return;
				}
				Requirement	l_reqParent	=l_svReq.getReqByFullTag(a_pgContext, l_sTag, 30);
				// After this Add, bReqReparented tells the page the requirement has a new parent.
				new Relationships(l_reqParent.getChildren()).Add(a_reqReq, 5, a_reqReq.getProject(), 4, false);
				// Never set back to false here; it stays true for the life of this object.
				bReqReparented	=true;
			}
			else{return;}
			// the explorer's old parent and old package (a child lies in its parent's) list the requirement no more
			if (0<l_iOldParent && null!=l_svPkgExplorer && l_svPkgExplorer.isReqExpanded(l_iOldParent)){l_svPkgExplorer.reExpandReq(a_pgContext, l_iOldParent);}
			// The package key is read again after the change, so the old package is refreshed only
			// when the requirement really moved.
			if (l_iOldPkg!=a_reqReq.getPackageKey() && null!=l_svPkgExplorer){l_svPkgExplorer.reExpandPkg(a_pgContext, l_iOldPkg);}
		}
		catch(Exception e)
		{
			trace("ServTabbedReqProps.processHierarchyChanges: "+e);
			new ServRedir(a_pgContext).showError(t_bnResource.resStr(36047)+": "+e.getMessage(), l_sURL);
			return;
		}
		// Reached only after a change; the early returns skip both the refresh flag and the save.
		l_svReq.setRefreshReqPkg(true);
		l_svReq.saveReq(a_reqReq, l_sURL);
	}

	private static java.util.List asList(String[] a_asValues)
	{
		// Arrays.asList gives a fixed-size list; callers only call contains on it.
		return null==a_asValues ? new java.util.ArrayList() : java.util.Arrays.asList(a_asValues);
	}
}
