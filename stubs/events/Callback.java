// Stand-in for a fast-scroll library's touch callback (not used here; renamed into this package).
package events;

public interface Callback {
    boolean handleTouch(Object event);
}
