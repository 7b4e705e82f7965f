/*
 * Turns each incoming Firebase Cloud Messaging push into a system notification. When the data
 * payload carries a code that matches the request-money QR sheet held in its static instance, it
 * also posts a success runnable to that sheet's UI thread. onMessageReceived first creates the
 * high-importance channel on Android O and later. It then reads the title and body from the
 * notification part and the code and sender name from the data map, and posts the notification
 * under a random id. onNewToken only logs the refreshed registration token.
 */
package com.zalmevel.mblnepal.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.toggle.RequestMoney.RequestMoneyQrBottomSheetFragment;

import app.home.requestMoney.PaymentSuccessRunnable;

import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        Log.e("JSON_OBJECT", new JSONObject(remoteMessage.getData()).toString());
        // Vibration pattern in milliseconds: start at once, vibrate 1000, pause 500, vibrate 1000;
        // only the channel uses it, so it takes effect only on Android O and later.
        long[] pattern = {0, 1000, 500, 1000};
        String messageBody = "" , titleName = null;
        NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // Creating a channel whose id already exists keeps the user's changes to it, so repeating
        // this on every message is harmless; the builder below must use the same channel id or
        // nothing shows on O and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel
                    ("Jordan_channel", "Your Notifications",
                            NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(pattern);
            mChannel.enableVibration(true);
            mNotifyManager.createNotificationChannel(mChannel);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel noti = mNotifyManager.getNotificationChannel("Jordan_channel");
            noti.canBypassDnd();
        }

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this, "Jordan_channel");


        // getNotification() is null for data-only messages; the catch then leaves titleName null
        // and messageBody empty, and both get defaults further down.
        try {
            titleName = remoteMessage.getNotification().getTitle();
            messageBody = remoteMessage.getNotification().getBody();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String lastID = null;
        String sendername = "";
        try {
            lastID = remoteMessage.getData().get("codeID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            sendername = remoteMessage.getData().get("Sendername");

        }catch (Exception e){
            e.printStackTrace();
        }

        // Random notification id from 5 to 999999999 inclusive: nextInt(999999995) yields
        // 0..999999994, plus 5; a new id per message keeps earlier notifications from being
        // replaced.
        int m = new Random().nextInt((999999999 - 5) + 1) + 5;


        // A message without a notification title is shown under the app's display name instead.
        if (titleName == null) {
            titleName = getString(R.string.app_name_showing);
        }

        if (messageBody == null) {
            messageBody = "";
        }

        // Every exception from reading the static sheet instance, comparing codes or reaching its
        // activity is caught here, so a message with no waiting sheet still ends in a
        // notification.
        if (lastID != null){
            try{
                RequestMoneyQrBottomSheetFragment requestMoneyQrBottomSheetDialog = (RequestMoneyQrBottomSheetFragment) RequestMoneyQrBottomSheetFragment.instance;
                try {
                    // only the open QR dialog waiting for this code reacts to the message
                    if (lastID.equals(requestMoneyQrBottomSheetDialog.amountText)) {
                        // This callback runs on a background thread, so the sheet's UI work is
                        // handed to its activity's main thread.
                        requestMoneyQrBottomSheetDialog.requireActivity().runOnUiThread(new PaymentSuccessRunnable(requestMoneyQrBottomSheetDialog, sendername));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }



        mBuilder.setAutoCancel(true);
        mBuilder.setColor(ContextCompat.getColor(this, R.color.colorAccent));

        mBuilder.setContentTitle(titleName);
        mBuilder.setContentText(messageBody);

        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        // DEFAULT_ALL holds DEFAULT_LIGHTS, so setDefaults also sets Notification.FLAG_SHOW_LIGHTS.

        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(R.mipmap.logo_trans_bg);
        mBuilder.setAutoCancel(true);
        // Posts under the random id m; auto-cancel removes the notification when it is tapped.
        mNotifyManager.notify(m, mBuilder.build());
    }


    @Override
    public void onNewToken(String token) {
        // The token is only written to the log; nothing here sends it anywhere.
        Log.e("NEW_TOKEN", token);
    }
}
