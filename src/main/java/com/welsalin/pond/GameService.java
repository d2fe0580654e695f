/*
 * Started service that shows one notification with the default notification sound for an intent
 * whose action is ACTION_NOTIFICATION, taking its title and text from the extras. Any other
 * intent, or a null one, shows nothing.
 */
package com.welsalin.pond;

import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.IBinder;

public class GameService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no component can bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("ACTION_NOTIFICATION".equals(intent.getAction())) {
                CharSequence title = intent.getStringExtra("extra_title");
                CharSequence content = intent.getStringExtra("extra_content");
                showNotification(title, content);
            }
        }
        stopSelf();
        // Not sticky, so if the process is killed the service is not restarted.
        return Service.START_NOT_STICKY;
    }

    private void showNotification(CharSequence title, CharSequence content) {
        NotificationHelper.showNotification(this, title, content,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    }
}
