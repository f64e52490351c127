/*
 * Exposes Android PowerManager wake locks and battery-optimization controls as an App Inventor
 * non-visible component. The constructor looks up the PowerManager once and registers for the
 * screen's destroy event. Each acquire method first drops any existing lock through Release, then
 * creates and acquires a lock of one level and records its numeric code. Release clears that code
 * and the lock, so IsActive and WakeLockType read false and 0 afterwards. Separately, two methods
 * open system battery-optimization screens through intents, and one property asks whether this app
 * is exempt.
 */
package de.pelneren.UrsAI2WakeLock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.OnDestroyListener;

/*
 * AI-Component for using Android PowerManager WakeLock. 
 * 
 * This AI extension is written to work with MIT App Inventor.  
 */

@DesignerComponent(
	    version = 1,
	    versionName = "1.1",
		dateBuilt = "2020-07-16",
	    description = "AI2 extension block for establishing an Android WakeLock.",
	    category = ComponentCategory.EXTENSION,
	    nonVisible = true,
	    helpUrl = "http://extension-help.example/android-AI2-WakeLock.html",
	    iconName = "aiwebres/icon.png")
@UsesPermissions(permissionNames = 
"android.permission.WAKE_LOCK," + 
"android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")	
@SimpleObject(external = true)

public class UrsAI2WakeLock extends AndroidNonvisibleComponent implements Component, OnDestroyListener 
{
	// Reference to some AI2-Classes
	private final Context    thisContext;
	/**
	 * Both thisActivity and thisContext come from container.$context(); the Activity-typed copy is
	 * used to launch the exemption request dialog.
	 */
	private final Activity   thisActivity;
    private final Form       thisForm;
	private final UrsAI2WakeLock thisInstance = this;
	
	// Local variables
	private PowerManager.WakeLock wakeLock = null;
	/**
	 * Holds 0 while no lock exists, otherwise 1, 2 or 3 for the acquire method last called; every
	 * acquire method and Release keep it in step with wakeLock.
	 */
	private int wakeLockType = 0;
	PowerManager powerManager;
	
	public UrsAI2WakeLock(ComponentContainer container) 
	{
		super(container.$form());
		thisActivity = container.$context();
		thisContext  = container.$context();
		thisForm     = container.$form();
		powerManager = (PowerManager)thisContext.getSystemService(Context.POWER_SERVICE);
		// Without this registration onDestroy would never be called, and a lock acquired without a
		// timeout could stay held after the screen closes.
		thisForm.registerForOnDestroy(this);
	}

	// A lock still held when the screen is destroyed is released with it.
	@Override
	public void onDestroy() {
		Release();
	}

	@SimpleProperty(
		    description = "True if WakeLock is established."
		  )
	public boolean IsActive() {
		// The field is non-null exactly between a successful acquire and the next Release.
		return !(wakeLock == null);
	}
	
	@SimpleProperty(
		    description = "Type of established WakeLock: 0: none,"
		    		+ " 1: PARTIAL_WAKE_LOCK, "
		    		+ "2: SCREEN_DIM_WAKE_LOCK, "
		    		+ "3: SCREEN_BRIGHT_WAKE_LOCK"
		  )
	public int WakeLockType() {
		return wakeLockType;
	}

	@SimpleFunction( description = "Ensures that the screen is on at full brightness.")
	public void AquireScreenBrightWakeLock() 
	{
		// Releasing first means only one lock is ever held: calling this after
		// AquirePartialWakeLock moves the type code from 1 to 0, then to 3.
		if (wakeLock != null)
			Release();
		// The same tag is used for every lock type; acquire() without a timeout holds until
		// Release() is called or the screen is destroyed.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "URS::WakeLock");
		wakeLock.acquire();
		wakeLockType = 3;
	}

	@SimpleFunction( description = "Ensures that the screen is on (but may be dimmed).")
	public void AquireScreenDimWakeLock() 
	{
		if (wakeLock != null)
			Release();
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "URS::WakeLock");
		wakeLock.acquire();
		wakeLockType = 2;
	}
	
	@SimpleFunction( description = "Ensures that the CPU is running; the screen will be allowed to go off.")
	public void AquirePartialWakeLock() 
	{
		if (wakeLock != null)
			Release();
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "URS::WakeLock");
		wakeLock.acquire();
		wakeLockType = 1;
	}
	
	@SimpleFunction( description = "Release WakeLock.")
	public void Release() 
	{
		// Reset before the null check so the code reads 0 even when Release is called with no lock
		// present.
		wakeLockType = 0;
		if (null == wakeLock)
			return;
		// Skips release() for a lock that is no longer held, since releasing an unheld
		// reference-counted wake lock throws.
		if (wakeLock.isHeld()) 
		{
			wakeLock.release();
		}
		// Clearing the reference makes IsActive false and forces the next acquire to build a new
		// lock.
		wakeLock=null;
	}
	
	@SimpleFunction( description = "Request Ignore Battery Optimization.")
	public void RequestIgnoreBatteryOptimization() 
	{
			Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
			// The data URI names the app to exempt; for package com.example.app it is
			// package:com.example.app.
			String packageUri = "package:" + thisContext.getPackageName();
			intent.setData(Uri.parse(packageUri));
			thisActivity.startActivity(intent);
	}
	
	@SimpleFunction( description = "Show screen for controlling which apps can ignore battery optimizations")
	public void OpenBatteryOptimizationSettings() 
	{
		// Opens the general exemption list, so no package data is attached.
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
		thisContext.startActivity(intent);
	}

	@SimpleProperty(
		    description = "Returns whether the given application package name is on the device's power whitelist."
		  )
	public boolean IsIgnoringBatteryOptimizations() {
		// Only this app's own package name is checked; no name is taken from the caller.
		String packageName = thisContext.getPackageName();
		return powerManager.isIgnoringBatteryOptimizations(packageName);
	}
}
