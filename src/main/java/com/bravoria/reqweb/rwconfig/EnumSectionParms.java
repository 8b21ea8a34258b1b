package com.bravoria.reqweb.rwconfig;

/**
 * Stores the switches of the config tool.<p>
 * One row a parameter of config.txt: the switch passed on the command line, the parameter name
 * as config.txt holds it, and the number of the message describing it in RWConfigStrings.properties.
 */
public interface EnumSectionParms {

	/** Switch, parameter name, message number. */
	static public final String[][] enumSwitchToParam = {
		{"-server",          "Server Name",                "1100"},
		{"-domain",          "Domain",                     "1101"},
		{"-userid",          "User ID",                    "1102"},
		{"-password",        "Password",                   "1103"},
		{"-installtype",     "Install Type",               "1104"},
		{"-catalog",         "RPXCatalog",                 "1105"},
		{"-docpath",         "RPXDocPath",                 "1106"},
		{"-http",            "RPXHTTP",                    "1107"},
		{"-ssl",             "SSL",                        "1108"},
		{"-language",        "Language",                   "1109"},
		{"-country",         "Country",                    "1110"},
		{"-tracethreshold",  "TraceTreeThresholdValue",    "1111"},
		{"-disablecreateproject", "DisableCreateProject",  "1112"},
		{"-csvencoding",     "CsvExportCharacterEncoding", "1113"},
		{"-attrcache",       "EnableReqAttrListValCache",  "1114"},
		{"-demologin",       "DemoLogin",                  "1115"},
		{"-errorpage",       "ErrorPage",                  "1116"}};
}
