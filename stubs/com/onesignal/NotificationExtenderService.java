// Stand-in for the OneSignal SDK: hands a push Intent's extras to the service.
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;

import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload.title = intent.getStringExtra("title");
        result.payload.body = intent.getStringExtra("body");
        try {
            result.payload.additionalData = new JSONObject(intent.getStringExtra("additionalData"));
        } catch (Exception noAdditionalData) {
        }
        // The return value is ignored here, whereas OneSignal shows its own notification when this
        // returns false.
        onNotificationProcessing(result);
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);
}
