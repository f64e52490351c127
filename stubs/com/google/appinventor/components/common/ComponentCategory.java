// Stand-in for App Inventor's ComponentCategory, which no registry serves: only what UrsAI2WakeLock uses.
package com.google.appinventor.components.common;

public enum ComponentCategory {
	EXTENSION
}
