package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx.Views;
import com.bravoria.reqpro.rpx._Query;

import javax.servlet.jsp.PageContext;

/** Provides functionality associated with View in Bean */
public class BeanView {
    /** View key. */
    private int     m_iKey;

    /** View type. */
    private int     m_iViewType;

    /** Whether the PQ is associated to external project */
    private boolean  m_bIsPrimQueryExternal;

    /** Primary requirement type key. */
    private int     m_iPrimReqTypeKey;

    /** State code. */
    private int     m_iStateCode;

    /** View visibility. */
    private int     m_iViewVis;

    /** Primary query. */
    private String  m_sPrimQueryString;

    /** Secondary query. */
    private String  m_s2ndQueryString;

    /** View-specific properties. */
    private String  m_sViewProps;

    /** Name of view */
    private String  m_sName;

    /** Buffered debug traces */
     private StringBuffer m_oTraces;
     /** Primary Query Key String */
     private String m_sPrimaryQueryKeyString;
     /** Secodnary Query Key String */
     private String m_sSecondaryQueryKeyString;  

    /** Loads the properties of the given view */
    public void loadViewProps(View oRPXView) throws Exception {
        m_iKey   = oRPXView.getKey();
        m_iViewType  = oRPXView.getViewType();
        m_iStateCode = oRPXView.getStateCode();

        m_iPrimReqTypeKey = oRPXView.getPrimaryReqTypeKey();
        // True when the primary query's project GUID differs from this view's project, compared
        // ignoring case.
        m_bIsPrimQueryExternal = !oRPXView.getProject().getGUID().equalsIgnoreCase((new QueryDef(oRPXView.getPrimaryQuery().getQueryDef())).getProjStructSpec().getGUID());

        m_sName = oRPXView.getName();
        m_iViewVis = oRPXView.getViewVisibility();
        // Query strings are captured now so a view can later be recreated from this bean alone.
        m_sPrimQueryString = getViewQueryString(oRPXView, false);
        m_s2ndQueryString = getViewQueryString(oRPXView, true);
        m_sViewProps = oRPXView.getPropertyString();
    }

    /** Gets whether the PQ is from external project */
    public boolean isPrimQueryExternal() {
        return m_bIsPrimQueryExternal;
    }

    /** Gets the key */
    public int getKey() {
        return m_iKey;
    }

    /** Gets the primary requirement type key */
    public int getPrimReqTypeKey() {
        return m_iPrimReqTypeKey;
    }

    /** Gets the state code */
    public int getStateCode() {
        return m_iStateCode;
    }

    /** Gets the view type */
    public int getViewType() {
        return m_iViewType;
    }

    /** Returns the query string of a view. */
    public String getViewQueryString(View oView, boolean bGetSecondaryQuery) throws Exception {
        _Query oQuery = null;
        String  sQueryString = "";
        
        if (oView != null) {
            oQuery = bGetSecondaryQuery? getViewSecondaryQuery(oView): getViewPrimaryQuery(oView);
            if (oQuery != null) sQueryString = oQuery.getQueryString();
        }
        return sQueryString;
    }

    /** Returns the secondary query of a view. */
    public _Query getViewSecondaryQuery(View oView) throws Exception {
        if (oView != null) return oView.getSecondaryQuery();
        else return null;
    }

    /**
    * Returns the primary query of a view.
    * @param oView Input view.
    * @return  _Query  The primary query of a view.
    */
    public _Query getViewPrimaryQuery(View oView) throws Exception {
        if (oView != null) return oView.getPrimaryQuery();
        else return null;
    }

    /**
    * Clone a view, based on view information temporarily stored in the session object.
    * @param pageContext Current page context.
    * @return Cloned view.
    */
      public View createNewViewFromSessionViewInfo(PageContext pageContext) throws Exception {
        if (pageContext == null) {
           throw new NullPointerException("ServView.cloneSessionView: pageContext is null");
        }
        Views oNewRPXViews = null;
        View  oNewRPView = null;
             // Traces accumulate across calls on this bean; the buffer is created only once.
             m_oTraces = getTraceBufer();
        m_oTraces.append("\r\n Begin Trace of method: BeanView:createNewViewFromSessionView()");
        
        BeanResource oRes = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        RPXInstance oRPXInstance = (RPXInstance)pageContext.getAttribute("oRPXInstance", PageContext.PAGE_SCOPE);
        Project oSessionProject = oRPXInstance.getProject();

        m_oTraces.append("\r\n ServView.cloneSessionView: saving view as: " + m_sName);
        m_oTraces.append("\r\n ServView.cloneSessionView: View type: " + m_iViewType);
        m_oTraces.append("\r\n ServView.cloneSessionView: View visibility: " + m_iViewVis);
        m_oTraces.append("\r\n ServView.cloneSessionView: Primary query: " + m_sPrimQueryString);
        m_oTraces.append("\r\n ServView.cloneSessionView: Secondary query: " + m_s2ndQueryString);
        m_oTraces.append("\r\n ServView.cloneSessionView: Property string: " + m_sViewProps);

      // Views is built from the session project's collection and the new view is added through it.
      oNewRPXViews = new Views(oSessionProject.getViews()); // Copy the views object.

      try {

        // Resource ids of the system and user attribute captions
        String   asShowSysAttrs[] = { oRes.resStr(73301)};
        String   asShowAttrs[] = { oRes.resStr(73302) };
        String   asProps[] = { m_sViewProps };
        int      aiVisibility[] = {m_iViewVis};

        // The two 2 arguments are passed alongside the primary and secondary query strings as
        // given.
        oNewRPView = new View(oNewRPXViews.Add(m_sName, m_iViewType,
                                           m_sPrimQueryString, 2, 
                                           m_s2ndQueryString, 2, asProps, asShowSysAttrs,asShowAttrs,aiVisibility));
      } catch (Exception oEx) {
          m_oTraces.append("\r\n ServView.cloneSessionView: could not add new view to project: " + oEx);
          throw oEx;
      }
      m_oTraces.append("\r\n End  Traces of method: BeanView:createNewViewFromSessionView()");  
      return oNewRPView;
    }

    /**
    * Saves values of a session view to a RPXView.<p>
    *
    * The following fields are serviced: propertyString, primary and secondary query key strings.
    * @param oRPXView Instance of RPXView that will be updated with new values.
    */
    public void setSessionViewDataInRPXView(View oRPXView) throws Exception {
         oRPXView.setPropertyString(m_sViewProps);
        // Empty or null key strings leave the existing query keys unchanged.
        if (m_sPrimaryQueryKeyString != null && m_sPrimaryQueryKeyString.length() >0) {
            oRPXView.getPrimaryQuery().setQueryKeyString(m_sPrimaryQueryKeyString);
        }

        _Query oSecondQuery = oRPXView.getSecondaryQuery();
        // View type 2 has a secondary query
        if (oRPXView.getViewType() == 2 && oSecondQuery != null 
            && m_sSecondaryQueryKeyString != null && m_sSecondaryQueryKeyString.length() > 0) {
            oSecondQuery.setQueryKeyString(m_sSecondaryQueryKeyString);
        }
    }
    
     public String getTraces()
     {
        // Returns an empty string when no method has traced yet.
        if (m_oTraces != null)
        {  
           return m_oTraces.toString();    
        }
        else return "";   
     }
      
     private StringBuffer getTraceBufer()
     {
        if (m_oTraces == null) m_oTraces = new StringBuffer(512);   
           return m_oTraces;   
     }    
     
     public void setPrimaryQueryKeyString(String sPrimaryQueryKeyString)
     {
        m_sPrimaryQueryKeyString = sPrimaryQueryKeyString;   
     }
     
     public String getPrimaryQueryKeyString()
     {
        return m_sPrimaryQueryKeyString;   
     }       
     //Allow the secondary query key string to be set/get through the bean.
     public void setSecondaryQueryKeyString(String sSecondaryQueryKeyString)
     {
        m_sSecondaryQueryKeyString = sSecondaryQueryKeyString;    
     }
     
     public String getSecondaryQueryKeyString()
     {
        return m_sSecondaryQueryKeyString;    
     }
}
