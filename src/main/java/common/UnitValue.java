package common;

/**
 * A small value type selected by an integer kind. The instance {@link #UNIT}
 * prints as {@code kotlin.Unit}.
 */
public
final
class UnitValue {

    /**
     * The instance that represents Kotlin's {@code Unit}.
     */
    public final static UnitValue UNIT =
	new UnitValue(1);

    public
    final int kind;

    public
    UnitValue(
	final int arg) {
     kind =
	 arg;
    }

    @Override
    public
    String
	toString() {
	// Only kind 1 has custom text; other kinds, such as EMPTY with kind 0, fall back to Object's
	// default text.
	switch(kind) {
	    case 1:
		return "kotlin.Unit";
	    default:
		return super.toString();
	}
    }

    public final static UnitValue EMPTY =
	new UnitValue(0);
}
