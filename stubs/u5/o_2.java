// Stand-in for AndroidX Media3's settable future (not served here; minified name o_2).
package u5;

public class o_2 {
}
