// Stand-in for the requirements server's document type (reached through a COM bridge): name, file extension and the
// requirement type new requirements of its documents get. Made on first use from the project file's
// "doctype|key|name|description|extension|default reqtype key[|template name|template description|template file]" records.
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

public class DocType implements _DocType
{
	private final DocType m_oSelf;
	int m_iKey, m_iDefReqTypeKey;
	String m_sName, m_sDesc, m_sExt;
	String m_sTplName = "", m_sTplDesc = "", m_sTplFile = "";	// the template new documents of the type start from

	public DocType(Object o) { m_oSelf = ((DocType) o).m_oSelf; }
	DocType(String[] a)
	{
		m_oSelf = this; m_iKey = Integer.parseInt(a[1]); m_sName = a[2]; m_sDesc = a[3]; m_sExt = a[4]; m_iDefReqTypeKey = Integer.parseInt(a[5]);
		if (a.length > 8) { m_sTplName = a[6]; m_sTplDesc = a[7]; m_sTplFile = a[8]; }
	}

	/** The document types of a project, in the order of its file. */
	static synchronized List all(Project oProj)
	{
		Project p = oProj.self();
		if (p.m_aDocTypes == null)
		{
			p.m_aDocTypes = new ArrayList();
			for (int i = 0; i < p.m_aRecords.size(); i++)
				if (((String[]) p.m_aRecords.get(i))[0].equals("doctype"))
					p.m_aDocTypes.add(new DocType((String[]) p.m_aRecords.get(i)));
		}
		return p.m_aDocTypes;
	}

	public int getKey() { return m_oSelf.m_iKey; }
	public String getName() { return m_oSelf.m_sName; }
	public String getDescription() { return m_oSelf.m_sDesc; }
	public String getExtension() { return m_oSelf.m_sExt; }
	public String getTemplateName() { return m_oSelf.m_sTplName; }
	public String getTemplateDesc() { return m_oSelf.m_sTplDesc; }
	public String getTemplateFileName() { return m_oSelf.m_sTplFile; }
	public int getDefReqTypeKey() { return m_oSelf.m_iDefReqTypeKey; }
	public void setName(String s) { m_oSelf.m_sName = s; }
	public void setDescription(String s) { m_oSelf.m_sDesc = s; }
	public void setExtension(String s) { m_oSelf.m_sExt = s; }
	public void setDefReqTypeKey(int i) { m_oSelf.m_iDefReqTypeKey = i; }
	public void setTemplateName(String s) { m_oSelf.m_sTplName = s; }
	public void setTemplateDesc(String s) { m_oSelf.m_sTplDesc = s; }
	public void setTemplateFileName(String s) { m_oSelf.m_sTplFile = s; }
}
