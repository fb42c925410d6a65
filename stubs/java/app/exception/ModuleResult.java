// Stand-in for the dynamite IObjectWrapper result.
package app.exception;

public interface ModuleResult {}
