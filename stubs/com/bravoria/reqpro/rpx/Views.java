// Stand-in for the requirements server's views collection of a project (reached through a COM bridge).
package com.bravoria.reqpro.rpx;

public class Views
{
	private final Project m_oProj;

	public Views(Object o) { m_oProj = o instanceof Views ? ((Views) o).m_oProj : ((Project) o).self(); }

	/**
	 * Makes a new view of a type (1 attribute matrix, 2 traceability matrix, 3 traceability tree) from its
	 * query key strings (a_iPrimForm/a_iSecForm 2: key strings) and property string. The view is temporary
	 * (negative key, not in the project) until it is saved.
	 */
	public View Add(String sName, int iType, String sPrimQuery, int iPrimForm, String sSecQuery, int iSecForm,
		String[] asProps, String[] asShowSysAttrs, String[] asShowAttrs, int[] aiVisibility)
	{
		return new View(m_oProj, sName, iType, sPrimQuery, iType == 2 ? sSecQuery : null,
			asProps == null || asProps.length == 0 ? "" : asProps[0],
			aiVisibility == null || aiVisibility.length == 0 ? 1 : aiVisibility[0]);
	}
}
