/*
 * Broadcast receiver that posts a reminder notification, unless notifications are switched off in
 * the "NOTIFICATION" preferences. It reads the on/off flag, then moves a stored step key
 * ("CheckActiveLock") forward by one to choose the message text. It then builds a notification
 * that opens Trasltor_MainActivity on top of its parent back stack. Each post uses the fixed id 3,
 * so a new reminder replaces the one already shown rather than adding a second.
 */
package com.melbeno.eng2talugu.DictionaryData.voicetransltor.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;
import com.melbeno.eng2talugu.R;

import androidx.core.app.NotificationCompat;

public class WeeklyNotificationReciever  extends BroadcastReceiver {
    /**
     * Set by whichever step branch matches. If the stored step is none of "1" to "4", no branch
     * runs, so the field keeps its earlier value and the key is not moved forward.
     */
    public String messageText;

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences prefs = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
        prefs.edit().apply();
        // The default is true, so reminders are on until something stores false under this key.
        boolean onoff= prefs.getBoolean("weekly_notification_state",true);
        if (onoff) {
            Intent notificationIntent = new Intent(context, Trasltor_MainActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Request code 2 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for this
            // request before making a new one. FLAG_IMMUTABLE stops receivers of the intent from
            // changing it.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 2, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

            SharedPreferences prefs2 = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
            prefs2.edit().apply();
            // The stored step rotates 1 -> 2 -> 3 -> 4 -> 1 on each notification
            String CheckNotif = prefs2.getString("CheckActiveLock", "1");
            // Each branch uses commit() rather than apply() to write the next step. The write is
            // synchronous, so the next broadcast reads the new value: "1" stores "2", then "3",
            // then "4", then "1".
            if (CheckNotif.equals("1")) {
                messageText = "Speak and Translate your language to other ";
                SharedPreferences prefs4 = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs4.edit();
                editor.apply();
                editor.putString("CheckActiveLock", "2");
                editor.commit();
            } else {

                SharedPreferences prefs3 = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
                prefs3.edit().apply();
                String CheckNotif2 = prefs3.getString("CheckActiveLock", "1");

                if (CheckNotif2.equals("2")) {

                    messageText = "Speak and Translate your language to other";
                    SharedPreferences prefs4 = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs4.edit();
                    editor.apply();
                    editor.putString("CheckActiveLock", "3");
                    editor.commit();

                } else {
                    SharedPreferences prefs5 = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
                    prefs5.edit().apply();
                    String CheckNotif3 = prefs5.getString("CheckActiveLock", "1");

                    if (CheckNotif3.equals("3")) {
                        messageText = "Speak and Translate your language to other";
                        SharedPreferences prefs4 = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs4.edit();
                        editor.apply();
                        editor.putString("CheckActiveLock", "4");
                        editor.commit();
                    } else {
                        SharedPreferences prefs7 = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
                        prefs7.edit().apply();
                        String CheckNotif4 = prefs7.getString("CheckActiveLock", "1");

                        if (CheckNotif4.equals("4")) {
                            messageText = "Speak and Translate your language to other";
                            SharedPreferences prefs4 = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs4.edit();
                            editor.apply();

                            editor.putString("CheckActiveLock", "1");
                            editor.commit();
                        }
                    }

                }

            }

            // A null channel id is passed, so the notification is not bound to any channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);

            builder.setLargeIcon(largeIcon);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(context.getResources().getString(R.string.app_name));
            builder.setContentText(messageText);
            builder.setContentIntent(contentIntent);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // The pattern is off for 1000 ms, then vibrate for 1000 ms.
            builder.setVibrate(new long[]{1000, 1000});
            // On devices with a notification LED, it blinks red: 3000 ms on, then 3000 ms off.
            builder.setLights(Color.RED, 3000, 3000);
            // Tapping the notification also removes it.
            builder.setAutoCancel(true);

            // The back stack is the parent chain declared for Trasltor_MainActivity, followed by
            // the same intent. Pressing back after the tap then walks up that chain instead of
            // leaving the app.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(Trasltor_MainActivity.class);
            stackBuilder.addNextIntent(notificationIntent);
            builder.setContentIntent(contentIntent);
            // This last call wins over the two earlier setContentIntent calls. Its
            // FLAG_UPDATE_CURRENT keeps a matching PendingIntent for request 2 but swaps in the
            // new extras.
            builder.setContentIntent(stackBuilder.getPendingIntent(2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            Notification notification = builder.build();

            // Id 3 is fixed, so each broadcast replaces the previous reminder instead of stacking
            // another one.
            manager.notify(3, notification);

        }

    }
}
