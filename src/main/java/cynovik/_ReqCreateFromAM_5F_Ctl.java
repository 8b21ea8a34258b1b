/*
 * Runs a requirement-creation request for a logged-in session and sends the browser to the page
 * that creates the requirement; otherwise it sends the user to the login page. When the session's
 * login flag is set, it first gets or creates a set of helper objects at application, session or
 * page scope and pushes the trace setting to each of them. It then initializes each helper on
 * first use, or else gives it the current page context. Next it checks out a pooled instance for
 * the session's project file and opens or reuses the project. From the session view it chooses a
 * requirement type, checks the user's permissions for that type, stores the type key in the
 * session and redirects. The checked-out instance is released on each exit path after checkout,
 * and view page data is released in a finally block.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Class for controller of Requirement creation from AM.
 */
public final class _ReqCreateFromAM_5F_Ctl extends HttpJspBase implements JspClassInformation
	{
		// Private servlet class members.
		static private String[] _jspx_dependants = new String[6];

		/**
		 * Fills the dependency list that getDependants returns; each entry is an included page
		 * path followed by caret-separated fields, kept exactly as given.
		 */
		static
		{
			_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1230003641000^Mon Dec 22 22:40:41 EST 2008";
			_jspx_dependants[1] = "/SvcCheckLogin.jsp^1230003529000^Mon Dec 22 22:38:49 EST 2008";
			_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1230003548000^Mon Dec 22 22:39:08 EST 2008";
			_jspx_dependants[3] = "/SvcEnumRequest.jsp^1230003531000^Mon Dec 22 22:38:51 EST 2008";
			_jspx_dependants[4] = "/SvcHelp.jsp^1230003532000^Mon Dec 22 22:38:52 EST 2008";
			_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1230003601000^Mon Dec 22 22:40:01 EST 2008";
		}

		// Virtual servlet info methods.
		public String[] getDependants()
			{
				// Returns the static array itself rather than a copy, so every caller shares the
				// same six entries.
				return _jspx_dependants;

			} // End of getDependants.

		public String getVersionInformation()
			{
				// Reports the constant class version string declared near the end of the class.
				return _jspx_classVersion;

			} // End of getVersionInformation.

		public boolean isDebugClassFile()
			{
				// Reports the constant debug flag declared with the version string; it is fixed at
				// false here.
				return _jspx_isDebugClassFile;

			} // End of isDebugClassFile.

		// Private servlet class methods.
		static private boolean isPopup(HttpServletRequest req)
			{
				// Matching is a plain case-sensitive substring search anywhere in the URI, so a
				// path such as /app/ReqTabbedProp_Ctl.jsp counts as a popup.
				String sReqURI = req.getRequestURI();

				// A URI such as /app/ReqCreateFromAM_Ctl.jsp also matches here. Because isPopup is
				// tested before isCtl in the not-logged-in branch, a request to this page gets the
				// popup login script rather than the forward.
				return sReqURI.indexOf("Browser") != -1 || sReqURI.indexOf("Popup") != -1 || sReqURI.indexOf("ReqCreateFromAM_Ctl") != -1 || sReqURI.indexOf("ReqTabbedProp_Ctl") != -1 || sReqURI.indexOf("CQIntHandler_Ctl") != -1;

			} // End of isPopup.

		static private boolean isMenu(HttpServletRequest req)
			{
				// True when the URI contains _Menu.jsp anywhere, for example
				// /app/ReqsView_Menu.jsp.
				return req.getRequestURI().indexOf("_Menu.jsp") != -1;
				
			} // End of isMenu.

		static private boolean isCtl(HttpServletRequest req)
			{
				// True when the URI contains _Ctl.jsp. The caller consults this only after isPopup
				// and the other checks have failed.
				return req.getRequestURI().indexOf("_Ctl.jsp") != -1;
				
			} // End of isCtl.

		static private boolean isPkgExplorerNonDisplay(HttpServletRequest req)
			{
				// Matches the PackageExplorer_Page.jsp path so that page gets the popup-style
				// login script and no top-window redirect.
				return req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;

			} // End of isPkgExplorerNonDisplay.

		static private boolean isNotValid(HttpServletRequest req)
			{
				// True for any URI containing MainFrame.jsp, or for a query string containing
				// Export anywhere, such as a=1&Export=csv. A null query string short-circuits
				// before indexOf is called.
				return req.getRequestURI().indexOf("MainFrame.jsp") != -1 || (req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1);

			} // End of isNotValid.

		static private String getParameter(PageContext pageContext, String sParamName)
			{
				// Reads the parameter helper from session scope instead of taking it as an
				// argument. The s_svGetParams attribute must already exist; if it does not, the
				// cast yields null and the next line throws.
				ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
				return svGetParams.getParameter(pageContext, sParamName);

			} // End of getParameter.

		static private String[] getParameterValues(PageContext pageContext, String sParamName)
			{
				// Same session lookup as getParameter, but it returns all values of a repeated
				// parameter.
				ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
				return svGetParams.getParameterValues(pageContext, sParamName);

			} // End of getParameterValues.

		// Escapes a value so it can be placed inside a quoted JavaScript string.
		static private String escapeForScript(String sValue)
			{
				// sValue must not be null, since length() is called on it directly.
				StringBuffer sbResult = new StringBuffer();

				for (int i = 0; i < sValue.length(); i++)
					{
						char c = sValue.charAt(i);

						if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c < 0x20 || c == '\u2028' || c == '\u2029')
							sbResult.append(String.format("\\u%04x", (int) c));
						else
							sbResult.append(c);
					}

				return sbResult.toString();

			} // End of escapeForScript.

		// Static page text blocks.
		static private final char[] _jsp_string1;
		/**
		 * Text blocks written verbatim to the response; all are filled in the static initializer
		 * at the end of the class.
		 */
		static private final char[] _jsp_string10;
		static private final char[] _jsp_string11;
		static private final char[] _jsp_string2;
		static private final char[] _jsp_string3;
		static private final char[] _jsp_string4;
		static private final char[] _jsp_string5;
		static private final char[] _jsp_string6;
		static private final char[] _jsp_string7;
		static private final char[] _jsp_string8;
		static private final char[] _jsp_string9;

		public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

				// Initialize implicit variables.
				JspFactory _jspxFactory = null;
				PageContext pageContext = null;
				ServletContext application = null;
				Object page = this;

				HttpSession session = null;
				JspWriter out = null;

				try {
					// Get the needed implicit objects.
					_jspxFactory = JspFactory.getDefaultFactory();
					response.setContentType("text/html");
					// The arguments request no error page, a session (created if there is none),
					// an 8192-byte output buffer and automatic flushing. Requiring a session is
					// what lets the code below lock on the session and read it without a null
					// check.
					pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
					application = pageContext.getServletContext();
					pageContext.getServletConfig();
					session = pageContext.getSession();
					out = pageContext.getOut();

					// Write static page text block to output.
					out.write(_jsp_string1);
	    	
					// Sets the encoding before any request parameter is read; the servlet API
					// ignores setCharacterEncoding once parameters have been parsed.
					response.setContentType("text/html;charset=UTF-8");
					request.setCharacterEncoding ("UTF-8");
					String sBrowser = request.getHeader ("USER-AGENT");

					// Browsers whose user agent contains MSIE get NO-CACHE and all others get
					// NO-STORE; a missing User-Agent header falls to NO-STORE.
					if (sBrowser != null && sBrowser.indexOf ("MSIE") != -1)
						{
							response.setHeader ("CACHE-CONTROL", "NO-CACHE");
						}
					else
						{
							response.setHeader ("CACHE-CONTROL", "NO-STORE");
						}

					// Write static page text block to output.
					out.write(_jsp_string1);
					out.write(_jsp_string1);
					out.write(_jsp_string1);
	    	
					// A missing or false s_bLogin attribute sends the request to the login branch
					// near the end of the method.
					Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");

					if (bLogin != null && bLogin.booleanValue())
						{
							// Write static page text block to output.
							out.write(_jsp_string9);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string1);
							// Write static page text block to output.
							out.write(_jsp_string9);
							out.write(_jsp_string1);
							Object _jspx_th_jsp_useBean_0 = null;

							BeanApplication bnApplication = null;

							// Get-or-create under a lock on the servlet context, so concurrent
							// requests see a single application-wide instance. The check and the
							// setAttribute happen inside one lock; without it, two threads could
							// each store their own bean. The blocks below follow the same pattern
							// and lock the object that owns the scope they write to.
							synchronized(application)
							{
								bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);

								if (bnApplication == null)
									{
										bnApplication = new BeanApplication();
										pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							BeanResource bnResource = null;

							synchronized(application)
							{
								bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);

								if (bnResource == null)
									{
										bnResource = new BeanResource();
										pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							BeanTrace bnTrace = null;

							// Page-scope attributes belong to this request's page context, so this
							// lock only orders work within the current request.
							synchronized(pageContext)
							{
								bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);

								if (bnTrace == null)
									{
										bnTrace = new BeanTrace();
										pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							BeanHTMLUtils bnHTMLUtils = null;

							synchronized(session)
							{
								bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);

								if (bnHTMLUtils == null)
									{
										bnHTMLUtils = new BeanHTMLUtils();
										pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							ServRedir svRedir = null;

							synchronized(pageContext)
							{
								svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);

								if (svRedir == null)
									{
										svRedir = new ServRedir();
										pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							ServRefresh svRefresh = null;

							synchronized(session)
							{
								svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);

								if (svRefresh == null)
									{
										svRefresh = new ServRefresh();
										pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							ServSession svSession = null;

							synchronized(session)
							{
								svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);

								if (svSession == null)
									{
										svSession = new ServSession();
										pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							ServGetParams svGetParams = null;

							synchronized(session)
							{
								svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);

								if (svGetParams == null)
									{
										svGetParams = new ServGetParams();
										pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							ServTabbedReqProps svTabbedReqProps = null;

							synchronized(pageContext)
							{
								// The attribute is read and stored in page scope, so a fresh
								// instance is made for each request.
								svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);

								if (svTabbedReqProps == null)
									{
										svTabbedReqProps = new ServTabbedReqProps();
										pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							ServLocation svLocation = null;

							synchronized(pageContext)
							{
								svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);

								if (svLocation == null)
									{
										svLocation = new ServLocation();
										pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							BeanMainFrame bnMainFrame = null;

							synchronized(session)
							{
								bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);

								if (bnMainFrame == null)
									{
										bnMainFrame = new BeanMainFrame();
										pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string9);
							out.write(_jsp_string1);
							out.write(_jsp_string10);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string11);
							out.write(_jsp_string1);
							out.write(_jsp_string9);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							BeanHelp bnHelp = null;

							synchronized(application)
							{
								bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);

								if (bnHelp == null)
									{
										bnHelp = new BeanHelp();
										pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							// Help setup depends on bnResource, which is initialized further down.
							// On a first request this initialize call may not take, and the result
							// is only traced, not fatal. The check runs again on every request, so
							// a later request retries it.
							if (!bnHelp.getInitialized())
									bnHelp.initialize(bnResource);

							if (!bnHelp.getInitialized())
								{
									bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
								}

							bnHelp.setServletContext(application);
							bnHelp.setShowTraces(bnTrace.getShowTraces());

							out.write(_jsp_string9);
							out.write(_jsp_string1);
							bnHTMLUtils.setServletContext(application);
							bnHTMLUtils.setSession(session);

							bnTrace.setServletContext(application);
							bnTrace.setSession(session);

							bnMainFrame.setServletContext(application);
							bnMainFrame.setSession(session);

							// The debug level is cached in the session under log. If it is not
							// cached yet, it comes from the request parameter. When the parameter
							// is absent, null is stored, which removes the attribute, so the
							// lookup is repeated on the next request.
							String sDebug = (String)session.getAttribute("log");

							if (sDebug == null)
								{
									sDebug = getParameter(pageContext, "log");
									session.setAttribute("log", sDebug);
								}

							if (sDebug != null)
								{
									try
										{
											// log=2 parses to 2 and turns traces on; log=0 turns
											// them off. A value such as log=abc throws
											// NumberFormatException, which is swallowed, leaving
											// the trace setting unchanged.
											bnTrace.setShowTraces(0 < Integer.parseInt(sDebug));
										}
									catch (Exception exc)
										{
											// Just ignore the bad value.
										}
								}

							// Copies the single trace decision to every helper so that all of them
							// print traces, or none do.
							bnApplication.setShowTraces(bnTrace.getShowTraces());
							bnResource.setShowTraces(bnTrace.getShowTraces());
							svLocation.setShowTraces(bnTrace.getShowTraces());
							svRedir.setShowTraces(bnTrace.getShowTraces());
							bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
							svRefresh.setShowTraces(bnTrace.getShowTraces());
							svSession.setShowTraces(bnTrace.getShowTraces());
							svGetParams.setShowTraces(bnTrace.getShowTraces());
							svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
							bnMainFrame.setShowTraces(bnTrace.getShowTraces());
							// Session and application objects outlive the request, but the page
							// context does not. After the first initialization each one must be
							// handed the current context, or it would keep a stale one from an
							// earlier request.
							if (!svRedir.getInitialized())
								{
									bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
									svRedir.initialize(pageContext);
								}
							else
								{
									svRedir.setPageContext(pageContext);
									bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
								}

							// Traces collected so far are printed straight into the response after
							// each setup step.
							out.print(bnTrace.outputTraces());
							out.print(svRedir.outputTraces());
							if (!bnApplication.getInitialized())
								{
									bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

									// Builds the config path under the web root. For example, a
									// real path of /srv/app becomes
									// /srv/app/WEB-INF/classes/config.txt once the separator is
									// appended.
									String sWebRoot = pageContext.getServletContext().getRealPath("/");

									if (!sWebRoot.endsWith(java.io.File.separator))
										{
											sWebRoot += java.io.File.separator;
										}

									String sConfigFile = sWebRoot + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
									bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);

									File CfgFile = new File(sConfigFile);

									// A missing or unreadable file shows an error that points to
									// Login_Page.jsp and ends the request before anything else is
									// set up.
									if (!CfgFile.exists() || !CfgFile.canRead())
										{
											svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
											svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
											out.print(bnTrace.outputTraces());
											out.print(svRedir.outputTraces());
											return;
										}

									// The application-wide bean is initialized by the first request that reaches this point.
									try
										{
											bnApplication.setServletContext(application);

											bnApplication.initialize(sConfigFile);
											bnApplication.setBrowserBaseCaption("RequisiteWeb");
											bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
										}
									catch (Exception exc)
										{
											// A failed initialization is only traced, and the
											// request continues. Because getInitialized is checked
											// on every request, a later request attempts the setup
											// again.
											bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + exc);
										}
								}

							out.print(bnTrace.outputTraces());
							out.print(bnApplication.outputTraces());
							if (!bnResource.getInitialized())
								{
									bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

									try
										{
											bnResource.setServletContext(application);
											// The resource locale comes from the application
											// settings, so this step must follow the application
											// bean's initialization above.
											bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
										}
									catch (Exception exc)
										{
											bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + exc);
										}
								}

							out.print(bnTrace.outputTraces());
							out.print(bnResource.outputTraces());
							if (!svRefresh.getInitialized())
								{
									bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
									svRefresh.initialize(pageContext);
								}
							else
								{
									svRefresh.setPageContext(pageContext);
									bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
								}

							out.print(bnTrace.outputTraces());
							out.print(svRefresh.outputTraces());
							if (!svSession.getInitialized())
								{
									bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
									svSession.initialize(pageContext);
								}
							else
								{
									svSession.setPageContext(pageContext);
									bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
								}

							out.print(bnTrace.outputTraces());
							out.print(svSession.outputTraces());
							if (!bnHTMLUtils.getInitialized())
								{
									bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
									bnHTMLUtils.setServletContext(application);
									bnHTMLUtils.setSession(session);
									bnHTMLUtils.initialize();
								}

							out.print(bnTrace.outputTraces());
							out.print(bnHTMLUtils.outputTraces());
							if (!svLocation.getInitialized())
								svLocation.initialize(pageContext);
							else
								svLocation.setPageContext(pageContext);

							if (!svGetParams.getInitialized())
								{
									svGetParams.initialize(pageContext);
								}
							else
								{
									svGetParams.setPageContext(pageContext);
								}

							if (!svTabbedReqProps.getInitialized())
								{
									svTabbedReqProps.initialize(pageContext);
								}
							else
								{
									svTabbedReqProps.setPageContext(pageContext);
								}

							// The first request only initializes the frame bean; later requests
							// pass the request and help bean to processContentFrame instead.
							if (!bnMainFrame.getInitialized())
								{
									bnMainFrame.initialize();
								}
							else
								{
									bnMainFrame.processContentFrame(request, bnHelp);
								}

							out.print(bnTrace.outputTraces());
							out.print(svLocation.outputTraces());

							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string9);
							out.write(_jsp_string1);
							RPXPoolManager bnRPXPoolMgr = null;

							synchronized(application)
							{
								// The pool manager is stored in application scope, so all sessions
								// draw project instances from the same manager.
								bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);

								if (bnRPXPoolMgr == null)
									{
										bnRPXPoolMgr = new RPXPoolManager();
										pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							ServProject svProj = null;

							synchronized(session)
							{
								svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);

								if (svProj == null)
									{
										svProj = new ServProject();
										pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							ServUser svUser = null;

							synchronized(session)
							{
								svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);

								if (svUser == null)
									{
										svUser = new ServUser();
										pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							ServPkgExplorer svPkgExplorer = null;

							synchronized(session)
							{
								svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);

								if (svPkgExplorer == null)
									{
										svPkgExplorer = new ServPkgExplorer();
										pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string9);

							String sRPXUserID = bnApplication.getRPXUserID().trim();
							String sRPXDomain = bnApplication.getRPXDomain().trim();
							String sRPXServerName = bnApplication.getRPXServerName().trim();
							String sRPXPassword = bnApplication.getRPXPassword().trim();
							int iInst = 0;

							svProj.setShowTraces(bnTrace.getShowTraces());
							svUser.setShowTraces(bnTrace.getShowTraces());
							svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
							String sInstType = "1";

							try
								{
									// The install type must trim to exactly 1 or 2. For example, "
									// 2 " is accepted, while 3 throws the IllegalStateException
									// below. A null value fails on trim(). Both failures land in
									// the catch, which shows an error built from two resource
									// strings and ends the request.
									sInstType = bnApplication.getRPXInstallType().trim();
									bnTrace.trace("SvcRPXObjects: install type: " + sInstType);

									if (!sInstType.equals("1") && !sInstType.equals("2"))
										throw new IllegalStateException();
								}
							catch (Exception exc)
								{
									svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");

									out.print(svRedir.outputTraces());
									out.print(bnTrace.outputTraces());
									return;
								}

							out.print(bnTrace.outputTraces());
							// The three project-related helpers share one init-or-reset loop; the
							// index in the trace text is 0, 1 or 2 in this array order.
							ServReqWebServlet[] serv = { svProj, svUser, svPkgExplorer };

							for (int i = 0; i < serv.length; i++)
								{
									ServReqWebServlet svServ = serv[i];

									if (!svServ.getInitialized())
										{
											bnTrace.trace("SvcRPXObjects: servlet " + i +" is not initialized");
											svServ.initialize(pageContext);
										}
									else
										{
											svServ.setPageContext(pageContext);
											bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
										}

									out.print(bnTrace.outputTraces());
									out.print(svServ.outputTraces());
									// If a helper still reports itself uninitialized after the
									// attempt, processing stops here with only the traces written;
									// no pooled instance has been checked out yet.
									if (!svServ.getInitialized())
										{
											bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
											return;
										}
								}
		
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							out.write(_jsp_string1);
							ServReq svReq = null;

							synchronized(session)
							{
								svReq = (ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);

								if (svReq == null)
									{
										svReq = new ServReq();
										pageContext.setAttribute("s_svReq", svReq, PageContext.SESSION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							BeanUtil bnUtil = null;

							synchronized(pageContext)
							{
								bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);

								if (bnUtil == null)
									{
										bnUtil = new BeanUtil();
										pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);
							ServView svView = null;

							synchronized(session)
							{
								svView = (ServView)pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);

								if (svView == null)
									{
										svView = new ServView();
										pageContext.setAttribute("s_svView", svView, PageContext.SESSION_SCOPE);
									}
							}
		    	
							out.write(_jsp_string1);

							// The pool is chosen by the session's project file path. The instance
							// is checked out under the tag ReqsCreateFromAM_Ctl.jsp, and every
							// releaseRPXInstance call below passes the same tag back.
							com.bravoria.reqpro.rpx.RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePath());

							com.bravoria.reqpro.rpx.RPXInstance oRPXInstance = oRPXPool.getRPX("ReqsCreateFromAM_Ctl.jsp");
							com.bravoria.reqpro.rpx.Project oProject = null;

							try
								{
							oProject = oRPXInstance.getProject();

							// An instance that already has an open project is reused: project info
							// is reread and the login user is checked against the session
							// credentials. Otherwise the project is opened with the session's file
							// path, host ID, user ID and password. Either way the session receives
							// the project GUID.
							if (oProject != null)
								{
									svProj.readProjInfo(oRPXInstance);

									svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());

									svSession.setProjGUID(oProject.getGUID());
								}
							else
								{
									oProject = oRPXInstance.openProject(
										svSession.getRQSFilePath(),
										svUser.userHostID(pageContext),
										svSession.getUserID(),
										svSession.getUserPWD(),
										svProj.getEnumRelProjOptionAsSpecified());

									svProj.readProjInfo(oRPXInstance);

									svSession.setProjGUID(oProject.getGUID());
								}
			
							// Publishes the pool and instance as page attributes so other code
							// working with this page context can reach them.
							synchronized(pageContext)
							{
								pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
								pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
							}
		    	
							oRPXInstance.getBeanRPX();
								}
							catch (Exception exc)
								{
									// If opening or reading the project fails, the checked-out
									// instance is returned to the pool before the exception
									// propagates to the page-level handler.
									bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreateFromAM_Ctl.jsp");
									throw exc;
								}

							out.write(_jsp_string9);

							try
								{
									out.write(_jsp_string9);
	         			
									svReq.setShowTraces(bnTrace.getShowTraces());
									svView.setShowTraces(bnTrace.getShowTraces());
									if (!svReq.getInitialized())
										{
											bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
											svReq.initialize(pageContext);
										}
									else
										{
											svReq.setPageContext(pageContext);
											bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
										}
	
									out.print(bnTrace.outputTraces());
									out.print(svReq.outputTraces());
									if (!svView.getInitialized())
										{
											bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
											svView.initialize(pageContext);
										}
									else
										{
											svView.setPageContext(pageContext);
											bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
										}
	
									out.print(bnTrace.outputTraces());
									out.print(svView.outputTraces());
	         		
									out.write(_jsp_string9);
	         		
									String sLstReqTypes = null;
	         		
									bnTrace.trace("Form ReqTypeKey = "+sLstReqTypes);
									out.print(bnTrace.outputTraces());
	         		
									// Default the requirement type from the view opened in this session.
	         		
									if (sLstReqTypes == null)
										{
											// Use the primary reqtype of the session view.
	         				
											View myView = svView.getSessionView(pageContext);
	         				
											// The requirement type key stays 0 when the session
											// view's query belongs to an external project, or when
											// building the query definition throws.
											int iDefaultReqTypeKey = 0;
	         				
											try
												{
													com.bravoria.reqpro.queryengine.QueryDef qdef = new com.bravoria.reqpro.queryengine.QueryDef(new com.bravoria.reqpro.rpx.Query(myView.getPrimaryQuery()).getQueryDef());
	         					
													// if our project for this session is external, we want to set
													// the reqtype to 0.
	         					
													if (svProj.isQDefProjExternal(qdef))
														{
														}
													else
														{
															try
																{
																	// Reads the view's primary requirement type. For
																	// example, a primary key of 7 leads to sLstReqTypes
																	// being "7" once the fallback below has run.
																	iDefaultReqTypeKey = myView.getPrimaryReqTypeKey();
																}
															catch (Exception exc)
																{
																	bnTrace.trace("ReqsView_Menu: Error getting the primary reqtype key: "+exc);
				
																	// Before showing the error and returning to the home
																	// page, the instance is released here, because the
																	// return skips the release on the success path.
																	bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreateFromAM_Ctl.jsp");
				
																	svRedir.showError(bnResource.resStr(72900), bnMainFrame.getHomePageURL());

																	out.print(svRedir.outputTraces());
																	return;
																}
														}
												}
											catch (Exception exc)
												{
													// Keep the default reqtype key of 0.
												}

											sLstReqTypes = String.valueOf(iDefaultReqTypeKey);
										}
	         		
									com.bravoria.reqpro.rpx.ReqType oReqType = null;
	         		
									try
										{
											// Looks up the type by its key string with a second
											// argument of 1. Any failure releases the instance,
											// shows an error and returns; the finally block still
											// runs.
											oReqType = new com.bravoria.reqpro.rpx.ReqType(oProject.getReqType(sLstReqTypes, 1));

											if (oReqType == null)
												throw new java.lang.NullPointerException();
										}
									catch (Exception exc)
										{
											bnTrace.trace("Exception occurred while getting ReqType: "+exc);
	         				
											bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreateFromAM_Ctl.jsp");
	         				
											svRedir.showError(bnResource.resStr(36053), "");

											out.print(svRedir.outputTraces());
											return;
										}
	         		
									bnTrace.trace("Got reqtype");
	         		
									// ok, make sure that they have the rights.
	         		
									int iPerms = oProject.getPermissionsForReqType(oReqType.getKey());
	         				
									// A permission value of zero means the user may not create
									// this type, so the request ends with an error after releasing
									// the instance; any nonzero value continues.
									if (iPerms == 0)
										{
											svRedir.trace("No rights to create a req of this type?");
	         				
											bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreateFromAM_Ctl.jsp");
	         				
											svRedir.showError(bnResource.resStr(36054), "");
	         				
											out.print(svRedir.outputTraces());
											return;
										}
	         				
									bnTrace.trace("they have permissions to create");
	         		
									// now, go back to the mainframe.
	         				
									String sParams = "Context=11&IsOpenedInPopup=true";
	         				
									// For a key of 7 the parameters become
									// Context=11&IsOpenedInPopup=true&lstReqTypes=7, which are
									// passed to getReqURL to build the destination.
									if (sLstReqTypes != null)
										{
											sParams += "&" + "lstReqTypes" +"=" +sLstReqTypes;
										}
	         				
									String sDestnPage = bnMainFrame.getReqURL(1, sParams);
	         				
									bnTrace.trace("Destnation Page is"+sDestnPage);

									out.print(bnTrace.outputTraces());
	         		
									// Remembers the chosen type key in the session before
									// redirecting.
									session.setAttribute("s_sLastCreateReqTypeKey", sLstReqTypes);
	         		
									svRedir.reqWebReDir(sDestnPage);
	
									out.write(_jsp_string1);

									// This releases the instance on the success path; the catch
									// below covers exceptions thrown at any point in this block.
									bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreateFromAM_Ctl.jsp");
								}
							catch (Exception exc)
								{
									bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreateFromAM_Ctl.jsp");
									throw exc;
								}
							finally
								{
									// Runs on every exit from the try, including the early
									// returns, so the view's page data is released even when an
									// error page was shown.
									bnTrace.trace("Entering the finally block, ReqCreateFromAM_Ctl.jsp");
									bnTrace.outputTraces();
									svView.releasePageData(pageContext);
								}
						}
							else
						{
							// Not logged in. Popup-style pages, menus, the package explorer page
							// and the excluded frame or export requests get a small page whose
							// load script moves the opener window, if any, to the login page and
							// closes itself; otherwise it moves the top window.
							if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
								{
									// Write static page text block to output.
									out.write(_jsp_string2);
									// Write static page text block to output.
									out.write(_jsp_string3);
									// Write static page text block to output.
									out.write(_jsp_string4);
								}
							else if (isCtl(request))
								{
									// Write static page text block to output.
									out.write(_jsp_string5);
									// Forwards on the server side; the buffered output written so
									// far is discarded by the forward as long as nothing has been
									// flushed.
									pageContext.forward("Login_Page.jsp");
								}
							else
								{
									String sRedirURL = request.getRequestURI();

									if (request.getQueryString() != null)
										{
											sRedirURL += ("?" + request.getQueryString());
										}

									// Saves the requested URL so it can be revisited after login,
									// with the first showMainFrame=true removed. For example,
									// /app/X.jsp?showMainFrame=true&a=1 is stored as
									// /app/X.jsp?&a=1.
									session.setAttribute("s_sRequestPage", sRedirURL.replaceFirst("showMainFrame=true", ""));

									// Write static page text block to output.
									out.write(_jsp_string6);
									// Write static page text block to output.
									out.write(_jsp_string7);
									// Prints the query string inside the quoted script URL after
									// Login_Page.jsp, escaped so its characters cannot end the
									// string literal.
									out.print(escapeForScript("?" + request.getQueryString()));
									// Write static page text block to output.
									out.write(_jsp_string8);
								}
					}
				} catch(Throwable t) {
				// Page skips pass through without error handling. Any other throwable discards the
				// unflushed buffer and is handed to the page context's exception handling.
				if (!(t instanceof SkipPageException)){
						if (out != null && out.getBufferSize() != 0)
								out.clearBuffer();
						if (pageContext != null)
								pageContext.handlePageException(t);
						}
					else if (t instanceof WsSkipPageException) {
						((WsSkipPageException)t).printStackTraceIfTraceEnabled();
						} // endif
		} finally {
						// Runs after every return in the method as well, so the page context
						// obtained from the factory is always handed back.
						if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
				} // endtry
 
	} // End of _jspService(javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse).
	/**
	 * Constant returned by getVersionInformation.
	 */
	private static final String _jspx_classVersion = new String("6.0.2.0");
	/**
	 * Constant returned by isDebugClassFile.
	 */
	private static final boolean _jspx_isDebugClassFile = false;
	static {
		// Line-break text blocks used as separators throughout the output; string9 and string10
		// are longer blank runs.
		_jsp_string1 = "\r\n".toCharArray();
		// Blocks 2 through 4 form the popup login page: the script moves the opener's top window
		// to Login_Page.jsp and closes the popup, or moves this window's top when there is no
		// opener.
		_jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		_jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\tself.opener.focus()\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\twindow.close()\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
		_jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
		_jsp_string5 = " ".toCharArray();
		_jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
		// Ends inside an open quoted URL, so the escaped query printed after it becomes part of
		// the login address, and block 8 closes the quote.
		_jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp".toCharArray();
		_jsp_string8 = "'\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
		_jsp_string9 = "\r\n\r\n".toCharArray();
		_jsp_string10 = "\r\n\t\t\r\n".toCharArray();
		_jsp_string11 = " \r\n".toCharArray();
	}
}
