// Stand-in for App Inventor's Component, which no registry serves: only what UrsAI2WakeLock uses.
package com.google.appinventor.components.runtime;

public interface Component {
}
