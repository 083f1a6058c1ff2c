package com.velnemex.core.managers;

import com.velnemex.core.loggers.IExceptionLogger;
import com.velnemex.core.managers.loyaltycards.LoyaltyCardsManager;

import java.util.HashMap;

import org.koin.java.KoinJavaComponent;

/**
 * The Class ApplicationManager serves as a pool for the managers.
 */
public class ApplicationManager {

  /** The m hash map manager. */
  private static HashMap<String, Object> mHashMapManager;

  /** The m application manager. */
  private static ApplicationManager mApplicationManager;

  /** Default constructor */
  public ApplicationManager() {
    // The map is static, so building any instance clears the managers cached for every instance.
    mHashMapManager = new HashMap<String, Object>();
  }

  /**
   * Sets the application manager.
   *
   * @param pApplicationManager the new application manager
   */
  public static void setApplicationManager(ApplicationManager pApplicationManager) {
    // Replaces the shared instance without touching the map; building that instance already
    // cleared it.
    mApplicationManager = pApplicationManager;
  }

  /**
   * Gets the single instance of ApplicationManager.
   *
   * @return single instance of ApplicationManager
   */
  public static synchronized ApplicationManager getInstance() {
    // Lazy creation under the class lock, so concurrent first calls get one instance.
    if (mApplicationManager == null) {
      mApplicationManager = new ApplicationManager();
    }
    return mApplicationManager;
  }

  /**
   * Gets the manager.
   *
   * @param pManager the manager
   * @param <T> the generic type
   * @return the manager
   */
  @SuppressWarnings("unchecked")
  private synchronized <T> T createOrReuseManager(Class<T> pManager) {
    // Stays null if reflection fails; the error is logged and callers receive null.
    T manager = null;
    try {
      // Entries are keyed by simple class name, so each manager class is created once and reused.
      if (mHashMapManager.containsKey(pManager.getSimpleName())) {
        manager = (T) mHashMapManager.get(pManager.getSimpleName());
      } else {
        // Needs an accessible no-arg constructor; otherwise this throws and the catch below runs.
        manager = pManager.newInstance();
        mHashMapManager.put(pManager.getSimpleName(), manager);
      }
    } catch (Exception e) {
      IExceptionLogger logger = KoinJavaComponent.get(IExceptionLogger.class);
      logger.logException(e, null);
    }
    return manager;
  }

  /**
   * Gets the deep link manager.
   *
   * @return the deep link manager
   */
  public DeepLinkManager getDeepLinkManager() {
    return createOrReuseManager(DeepLinkManager.class);
  }

  public InstallManager getInstallManager() {
    return createOrReuseManager(InstallManager.class);
  }

  /**
   * Gets the offers manager.
   *
   * @return the offers manager
   */
  public OffersManager getOffersManager() {
    return createOrReuseManager(OffersManager.class);
  }

  /**
   * Gets the user manager.
   *
   * @return the user manager
   */
  public IUserManager getUserManager() {
    return createOrReuseManager(UserManager.class);
  }

  /**
   * Gets the user manager
   *
   * @return the paypal manager
   * @deprecated Use `getUserManager` instead.
   */
  @Deprecated
  public IPaypalManager getPaypalManager() {
    // Shares the cached UserManager entry with getUserManager, seen through IPaypalManager.
    return createOrReuseManager(UserManager.class);
  }

  /**
   * Gets the log in manager.
   *
   * @return the log in manager
   */
  @Deprecated
  public LoginManager getLogInManager() {
    return createOrReuseManager(LoginManager.class);
  }

  /**
   * Gets the consent manager.
   *
   * @return the consent manager
   */
  @Deprecated
  public IConsentManager getConsentManager() {
    return createOrReuseManager(ConsentManager.class);
  }

  /**
   * Gets the ABTesting manager.
   *
   * @return the ABTesting manager
   */
  @Deprecated
  public ABTestingManager getABTestingManager() {
    return createOrReuseManager(ABTestingManager.class);
  }

  /**
   * Gets the geofence manager.
   *
   * @return the geofence manager
   */
  public GeofenceManager getGeofenceManager() {
    return createOrReuseManager(GeofenceManager.class);
  }

  /**
   * Gets the velnemex tracking manager.
   *
   * @return the velnemex tracking manager
   */
  public VelnemexTrackingManager getVelnemexTrackingManager() {
    return createOrReuseManager(VelnemexTrackingManager.class);
  }

  /**
   * Gets the in app message manager.
   *
   * @return the in app message manager
   */
  public InAppMessageManager getInAppMessageManager() {
    return createOrReuseManager(InAppMessageManager.class);
  }

  /**
   * Gets the submission manager.
   *
   * @return the submission manager
   */
  public SubmissionHistoryManager getSubmissionHistoryManager() {
    return createOrReuseManager(SubmissionHistoryManager.class);
  }

  /**
   * Gets the feeds manager.
   *
   * @return the feeds manager
   */
  public FeedsManager getFeedsManager() {
    return createOrReuseManager(FeedsManager.class);
  }

  /**
   * Gets the share manager.
   *
   * @return the share manager
   */
  public ShareManager getShareManager() {
    return createOrReuseManager(ShareManager.class);
  }

  /**
   * Gets the gamification manager.
   *
   * @return the gamification manager
   */
  public GamificationManager getGamificationManager() {
    return createOrReuseManager(GamificationManager.class);
  }

  /**
   * Gets the report manager.
   *
   * @return the report manager
   */
  public ReportManager getReportManager() {
    return createOrReuseManager(ReportManager.class);
  }

  /**
   * @return the backgroundWorker manager
   */
  @Deprecated
  public BackgroundWorkerManager getBackgroundWorkerManager() {
    return createOrReuseManager(BackgroundWorkerManager.class);
  }

  /**
   * Gets the loyalty card manager.
   *
   * @return the manager
   */
  public LoyaltyCardsManager getLoyaltyCardsManager() {
    return createOrReuseManager(LoyaltyCardsManager.class);
  }

  public OnlineCashbackManager getOnlineCashbackManager() {
    return createOrReuseManager(OnlineCashbackManager.class);
  }

  public LocationManager getLocationManager() {
    return createOrReuseManager(LocationManager.class);
  }

  /**
   * Recreate a specific manager.
   *
   * @param pManager the manager
   * @param <T> the manager type
   */
  @SuppressWarnings("unchecked")
  private <T> boolean resetManager(Class<T> pManager) {
    try {
      Object manager = null;
      // If creation fails after this removal, the entry stays absent and the next getter retries
      // creation.
      mHashMapManager.remove(pManager.getSimpleName());
      manager = pManager.newInstance();
      mHashMapManager.put(pManager.getSimpleName(), manager);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /** Fired when a credentials has been successfully used */
  public void onCredentialsSuccess() {
    // These three are swapped for fresh instances; references fetched earlier keep the old objects
    // and state. Failures are ignored.
    resetManager(UserManager.class);
    resetManager(OffersManager.class);
    resetManager(GamificationManager.class);
  }
}
