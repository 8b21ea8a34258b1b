// Stand-in for the requirements server's project-creation object (RqWebCreateProj, reached through a COM bridge): called members only.
package com.bravoria.reqweb.createproj;

public class RqWebCreateProjApp
{
	private final RqWebCreateProjApp m_oSelf;

	public RqWebCreateProjApp(Object o) { m_oSelf = ((RqWebCreateProjApp) o).m_oSelf; }
}
