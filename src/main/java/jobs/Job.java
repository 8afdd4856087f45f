package jobs;

/** A unit of background work that the scheduler runs. */
public interface Job {
}
