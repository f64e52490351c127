// Stand-in for App Inventor's Form, the screen, which no registry serves: an Activity that is its own container.
package com.google.appinventor.components.runtime;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Form extends Activity implements ComponentContainer {
	private final List<OnDestroyListener> onDestroyListeners = new ArrayList<>();

	public Activity $context() {
		return this;
	}

	public Form $form() {
		return this;
	}

	public void registerForOnDestroy(OnDestroyListener listener) {
		onDestroyListeners.add(listener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (OnDestroyListener listener : onDestroyListeners)
			listener.onDestroy();
	}
}
