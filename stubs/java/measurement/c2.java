// Compile-only stand-in for the measurement SDK's consent type enum (c2).
package measurement;
public enum c2 { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA }
