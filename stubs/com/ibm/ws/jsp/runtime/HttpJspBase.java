// Stand-in for the servlet container's JSP runtime (com.ibm.ws.jsp.runtime), which cannot be had here:
// the precompiled pages extend it, and it hands on to Jasper's base class, which Jetty brings.
package com.ibm.ws.jsp.runtime;

public abstract class HttpJspBase extends org.apache.jasper.runtime.HttpJspBase {
}
