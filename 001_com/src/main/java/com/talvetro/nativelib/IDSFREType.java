/*
 * Request kinds matched by ordinal; callers send the position as an integer.
 */
package com.talvetro.nativelib;

enum IDSFREType {
	ACTIVITY,TOAST,DEBUG,FUNCTION,SETVALUE,GETVALUE
}
