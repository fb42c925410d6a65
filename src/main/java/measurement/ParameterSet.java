package measurement;

import java.util.HashMap;

/**
 * A name together with a map of values.
 */
public
final
class ParameterSet {

    public
    String name;

    /**
     * This stays null until it is assigned, because neither constructor creates the map.
     */
    public
    HashMap values;

    /**
     * @param name the name of this set
     */
    public ParameterSet(
	final String name) {
	this.name = name;
    }

    public ParameterSet() {
    }
}
