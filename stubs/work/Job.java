// Stand-in for a background-work library's job (not used here; renamed into this package): a computation run under a guard.
package work;

public interface Job {
    Object compute();
}
