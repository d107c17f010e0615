package com.syvitia.app.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared background thread pool for short jobs off the main thread.
 */
public final class ExecutorManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "syvitia-worker");
        thread.setDaemon(true);
        return thread;
    });

    private ExecutorManager() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
