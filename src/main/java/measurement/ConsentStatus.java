package measurement;

/**
 * The possible states of a consent setting.
 */
public
enum ConsentStatus {

    /**
     * Declaration order fixes the ordinals, so reordering changes any comparison or storage based
     * on them.
     */
    UNINITIALIZED,

    DEFAULT,

    DENIED,
    GRANTED;

}
