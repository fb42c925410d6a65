/*
 * Mutable pair of a currency code and its rate; the no-argument form starts at code "0" and rate
 * 0.
 */
package app.ui;

// Rate class
public final class Rate {
    public String code;
    public double rate;

    public Rate() {
        this.code = "0";
        this.rate = 0;
    }

    public Rate(String code, double rate) {
        this.code = code;
        this.rate = rate;
    }
}
