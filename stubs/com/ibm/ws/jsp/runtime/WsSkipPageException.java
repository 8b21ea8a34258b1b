// Stand-in for the servlet container's JSP runtime (com.ibm.ws.jsp.runtime), which cannot be had here:
// the SkipPageException the pages catch and trace.
package com.ibm.ws.jsp.runtime;

import javax.servlet.jsp.SkipPageException;

public class WsSkipPageException extends SkipPageException {
    private static final long serialVersionUID = 1L;

    public void printStackTraceIfTraceEnabled() {
        printStackTrace();
    }
}
