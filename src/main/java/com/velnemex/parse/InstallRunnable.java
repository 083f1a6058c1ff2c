/*
 * Tags a Parse installation with the given Android ID under "UniqueId", then saves it in the
 * background, with an InstallCallback receiving the outcome.
 */
package com.velnemex.parse;

import com.parse.ParseInstallation;

class InstallRunnable implements Runnable
{

    final ParseSingleton singleton;
    final ParseInstallation installation;
    final String androidId;

    InstallRunnable(ParseSingleton singleton, ParseInstallation installation, String androidId)
    {
        this.singleton = singleton;
        this.installation = installation;
        this.androidId = androidId;
    }

    @Override
    public void run()
    {
        // The value is put before the save so it is part of what gets saved.
        installation.put("UniqueId", androidId);
        installation.saveInBackground(new InstallCallback(this));
    }
}
