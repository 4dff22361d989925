// Stand-in for Fabric Loader's start of a mod: creates each main entrypoint of fabric.mod.json and initializes it.
package launch;

import net.fabricmc.api.ModInitializer;

public final class FabricLaunch {
    private static boolean launched;

    private FabricLaunch() {
    }

    /** Runs once per process, as the loader does. */
    public static synchronized void launch() throws Exception {
        if (launched) return;
        launched = true;
        for (String entrypoint : Metadata.fabricEntrypoints("main")) {
            ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
        }
    }
}
