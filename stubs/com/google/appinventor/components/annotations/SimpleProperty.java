// Stand-in for App Inventor's SimpleProperty, which no registry serves: only what UrsAI2WakeLock uses.
package com.google.appinventor.components.annotations;

public @interface SimpleProperty {
	String description();
}
