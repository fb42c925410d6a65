package collection;

import java.util.Collection;

public
abstract class CollectionUtils
	extends CollectionBase {

    /**
    * Returns the size of the given iterable if it is a {@link Collection},
    * otherwise 10.
    */
    public static
    int
	sizeOrDefault(
    final Iterable receiver) {
	// Non-collections return 10 without being iterated, so the result is not their real size.
	return receiver instanceof Collection ? ((Collection) receiver).size() : 10;
    }
}
