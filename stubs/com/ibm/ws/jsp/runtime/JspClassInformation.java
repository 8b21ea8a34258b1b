// Stand-in for the servlet container's JSP runtime (com.ibm.ws.jsp.runtime), which cannot be had here:
// the three methods every precompiled page implements.
package com.ibm.ws.jsp.runtime;

public interface JspClassInformation {
    String[] getDependants();

    String getVersionInformation();

    boolean isDebugClassFile();
}
