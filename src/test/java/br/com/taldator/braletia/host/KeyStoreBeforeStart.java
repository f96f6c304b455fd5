package br.com.taldator.braletia.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * A device has its key store before any app starts: Robolectric calls this before it creates the Application, whose
 * onCreate reads the database key from the key store.
 */
public final class KeyStoreBeforeStart implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        HostKeyStore.install();
    }
}
