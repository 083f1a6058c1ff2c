/*
 * Keeps the server install record in step with the locally generated one and emits its install
 * key. saveInstall reads the stored key on the io scheduler. With no key, it creates the current
 * install through the service; otherwise it updates the server only when the generated install
 * differs from the last saved one. Each successful create or update writes the install and key to
 * the install store, and the next call compares against them.
 */
package com.velnemex.core.managers;

import android.util.Log;

import com.velnemex.core.models.entities.installs.Install;
import com.velnemex.core.services.IInstallService;
import com.velnemex.core.services.InstallService;
import com.velnemex.core.stores.ApplicationStore;
import com.velnemex.extensions.AnyExtensionsKt;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class InstallManager {

  private final IInstallService mInstallService;
  private final IInstallGenerator mInstallGenerator;

  public InstallManager() {
    // Uses the concrete service and generator; the other constructor accepts substitutes.
    this(new InstallService(), new InstallGenerator());
  }

  public InstallManager(
      final IInstallService installService, final IInstallGenerator installGenerator) {
    mInstallService = installService;
    mInstallGenerator = installGenerator;
  }

  public Single<String> saveInstall() {
    return Single.fromCallable(this::getInstallKey)
        .subscribeOn(Schedulers.io())
        .flatMap(
            installKey -> {
              // no saved installKey yet
              if (installKey.isEmpty()) {
                Install localInstall = mInstallGenerator.generateCurrentInstall();
                return createNewInstall(localInstall);
              } else {
                return updateIfChanged(installKey);
              }
            });
  }

  private Single<String> updateIfChanged(final String installKey) {
    // Deferred so the saved install is read and the local one generated at subscription time, not
    // when saveInstall is called.
    return Single.defer(
        () -> {
          final Install currentInstall =
              ApplicationStore.getInstance().getInstallStore().getLastSavedInstall();
          final Install localInstall = mInstallGenerator.generateCurrentInstall();
          // Relies on Install.equals; an equal install returns the stored key with no service
          // call.
          if (!localInstall.equals(currentInstall)) {
            // Install changed, update it
            return mInstallService
                .update(localInstall, installKey)
                .doOnComplete(
                    () -> {
                      // Runs only if the update completes, so a failed update leaves the store as
                      // it was and the error reaches the subscriber; the key is emitted after this
                      // save.
                      ApplicationStore.getInstance()
                          .getInstallStore()
                          .saveInstall(localInstall, installKey);
                      Log.d(AnyExtensionsKt.getTAG(this), "install updated");
                    })
                .andThen(Single.defer(() -> Single.just(installKey)));
          } else {
            // Install did not change, do nothing
            return Single.just(installKey);
          }
        });
  }

  public String getInstallKey() {
    return ApplicationStore.getInstance().getInstallStore().getInstallKey();
  }

  private Single<String> createNewInstall(final Install install) {
    return mInstallService
        .create(install)
        .map(
            installKey -> {
              // Runs only on a successful create, so a failed create changes nothing in the store.
              ApplicationStore.getInstance()
                  .getInstallStore()
                  .saveInstall(install, installKey.getInstallKey());
              Log.d(
                  AnyExtensionsKt.getTAG(this),
                  "install created with install key: " + installKey.getInstallKey());
              return installKey.getInstallKey();
            });
  }
}
