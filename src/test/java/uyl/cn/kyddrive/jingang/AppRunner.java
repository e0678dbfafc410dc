package uyl.cn.kyddrive.jingang;

import android.app.Application;

import java.lang.reflect.Field;

import org.junit.runners.model.InitializationError;
import org.robolectric.internal.SandboxManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.util.inject.Injector;

/**
 * For screens that call App.getInstance(): the test runs in the manifest's uyl.cn.kyddrive.App once it is in the
 * build; until then in a plain Application, where {@link Screens#screen} skips it (those screens aren't built yet).
 */
public class AppRunner extends RobolectricTestRunner {
    private static final Injector INJECTOR = injector();

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass, INJECTOR);
    }

    /** The default plugins, the global config above, and the other tests' sandboxes (one server stand-in per JVM). */
    private static Injector injector() {
        try {
            Field defaults = RobolectricTestRunner.class.getDeclaredField("DEFAULT_INJECTOR");
            defaults.setAccessible(true);
            SandboxManager sandboxes = ((Injector) defaults.get(null)).getInstance(SandboxManager.class);
            return defaultInjector().bind(GlobalConfigProvider.class, AppRunner::config).bind(SandboxManager.class, sandboxes).build();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Config config() {
        try {
            Class.forName("uyl.cn.kyddrive.App");
            return new Config.Builder().build();
        } catch (ClassNotFoundException e) {
            return new Config.Builder().setApplication(Application.class).build();
        }
    }
}
