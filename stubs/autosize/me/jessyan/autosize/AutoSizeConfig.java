// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig): keeps the font-scale settings
// the app gives. The stand-in does not rescale screens, so layouts keep the device's own density.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean excludeFontScale;
    private float privateFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setPrivateFontScale(float privateFontScale) {
        this.privateFontScale = privateFontScale;
        return this;
    }
}
