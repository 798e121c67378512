/*
 * Holds three Object slots, set from Methods or left null; SystemEventReceiver reads setter as a
 * ConfigurationAware.
 */
package app.tasks;

import java.lang.reflect.Method;

public final class MethodHolder {
    public Object getter;
    public Object setter;
    public Object fallback;

    public MethodHolder(Method getter, Method setter, Method fallback) {
        this.getter = getter;
        this.setter = setter;
        this.fallback = fallback;
    }

    public MethodHolder() {
    }
}
