/*
 * Holds one lazily created instance that owns the five ad modules and creates and initialises them
 * together in initModules. The getters return null until initModules has run. Calling initModules
 * again replaces every module with a fresh, newly initialised one. Modules are built and
 * initialised in a fixed order (config, init, draw, splash, banner), followed by one log line.
 */
package unnamed;

import com.xmile.hongbao.utils.LogHelper;

public class AdComponentHolder {
    private InitModule initModule;
    private ConfigModule configModule;
    private DrawModule drawModule;
    private BannerModule bannerModule;
    private SplashModule splashModule;

    private static AdComponentHolder instance;
    private AdComponentHolder() {

    }

    /**
     * Creates the instance on the first call, re-checking under the class lock before creating it
     * so that concurrent first callers end with the same object.
     */
    public static AdComponentHolder getInstance() {
        if(instance == null) {
            synchronized (AdComponentHolder.class) {
                if(instance == null) {
                    instance = new AdComponentHolder();
                }
            }
        }
        return instance;
    }

    public SplashModule getSplashModule() {
        return splashModule;
    }

    public DrawModule getDrawModule() {
        return drawModule;
    }

    public BannerModule getBannerModule() {
        return bannerModule;
    }

    public InitModule getInitModule() {
        return initModule;
    }

    public ConfigModule getConfigModule() {
        return configModule;
    }

    public void initModules() {
        this.configModule = new ConfigModule();
        this.configModule.init();
        this.initModule = new InitModule();
        this.initModule.init();
        this.drawModule = new DrawModule();
        this.drawModule.init();
        this.splashModule = new SplashModule();
        this.splashModule.init();
        this.bannerModule = new BannerModule();
        this.bannerModule.init();
        LogHelper.log("run step: initAd");
    }
}
