package sk.garnorio.games.fruitpokerii;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "sk.garnorio.games.fruitpokerii";
    public final static String BUILD_TYPE = "release";
    public final static int VERSION_CODE = 14;
    public final static String VERSION_NAME = "2.1.14";
}
