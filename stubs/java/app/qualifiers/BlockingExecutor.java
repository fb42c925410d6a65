// Stand-in for the Firebase executor qualifier BlockingExecutor.
package app.qualifiers;

public @interface BlockingExecutor {}
