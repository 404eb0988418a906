/*
 * Robolectric tests that build a ComponentRuntime from the app context plus the heartbeat and
 * user-agent components. They check which heartbeat kind each call reports and how the user-agent
 * string is assembled.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.m.f;
import com.google.firebase.p.i_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The heartbeat and user-agent components, run as the README's example runs them. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    /**
     * Context goes first, then the two components under test, then any extra version components.
     * The executor runs work on the calling thread, and no registrars are added.
     */
    private static ComponentRuntime runtime(Component<?>... versions) {
        Component<?>[] all = new Component<?>[versions.length + 3];
        all[0] = Component.of(RuntimeEnvironment.getApplication(), Context.class);
        all[1] = com.google.firebase.m.d.b();
        all[2] = com.google.firebase.p.c.b();
        System.arraycopy(versions, 0, all, 3, versions.length);
        return new ComponentRuntime(Runnable::run, Collections.emptyList(), all);
    }

    @Test
    public void heartbeatIsDueOncePerDayPerTagAndGlobally() {
        // Seeds fire-old exactly one day before now, so by the call below at least a day has
        // passed and it is due again.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirebaseAppHeartBeat", 0).edit()
                .putLong("fire-old", System.currentTimeMillis() - 86400000L).commit();
        f heartbeat = runtime().get(f.class);
        // On fresh storage both the global and the fire-x entries are due, giving COMBINED;
        // repeating the call the same day gives NONE.
        assertEquals(f.a.COMBINED, heartbeat.a("fire-x"));
        assertEquals(f.a.NONE, heartbeat.a("fire-x"));
        // A new tag after today's global heartbeat is due only for the SDK.
        assertEquals(f.a.SDK, heartbeat.a("fire-y"));
        // A heartbeat recorded a day ago is due again.
        assertEquals(f.a.SDK, heartbeat.a("fire-old"));
        RuntimeEnvironment.getApplication().getSharedPreferences("FirebaseAppHeartBeat", 0).edit()
                .putLong("fire-global", System.currentTimeMillis() - 86400000L).commit();
        // Backdating the global entry makes it due, while fire-x, recorded today, is not.
        assertEquals(f.a.GLOBAL, heartbeat.a("fire-x"));
        assertEquals(3, f.a.COMBINED.a());
    }

    @Test
    public void userAgentJoinsRegisteredVersionsThenTheGlobalRegistry() {
        assertEquals("", runtime().get(i_2.class).a());
        i_2 userAgent = runtime(com.google.firebase.p.h_2.a("x", "1"),
                com.google.firebase.p.h_2.b("y", context -> context == null ? "" : "2")).get(i_2.class);
        String agent = userAgent.a();
        // Versions come from a set with no fixed order, so either order of the two space-joined
        // name/version entries is accepted.
        assertEquals(agent.startsWith("x") ? "x/1 y/2" : "y/2 x/1", agent);
        // The registry is read on every call, so a later registration shows.
        com.google.firebase.p.d.a().c("z", "3");
        assertEquals(agent + " z/3", userAgent.a());
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), com.google.firebase.p.e.a());
    }
}
