// Stand-in for App Inventor's AndroidNonvisibleComponent, which no registry serves: only what UrsAI2WakeLock uses.
package com.google.appinventor.components.runtime;

/**
 * Unlike App Inventor's class, this stub keeps no form field.
 */
public abstract class AndroidNonvisibleComponent {
	protected AndroidNonvisibleComponent(Form form) {
	}
}
