package app.ui;

/**
 * Row callback of the converter list; the touch listeners act only while it is set.
 */
public final class RowClickCallback {
}
