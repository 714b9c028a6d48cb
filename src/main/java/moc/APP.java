/*
 * Runs DJV's process setup when the application is created.
 */
package moc;

import android.app.Application;

public class APP extends Application
{
    @Override
    public void onCreate() {
        super.onCreate();
        DJV.AppInit(this);
    }
}
