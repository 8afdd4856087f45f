/*
 * Interface extending a_2 that adds one getter returning an rf.a0_2 type.
 */
package ce;

public interface u0_2 extends a_2 {
    rf.a0_2 getType();
}
