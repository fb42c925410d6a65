// Stand-in for the consent SDK's debug settings (UMP).
package com.google.android.ump;

public class ConsentDebugSettings {
}
