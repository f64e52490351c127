// Stand-in for App Inventor's Form, the screen, which no registry serves: an Activity that is its own container.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public class Form extends Activity implements ComponentContainer {
	public Activity $context() {
		return this;
	}

	public Form $form() {
		return this;
	}
}
