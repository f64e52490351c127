/*
 * Checks under Robolectric that the extension holds one Android wake lock at a time at the
 * requested level, lets it go on Release and when the screen is destroyed, and starts the battery
 * optimization screens. Each test gets a new screen from a created activity controller and a new
 * extension on it. Shadows of the power manager and the screen expose the latest lock and the next
 * started intent.
 */
package de.pelneren.UrsAI2WakeLock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.google.appinventor.components.runtime.Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UrsAI2WakeLockTest
{
	/**
	 * The controller is kept so a test can destroy the screen later.
	 */
	private final ActivityController<Form> controller = Robolectric.buildActivity(Form.class).create();
	private final Form screen = controller.get();
	private final UrsAI2WakeLock wakeLock = new UrsAI2WakeLock(screen);

	private PowerManager.WakeLock assertHeld(int level, int type)
	{
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// WakeLock has no getter for its level, so the flags field is read by reflection. The
		// expected type codes 1, 2 and 3 stand for partial, dim and bright.
		assertEquals(level, (int)ReflectionHelpers.getField(lock, "mFlags"));
		assertTrue(wakeLock.IsActive());
		assertEquals(type, wakeLock.WakeLockType());
		return lock;
	}

	@Test
	public void eachAquireHoldsOneLockAtItsLevel()
	{
		wakeLock.AquirePartialWakeLock();
		PowerManager.WakeLock partial = assertHeld(PowerManager.PARTIAL_WAKE_LOCK, 1);
		wakeLock.AquireScreenDimWakeLock();
		PowerManager.WakeLock dim = assertHeld(PowerManager.SCREEN_DIM_WAKE_LOCK, 2);
		// Acquiring a new level must let the earlier lock go.
		assertFalse(partial.isHeld());
		wakeLock.AquireScreenBrightWakeLock();
		assertHeld(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, 3);
		assertFalse(dim.isHeld());
	}

	@Test
	public void releaseLetsTheLockGo()
	{
		// Release with nothing held must not throw and must leave the type at 0.
		wakeLock.Release();
		assertEquals(0, wakeLock.WakeLockType());
		wakeLock.AquirePartialWakeLock();
		wakeLock.Release();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(wakeLock.IsActive());
		assertEquals(0, wakeLock.WakeLockType());
		wakeLock.AquireScreenBrightWakeLock();
		// Destroying the screen must free a lock that is still held.
		controller.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void batteryOptimizationScreensAreStarted()
	{
		wakeLock.RequestIgnoreBatteryOptimization();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, intent.getAction());
		assertEquals("package:" + screen.getPackageName(), intent.getDataString());
		wakeLock.OpenBatteryOptimizationSettings();
		assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void isIgnoringBatteryOptimizationsReadsTheWhitelist()
	{
		// The shadow's whitelist starts empty, so the check is false until the package is added.
		assertFalse(wakeLock.IsIgnoringBatteryOptimizations());
		PowerManager powerManager = (PowerManager)screen.getSystemService(Context.POWER_SERVICE);
		shadowOf(powerManager).setIgnoringBatteryOptimizations(screen.getPackageName(), true);
		assertTrue(wakeLock.IsIgnoringBatteryOptimizations());
	}
}
