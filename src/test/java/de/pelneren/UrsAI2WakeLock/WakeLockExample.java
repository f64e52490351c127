package de.pelneren.UrsAI2WakeLock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.appinventor.components.runtime.Form;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/*
 * Does App Inventor's part: creates the extension on a screen, then calls each block named in
 * -Dblocks by its name and prints what it returned or started.
 */
@RunWith(RobolectricTestRunner.class)
public class WakeLockExample
{
	@Test
	public void run() throws Exception
	{
		Form screen = Robolectric.buildActivity(Form.class).create().get();
		UrsAI2WakeLock extension = new UrsAI2WakeLock(screen);
		// Without -Dblocks this throws NullPointerException. Each name must be a public method
		// with no arguments, or getMethod throws.
		for (String block : System.getProperty("blocks").split(","))
		{
			Method method = UrsAI2WakeLock.class.getMethod(block);
			Object value = method.invoke(extension);
			// This takes the intent off the queue, so each block reports only what it started
			// itself, or null.
			Intent started = shadowOf(screen).getNextStartedActivity();
			if (method.getReturnType() != void.class)
				block += " -> " + value;
			if (started != null)
				block += " -> started " + started.getAction() + (started.getData() == null ? "" : " " + started.getData());
			System.out.println(block);
		}
	}
}
