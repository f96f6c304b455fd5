/*
 * Runnable that clears cached data when run: the constructor stores a directory, a configuration
 * and a flag, and run() passes the directory and the configuration's d field to RealmCache.a, then
 * takes a second step only if the flag is true.
 */
package app.realm;

import io.realm.RealmCache;
import proxy.ModuleRegistry;

import java.io.File;

public final class CacheDeleteTask implements Runnable {
    public final File file;
    public final io.realm.o_2 configuration;
    public final boolean includeRootCache;

    public CacheDeleteTask(File path, io.realm.o_2 config, boolean deleteRoot) {
        this.file = path;
        this.configuration = config;
        this.includeRootCache = deleteRoot;
    }

    @Override
    public final void run() {
        io.realm.o_2 configuration = this.configuration;
        File cacheDirectory = this.file;
        // A null directory skips only this first call; the flag-driven step below still runs.
        if (cacheDirectory != null) {
            RealmCache.a(cacheDirectory, configuration.d);
        }
        if (includeRootCache) {
            configuration.getClass();
            ModuleRegistry.defaults.getClass();
            RealmCache.a(new File((String) null), null);
        }
    }
}
