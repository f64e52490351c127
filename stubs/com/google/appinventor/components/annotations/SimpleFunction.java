// Stand-in for App Inventor's SimpleFunction, which no registry serves: only what UrsAI2WakeLock uses.
package com.google.appinventor.components.annotations;

public @interface SimpleFunction {
	String description();
}
