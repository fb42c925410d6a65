// Stand-in for the Firebase executor qualifier BackgroundExecutor.
package app.qualifiers;

public @interface BackgroundExecutor {}
