// Stand-in for App Inventor's UsesPermissions, which no registry serves: only what UrsAI2WakeLock uses.
package com.google.appinventor.components.annotations;

public @interface UsesPermissions {
	String permissionNames();
}
