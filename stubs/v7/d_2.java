// Stand-in for Firebase Performance (not served here): a timer (minified name d_2).
package v7;

public class d_2 {
}
