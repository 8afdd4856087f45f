// Stand-in for Firebase Messaging's background task (not served here; renamed into this package): work that computes a value.
package service;

public interface ResultTask {
    Object compute() throws Exception;
}
