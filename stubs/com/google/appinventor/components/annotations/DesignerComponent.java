// Stand-in for App Inventor's DesignerComponent, which no registry serves: only what UrsAI2WakeLock uses.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

public @interface DesignerComponent {
	int version();
	String versionName();
	String dateBuilt();
	String description();
	ComponentCategory category();
	boolean nonVisible();
	String helpUrl();
	String iconName();
}
