// Compile-only stand-in for the measurement SDK's upload part (unnamed return of f4.N).
package measurement;
public class XUploadSub { public v.g_2 d; }
