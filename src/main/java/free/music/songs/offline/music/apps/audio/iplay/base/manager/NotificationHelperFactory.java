/*
 * Hands out NotificationHelper instances through one lazily created factory object. getInstance
 * uses double-checked locking on a volatile field, so concurrent first calls share a single
 * factory.
 */
package free.music.songs.offline.music.apps.audio.iplay.base.manager;

public class NotificationHelperFactory {

    private static volatile NotificationHelperFactory instance = null;

    private NotificationHelperFactory(){}

    public static NotificationHelperFactory getInstance(){
        if (instance == null) {  
            synchronized (NotificationHelperFactory.class) {  
                if (instance == null) {
                    instance = new NotificationHelperFactory();
                }
            } 
        }
        return instance;
    }

    /**
     * Each call returns a new helper bound to the given config; nothing is cached.
     */
    public NotificationHelper createHelper(NotificationConfig config){
        return new NotificationHelper(config);
    }

}
