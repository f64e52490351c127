// Stand-in for App Inventor's SimpleObject, which no registry serves: only what UrsAI2WakeLock uses.
package com.google.appinventor.components.annotations;

public @interface SimpleObject {
	boolean external();
}
