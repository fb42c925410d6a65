// Stand-in for the Kotlin stdlib collections facade base.
package collection;

public class CollectionBase {}
