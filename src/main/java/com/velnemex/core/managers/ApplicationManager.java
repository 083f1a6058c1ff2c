package com.velnemex.core.managers;

import com.velnemex.core.loggers.IExceptionLogger;
import com.velnemex.data.manager.BackgroundWorkerManagerContract;
import com.velnemex.data.manager.ConsentManagerContract;
import com.velnemex.data.manager.FeedsManager;
import com.velnemex.data.manager.GamificationManager;
import com.velnemex.data.manager.InAppMessageManager;
import com.velnemex.data.manager.InstallManagerContract;
import com.velnemex.data.manager.LocationManagerContract;
import com.velnemex.data.manager.LoginManager;
import com.velnemex.data.manager.LoyaltyCardsManagerContract;
import com.velnemex.data.manager.OffersManagerContract;
import com.velnemex.data.manager.PaymentManagerContract;
import com.velnemex.data.manager.ReportManager;
import com.velnemex.data.manager.ShareManagerContract;
import com.velnemex.data.manager.UserManagerContract;
import com.velnemex.data.manager.VelnemexTrackingManager;

import java.util.HashMap;

import org.koin.java.KoinJavaComponent;

/**
 * The Class ApplicationManager serves as a pool for the managers. The managers the current app
 * holds are handed out from Koin, so both generations share one instance of each.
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
        // A manager the current app holds comes from Koin; the others need an accessible no-arg
        // constructor, otherwise this throws and the catch below runs.
        manager = pManager.getName().startsWith("com.velnemex.data.")
            ? KoinJavaComponent.get(pManager) : pManager.newInstance();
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

  public InstallManagerContract getInstallManager() {
    return createOrReuseManager(InstallManagerContract.class);
  }

  /**
   * Gets the offers manager.
   *
   * @return the offers manager
   */
  public OffersManagerContract getOffersManager() {
    return createOrReuseManager(OffersManagerContract.class);
  }

  /**
   * Gets the user manager.
   *
   * @return the user manager
   */
  public UserManagerContract getUserManager() {
    return createOrReuseManager(UserManagerContract.class);
  }

  /**
   * Gets the user manager
   *
   * @return the paypal manager
   * @deprecated Use `getUserManager` instead.
   */
  @Deprecated
  public PaymentManagerContract getPaypalManager() {
    // Koin binds the same UserManager to both contracts, so this is getUserManager's instance.
    return createOrReuseManager(PaymentManagerContract.class);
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
  public ConsentManagerContract getConsentManager() {
    return createOrReuseManager(ConsentManagerContract.class);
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
   * Gets the feeds manager.
   *
   * @return the feeds manager
   */
  public FeedsManager getFeedsManager() {
    return createOrReuseManager(FeedsManager.class);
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
  public BackgroundWorkerManagerContract getBackgroundWorkerManager() {
    return createOrReuseManager(BackgroundWorkerManagerContract.class);
  }

  /**
   * Gets the loyalty card manager.
   *
   * @return the manager
   */
  public LoyaltyCardsManagerContract getLoyaltyCardsManager() {
    return createOrReuseManager(LoyaltyCardsManagerContract.class);
  }

  public LocationManagerContract getLocationManager() {
    return createOrReuseManager(LocationManagerContract.class);
  }

  /**
   * Gets the share manager.
   *
   * @return the share manager
   */
  public ShareManagerContract getShareManager() {
    return createOrReuseManager(ShareManagerContract.class);
  }

  public OnlineCashbackManager getOnlineCashbackManager() {
    return createOrReuseManager(OnlineCashbackManager.class);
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
      manager = pManager.getName().startsWith("com.velnemex.data.")
          ? KoinJavaComponent.get(pManager) : pManager.newInstance();
      mHashMapManager.put(pManager.getSimpleName(), manager);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /** Fired when a credentials has been successfully used */
  public void onCredentialsSuccess() {
    // These three are taken again from Koin, which holds them as singles, so callers get the same
    // instances. Failures are ignored.
    resetManager(UserManagerContract.class);
    resetManager(OffersManagerContract.class);
    resetManager(GamificationManager.class);
  }
}
