/*
 * Imports requirements from a CSV file into one requirement type, in stages that share the fields
 * of one instance. validateCSV parses the file through parseCSV and classifies its header into a
 * SUCCESS_* or ERROR_* code. mapCSVColumnsToReqAttributes then matches the other header cells to
 * attribute labels and records which of them have update permission. processCSV turns each data
 * row into a resolved row of tag, text and checked values, trying the values on a scratch
 * requirement, collecting corrections per tag, and sorting rows by their dotted tag numbers.
 * processRequirementStatus decides per resolved row whether to create (top level or child) or
 * update, and commitRequirementImport saves chosen rows, recording a result and the saved tag for
 * each; type key, package key, permission and conflict mode come from the setters beforehand.
 */
package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._Attr;
import com.bravoria.reqpro.rpx._AttrValue;
import com.bravoria.reqpro.rpx._Attrs;
import com.bravoria.reqpro.rpx._ListItem;
import com.bravoria.reqpro.rpx._ListItems;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqpro.rpx._Requirements;
import com.bravoria.reqweb.webservices.Application;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.servlet.jsp.PageContext;

/*
 * @<BeanCSVImport>@
 */
public class BeanCSVImport
{
    //
    // Imported file validation status, errors, and comparison codes.
    //
    public static final int ERROR                 = 0x00000002;
    /**
     * Each error code sets the ERROR bit 0x2 plus one bit of its own, e.g. ERROR_FORMAT 0x6 = 0x4
     * | 0x2, so validationComparision(code, ERROR) is true for every one of them.
     */
    public static final int ERROR_FORMAT          = 0x00000006; 
    public static final int ERROR_NO_REQS         = 0x0000000a; 
    public static final int ERROR_INVALID_EXT     = 0x00000012; 
    public static final int ERROR_READING_FILE    = 0x00000022; 
    /**
     * Each SUCCESS_* format code carries the SUCCESS bit 0x100000 plus one distinguishing bit,
     * e.g. SUCCESS_TWO_COL_FORMAT 0x1100000 = 0x1000000 | 0x100000; no error code shares a bit
     * with these.
     */
    public static final int SUCCESS               = 0x00100000;
    public static final int SUCCESS_ONE_COL_FORMAT_TEXT_TAG = 0x00300000; 
    public static final int SUCCESS_ONE_COL_FORMAT_TEXT     = 0x00500000; 
    public static final int SUCCESS_ONE_COL_FORMAT_TAG      = 0x00900000; 
    public static final int SUCCESS_TWO_COL_FORMAT          = 0x01100000; 
    
    //
    //  Conflict Resolution
    //
    public static final int CONFLICT_CREATE_NEW_REQS        = 0;
    /**
     * Values of s_iConflictResolution: create mode makes new requirements, update mode writes into
     * requirements found by tag.
     */
    public static final int CONFLICT_UPDATE_EXISTING_REQS   = 1;

    //
    // Requirement status
    //
    public static final int STATUS_CREATE_NEW_REQUIREMENT      = 0;
    /**
     * Values stored in p_hReqRowToStatusMap: the first two are set by processCreateStatus, the
     * last two by processUpdateStatus.
     */
    public static final int STATUS_CREATE_NEW_CHILD_REQUIREMENT= 1;
    public static final int STATUS_UPDATE_ATTRIBUTES           = 2;
    public static final int STATUS_REQUIREMENT_NOT_FOUND       = 3;
    
    //
    // Requirement Processing Result
    //
    public static final int RESULT_CREATED_NEW_REQUIREMENT    = 0;
    /**
     * Values stored in p_hRawReqTagRowToResultMap by commitCreate and commitUpdate.
     */
    public static final int RESULT_UPDATED_REQUIREMENT        = 1;
    public static final int RESULT_ERROR                      = 2;
    
    //
    // Permission Update Values
    //
    public static final int PERM_ATTR_UPDATE_YES              = 0;
    /**
     * YES is 0, so a missing map entry must not be read as permission;
     * hasUpdatePermissionForAttribute checks for the entry first.
     */
    public static final int PERM_ATTR_UPDATE_NO               = 1;

    /**
     * Opened by parseCSV on the path in p_sSourceCSV and closed once all lines have been read.
     */
    Reader      p_readerCSV;
    BufferedReader p_bufferedreaderCSV;
    String      p_sSourceCSV; 
    /**
     * Parsed records as String[] per CSV record, element 0 being the header; null after a read
     * failure. Every later stage reads it.
     */
    ArrayList   p_aParsedCSV;
    /**
     * Resolved rows built by processCSV: element 0 is the header (text-column index, tag-column
     * label, then permitted attribute labels), each later element holds tag, text and resolved
     * values in the same column order, sorted by tag numbers.
     */
    ArrayList   p_aResolvedReqData;
    /**
     * Dotted tag numbers split into a String[] per resolved row, index-aligned with
     * p_aResolvedReqData (index 0 is null for the header) and sorted together with it.
     */
    ArrayList   p_aOrderedParsedPrefixList = new ArrayList();
    /**
     * Resolved row index (Integer) to a STATUS_* value; replaced on each processRequirementStatus
     * call.
     */
    HashMap     p_hReqRowToStatusMap = new HashMap();
    /**
     * Key is a resolved tag with its row index appended, e.g. tag PR1 in row 2 gives "PR12"; the
     * value is the tag the saved requirement reported.
     */
    HashMap     p_hRawReqTagRowToRealReqTagMap = new HashMap();
    /**
     * Same tag-plus-row key as above, mapped to a RESULT_* value; a key already present keeps
     * commitCreate and commitUpdate from saving that row.
     */
    HashMap     p_hRawReqTagRowToResultMap = new HashMap();
    /**
     * Raw child tag to its parent's tag with the parent's row index appended, so the value can be
     * used as a key in the two maps above.
     */
    HashMap     p_hChildReqTagToParentReqTagMap  = new HashMap();

    /**
     * Attribute label to PERM_ATTR_UPDATE_YES or PERM_ATTR_UPDATE_NO, filled by
     * mapCSVColumnsToReqAttributes; a label with no entry counts as not updatable.
     */
    HashMap     p_hAttributeLabelToUpdatePermMap = new HashMap();

    /**
     * Keyed by resolved requirement tag; each value is a list of String[3] entries {label, CSV
     * value, value that will be stored}.
     */
    HashMap     p_hReqRowToErrorListMap = new HashMap();
    
    /**
     * Set by validateCSV and read by formatReqTagBasedOnConflictResolution, so validation must run
     * first on the same instance.
     */
    BeanResource m_bnResource = null;
	
	String		s_sReqTypeKey;
    String      s_sReqTypeName;
    /**
     * Tag prefix of the requirement type, read from the scratch requirement in processCSVReqRows;
     * every resolved tag begins with it.
     */
    String      s_sReqTypePrefix;
    int         s_iPackageKey;
    int         s_iReqPerm;
    /**
     * SUCCESS_* code from the last validateCSV; processReqTagAndText numbers rows by position when
     * it is SUCCESS_ONE_COL_FORMAT_TEXT.
     */
    int         p_iHeaderFormat;
    /**
     * 0 equals CONFLICT_CREATE_NEW_REQS, so create mode is in force until
     * setUpdateConflictResolution is called.
     */
    int         s_iConflictResolution = 0;
    /**
     * Key 0 holds, as a String, the index (0 or 1) of the column with the requirement text; keys 1
     * and up hold the attribute label each CSV column maps to.
     */
    HashMap p_hColumnToAttributeLabelMap = new HashMap(); 
    /*
     * parseCSV: @<parseCSV_0>@
     */
    public ArrayList parseCSV( String sSourceCSV )
    {
        // Reads the file at the given path line by line and splits each record on commas outside
        // double quotes, returning a list of String[] records, or null if reading fails; the same
        // list is kept in p_aParsedCSV.
        ArrayList aRecordList = new ArrayList();
        p_aParsedCSV = new ArrayList();
        int      iRecordColumnCount = 0;
        Object o = null;
         
        try
        {
            p_sSourceCSV = sSourceCSV;
            p_readerCSV = new FileReader( sSourceCSV );
            p_bufferedreaderCSV = new BufferedReader( p_readerCSV );  
            
            boolean bInQuotes;
            char cToken;
            StringBuffer sbField;
            String sReadLine;

            sbField = new StringBuffer();            
            int i = 0;
            bInQuotes = false;
            ArrayList aFieldList = new ArrayList();
            
            //
            // Parse the CSV file into a data structure. 
            //
            do {                      
                // readLine drops the line terminator, so a quoted field spanning lines gets a CR
                // LF pair put back below.
                sReadLine = p_bufferedreaderCSV.readLine();
                if (sReadLine != null) {

                    // A new record starts only when the previous line closed its quotes; otherwise
                    // the open field and the fields before it carry over, joined to this line by a
                    // CR LF pair, e.g. a,"b then c" gives {a, b CR LF c}.
                    if (!bInQuotes) {
                        aFieldList = new ArrayList();
                        sbField = new StringBuffer();
                        bInQuotes = false;
                    } else {
                        sbField.append( "\r\n" );
                    }                                

                    //
                    // Strip commas from within quotes. 
                    //                      
                    for (i = 0; i < sReadLine.length(); i++) {
                        cToken = sReadLine.charAt( i );
                        // Each double quote toggles quoted mode and is itself left out of the
                        // field, so the line a,"x,y",b yields a, x,y and b.
                        if (cToken == '"') {
                            if (bInQuotes) {
                                bInQuotes = false;
                            } else {
                                bInQuotes = true;
                            }
                        } else if (cToken == ',' && !bInQuotes) {
                            // An unquoted comma closes the current field and starts a new one.
                            aFieldList.add( sbField.toString() );
                            sbField = new StringBuffer();
                        } else {
                            sbField.append( cToken );
                        }
                    }

                    //
                    //  Determine if record is valid. Bring record in if: it contains
                    //  new fields or has length > 0 after whitespace strip              
                    //  For records with fewer fields than header fill in as many 
                    //  blank fields as is necessary.
                    //
                    if ( (!aFieldList.isEmpty() || sbField.toString().trim().length() != 0)
                            && !bInQuotes )
                    {
                        // The record is kept only when its quotes are closed and it has a comma or
                        // some non-blank text, so blank lines are skipped while a line of just ","
                        // gives two empty fields; the last field is added here because no comma
                        // follows it.
                        aFieldList.add( sbField.toString() );
    
                        // The first kept record is the header and fixes the expected column count.
                        if ( aRecordList.isEmpty() )
                        {
                            iRecordColumnCount = aFieldList.size();
                        }
                        else
                        {
                            // Shorter records are padded with empty strings to the header width,
                            // e.g. a three-column header and the line x give {x, "", ""}; longer
                            // records are kept as they are.
                            if ( aFieldList.size() < iRecordColumnCount )
                            {
                                int l = iRecordColumnCount - aFieldList.size();
                                for( int n = 0; n < l; n++ )
                                {
                                    aFieldList.add( "" );
                                }
                            }
                        }
                        aRecordList.add( aFieldList.toArray( new String[aFieldList.size()] ) );                    
                    }
                }
            } 
            while ( sReadLine != null ); 

            p_bufferedreaderCSV.close();
        }
        catch ( IOException ioexception )
        {
            // A read error makes the whole result null, which validateCSV reports as
            // ERROR_READING_FILE.
            aRecordList = null;
            ioexception.printStackTrace();
        }

        p_aParsedCSV = aRecordList;
        return p_aParsedCSV;
    }
    /*
     * @</parseCSV_0>@
     */

    /*
     * getSourceCSV: @<getSourceCSV_0>@
     */
    public String getSourceCSV()
    {
        // Gives an empty string rather than null before a source has been set.
        String sSourceCSV = ""; 
        if ( p_sSourceCSV != null )
            sSourceCSV = p_sSourceCSV;
        return ( sSourceCSV );
    }
    /*
     * @</getSourceCSV_0>@
     */

    /*
     * setSourceCSV: @<setSourceCSV_0>@
     */
    public void setSourceCSV( String sSourceCSV )
    {
        p_sSourceCSV = sSourceCSV;
    }
    /*
     * @</setSourceCSV_0>@
     */
    
    /*
     * getParsedCSV: @<getParsedCSV_0>@
     */
    public ArrayList getParsedCSV()
    {
        // Null before any parse or after a failed read.
        return( p_aParsedCSV );
    }
    /*
     * @</getParsedCSV_0>@
     */

    /* 
     * @<validateCSV_0>@
     */
    public int validateCSV( PageContext pageContext, String p_sSourceCSV )
    {
        
        BeanResource bnResource;
        // The resource bean from application scope supplies the header keywords and is kept in
        // m_bnResource for later tag formatting.
        bnResource = (BeanResource)pageContext
            .getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
        m_bnResource = bnResource;
        
        //
        // Make sure file is of type .CSV
        //
        if ( p_sSourceCSV.indexOf( ".CSV" ) < 0 && p_sSourceCSV.indexOf( ".csv" ) < 0 )
        {
            // The check finds .CSV or .csv anywhere in the path, not only at its end; a mixed-case
            // .Csv is rejected.
            return ( ERROR_INVALID_EXT );            
        }

        //
        // Parse file
        //
        ArrayList    aParsedCSV = parseCSV( p_sSourceCSV );
        // Null means the file could not be read; fewer than two records means a header with no
        // data row.
        if ( aParsedCSV == null )
        {
            return ( ERROR_READING_FILE );
        }
        else if ( aParsedCSV.size() < 2 )
        {
            return ( ERROR_NO_REQS );
        }

        //
        // Validate the parsed file content. 
        //
        String[]  aHeader = (String[])aParsedCSV.get( 0 );
        // Two header columns are needed because the keyword search below reads columns 0 and 1.
        if ( aHeader.length < 2 )
        {
            return ( ERROR_FORMAT );
        }
        
        // Keywords are lowercased, like the header cells below, so the substring matches ignore
        // case.
        String      sFormatRequirement = bnResource.resStr( 110013 ).toLowerCase();
        String      sFormatText        = bnResource.resStr( 110022 ).toLowerCase();
        String      sFormatTag         = bnResource.resStr( 107500 ).toLowerCase();
        boolean     bFormatRequirement = false;
        boolean     bFormatTag         = false;
        int         iColumnFormatRequirement = 0;
        int         iColumnFormatTag         = 0;

        // Only the first two columns are searched for the requirement keyword and the first match
        // wins; a header whose column 1 contains it sets iColumnFormatRequirement to 1.
        for (int iCol=0; iCol < 2; iCol++ )
        {
            if ( aHeader[iCol].toLowerCase().indexOf( sFormatRequirement ) > -1 )
            {
                iColumnFormatRequirement = iCol;
                bFormatRequirement = true;
                break;
            }
        }

    	//
        // Find REQ ID Format column.
        //
        if ( aHeader[0].toLowerCase().indexOf( sFormatText ) > -1 )
        {
            // Only column 0 is checked for the text keyword, so iColumnFormatTag is 0 in every
            // case.
            iColumnFormatTag     = 0;
            bFormatTag = true;
        }
        
        // A header with neither keyword in its first columns is rejected.
        if ( !bFormatRequirement  &&  !bFormatTag )
        {
            return ( ERROR_FORMAT );
        }
        else 
        {
            // Stores the text column index as a String under key 0; mapCSVColumnsToReqAttributes,
            // processCSV and processCSVHeaderRow all read it back from here.
            p_hColumnToAttributeLabelMap.put( new Integer(0), String.valueOf( iColumnFormatRequirement ) );
    		
            // Branches are tried in order: with the requirement keyword in column 1 none of the
            // first three match, so that layout ends as SUCCESS_TWO_COL_FORMAT whether or not
            // column 0 holds the text keyword.
            if ( bFormatRequirement 
                    && bFormatTag
                    && iColumnFormatRequirement == 0
                    && iColumnFormatTag == 0 )
            {
                //
                // Requirement Name and Requirement Text are in different columns.
                //
                p_iHeaderFormat = SUCCESS_ONE_COL_FORMAT_TEXT_TAG; 
            }
            else if ( bFormatRequirement 
                    && !bFormatTag 
                    && iColumnFormatRequirement == 0 )
            {
                //
                // Requirement Text only.
                //
                p_iHeaderFormat = SUCCESS_ONE_COL_FORMAT_TEXT;
            }
            else if ( !bFormatRequirement && bFormatTag )
            {
                //
                // Req ID Format (Tag) only
                //
                p_iHeaderFormat = SUCCESS_ONE_COL_FORMAT_TAG;
            }
    		else 
    		{
                p_iHeaderFormat = SUCCESS_TWO_COL_FORMAT;
    		}		
        	// The code is also kept in p_iHeaderFormat for processReqTagAndText; every SUCCESS_*
        	// value passes validationComparision(code, SUCCESS).
        	return ( p_iHeaderFormat );
        }
        
    }
    /* 
     * @</validateCSV_0>@
     */
    
    /*
     * @<validationComparison_0>@ 
     */
    public static boolean validationComparision( int iFormat, int iValue )
    {
        // True when every bit of iValue is set in iFormat, which tests membership in a group:
        // ERROR_NO_REQS 0xa & ERROR 0x2 gives 0x2 and true, while SUCCESS_TWO_COL_FORMAT & ERROR
        // gives 0 and false.
        if ( ( iFormat & iValue ) == iValue )
        {
            return true;
        }
        return false;
    }
    /*
     * @</validationComparison_0>@ 
     */

    /*
     * getCSVReqTypeName: @<getCSVReqTypeName_0>@
     */
    public String getCSVReqTypeName()
    {
        // Takes the first header cell up to its first space, or the whole cell when it has none,
        // e.g. "Feature Text" gives "Feature"; empty when nothing has been parsed.
        String      sReqType = "";
        int         iPosition = 0;
        String[]    aRecord = null;
            
        if ( p_aParsedCSV != null )
        {
            aRecord = (String[])p_aParsedCSV.get( 0 );
            String      sRequirementName = ((String[])aRecord)[0];
            iPosition = sRequirementName.indexOf( " " );
            if ( iPosition < 0 )
                sReqType = sRequirementName;
            else
                sReqType = sRequirementName.substring( 0, iPosition );
        }
        return ( sReqType );
    }
    /*
     * @</getCSVReqTypeName_0>@
     */
    
    /*
     * getReqTypeName: @<getReqTypeName_0>@
     */
    public String getReqTypeName()
    {
        return ( s_sReqTypeName );
    }
    /*
     * @</getReqTypeName_0>@
     */

    /*
     * setReqTypeName: @<setReqTypeName_0>@
     */
    public void setReqTypeName( String sReqTypeName )
    {
        s_sReqTypeName = sReqTypeName;
    }
    /*
     * @</setReqTypeName_0>@
     */
    
    /*
     * mapCSVColumnsToReqAttributes: @<mapCSVColumnsToReqAttributes_0>@
     */
    public void mapCSVColumnsToReqAttributes( PageContext pageContext, Project project, BeanResource bnResource, BeanTrace bnTrace )
    {
        // The text-column entry from validateCSV is saved, the map is rebuilt and the entry put
        // back, so labels from an earlier mapping do not survive.
        Object oRequirementFormat = p_hColumnToAttributeLabelMap.get( new Integer( 0 ) );
        // This resource label stands for the requirement name; lookupAttrUsingLabel matches it
        // before any attribute.
        String sResourceRequirementName = bnResource.resStr( 22001 );

        p_hColumnToAttributeLabelMap = new HashMap();
        p_hColumnToAttributeLabelMap.put( new Integer( 0 ), oRequirementFormat );
       
        ServReqType servReqType;
        servReqType = (ServReqType)pageContext
            .getAttribute( "s_svReqType", PageContext.SESSION_SCOPE );     
        // The type is resolved from s_sReqTypeKey, so setReqTypeKey must have been called first.
        ReqType     reqType = servReqType.resolveReqTypeKeyString( pageContext, s_sReqTypeKey );

        String[]  aHeader = (String[])p_aParsedCSV.get( 0 );

        int iColumnFormat                = Integer.parseInt( (String)p_hColumnToAttributeLabelMap.get( new Integer( 0 ) ) );
        // Column 0 holds the tag or text and is left out, and the text column from validateCSV is
        // skipped too; a column whose header matches no label gets no entry and is ignored later.
        for ( int c=1; c < aHeader.length; c++ )
        {
            if ( c == iColumnFormat )
            {
                continue;
            }
            String sLabel = lookupAttrUsingLabel( reqType, sResourceRequirementName, aHeader[c] );
            if ( sLabel != null )
            {
                p_hColumnToAttributeLabelMap.put( new Integer( c ), sLabel );
                try
                {
                    int iPerm = 0;
                    _Attr reqAttr;
                    // For the label of resource 24001 the permission comes from the
                    // requirement-name permission of the type; any other label is resolved to its
                    // attribute and that attribute's permission is read. Both parse s_sReqTypeKey
                    // as an integer.
                    if ( sLabel.equalsIgnoreCase( bnResource.resStr( 24001 ) ) )
                    {
                        iPerm = project.getPermissionsForReqName( Integer.parseInt( getReqTypeKey() ) ); 
                    }
                    else
                    {
                        reqAttr = reqType.getAttr( sLabel, 4 );
                        iPerm = project.getPermissionsForAttr( new Integer( (String)getReqTypeKey() ), reqAttr.getKey() );
                    }
                    
                    // A level of 3 or more grants update: 3 gives PERM_ATTR_UPDATE_YES, 2 gives
                    // PERM_ATTR_UPDATE_NO.
                    if ( iPerm >= 3 )
                        p_hAttributeLabelToUpdatePermMap.put( sLabel, new Integer( PERM_ATTR_UPDATE_YES ) );
                    else
                        p_hAttributeLabelToUpdatePermMap.put( sLabel, new Integer( PERM_ATTR_UPDATE_NO ) );
                }
                catch ( Exception e )
                {
                    // On failure the label gets no permission entry, so
                    // hasUpdatePermissionForAttribute reports false and processCSV leaves the
                    // column out.
                    bnTrace.trace( "ImportCSV: " + "Error occured when trying to"
                            + " read the permissions for attribute " + sLabel ); 
                }
                
            }
        }
         
    }
    /*
     * @</mapCSVColumnsToReqAttributes_0>@
     */
    
    /*
     * lookupAttrUsingLabel: @<lookupAttrUsingLabel_8>@
     */
    public String lookupAttrUsingLabel( ReqType reqType, String sReqLabel, String p_sCSVHeaderName )
    {
        // The header cell is trimmed and compared case-insensitively; the requirement-name label
        // is tried before the attribute list and returned in the resource's own spelling.
        String sCSVHeaderName = p_sCSVHeaderName.trim();
        if ( sReqLabel.equalsIgnoreCase( sCSVHeaderName ) )
        {
            return ( sReqLabel );
        }

        int  iAttrCount = 0;
        int  iIndex = 0;
        _Attrs attrs;
        _Attr attr;
        String sLabel = null;
        boolean bFoundLabel = false;

        try
        {
            attrs = reqType.getAttrs();
            iAttrCount = attrs.getCount();

            // Attributes are fetched by 1-based position; a header " priority " would match an
            // attribute labelled Priority and return "Priority", the attribute's spelling.
            for ( iIndex = 1; iIndex <= iAttrCount; iIndex++ )
            {
                attr = attrs.getItem( new Integer( iIndex ), 3 );
                if ( attr.IsCustom() )
                {
                    if (   attr.GetCustomType().getName().equalsIgnoreCase( "ClearQuest integration" )
                        || attr.GetCustomType().getName().equalsIgnoreCase( "ClearQuest" ) )
                    {// ClearQuest integration attributes are never mapped.
                        continue;
                    }
                }
                if ( sCSVHeaderName.equalsIgnoreCase( attr.getLabel() ) )
                {
                    bFoundLabel = true;
                    sLabel = attr.getLabel();
                    break;
                }
            }
       
            if ( bFoundLabel )
            {
                return ( sLabel );
            }
        }
        catch ( Exception ioexception )
        {
        }
        // Null covers both no match and any error from the attribute calls, which the empty catch
        // absorbs.
        return ( null );
    }
    /*
     * @</lookupAttrUsingLabel_8>@
     */

    /*
     * processCSV: @<processCSV_4>@
     */
    public void processCSV(PageContext pageContext, String sReqTypeKey) throws IOException
    {
        // The requirement service comes from page scope, the type service from session scope and
        // the resource bean from application scope.
        ServReq servReq = (ServReq)pageContext.getAttribute("s_svReq",PageContext.PAGE_SCOPE);
        ReqType reqType = ((ServReqType)pageContext.getAttribute("s_svReqType",PageContext.SESSION_SCOPE)).resolveReqTypeKeyString(pageContext, sReqTypeKey);
        BeanResource bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
        
        // Both results are rebuilt on each call, so running processCSV again replaces the earlier
        // resolution and error lists.
        p_aResolvedReqData = new ArrayList();
        p_hReqRowToErrorListMap = new HashMap();
        // Key 0 must hold the text column string set by validateCSV; the Integer constructor
        // throws on null.
        int iColumnFormat = new Integer((String)p_hColumnToAttributeLabelMap.get(new Integer(0))).intValue();
           
        // The header row is added first because getAttrProxies in processCSVReqRows reads it as
        // element 0.
        processCSVHeaderRow(bnResource,iColumnFormat);
    
        processCSVReqRows(pageContext, sReqTypeKey, servReq, reqType, iColumnFormat);
    
    }
    /*
     * @</processCSV_4>@
     */
    
    /*
     * processCSVReqRows: @<processCSVReqRows_4>@
     */
    private void processCSVReqRows(PageContext pagecontext, String sReqTypeKey, 
            ServReq servReq, ReqType reqType, int iColumnFormat) throws IOException

    {
        ServAttrValue servAttrValue = (ServAttrValue)pagecontext.getAttribute("p_svAttrValue",PageContext.PAGE_SCOPE);
        BeanResource bnResource = (BeanResource)pagecontext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
    
        // Create mock requirement.  
        Requirement req = null;
        // Looks for an existing requirement of the type; with none, a scratch requirement named
        // Mock Req is created so values can be tried on it, otherwise the current one of the
        // collection is used. Values set on it below are undone by Revert at the end.
        _Requirements reqChildren = reqType.getProject().GetRequirements(new Integer( getReqTypeKey() ),1,0,0, 10,1);
        
        if ( reqChildren.getCount() == 0 )
            req = servReq.createNewReq( pagecontext, sReqTypeKey, null, "Mock Req", "Mock Text", true );
        else
        {
            _Requirement _r = reqChildren.getItemCurrent();
            req = new Requirement(_r);
        }
        
        String sResourceRequirementName = bnResource.resStr( 110207 );
        String sFullTagPrefix = "";
        try 
        {
            // The tag prefix is read through the scratch requirement; on failure it stays empty
            // and tags carry no prefix.
            sFullTagPrefix = req.getTag( 3 );
        }
        catch ( Exception e) 
        {
            //The prefix stays empty if the tag cannot be read.
        }
        
        String sReqTypePrefix = sFullTagPrefix;
        // Kept in the field because sortResolvedReqData and formatReqTagBasedOnConflictResolution
        // need the prefix after this method returns.
        s_sReqTypePrefix = sReqTypePrefix;
        int iCount = 0;
        
        ArrayList aResolvedData;
        Object o = null;
    
        String[] aStringArray;
        int i=0;
        
        //Get Attribute Proxies
        HashMap hmAttrProxies = getAttrProxies( reqType );
    
        // Record 0 is the CSV header, so data starts at 1, and the CSV index i is what
        // processReqTagAndText falls back to as a tag number.
        for( i=1; i < p_aParsedCSV.size(); i++ )
        {
            aStringArray = (String[])p_aParsedCSV.get( i );
            
            aResolvedData = new ArrayList();
            // When the text sits in column 1, column 0 must hold a requirement ID; a blank ID
            // drops the row, so resolved-row indices no longer match CSV record numbers.
            if ( aStringArray[0].trim().length() == 0 && iColumnFormat != 0 )
            { 
                //
                // Skip the row, we do not have Requirement ID
                //
                continue;
            }
            String sReqTag = processReqTagAndText(aResolvedData, aStringArray, sReqTypePrefix, sResourceRequirementName, i, iColumnFormat);
            // Errors are keyed by tag, so two rows resolving to the same tag share and extend one
            // list.
            ArrayList  alErrorListParams = (ArrayList) p_hReqRowToErrorListMap.get( sReqTag );
            if ( alErrorListParams == null )
                alErrorListParams = new ArrayList();
            
            // Walks the same columns in the same order with the same filters as
            // processCSVHeaderRow, so each value lines up under its header label.
            for( iCount=1; iCount < aStringArray.length; iCount++ )
            {
                if ( iCount != iColumnFormat )
                {
                    String sAttrLabel = (String)p_hColumnToAttributeLabelMap.get( new Integer( iCount ) );
                    if ( sAttrLabel != null )
                    { 
                        if ( hasUpdatePermissionForAttribute( sAttrLabel ) )
                        {
                            // The name column is checked by setting it on the scratch requirement;
                            // any other label needs an attribute proxy from getAttrProxies.
                            if ( bnResource.resStr( 22001 ).equals( sAttrLabel ) )
                            {// Requirement Name
                                String sReqName = validateNameValue( bnResource, req, aStringArray[iCount], alErrorListParams );
                                aResolvedData.add( sReqName );
                            } 
                            else
                            {// Requirement Attribute 
                                _Attr attr = (_Attr)hmAttrProxies.get( sAttrLabel );
                                if ( attr != null )
                                {
                                    String sValue
                                        = validateValue( pagecontext, bnResource, req, servAttrValue,
                                                attr, aStringArray[iCount], alErrorListParams );
                                    aResolvedData.add( sValue );
                                }
                            }
                        }
                    }
                }
            }
       
            p_aResolvedReqData.add( (String[])aResolvedData.toArray( new String[ aResolvedData.size() ] ) );
            
            // Rows with no corrections add no entry, so a tag absent from the error map had none.
            if ( !alErrorListParams.isEmpty() )
            {
                p_hReqRowToErrorListMap.put( sReqTag, alErrorListParams );
            }
        }
        // The values were only tried on the requirement: drop them.
        req.Revert( true );
    
        // Sorting reorders p_aResolvedReqData by dotted tag numbers, so status, parent lookup and
        // commits all work on the sorted row indices.
        sortResolvedReqData();
    
        hmAttrProxies.clear();
        
    } 
    /*
     * @</processCSVReqRows_4>@
     */
        
    /*
     * getAttrProxies: @<getAttrProxies_0>@
     */
    private HashMap getAttrProxies( ReqType reqType )
    {
        // Resolves each header label from index 1 to its attribute once so every row reuses the
        // proxy; labels getAttr cannot resolve, or resolves to null, are left out.
        HashMap hmAttrProxies = new HashMap();

        //Get Attribute Proxies
        _Attr attr = null;
        String[] aHeaderRow = (String[])p_aResolvedReqData.get( 0 );
        for ( int h = 1; h < aHeaderRow.length; h++ )
        {
            String sAttrLabel = aHeaderRow[h] ;
            try
            {
                attr = reqType.getAttr( sAttrLabel, 4 );
                if ( attr != null )
                {
                    hmAttrProxies.put( sAttrLabel, attr );
                }
            }
            catch ( Exception ioe ) 
            { 
                //DO NOTHING. ATTRIBUTE MAY NOT BE FOUND.
            }
        }
        return (hmAttrProxies);
    }
    /*
     * @</getAttrProxies_0>@
     */
    
    /*
     * processReqTagAndText: @<processReqTagAndText_0>@
     */
    private String processReqTagAndText( ArrayList aResolvedData, String[] aStringArray, 
                                     String sReqTypePrefix, String sResReqName, 
                                     int iCount, int iColumnFormat )
    {
        String sReqNumber;
        String sRequirementText = null;
        Object o = null;

        // The text-only layout has no ID column, so the CSV record index becomes the number, e.g.
        // record 4 gives the prefix plus 4.
        if ( p_iHeaderFormat == SUCCESS_ONE_COL_FORMAT_TEXT )
        {// Requirement Text only
            sReqNumber = String.valueOf( iCount );
        }
        else 
        {//Requirement ID (Tag) in first column
            // Otherwise the number comes from column 0 through processPrefixNumber; a result that
            // parses to 0 or is blank is replaced by the record index, e.g. PR0 in record 3 gives
            // PR3.
            sReqNumber = processPrefixNumber( aStringArray[0], sReqTypePrefix );
            try
            {
                if ( Integer.parseInt( sReqNumber )  == 0  )
                {
                    sReqNumber = new Integer( iCount ).toString();
                }
            }
            catch ( NumberFormatException nfe )
            {
                // Not a plain number; keep it as is.
            }
            if ( sReqNumber.trim().length() == 0 )
            { //
                //Guarantee unique Requirement ID Format.
                //
                sReqNumber =String.valueOf( iCount );
            }
        }
        
        String sReqTag = sReqTypePrefix + sReqNumber;
        aResolvedData.add( sReqTag );
        // The text comes from the column found by validateCSV and falls back to the resource label
        // passed in when blank.
        sRequirementText = aStringArray[iColumnFormat];
        if ( sRequirementText.trim().length() == 0 )
        {
            sRequirementText = sResReqName;
        }
        aResolvedData.add( sRequirementText );
        
        return sReqTag;            
    }
    /*
     * @</processReqTagAndText_0>@
     */

    /*
     * sortResolvedReqData: @<sortResolvedReqData_0>@
     */
    public void sortResolvedReqData()
    {
        ArrayList aResolvedData;
        
        String sReqTag;
        
        String[] aHeaderRow;
        String[] aArray;
        
        
        int iCount;
    
        // Rebuilt on every call so it lines up with the current resolved rows.
        p_aOrderedParsedPrefixList = new ArrayList();
        aResolvedData = new ArrayList();
        aHeaderRow = (String[])p_aResolvedReqData.get( 0 );
        aResolvedData.add( 0, aHeaderRow );
    
        //
        //Parse all Requirement Prefixes. 
        //
        ArrayList aPrefixList = new ArrayList();
        // The null at index 0 keeps this list index-aligned with p_aResolvedReqData, whose element
        // 0 is the header.
        aPrefixList.add( null );
        for ( iCount = 1; iCount < p_aResolvedReqData.size(); iCount++ )
        {
            aArray = (String[])p_aResolvedReqData.get( iCount );
            sReqTag = aArray[0];
            // Strips the type prefix (replaceFirst reads it as a regular expression) and splits on
            // dots, e.g. PR1.2.3 with prefix PR gives {"1","2","3"}.
            sReqTag = sReqTag.replaceFirst( s_sReqTypePrefix, "" );      
            String[] str_array = sReqTag.split( "[.]" );
            aPrefixList.add( str_array );
        } 
    
        // Only positions 1..n are sorted, leaving header and placeholder in place; with no data
        // rows the sort is skipped.
        int iMaxCount = aPrefixList.size() - 1;
        if ( iMaxCount > 0 )
        {
            performQuickSort( aPrefixList, 1, iMaxCount );      
        }
        p_aOrderedParsedPrefixList = aPrefixList; 
    }
    /*
     * @</sortResolvedReqData_0>@
     */
    
    /*
     * performQuickSort: @<performQuickSort_0>@
     */
    public void performQuickSort( ArrayList aPrefixList, int iLeft, int iRight )
    {
        int i, j;
        String[] aPrefixPivotArray;
        String[] aPrefixTempListArray;
        String[] aResolvedReqTempListArray;
    
        i = iLeft;
        j = iRight;
    
        // Partitions around the middle element; the pivot array is taken before any swap and
        // compared by value, so moving it does not change the partition.
        aPrefixPivotArray = (String[])aPrefixList.get( ( iLeft + iRight ) / 2 );
        do
        {
            while( comparePrefixNumbers( (String[])aPrefixList.get( i ), aPrefixPivotArray ) < 0 ) i = i + 1;
            while( comparePrefixNumbers( (String[])aPrefixList.get( j ), aPrefixPivotArray ) > 0 ) j = j - 1;
            if( i <= j)
            {
                // Save Prefix
                aPrefixTempListArray = (String[])aPrefixList.get( i );
                // Both lists are swapped at the same positions so each resolved row stays paired
                // with its split tag, which hasParentInResolvedReqData relies on.
                aResolvedReqTempListArray = (String[])p_aResolvedReqData.get( i );
                // swap
                aPrefixList.set( i, aPrefixList.get( j ) );
                p_aResolvedReqData.set( i, p_aResolvedReqData.get(j) );
                // Set Prefix in sorted order
                aPrefixList.set( j, aPrefixTempListArray );
                p_aResolvedReqData.set( j, aResolvedReqTempListArray );
    
                i = i + 1;
                j = j - 1;
            }
    
        }
        while( i <= j );
    
        // Recurses on each side that still holds more than one element.
        if( iLeft < j )
                performQuickSort( aPrefixList, iLeft, j );
        if( i < iRight )
                performQuickSort( aPrefixList, i, iRight );
    
    }
    /*
     * @</performQuickSort_0>@
     */

    /*
     * comparePrefixNumbers: @<comparePrefixNumbers_0>@
     */
    private int comparePrefixNumbers( String[] aFirstPrefixNumbers, String[] aSecondPrefixNumbers )
    {
        // Compares segment by segment as integers over the shorter length; on a tie the array with
        // more segments sorts later, so {1,2} < {1,10} because 2 < 10, and {1} < {1,1} by length.
        int iCount = aFirstPrefixNumbers.length - aSecondPrefixNumbers.length;
        int iCompareCount = 0;
        if( iCount > 0)
        { 
            iCompareCount = aSecondPrefixNumbers.length;
        }
        else if( iCount < 0)
        { 
            iCompareCount = aFirstPrefixNumbers.length;
        }
        else
        { 
            iCompareCount = aFirstPrefixNumbers.length;
        }
        
        int iFirstPrefixNumber;
        int iSecondPrefixNumber;
        for ( int i = 0; i < iCompareCount; i ++ )
        {
            // Segments are expected to be digit strings, as processPrefixNumber and the row-index
            // fallback give; a non-numeric segment makes parseInt throw.
            iFirstPrefixNumber = Integer.parseInt(aFirstPrefixNumbers[i]);
            iSecondPrefixNumber = Integer.parseInt(aSecondPrefixNumbers[i]);

            if( iFirstPrefixNumber > iSecondPrefixNumber )
            { 
                return 1;
            }
            else if( iFirstPrefixNumber < iSecondPrefixNumber )
            { 
                return -1;
            }
        }
    
        if( iCount > 0)
        { 
            return 1;
        }
        else if( iCount < 0)
        { 
            return -1;
        }
        else
        { 
            return 0;
        }
    } 
    /*
     * @</comparePrefixNumbers_0>@
     */
    
    /*
     * processCSVHeaderRow: @<processCSVHeaderRow_0>@
     */
    private void processCSVHeaderRow( BeanResource bnResource, int iColumnFormat )
    {
        String sAttrLabel = null;

        ArrayList alHeaderRow = new ArrayList();
        // Cell 0 holds the text-column index string from key 0 and cell 1 the resource label for
        // text, in the positions data rows use for tag and text.
        alHeaderRow.add( p_hColumnToAttributeLabelMap.get( new Integer( 0 ) ) );
        alHeaderRow.add( bnResource.resStr( 107500 ) );

        // Only mapped columns with update permission become labels; commitCreate and commitUpdate
        // read labels from index 2 of this row.
        for ( int i=1; i < ((String[])p_aParsedCSV.get( 0 )).length; i++ )
        {
            if ( i != iColumnFormat )
            {
                sAttrLabel = (String)p_hColumnToAttributeLabelMap.get( new Integer( i ) );
                if ( sAttrLabel != null )
                { 
                    if ( hasUpdatePermissionForAttribute( sAttrLabel ) )
                    {
                        alHeaderRow.add( sAttrLabel );
                    }
                }
            }
        }
    
        p_aResolvedReqData.add( (String[])alHeaderRow.toArray( new String[ alHeaderRow.size() ] ) );
    }
    /*
     * @</processCSVHeaderRow_0>@
     */
    
    /*
     * processPrefixNumber: @<processPrefixNumber_0>@
     */
    private String processPrefixNumber( String p_sReqPrefixNumber, String p_sReqTypePrefix )
    {
        String sPrefix = p_sReqTypePrefix;
        String sReqPrefixNumber = p_sReqPrefixNumber;

        // A leading type prefix is removed with a plain startsWith check, unlike the
        // regular-expression replace in sortResolvedReqData.
        if ( sReqPrefixNumber.startsWith( sPrefix ) )
        {
            sReqPrefixNumber = sReqPrefixNumber.substring( sPrefix.length() );                
        }
        // Keeps digits and dots, turns an inner .0. run into one dot and collapses repeated dots,
        // e.g. PR-1..0.4 with prefix PR becomes 1..0.4 and then 1.4.
        sReqPrefixNumber = sReqPrefixNumber.replaceAll( "[^0-9.]", "" );
        sReqPrefixNumber = sReqPrefixNumber.replaceAll( "(\\.)+(0)+(\\.)+", "." );
        sReqPrefixNumber = sReqPrefixNumber.replaceAll( "[.]+", "." );

        // A zero last segment is cut when a dot sits at index 1 or later, and a zero first segment
        // when a number precedes the first dot: 0.5.0 becomes 0.5. and then .5., and the trims
        // below leave 5.
        int iLastDecimal = sReqPrefixNumber.lastIndexOf( "." ) + 1;
        if ( iLastDecimal > 1 )
        {
            String sLastNumber = sReqPrefixNumber.substring( iLastDecimal );
            int iLastNumber = new Integer( sLastNumber ).intValue();
            if ( iLastNumber == 0 )
            {
                sReqPrefixNumber = sReqPrefixNumber.substring( 0, iLastDecimal );
            }
        }
        
        int iFirstDecimal = sReqPrefixNumber.indexOf( "." );
        if ( iFirstDecimal > 0 )
        {
            String sFirstNumber = sReqPrefixNumber.substring( 0, iFirstDecimal );
            int iFirstNumber = new Integer( sFirstNumber ).intValue();
            if ( iFirstNumber == 0 )
            {
                sReqPrefixNumber = sReqPrefixNumber.substring( iFirstDecimal );
            }
        }
        
        // Dots left at either end by the cuts above are removed.
        if ( sReqPrefixNumber.startsWith( "." ) )
        {
            sReqPrefixNumber = sReqPrefixNumber.substring( 1 );
        }

        if ( sReqPrefixNumber.endsWith( "." ) )
        {
            sReqPrefixNumber = sReqPrefixNumber.substring( 0, sReqPrefixNumber.length() - 1 );
        }
        
        return sReqPrefixNumber;
    }
    /*
     * @</processPrefixNumber_0>@
     */

    /*
     * validateNameValue: @<validateNameValue_0>@
     */
    private String validateNameValue( BeanResource bnResource, Requirement req, String p_sRequirementName, ArrayList p_alErrorListParams )
    { 
        //
        // Validate Requirement Name 
        //
        String sName = null;
        String sCSVName = p_sRequirementName;
        try
        {
            // The name is set on the scratch requirement and read back, so the result is what the
            // requirement kept; a null read-back becomes empty.
            req.setName( p_sRequirementName );
            sCSVName = req.getName();
            if ( sCSVName == null )
            {
                sCSVName = "";
            }
        }
        catch ( Exception e )
        {
            // On failure the name becomes empty and an error entry shows "" as the stored value; a
            // blank CSV name is also shown as "", so saveErrorCondition skips it as unchanged.
            sCSVName = "";
            sName = bnResource.resStr( 22001 );
            String sCSVValue = p_sRequirementName;
            saveErrorCondition( p_alErrorListParams, sName, sCSVValue, "\"\"" );
        }
        return sCSVName;
    }
    /*
     * @</validateNameValue_0>@
     */

    /*
     * validateValue: @<validateValue_0>@
     */
    protected String validateValue( PageContext pageContext, BeanResource bnResource, Requirement req, ServAttrValue servAttrValue, _Attr attr, String sCSVValue, ArrayList alErrorListParams )
    { 
        int iDataType = 0;
        _AttrValue attrValue;
        String sValue = "";
        String sName = null;
        try
        {
            // Reading the value from the scratch requirement gives the data type that picks the
            // branch below; an attribute that cannot be read yields an empty value with no error.
            attrValue = req.getAttrValue( new Integer( attr.getKey() ), 1 );
            iDataType = attrValue.getDataType();
            sName = attr.getLabel();
        }
        catch ( Exception ioe3 )
        {
            sValue = "";
            return ( sValue );  // Attribute does not exist.  Return empty 
                                // value in resolved CSV CommitRequirements.
        }

        // Data type 0 resolves one list item, type 10 a comma-separated set of items, and any
        // other type goes through setText and getText.
        switch ( iDataType )
        { 
            default:

                try
                {
                    //Validate String
                    // Validate value
                    attrValue.setText( sCSVValue );
                    // The value is written to the scratch requirement and read back, so the result
                    // is what the attribute kept; null falls back to the attribute's default text.
                    sValue = attrValue.getText();
                    if ( sValue == null )
                    {
                        sValue = getDefaultNonListValue( attr );
                    }
                }
                catch ( Exception ioe )
                {
                    // A rejected value is replaced by the default text and recorded as a
                    // correction, unless saveErrorCondition finds both equal.
                    sValue = getDefaultNonListValue( attr );
                    String sCSVValue2 = sValue;
                    saveErrorCondition( alErrorListParams, sName, sCSVValue, sCSVValue2 );
                }
            break;
      
            case 0:
      
                //Validate String
                _ListItem listItem;
                try
                {
                     // The item is looked up by trimmed text and its own text is used, so
                     // surrounding spaces cause no mismatch.
                     String sCSVValue3 = sCSVValue.trim();
                     listItem = attrValue.getListItemValue( sCSVValue3, 4 );
                     sValue = listItem.getText();
                }
                catch ( Exception ioe )
                {  
                    // An unknown item is replaced by all default items of the list, joined with
                    // commas.
                    ArrayList alListValues = new ArrayList();
                    setDefaultListValue( attr, alListValues );
                    String sCSVValue3 = sCSVValue;
                    sValue = convertListValueToString( alListValues );
                    saveErrorCondition( alErrorListParams, sName, sCSVValue3, sValue );
                }
            break;
      
            case 10:
      
                StringTokenizer      stringtokenizer;
                stringtokenizer = new StringTokenizer( sCSVValue, "," );
                ArrayList      alValues;
                String sListItemText; 

                // countTokens is 0 only for an empty value or one made only of commas; the trimmed
                // whole value is then tried as one item.
                int iTokenCount = stringtokenizer.countTokens();
      
                alValues = new ArrayList();
                if ( iTokenCount == 0 )
                {
                    String sCSVValue3 = sCSVValue.trim();
                    try
                    {
                        listItem = attrValue.getListItemValue( sCSVValue3, 4 );
                        sValue = listItem.getText();
                        alValues.add( sValue );
                    }
                    catch ( Exception ioe4 ) 
                    {
                        // DO NOTHING
                    }
                }
                else 
                {
                    // Each token is trimmed and looked up and unknown tokens are left out, so "A,
                    // Bogus" with A an item resolves to "A" and records no error.
                    while ( stringtokenizer.hasMoreElements() )
                    {
                        String sCSVValue4 = (String)stringtokenizer.nextElement();
                        sCSVValue4 = sCSVValue4.trim();  
                        try
                        {
                            listItem = attrValue.getListItemValue( sCSVValue4, 4 );
                            sListItemText = listItem.getText();
                            alValues.add( sListItemText );
                        }
                        catch ( Exception ioe3 )
                        {
                            //Do not add list item which does not have a value.        
                        } 
                    }
                }
      
                // Only when no token matched do the defaults replace the value and an error get
                // recorded.
                if ( alValues.isEmpty() )
                {
                    setDefaultListValue( attr, alValues );
                    sValue = convertListValueToString( alValues );
                    String sCSVValue3 = sCSVValue;
                    saveErrorCondition( alErrorListParams, sName, sCSVValue3, sValue );
                }
                else
                {
                    sValue = convertListValueToString( alValues );
                }
            break;
      
        }
      
        return sValue;
    }
    /*
     * @</validateValue_0>@
     */

    /*
     * saveErrorCondition: @<saveErrorCondition_0>@
     */
    private void saveErrorCondition( ArrayList p_alErrorParams, String p_sAttrLabel, String p_sCSVValue, String p_sValue )
    {
        String sAttrLabel = p_sAttrLabel;
        //
        // Save error data.
        //
        String[] aError = new String[3];
        aError[0] = sAttrLabel;

        // Blank values are shown as "" so the report has something to display; an entry is added
        // only when CSV and stored value differ, e.g. "Hgh" against "Medium" adds {label, Hgh,
        // Medium} while "" against "" adds nothing.
        if ( p_sCSVValue.trim().length() == 0 )
        {
            p_sCSVValue = "\"\"";
        }
        if ( p_sValue.trim().length() == 0 )
        {
            p_sValue = "\"\"";
        }
      
        aError[1] = p_sCSVValue;
        aError[2] = p_sValue;
        if ( !aError[1].equals( aError[2] ) )
        {
            p_alErrorParams.add( aError );
        }
    }
    /*
     * @</saveErrorCondition_0>@
     */

    /*
     * convertListValueToString: @<convertListValueToString_0>@
     */
    private String convertListValueToString( ArrayList    alValue )
    {
        StringBuffer   sbValue = new StringBuffer();
      
        String    sListValue;
    
        // Joins with a bare comma, e.g. {A, B} gives "A,B"; an empty list gives an empty string.
        for ( int i = 0; i < alValue.size(); i ++ )
        {
            sListValue = (String)alValue.get( i );
            if ( i != 0 )
            {
                sbValue.append( "," );
            }
            sbValue.append( sListValue );
        }    
      
        return ( sbValue.toString() );
    }
    /*
     * @</convertListValueToString_0>@
     */

    /*
     * convertStringToListValue: @<convertStringToListValue_0>@
     */
    private ArrayList convertStringToListValue( _Attr attr, String sValue )
    {
        _ListItem listItem;
        StringTokenizer      stringtokenizer;
        // Tokens are not trimmed; values reaching here were joined by convertListValueToString
        // with no spaces, so each token is an exact item text.
        stringtokenizer = new StringTokenizer( sValue, "," );
        int   iTokenCount = stringtokenizer.countTokens();
        ArrayList    alValue = new ArrayList();
        String  sListItemKey;
        
        // A value with no tokens is tried whole; failed lookups are skipped, so the result holds
        // item keys as strings for matched items only and may be empty.
        if ( iTokenCount == 0 )
        {
            try
            {
                listItem = attr.getListItem( sValue, 4 );
                sListItemKey = String.valueOf( listItem.getKey() );
                alValue.add( sListItemKey );
            }
            catch ( Exception ioe4 ) 
            {
                // DO NOTHING
            }
        }
        else
        {
            while ( stringtokenizer.hasMoreTokens() ) 
            {
                try 
                {
                    String sListItemName = stringtokenizer.nextToken();
                    listItem = attr.getListItem( sListItemName, 4 );
                    sListItemKey = String.valueOf( listItem.getKey() );
        
                    alValue.add( sListItemKey );
                }
                catch ( Exception ioe4 )
                {
                    // DO NOTHING
                }
            }
        }
      
        return( alValue );
    }
    /*
     * @</convertStringToListValue_0>@
     */

    /*
     * setDefaultListValue: @<setDefaultListValue_8>@
     */
    private void setDefaultListValue( _Attr attr, ArrayList    alListValues )
    {
        String  sItemText;
        _ListItems    listItems;
        _ListItem   listItem;
        int iCount = 0;
        
        try
        {
            // Appends the text of every item marked default, walking the 1-based item list; an
            // exception ends the walk and keeps the items already added.
            listItems = attr.getListItems();
            iCount = listItems.getCount();
            for( int i = 1; i <= iCount; i ++ )
            {
                listItem = listItems.getItem( new Integer( i ), 3 );
                if( listItem.isDefault() )
                {
                    sItemText = listItem.getText();
                    alListValues.add( sItemText );
                }
            }
        }
        catch ( Exception ioe )
        {    
            // DO NOTHING
        }
    }
    /*
     * @</setDefaultListValue_8>@
     */

    /*
     * getDefaultNonListValue: @<getDefaultNonListValue_8>@
     */
    private String getDefaultNonListValue( _Attr attr )
    {
        String  sNonListValue = "";
      
        //Validate non-String
        try
        {
            // Never returns null: a missing default or a failing call both give an empty string.
            sNonListValue = attr.getDefText();
            if ( sNonListValue == null )
            {
                sNonListValue = "";
            }
        }
        catch ( Exception ioe)
        {
            sNonListValue = "";
        }
        return ( sNonListValue );
    }
    /*
     * @</getDefaultNonListValue_8>@
     */

    /*
     * getResolvedReqData: @<getResolvedReqData_0>@
     */
    public ArrayList getResolvedReqData()
    {
        // Row 0 is the header; later rows are sorted by tag numbers once processCSV has run.
        return p_aResolvedReqData;
    }
    /*
     * @</getResolvedReqData_0>@
     */
    
    
    /*
     * processRequirementStatus: @<processRequirementStatus_0>@
     */
    public HashMap processRequirementStatus( PageContext pagecontext )
    {
        // All four maps are replaced, dropping parents, results and saved tags from earlier runs,
        // so commits must come after this call.
        p_hReqRowToStatusMap = new HashMap(); 
        p_hChildReqTagToParentReqTagMap = new HashMap(); //Key=ReqTag  Value=ParentReqTag
        p_hRawReqTagRowToRealReqTagMap = new HashMap();
        p_hRawReqTagRowToResultMap = new HashMap();        
        
        ServReq servReq = (ServReq)pagecontext.getAttribute("s_svReq",PageContext.PAGE_SCOPE);
        
        // Create mode marks rows as new or new child and records parents; update mode looks each
        // tag up in the project.
        if ( isCreateConflictResolution() )
        {
            processCreateStatus( pagecontext, servReq );
        }
        else 
        {
            processUpdateStatus( pagecontext );
        }
        return p_hReqRowToStatusMap;
    }
    /*
     * @</processRequirementStatus_0>@
     */
    
    
    /*
     * processCreateStatus: @<processCreateStatus_0>@
     */
    protected void processCreateStatus( PageContext pagecontext, ServReq servReq ) 
    {
        // Rows are visited in sorted order, which hasParentInResolvedReqData needs because it
        // looks only at earlier rows for a parent.
        for ( int k = 1; k < p_aResolvedReqData.size(); k++ )
        {
            //
            //Check if requirement is child or top level
            //
            if ( hasParentInResolvedReqData( k ) )
            {
                p_hReqRowToStatusMap.put( new Integer( k ), new Integer( STATUS_CREATE_NEW_CHILD_REQUIREMENT ) );
            }
            else 
            {
                p_hReqRowToStatusMap.put( new Integer( k ), new Integer( STATUS_CREATE_NEW_REQUIREMENT ) );
            }
        }
    }    
    /*
     * @</processCreateStatus_0>@
     */
    
    
    /*
     * processUpdateStatus: @<processUpdateStatus_0>@
     */
    protected void processUpdateStatus( PageContext pagecontext ) 
    {
        // Web services and project come from the instance in page scope; if the GUID cannot be
        // read the query runs with a one-element array holding null.
        RPXInstance rpxInstance = (RPXInstance)pagecontext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);
        Application app = rpxInstance.getBeanRPX().getWebSvcs();
        
        String[] aProjects = new String[1];
        try 
        {
            aProjects[0] = rpxInstance.getProject().getGUID();
        }
        catch ( Exception ioe )
        {
            aProjects = new String[1];
        }
        String[] aQueryResults = new String[1];
        
        //Loop through requirements and find Requirement tag.
        String sReqTag = null;
        //Loop through sorted requirements to set status
        for ( int k = 1; k < p_aResolvedReqData.size(); k++ )
        {
            sReqTag = ((String[])p_aResolvedReqData.get( k ))[0];
    
            try 
            {
                //Search for Reqirement Tag by query. 
                app.getQueryFetchReqKeys( 1, 2, aProjects, "ReqType.Key(" + s_sReqTypeKey + ") " + s_sReqTypeKey +".Criteria(-2 = " + sReqTag + ")", aQueryResults, false );
                // The status depends only on whether the query call throws: a normal return marks
                // the row for update, an exception marks it not found. The query text joins the
                // type key with a criterion on the row's tag.
                p_hReqRowToStatusMap.put( new Integer( k ), new Integer( STATUS_UPDATE_ATTRIBUTES ) );
            }
            catch ( Exception e) 
            {
                p_hReqRowToStatusMap.put( new Integer( k ), new Integer( STATUS_REQUIREMENT_NOT_FOUND ) );
            }
        }
    }
    /*
     * @</processUpdateStatus_0>@
     */

    /*
     * formatReqTagBasedOnConflictResolution: @<formatReqTagBasedOnConflictResolution_0>@
     */
    public String formatReqTagBasedOnConflictResolution( String sReqTag )
    {
        String sFlag = "";
        String sNewReqTag = sReqTag;
        // Only in create mode is the tag rewritten: resource 96306 without its first character,
        // lowercased, goes after the prefix, and every dot becomes the whole resource text
        // lowercased. With prefix P and resource text R, P1.2 becomes P, lowercased R minus its
        // first character, 1, lowercased R, 2.
        if ( !isUpdateConflictResolution() )
        {
            sFlag = sFlag + m_bnResource.resStr( 96306 ).substring( 1 ).toLowerCase(); 
            String sReqTypePrefix = s_sReqTypePrefix + sFlag;
            // replaceFirst treats the prefix as a regular expression, and replaceAll below treats
            // the resource text as a replacement string.
            sNewReqTag = sNewReqTag.replaceFirst( s_sReqTypePrefix, sReqTypePrefix );
            if ( sNewReqTag.toLowerCase().indexOf(".") >= 0  )
            {
                sNewReqTag = sNewReqTag.replaceAll( "[.]", m_bnResource.resStr( 96306 ).toLowerCase() );
            }
        }
        return sNewReqTag;
    }
    /*
     * @</formatReqTagBasedOnConflictResolution_0>@
     */

    /*
     * commitRequirementImport: @<commitRequirementImport_0>@
     */
    public void commitRequirementImport( PageContext pagecontext, ServAttrValue servAttrValue, 
                                         ServReq servReq, ServReqType servReqType, 
                                         ServPkgExplorer servPkgExplorer, String[] aRowsAsStr )
    {        
        // Each string is parsed to a resolved-row index; in create mode a child finds its parent's
        // saved tag only if the parent row was committed earlier in this or a previous call.
        ReqType     reqType = servReqType.resolveReqTypeKeyString( pagecontext, s_sReqTypeKey );
        //All requirements ->Attribute Value Clobber
        String[] aHeaderRow = (String[])p_aResolvedReqData.get( 0 );
        
        for( int i = 0; i < aRowsAsStr.length; i++ )
        {
            if ( isCreateConflictResolution() )
            {
     
                commitCreate( pagecontext, servAttrValue, servReq, reqType, servPkgExplorer, 
                                aHeaderRow, Integer.parseInt( aRowsAsStr[i] )  );
            }
            else
            {
                commitUpdate( pagecontext, servAttrValue, servReq, reqType, aHeaderRow, Integer.parseInt( aRowsAsStr[i] ) );
            }
        }
    }
    /*
     * @</commitRequirementImport_0>@
     */
 
    /*
     * commitRequirementImport: @<commitRequirementImport_0>@
     */
    public void commitRequirementImport( PageContext pagecontext, ServAttrValue servAttrValue, 
                                         ServReq servReq, ServReqType servReqType, 
                                         ServPkgExplorer servPkgExplorer, int iRow )
    {        
        // Single-row form of the method above; the same rule on committing parents before children
        // applies.
        ReqType     reqType = servReqType.resolveReqTypeKeyString( pagecontext, s_sReqTypeKey );
        //All requirements ->Attribute Value Clobber
        String[] aHeaderRow = (String[])p_aResolvedReqData.get( 0 );
        
        if ( isCreateConflictResolution() )
        {
            commitCreate( pagecontext, servAttrValue, servReq, reqType, servPkgExplorer, 
                            aHeaderRow, iRow );
        }
        else
        {
            commitUpdate( pagecontext, servAttrValue, servReq, reqType, aHeaderRow, iRow );
        }
    }
    /*
     * @</commitRequirementImport_0>@
     */
    
    /*
     * commitCreate: @<commitCreate_0>@
     */
    private void commitCreate( PageContext pagecontext, ServAttrValue servAttrValue, 
                                  ServReq servReq, ReqType reqType, 
                                  ServPkgExplorer servPkgExplorer, String[] aHeaderRow, int iRow )
    {
        BeanResource bnResource = (BeanResource)pagecontext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
                
        // Cell 0 of the resolved row is the raw tag, cell 1 the text, then values under the header
        // labels.
        String[] aRequirementRow = (String[])p_aResolvedReqData.get( iRow );
        _Attr attr;
        
        String sReqTag = aRequirementRow[0];
        // Set by processRequirementStatus in create mode; the value is the parent tag plus its row
        // index, the same key form the saved-tag map uses.
        String sParentReqTag = (String) p_hChildReqTagToParentReqTagMap.get( sReqTag );
        String sParentRealReqTag = null;
        String sParentReqKey = null;
        Requirement parentRequirement = null;
        if ( sParentReqTag != null )   
        {
            // The parent's saved tag exists only after the parent row was saved by commitCreate;
            // if no requirement key can be had for it, the row is marked RESULT_ERROR before
            // anything is created.
            sParentRealReqTag = (String) p_hRawReqTagRowToRealReqTagMap.get( sParentReqTag );
            try
            {
                parentRequirement = servReq.getReqByFullTag( pagecontext, sParentRealReqTag, 0 );
                sParentReqKey = String.valueOf( parentRequirement.getKey() );
            }
            catch ( Exception e )
            {
                //Unable to obtain a parent requirement.  Adding to result map. 
                p_hRawReqTagRowToResultMap.put( sReqTag + iRow, new Integer( RESULT_ERROR ) );  
                return;
            }
        }  
        // Created under the parent key (null for top level) with an empty name and the row text; a
        // mapped name is set in the loop below.
        Requirement requirement = servReq.createNewReq( pagecontext, s_sReqTypeKey, sParentReqKey, "", aRequirementRow[1], false );

        try
        {
            requirement.setText( aRequirementRow[1]   ) ;
        }
        catch ( Exception ioe )
        {
            p_hRawReqTagRowToResultMap.put( sReqTag + iRow, new Integer( RESULT_ERROR ) );  // Can not Create New Requirement. 
            return;
        }
        // Places the requirement in the package given through setPackageKey.
        servPkgExplorer.updateReqPackage( pagecontext, requirement, s_iPackageKey, "", false ); 

        String sValue;
        int iDataType;
        ArrayList    alListValues;
        int iAttrKey;
       
        //Save Attribute Values 2nd c, Skip Hardcoded RequirementName column
        for( int c=2; c < aRequirementRow.length; c++ )
        {
            // Cells 0 and 1 hold tag and text, so values start at index 2, each under the header
            // label at the same index.
            String sAttrLabel = aHeaderRow[c];
            sValue = aRequirementRow[c];

            try
            {
                if ( sAttrLabel.equals( bnResource.resStr( 22001 ) ) )
                { //Set Requirement Name
                    requirement.setName( sValue );
                }
                else 
                {
                    attr = reqType.getAttr( sAttrLabel, 4 );
                    iAttrKey = attr.getKey();
                    iDataType = attr.getDataType();
            
                    // Both list data types turn the stored comma text back into item keys; any
                    // other type passes the text as one value.
                    switch( iDataType )
                    {
                        case 0:
                        case 10:
                            alListValues = convertStringToListValue( attr, sValue );
                            servAttrValue.updateAttrValue( pagecontext, requirement, iAttrKey, 
                                                           (String[])alListValues.toArray( new String[ alListValues.size() ] ), 
                                                           "" );
                        break;
                        
                        default:
                            servAttrValue.updateAttrValue( pagecontext, requirement, iAttrKey, 
                                                           new String[]{ sValue }, 
                                                           "" );
                        break;
                    }
                }
            }
            catch ( Exception ioexception )
            {
                //Add record for error updating requirement tag
                p_hRawReqTagRowToResultMap.put( sReqTag + iRow, new Integer( RESULT_ERROR ) );
                // The first failing cell ends the row, marks it RESULT_ERROR and leaves the
                // requirement unsaved.
                return;
            }
        }
        //Clobber Attrs  Save Requirement
        try
        {
            //Save New Requirement if there were no issues reported. 
            if ( p_hRawReqTagRowToResultMap.get( sReqTag + iRow ) == null )
            {
                // Saved only when this tag-plus-row key has no result yet, so a row committed
                // before is not saved twice; the saved tag is recorded for child rows to find.
                requirement.Save();
                //Add data to real tag map
                p_hRawReqTagRowToRealReqTagMap.put( sReqTag + iRow, requirement.getTag( 2 ) );
                p_hRawReqTagRowToResultMap.put( sReqTag + iRow, new Integer( RESULT_CREATED_NEW_REQUIREMENT ) );
            }
        }
        catch ( Exception ioe )
        {
            //Add record for error updating requirement tag
            p_hRawReqTagRowToResultMap.put( sReqTag + iRow, new Integer( RESULT_ERROR ) );
        }
        
    }
    /*
     * @</commitCreate_0>@
     */
  
    /*
     * commitUpdate: @<commitUpdate_0>@
     */
    private void commitUpdate( PageContext pagecontext, ServAttrValue servAttrValue, 
                               ServReq servReq, ReqType reqType, 
                               String[] aHeaderRow, int iRow )
    {  
        // Rows marked not found by processUpdateStatus are skipped without a result entry.
        Integer      intCurrentReqStatus = (Integer)p_hReqRowToStatusMap.get( new Integer( iRow ) );

        if ( intCurrentReqStatus != null 
                && intCurrentReqStatus.intValue() == STATUS_REQUIREMENT_NOT_FOUND )
        {
            return;
        }
        BeanResource bnResource = (BeanResource)pagecontext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
        
        String[] aRequirementRow = (String[])p_aResolvedReqData.get( iRow );
        
        String sReqTag = aRequirementRow[0];
        Requirement requirement = null;
        //Obtain Requirement.
        try
        {
            // The existing requirement is fetched by resolved tag; a null is recorded as an error
            // only for rows marked for update, and an exception leaves no result at all.
            requirement = servReq.getReqByFullTag2( pagecontext, sReqTag, 1 );
            if ( requirement == null  )
            {
                //Add record for reporting errors. 
                if ( intCurrentReqStatus != null 
                        && intCurrentReqStatus.intValue() == STATUS_UPDATE_ATTRIBUTES )
                {
                    p_hRawReqTagRowToResultMap.put( sReqTag + iRow, new Integer( RESULT_ERROR ) );
                }
                return;      
            }
        }
        catch ( Exception ioe )
        {
            return;
        }

        _Attr attr;
        int iDataType;
        ArrayList    alListValues;
        String sValue;
        int iAttrKey;
           
        //Save Attribute Values 2nd c, Skip Hardcoded RequirementName column
        for( int c=2; c < aRequirementRow.length; c++ )
        {
            // Same walk as in commitCreate: values from index 2, list types turned into item keys,
            // the first failure ends the row with RESULT_ERROR.
            String sAttrLabel = aHeaderRow[c];
            sValue = aRequirementRow[c];

            try
            {
                if ( sAttrLabel.equals( bnResource.resStr( 22001 ) ) )
                { //Set Requirement Name
                    requirement.setName( sValue );
                }
                else 
                {
                    attr = reqType.getAttr( sAttrLabel, 4 );
                    iAttrKey = attr.getKey();
                    iDataType = attr.getDataType();
            
                    switch( iDataType )
                    {
                        case 0:
                        case 10:
                            alListValues = convertStringToListValue( attr, sValue );
                            servAttrValue.updateAttrValue( pagecontext, requirement, iAttrKey, 
                                                           (String[])alListValues.toArray( new String[ alListValues.size() ] ), 
                                                           "" );
                        break;
                        
                        default:
                            servAttrValue.updateAttrValue( pagecontext, requirement, iAttrKey, 
                                                           new String[]{ sValue }, 
                                                           "" );
                        break;
                    }
                }
            }
            catch ( Exception ioexception )
            {
                //Add record for error updating reuirement tag
                p_hRawReqTagRowToResultMap.put( sReqTag + iRow, new Integer( RESULT_ERROR ) );
                return;
            }
        }
        //Clobber Attrs  Save Requirement
        try
        {
            //Save Requirement if there were no issues reported. 
            if ( p_hRawReqTagRowToResultMap.get( sReqTag + iRow ) == null )
            {
                // As in commitCreate, a key with a result is not saved again; success records
                // RESULT_UPDATED_REQUIREMENT and the requirement's tag.
                requirement.Save();
                //Add data to real tag map
                p_hRawReqTagRowToRealReqTagMap.put( sReqTag + iRow, requirement.getTag( 2 ) );
                p_hRawReqTagRowToResultMap.put( sReqTag + iRow, new Integer( RESULT_UPDATED_REQUIREMENT ) );
            }
        }
        catch ( Exception ioe )
        {
            //Add record for error updating reuirement tag
            p_hRawReqTagRowToResultMap.put( sReqTag + iRow, new Integer( RESULT_ERROR ) );
        }

    }
    /*
     * @</commitUpdate_0>@
     */
  
    /*
     * getCSVColToAttrLabelMap: @<getCSVColToAttrLabelMap_0>@
     */
    public HashMap getCSVColToAttrLabelMap()
    {
        return p_hColumnToAttributeLabelMap;
    }
    /*
     * @</getCSVColToAttrLabelMap_0>@
     */
    
    /* 
     * getAttributeLabelToPermissionMap
     */
    public HashMap getAttributeLabelToPermissionMap()
    {
        return p_hAttributeLabelToUpdatePermMap;
    }
    
    /*
     * hasUpdatePermissionForAttribute: @<hasUpdatePermissionForAttribute_0>@
     */
    public boolean hasUpdatePermissionForAttribute( String sAttrLabel )
    {
        // Only an explicit PERM_ATTR_UPDATE_YES counts; a missing entry, as after a failed
        // permission read, gives false.
        Integer intUpdatePermOfAttribute = (Integer)p_hAttributeLabelToUpdatePermMap.get( sAttrLabel );
        if ( intUpdatePermOfAttribute != null
             && intUpdatePermOfAttribute.intValue() == PERM_ATTR_UPDATE_YES ) 
        {
            return true;  
        }
        return false;
    }
    /*
     * @</hasUpdatePermissionForAttribute_0>@
     */

    /*
     * getReqTagToErrorListParamsMap: @<getReqTagToErrorListParamsMap_8>@
     */
    public HashMap getReqTagToErrorListParamsMap()
    {
        // Keyed by resolved tag, not row index; rebuilt by processCSV.
        return p_hReqRowToErrorListMap;
    }
    /*
     * @</getReqTagToErrorListParamsMap_8>@
     */

    /*
     * getRawReqTagRowToRealReqTagMap: @<getRawReqTagRowToRealReqTagMap_8>@
     */
    public HashMap getRawReqTagRowToRealReqTagMap()
    {
        return p_hRawReqTagRowToRealReqTagMap;
    }
    /*
     * @</getRawReqTagRowToRealReqTagMap_8>@
     */

    /*
     * getRawReqTagRowToResultMap: @<getRawReqTagRowToResultMap_8>@
     */
    public HashMap getRawReqTagRowToResultMap()
    {
        return p_hRawReqTagRowToResultMap;
    }
    /*
     * @</getRawReqTagRowToResultMap_8>@
     */

    /*
     * getReqRowToStatusMap: @<getReqRowToStatusMap_8>@
     */
    public HashMap getReqRowToStatusMap()
    {
        return p_hReqRowToStatusMap;
    }
    /*
     * @</getReqRowToStatusMap_8>@
     */

    /*
     * setCreateConflictResolution: @<setCreateConflictResolution_8>@
     */
    public void setCreateConflictResolution()
    {
        s_iConflictResolution = CONFLICT_CREATE_NEW_REQS;        
    }
    /*
     * @</setCreateConflictResolution_8>@
     */

    /*
     * setUpdateConflictResolution: @<setUpdateConflictResolution_8>@
     */
    public void setUpdateConflictResolution()
    {
        s_iConflictResolution = CONFLICT_UPDATE_EXISTING_REQS;        
    }
    /*
     * @</setUpdateConflictResolution_8>@
     */

    /*
     * isUpdateConflictResolution: @<isUpdateConflictResolution_0>@
     */
    public boolean isUpdateConflictResolution()
    {
        if ( s_iConflictResolution == CONFLICT_UPDATE_EXISTING_REQS )
        {
            return true;
        } 
        return false;        
    }
    /*
     * @</isUpdateConflictResolution_0>@
     */

    /*
     * isCreateConflictResolution: @<isCreateConflictResolution_8>@
     */
    public boolean isCreateConflictResolution()
    {
        if ( s_iConflictResolution == CONFLICT_CREATE_NEW_REQS )
        {
            return true;
        } 
        return false;        
    }
    /*
     * @</isCreateConflictResolution_8>@
     */

    /*
     * isErrorResult: @<isErrorResult_8>@
     */
    public boolean isErrorResult( Integer intErrorResult )
    {
        // Takes a result value from getRawReqTagRowToResultMap; the argument must not be null.
        if ( intErrorResult.intValue() == RESULT_ERROR )
        {
            return true;
        }
        return false;
    }
    /*
     * @</isErrorResult_8>@
     */

    /*
     * setReqTypeKey: @<setReqTypeKey_8>@
     */
    public void setReqTypeKey( String sKey )
    {
        // A numeric key as a string; mapCSVColumnsToReqAttributes and processCSVReqRows parse it
        // as an integer.
        s_sReqTypeKey = sKey;
    }
    /*
     * @</setReqTypeKey_8>@
     */

    /*
     * getReqTypeKey: @<getReqTypeKey_8>@
     */
    public String getReqTypeKey( )
    {
        return s_sReqTypeKey;
    }
    /*
     * @</getReqTypeKey_8>@
     */
    
    /*
     * setPackageKey: @<setPackageKey_8>@
     */
    public void setPackageKey( int p )
    {
        // Package that commitCreate puts each new requirement into.
        s_iPackageKey =  p;
    }
    /*
     * @</setPackageKey_8>@
     */

    /*
     * getPackageKey: @<getPackageKey_8>@
     */
    public int getPackageKey()
    {
        return s_iPackageKey;
    }
    /*
     * @</getPackageKey_8>@
     */
    
    /*
     * setRequirementPermission: @<setRequirementPermission_8>@
     */
    public void setRequirementPermission( int iPerm )
    {
        s_iReqPerm =  iPerm;
    }
    /*
     * @</setRequirementPermission_8>@
     */

    /*
     * hasCreatePermission: @<hasCreatePermission_8>@
     */
    public boolean hasCreatePermission( )
    {
        // A level of 7 or more allows creating; hasUpdatePermission accepts 3 or more.
        if ( s_iReqPerm >= 7 )
        {
            return true;
        }
        return false;
    }
    /*
     * @</hasCreatePermission_8>@
     */

    /*
     * hasUpdatePermission: @<hasUpdatePermission_8>@
     */
    public boolean hasUpdatePermission( )
    {
        if ( s_iReqPerm >= 3 
                || hasCreatePermission() )
        {
            return true;
        }    
        return false;
    }
    /*
     * @</hasUpdatePermission_8>@
     */
    
    /*
     * hasParentInResolvedReqData: @<hasParentInResolvedReqData_0>@
     */
    public boolean hasParentInResolvedReqData( int iReqDataRowCounter )
    {
        // Row 1 is the first data row and has no earlier row to be its parent.
        if ( iReqDataRowCounter < 2 )
        {
            return false;
        }
        
        String sTagToEvaluate = ((String[])p_aResolvedReqData.get( iReqDataRowCounter ))[0];
        // Only earlier rows are searched, so rows must already be sorted by tag; the first earlier
        // row that qualifies becomes the parent.
        for ( int m = 1; m < iReqDataRowCounter; m++ )
        {
            String sPotentialParent = ((String[])p_aResolvedReqData.get( m ))[0];
            if ( sTagToEvaluate.indexOf( sPotentialParent ) > -1 ) 
            { // Potential parent row found.  Verify
              
                // An earlier tag qualifies when it occurs in this tag, differs from it, the
                // character at its length is a dot, and this tag has exactly one more segment.
                // PR1.2 in row 3 with PR1 in row 1 qualifies and maps PR1.2 to PR11; PR1.2.3
                // against PR1 has two more segments and does not.
                if ( !sTagToEvaluate.equalsIgnoreCase( sPotentialParent )
                     && sTagToEvaluate.charAt( sPotentialParent.length() ) == '.' )
                {
                    //
                    //Check if HL's are off by 1
                    //HL of Requirement R1 = 2
                    //HLof Requirement R2 = 3
                    //Which means that R1 is parent of R2
                    //
                    String[] aMatch = (String[])p_aOrderedParsedPrefixList.get( iReqDataRowCounter );
                    String[] aParent = (String[])p_aOrderedParsedPrefixList.get( m );
                    if( aMatch.length - aParent.length == 1 )
                    {//Parent found
                        // RAW CHILD REQ TAG -> RAW PARENT REQ TAG
                        p_hChildReqTagToParentReqTagMap.put( sTagToEvaluate, sPotentialParent + m );
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /*
     * @</hasParentInResolvedReqData_0>@
     */

    /*
     * getParentReqTag: @<getParentReqTag_0>@
     */
    public String getParentReqTag( String sRawChildReqTag )
    {
        // The stored value only signals that a parent exists; the tag returned is cut from the
        // child at its last dot, e.g. PR1.2 gives PR1, without the row index. Null when no parent
        // was recorded.
        String sRawParentReqTag = (String) p_hChildReqTagToParentReqTagMap.get( sRawChildReqTag );
        if ( sRawParentReqTag != null ) 
        {
            int      iLastPeriod = sRawChildReqTag.lastIndexOf( "." );
            sRawParentReqTag = sRawChildReqTag.substring( 0, iLastPeriod );
        }
        return sRawParentReqTag;
        
    }
    /*
     * @</getParentReqTag_0>@
     */
    
    /*
     * init: @<init_0>@
     */
    public void init()
    {
        // Resets the scalar settings and create mode; the maps and lists are not touched here.
        s_sReqTypeKey = null;
        p_sSourceCSV = null;
        s_sReqTypeName = null;
        p_iHeaderFormat = 0;
        s_iConflictResolution = CONFLICT_CREATE_NEW_REQS;
        
        s_iPackageKey = 0;
        s_iReqPerm = 0;
    }
    /*
     * @</init_0>@
     */
}
/*
 * @</BeanCSVImport>@
 */
