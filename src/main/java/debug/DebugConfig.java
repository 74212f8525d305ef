/*
 * Holds a single process-wide instance whose public enabled flag callers read and set directly.
 */
package debug;

public final class DebugConfig {

    private static final DebugConfig INSTANCE = new DebugConfig();

    public boolean enabled;

    public static DebugConfig getInstance() {
        return INSTANCE;
    }
}
