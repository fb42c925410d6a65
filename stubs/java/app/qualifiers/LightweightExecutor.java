// Stand-in for the Firebase executor qualifier LightweightExecutor.
package app.qualifiers;

public @interface LightweightExecutor {}
