// Stand-in for App Inventor's ComponentContainer, which no registry serves: only what UrsAI2WakeLock uses.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
	Activity $context();
	Form $form();
}
