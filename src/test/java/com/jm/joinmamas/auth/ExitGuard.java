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

    @SuppressWarnings("removal")
    public static synchronized ExitGuard install() {
        if (installed == null) {
            installed = new ExitGuard();
            System.setSecurityManager(installed);
        }
        return installed;
    }

    public int refusedExits() {
        return refusedExits;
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
