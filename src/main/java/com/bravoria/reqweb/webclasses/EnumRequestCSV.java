package com.bravoria.reqweb.webclasses;

/** 
 * Stores the names of custom parameters passed on the HttpRequest, in addition to standard ones.<p>
 * Used to pass data between servlet and JSP associated with CSV export and import.
 */
public interface EnumRequestCSV {

    /** Stores the type of requirement currently selected. */
    static public final String  mc_sReqTypeChoice	= "reqTypeChoice";

    /** 
     * Notes what the user has chosen for conflict resolution from a list of potential items. 
	 * This parameter is currently a concatenation of all the items selected, each one delimited with a comma.
     */
    static public final String  mc_sConflictResolutionChoice = "conflictResolutionChoice"; 

	/** Which items the user wishes to update to the latest CSV file conent. */
    static public final String  mc_sConflictResolutionUpdate = "conflictResolutionUpdate";

	/** Which items the user wishes to create new in the database for a CSV file update. */
	static public final String  mc_sConflictResolutionCreate = "conflictResolutionCreate";

	/** Records where the user chooses to save the new document. */
	static public final String  mc_sDestinationChoice	= "destinationChoice";

	/** Records the users decision of where to place the contents of the document in terms of projects and fils. */
    static public final String  mc_sDestinationCurrentDatabase = "destinationCurrentDatabase";
}
