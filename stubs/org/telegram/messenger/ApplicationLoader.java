// Stand-in for the host messenger's Application class: it keeps the application context and
// starts ML Kit, which reads its component registrars from the manifest. A start begins with the
// accounts' data read anew.
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        MlKitContext.initializeIfNeeded(this);
        UserConfig.reset();
        MessagesController.reset();
    }
}
