/*
 * Holds a process-wide ApplicationManager and a cache that hands out one instance per manager
 * class, created on first request by reflection through its no-argument constructor. The cache is
 * keyed by simple class name and held in a static field, so every ApplicationManager shares it,
 * and each new ApplicationManager replaces it with an empty map. Managers whose constructors fetch
 * other managers go back through getInstance and the same cache; for example, LogInManager asks
 * for InstallManager.
 */
package com.velnemex.sdk.core.managers;

import java.util.HashMap;

/**
 * Manages Velnemex Application
 */

public class ApplicationManager {

    private static HashMap<String, Object> mHashMapManager;
    private static ApplicationManager mApplicationManager;

    /**
     * Creating any instance, including one later passed to setApplicationManager, discards every
     * manager cached so far.
     */
    public ApplicationManager() {
        mHashMapManager = new HashMap<>();
    }

    /**
     * Replaces the ApplicationManager singleton
     */
    public static void setApplicationManager(ApplicationManager applicationManager) {
        mApplicationManager = applicationManager;
    }

    /**
     * Get ApplicationManager Singleton, used to get Manager like LogInManager
     */
    public static ApplicationManager getInstance() {

        if (mApplicationManager == null) {
            mApplicationManager = new ApplicationManager();
        }

        return mApplicationManager;
    }

    /**
     * Release the instance of all cached managers
     */
    public void releaseCachedManagers() {
        mHashMapManager.clear();
    }

    /**
     * @return TrackingManager
     */
    public TrackingManager getTrackingManager() {
        return createOrReuseManager(TrackingManager.class);
    }

    /**
     * @return InstallManager
     */
    public InstallManager getInstallManager() {
        return createOrReuseManager(InstallManager.class);
    }

    /**
     * @return LogInManager
     */
    public LogInManager getLogInManager() {
        return createOrReuseManager(LogInManager.class);
    }

    /**
     * @return HistorySubmissionManager
     */
    public HistorySubmissionManager getHistorySubmissionManager() {
        return createOrReuseManager(HistorySubmissionManager.class);
    }

    /**
     * @return SubmissionManager
     */
    public SubmissionManager getSubmissionManager() {
        return createOrReuseManager(SubmissionManager.class);
    }

    /**
     * @return ProductSelectionManager
     */
    public ProductSelectionManager getProductSelectionManager() {
        return createOrReuseManager(ProductSelectionManager.class);
    }

    /**
     * @return SurveyManager
     */
    public SurveyManager getSurveyManager() {
        return createOrReuseManager(SurveyManager.class);
    }

    /**
     * If construction throws, nothing is cached and null is returned, so the next call for that
     * class tries again. A manager class without an accessible no-argument constructor therefore
     * always yields null.
     */
    private <T> T createOrReuseManager(Class<T> managerClass) {

        T manager = null;

        try {
            if (mHashMapManager.containsKey(managerClass.getSimpleName())) {
                manager = (T) mHashMapManager.get(managerClass.getSimpleName());
            } else {
                manager = managerClass.newInstance();
                mHashMapManager.put(managerClass.getSimpleName(), manager);
            }
        } catch (Exception e) {
            // Manager could not be created: null is returned
        }

        return manager;
    }
}
