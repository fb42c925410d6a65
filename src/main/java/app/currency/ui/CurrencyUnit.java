/*
 * Holds one currency row's display data: the value text, a flag drawable resource, a kind label,
 * an optional description, an update text, and a mutable selected flag that the adapter reads to
 * highlight the row.
 */
package app.currency.ui;

public final class CurrencyUnit {

    public final String value;
    public final int flagResId;
    public final String kind;
    /**
     * The only mutable text field; it stays null when the first constructor is used.
     */
    public String description;
    public final String updated;
    public boolean selected = false;

    // Row without a description
    public CurrencyUnit(String value, int flagResId, String kind,
                     String updated, Boolean selected) {
        this.value = value;
        this.flagResId = flagResId;
        this.kind = kind;
        this.updated = updated;
        // selected arrives as a Boolean, so passing null throws a NullPointerException when it is
        // unboxed.
        this.selected = selected;
    }

    // Row with a description
    public CurrencyUnit(String value, int flagResId, String kind,
                        String description, String updated, Boolean selected) {
        this.value = value;
        this.flagResId = flagResId;
        this.kind = kind;
        this.description = description;
        this.updated = updated;
        this.selected = selected;
    }
    
}
