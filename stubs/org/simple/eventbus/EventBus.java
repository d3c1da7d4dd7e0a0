/* Stand-in for the AndroidEventBus library (org.simple.eventbus): tagged events delivered to @Subscriber methods on the main thread. */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    private static class Sub {
        final Object target;
        final Method method;
        final String tag;

        Sub(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
        }
    }

    private final List<Sub> subs = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Sub s : subs) {
            if (s.target == subscriber) {
                return;
            }
        }
        Set<String> seen = new HashSet<>(); // an overridden method is registered once
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a == null || m.getParameterTypes().length != 1
                        || !seen.add(m.getName() + m.getParameterTypes()[0].getName())) {
                    continue;
                }
                m.setAccessible(true);
                subs.add(new Sub(subscriber, m, a.tag()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subs.size() - 1; i >= 0; i--) {
            if (subs.get(i).target == subscriber) {
                subs.remove(i);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, String tag) {
        final List<Sub> targets = new ArrayList<>();
        synchronized (this) {
            for (Sub s : subs) {
                if (s.tag.equals(tag) && (event == null
                        || s.method.getParameterTypes()[0].isAssignableFrom(event.getClass()))) {
                    targets.add(s);
                }
            }
        }
        // AndroidEventBus lets a subscriber choose its delivery thread. This stub always delivers
        // on the main thread: at once when posting from it, and otherwise through a main-looper
        // Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(targets, event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(targets, event);
                }
            });
        }
    }

    private static void deliver(List<Sub> targets, Object event) {
        for (Sub s : targets) {
            try {
                s.method.invoke(s.target, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
