package com.bravoria.reqweb.webclasses;

/**
 * What the user chose for a document import, kept in the session between DocImport_Ctl.jsp (which
 * uploads the source file) and DocCreate_Ctl.jsp (which makes the new document from it): the
 * package, the uploaded source file, whether its requirement marks are removed and whether only
 * its text is taken (the document type's format is applied).
 */
public class BeanImportDoc
{
	/**
	 * Key 0 and an empty source file mean nothing is chosen yet, and both flags start off.
	 */
	private int m_iPkgKey = 0;
	private String m_sSourceDoc = "";
	/**
	 * The bean lives in the session, so a value that is not set again keeps what the previous
	 * import left.
	 */
	private boolean m_bRemoveBMs = false;
	private boolean m_bApplyDocTypeFormat = false;

	public int getPkgKey() { return m_iPkgKey; }
	public void setPkgKey(int a_iPkgKey) { m_iPkgKey = a_iPkgKey; }
	public String getSourceDoc() { return m_sSourceDoc; }
	public void setSourceDoc(String a_sSourceDoc) { m_sSourceDoc = a_sSourceDoc; }
	public boolean getRemoveBMsFlag() { return m_bRemoveBMs; }
	public void setRemoveBMsFlag(boolean a_bRemoveBMs) { m_bRemoveBMs = a_bRemoveBMs; }
	public boolean getApplyDocTypeFormatFalg() { return m_bApplyDocTypeFormat; }
	public void setApplyDocTypeFormatFalg(boolean a_bApply) { m_bApplyDocTypeFormat = a_bApply; }
}
