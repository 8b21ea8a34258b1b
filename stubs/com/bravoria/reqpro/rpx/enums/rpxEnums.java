// Stand-in for the requirements server's enumerations (reached through a COM bridge): the constants callers name.
package com.bravoria.reqpro.rpx.enums;

public interface rpxEnums
{
	// element types
	int ENUM_TYPES_PACKAGE = 1;
	int ENUM_TYPES_DOCUMENT = 2;
	int ENUM_TYPES_VIEW = 4;
	int ENUM_TYPES_REQUIREMENT = 8;

	// states of a server object (View.getStateCode): deleted, or no longer valid
	int ENUM_CONTEXTSTATE_DELETED = 1;
	int ENUM_CONTEXTSTATE_INVALID = 2;

	// collection lookups (the numbers callers pass to getItem and the getX(key, lookup) methods)
	int LOOKUP_KEY = 1;
	int LOOKUP_INDEX = 2;
}
