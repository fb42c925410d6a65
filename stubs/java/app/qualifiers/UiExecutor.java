// Stand-in for the Firebase executor qualifier UiExecutor.
package app.qualifiers;

public @interface UiExecutor {}
