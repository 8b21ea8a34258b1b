package com.bravoria.reqweb.webclasses;

/** The tabbed properties of the session's requirement (hierarchy and traceability tabs). */
public class ServTabbedReqProps extends ServReqWebServlet
{
	public ServTabbedReqProps()
	{
	}
}
