/*
 * One class serves two roles, chosen by kind. With kind 0 it is a factory whose get pulls one
 * value from each of four suppliers and wraps them in a new SchedulingComponents. With kind 1 it
 * only carries key, prefix, segments and postfix strings for toString. The four Object fields are
 * shared by both roles, so their runtime types depend on which constructor was used.
 */
package app.config;

import core.WorkerConfig;
import android.text.TextUtils;
import inject.Factory;
import java.util.concurrent.Executor;
import persistence.EventStore;
import policy.DelayPolicy;
import provider.Supplier2;
import common.TaskExecutor;
import strings.TextJoiner;

/**
 * Kind 0 builds SchedulingComponents from its suppliers; kind 1 describes a key
 * with an optional prefix, postfix and segments.
 */
public class SchedulingComponentsProvider
    implements Factory {
	public final int kind;
    public Object key;
    public Object prefix;
    public Object segments;
    public Object postfix;

    /**
     * Copies a kind 1 instance; a source built by the supplier constructor makes these casts fail
     * with ClassCastException.
     */
    public SchedulingComponentsProvider(SchedulingComponentsProvider src) {
		this.kind = 1;
		this.key = (String) src.key;
		this.prefix = (String) src.prefix;
		this.segments = (String[]) src.segments;
		this.postfix = (String[]) src.postfix;
	}

	public SchedulingComponentsProvider(String key) {
		this.kind = 1;
		this.key = key;
	}

	public SchedulingComponentsProvider(String message, String[] custom) {
		this.kind = 1;
		this.prefix = message;
		this.segments = custom;
	}

	public SchedulingComponentsProvider(String message, String custom2, String[] custom) {
		this.kind = 1;
		this.prefix = message;
		this.segments = custom;
		// The single postfix string is wrapped in a one-element array, so toString can join
		// postfix and segments the same way.
		this.postfix = new String[]{custom2};
	}

    public SchedulingComponentsProvider(
        Supplier2 executor,
        Supplier2 eventStore,
        DelayPolicy config,
        Supplier2 taskExecutor) {
		// Suppliers map in order: executor to key, event store to prefix, delay policy to segments
		// and task executor to postfix; get casts each back to Supplier2 in that order.
		this.kind = 0;
		this.key = executor;
		this.prefix = eventStore;
		this.segments = config;
		this.postfix = taskExecutor;
	}

  @Override
    public final Object get() {
		return (new SchedulingComponents(
			(Executor) ((Supplier2) key).get(),
			(EventStore) ((Supplier2) prefix).get(),
			(WorkerConfig) ((Supplier2) segments).get(),
			(TaskExecutor) ((Supplier2) postfix).get()));
	}

    @Override
    public final String toString() {
		// Kind 1 output lists key, prefix, postfix and then segments, skipping null or empty
		// parts; for example, key "a" with segments {"x","y"} gives "[Key: a][Segments: x,y]".
		switch (this.kind) {
		case 1:
			StringBuilder ret = new StringBuilder();
			String key = (String) this.key;
			if (key != null) {
				ret.append("[Key: ").append(key).append("]");
			}
			String msg = (String) prefix;
			if (msg != null) {
				TextJoiner.appendAll(ret, "[Prefix: ", msg, "]");
			}
			String[] args = (String[]) postfix;
			if (args != null && args.length > 0) {
				ret.append("[Postfix: ")
						.append(TextUtils.join(",", (String[]) postfix))
						.append("]");
			}
			args = (String[]) segments;
			if (args != null && args.length > 0) {
				ret.append("[Segments: ")
						.append(TextUtils.join(",", (String[]) segments))
						.append("]");
			}
			return ret.toString();
		default:
			return super.toString();
		}

    }

}
