/*
 * Pairs the top package name with the base package name of a task. The activityName argument is
 * accepted but not stored.
 */
package foregroundapp;

public final class TaskInfo {
    public final String packageName;
    public final String basePackageName;

    public TaskInfo(String packageName, String basePackageName, String activityName) {
        this.packageName = packageName;
        this.basePackageName = basePackageName;
    }
}
