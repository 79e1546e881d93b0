package com.jm.joinmamas.auth;

import java.security.Permission;

/**
 * JmApp.restartApplication ends the process with System.exit(0) once it has scheduled the restart
 * alarm; under Robolectric that would end the test JVM. Once installed, it refuses that exit (a
 * SecurityException, which restartApplication catches) and counts it, so a test sees the restart
 * in the alarm it scheduled and the JVM goes on. Any request answered 401 ends there, so every
 * test class that signs in or out installs it.
 */
public final class ExitGuard extends SecurityManager {

    private static ExitGuard installed;
    private volatile int refusedExits;

    private ExitGuard() {
    }

    /** Another Robolectric sandbox may have put in its own copy meanwhile: this one takes over. */
    @SuppressWarnings("removal")
    public static synchronized ExitGuard install() {
        if (installed == null) {
            installed = new ExitGuard();
        }
        if (System.getSecurityManager() != installed) {
            System.setSecurityManager(installed);
        }
        return installed;
    }

    public int refusedExits() {
        return refusedExits;
    }

    /**
     * Requests still in flight when a test signs out are answered 401, and as the app outlives its
     * restart here, OkHttp asks again up to 20 times, each time signing out whoever is signed in
     * then (JmApp.getInstance(), the next test's app by then). Waits until no restart has been
     * refused for half a second.
     */
    public void settle() {
        long end = System.currentTimeMillis() + 20_000;
        int seen;
        do {
            seen = refusedExits;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (seen != refusedExits && System.currentTimeMillis() < end);
    }

    /** Only the app's restart is refused; the test runner's own exit goes through. */
    @Override
    public void checkExit(int status) {
        boolean fromRestart = StackWalker.getInstance().walk(frames -> frames.anyMatch(frame ->
                frame.getClassName().equals("com.jm.joinmamas.JmApp")
                        && frame.getMethodName().equals("restartApplication")));
        if (fromRestart) {
            refusedExits++;
            throw new SecurityException("System.exit(" + status + ") refused in a test");
        }
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }
}
