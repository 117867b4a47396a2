/*
 * Checks the daily reminder. The first start of the translator's main activity schedules a
 * repeating wake-up alarm aimed at the receiver and stores a flag in the "NOTIFICATION"
 * preferences, so a second start schedules nothing. The receiver advances a stored step on each
 * call and posts a notification that opens the main activity. Once the flag is stored as false, it
 * neither posts nor advances. Both tests share the application context and that preferences file.
 */
package com.melbeno.eng2talugu.DictionaryData.voicetransltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.utils.WeeklyNotificationReciever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** The translator's daily 19:00 reminder: scheduling on first start and the receiver. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyReminderTest {
    /**
     * The same preferences file the activity and the receiver write, read back here to check the
     * flag and the step.
     */
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = context.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);

    @Test
    public void firstStartSchedulesTheReminderOnce() {
        // setup() runs create, start and resume; the scheduling under test happens during this
        // first start.
        Robolectric.buildActivity(Trasltor_MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // The shadow's getNextScheduledAlarm takes the alarm off its list, which is why the later
        // null check can prove that the second start added nothing.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The trigger time is read in the default time zone, so the check holds in any zone; only
        // hour and minute are compared, not the date.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The alarm's PendingIntent must carry an explicit component naming the receiver class.
        assertEquals(WeeklyNotificationReciever.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(prefs.getBoolean("weekly_notification_state", false));
        Robolectric.buildActivity(Trasltor_MainActivity.class).setup();
        // The first alarm was already removed above, so null here means the second start scheduled
        // no new alarm.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void receiverStepsItsMessageAndRespectsTheSwitch() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        WeeklyNotificationReciever receiver = new WeeklyNotificationReciever();
        // Starting from no stored value, each onReceive moves the step on by one and wraps after
        // "4". Five calls therefore store 2, 3, 4, 1, 2 in that order.
        for (String step : new String[]{"2", "3", "4", "1", "2"}) {
            receiver.onReceive(context, new Intent());
            assertEquals(step, prefs.getString("CheckActiveLock", null));
        }
        // The receiver's notification is looked up under id 3. Repeated calls leave a single
        // notification under that id.
        Notification posted = shadowOf(manager).getNotification(3);
        assertEquals("English Telugu Dictionary", shadowOf(posted).getContentTitle().toString());
        assertEquals("Speak and Translate your language to other ", shadowOf(posted).getContentText().toString());
        assertEquals(Trasltor_MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        // cancelAll empties the shadow's list, so the size check below counts only what is posted
        // after the switch is turned off.
        manager.cancelAll();
        // commit() writes synchronously, so the receiver's next read already sees false.
        prefs.edit().putBoolean("weekly_notification_state", false).commit();
        receiver.onReceive(context, new Intent());
        assertEquals(0, shadowOf(manager).size());
        // The step is still "2" from the loop, so with the switch off the receiver also stops
        // advancing it.
        assertEquals("2", prefs.getString("CheckActiveLock", null));
    }
}
